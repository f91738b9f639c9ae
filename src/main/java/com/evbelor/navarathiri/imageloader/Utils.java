package com.evbelor.navarathiri.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Static helpers for moving bytes between streams.
 */
public class Utils {
	/**
	 * Copies in 1024-byte chunks until end of input. Neither stream is closed here, so the caller
	 * still owns both. A failed read or write is passed on, so a cut copy is not taken as whole.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException
	{
		final int buffer_size=1024;
		byte[] bytes=new byte[buffer_size];
		for(;;)
		{
		  // read may return fewer bytes than asked, so only the first count bytes are written.
		  int count=is.read(bytes, 0, buffer_size);
		  if(count==-1)
			  break;
		  os.write(bytes, 0, count);
		}
	}
}

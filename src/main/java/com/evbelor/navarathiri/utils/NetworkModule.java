package com.evbelor.navarathiri.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetworkModule {
	/**
	 * Returns true if mobile or Wi-Fi is connected. The dialog is shown only when offline and
	 * showDialog is true; displayMsg is not read.
	 */
	public static boolean checkInternetConnection(final Activity ctx, boolean displayMsg,boolean showDialog) {
		boolean connected = isConnected(ctx);
		
		if (!connected) {
			// the dialog is controlled by the third argument
			if (showDialog) {
				AlertDialog.Builder dl = new AlertDialog.Builder(ctx);
				dl.setTitle("Connection failed");
				dl.setMessage("Application requires internet connection. Enable your mobile network or Wi-Fi.");
				
				dl.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Either button finishes the calling activity, so the caller must expect
						// it to close.
						ctx.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        ctx.finish();						
					}
				});
				dl.setNegativeButton("Close", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ctx.finish();	
					}
				});
			
				AlertDialog d = dl.create();
				d.show();	
			}
		}
		return connected;
	}
	/**
	 * Same check as above, but offline is reported with a toast instead of a dialog.
	 */
	public static boolean checkInternetConnection(Activity ctx) {
		boolean connected = isConnected(ctx);
		if(!connected)
			new CustomToast(ctx, "Please check the Internet connection.");
	return connected;
	}

	/**
	 * True if mobile or Wi-Fi is connected. A device without a mobile radio has no mobile info.
	 */
	private static boolean isConnected(Activity ctx) {
		ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
	}
}

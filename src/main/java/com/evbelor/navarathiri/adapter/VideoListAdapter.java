/*
 * Supplies list rows that show a video's subject text and a thumbnail. The rows use the same
 * layout as the hymn list but bind only the name and thumbnail views. Images go through the app's
 * own ImageLoader rather than Picasso, and getView sets the shared holder field just before
 * setData reads it.
 */
package com.evbelor.navarathiri.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.imageloader.ImageLoader;
import com.evbelor.navarathiri.model.VideoModel;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	public Activity activity;
	public LayoutInflater inflater = null;
	ArrayList<VideoModel> list_subject;
    ViewHolder holder;
public ImageLoader imageLoader ;
	boolean isQukRow = false;

	public VideoListAdapter(Activity activity, ArrayList<VideoModel> list ) {

		this.activity = activity;
		this.list_subject = list;
		this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // One loader is created per adapter and shared by every row.
        imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return list_subject.size();
	}

	@Override
	public VideoModel getItem(int i) {
		return list_subject.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {

		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.row_video_list_content, null);

			holder.textView = (TextView) v.findViewById(R.id.txtVideoName);
			holder.imgThumb = (ImageView ) v.findViewById(R.id.imgVideoThumb);
			v.setTag(holder);
	    } else {
			holder = (ViewHolder) v.getTag();
		  }
		setData(i);

		return v;
	}

	void setData(int position) {
		// Unlike the hymn list, the subject is set with a plain setText on every API level.
		holder.textView.setText(list_subject.get(position).getNotiSubject());
		if (list_subject.get(position).getImgURL() != null
				&& list_subject.get(position).getImgURL().length() > 0) {
             // Only rows with a non-empty image path request a thumbnail, and the path is passed
             // as stored, without the img_base_url prefix that the Picasso loads in the other
             // adapters add.
             imageLoader.DisplayImage(list_subject.get(position).getImgURL(), holder.imgThumb,100);
		}
	}

	public static class ViewHolder {
		TextView textView;
		ImageView imgThumb;
	}
}

/*
 * Supplies list rows that show a hymn's title, its expert field and a 110 by 110 thumbnail, loaded
 * with Picasso from the image base URL plus the item's relative path. getView inflates or reuses a
 * row, stores its holder in the shared holder field, and setData reads that field straight after,
 * so the holder always belongs to the row being bound. Text goes through setLoaclTextToTextview,
 * which chooses how to set text by API level.
 */
package com.evbelor.navarathiri.adapter;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.controller.AppController;
import com.evbelor.navarathiri.model.SothiraModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SothiraListAdapter extends BaseAdapter {

	public Activity activity;
	public LayoutInflater inflater = null;
	ArrayList<SothiraModel> list_sothirams;
    /**
     * Reassigned on every getView call; it is valid only between that assignment and the setData
     * call that follows.
     */
    ViewHolder holder;
	boolean isQukRow = false;

	public SothiraListAdapter(Activity activity, ArrayList<SothiraModel> list_sothirams ) {

		this.activity = activity;
		this.list_sothirams = list_sothirams;
		this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list_sothirams.size();
	}

	@Override
	public SothiraModel getItem(int i) {
		return list_sothirams.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0, so the list cannot tell items apart by id.
		return 0;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {

		if (v == null) {
			holder = new ViewHolder();
			v = inflater.inflate(R.layout.row_video_list_content, null);

			holder.textView = (TextView) v.findViewById(R.id.txtVideoName);
            holder.txtExpert = (TextView) v.findViewById(R.id.txtExpert);
			holder.imgThumb = (ImageView ) v.findViewById(R.id.imgVideoThumb);
			v.setTag(holder);
	    } else {
			holder = (ViewHolder) v.getTag();
		  }
		setData(i);

		return v;
	}

	void setData(int position) {
		setLoaclTextToTextview(holder.textView, list_sothirams.get(position).getTitle());
        setLoaclTextToTextview(holder.txtExpert, list_sothirams.get(position).getExpert());
		if (list_sothirams.get(position).getImgURL() != null
				&& list_sothirams.get(position).getImgURL().length() > 0) {
			Picasso.with(activity)
					.load(activity.getResources().getString(R.string.img_base_url)
							+list_sothirams.get(position).getImgURL())
					.resize(110, 110)
					.placeholder(R.drawable.ic_launcher)
					.error(R.drawable.ic_launcher)
					.into(holder.imgThumb);
		} else {
			// a reused row drops the image and the load of the item it showed before
			Picasso.with(activity).cancelRequest(holder.imgThumb);
			holder.imgThumb.setImageDrawable(null);
		}
	}

    void setLoaclTextToTextview(TextView view, String text) {
        // Below Jelly Bean the text goes through AppController.setCustomText; from API 16 up it is
        // a plain setText.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            AppController.setCustomText(view, text);
        } else {
            view.setText(text);
        }
    }

	public static class ViewHolder {
		TextView textView,txtExpert;
		ImageView imgThumb;
	}
}

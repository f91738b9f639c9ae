/*
 * Supplies grid cells that each show one remote image, loaded with Picasso from a base-URL
 * resource plus the item's relative path. getView reuses recycled cells through a ViewHolder and
 * hands off to setData, which reads the holder field that getView has just set, so the two must
 * run in that order. A random height ratio between 1.0 and 1.5 is also generated per position and
 * kept in a static map.
 */
package com.evbelor.navarathiri.adapter;

import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.model.ImageModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public class ImageListAdapter extends BaseAdapter {
	/**
	 * Static, so the ratios persist across adapter instances and each position keeps a stable
	 * value when cells are rebuilt.
	 */
	private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
    private final Random mRandom;
	public Activity activity;
	public LayoutInflater inflater = null;
	ArrayList<ImageModel> list_subject;
    ViewHolder holder;
	boolean isQukRow = false;
    int requiredSize;

	public ImageListAdapter(Activity activity, ArrayList<ImageModel> list_subject, int reqSize) {
		this.activity = activity;
		this.list_subject = list_subject;
        this.requiredSize = reqSize;

		this.inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mRandom = new Random();
	}

	@Override
	public int getCount() {
		return list_subject.size();
	}

	@Override
	public ImageModel getItem(int i) {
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
			v = inflater.inflate(R.layout.gridview_image_content, null);

			holder.imgWallpaper = (ImageView) v.findViewById(R.id.imgWallpaper);

			v.setTag(holder);

		} else {
			holder = (ViewHolder) v.getTag();
		}
		setData(i);
		return v;

	}

	void setData(int position) {

        getPositionRatio(position);
		if (list_subject.get(position).getImgURL() != null
				&& list_subject.get(position).getImgURL().length() > 0) {

			// Images are decoded at 250 by 250 pixels, and the launcher icon shows while loading
			// and on failure.
			Picasso.with(activity)
					.load(activity.getResources().getString(R.string.img_base_url)
							+ list_subject.get(position).getImgURL())
					.placeholder(R.drawable.ic_launcher)
					.resize(250, 250)
					.error(R.drawable.ic_launcher)
					.into(holder.imgWallpaper);
		} else {
			// a reused cell drops the image and the load of the item it showed before
			Picasso.with(activity).cancelRequest(holder.imgWallpaper);
			holder.imgWallpaper.setImageDrawable(null);
		}
	}

    private double getPositionRatio(final int position) {
        // A value of 0.0 marks a position with no ratio yet; generated values are at least 1.0, so
        // a stored ratio is never regenerated.
        double ratio = sPositionHeightRatios.get(position, 0.0);
        // if not yet done generate and stash the columns height
        if (ratio == 0) {
            ratio = getRandomHeightRatio();
            sPositionHeightRatios.append(position, ratio);
        }
        return ratio;
    }

    private double getRandomHeightRatio() {
        // nextDouble lies in [0, 1), so the result lies in [1.0, 1.5); for example, 0.6 gives 0.3
        // + 1.0 = 1.3.
        return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 - 1.5 the width
    }

	public static class ViewHolder {
		ImageView imgWallpaper;

	}
}

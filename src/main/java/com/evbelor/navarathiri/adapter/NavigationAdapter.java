/*
 * Turns the drawer's menu entries into rows, in the order addItem received them. Each row's icon
 * follows the list's checked state rather than any state kept in the adapter.
 */
package com.evbelor.navarathiri.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbelor.navarathiri.R;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer. The row that the drawer's list has checked shows its click icon.
 */
public class NavigationAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<NavigationItemAdapter> items = new ArrayList<NavigationItemAdapter>();

	public NavigationAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void addItem(NavigationItemAdapter item) {
		items.add(item);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public NavigationItemAdapter getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View v, ViewGroup parent) {
		// A recycled row is refilled in place, so both the title and the icon are set on every
		// call.
		if (v == null) {
			v = inflater.inflate(R.layout.row_navigation, parent, false);
		}
		NavigationItemAdapter item = items.get(i);
		// The parent must be an AbsListView, as the drawer's ListView is. Its checked position,
		// set by MainActivity.showTitle, decides which icon the row shows.
		boolean checked = ((AbsListView) parent).isItemChecked(i);
		((TextView) v.findViewById(R.id.txtNavTitle)).setText(item.title);
		((ImageView) v.findViewById(R.id.imgNavIcon)).setImageResource(checked ? item.clickIcon : item.icon);
		return v;
	}
}

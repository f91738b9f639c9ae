/*
 * Holds one navigation drawer entry: its title, icon resource, header flag, counter text and a
 * second click icon. The shorter constructors chain down to the full one, with the counter
 * defaulting to "0" and the header flag to false.
 */
package com.evbelor.navarathiri.adapter;

public class NavigationItemAdapter {
	public String title; // display name
	public int icon; // resource id of icon drawable
	public boolean isHeader;
	public String counter; // optionally display a counter value
	int clickIcon;

	public NavigationItemAdapter(String title, int icon, boolean header,
			String counter, int clickIcon) {
		this.title = title;
		this.icon = icon;
		this.isHeader = header;
		this.counter = counter;
		this.clickIcon = clickIcon;

	}

	public NavigationItemAdapter(String title, int icon, boolean header,
			int clickIcon) {
		this(title, icon, header, "0", clickIcon);
	}

	public NavigationItemAdapter(String title, int icon, int clickIcon) {
		this(title, icon, false, clickIcon);
	}

}

/*
 * Builds the navigation drawer adapter from a string array of menu titles, pairing each title by
 * position with the entries of Utils.iconNavigation and Utils.clickIconNavigation.
 */
package com.evbelor.navarathiri.adapter;

import android.content.Context;
import android.os.Build;

import com.evbelor.navarathiri.R;
import com.evbelor.navarathiri.utils.Utils;

public class NavigationList {
	public static NavigationAdapter getNavigationAdapter(Context context) {

		NavigationAdapter adapter = new NavigationAdapter(context);
        String[] menu ;
        // Below Jelly Bean a separate en_nav_menu_items array is used.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
		 menu = context.getResources().getStringArray(
                R.array.en_nav_menu_items);} else {
            menu = context.getResources().getStringArray(
                    R.array.nav_menu_items);
        }
		int i = 0;
		// add navigation items
		for (String title : menu) {
			// Both icon arrays must hold at least as many entries as the menu, or this index
			// throws ArrayIndexOutOfBoundsException.
			adapter.addItem(new NavigationItemAdapter(title, Utils.iconNavigation[i],false,
					Utils.clickIconNavigation[i]));
			i++;
		}

		return adapter;
	}

}

/*
 * Holds navigation menu resources: index-aligned arrays of normal and clicked icons, a color list,
 * and a lookup of a menu title by position.
 */
package com.evbelor.navarathiri.utils;

import android.content.Context;
import android.os.Build;

import com.evbelor.navarathiri.R;

public class Utils {
	
	public static int[] iconNavigation = { 
		R.drawable.navarathiri_sirapu, 
		R.drawable.ic_viratha_kalam,
		R.drawable.ic_sakala_kala, 
		R.drawable.ic_thurka, 
		R.drawable.ic_ilaxmi, 
		R.drawable.ic_saraswathi, 
		R.drawable.ic_images,
		R.drawable.ic_privacy,
		R.drawable.ic_launcher };
	
	/**
	 * Must stay index-aligned with iconNavigation, nine entries each; the last entry is the same
	 * launcher icon in both, so that item has no distinct clicked look.
	 */
	public static int[] clickIconNavigation = { 
		R.drawable.navarathiri_sirapu_click, 
		R.drawable.ic_viratha_kalam_click, 
		R.drawable.ic_sakala_kala_click,
		R.drawable.ic_thurka_click, 
		R.drawable.ic_ilaxmi_click, 
		R.drawable.ic_saraswathi_click,
		R.drawable.ic_images_click,
		R.drawable.ic_privacy_click,
		R.drawable.ic_launcher };
	
	public static int[] colors = { 	
		R.color.blue_dark, 	R.color.blue_dark, 
		R.color.red_dark, 	R.color.red_light , 
		R.color.green_dark, R.color.green_light ,
		R.color.orange_dark,R.color.orange_light,
		R.color.purple_dark,R.color.purple_light,
		R.color.purple_dark,R.color.purple_light  };

	public static String getTitleItem(Context context ,int position) {
		
		String[] arrTitleItems;

		// pre jelly bean
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
			arrTitleItems = context.getResources().getStringArray(R.array.en_nav_menu_items);
		// jelly bean and later
		else
			arrTitleItems = context.getResources().getStringArray(R.array.nav_menu_items);
		
		// Throws ArrayIndexOutOfBoundsException when position is negative or past the end of the
		// chosen array; position 0 returns its first title.
		return arrTitleItems[position];

	}

}

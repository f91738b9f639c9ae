package com.evbelor.navarathiri.fb;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Tells a copy installed from Google Play apart from others, and makes the Facebook banner that
 * the store copy shows.
 */
public class StoreCheck {

	private static final String PLAY_STORE_INSTALLER = "com.android.vending";

	public static boolean isStoreVersion(Context context) {
		String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
		return PLAY_STORE_INSTALLER.equals(installer);
	}

	/**
	 * The banner's load is started here; the caller only adds it to a layout.
	 */
	public static AdView getFbAdView(Context context, int placementIdRes) {
		AdView adView = new AdView(context, context.getString(placementIdRes), AdSize.BANNER_HEIGHT_50);
		adView.loadAd();
		return adView;
	}
}

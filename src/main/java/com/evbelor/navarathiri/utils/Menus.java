/*
 * Alias for the platform's home/up button id, for menu item checks.
 */
package com.evbelor.navarathiri.utils;

public class Menus {
	
	public static final int HOME 						= android.R.id.home;
	
}

/*
 * String keys whose values equal their own names, used as a saved-position key and as fragment
 * tags.
 */
package com.evbelor.navarathiri.utils;

public class Constant {
	
	public static final String LAST_POSITION 			= "LAST_POSITION";
	
	// fragment tags
	public static final String FRAGMENT_VIEWPAGER 		= "FRAGMENT_VIEWPAGER";
	public static final String FRAGMENT_SHOPAPPS 	 	= "FRAGMENT_SHOPAPPS";
	public static final String FRAGMENT_MYAPPS 			= "FRAGMENT_MYAPPS";

}

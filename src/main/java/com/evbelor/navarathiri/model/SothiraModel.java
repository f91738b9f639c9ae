package com.evbelor.navarathiri.model;

/**
 * Plain holder for one sthothira row of the web service's list. Every value is kept as text
 * exactly as set.
 */
public class SothiraModel {
	String ID;
	String title;
	String expert;
	String imgURL;
	public String getID() {
		return ID;
	}
	public void setID(String ID) {
		this.ID = ID;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getExpert() {
		return expert;
	}
	public void setExpert(String expert) {
		this.expert = expert;
	}
	public String getImgURL() {
		return imgURL;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

}

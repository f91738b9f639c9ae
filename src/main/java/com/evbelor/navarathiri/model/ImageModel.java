/*
 * Holds one notification-style record as eight String fields with a getter and setter for each.
 * Nothing is validated or converted on the way in or out.
 */
package com.evbelor.navarathiri.model;

public class ImageModel {
	String notiID;
	String notiSubject;
	/**
	 * Kept as text rather than a boolean, so callers compare or parse it themselves; null until
	 * set.
	 */
	String isRead;
	String imgURL;
	String notiRefId;
	String notiType;
	String notiMessage;
	/**
	 * Stored exactly as given, with no date parsing or format check.
	 */
	String date;
	public String getNotiID() {
		return notiID;
	}
	public void setNotiID(String notiID) {
		this.notiID = notiID;
	}
	public String getNotiSubject() {
		return notiSubject;
	}
	public void setNotiSubject(String notiSubject) {
		this.notiSubject = notiSubject;
	}
	public String getIsRead() {
		return isRead;
	}
	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}
	public String getImgURL() {
		return imgURL;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	public String getNotiRefId() {
		return notiRefId;
	}
	public void setNotiRefId(String notiRefId) {
		this.notiRefId = notiRefId;
	}
	public String getNotiType() {
		return notiType;
	}
	public void setNotiType(String notiType) {
		this.notiType = notiType;
	}
	public String getNotiMessage() {
		return notiMessage;
	}
	public void setNotiMessage(String notiMessage) {
		this.notiMessage = notiMessage;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
}

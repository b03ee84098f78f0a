/*
 * Holds one sent notification: id, title, message, type, sender id and name, an importance flag, a
 * reply count, several forms of creation date, a sortDate, and an isSection flag.
 */
package com.valdanix.schoolsapp;

public class All_sent_notification_utills {

	private String notificationid;
	private String title;
	private String message;
	private String notificationtype;
	private String createdbyid;
	private String createdby;
	/**
	 * The importance flag and the reply count are held as text, not as boolean or number.
	 */
	private String isimportant;
	private String totalreplied;
	private String createdondb;
	private String createdon;
	private String createdonwithtime;
	/**
	 * Held as text, so comparing two sortDate values compares strings.
	 */
	private String sortDate;
	/**
	 * The only field with an explicit default; every string starts null.
	 */
	private boolean isSection = false;

	public String getNotificationid() {
		return notificationid;
	}

	public void setNotificationid(String notificationid) {
		this.notificationid = notificationid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * message, createdbyid, isimportant, totalreplied and createdondb can be set, but this class
	 * has no getter for them.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public String getNotificationtype() {
		return notificationtype;
	}

	public void setNotificationtype(String notificationtype) {
		this.notificationtype = notificationtype;
	}

	public void setCreatedbyid(String createdbyid) {
		this.createdbyid = createdbyid;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public void setIsimportant(String isimportant) {
		this.isimportant = isimportant;
	}

	public void setTotalreplied(String totalreplied) {
		this.totalreplied = totalreplied;
	}

	public void setCreatedondb(String createdondb) {
		this.createdondb = createdondb;
	}

	public String getCreatedon() {
		return createdon;
	}

	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}

	public String getCreatedonwithtime() {
		return createdonwithtime;
	}

	public void setCreatedonwithtime(String createdonwithtime) {
		this.createdonwithtime = createdonwithtime;
	}

	public String getSortDate() {
		return sortDate;
	}

	public void setSortDate(String sortDate) {
		this.sortDate = sortDate;
	}

	public boolean isSection() {
		return isSection;
	}

	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}
}

/*
 * Carries one search result as six strings (user id, display name, class name, class section id,
 * image URL and roll number), filled through setters and read through getters.
 */
package com.valdanix.schoolsapp;

public class Leave_mngt_search_utills {

	private String userid;
	private String displayname;
	private String classname;
	private String classsectionid;
	private String imageurl;
	/**
	 * Kept as text, so a roll number is stored exactly as received and is never parsed or ordered
	 * as a number here.
	 */
	private String rollno;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getDisplayname() {
		return displayname;
	}

	public void setDisplayname(String displayname) {
		this.displayname = displayname;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setClasssectionid(String classsectionid) {
		this.classsectionid = classsectionid;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getRollno() {
		return rollno;
	}

	public void setRollno(String rollno) {
		this.rollno = rollno;
	}
}

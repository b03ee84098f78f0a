/*
 * Pairs a student id with a news or event id and an onclicked value, all plain strings stored as
 * given with no checks, so unset fields read as null.
 */
package com.valdanix.schoolsapp;

public class News_Event_heartdata {
	private  String studentid;
	private String newseventid;
	private String onclicked;
	public String getNewseventid() {
		return newseventid;
	}
	public void setNewseventid(String newseventid) {
		this.newseventid = newseventid;
	}
	public String getOnclicked() {
		return onclicked;
	}
	public void setOnclicked(String onclicked) {
		this.onclicked = onclicked;
	}
	public String getStudentid() {
		return studentid;
	}
	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}
}

/*
 * Stores a day id and a day name; neither has a getter in this class.
 */
package com.valdanix.schoolsapp;

public class DaysUtils_Teacher {

	private String dayid;
	private String dayname;

	public void setDayid(String dayid) {
		this.dayid = dayid;
	}

	public void setDayname(String dayname) {
		this.dayname = dayname;
	}
}

/*
 * Pairs a day's id with its name; only the id can be read back.
 */
package com.valdanix.schoolsapp;

public class Allweakdays {

	private String dayid;
	private String dayname;

	public String getDayid() {
		return dayid;
	}

	public void setDayid(String dayid) {
		this.dayid = dayid;
	}

	public void setDayname(String dayname) {
		this.dayname = dayname;
	}
}

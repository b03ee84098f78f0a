/*
 * Pairs a day id with its day name, both kept as strings and read and written through accessors.
 */
package com.valdanix.schoolsapp;

public class Time_tableutills {

	private String dayid;
	private String dayname;

	public String getDayid() {
		return dayid;
	}

	public void setDayid(String dayid) {
		this.dayid = dayid;
	}

	public String getDayname() {
		return dayname;
	}

	public void setDayname(String dayname) {
		this.dayname = dayname;
	}
}

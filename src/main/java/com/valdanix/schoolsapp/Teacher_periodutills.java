/*
 * Holds one timetable period as strings (id, name and a break-after flag) together with a list of
 * Teacher_time_Period2 entries, through plain getters and setters.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class Teacher_periodutills {

	private String isbreakafterthis;
	private String periodid;
	private String periodname;
	/**
	 * Starts empty rather than null; the getter returns this same list, so a caller adding to it
	 * changes this object until setArrayList replaces it.
	 */
	private ArrayList<Teacher_time_Period2> arrayList = new ArrayList<Teacher_time_Period2>();

	public String getIsbreakafterthis() {
		return isbreakafterthis;
	}

	public void setIsbreakafterthis(String isbreakafterthis) {
		this.isbreakafterthis = isbreakafterthis;
	}

	public String getPeriodid() {
		return periodid;
	}

	public void setPeriodid(String periodid) {
		this.periodid = periodid;
	}

	public String getPeriodname() {
		return periodname;
	}

	public void setPeriodname(String periodname) {
		this.periodname = periodname;
	}

	public ArrayList<Teacher_time_Period2> getArrayList() {
		return arrayList;
	}

	public void setArrayList(ArrayList<Teacher_time_Period2> arrayList) {
		this.arrayList = arrayList;
	}

	

}

/*
 * Data holder for one period: its id, its name and a break-after flag kept as text, plus a list of
 * Period2 entries.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class Period {

	private String isbreakafterthis;
	private String periodid;
	private String periodname;
	/**
	 * Starts as an empty list, so getArrayList yields null only if setArrayList was given null.
	 */
	private ArrayList<Period2> arrayList=new ArrayList<Period2>();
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
	public ArrayList<Period2> getArrayList() {
		return arrayList;
	}
	public void setArrayList(ArrayList<Period2> arrayList) {
		this.arrayList = arrayList;
	}

	
}

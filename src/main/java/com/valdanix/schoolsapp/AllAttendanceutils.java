/*
 * Holds one attendance record as strings (dayid, dayname, year, monthno and the presentday,
 * absentday, leaveday, lateday, otday and bunkday values) plus a list of AttendanceAllData
 * entries. Its getters and setters only store and return these values, with no parsing or checks.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class AllAttendanceutils {

	/**
	 * All of these values are strings and stay null until set, so callers must parse any numbers
	 * themselves.
	 */
	private String dayid,dayname,year,monthno,presentday,absentday,leaveday,lateday,otday,bunkday;

	public String getBunkday() {
		return bunkday;
	}

	public void setBunkday(String bunkday) {
		this.bunkday = bunkday;
	}

	public String getLateday() {
		return lateday;
	}

	public void setLateday(String lateday) {
		this.lateday = lateday;
	}

	public String getOtday() {
		return otday;
	}

	public void setOtday(String otday) {
		this.otday = otday;
	}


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

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonthno() {
		return monthno;
	}

	public void setMonthno(String monthno) {
		this.monthno = monthno;
	}

	public String getPresentday() {
		return presentday;
	}

	public void setPresentday(String presentday) {
		this.presentday = presentday;
	}

	public String getAbsentday() {
		return absentday;
	}

	public void setAbsentday(String absentday) {
		this.absentday = absentday;
	}

	public String getLeaveday() {
		return leaveday;
	}

	public void setLeaveday(String leaveday) {
		this.leaveday = leaveday;
	}

	/**
	 * Starts as an empty list, so getAllDatas returns a list even if setAllDatas is never called;
	 * the setter stores the given reference, so the caller and this record share one list.
	 */
	private ArrayList<AttendanceAllData> allDatas  = new ArrayList<AttendanceAllData>();

	public ArrayList<AttendanceAllData> getAllDatas() {
		return allDatas;
	}

	public void setAllDatas(ArrayList<AttendanceAllData> allDatas) {
		this.allDatas = allDatas;
	}

}

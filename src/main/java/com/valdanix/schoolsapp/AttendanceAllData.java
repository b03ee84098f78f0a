/*
 * Holds one day's attendance record: the date in two forms, the status, any leave with its type
 * and date range, when it was applied and created, and a list of comments.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class AttendanceAllData {

	/**
	 * Only attendancedatedb, attendancestatus and the comment list have getters; the other fields
	 * are set only.
	 */
	private String attendancedatedb;
	private String attendancedate;
	private String attendancestatus;
	private String leavestatus;
	private String leavetype;
	private String fromdate;
	private String todate;
	private String appliedon;
	private String createdon;
	private ArrayList<CommentUtils> commentUtils;

	public String getAttendancedatedb() {
		return attendancedatedb;
	}

	public void setAttendancedatedb(String attendancedatedb) {
		this.attendancedatedb = attendancedatedb;
	}

	public void setAttendancedate(String attendancedate) {
		this.attendancedate = attendancedate;
	}

	public String getAttendancestatus() {
		return attendancestatus;
	}

	public void setAttendancestatus(String attendancestatus) {
		this.attendancestatus = attendancestatus;
	}

	public void setLeavestatus(String leavestatus) {
		this.leavestatus = leavestatus;
	}

	public void setLeavetype(String leavetype) {
		this.leavetype = leavetype;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public void setAppliedon(String appliedon) {
		this.appliedon = appliedon;
	}

	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}

	/**
	 * Returns the held list itself, not a copy, and it is null until setCommentUtils is called.
	 */
	public ArrayList<CommentUtils> getCommentUtils() {
		return commentUtils;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list show through here.
	 */
	public void setCommentUtils(ArrayList<CommentUtils> commentUtils) {
		this.commentUtils = commentUtils;
	}
}

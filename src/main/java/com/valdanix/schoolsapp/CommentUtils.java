/*
 * Holds one comment entry: its id, text, author and time, the attendance status and date it refers
 * to, and holiday details.
 */
package com.valdanix.schoolsapp;

public class CommentUtils {

	/**
	 * isattendence and isholiday are flags held as text, not as booleans.
	 */
	private String isattendence;
	private String isholiday;
	private String commentid;
	private String comment;
	private String commentedBy;
	private String commentedon;
	private String attendancestatus;
	private String attendancedate;
	/**
	 * holidayid and eventto can be set but have no getter; holidayname is the only holiday field
	 * that can be read back.
	 */
	private String holidayid;
	private String eventto;
	private String holidayname;

	public String getIsattendence() {
		return isattendence;
	}

	public void setIsattendence(String isattendence) {
		this.isattendence = isattendence;
	}

	public String getIsholiday() {
		return isholiday;
	}

	public void setIsholiday(String isholiday) {
		this.isholiday = isholiday;
	}

	public void setCommentid(String commentid) {
		this.commentid = commentid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setCommentedBy(String commentedBy) {
		this.commentedBy = commentedBy;
	}

	public void setCommentedon(String commentedon) {
		this.commentedon = commentedon;
	}

	public String getAttendancestatus() {
		return attendancestatus;
	}

	public void setAttendancestatus(String attendancestatus) {
		this.attendancestatus = attendancestatus;
	}

	public String getAttendancedate() {
		return attendancedate;
	}

	public void setAttendancedate(String attendancedate) {
		this.attendancedate = attendancedate;
	}

	public void setHolidayid(String holidayid) {
		this.holidayid = holidayid;
	}

	public void setEventto(String eventto) {
		this.eventto = eventto;
	}

	public String getHolidayname() {
		return holidayname;
	}

	public void setHolidayname(String holidayname) {
		this.holidayname = holidayname;
	}
}

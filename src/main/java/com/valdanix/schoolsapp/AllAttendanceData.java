/*
 * Holds one student's attendance line: id, name, roll number, role, photo URL, attendance status,
 * and any leave with its status, type and date range.
 */
package com.valdanix.schoolsapp;

public class AllAttendanceData {

	private String studentid;
	private String studentname;
	private String attendancestatus;
	private String studentimageurl;
	private String rollnumber;
	private String rolename;
	private String leavestatus;
	private String leavetype;
	private String leavefromdate;
	private String leavetodate;

	/**
	 * Every field is text, starts null and is stored unchecked. The class has setters only.
	 */
	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}

	public void setAttendancestatus(String attendancestatus) {
		this.attendancestatus = attendancestatus;
	}

	public void setStudentimageurl(String studentimageurl) {
		this.studentimageurl = studentimageurl;
	}

	public void setRollnumber(String rollnumber) {
		this.rollnumber = rollnumber;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setLeavestatus(String leavestatus) {
		this.leavestatus = leavestatus;
	}

	public void setLeavetype(String leavetype) {
		this.leavetype = leavetype;
	}

	/**
	 * The from and to dates are separate strings, and nothing checks their order or format.
	 */
	public void setLeavefromdate(String leavefromdate) {
		this.leavefromdate = leavefromdate;
	}

	public void setLeavetodate(String leavetodate) {
		this.leavetodate = leavetodate;
	}
}

/*
 * Holds one teacher timetable entry as six strings (day id, subject code, id and name, teacher id
 * and teacher name). Values go in through setters, and only the day id and subject name are read
 * back.
 */
package com.valdanix.schoolsapp;

public class Teacher_time_Period2 {

	private String dayid;
	private String subjectcode;
	private String subjectid;
	private String subjectname;
	private String teacherid;
	private String teachername;

	public String getDayid() {
		return dayid;
	}

	public void setDayid(String dayid) {
		this.dayid = dayid;
	}

	public void setSubjectcode(String subjectcode) {
		this.subjectcode = subjectcode;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}

	public String getSubjectname() {
		return subjectname;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
}

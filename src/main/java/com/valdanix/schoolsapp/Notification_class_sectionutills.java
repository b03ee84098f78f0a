/*
 * Holds one class section as six strings (a selection mark, batch id, class name, section id,
 * subject id and subject name), set through setters; only class name and section id have getters.
 */
package com.valdanix.schoolsapp;

public class Notification_class_sectionutills {

	/**
	 * Stored as text, not as a boolean.
	 */
	private String isSelect;
	private String batchid;
	private String classname;
	private String classsectionid;
	private String subjectid;
	private String subjectname;

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public void setBatchid(String batchid) {
		this.batchid = batchid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public String getClasssectionid() {
		return classsectionid;
	}

	public void setClasssectionid(String classsectionid) {
		this.classsectionid = classsectionid;
	}

	public void setSubjectid(String subjectid) {
		this.subjectid = subjectid;
	}

	public void setSubjectname(String subjectname) {
		this.subjectname = subjectname;
	}
}

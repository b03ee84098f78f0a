/*
 * Holds a class-section id and its class name as a pair of strings.
 */
package com.valdanix.schoolsapp;

public class Teacher_time_table_classsectionutills {

	private String classsectionid;
	private String classname;

	public String getClasssectionid() {
		return classsectionid;
	}

	public void setClasssectionid(String classsectionid) {
		this.classsectionid = classsectionid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

}

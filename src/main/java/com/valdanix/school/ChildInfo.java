/*
 * Carries one child's profile as plain strings: identity, class and section, session, role, school
 * and branch, plus image and web base addresses. Every field starts null and changes only through
 * its setter. No value is checked or converted, so numeric ids stay text exactly as given.
 */
package com.valdanix.school;

public class ChildInfo {

	/**
	 * The thirteen fields from branchid through webbaseurl each have both a getter and a setter.
	 */
	private String branchid;
	private String branchlogo;
	private String classname;
	private String classsectionid;
	private String currentsession;
	private String imageurl;
	private String mainrolename;
	private String roleid;
	private String rollnumber;
	private String studentid;
	private String studentname;
	private String userid;
	private String webbaseurl;
	/**
	 * From here down the fields have setters only. This class has no getter for branchname, fname,
	 * lname, rolename, schoolid, schoolname, subroleid, subrolename, uname or userimage.
	 */
	private String branchname;
	private String fname;
	private String lname;
	private String rolename;
	private String schoolid;
	private String schoolname;
	private String subroleid;
	private String subrolename;
	private String uname;
	private String userimage;

	/**
	 * Getters return the stored reference as is, so an unset field reads as null.
	 */
	public String getBranchid() {
		return branchid;
	}

	public void setBranchid(String branchid) {
		this.branchid = branchid;
	}

	public String getBranchlogo() {
		return branchlogo;
	}

	public void setBranchlogo(String branchlogo) {
		this.branchlogo = branchlogo;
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

	public String getCurrentsession() {
		return currentsession;
	}

	public void setCurrentsession(String currentsession) {
		this.currentsession = currentsession;
	}

	public String getImageurl() {
		return imageurl;
	}

	/**
	 * Stored as given; nothing here checks that the value is a URL.
	 */
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getMainrolename() {
		return mainrolename;
	}

	public void setMainrolename(String mainrolename) {
		this.mainrolename = mainrolename;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRollnumber() {
		return rollnumber;
	}

	public void setRollnumber(String rollnumber) {
		this.rollnumber = rollnumber;
	}

	public String getStudentid() {
		return studentid;
	}

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public String getStudentname() {
		return studentname;
	}

	public void setStudentname(String studentname) {
		this.studentname = studentname;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getWebbaseurl() {
		return webbaseurl;
	}

	public void setWebbaseurl(String webbaseurl) {
		this.webbaseurl = webbaseurl;
	}

	/**
	 * These setters store their value, but nothing in this class reads it back.
	 */
	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public void setLname(String lname) {
		this.lname = lname;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public void setSchoolid(String schoolid) {
		this.schoolid = schoolid;
	}

	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}

	public void setSubroleid(String subroleid) {
		this.subroleid = subroleid;
	}

	public void setSubrolename(String subrolename) {
		this.subrolename = subrolename;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public void setUserimage(String userimage) {
		this.userimage = userimage;
	}
}

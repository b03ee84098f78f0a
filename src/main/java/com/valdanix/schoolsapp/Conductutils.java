/*
 * Carries one conduct record as string fields, each read and written through its own getter and
 * setter, plus an isSection flag that starts false. No setter validates or converts its input, so
 * values keep whatever form the caller supplied.
 */
package com.valdanix.schoolsapp;

public class Conductutils {

	/**
	 * Every value, including the date-time and serious-offence fields, is stored as text rather
	 * than as a parsed type.
	 */
	private String conductid, conductnotes, status, createdon, createdonwithtime, createdby, createdbyid, isseriousoffence;
	private String StudentId;
	private String conductheading;
	/**
	 * Stays false unless setSection is called.
	 */
	private boolean isSection = false;

	
	public String getConductheading() {
		return conductheading;
	}

	public void setConductheading(String conductheading) {
		this.conductheading = conductheading;
	}

	
	
	public boolean isSection() {
		return isSection;
	}

	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}

	public String getConductid() {
		return conductid;
	}

	public void setConductid(String conductid) {
		this.conductid = conductid;
	}

	public String getConductnotes() {
		return conductnotes;
	}

	public void setConductnotes(String conductnotes) {
		this.conductnotes = conductnotes;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreatedon() {
		return createdon;
	}

	public void setCreatedon(String createdon) {
		this.createdon = createdon;
	}

	public String getCreatedonwithtime() {
		return createdonwithtime;
	}

	public void setCreatedonwithtime(String createdonwithtime) {
		this.createdonwithtime = createdonwithtime;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public String getCreatedbyid() {
		return createdbyid;
	}

	public void setCreatedbyid(String createdbyid) {
		this.createdbyid = createdbyid;
	}

	public String getIsseriousoffence() {
		return isseriousoffence;
	}

	public void setIsseriousoffence(String isseriousoffence) {
		this.isseriousoffence = isseriousoffence;
	}

	public String getStudentId() {
		return StudentId;
	}

	/**
	 * The field's capitalised name differs from the parameter, so the assignment needs no this
	 * qualifier.
	 */
	public void setStudentId(String studentId) {
		StudentId = studentId;
	}




}

/*
 * Holds one student entry as five strings (a selection mark, image URL, roll number, student id
 * and name), each with a getter and a setter.
 */
package com.valdanix.schoolsapp;

public class Notification_class_studentsutills {

	/**
	 * Kept as a String, so the selection mark is whatever text was last set, and is null until
	 * then.
	 */
	private String isSelect;
	private String imageUrl;
	private String rollNoNew;
	private String studentId;
	private String studentName;

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRollNoNew() {
		return rollNoNew;
	}

	public void setRollNoNew(String rollNoNew) {
		this.rollNoNew = rollNoNew;
	}

	public String getStudentId() {
		return studentId;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
}

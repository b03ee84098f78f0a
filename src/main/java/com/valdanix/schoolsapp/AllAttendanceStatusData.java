/*
 * Describes one attendance status: its id, code and description, a colour as red, green and blue
 * parts, and a hex code.
 */
package com.valdanix.schoolsapp;

public class AllAttendanceStatusData {

	private String statusId;
	private String statuscode;
	private String description;
	/**
	 * The colour parts are strings, so building a colour from them takes parsing first.
	 */
	private String red;
	private String green;
	private String blue;
	private String hexacode;

	/**
	 * statusId and hexacode can be set, but this class has no getter for them.
	 */
	public void setStatusId(String statusId) {
		this.statusId = statusId;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRed() {
		return red;
	}

	public void setRed(String red) {
		this.red = red;
	}

	public String getGreen() {
		return green;
	}

	public void setGreen(String green) {
		this.green = green;
	}

	public String getBlue() {
		return blue;
	}

	public void setBlue(String blue) {
		this.blue = blue;
	}

	public void setHexacode(String hexacode) {
		this.hexacode = hexacode;
	}
}

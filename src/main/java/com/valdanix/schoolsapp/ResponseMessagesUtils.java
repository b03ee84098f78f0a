/*
 * Carries one response record as plain strings: the response text, the responder's name and id,
 * when it was responded on, an image URL, an acceptance value and a time, each set and read
 * through getters and setters with no validation.
 */
package com.valdanix.schoolsapp;

public class ResponseMessagesUtils {

	private String response;
	private String responseby;
	private String responsebyid;
	private String responsedon;
	private String imageurl;
	/**
	 * Acceptance is kept as text, not a boolean, so it holds whatever string the setter received.
	 */
	private String IsAccepted;
	private String responseTime;

	public String getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(String responseTime) {
		this.responseTime = responseTime;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public String getResponsebyid() {
		return responsebyid;
	}

	public void setResponsebyid(String responsebyid) {
		this.responsebyid = responsebyid;
	}

	public String getResponseby() {
		return responseby;
	}

	public void setResponseby(String responseby) {
		this.responseby = responseby;
	}

	public String getResponsedon() {
		return responsedon;
	}

	public void setResponsedon(String responsedon) {
		this.responsedon = responsedon;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getIsAccepted() {
		return IsAccepted;
	}

	public void setIsAccepted(String isAccepted) {
		IsAccepted = isAccepted;
	}

}

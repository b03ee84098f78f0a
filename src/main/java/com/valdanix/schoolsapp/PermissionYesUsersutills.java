/*
 * Data holder for one entry of a notification's permission-yes list, which Notification_yes
 * displays. All seven fields are strings with plain getters and setters and no checks, so empty or
 * null values pass through unchanged. It has the same fields as PermissionNoUsersutills and
 * ReplyMessagesutills but is a separate type, so each list in Notification_status_utills keeps its
 * own element type.
 */
package com.valdanix.schoolsapp;

public class PermissionYesUsersutills {

	private String response;
	private String responsebyid;
	private String responseby;
	private String responsedon;
	private String responsedondb;
	private String imageurl;
	private String IsAccepted;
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
	public String getResponsedondb() {
		return responsedondb;
	}
	public void setResponsedondb(String responsedondb) {
		this.responsedondb = responsedondb;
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

/*
 * Holds three strings, an upload URL, a news or event id and a success value, set and read through
 * plain accessors with no validation or conversion.
 */
package com.valdanix.schoolsapp;

public class Create_news_utils {

	private String uploadurl, newseventid,success;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getNewseventid() {
		return newseventid;
	}

	public void setNewseventid(String newseventid) {
		this.newseventid = newseventid;
	}

	public String getUploadurl() {
		return uploadurl;
	}

	public void setUploadurl(String uploadurl) {
		this.uploadurl = uploadurl;
	}
}

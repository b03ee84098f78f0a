/*
 * Holds one circular's data as strings plus an isSection flag, through plain getters and setters
 * with no other logic.
 */
package com.valdanix.schoolsapp;

public class AllCircularData {
	/**
	 * The capitalised fields differ from their setter parameters only in case, so those setters
	 * assign without this.
	 */
	private String CircularId,FileName,CircularNo,CircularTitle,CircularMessage,createdby,senderrolealias,createdon,createdonwithtime;

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getSenderrolealias() {
		return senderrolealias;
	}
	public void setSenderrolealias(String senderrolealias) {
		this.senderrolealias = senderrolealias;
	}

	/**
	 * isSection is the only field that is not a string and starts as false; its accessors follow
	 * the boolean is and set naming.
	 */
	public boolean isSection() {
		return isSection;
	}

	public void setSection(boolean isSection) {
		this.isSection = isSection;
	}

	private boolean isSection=false;




	public String getCircularId() {
		return CircularId;
	}
	public void setCircularId(String circularId) {
		CircularId = circularId;
	}
	public String getCircularNo() {
		return CircularNo;
	}
	public void setCircularNo(String circularNo) {
		CircularNo = circularNo;
	}
	public String getCircularTitle() {
		return CircularTitle;
	}
	public void setCircularTitle(String circularTitle) {
		CircularTitle = circularTitle;
	}
	public String getCircularMessage() {
		return CircularMessage;
	}
	public void setCircularMessage(String circularMessage) {
		CircularMessage = circularMessage;
	}
	public String getCreatedby() {
		return createdby;
	}
	public void setCreatedby(String createdby) {
		this.createdby = createdby;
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




}

/*
 * Holds one calendar entry as 26 string fields, each with a plain getter and setter and no other
 * logic; values are stored exactly as given and stay null until set.
 */
package com.valdanix.schoolsapp;

public class AllCalenderData {
	
	
	/**
	 * Eighteen fields are declared here and eight more at the end of the class; both groups behave
	 * the same way.
	 */
	private String createdby,newseventid,createdbyuserid,category, title,description,eventfrom,caleventfrom,eventto,createdon,createdonwithtime,studentid,
	onclicked,calenderdate,isEvent,isHoliday,holidayname,holidayid;

	public String getHolidayid() {
		return holidayid;
	}

	public void setHolidayid(String holidayid) {
		this.holidayid = holidayid;
	}

	public String getHolidayname() {
		return holidayname;
	}

	public void setHolidayname(String holidayname) {
		this.holidayname = holidayname;
	}

	/**
	 * isHoliday and isEvent are strings, not booleans, so callers compare their text; null means
	 * the setter was never called.
	 */
	public String getIsHoliday() {
		return isHoliday;
	}

	public void setIsHoliday(String isHoliday) {
		this.isHoliday = isHoliday;
	}

	public String getIsEvent() {
		return isEvent;
	}

	public void setIsEvent(String isEvent) {
		this.isEvent = isEvent;
	}

	public String getStudentid() {
		return studentid;
	}

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

	public String getCalenderdate() {
		return calenderdate;
	}

	public void setCalenderdate(String calenderdate) {
		this.calenderdate = calenderdate;
	}

	public String getOnclicked() {
		return onclicked;
	}

	public void setOnclicked(String onclicked) {
		this.onclicked = onclicked;
	}

	public String getNewseventid() {
		return newseventid;
	}

	public void setNewseventid(String newseventid) {
		this.newseventid = newseventid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCreatedbyuserid() {
		return createdbyuserid;
	}

	public void setCreatedbyuserid(String createdbyuserid) {
		this.createdbyuserid = createdbyuserid;
	}

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * eventfrom, caleventfrom and eventto are separate strings with no link between them, so
	 * setting one never updates another.
	 */
	public String getEventfrom() {
		return eventfrom;
	}

	public void setEventfrom(String eventfrom) {
		this.eventfrom = eventfrom;
	}

	public String getCaleventfrom() {
		return caleventfrom;
	}

	public void setCaleventfrom(String caleventfrom) {
		this.caleventfrom = caleventfrom;
	}

	public String getEventto() {
		return eventto;
	}

	public void setEventto(String eventto) {
		this.eventto = eventto;
	}
	
	/**
	 * The accessors ending in db use fields declared at the bottom of the class; Java allows this,
	 * since the order of fields within a class does not affect their use in methods.
	 */
	public String getCreatedondb() {
		return createdondb;
	}

	public void setCreatedondb(String createdondb) {
		this.createdondb = createdondb;
	}

	public String getEventfromdb() {
		return eventfromdb;
	}

	public void setEventfromdb(String eventfromdb) {
		this.eventfromdb = eventfromdb;
	}

	public String getEventtodb() {
		return eventtodb;
	}

	public void setEventtodb(String eventtodb) {
		this.eventtodb = eventtodb;
	}

	
	/**
	 * imageurl, likecount, commentcount, likes and comments are strings as well; no count is
	 * turned into a number here.
	 */
	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getLikecount() {
		return likecount;
	}

	public void setLikecount(String likecount) {
		this.likecount = likecount;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * This second field group, like the first, starts out null and changes only through its
	 * setters.
	 */
	private String createdondb,eventfromdb,eventtodb,imageurl,likecount,commentcount,likes,comments;
   
}

/*
 * Holds one news or event item as a mutable bean. Every scalar value, counts included, is a String
 * that is stored and returned unchanged, and the likes, comments and image URLs sit in three list
 * fields. No method derives one field from another, so callers must set each related value
 * themselves, such as the plain, timed and db forms of a date. The list getters hand out the
 * object's own list, so any change a caller makes to it is seen by every later reader.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class NewsEventsUtils {
	private String newseventid;
	private String category;
	private String createdbyuserid;
	private String title;
	private String description;
	private String createdon;
	private String createdonwithtime;
	private String caleventfrom;
	private String eventto;
	private String createdondb;
	private String eventfromdb;
	private String eventtodb;
	private String imageurl;
	/**
	 * Counts are kept as text, and nothing here checks that they parse as numbers or that they
	 * match the size of likedata or commentdata.
	 */
	private String likecount;
	private String commentcount;
	private String likes;
	private String comments;
	private String rolealias;
	private String calenderdate;
	private String eventfrom;
	private String createdby;
	/**
	 * Starts empty rather than null, so a reader can iterate it before any setter runs;
	 * setLikedata replaces this reference outright, and passing null leaves the field null.
	 */
	ArrayList<AllLikesUtils> likedata = new ArrayList<AllLikesUtils>();
	ArrayList<AllCommentsUtil> commentdata = new ArrayList<AllCommentsUtil>();
	/**
	 * Defaults to false; only setSection changes it.
	 */
	private boolean isSection=false;
	/**
	 * Kept beside the single imageurl field; the two are independent and nothing keeps them in
	 * step.
	 */
	ArrayList<String> ImageUrls =new ArrayList<String>();

 public String getCalenderdate() {
		return calenderdate;
	}
	public void setCalenderdate(String calenderdate) {
		this.calenderdate = calenderdate;
	}
	public boolean isSection() {
		 return isSection;  
		}  
		public void setSection(boolean isSection) {  
		 this.isSection = isSection;  
	}  
	 public String getRolealias() {
			return rolealias;
		}
		public void setRolealias(String rolealias) {
			this.rolealias = rolealias;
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
	 public String getEventfrom() {
			return eventfrom;
		}
		public void setEventfrom(String eventfrom) {
			this.eventfrom = eventfrom;
		}
		 /**
		  * caleventfrom and eventfrom are separate fields, so setting one leaves the other as it
		  * was.
		  */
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
	 * Returns the stored list itself, not a copy, so adding to the result changes this item's
	 * likes.
	 */
	public ArrayList<AllLikesUtils> getLikedata() {
		return likedata; 
	}
	public void setLikedata(ArrayList<AllLikesUtils> likedata) {
		this.likedata = likedata;
	}
	public ArrayList<AllCommentsUtil> getCommentdata() {
		return commentdata;
	}
	public void setCommentdata(ArrayList<AllCommentsUtil> commentdata) {
		this.commentdata = commentdata;
	}
	public ArrayList<String> getImageUrls() {
		return ImageUrls;
	}
	/**
	 * Stores the given list reference in place of the initial empty list, so later edits to the
	 * caller's list show through ImageUrls.
	 */
	public void setImageUrls(ArrayList<String> imageUrls) {
		ImageUrls = imageUrls;
	}
	
}

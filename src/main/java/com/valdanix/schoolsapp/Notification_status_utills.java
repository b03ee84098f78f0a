/*
 * Holds the status of one notification as a plain data holder: its id, type and reply flag as
 * strings, plus five lists of per-user records. Each list starts empty rather than null, so
 * readers such as Notification_unseen and Notification_yes can call size() on a fresh object. The
 * getters hand out the live list instance, so changes made through one are seen by every holder of
 * this object. The setters replace the instance outright.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class Notification_status_utills {

	
	private String notificationid;
	private String notificationtype;
	/**
	 * Stored as a String rather than a boolean; nothing in this class interprets or checks its
	 * value.
	 */
	private String isallowreply;

	/**
	 * Created at construction so a new object reports size 0 instead of throwing;
	 * Notification_unseen uses getUnseenutills().size() both to choose whether to bind an adapter
	 * and as the count it displays.
	 */
	private ArrayList<Seenutills> seenutills = new ArrayList<Seenutills>();
	private ArrayList<Unseenutills> unseenutills = new ArrayList<Unseenutills>();
	private ArrayList<ReplyMessagesutills> replyMessagesutills = new ArrayList<ReplyMessagesutills>();
	private ArrayList<PermissionYesUsersutills> permissionYesUsers = new ArrayList<PermissionYesUsersutills>();
	private ArrayList<PermissionNoUsersutills> permissionNoUsers = new ArrayList<PermissionNoUsersutills>();
	
	public String getNotificationid() {
		return notificationid;
	}
	public void setNotificationid(String notificationid) {
		this.notificationid = notificationid;
	}
	public String getNotificationtype() {
		return notificationtype;
	}
	public void setNotificationtype(String notificationtype) {
		this.notificationtype = notificationtype;
	}
	public String getIsallowreply() {
		return isallowreply;
	}
	public void setIsallowreply(String isallowreply) {
		this.isallowreply = isallowreply;
	}
	public ArrayList<Seenutills> getSeenutills() {
		return seenutills;
	}
	public void setSeenutills(ArrayList<Seenutills> seenutills) {
		this.seenutills = seenutills;
	}
	public ArrayList<Unseenutills> getUnseenutills() {
		return unseenutills;
	}
	public void setUnseenutills(ArrayList<Unseenutills> unseenutills) {
		this.unseenutills = unseenutills;
	}
	public ArrayList<ReplyMessagesutills> getReplyMessagesutills() {
		return replyMessagesutills;
	}
	public void setReplyMessagesutills(
			ArrayList<ReplyMessagesutills> replyMessagesutills) {
		this.replyMessagesutills = replyMessagesutills;
	}
	public ArrayList<PermissionYesUsersutills> getPermissionYesUsers() {
		return permissionYesUsers;
	}
	public void setPermissionYesUsers(
			ArrayList<PermissionYesUsersutills> permissionYesUsers) {
		this.permissionYesUsers = permissionYesUsers;
	}
	public ArrayList<PermissionNoUsersutills> getPermissionNoUsers() {
		return permissionNoUsers;
	}
	public void setPermissionNoUsers(
			ArrayList<PermissionNoUsersutills> permissionNoUsers) {
		this.permissionNoUsers = permissionNoUsers;
	}

	
	
	
}

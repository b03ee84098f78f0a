/*
 * Data holder for one reply in a notification's conversation thread, with every field kept as a
 * string and no validation. It carries the notification, sender and parent group ids, then the
 * reply's own id, who wrote it and to whom, two replied-on values, the message text and a seen
 * flag. Reply_list_notification reads getParentGroupId from the first reply and sends it back with
 * a new post so the post joins that group.
 */
package com.valdanix.schoolsapp;

public class Repliedblocksutills {

	/**
	 * When Reply_list_notification has no reply loaded it sends a parent group of "0" instead of
	 * reading ParentGroupId from here.
	 */
	private String NotificationId;
	private String SenderId;
	private String ParentGroupId;

	 private String AutoId;
	private String IdRepliedBy;
	 private String NameRepliedBy;
	private String  ImageRepliedBy;
	 private String RepliedOnDb;
	 private String RepliedOn;
	 private String RepliedMessage;
	 private String IdRepliedTo;
	 private String NameRepliedTo;
	 private String HasSeenByRepiedTo;
	public String getNotificationId() {
		return NotificationId;
	}
	public void setNotificationId(String notificationId) {
		NotificationId = notificationId;
	}
	public String getSenderId() {
		return SenderId;
	}
	public void setSenderId(String senderId) {
		SenderId = senderId;
	}
	public String getParentGroupId() {
		return ParentGroupId;
	}
	public void setParentGroupId(String parentGroupId) {
		ParentGroupId = parentGroupId;
	}
	public String getAutoId() {
		return AutoId;
	}
	public void setAutoId(String autoId) {
		AutoId = autoId;
	}
	public String getIdRepliedBy() {
		return IdRepliedBy;
	}
	public void setIdRepliedBy(String idRepliedBy) {
		IdRepliedBy = idRepliedBy;
	}
	public String getNameRepliedBy() {
		return NameRepliedBy;
	}
	public void setNameRepliedBy(String nameRepliedBy) {
		NameRepliedBy = nameRepliedBy;
	}
	public String getImageRepliedBy() {
		return ImageRepliedBy;
	}
	public void setImageRepliedBy(String imageRepliedBy) {
		ImageRepliedBy = imageRepliedBy;
	}
	public String getRepliedOnDb() {
		return RepliedOnDb;
	}
	public void setRepliedOnDb(String repliedOnDb) {
		RepliedOnDb = repliedOnDb;
	}
	public String getRepliedOn() {
		return RepliedOn;
	}
	public void setRepliedOn(String repliedOn) {
		RepliedOn = repliedOn;
	}
	public String getRepliedMessage() {
		return RepliedMessage;
	}
	public void setRepliedMessage(String repliedMessage) {
		RepliedMessage = repliedMessage;
	}
	public String getIdRepliedTo() {
		return IdRepliedTo;
	}
	public void setIdRepliedTo(String idRepliedTo) {
		IdRepliedTo = idRepliedTo;
	}
	public String getNameRepliedTo() {
		return NameRepliedTo;
	}
	public void setNameRepliedTo(String nameRepliedTo) {
		NameRepliedTo = nameRepliedTo;
	}
	public String getHasSeenByRepiedTo() {
		return HasSeenByRepiedTo;
	}
	public void setHasSeenByRepiedTo(String hasSeenByRepiedTo) {
		HasSeenByRepiedTo = hasSeenByRepiedTo;
	}

	
	
}

/*
 * Plain data holder for one notification's detail: sender image URL, message text, sender name,
 * designation and qualification, a header, several flag values and two lists of related records.
 * Every flag is kept as a String exactly as set, with no parsing or checks, so callers decide how
 * to read them.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class NotificationDetailUtils {
	
	private String  senderimageurl;
	private String  message;
	private String responsemessages;
	/**
	 * The reply, lock and priority flags are plain strings and no value is checked here; their
	 * meaning is set by whoever fills this object.
	 */
	private String  isallowreply;
    private String  isconversationlocked;
    private String  isprioritynotification;
    private String  pnotificationinfo;
    private String  name;
    private String  designation;
    private String  qualification;
    private String  headermessage;
    /**
     * Both lists start empty rather than null, so their getters return a usable list until a
     * setter passes null.
     */
    private ArrayList<Repliedblockutills_first> repliedblocks_first = new ArrayList<>();
    private ArrayList<ResponseMessagesUtils> arrayList = new ArrayList<ResponseMessagesUtils>();

    public String getIsallowreply() {
        return isallowreply;
    }

    public void setIsallowreply(String isallowreply) {
        this.isallowreply = isallowreply;
    }

    public String getIsconversationlocked() {
        return isconversationlocked;
    }

    public void setIsconversationlocked(String isconversationlocked) {
        this.isconversationlocked = isconversationlocked;
    }


    /**
     * Returns the held list itself, not a copy, so adding to the result changes this object's
     * contents.
     */
    public ArrayList<Repliedblockutills_first> getRepliedblocks_first() {
        return repliedblocks_first;
    }

    /**
     * Stores the caller's list reference as given, so later changes made by the caller show
     * through here.
     */
    public void setRepliedblocks_first(ArrayList<Repliedblockutills_first> repliedblocks_first) {
        this.repliedblocks_first = repliedblocks_first;
    }

    public String getSenderimageurl() {
        return senderimageurl;
    }

    public void setSenderimageurl(String senderimageurl) {
        this.senderimageurl = senderimageurl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * This single string is separate from arrayList, and this class never keeps the two in step.
     */
    public String getResponsemessages() {
        return responsemessages;
    }

    public void setResponsemessages(String responsemessages) {
        this.responsemessages = responsemessages;
    }

    public String getIsprioritynotification() {
        return isprioritynotification;
    }

    public void setIsprioritynotification(String isprioritynotification) {
        this.isprioritynotification = isprioritynotification;
    }

    public String getPnotificationinfo() {
        return pnotificationinfo;
    }

    public void setPnotificationinfo(String pnotificationinfo) {
        this.pnotificationinfo = pnotificationinfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getHeadermessage() {
        return headermessage;
    }

    public void setHeadermessage(String headermessage) {
        this.headermessage = headermessage;
    }

    /**
     * Like getRepliedblocks_first, this hands out the live list, which starts empty.
     */
    public ArrayList<ResponseMessagesUtils> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<ResponseMessagesUtils> arrayList) {
        this.arrayList = arrayList;
    }

}

/*
 * Holds one notification's details as strings: its id, title, action and action description, two
 * reply flags, the creator's name, id, role alias and image URL, and three creation-time values.
 * All fields start null and the accessors store and return values unchanged, with no parsing of
 * dates or flags.
 */
package com.valdanix.schoolsapp;

public class Notification_count_data {

    private String notificationid;
    private String title ;
    private String action ;
    private String actiondescription ;
    /**
     * Kept as text rather than a boolean; the values it takes depend on the code that fills it.
     */
    private String isallowreply ;
    private String createdby ;
    private String createdbyId ;
    /**
     * createdon, createdonwithtime and createddate are three separate time strings, each set on
     * its own; nothing here keeps them in step.
     */
    private String createdon ;
    private String createdonwithtime ;
    /**
     * Like isallowreply, a string whose values come from the caller and are not checked here.
     */
    private String isreplied ;
    private String senderrolealias ;
    private String senderimageurl ;
    private String createddate ;

    public String getNotificationid() {
        return notificationid;
    }

    public void setNotificationid(String notificationid) {
        this.notificationid = notificationid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getActiondescription() {
        return actiondescription;
    }

    public void setActiondescription(String actiondescription) {
        this.actiondescription = actiondescription;
    }

    public String getIsallowreply() {
        return isallowreply;
    }

    public void setIsallowreply(String isallowreply) {
        this.isallowreply = isallowreply;
    }

    public String getCreatedby() {
        return createdby;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public String getCreatedbyId() {
        return createdbyId;
    }

    public void setCreatedbyId(String createdbyId) {
        this.createdbyId = createdbyId;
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

    public String getIsreplied() {
        return isreplied;
    }

    public void setIsreplied(String isreplied) {
        this.isreplied = isreplied;
    }

    public String getSenderrolealias() {
        return senderrolealias;
    }

    public void setSenderrolealias(String senderrolealias) {
        this.senderrolealias = senderrolealias;
    }

    public String getSenderimageurl() {
        return senderimageurl;
    }

    public void setSenderimageurl(String senderimageurl) {
        this.senderimageurl = senderimageurl;
    }

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }
}

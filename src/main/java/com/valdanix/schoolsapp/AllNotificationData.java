/*
 * Carries one notification as mutable fields that other code fills through setters and reads
 * through getters. isallowreply, isreplied and premissionreply are Strings rather than booleans,
 * so any meaning of their text is decided by callers, not here. The two boolean flags, isSection
 * and isRead, start false and change only through their setters. No method depends on another, so
 * setters may be called in any order.
 */
package com.valdanix.schoolsapp;

public class AllNotificationData {
    private String notificationid;
    /**
     * Starts false, so a new instance is not flagged until setSection(true) is called.
     */
    private boolean isSection=false;
    private String title;
    private String action;
    private String actiondescription;
    private String isallowreply;
    /**
     * createdby and createdbyId are stored independently; setting one leaves the other as it was.
     */
    private String createdby;
    private String createdbyId;
    /**
     * createdon, createdonwithtime and, further down, createddate are three separate Strings, and
     * none is derived from another here.
     */
    private String createdon;
    private String createdonwithtime;
    private String isreplied;
    private String senderrolealias;
    private String senderimageurl;
    private String premissionreply;

    public String getPremissionreply() {
        return premissionreply;
    }

    public void setPremissionreply(String premissionreply) {
        this.premissionreply = premissionreply;
    }

    /**
     * Reads isRead, which is declared below; Java lets a method use a field declared later in the
     * class.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Defaults to false; being private, it changes only through setRead.
     */
    private boolean isRead=false;

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }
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

    private String createddate;

    public String getCreateddate() {
        return createddate;
    }

    public void setCreateddate(String createddate) {
        this.createddate = createddate;
    }
}

/*
 * Holds one news or event item as String fields with paired getters and setters, plus an isSection
 * flag that starts false. Values are stored exactly as given: counts such as likecount and
 * commentcount stay text, and each date appears in several separate fields (eventfrom,
 * eventfromdb, caleventfrom and so on) that this class never derives from one another. Nothing is
 * validated or shared between instances, so setters can be called in any order and unset fields
 * read as null.
 */
package com.valdanix.schoolsapp;

public class  Allnews_eventutills {
    private String newseventid;
    private String category;
    private String createdbyuserid;
    private String createdby;
    private String title;
    private String description;
    private String createdon;
    private String createdonwithtime;
    private String eventfrom;
    private String eventto;
    private String rolealias;
    /**
     * createdondb, eventfromdb and eventtodb sit beside createdon, eventfrom and eventto, and each
     * pair must be set separately because neither setter touches the other.
     */
    private String createdondb;
    private String eventfromdb;
    private String eventtodb;
    private String imageurl;
    /**
     * likecount and commentcount are Strings, so callers must parse them to do arithmetic; nothing
     * here keeps them in step with likes and comments.
     */
    private String likecount;
    private String commentcount;
    /**
     * likes and comments are single Strings, not lists, and any structure inside them is left to
     * the code that reads them.
     */
    private String likes;
    private String comments;
    /**
     * caleventfrom is a separate value from eventfrom and eventfromdb, so setting one leaves the
     * others unchanged.
     */
    private String caleventfrom;

    /**
     * Reads isSection, which is declared a few lines below; Java lets methods use fields declared
     * later.
     */
    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    /**
     * Defaults to false; being private, it changes only through setSection.
     */
    private boolean isSection=false;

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

    public String getRolealias() {
        return rolealias;
    }

    public void setRolealias(String rolealias) {
        this.rolealias = rolealias;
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
}

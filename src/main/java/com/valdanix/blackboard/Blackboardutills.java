/*
 * Holds the fields of one blackboard list entry, which is either a post or a date section header
 * depending on its isSection flag. Blackboard_adapter reads these fields to build rows and copies
 * them into Intent extras for Blackboard_detail. Every value is stored exactly as set, with no
 * checks or parsing; the adapter and the detail screen expect createdon to hold three
 * dash-separated parts with a numeric first part.
 */
package com.valdanix.blackboard;

import java.util.ArrayList;

public class Blackboardutills {

    private String blackboardid;
    private String title;
    private String description;
    private String createdbyname;
    private String createdbyid;
    private String creatorrole;
    private String createdondb;
    private String createdon;
    private String videoembededcode;
    /**
     * Stored as text; the adapter treats only "true", compared case-insensitively, as a video
     * post.
     */
    private String isvideo;
    private String updatedon;
    private String imageurl;
    /**
     * Defaults to false, so an entry is a post row unless setSection(true) is called.
     */
    private boolean isSection = false;
    private String FileName;
    /**
     * Starts as an empty list, so the getter never returns null unless setImagesurl is given null.
     */
    ArrayList<String> imagesurl = new ArrayList<String>();


    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public ArrayList<String> getImagesurl() {
        // Returns the held list itself, so changes made by a caller change this entry's list.
        return imagesurl;
    }

    public void setImagesurl(ArrayList<String> imagesurl) {
        // Replaces the list reference; the passed list is not copied.
        this.imagesurl = imagesurl;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean isSection) {
        this.isSection = isSection;
    }

    public String getBlackboardid() {
        return blackboardid;
    }

    public void setBlackboardid(String blackboardid) {
        this.blackboardid = blackboardid;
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

    public String getCreatedbyname() {
        return createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        this.createdbyname = createdbyname;
    }

    public String getCreatedbyid() {
        return createdbyid;
    }

    public void setCreatedbyid(String createdbyid) {
        this.createdbyid = createdbyid;
    }

    public String getCreatedondb() {
        return createdondb;
    }

    public void setCreatedondb(String createdondb) {
        this.createdondb = createdondb;
    }

    public String getCreatedon() {
        return createdon;
    }

    public void setCreatedon(String createdon) {
        this.createdon = createdon;
    }

    public String getVideoembededcode() {
        return videoembededcode;
    }

    public void setVideoembededcode(String videoembededcode) {
        this.videoembededcode = videoembededcode;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getCreatorrole() {
        return creatorrole;
    }

    public void setCreatorrole(String creatorrole) {
        this.creatorrole = creatorrole;
    }

    public String getUpdatedon() {
        return updatedon;
    }

    public void setUpdatedon(String updatedon) {
        this.updatedon = updatedon;
    }

}

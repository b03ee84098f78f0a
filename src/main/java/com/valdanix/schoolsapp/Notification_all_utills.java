/*
 * Holds one response record as plain strings: the response text, the responder's id and name, two
 * forms of the response time, an image URL, an acceptance value and a status. Each getter returns
 * exactly what its setter stored, with no checks or conversion, so every field is null until set.
 */
package com.valdanix.schoolsapp;

public class Notification_all_utills {

    private String response ;
    private String responsebyid;
    private String responseby;
    private String responsedon;
    /**
     * Kept apart from responsedon; which time format each one holds is decided by the code that
     * fills them.
     */
    private String responsedondb;
    private String imageurl;
    /**
     * The setter assigns this capitalised field directly, because its parameter name differs only
     * in case.
     */
    private String IsAccepted;
    private String status;

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponsebyid() {
        return responsebyid;
    }

    public void setResponsebyid(String responsebyid) {
        this.responsebyid = responsebyid;
    }

    public String getResponseby() {
        return responseby;
    }

    public void setResponseby(String responseby) {
        this.responseby = responseby;
    }

    public String getResponsedon() {
        return responsedon;
    }

    public void setResponsedon(String responsedon) {
        this.responsedon = responsedon;
    }

    public String getResponsedondb() {
        return responsedondb;
    }

    public void setResponsedondb(String responsedondb) {
        this.responsedondb = responsedondb;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getIsAccepted() {
        return IsAccepted;
    }

    public void setIsAccepted(String isAccepted) {
        IsAccepted = isAccepted;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

/*
 * Holds one like record as private String fields, each with a plain getter and setter. Nothing is
 * computed, checked or converted, so a getter returns whatever its setter last stored, or null if
 * the setter was never called. The fields are independent, so any order of setter calls gives the
 * same object.
 */
package com.valdanix.schoolsapp;

public class AllLikesUtils {
    private String likeid;
    private String likedbyname;
    private String likedbyid;
    /**
     * likedon and likedondb are separate values that this class never derives from each other, so
     * both must be set by callers that read both.
     */
    private String likedon;
    private String likedondb;
    private String userimageurl;
    private String branchid;

    public String getLikeid() {
        return likeid;
    }

    public void setLikeid(String likeid) {
        this.likeid = likeid;
    }

    public String getLikedbyname() {
        return likedbyname;
    }

    public void setLikedbyname(String likedbyname) {
        this.likedbyname = likedbyname;
    }

    public String getLikedbyid() {
        return likedbyid;
    }

    public void setLikedbyid(String likedbyid) {
        this.likedbyid = likedbyid;
    }

    public String getLikedondb() {
        return likedondb;
    }

    public void setLikedondb(String likedondb) {
        this.likedondb = likedondb;
    }

    public String getLikedon() {
        return likedon;
    }

    public void setLikedon(String likedon) {
        this.likedon = likedon;
    }

    public String getUserimageurl() {
        return userimageurl;
    }

    public void setUserimageurl(String userimageurl) {
        this.userimageurl = userimageurl;
    }

    public String getBranchid() {
        return branchid;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }

    private String rolename;

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
}

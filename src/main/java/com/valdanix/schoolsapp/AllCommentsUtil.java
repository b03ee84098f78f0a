/*
 * Holds one comment record as plain String fields, each with a getter and a setter, so other code
 * can fill it and read it back. No method validates, parses or combines values: each setter stores
 * exactly what it is given, null included, and each getter returns it unchanged. Fields start null
 * until set, and the calls need no particular order.
 */
package com.valdanix.schoolsapp;

public class AllCommentsUtil {
    private String commentid;
    private String commentedbyname;
    private String commentedbyid;
    /**
     * commentedon and commentedondb are two separate Strings with no conversion between them here,
     * so setting one never updates the other.
     */
    private String commentedon;
    private String commentedondb;
    private String commenttext;
    private String userimageurl;
    private String branchid;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getCommentedbyname() {
        return commentedbyname;
    }

    public void setCommentedbyname(String commentedbyname) {
        this.commentedbyname = commentedbyname;
    }

    public String getCommentedbyid() {
        return commentedbyid;
    }

    public void setCommentedbyid(String commentedbyid) {
        this.commentedbyid = commentedbyid;
    }

    public String getCommentedondb() {
        return commentedondb;
    }

    public void setCommentedondb(String commentedondb) {
        this.commentedondb = commentedondb;
    }

    public String getCommentedon() {
        return commentedon;
    }

    public void setCommentedon(String commentedon) {
        this.commentedon = commentedon;
    }

    public String getCommenttext() {
        return commenttext;
    }

    public void setCommenttext(String commenttext) {
        this.commenttext = commenttext;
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

    /**
     * Declared after the other accessors but behaves like them: it starts null and, being private,
     * changes only through setRolename.
     */
    private String rolename;

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }
}

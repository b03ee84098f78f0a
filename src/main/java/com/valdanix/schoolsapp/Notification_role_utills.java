/*
 * Holds one role option as strings: main role id and name, role alias id and name, branch id and a
 * selection flag. Accessors store and return values unchanged, so each field is null until set.
 */
package com.valdanix.schoolsapp;

public class Notification_role_utills {

    private String mainroleid;
    private String rolealiasid;
    private String mainrolename ;
    private String rolealiasname ;
    private String branchid ;
    /**
     * A string flag rather than a boolean; its values are decided by the code that sets it.
     */
    private String isSelect;


    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getMainroleid() {
        return mainroleid;
    }

    public void setMainroleid(String mainroleid) {
        this.mainroleid = mainroleid;
    }

    public String getRolealiasid() {
        return rolealiasid;
    }

    public void setRolealiasid(String rolealiasid) {
        this.rolealiasid = rolealiasid;
    }

    public String getMainrolename() {
        return mainrolename;
    }

    public void setMainrolename(String mainrolename) {
        this.mainrolename = mainrolename;
    }

    public String getRolealiasname() {
        return rolealiasname;
    }

    public void setRolealiasname(String rolealiasname) {
        this.rolealiasname = rolealiasname;
    }

    public String getBranchid() {
        return branchid;
    }

    public void setBranchid(String branchid) {
        this.branchid = branchid;
    }
}

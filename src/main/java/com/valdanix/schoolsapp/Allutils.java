/*
 * Holds leave-related String fields (student, class, dates, status, approver) with getters and
 * setters, plus two boolean flags, isSection and isSelect, and a static comparator. leaveid starts
 * as "0" while the other Strings start null. sortByDate orders these objects by parsing appliedon
 * as an integer, largest first, so appliedon must hold integer text in every object the comparator
 * sees. The field accessors are independent and need no call order.
 */
package com.valdanix.schoolsapp;

import java.util.Comparator;

public class Allutils{
    private String studentname;
    private String imageurl;
    private String leavereason;
    /**
     * appliedon is the field sortByDate parses as an int; appliedondb is separate, and the
     * comparator does not read it.
     */
    private String appliedon;
    private String appliedondb;
    private String leavestatus;
    private String todatedb;
    private String todate;
    private String fromdatedb;
    private String fromdate;
    private String leavetype;
    private String classname;
    private String classsectionid;
    private String studentid;
    /**
     * Starts as "0" rather than null, so getLeaveid returns "0" on an instance whose setter was
     * never called.
     */
    private String leaveid="0";
    private String rollnumber;
    private String rolename;

    /**
     * Stored as a plain String; nothing in this class reads or interprets it.
     */
    private String section_condition;

    public String getSenderrolealias() {
        return senderrolealias;
    }

    public void setSenderrolealias(String senderrolealias) {
        this.senderrolealias = senderrolealias;
    }

    private String senderrolealias;

    public String getApprovedrejectedby() {
        return approvedrejectedby;
    }

    public void setApprovedrejectedby(String approvedrejectedby) {
        this.approvedrejectedby = approvedrejectedby;
    }

    public String getApprovedrejectbyid() {
        return approvedrejectbyid;
    }

    public void setApprovedrejectbyid(String approvedrejectbyid) {
        this.approvedrejectbyid = approvedrejectbyid;
    }

    /**
     * The approver name and id are stored independently, so setting one does not set the other.
     */
    private String approvedrejectedby;
    private String approvedrejectbyid;

    public String getSection_condition() {
        return section_condition;
    }

    public void setSection_condition(String section_condition) {
        this.section_condition = section_condition;
    }

    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Package-private, unlike the other fields, so same-package code can set these directly
     * without the setters. Both start false.
     */
    boolean isSection=false;
    boolean isSelect=false;

    public String getLeaveid() {
        return leaveid;
    }

    public void setLeaveid(String leaveid) {
        this.leaveid = leaveid;
    }

    public String getStudentid() {
        return studentid;
    }

    public void setStudentid(String studentid) {
        this.studentid = studentid;
    }

    public String getStudentname() {
        return studentname;
    }

    public void setStudentname(String studentname) {
        this.studentname = studentname;
    }

    public String getClasssectionid() {
        return classsectionid;
    }

    public void setClasssectionid(String classsectionid) {
        this.classsectionid = classsectionid;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getLeavetype() {
        return leavetype;
    }

    public void setLeavetype(String leavetype) {
        this.leavetype = leavetype;
    }

    public String getFromdatedb() {
        return fromdatedb;
    }

    public void setFromdatedb(String fromdatedb) {
        this.fromdatedb = fromdatedb;
    }

    public String getFromdate() {
        return fromdate;
    }

    public void setFromdate(String fromdate) {
        this.fromdate = fromdate;
    }

    public String getTodatedb() {
        return todatedb;
    }

    public void setTodatedb(String todatedb) {
        this.todatedb = todatedb;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getLeavestatus() {
        return leavestatus;
    }

    public void setLeavestatus(String leavestatus) {
        this.leavestatus = leavestatus;
    }

    public String getAppliedondb() {
        return appliedondb;
    }

    public void setAppliedondb(String appliedondb) {
        this.appliedondb = appliedondb;
    }

    public String getAppliedon() {
        return appliedon;
    }

    public void setAppliedon(String appliedon) {
        this.appliedon = appliedon;
    }

    public String getLeavereason() {
        return leavereason;
    }

    public void setLeavereason(String leavereason) {
        this.leavereason = leavereason;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getRollnumber() {
        return rollnumber;
    }

    public void setRollnumber(String rollnumber) {
        this.rollnumber = rollnumber;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }


    /**
     * Shared static comparator for sorting lists of Allutils, for example with
     * list.sort(Allutils.sortByDate). It depends only on the appliedon values of the two objects
     * being compared.
     */
    public static Comparator<Allutils> sortByDate = new Comparator<Allutils>() {

        // Returns second minus first: for appliedon values "5" and "9" it returns 9 - 5 = 4. That
        // positive result places s1 after s2, so larger values come first.
        @Override
        public int compare(Allutils s1, Allutils s2) {

            // Integer.parseInt throws NumberFormatException if appliedon is null, empty or not a
            // plain decimal integer, so one such object makes the exception propagate out of the
            // sort call.
            int rollnumber1 = Integer.parseInt(s1.getAppliedon());
            int rollnumber2 = Integer.parseInt(s2.getAppliedon());

/*For descending order*/
            return rollnumber2 - rollnumber1;
        }
    };

}

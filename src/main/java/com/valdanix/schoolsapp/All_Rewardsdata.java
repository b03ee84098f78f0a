/*
 * Holds one record of String fields covering roll number, class section, parents, guardian,
 * transport and staff details, plus a list of Get_Reward_Listdata entries. Every String field
 * starts null and is changed only by its own setter, which stores the value unchecked; getters
 * return it unchanged. The list is the only field with an initial value, an empty ArrayList, so
 * reading it before any set gives an empty list rather than null. Callers fill the object in any
 * order, then read the fields and the list.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class All_Rewardsdata {
    /**
     * Roll number is a String, so any text is kept as given and no numeric parsing or ordering
     * happens in this class.
     */
    private String rollnumber;
    private String classsection;
    private String gender;
    private String dob;
    private String currentaddress;
    private String permanentaddress;
    private String housename;
    private String emailid;
    /**
     * usercontactno, fathercontactno, mothercontactno, guardiancontactno and emergencycontactno
     * are all Strings, so leading zeros or plus signs are kept as given and no format is enforced.
     */
    private String usercontactno;
    /**
     * medicalhistory and additionalinfo are free text with no length limit or check imposed here.
     */
    private String medicalhistory;
    private String imageurl;
    private String rolename;
    private String userdisplayname;
    private String admissionno;
    /**
     * admissiondate, dob and dateofjoining are kept as text with no parsing, so their format is
     * whatever the setter received.
     */
    private String admissiondate;
    private String fathername;
    private String fatheroccupation;
    private String fathercontactno;
    private String mothername;
    private String motheroccupation;
    private String mothercontactno;
    private String guardianname;
    private String guardiancontactno;
    private String siblingname;
    private String emergencycontactno;
    private String additionalinfo;
    private String modeoftransport;
    private String meritalstatus;
    private String dateofjoining;
    private String detailofchildren;
    /**
     * teachertype, meritalstatus, detailofchildren and dateofjoining sit alongside the student
     * fields in the same object; nothing here requires any of them to be set.
     */
    private String teachertype;
    /**
     * The accessors are not in field order, but each getter and setter still touches only its own
     * field.
     */
    public String getHousename() {
        return housename;
    }

    public void setHousename(String housename) {
        this.housename = housename;
    }

    public String getModeoftransport() {
        return modeoftransport;
    }

    public void setModeoftransport(String modeoftransport) {
        this.modeoftransport = modeoftransport;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getUserdisplayname() {
        return userdisplayname;
    }

    public void setUserdisplayname(String userdisplayname) {
        this.userdisplayname = userdisplayname;
    }





    /**
     * Returns the String as stored, so values must be parsed or compared as text at the call site.
     */
    public String getRollnumber() {
        return rollnumber;
    }

    public void setRollnumber(String rollnumber) {
        this.rollnumber = rollnumber;
    }

    public String getClasssection() {
        return classsection;
    }

    public void setClasssection(String classsection) {
        this.classsection = classsection;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCurrentaddress() {
        return currentaddress;
    }

    public void setCurrentaddress(String currentaddress) {
        this.currentaddress = currentaddress;
    }

    public String getPermanentaddress() {
        return permanentaddress;
    }

    public void setPermanentaddress(String permanentaddress) {
        this.permanentaddress = permanentaddress;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getUsercontactno() {
        return usercontactno;
    }

    public void setUsercontactno(String usercontactno) {
        this.usercontactno = usercontactno;
    }

    public String getMedicalhistory() {
        return medicalhistory;
    }

    public void setMedicalhistory(String medicalhistory) {
        this.medicalhistory = medicalhistory;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getAdmissionno() {
        return admissionno;
    }

    public void setAdmissionno(String admissionno) {
        this.admissionno = admissionno;
    }

    public String getAdmissiondate() {
        return admissiondate;
    }

    public void setAdmissiondate(String admissiondate) {
        this.admissiondate = admissiondate;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getFatheroccupation() {
        return fatheroccupation;
    }

    public void setFatheroccupation(String fatheroccupation) {
        this.fatheroccupation = fatheroccupation;
    }

    public String getFathercontactno() {
        return fathercontactno;
    }

    public void setFathercontactno(String fathercontactno) {
        this.fathercontactno = fathercontactno;
    }

    public String getMothername() {
        return mothername;
    }

    public void setMothername(String mothername) {
        this.mothername = mothername;
    }

    public String getMotheroccupation() {
        return motheroccupation;
    }

    public void setMotheroccupation(String motheroccupation) {
        this.motheroccupation = motheroccupation;
    }

    public String getMothercontactno() {
        return mothercontactno;
    }

    public void setMothercontactno(String mothercontactno) {
        this.mothercontactno = mothercontactno;
    }

    public String getGuardianname() {
        return guardianname;
    }

    public void setGuardianname(String guardianname) {
        this.guardianname = guardianname;
    }

    public String getGuardiancontactno() {
        return guardiancontactno;
    }

    public void setGuardiancontactno(String guardiancontactno) {
        this.guardiancontactno = guardiancontactno;
    }

    public String getSiblingname() {
        return siblingname;
    }

    public void setSiblingname(String siblingname) {
        this.siblingname = siblingname;
    }

    public String getEmergencycontactno() {
        return emergencycontactno;
    }

    public void setEmergencycontactno(String emergencycontactno) {
        this.emergencycontactno = emergencycontactno;
    }

    public String getAdditionalinfo() {
        return additionalinfo;
    }

    public void setAdditionalinfo(String additionalinfo) {
        this.additionalinfo = additionalinfo;
    }

    public String getMeritalstatus() {
        return meritalstatus;
    }

    public void setMeritalstatus(String meritalstatus) {
        this.meritalstatus = meritalstatus;
    }

    /**
     * Declared apart from the other fields but behaves the same: it stays null until setLoginname
     * is called.
     */
    private String loginname;

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getDateofjoining() {
        return dateofjoining;
    }

    public void setDateofjoining(String dateofjoining) {
        this.dateofjoining = dateofjoining;
    }

    public String getDetailofchildren() {
        return detailofchildren;
    }

    public void setDetailofchildren(String detailofchildren) {
        this.detailofchildren = detailofchildren;
    }

    public String getTeachertype() {
        return teachertype;
    }

    public void setTeachertype(String teachertype) {
        this.teachertype = teachertype;
    }

    /**
     * Package-private and initialised to an empty ArrayList, so same-package code can read or add
     * to it directly as well as through the accessors below. Each new instance gets its own list.
     */
    ArrayList<Get_Reward_Listdata> get_Reward_Listdatas=new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's list.
     */
    public ArrayList<Get_Reward_Listdata> getGet_Reward_Listdatas() {
        return get_Reward_Listdatas;
    }

    /**
     * Replaces the reference with the given list without copying it, so later changes to the
     * caller's list show up here; passing null makes the getter return null afterwards.
     */
    public void setGet_Reward_Listdatas(ArrayList<Get_Reward_Listdata> get_Reward_Listdatas) {
        this.get_Reward_Listdatas = get_Reward_Listdatas;
    }
}

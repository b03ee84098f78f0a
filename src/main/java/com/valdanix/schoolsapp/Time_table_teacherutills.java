/*
 * Mutable holder for one class-section identifier plus a list of day entries and a list of teacher
 * period entries.
 */
package com.valdanix.schoolsapp;

import java.util.ArrayList;

public class Time_table_teacherutills {
    private String ClassSectionId;
    /**
     * Both lists start empty, so their getters return null only after a setter is given null;
     * getters return the live list, not a copy, so callers' edits change this object.
     */
    private ArrayList<DaysUtils_Teacher> days = new ArrayList<>();
    /**
     * Package-private, so same-package code can read or replace it without the setter.
     */
    ArrayList<Teacher_periodutills> teacher_periodutills = new ArrayList<>();

    public String getClassSectionId() {
        return ClassSectionId;
    }

    public void setClassSectionId(String classSectionId) {
        ClassSectionId = classSectionId;
    }

    public ArrayList<DaysUtils_Teacher> getDays() {
        return days;
    }

    public void setDays(ArrayList<DaysUtils_Teacher> days) {
        this.days = days;
    }

    public ArrayList<Teacher_periodutills> getTeacher_periodutills() {
        return teacher_periodutills;
    }

    public void setTeacher_periodutills(ArrayList<Teacher_periodutills> teacher_periodutills) {
        this.teacher_periodutills = teacher_periodutills;
    }
}

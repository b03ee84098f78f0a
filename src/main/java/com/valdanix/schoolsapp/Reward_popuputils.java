/*
 * Holds one reward entry as strings, filled from the list Webservices.Parsereward_popup returns.
 * Reward_popup reads the title, assigner, role name, icon path, assigned-on date and student
 * reward id from it.
 */
package com.valdanix.schoolsapp;

public class Reward_popuputils {
	
/**
 * Sent back as studentrewardid when Reward_popup marks the reward as seen.
 */
private String StudentRewardId;
private String RewardTitle;
/**
 * Reward_popup inserts _fullres_m before the last extension of this path to get the URL it
 * downloads. An empty value means no download happens.
 */
private String RewardIconPath;
private String IconName;
private String FullRessRewardIconPath;
private String RewardNote;
private String AssignedBy;
private String AssignedByUserId;
private String AssignedOnDb;
/**
 * Reward_popup splits this on '-' and needs three parts, with a month number from 1 to 12 in the
 * middle.
 */
private String AssignedOn;
private String AssignedByRoleName;
public String getStudentRewardId() {
	return StudentRewardId;
}
public void setStudentRewardId(String studentRewardId) {
	StudentRewardId = studentRewardId;
}
public String getRewardTitle() {
	return RewardTitle;
}
public void setRewardTitle(String rewardTitle) {
	RewardTitle = rewardTitle;
}
public String getRewardIconPath() {
	return RewardIconPath;
}
public void setRewardIconPath(String rewardIconPath) {
	RewardIconPath = rewardIconPath;
}
public String getIconName() {
	return IconName;
}
public void setIconName(String iconName) {
	IconName = iconName;
}
public String getFullRessRewardIconPath() {
	return FullRessRewardIconPath;
}
public void setFullRessRewardIconPath(String fullRessRewardIconPath) {
	FullRessRewardIconPath = fullRessRewardIconPath;
}
public String getRewardNote() {
	return RewardNote;
}
public void setRewardNote(String rewardNote) {
	RewardNote = rewardNote;
}
public String getAssignedBy() {
	return AssignedBy;
}
public void setAssignedBy(String assignedBy) {
	AssignedBy = assignedBy;
}
public String getAssignedByUserId() {
	return AssignedByUserId;
}
public void setAssignedByUserId(String assignedByUserId) {
	AssignedByUserId = assignedByUserId;
}
public String getAssignedOnDb() {
	return AssignedOnDb;
}
public void setAssignedOnDb(String assignedOnDb) {
	AssignedOnDb = assignedOnDb;
}
public String getAssignedOn() {
	return AssignedOn;
}
public void setAssignedOn(String assignedOn) {
	AssignedOn = assignedOn;
}
public String getAssignedByRoleName() {
	return AssignedByRoleName;
}
public void setAssignedByRoleName(String assignedByRoleName) {
	AssignedByRoleName = assignedByRoleName;
}

}

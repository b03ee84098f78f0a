/*
 * Plain holder for one student reward row, with getters and setters only and no checks, so every
 * field stays null until its setter is called.
 */
package com.valdanix.schoolsapp;

public class Get_Reward_Listdata {

	/**
	 * The setters store values exactly as given; callers own any parsing or formatting of the
	 * date, note and URL strings.
	 */
	private String StudentRewardId;
	private String IconName;
	private String RewardTitle;
	private String rewardnote;
	private String assignedby;
	private String assignedondb;
	private String assignedon;

	private String rewardurl;

	public String getRewardnote() {
		return rewardnote;
	}

	public void setRewardnote(String rewardnote) {
		this.rewardnote = rewardnote;
	}

	public String getStudentRewardId() {
		return StudentRewardId;
	}

	public void setStudentRewardId(String studentRewardId) {
		StudentRewardId = studentRewardId;
	}

	public String getIconName() {
		return IconName;
	}

	public void setIconName(String iconName) {
		IconName = iconName;
	}

	public String getRewardTitle() {
		return RewardTitle;
	}

	public void setRewardTitle(String rewardTitle) {
		RewardTitle = rewardTitle;
	}

	public String getAssignedby() {
		return assignedby;
	}

	public void setAssignedby(String assignedby) {
		this.assignedby = assignedby;
	}

	public String getAssignedondb() {
		return assignedondb;
	}

	public void setAssignedondb(String assignedondb) {
		this.assignedondb = assignedondb;
	}

	public String getAssignedon() {
		return assignedon;
	}

	public void setAssignedon(String assignedon) {
		this.assignedon = assignedon;
	}

	public String getRewardurl() {
		return rewardurl;
	}

	public void setRewardurl(String rewardurl) {
		this.rewardurl = rewardurl;
	}
	
	
}

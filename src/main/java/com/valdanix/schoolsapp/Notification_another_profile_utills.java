/*
 * Holds one profile as ten strings: a selection mark, a branch, the parts of a name, an image URL,
 * a user id, a role alias id and a user name. Values go in through setters, and only the selection
 * mark, display name, image URL and user id are read back.
 */
package com.valdanix.schoolsapp;

public class Notification_another_profile_utills {

	/**
	 * A String rather than a boolean, so the selection mark is stored and returned as whatever
	 * text was last set, and is null until then.
	 */
	private String isSelect;
	private String branchId;
	private String displayUserName;
	private String firstName;
	private String imageurl;
	private String lastName;
	private String middleName;
	private String userId;
	private String roleAliasId;
	private String userName;

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getDisplayUserName() {
		return displayUserName;
	}

	public void setDisplayUserName(String displayUserName) {
		this.displayUserName = displayUserName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setRoleAliasId(String roleAliasId) {
		this.roleAliasId = roleAliasId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}

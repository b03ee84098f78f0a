/*
 * Holds three strings: a leave-request value, a leave-history value and a user name. The
 * constructor sets all three together, and each getter and setter reads or replaces one field on
 * its own.
 */
package com.valdanix.schooldatabase;

public class LeaveData {
	
	
	
	
	String LeaveRequest;
	
	public String getLeaveRequest() {
		return LeaveRequest;
	}
	public void setLeaveRequest(String leaveRequest) {
		LeaveRequest = leaveRequest;
	}
	public String getLeaveHistory() {
		return LeaveHistory;
	}
	public void setLeaveHistory(String leaveHistory) {
		LeaveHistory = leaveHistory;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	String LeaveHistory;
	String UserName;
	
	public LeaveData(String leaveRequest,String leaveHistory,String userName) {
		this.LeaveRequest=leaveRequest;
		this.LeaveHistory=leaveHistory;
		this.UserName=userName;
	}

}

/*
 * Holds a username, a password and a dashboard value. The fields are static, so every instance
 * shares one set, and the latest constructor or setter call on any instance decides what all the
 * getters return.
 */
package com.valdanix.schooldatabase;

public class Databasedata {
	private static String username;
	private static String password;
	private static String dashboard;

	public Databasedata(String username, String password, String dashboard) {
		this.username = username;
		this.password = password;

		this.dashboard=dashboard;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

	public String getDashboard() {
		return dashboard;
	}
	public void setDashboard(String dashboard) {
		this.dashboard = dashboard;
	}
	
	


}

/*
 * Holds the two string values of a push-notification resend result, a success value and a message,
 * through plain getters and setters that do no checking or conversion.
 */
package com.valdanix.schoolsapp;

public class Resend_notification_utills {

	private String PushNotificationSuccess;
	private String PushNotificationMessage;
	
	public String getPushNotificationSuccess() {
		return PushNotificationSuccess;
	}
	public void setPushNotificationSuccess(String pushNotificationSuccess) {
		PushNotificationSuccess = pushNotificationSuccess;
	}
	
	public String getPushNotificationMessage() {
		return PushNotificationMessage;
	}
	public void setPushNotificationMessage(String pushNotificationMessage) {
		PushNotificationMessage = pushNotificationMessage;
	}
	
	
}

/*
 * Holds a leave type and its description, and lets Android carry them between components in a
 * Parcel. writeToParcel writes leavetype and then description, and CREATOR rebuilds an instance
 * through the Parcel constructor, which reads them back in that order.
 */
package com.valdanix.schoolsapp;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveTypeUtils implements Parcelable {

	private String leavetype;
	private String description;

	public String getLeavetype() {
		return leavetype;
	}

	public void setLeavetype(String leavetype) {
		this.leavetype = leavetype;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public static Parcelable.Creator<LeaveTypeUtils> CREATOR = new Parcelable.Creator<LeaveTypeUtils>() {
		public LeaveTypeUtils createFromParcel(Parcel source) {
			return new LeaveTypeUtils(source);
		}

		public LeaveTypeUtils[] newArray(int size) {
			return new LeaveTypeUtils[size];
		}
	};

	public LeaveTypeUtils() {

	}

	/**
	 * Must read in the same order that writeToParcel writes; swapping either side would swap the
	 * two values on arrival.
	 */
	public LeaveTypeUtils(Parcel source) {
		leavetype = source.readString();
		description = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(leavetype);
		dest.writeString(description);
	}
}

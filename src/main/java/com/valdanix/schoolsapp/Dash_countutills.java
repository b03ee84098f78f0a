/*
 * A module name paired with its badge count, both text, which can be written to and read from a
 * Parcel.
 */
package com.valdanix.schoolsapp;

import android.os.Parcel;
import android.os.Parcelable;

public class Dash_countutills implements Parcelable {

	private String module;
	private String badgecount;

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getBadgecount() {
		return badgecount;
	}

	public void setBadgecount(String badgecount) {
		this.badgecount = badgecount;
	}

	/**
	 * Rebuilds each object through the Parcel constructor.
	 */
	public static Parcelable.Creator<Dash_countutills> CREATOR = new Parcelable.Creator<Dash_countutills>() {
		public Dash_countutills createFromParcel(Parcel source) {
			return new Dash_countutills(source);
		}

		public Dash_countutills[] newArray(int size) {
			return new Dash_countutills[size];
		}
	};

	public Dash_countutills() {

	}

	/**
	 * Reads module and then badgecount, the order writeToParcel writes them; reading in another
	 * order would swap the two values.
	 */
	public Dash_countutills(Parcel source) {
		module = source.readString();
		badgecount = source.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are held, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(module);
		dest.writeString(badgecount);
	}
}

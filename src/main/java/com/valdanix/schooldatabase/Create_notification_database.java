package com.valdanix.schooldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores user ids in a single-column table; duplicates are allowed because the column has no key.
 */
public class Create_notification_database {

	private String DB_NAME = "Create_notification_database";
	private String TABLE_NAME = "Create_notification";
	private SQLiteDatabase database;
	private Helper helper;
	private Context context;
	private static Create_notification_database create_notification_database = null;

	/**
	 * Initialization for Database
	 * 
	 * @param context
	 */
	public Create_notification_database(Context context) {
		this.helper = new Helper(context);
		this.database = this.helper.getWritableDatabase();
		this.context = context;
	}

	/**
	 * Returns the stored instance, or a new one when none is stored
	 * 
	 * @param mContext
	 * @return
	 */
	public static Create_notification_database getSingalton(Context mContext) {
		// The first call builds and stores the instance; later calls reuse it.
		if (create_notification_database == null) {
			create_notification_database = new Create_notification_database(
					mContext);
		}
		return create_notification_database;
	}

	public void addUserID(String userID) {
		ContentValues content = new ContentValues();
		content.put("Userid", userID);
		database.insert(TABLE_NAME, null, content);
	}

	public ArrayList<String> getAllUserID() {
		ArrayList<String> students = new ArrayList<String>();
		Cursor cursor = database.query(TABLE_NAME, new String[] { "Userid" },
				null, null, null, null, null);
		// An empty result is caught by the count check, so an empty list is returned without
		// reading the cursor.
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (!cursor.isAfterLast()) {
				students.add(cursor.getString(cursor.getColumnIndex("Userid")));
				cursor.moveToNext();
			}
			return students;
		}
		return students;
	}

	/**
	 * Delete the rows with the given user id
	 * 
	 * @param userID
	 */
	public void deleteUserID(String userID) {
		// Removes every row holding this id, since duplicates may exist.
		database.delete(TABLE_NAME, "Userid = ?",
				new String[] { String.valueOf(userID) });
	}

	public void deleteCreate_notificationTable() {
		// Clears all rows but keeps the table.
		database.execSQL("delete from " + TABLE_NAME);
	}

	/**
	 * Creates the notification table when the database is first created
	 * 
	 */
	class Helper extends SQLiteOpenHelper {

		public Helper(Context contex) {
			// Version 1 with an empty onUpgrade; raising the version will not change the schema.
			super(contex, DB_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String studentquery;
			try {
				studentquery = "Create Table " + TABLE_NAME
						+ " ( Userid TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException exception) {
				exception.printStackTrace();
			}

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}

	}
}

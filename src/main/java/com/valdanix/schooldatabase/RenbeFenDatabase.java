/*
 * Keeps the app's local SQLite copy of login rows, leave requests and leave histories, circulars
 * and calendar entries, all behind one shared instance. getSingalton builds that instance once,
 * and its constructor opens a writable database through the inner Helper. Helper creates the
 * tables on first open and runs onUpgrade when the stored schema version is below 3. Each insert
 * method turns model objects into ContentValues and appends one row per object; each get method
 * runs a query, walks the cursor from first to last row and copies the columns into new model
 * objects. No table has a key, so rows only leave through the delete methods, and since every
 * column is TEXT, flags come back as text that the readers decode.
 */
package com.valdanix.schooldatabase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valdanix.schoolsapp.AllCalenderData;
import com.valdanix.schoolsapp.AllCircularData;
import com.valdanix.schoolsapp.Allutils;

import java.util.ArrayList;

public class RenbeFenDatabase {

	/**
	 * Database file name handed to SQLiteOpenHelper; changing it makes the app open a separate,
	 * empty database under the new name.
	 */
	private String DB_NAME = "RenbeFenDB";
	/**
	 * Holds login rows with Username, Password and Dashboard columns, all TEXT.
	 */
	private String TABLE_NAME = "RenbeFenTable";
	/**
	 * The four leave tables (request, history, student history, parent history) share one
	 * 17-column layout, so the same insert and read mapping is repeated for each of them.
	 */
	private String LEAVEREQUEST = "LeaveRequestTable";
	private String LEAVEHISTORY = "LeaveHistoryTable";
	private String LEAVESTUDENTHISTORY = "LeaveStudentHistoryTable";
	private String LEAVEPARENTHISTORY = "LeaveParentHistoryTable";
	/**
	 * Holidays and events live together in this table, told apart by the isHoliday and isEvent
	 * columns, and each row belongs to one student through its studentid column.
	 */
	private String CALENDAR = "CalendarTable";
	private String CIRCULAR = "CircularTable";
	private String NEWS_EVENTS="NewsTable";
	private String NEWS_EVENTS_HEART="News_Heart_Table";

	private String ATTENDENCE = "AttendenceTable";

	/**
	 * Owns the open connection; database below is the writable handle taken from it once in the
	 * constructor and reused by every method, so no method here reopens it.
	 */
	private Helper helper;
	private SQLiteDatabase database;
	private Context context;
	/**
	 * The one shared instance, created lazily by getSingalton.
	 */
	private static RenbeFenDatabase renbeFenDatabase = null;

	/**
	 * Private so instances only come from getSingalton. getWritableDatabase opens or creates the
	 * file and, on first creation or a version change, runs Helper.onCreate or onUpgrade before
	 * returning, so this constructor does disk work on the calling thread.
	 */
	private RenbeFenDatabase(Context mContext) {
		helper = new Helper(mContext);
		database = helper.getWritableDatabase();
		this.context = mContext;
	}

	/**
	 * Returns the shared instance, building it on the first call. Only the context of that first
	 * call is used; contexts passed on later calls are ignored because the existing object is
	 * returned as is.
	 */
	public static RenbeFenDatabase getSingalton(Context mContext) {
		if (renbeFenDatabase == null) {
			renbeFenDatabase = new RenbeFenDatabase(mContext);
			return renbeFenDatabase;
		} else {
			return renbeFenDatabase;
		}
	}

	/*
	 * Creating Database
	 */
	class Helper extends SQLiteOpenHelper {

		/**
		 * Helper is an inner, non-static class so it can read the outer table-name fields; those
		 * field initializers run before the outer constructor body, so DB_NAME is already set
		 * here. Version 3 is the schema version: a missing database gets onCreate, one stored with
		 * a lower version gets onUpgrade, and null selects the default cursor factory.
		 */
		public Helper(Context context) {
			super(context, DB_NAME, null, 3);

		}

		/**
		 * Runs once when the database file is first created. Each table gets its own try block, so
		 * a failure creating one table is printed and skipped while the remaining tables are still
		 * created.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Login table with no uniqueness rule, so inserting the same username twice keeps both
			// rows.
			try {
				String studentquery = "Create Table " + TABLE_NAME
						+ " ( Username TEXT , Password TEXT , Dashboard TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Current leave requests; fromdate, todate and appliedon each have a db-suffixed twin
			// column, and both forms are stored exactly as the model gives them.
			try {
				String studentquery = "Create Table " + LEAVEREQUEST
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Same column layout as the request table, so one Allutils mapping serves both.
			try {
				String studentquery = "Create Table " + LEAVEHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Per-student leave history, read back filtered on studentid.
			try {
				String studentquery = "Create Table " + LEAVESTUDENTHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// Parent-side leave history with the same layout, also filtered on studentid when
			// read.
			try {
				String studentquery = "Create Table " + LEAVEPARENTHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			// isSection is a TEXT column, so whatever insertCircular writes is stored as text and
			// decoded again in getCirculardata.
			try {
				String studentquery = "Create Table "
						+ CIRCULAR
						+ " (circularid TEXT, circularno TEXT, circulartitle TEXT,"
						+ " circularmessage TEXT, createdby TEXT, createdon TEXT,"
						+ " createdonwithtime TEXT, senderrolealias TEXT, isSection TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// studentid here is filled from the argument of insertCalendar rather than from the
			// model, and onclicked is the per-event flag that updateCalendar rewrites.
			try {
				String studentquery = "Create Table " + CALENDAR
						+ " (holidayid TEXT, holidayname TEXT, isHoliday TEXT, isEvent TEXT,newseventid TEXT, category TEXT,"
						+ " createdbyuserid TEXT, createdby TEXT, title TEXT, description TEXT, createdon TEXT,"
						+ " createdonwithtime TEXT, eventfrom TEXT, caleventfrom TEXT,eventto TEXT, createdondb TEXT,"
						+ " eventfromdb TEXT, eventtodb TEXT, imageurl TEXT, likecount TEXT,"
						+ " commentcount TEXT, likes TEXT, comments TEXT, calenderdate TEXT, studentid TEXT , onclicked TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Runs when an existing database has a version below 3. It issues the same CREATE TABLE
		 * statements as onCreate for every table except the login table; SQLite raises an error
		 * for a table that already exists, the catch prints it, and that table keeps its rows, so
		 * only tables missing from the older file are added.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			try {
				String studentquery = "Create Table " + LEAVEREQUEST
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				String studentquery = "Create Table " + LEAVEHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				String studentquery = "Create Table " + LEAVESTUDENTHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				String studentquery = "Create Table " + LEAVEPARENTHISTORY
						+ " (leaveid TEXT, studentid TEXT,studentname TEXT , classsectionid TEXT,"
						+ "classname TEXT,leavetype TEXT , fromdatedb TEXT, fromdate TEXT,"
						+ "todatedb TEXT , todate TEXT, leavestatus TEXT,appliedondb TEXT , appliedon TEXT,"
						+ " leavereason TEXT,image TEXT,rollnumber TEXT , rolename TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				String studentquery = "Create Table "
						+ CIRCULAR
						+ " (circularid TEXT, circularno TEXT, circulartitle TEXT,"
						+ " circularmessage TEXT, createdby TEXT, createdon TEXT,"
						+ " createdonwithtime TEXT, senderrolealias TEXT, isSection TEXT);";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

			try {
				String studentquery = "Create Table " + CALENDAR
						+ " (holidayid TEXT, holidayname TEXT, isHoliday TEXT, isEvent TEXT,newseventid TEXT, category TEXT,"
						+ " createdbyuserid TEXT, createdby TEXT, title TEXT, description TEXT, createdon TEXT,"
						+ " createdonwithtime TEXT, eventfrom TEXT, caleventfrom TEXT,eventto TEXT, createdondb TEXT,"
						+ " eventfromdb TEXT, eventtodb TEXT, imageurl TEXT, likecount TEXT,"
						+ " commentcount TEXT, likes TEXT, comments TEXT, calenderdate TEXT, studentid TEXT, onclicked TEXT );";
				db.execSQL(studentquery);
			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Removes every login row whose Username and Password both equal the given values.
	 * String.valueOf turns a null getter result into the text "null", so a null field matches only
	 * a stored literal "null", never SQL NULL.
	 */
	public void deleteRow(Databasedata data) {

		database.delete(TABLE_NAME, "Username = ? AND Password = ?",
				new String[] { String.valueOf(data.getUsername()), String.valueOf(data.getPassword()) });
	}

	/**
	 * Clears all login rows but leaves every other table untouched.
	 */
	public void DeleteAllData() {
		database.delete(TABLE_NAME, null, null);
	}

	/**
	 * Appends one login row. ContentValues.put with a null value stores SQL NULL, which getdata
	 * can never find because its where clause compares against text.
	 */
	public void insertData(Databasedata data) {
		ContentValues values = new ContentValues();

		values.put("Username", data.getUsername());
		values.put("Password", data.getPassword());
		values.put("Dashboard", data.getDashboard());
		database.insert(TABLE_NAME, null, values);
	}

	/**
	 * Appends one LEAVEREQUEST row per list element, in list order. Nothing removes older rows
	 * first, so calling this twice with the same list doubles every entry; deleteRowLeave empties
	 * the table. SQLiteDatabase.insert reports a failed row by returning -1 rather than throwing,
	 * so the loop goes on to the next element.
	 */
	public void insertLeave(ArrayList<Allutils> data) {

		for (int i = 0; i < data.size(); i++) {

			Allutils obj = data.get(i);
			ContentValues values = new ContentValues();

			values.put("leaveid", obj.getLeaveid());
			values.put("studentid", obj.getStudentid());
			values.put("studentname", obj.getStudentname());
			values.put("classsectionid", obj.getClasssectionid());
			values.put("classname", obj.getClassname());
			values.put("leavetype", obj.getLeavetype());
			values.put("fromdatedb", obj.getFromdatedb());
			values.put("fromdate", obj.getFromdate());
			values.put("todatedb", obj.getTodatedb());
			values.put("todate", obj.getTodate());
			values.put("leavestatus", obj.getLeavestatus());
			values.put("appliedondb", obj.getAppliedondb());
			values.put("appliedon", obj.getAppliedon());
			values.put("leavereason", obj.getLeavereason());
			// The model's imageurl is stored in the column named image; the readers map it back
			// the same way.
			values.put("image", obj.getImageurl());
			values.put("rollnumber", obj.getRollnumber());
			values.put("rolename", obj.getRolename());
			database.insert(LEAVEREQUEST, null, values);

		}
	}

	/**
	 * Same field mapping as insertLeave, writing into LEAVEHISTORY; deleteRowLeaveHistory empties
	 * that table.
	 */
	public void insertLeaveHistory(ArrayList<Allutils> dataHistory) {

		for (int i = 0; i < dataHistory.size(); i++) {

			Allutils obj = dataHistory.get(i);
			ContentValues values = new ContentValues();

			values.put("leaveid", obj.getLeaveid());
			values.put("studentid", obj.getStudentid());
			values.put("studentname", obj.getStudentname());
			values.put("classsectionid", obj.getClasssectionid());
			values.put("classname", obj.getClassname());
			values.put("leavetype", obj.getLeavetype());
			values.put("fromdatedb", obj.getFromdatedb());
			values.put("fromdate", obj.getFromdate());
			values.put("todatedb", obj.getTodatedb());
			values.put("todate", obj.getTodate());
			values.put("leavestatus", obj.getLeavestatus());
			values.put("appliedondb", obj.getAppliedondb());
			values.put("appliedon", obj.getAppliedon());
			values.put("leavereason", obj.getLeavereason());
			values.put("image", obj.getImageurl());
			values.put("rollnumber", obj.getRollnumber());
			values.put("rolename", obj.getRolename());
			database.insert(LEAVEHISTORY, null, values);

		}
	}

	/**
	 * Same field mapping, into LEAVESTUDENTHISTORY; getLeavedataStudentHistory later finds these
	 * rows by the studentid taken from each element.
	 */
	public void insertLeaveStudentHistory(ArrayList<Allutils> dataHistory) {

		for (int i = 0; i < dataHistory.size(); i++) {

			Allutils obj = dataHistory.get(i);
			ContentValues values = new ContentValues();

			values.put("leaveid", obj.getLeaveid());
			values.put("studentid", obj.getStudentid());
			values.put("studentname", obj.getStudentname());
			values.put("classsectionid", obj.getClasssectionid());
			values.put("classname", obj.getClassname());
			values.put("leavetype", obj.getLeavetype());
			values.put("fromdatedb", obj.getFromdatedb());
			values.put("fromdate", obj.getFromdate());
			values.put("todatedb", obj.getTodatedb());
			values.put("todate", obj.getTodate());
			values.put("leavestatus", obj.getLeavestatus());
			values.put("appliedondb", obj.getAppliedondb());
			values.put("appliedon", obj.getAppliedon());
			values.put("leavereason", obj.getLeavereason());
			values.put("image", obj.getImageurl());
			values.put("rollnumber", obj.getRollnumber());
			values.put("rolename", obj.getRolename());
			database.insert(LEAVESTUDENTHISTORY, null, values);

		}
	}

	/**
	 * Same field mapping, into LEAVEPARENTHISTORY; getLeavedataParentHistory later finds these
	 * rows by the studentid taken from each element.
	 */
	public void insertLeaveParentHistory(ArrayList<Allutils> dataHistory) {

		for (int i = 0; i < dataHistory.size(); i++) {

			Allutils obj = dataHistory.get(i);
			ContentValues values = new ContentValues();

			values.put("leaveid", obj.getLeaveid());
			values.put("studentid", obj.getStudentid());
			values.put("studentname", obj.getStudentname());
			values.put("classsectionid", obj.getClasssectionid());
			values.put("classname", obj.getClassname());
			values.put("leavetype", obj.getLeavetype());
			values.put("fromdatedb", obj.getFromdatedb());
			values.put("fromdate", obj.getFromdate());
			values.put("todatedb", obj.getTodatedb());
			values.put("todate", obj.getTodate());
			values.put("leavestatus", obj.getLeavestatus());
			values.put("appliedondb", obj.getAppliedondb());
			values.put("appliedon", obj.getAppliedon());
			values.put("leavereason", obj.getLeavereason());
			values.put("image", obj.getImageurl());
			values.put("rollnumber", obj.getRollnumber());
			values.put("rolename", obj.getRolename());
			database.insert(LEAVEPARENTHISTORY, null, values);

		}
	}

	/**
	 * Appends one CIRCULAR row per element. No circularid check is made, so a circular already
	 * stored is added again unless deleteRowCircular ran first.
	 */
	public void insertCircular(ArrayList<AllCircularData> databasedata) {

		int i = 0;

		for (i = 0; i < databasedata.size(); i++) {

			AllCircularData obj = databasedata.get(i);
			ContentValues values = new ContentValues();
			values.put("circularid", obj.getCircularId());
			values.put("circularno", obj.getCircularNo());
			values.put("circulartitle", obj.getCircularTitle());
			values.put("circularmessage", obj.getCircularMessage());
			values.put("createdby", obj.getCreatedby());
			values.put("createdon", obj.getCreatedon());
			values.put("createdonwithtime", obj.getCreatedonwithtime());
			values.put("senderrolealias", obj.getSenderrolealias());
			values.put("isSection", obj.isSection());
			database.insert(CIRCULAR, null, values);

		}
	}

	/**
	 * Appends one CALENDAR row per element and stamps every row with the given studentid rather
	 * than a value from the element, so the same events saved for two students form two separate
	 * row sets that getCalendar keeps apart.
	 */
	public void insertCalendar(ArrayList<AllCalenderData> databasedata,
			String studentid) {

		int i = 0;

		for (i = 0; i < databasedata.size(); i++) {

			AllCalenderData obj = databasedata.get(i);
			
			ContentValues values = new ContentValues();
			values.put("newseventid", obj.getNewseventid());
			values.put("category", obj.getCategory());
			values.put("createdbyuserid", obj.getCreatedbyuserid());
			values.put("createdby", obj.getCreatedby());
			values.put("title", obj.getTitle());
			values.put("description", obj.getDescription());
			values.put("createdon", obj.getCreatedon());
			values.put("createdonwithtime", obj.getCreatedonwithtime());
			values.put("eventfrom", obj.getEventfrom());
			values.put("caleventfrom", obj.getCaleventfrom());
			values.put("eventto", obj.getEventto());
			values.put("createdondb", obj.getCreatedondb());
			values.put("eventfromdb", obj.getEventfromdb());
			values.put("eventtodb", obj.getEventtodb());
			values.put("imageurl", obj.getImageurl());
			values.put("likecount", obj.getLikecount());
			values.put("commentcount", obj.getCommentcount());
			values.put("likes", obj.getLikes());
			values.put("comments", obj.getComments());
			values.put("calenderdate", obj.getCalenderdate());
			// This is the column getCalendar and getStatusOfCalenderEvent filter on; a null
			// studentid stores SQL NULL, and those rows are then never matched, because the
			// readers compare against text.
			values.put("studentid", studentid);
			values.put("onclicked", obj.getOnclicked());
			values.put("holidayid", obj.getHolidayid());
			values.put("holidayname", obj.getHolidayname());
			values.put("isHoliday", obj.getIsHoliday());
			values.put("isEvent", obj.getIsEvent());
			
			database.insert(CALENDAR, null, values);		

		}
	}
	
	/**
	 * Sets onclicked on every CALENDAR row whose newseventid equals eventid, whatever its
	 * studentid, so an event saved for several students changes for all of them. The boolean is
	 * bound as 1 or 0 and the TEXT column keeps "1" or "0"; getCalendar then reads "1" as true,
	 * while getStatusOfCalenderEvent returns the raw "1" or "0".
	 */
	public void updateCalendar(String eventid, boolean isonclick) {
		
		
		ContentValues values = new ContentValues();
		values.put("onclicked", isonclick);
			
		// String.valueOf turns a null eventid into the text "null", which only matches a row whose
		// newseventid is literally that text.
		database.update(CALENDAR, values, "newseventid = ?", new String[] { String.valueOf(eventid) });	
	}

	/**
	 * Returns every calendar row saved for userid, in whatever order SQLite yields without an
	 * ORDER BY, or an empty list when none match. The isHoliday and isEvent flags, and onclicked
	 * for events, are turned into the strings "true" or "false" on the way out.
	 */
	public ArrayList<AllCalenderData> getCalendar(String userid) {
		ArrayList<AllCalenderData> list = new ArrayList<AllCalenderData>();
		Cursor cursor = database.query(CALENDAR, new String[] { 
				"holidayid", 
				"holidayname",
				"isHoliday",
				"isEvent",
				"onclicked",
				"newseventid", "category", "createdbyuserid", "createdby",
				"title", "description", "createdon", "createdonwithtime",
				"eventfrom", "caleventfrom", "eventto", "createdondb",
				"eventfromdb", "eventtodb", "imageurl", "likecount",
				"commentcount", "likes", "comments", "calenderdate" },
				"studentid = ?", new String[] { String.valueOf(userid) }, null, null, null);
		// moveToFirst on an empty cursor just returns false; the count check then skips the loop,
		// so the empty case returns the empty list.
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				AllCalenderData data = new AllCalenderData();
				
				data.setNewseventid(cursor.getString(cursor.getColumnIndex("newseventid")));
				data.setCategory(cursor.getString(cursor.getColumnIndex("category")));
				data.setCreatedbyuserid(cursor.getString(cursor.getColumnIndex("createdbyuserid")));
				data.setCreatedby(cursor.getString(cursor.getColumnIndex("createdby")));
				data.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				data.setDescription(cursor.getString(cursor.getColumnIndex("description")));
				data.setCreatedon(cursor.getString(cursor.getColumnIndex("createdon")));
				data.setCreatedonwithtime(cursor.getString(cursor.getColumnIndex("createdonwithtime")));
				data.setEventfrom(cursor.getString(cursor.getColumnIndex("eventfrom")));
				data.setCaleventfrom(cursor.getString(cursor.getColumnIndex("caleventfrom")));
				data.setEventto(cursor.getString(cursor.getColumnIndex("eventto")));
				data.setCreatedondb(cursor.getString(cursor.getColumnIndex("createdondb")));
				data.setEventfromdb(cursor.getString(cursor.getColumnIndex("eventfromdb")));
				data.setEventtodb(cursor.getString(cursor.getColumnIndex("eventtodb")));
				data.setImageurl(cursor.getString(cursor.getColumnIndex("imageurl")));
				data.setLikecount(cursor.getString(cursor.getColumnIndex("likecount")));
				data.setCommentcount(cursor.getString(cursor.getColumnIndex("commentcount")));
				data.setLikes(cursor.getString(cursor.getColumnIndex("likes")));
				data.setComments(cursor.getString(cursor.getColumnIndex("comments")));
				data.setCalenderdate(cursor.getString(cursor.getColumnIndex("calenderdate")));
				
				data.setHolidayid(cursor.getString(cursor.getColumnIndex("holidayid")));
				data.setHolidayname(cursor.getString(cursor.getColumnIndex("holidayname")));
				
				// A flag counts as set when stored as "1" or as "true" in any letter case;
				// anything else becomes "false". For example "TRUE" gives "true" and "0" gives
				// "false". The stored value must not be SQL NULL, since getString then returns
				// null and equalsIgnoreCase is called on it.
				if(cursor.getString(cursor.getColumnIndex("isHoliday")).equalsIgnoreCase("1") || (cursor.getString(cursor.getColumnIndex("isHoliday")).equalsIgnoreCase("true"))){
					data.setIsHoliday("true");
				}else{
					data.setIsHoliday("false");
				}
				
				if(cursor.getString(cursor.getColumnIndex("isEvent")).equalsIgnoreCase("1") || (cursor.getString(cursor.getColumnIndex("isEvent")).equalsIgnoreCase("true"))){
					data.setIsEvent("true");
				}else{
					data.setIsEvent("false");
				}
				
				// onclicked is only decoded for event rows; for a row that is not an event, the
				// model's onclicked keeps whatever a new AllCalenderData holds and is not copied
				// from the table.
				if((cursor.getString(cursor.getColumnIndex("isEvent")).equalsIgnoreCase("1") || (cursor.getString(cursor.getColumnIndex("isEvent")).equalsIgnoreCase("true")))){
					if(cursor.getString(cursor.getColumnIndex("onclicked")).equalsIgnoreCase("1") || (cursor.getString(cursor.getColumnIndex("onclicked")).equalsIgnoreCase("true"))){
						data.setOnclicked("true");
					}else{
						data.setOnclicked("false");
					}
				}
				
				list.add(data);
				// Moving past the last row makes isAfterLast true and ends the loop; without this
				// call the loop would keep rereading the first row.
				cursor.moveToNext();

			}
		}
		return list;
	}
	
	/**
	 * Returns the raw onclicked text for rows matching both studentID and eventID, without the
	 * "1"/"true" decoding that getCalendar applies. With several matching rows each pass
	 * overwrites isFollow, so the last row read wins; with none the empty string is returned, and
	 * a stored NULL comes back as null.
	 */
	public String getStatusOfCalenderEvent(String studentID,String eventID) {
		String isFollow="";
		
		Cursor cursor = database.query(CALENDAR, new String[] { 
				"holidayid", 
				"holidayname",
				"isHoliday",
				"isEvent",
				"onclicked",
				"newseventid", "category", "createdbyuserid", "createdby",
				"title", "description", "createdon", "createdonwithtime",
				"eventfrom", "caleventfrom", "eventto", "createdondb",
				"eventfromdb", "eventtodb", "imageurl", "likecount",
				"commentcount", "likes", "comments", "calenderdate" },
				"studentid = ? AND newseventid = ?",
				new String[] { String.valueOf(studentID), String.valueOf(eventID) }, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				isFollow = cursor.getString(cursor.getColumnIndex("onclicked"));
				cursor.moveToNext();

			}
		}
		return isFollow;
	}

	/**
	 * Looks up a login row by exact Username and Password and returns it as Databasedata, or null
	 * when no row matches. If several rows match, only the first row the cursor yields is used.
	 */
	public Databasedata getdata(String umane, String pwd) {

		Cursor cursor = database.query(TABLE_NAME, new String[] { "Username",
				"Password", "Dashboard" }, "Username = ? AND Password = ?",
				new String[] { String.valueOf(umane), String.valueOf(pwd) }, null, null, null);
		String userpwd = null;
		String LOCATION_ext = null;
		String username = null;
		Databasedata data = null;
		if (cursor.getCount() != 0) {
			cursor.moveToFirst();
			userpwd = cursor.getString(cursor.getColumnIndex("Password"));
			username = cursor.getString(cursor.getColumnIndex("Username"));

			LOCATION_ext = cursor.getString(cursor.getColumnIndex("Dashboard"));

			data = new Databasedata(username, userpwd, LOCATION_ext);
		}
		return data;
	}

	/**
	 * Returns every LEAVEREQUEST row with no filter, copied field by field into new Allutils
	 * objects; an empty table gives an empty list, never null.
	 */
	public ArrayList<Allutils> getLeavedata() {
		ArrayList<Allutils> list = new ArrayList<Allutils>();
		Cursor cursor = database.query(LEAVEREQUEST, new String[] { "leaveid",
				"studentid", "studentname", "classsectionid", "classname",
				"leavetype", "fromdatedb", "fromdate", "todatedb", "todate",
				"leavestatus", "appliedondb", "appliedon", "leavereason",
				"image", "rollnumber", "rolename" }, null, null, null, null,
				null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				Allutils data = new Allutils();
				data.setAppliedon(cursor.getString(cursor
						.getColumnIndex("appliedon")));
				data.setAppliedondb(cursor.getString(cursor
						.getColumnIndex("appliedondb")));
				data.setClassname(cursor.getString(cursor
						.getColumnIndex("classname")));
				data.setClasssectionid(cursor.getString(cursor
						.getColumnIndex("classsectionid")));
				data.setFromdate(cursor.getString(cursor
						.getColumnIndex("fromdate")));
				data.setFromdatedb(cursor.getString(cursor
						.getColumnIndex("fromdatedb")));
				// The image column feeds setImageurl, mirroring the mapping in insertLeave.
				data.setImageurl(cursor.getString(cursor.getColumnIndex("image")));
				data.setLeaveid(cursor.getString(cursor.getColumnIndex("leaveid")));
				data.setLeavereason(cursor.getString(cursor
						.getColumnIndex("leavereason")));
				data.setLeavestatus(cursor.getString(cursor
						.getColumnIndex("leavestatus")));
				data.setLeavetype(cursor.getString(cursor
						.getColumnIndex("leavetype")));
				data.setRolename(cursor.getString(cursor.getColumnIndex("rolename")));
				data.setRollnumber(cursor.getString(cursor
						.getColumnIndex("rollnumber")));
				data.setStudentid(cursor.getString(cursor
						.getColumnIndex("studentid")));
				data.setStudentname(cursor.getString(cursor
						.getColumnIndex("studentname")));
				data.setTodate(cursor.getString(cursor.getColumnIndex("todate")));
				data.setTodatedb(cursor.getString(cursor.getColumnIndex("todatedb")));
				list.add(data);
				cursor.moveToNext();

			}
		}
		return list;
	}

	/**
	 * Same mapping as getLeavedata over LEAVEHISTORY, again unfiltered, so every stored history
	 * row comes back.
	 */
	public ArrayList<Allutils> getLeavedataHistory() {
		ArrayList<Allutils> listHistory = new ArrayList<Allutils>();
		Cursor cursor = database.query(LEAVEHISTORY, new String[] { "leaveid",
				"studentid", "studentname", "classsectionid", "classname",
				"leavetype", "fromdatedb", "fromdate", "todatedb", "todate",
				"leavestatus", "appliedondb", "appliedon", "leavereason",
				"image", "rollnumber", "rolename" }, null, null, null, null,
				null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				Allutils dataHistory = new Allutils();
				dataHistory.setAppliedon(cursor.getString(cursor
						.getColumnIndex("appliedon")));
				dataHistory.setAppliedondb(cursor.getString(cursor
						.getColumnIndex("appliedondb")));
				dataHistory.setClassname(cursor.getString(cursor
						.getColumnIndex("classname")));
				dataHistory.setClasssectionid(cursor.getString(cursor
						.getColumnIndex("classsectionid")));
				dataHistory.setFromdate(cursor.getString(cursor
						.getColumnIndex("fromdate")));
				dataHistory.setFromdatedb(cursor.getString(cursor
						.getColumnIndex("fromdatedb")));
				dataHistory.setImageurl(cursor.getString(cursor
						.getColumnIndex("image")));
				dataHistory.setLeaveid(cursor.getString(cursor
						.getColumnIndex("leaveid")));
				dataHistory.setLeavereason(cursor.getString(cursor
						.getColumnIndex("leavereason")));
				dataHistory.setLeavestatus(cursor.getString(cursor
						.getColumnIndex("leavestatus")));
				dataHistory.setLeavetype(cursor.getString(cursor
						.getColumnIndex("leavetype")));
				dataHistory.setRolename(cursor.getString(cursor
						.getColumnIndex("rolename")));
				dataHistory.setRollnumber(cursor.getString(cursor
						.getColumnIndex("rollnumber")));
				dataHistory.setStudentid(cursor.getString(cursor
						.getColumnIndex("studentid")));
				dataHistory.setStudentname(cursor.getString(cursor
						.getColumnIndex("studentname")));
				dataHistory.setTodate(cursor.getString(cursor
						.getColumnIndex("todate")));
				dataHistory.setTodatedb(cursor.getString(cursor
						.getColumnIndex("todatedb")));
				listHistory.add(dataHistory);
				cursor.moveToNext();

			}
		}
		return listHistory;
	}

	/**
	 * Unlike getLeavedataHistory, this filters on studentid = userid, so only rows inserted with
	 * that student id come back; a userid with no rows gives an empty list.
	 */
	public ArrayList<Allutils> getLeavedataStudentHistory(String userid) {
		ArrayList<Allutils> listStuHistory = new ArrayList<Allutils>();
		Cursor cursor = database.query(LEAVESTUDENTHISTORY, new String[] {
				"leaveid", "studentid", "studentname", "classsectionid",
				"classname", "leavetype", "fromdatedb", "fromdate",
				"todatedb", "todate", "leavestatus", "appliedondb",
				"appliedon", "leavereason", "image", "rollnumber", "rolename" },
				"studentid = ?", new String[] { String.valueOf(userid) }, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				Allutils dataStuHistory = new Allutils();
				dataStuHistory.setAppliedon(cursor.getString(cursor
						.getColumnIndex("appliedon")));
				dataStuHistory.setAppliedondb(cursor.getString(cursor
						.getColumnIndex("appliedondb")));
				dataStuHistory.setClassname(cursor.getString(cursor
						.getColumnIndex("classname")));
				dataStuHistory.setClasssectionid(cursor.getString(cursor
						.getColumnIndex("classsectionid")));
				dataStuHistory.setFromdate(cursor.getString(cursor
						.getColumnIndex("fromdate")));
				dataStuHistory.setFromdatedb(cursor.getString(cursor
						.getColumnIndex("fromdatedb")));
				dataStuHistory.setImageurl(cursor.getString(cursor
						.getColumnIndex("image")));
				dataStuHistory.setLeaveid(cursor.getString(cursor
						.getColumnIndex("leaveid")));
				dataStuHistory.setLeavereason(cursor.getString(cursor
						.getColumnIndex("leavereason")));
				dataStuHistory.setLeavestatus(cursor.getString(cursor
						.getColumnIndex("leavestatus")));
				dataStuHistory.setLeavetype(cursor.getString(cursor
						.getColumnIndex("leavetype")));
				dataStuHistory.setRolename(cursor.getString(cursor
						.getColumnIndex("rolename")));
				dataStuHistory.setRollnumber(cursor.getString(cursor
						.getColumnIndex("rollnumber")));
				dataStuHistory.setStudentid(cursor.getString(cursor
						.getColumnIndex("studentid")));
				dataStuHistory.setStudentname(cursor.getString(cursor
						.getColumnIndex("studentname")));
				dataStuHistory.setTodate(cursor.getString(cursor
						.getColumnIndex("todate")));
				dataStuHistory.setTodatedb(cursor.getString(cursor
						.getColumnIndex("todatedb")));
				listStuHistory.add(dataStuHistory);
				cursor.moveToNext();

			}
		}
		return listStuHistory;
	}

	/**
	 * Filters LEAVEPARENTHISTORY on its studentid column, so userid only finds rows when it equals
	 * the studentid stored by insertLeaveParentHistory.
	 */
	public ArrayList<Allutils> getLeavedataParentHistory(String userid) {
		ArrayList<Allutils> listParentHistory = new ArrayList<Allutils>();
		Cursor cursor = database.query(LEAVEPARENTHISTORY, new String[] {
				"leaveid", "studentid", "studentname", "classsectionid",
				"classname", "leavetype", "fromdatedb", "fromdate",
				"todatedb", "todate", "leavestatus", "appliedondb",
				"appliedon", "leavereason", "image", "rollnumber", "rolename" },
				"studentid = ?", new String[] { String.valueOf(userid) }, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				Allutils dataParentHistory = new Allutils();
				dataParentHistory.setAppliedon(cursor.getString(cursor
						.getColumnIndex("appliedon")));
				dataParentHistory.setAppliedondb(cursor.getString(cursor
						.getColumnIndex("appliedondb")));
				dataParentHistory.setClassname(cursor.getString(cursor
						.getColumnIndex("classname")));
				dataParentHistory.setClasssectionid(cursor.getString(cursor
						.getColumnIndex("classsectionid")));
				dataParentHistory.setFromdate(cursor.getString(cursor
						.getColumnIndex("fromdate")));
				dataParentHistory.setFromdatedb(cursor.getString(cursor
						.getColumnIndex("fromdatedb")));
				dataParentHistory.setImageurl(cursor.getString(cursor
						.getColumnIndex("image")));
				dataParentHistory.setLeaveid(cursor.getString(cursor
						.getColumnIndex("leaveid")));
				dataParentHistory.setLeavereason(cursor.getString(cursor
						.getColumnIndex("leavereason")));
				dataParentHistory.setLeavestatus(cursor.getString(cursor
						.getColumnIndex("leavestatus")));
				dataParentHistory.setLeavetype(cursor.getString(cursor
						.getColumnIndex("leavetype")));
				dataParentHistory.setRolename(cursor.getString(cursor
						.getColumnIndex("rolename")));
				dataParentHistory.setRollnumber(cursor.getString(cursor
						.getColumnIndex("rollnumber")));
				dataParentHistory.setStudentid(cursor.getString(cursor
						.getColumnIndex("studentid")));
				dataParentHistory.setStudentname(cursor.getString(cursor
						.getColumnIndex("studentname")));
				dataParentHistory.setTodate(cursor.getString(cursor
						.getColumnIndex("todate")));
				dataParentHistory.setTodatedb(cursor.getString(cursor
						.getColumnIndex("todatedb")));
				listParentHistory.add(dataParentHistory);
				cursor.moveToNext();

			}
		}
		return listParentHistory;
	}

	/**
	 * Returns every stored circular, unfiltered, as new AllCircularData objects, or an empty list
	 * when the table is empty.
	 */
	public ArrayList<AllCircularData> getCirculardata() {
		ArrayList<AllCircularData> list = new ArrayList<AllCircularData>();
		Cursor cursor = database.query(CIRCULAR, new String[] { "circularid",
				"circularno", "circulartitle", "circularmessage", "createdby",
				"createdon", "createdonwithtime", "senderrolealias",
				"isSection" }, null, null, null, null, null);
		cursor.moveToFirst();
		if (cursor.getCount() != 0) {
			while (cursor.isAfterLast() == false) {
				AllCircularData data = new AllCircularData();
				data.setCircularId(cursor.getString(cursor
						.getColumnIndex("circularid")));
				data.setCircularNo(cursor.getString(cursor
						.getColumnIndex("circularno")));
				data.setCircularTitle(cursor.getString(cursor
						.getColumnIndex("circulartitle")));
				data.setCircularMessage(cursor.getString(cursor
						.getColumnIndex("circularmessage")));
				data.setCreatedby(cursor.getString(cursor
						.getColumnIndex("createdby")));
				data.setCreatedon(cursor.getString(cursor
						.getColumnIndex("createdon")));
				data.setCreatedonwithtime(cursor.getString(cursor
						.getColumnIndex("createdonwithtime")));
				data.setSenderrolealias(cursor.getString(cursor
						.getColumnIndex("senderrolealias")));
				// isSection counts as true when the text is exactly "1" or parses as true under
				// Boolean.parseBoolean, which ignores case: "1" and "True" give true, while "0",
				// "yes" or NULL give false. Unlike the calendar flags, a NULL here cannot throw,
				// since "1".equals(null) is false and parseBoolean(null) returns false.
				data.setSection("1".equals(cursor.getString(cursor
						.getColumnIndex("isSection"))) || Boolean.parseBoolean(cursor.getString(cursor
						.getColumnIndex("isSection"))));
				list.add(data);
				cursor.moveToNext();

			}
		}
		return list;
	}

	/**
	 * Empties LEAVEREQUEST but keeps the table, so insertLeave can refill it straight away.
	 */
	public void deleteRowLeave() {

		database.execSQL("delete from " + LEAVEREQUEST);
	}
	
	/**
	 * Empties LEAVEHISTORY; the other leave tables keep their rows.
	 */
	public void deleteRowLeaveHistory() {

		database.execSQL("delete from " + LEAVEHISTORY);
	}
	
	/**
	 * Empties LEAVESTUDENTHISTORY for every student at once, not only one studentid.
	 */
	public void deleteRowLeaveStudentHistory() {

		database.execSQL("delete from " + LEAVESTUDENTHISTORY);
	}
	
	/**
	 * Empties LEAVEPARENTHISTORY for every student at once.
	 */
	public void deleteRowLeaveparentHistory() {

		database.execSQL("delete from " + LEAVEPARENTHISTORY);
	}

	/**
	 * Empties CIRCULAR, which lets the next insertCircular call rebuild the list without
	 * duplicates.
	 */
	public void deleteRowCircular() {

		database.execSQL("delete from " + CIRCULAR);
	}
	
	/**
	 * Empties CALENDAR for every student, including the onclicked flags set through
	 * updateCalendar.
	 */
	public void deleteRowCalendar() {

		database.execSQL("delete from " + CALENDAR);
	}

}

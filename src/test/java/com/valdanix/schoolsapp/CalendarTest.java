/*
 * Checks the Calendar module's month list, its month navigation, and the Follow toggle. Following
 * writes an event into the device calendar and stores a follow flag in the app's local database.
 * `DeviceCalendar` is registered under the calendar authority, so the rows the app inserts and
 * deletes can be counted through the content resolver. The `month` helper steps the view to a
 * named month and waits for its list. `followFlag` reads the stored flag back for one event of one
 * student.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.schooldatabase.RenbeFenDatabase;

public class CalendarTest extends AppTest {

	/**
	 * The last path segment, `events`, is what the provider below uses as its table name.
	 */
	private static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");

	@Test
	public void theMonthShowsItsEventsAndHolidaysAndAnEventIsFollowedAndUnfollowed() throws Exception {
		// The provider is registered before login so that the app's inserts reach it.
		Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
		MainActivity dashboard = login("parent", "parent123");
		Leave_Management tabs = openModule(dashboard, "Calendar");
		ListAdapter month = month(tabs, "December 2026");
		// December holds one event and one holiday; the holiday hides its follow control.
		assertEquals(2, month.getCount());
		View event = month.getView(0, null, null);
		assertEquals("19", text(event, R.id.day_txt));
		assertEquals("Annual Sports Day", text(event, R.id.heading));
		assertEquals("Follow", text(event, R.id.tvfollow));
		View holiday = month.getView(1, null, null);
		assertEquals("Christmas", text(holiday, R.id.heading));
		assertEquals("Holiday", text(holiday, R.id.deatil));
		assertEquals(View.GONE, holiday.findViewById(R.id.followlayout).getVisibility());
		tabs.findViewById(R.id.nextMonthlayout).performClick();
		assertEquals("Winter Carnival", text(month(tabs, "January 2027").getView(0, null, null), R.id.heading));
		assertEquals("Republic Day", text(month(tabs, "January 2027").getView(1, null, null), R.id.heading));
		// Stepping back leaves December on screen for the follow step.
		tabs.findViewById(R.id.prevMonthlayout).performClick();

		month(tabs, "December 2026").getView(0, null, null).findViewById(R.id.followlayout).performClick();
		assertEquals("Reminder has been set", ShadowToast.getTextOfLatestToast());
		Cursor entry = app.getContentResolver().query(EVENTS, new String[] {"title", "dtstart"}, null, null, null);
		assertEquals(1, entry.getCount());
		entry.moveToFirst();
		assertEquals("Annual Sports Day", entry.getString(0));
		// all day, from the midnight after the event's first day
		assertEquals(new SimpleDateFormat("dd-MM-yyyy").parse("20-12-2026").getTime(), entry.getLong(1));
		// `followFlag` returns the `onclicked` value of event 3 for student 1001, stored as a
		// string.
		assertEquals("true", followFlag());

		// the flag kept on the device shows on the next visit, and unfollowing removes the entry
		View again = month(openModule(dashboard, "Calendar"), "December 2026").getView(0, null, null);
		assertEquals("Followed", text(again, R.id.tvfollow));
		again.findViewById(R.id.followlayout).performClick();
		assertEquals("Reminder has been removed", ShadowToast.getTextOfLatestToast());
		assertEquals("Follow", text(again, R.id.tvfollow));
		assertEquals(0, app.getContentResolver().query(EVENTS, null, null, null, null).getCount());
		assertEquals("false", followFlag());
	}

	@Test
	public void anEventWithAnApostropheIsUnfollowedFromTheDeviceCalendar() throws Exception {
		Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
		// Creates the event through the server with a URL-encoded body: %27 is an apostrophe and
		// %2C a comma, so the title reaches the app as Teachers' Day.
		call("POST", "createnewsevent", "userid=2&branchid=1&title=Teachers%27+Day&category=E"
				+ "&description=Thank+the+teachers%27+team.&eventfrom=Dec+21%2C+2026&eventto=Dec+21%2C+2026");
		// Position 1, because the seeded event falls earlier in the same month.
		View event = month(openModule(login("parent", "parent123"), "Calendar"), "December 2026").getView(1, null, null);
		assertEquals("Teachers' Day", text(event, R.id.heading));
		event.findViewById(R.id.followlayout).performClick();
		assertEquals(1, app.getContentResolver().query(EVENTS, null, null, null, null).getCount());
		// The second tap must find and delete the entry even though its title contains a quote.
		event.findViewById(R.id.followlayout).performClick();
		assertEquals("Reminder has been removed", ShadowToast.getTextOfLatestToast());
		assertEquals(0, app.getContentResolver().query(EVENTS, null, null, null, null).getCount());
	}

	/** Moves the calendar to the month named, and waits for that month's list. */
	private static ListAdapter month(Leave_Management tabs, String name) throws Exception {
		Calendar shown = Calendar.getInstance();
		// Compares the target month with now to pick the direction, then taps at most 36 times
		// (three years), so a month out of reach ends the loop instead of spinning.
		shown.setTime(new SimpleDateFormat("MMMM yyyy").parse(name));
		int step = shown.after(Calendar.getInstance()) ? R.id.nextMonthlayout : R.id.prevMonthlayout;
		for (int i = 0; i < 36 && !text(tabs, R.id.currentMonth).equals(name); i++) {
			tabs.findViewById(step).performClick();
		}
		// Polls until the holder has a child; its last child is taken as the list of the month on
		// screen.
		final ViewGroup lists = (ViewGroup) tabs.findViewById(R.id.relativell);
		waitFor("the entries of " + name, new Callable<Boolean>() {
			public Boolean call() {
				return lists.getChildCount() > 0;
			}
		});
		return rows((PullToRefreshListView) lists.getChildAt(lists.getChildCount() - 1));
	}

	private String followFlag() {
		// Returns null when event 3 is missing from the student's stored calendar.
		for (AllCalenderData d : RenbeFenDatabase.getSingalton(app).getCalendar("1001")) {
			if ("3".equals(d.getNewseventid())) {
				return d.getOnclicked();
			}
		}
		return null;
	}

	/** The device calendar's provider: its events and reminders tables, typed as on a device. */
	public static class DeviceCalendar extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// An in-memory database that lives as long as this provider instance, so each newly
			// set-up provider starts with empty tables.
			db = SQLiteDatabase.create(null);
			db.execSQL("create table events (_id integer primary key, calendar_id integer, title text, description text,"
					+ " eventLocation text, dtstart integer, dtend integer, allDay integer, eventStatus integer, eventTimezone text,"
					+ " hasAlarm integer)");
			db.execSQL("create table reminders (_id integer primary key, event_id integer, minutes integer, method integer)");
			return true;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The URI's last segment names the table, so the events and reminders URIs map
			// straight onto the two tables; the new row id is appended to give the returned URI.
			return ContentUris.withAppendedId(uri, db.insert(uri.getLastPathSegment(), null, values));
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return db.delete(uri.getLastPathSegment(), where, args);
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query(uri.getLastPathSegment(), columns, where, args, null, null, order);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return db.update(uri.getLastPathSegment(), values, where, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}
}

/*
 * Walks the parent's attendance module from the year grid of month calendars, through one month's
 * detail screen with its holidays and comments, to the status legend screen, and checks the
 * offline case with nothing saved. The year and month screens fill asynchronously, so each check
 * of their content first waits for an adapter or list to fill. The static
 * `Attendance.commentUtils` list is both the ready signal and shared state, so it is reset before
 * the test.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

public class AttendanceTest extends AppTest {

	@Test
	public void theYearOpensAMonthWithItsCommentsAndHolidaysThenTheStatusScreen() {
		// The wait below treats a non-empty list as the sign of a fresh load, so leftovers from an
		// earlier test would end it too soon.
		Attendance.commentUtils = new ArrayList<CommentUtils>();
		final Leave_Management tabs = openModule(login("parent", "parent123"), "Attendance");
		final GridView october = (GridView) tabs.findViewById(R.id.calender_row7);
		waitFor("the twelve months and the holidays", new Callable<Boolean>() {
			public Boolean call() {
				return october.getAdapter() != null && !Attendance.commentUtils.isEmpty();
			}
		});
		// Apr 1 to Dec 11, Monday to Saturday, less holidays: 171 P, 6 A, 2 L (approved leave), 2 T, 1 B, 1 O
		assertEquals("175/183", text(tabs, R.id.tvpresentdays));
		assertEquals("6", text(tabs, R.id.tvabsent));
		assertEquals("2", text(tabs, R.id.tvleave));
		// 1 October 2026 is a Thursday: day d sits at cell d + 3
		View onTask = october.getAdapter().getView(25, null, october).findViewById(R.id.calendar_day_gridcell);
		assertEquals("22", ((Button) onTask).getText().toString());
		assertEquals(R.drawable.ontask_rounded, shadowOf(onTask.getBackground()).getCreatedFromResId());
		View absent = october.getAdapter().getView(32, null, october).findViewById(R.id.calendar_day_gridcell);
		assertEquals(R.drawable.a_rounded, shadowOf(absent.getBackground()).getCreatedFromResId());

		tabs.findViewById(R.id.editfirst).performClick();
		// `next` consumes the status screen's intent so the later `next` call finds the month
		// screen.
		next(ThirdUIAttendance.class);

		// Tapping a day cell opens the month screen for that day's month.
		onTask.performClick();
		final SecondUIAttendance month = next(SecondUIAttendance.class);
		assertEquals("October 2026", text(month, R.id.currentMonth));
		// The month totals arrive after the header, so they are polled; 24/26 is present days over
		// counted days for the month.
		waitFor("the month's totals", new Callable<Boolean>() {
			public Boolean call() {
				return text(month, R.id.totalpresentdays).equals("24/26");
			}
		});
		// In this month the holiday row comes first and the on-task comment row second.
		ListAdapter notes = notes(month);
		assertEquals(2, notes.getCount());
		assertEquals("Gandhi Jayanti", text(notes.getView(0, null, null), R.id.heading));
		assertEquals("Holiday", text(notes.getView(0, null, null), R.id.deatil));
		assertEquals("On Task", text(notes.getView(1, null, null), R.id.heading));
		assertEquals("Represented the school at the district quiz", text(notes.getView(1, null, null), R.id.deatil));

		// Next and previous change the month inside the same activity, so `notes` is read again
		// each time; the month before has neither holiday nor comment and gives an empty list.
		month.findViewById(R.id.nextMonthlayout).performClick();
		assertEquals("November 2026", text(month, R.id.currentMonth));
		assertEquals(1, notes(month).getCount());
		assertEquals("Diwali", text(notes(month).getView(0, null, null), R.id.heading));
		month.findViewById(R.id.prevMonthlayout).performClick();
		month.findViewById(R.id.prevMonthlayout).performClick();
		assertEquals("September 2026", text(month, R.id.currentMonth));
		assertEquals(0, notes(month).getCount());

		// `editmore` opens the status legend again, this time from the month screen.
		month.findViewById(R.id.editmore).performClick();
		ThirdUIAttendance status = next(ThirdUIAttendance.class);
		final ListView legend = (ListView) status.findViewById(R.id.attendance_status_list);
		waitFor("the status legend", new Callable<Boolean>() {
			public Boolean call() {
				// Six legend rows match the six codes counted above: P, A, L, T, B and O.
				return legend.getAdapter() != null && legend.getAdapter().getCount() == 6;
			}
		});
		View present = legend.getAdapter().getView(0, null, legend);
		assertEquals("P", text(present, R.id.attendance_status_code));
		assertEquals("Present", text(present, R.id.attendance_status_description));
	}

	@Test
	public void offlineWithNoSavedYearTheLoadingDialogCloses() {
		MainActivity dashboard = login("parent", "parent123");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openModule(dashboard, "Attendance");
		// With no network and no saved year, every dialog shown so far must already be closed, so
		// no loading dialog is left over the screen.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown.isShowing());
		}
	}

	private static ListAdapter notes(SecondUIAttendance month) {
		// Takes the last child of `relativell` as the list of notes for the month on screen.
		ViewGroup holder = (ViewGroup) month.findViewById(R.id.relativell);
		return ((ListView) holder.getChildAt(holder.getChildCount() - 1)).getAdapter();
	}
}

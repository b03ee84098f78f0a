/*
 * Exercises the leave module for parents and staff. On the parent side it covers the history, the
 * attendance alert, the leave detail, and applying for leave with both the form's checks and the
 * server's refusals. On the staff side it covers approving, denying, browsing history and
 * searching students. Each test logs in, opens the LEAVE tab and drives its child fragments, then
 * checks both the screens and the server's leave records read through `leaves`. Lists fill
 * asynchronously, so the Callable factories at the end feed `waitFor`. Static fields of the leave
 * screens carry state between tests, which `freshScreens` resets before each one.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

public class LeaveTest extends AppTest {

	@Before
	public void freshScreens() {
		// static state of the leave screens, as in a new process
		Leave_Management.temp = true;
		// These are the values the statics start with in a new process; without the reset a test
		// would see what the previous test left.
		MainActivity.allutilsCount = 0;
	}

	// ---------------------------------------------------------------- parent

	@Test
	public void parentHistoryShowsTheChildTheAttendanceAlertAndTheLeaveDetail() {
		Fragment leave = openLeave("parent2", "parent123");
		View screen = leave.getView();
		assertEquals("Meera Iyer", text(screen, R.id.name));
		assertEquals("V-A", text(screen, R.id.classname));
		assertEquals("7", text(screen, R.id.rollno));
		View list = screen.findViewById(R.id.listofindividualleavehistory);
		waitFor("the history", rows(list, 1));
		// The alert is polled on its own because it can arrive after the history rows.
		waitFor("the attendance alert", shows(screen, R.id.attendence_notification,
				"Meera Iyer's attendance is 21%, below the required 75%."));
		assertShown(screen.findViewById(R.id.alerticon));
		View row = row(list, 0);
		assertEquals("Family Function Leave", text(row, R.id.user_name));
		// A leave not yet decided reads Pending in the history row.
		assertEquals("Pending", text(row, R.id.resion));

		row.findViewById(R.id.ll_row).performClick();
		LeaveDetails detail = next(LeaveDetails.class);
		assertEquals("Family Function", text(detail, R.id.leavertype));
		assertEquals("Sister's wedding", text(detail, R.id.tv_leavedetail));
		// The leave dates are written day first, while the applied-on line is month first and in
		// upper case.
		assertEquals("From 16 Dec, 2026 To 18 Dec, 2026", text(detail, R.id.leavedate));
		assertEquals("DEC 10, 2026", text(detail, R.id.app_txt));
		// A pending leave shows the pending banner and hides the approve and deny block that staff
		// see.
		assertShown(detail.findViewById(R.id.pendingfull_ll));
		assertEquals(View.GONE, detail.findViewById(R.id.leavedetaillayout).getVisibility());
	}

	@Test
	public void parentSeesWhoDeniedALeave() {
		View list = openLeave("parent", "parent123").getView().findViewById(R.id.listofindividualleavehistory);
		waitFor("the history", rows(list, 2));
		// The type column shows the leave type followed by the word Leave, hence the doubled word.
		assertEquals("Casual Leave Leave", text(row(list, 0), R.id.user_name));
		assertEquals("Denied", text(row(list, 0), R.id.resion));
		assertEquals("Approved", text(row(list, 1), R.id.resion));
		row(list, 0).findViewById(R.id.ll_row).performClick();
		LeaveDetails detail = next(LeaveDetails.class);
		assertEquals("Out of station", text(detail, R.id.tv_leavedetail));
		assertShown(detail.findViewById(R.id.rejectedfull_ll));
		assertEquals("* Denied by Vikram Mehta (Class-Teacher)", text(detail, R.id.tv_leave_approved));
	}

	@Test
	public void parentAppliesForLeaveAndSeesItPending() throws Exception {
		Fragment leave = openLeave("parent", "parent123");
		AddLeave form = openAddLeave(leave.getActivity());
		Spinner types = (Spinner) form.findViewById(R.id.leaveType);
		// Five entries: a prompt at index 0 and four leave types, so index 3 is Medical Leave.
		assertEquals(5, types.getCount());
		fill(form, 3, "2027-01-11", "2027-01-12", "Dentist appointment");
		form.findViewById(R.id.submite_button).performClick();
		waitFor("the leave to be sent", finished(form));
		assertEquals("Leave applied sucessfully", ShadowToast.getTextOfLatestToast());
		// `leaves("3")` lists this parent's leaves newest first, so index 0 is the one just sent.
		JSONObject sent = leaves("3").getJSONObject(0);
		assertEquals("Medical Leave", sent.getString("leavetype"));
		// The picked dates reach the server as midnight ISO timestamps.
		assertEquals("2027-01-11T00:00:00", sent.getString("fromdatedb"));
		assertEquals("2027-01-12T00:00:00", sent.getString("todatedb"));
		assertEquals("Dentist appointment", sent.getString("leavereason"));

		View list = leave.getView().findViewById(R.id.listofindividualleavehistory);
		// A pull-down gesture reloads the history, taking it from two rows to three.
		pullDown(list);
		waitFor("the new leave in the history", rows(list, 3));
		assertEquals("Medical Leave Leave", text(row(list, 0), R.id.user_name));
		assertEquals("Pending", text(row(list, 0), R.id.resion));
	}

	@Test
	public void applyingNeedsALeaveTypeAndAToDateNotBeforeTheFromDate() {
		AddLeave form = openAddLeave(openLeave("parent", "parent123").getActivity());
		// Index 0 is the prompt, so the form is refused as incomplete even though the dates are in
		// order.
		fill(form, 0, "2027-01-11", "2027-01-12", "Dentist appointment");
		form.findViewById(R.id.submite_button).performClick();
		assertEquals("Please provide all your information.", ShadowToast.getTextOfLatestToast());
		// With a real type but the dates swapped, the order check is what fires.
		fill(form, 1, "2027-01-12", "2027-01-11", "Dentist appointment");
		form.findViewById(R.id.submite_button).performClick();
		assertEquals("To date should be after From date.", ShadowToast.getTextOfLatestToast());
		// nothing was sent: no "submitting..." dialog came after the date picker
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
	}

	@Test
	public void aLeaveTheServerRefusesShowsItsMessage() throws Exception {
		AddLeave form = openAddLeave(openLeave("parent", "parent123").getActivity());
		// These dates overlap a leave the parent already has; the server's message shows inline on
		// the form, which stays open, and the count stays at two.
		fill(form, 1, "2026-07-21", "2026-07-22", "Again unwell");
		form.findViewById(R.id.submite_button).performClick();
		waitFor("the server's answer", shows(form, R.id.errormsgtxt, "Leave has already been applied for these dates"));
		assertShown(form.findViewById(R.id.errormsgtxt));
		assertTrue(!form.isFinishing());
		assertEquals(2, leaves("3").length());
	}

	// ---------------------------------------------------------------- teacher and admin

	@Test
	public void staffApprovesSeveralSelectedRequests() throws Exception {
		// a second pending request, as Rahul's parent sends it from the app
		call("PUT", "leave", "{\"studentid\":\"1001\",\"fromdate\":\"2027-01-11\",\"todate\":\"2027-01-11\","
				+ "\"leavetype\":\"Sick Leave\",\"leavereason\":\"Fever\"}");
		// With the added request the teacher has two requests, each under a header row, so four
		// rows; the tab title counts requests, not rows.
		Fragment leave = openLeave("teacher", "teacher123");
		final View requests = child(leave, LeaveRequest.class).getView();
		final View list = requests.findViewById(R.id.homeTab_leavereq_ListView);
		waitFor("the requests", rows(list, 4));
		assertEquals("Leave Request(2)", tabTitle(0));
		// `ll` holds the accept and deny buttons and is shown while requests exist.
		assertShown(requests.findViewById(R.id.ll));
		assertEquals("Rahul Sharma", text(row(list, 1), R.id.u_name));
		assertEquals("Meera Iyer", text(row(list, 3), R.id.u_name));
		assertEquals("Pending", text(row(list, 3), R.id.request));
		// Tapping a row selects it, `trans_ll_row` marks the selection, and `bt_accept` then
		// approves every selected request at once.
		row(list, 1).findViewById(R.id.ll_row).performClick();
		row(list, 3).findViewById(R.id.ll_row).performClick();
		assertShown(row(list, 3).findViewById(R.id.trans_ll_row));

		requests.findViewById(R.id.bt_accept).performClick();
		waitFor("the requests to empty", new Callable<Boolean>() {
			public Boolean call() {
				return adapter(list).getCount() == 0 && "Leave Request(0)".equals(tabTitle(0));
			}
		});
		assertEquals(View.GONE, requests.findViewById(R.id.ll).getVisibility());
		// Userid 3 holds the request just added and userid 5 the seeded pending one; A is the
		// approved status code and R, below, the denied one.
		assertEquals("A", leaves("3").getJSONObject(0).getString("leavestatus"));
		assertEquals("A", leaves("5").getJSONObject(0).getString("leavestatus"));
		// After approval the history has four leaves under headers, eight rows, with the two
		// approved ones at 1 and 3.
		View history = openHistoryTab(leave, 8);
		assertEquals("Approved", text(row(history, 1), R.id.resion));
		assertEquals("Approved", text(row(history, 3), R.id.resion));
	}

	@Test
	public void staffDeniesOneRequestFromItsDetail() throws Exception {
		Fragment leave = openLeave("teacher", "teacher123");
		View list = child(leave, LeaveRequest.class).getView().findViewById(R.id.homeTab_leavereq_ListView);
		waitFor("the requests", rows(list, 2));
		assertEquals("Leave Request(1)", tabTitle(0));
		// `aerow` opens the request's detail instead of selecting the row.
		row(list, 1).findViewById(R.id.aerow).performClick();
		LeaveDetails detail = next(LeaveDetails.class);
		assertEquals("Meera Iyer", text(detail, R.id.name));
		assertShown(detail.findViewById(R.id.leavedetaillayout));
		// `rejectedlayout` is the deny action; once the server answers, the detail swaps its
		// action block for the denied banner.
		detail.findViewById(R.id.rejectedlayout).performClick();
		waitFor("the denial", visible(detail, R.id.rejectedfull_ll));
		assertEquals(View.GONE, detail.findViewById(R.id.leavedetaillayout).getVisibility());
		assertEquals("R", leaves("5").getJSONObject(0).getString("leavestatus"));

		// A pull-down reloads the request list, which then has no rows.
		pullDown(list);
		waitFor("the request to leave the list", rows(list, 0));
		assertEquals("Leave Request(0)", tabTitle(0));
		// Six history rows: three decided leaves, each under its header.
		View history = openHistoryTab(leave, 6);
		assertEquals("Meera Iyer", text(row(history, 1), R.id.user_name));
		assertEquals("Denied", text(row(history, 1), R.id.resion));
	}

	@Test
	public void staffHistoryOpensOneStudentsHistoryAndItsDetail() {
		// An admin sees the same history tab; its four rows are the seed's two decided leaves
		// under their headers.
		View history = openHistoryTab(openLeave("admin", "admin123"), 4);
		assertEquals("Leave History", tabTitle(1));
		assertEquals("Rahul Sharma", text(row(history, 1), R.id.user_name));
		assertEquals("Denied", text(row(history, 1), R.id.resion));
		row(history, 1).findViewById(R.id.ll_row).performClick();
		// Tapping a history row opens that student's own history rather than the leave detail.
		Activity student = next(StudentIndividualHistory.class);
		assertEquals("Rahul Sharma", text(student, R.id.name));
		assertEquals("V-A", text(student, R.id.classname));
		assertEquals("12", text(student, R.id.rollno));
		View list = student.findViewById(R.id.listofindividualleavehistory);
		waitFor("the student's leaves", rows(list, 2));
		assertEquals("Casual Leave Leave", text(row(list, 0), R.id.user_name));
		assertEquals("Sick Leave Leave", text(row(list, 1), R.id.user_name));
		assertEquals("Approved", text(row(list, 1), R.id.resion));
		row(list, 1).findViewById(R.id.ll_row).performClick();
		LeaveDetails detail = next(LeaveDetails.class);
		assertEquals("Fever and cold", text(detail, R.id.tv_leavedetail));
		assertShown(detail.findViewById(R.id.approvedfull_ll));
		assertEquals("* Approved by Vikram Mehta (Class-Teacher)", text(detail, R.id.tv_leave_approved));
	}

	@Test
	public void staffSearchesStudentsAndOpensAProfile() {
		Leave_Management module = openModule(login("teacher", "teacher123"), "Leave Management");
		module.findViewById(R.id.searchView1).performClick();
		Activity search = next(Leave_mngt_search.class);
		type(search, R.id.search_edit, "Zed");
		search.findViewById(R.id.search_image).performClick();
		waitFor("the search", toast("No student found."));

		// Lower-case input still finds the student, so the search ignores case.
		type(search, R.id.search_edit, "rahul sharma");
		search.findViewById(R.id.search_image).performClick();
		ListView list = (ListView) search.findViewById(R.id.listofleave_mngt_student_search);
		waitFor("the search", rows(list, 1));
		View row = row(list, 0);
		assertEquals("Rahul Sharma", text(row, R.id.student_name));
		assertEquals("Class. V-A", text(row, R.id.class_name));
		assertEquals("Roll No. 12", text(row, R.id.roll_no));
		row.findViewById(R.id.ll_row).performClick();
		// A search result opens the student's profile screen, Reward_first.
		Activity profile = next(Reward_first.class);
		waitFor("the profile", shows(profile, R.id.name, "Rahul Sharma"));
		assertEquals("V-A", text(profile, R.id.tv_class));
		assertEquals("12", text(profile, R.id.tv_rollno));
		assertEquals("Rajesh Sharma", text(profile, R.id.father_name));
	}

	// ---------------------------------------------------------------- helpers

	/** Logs in, taps the Leave Management tile and returns its LEAVE tab. */
	private Fragment openLeave(String user, String password) {
		Leave_Management module = openModule(login(user, password), "Leave Management");
		assertEquals("LEAVE", module.mTabHost.getCurrentTabTag());
		// The LEAVE fragment is found by type among the activity's fragments; the assertion above
		// guarantees that the module opened on that tab.
		for (Fragment f : module.getSupportFragmentManager().getFragments()) {
			if (f instanceof Leave) {
				return f;
			}
		}
		throw new AssertionError("no LEAVE tab");
	}

	private static <T extends Fragment> T child(Fragment parent, Class<T> type) {
		FragmentManager fm = parent.getChildFragmentManager();
		// Pending transactions run first so children the parent added are present before the
		// search; with no match the test fails with an AssertionError.
		fm.executePendingTransactions();
		for (Fragment f : fm.getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private View openHistoryTab(Fragment leave, int rows) {
		// The history is the second tab of the static `Leave.tabHost`; the helper waits for the
		// row count the caller expects.
		Leave.tabHost.getTabWidget().getChildAt(1).performClick();
		View list = child(leave, LeaveHistory.class).getView().findViewById(R.id.listofleavehistory);
		waitFor("the history", rows(list, rows));
		return list;
	}

	private static String tabTitle(int tab) {
		// `android.R.id.title` is the title view inside each tab indicator.
		return text(Leave.tabHost.getTabWidget().getChildAt(tab), android.R.id.title);
	}

	private AddLeave openAddLeave(Activity module) {
		// `performClick` works even on a hidden view, so the button is first asserted visible, as
		// a user could only tap it then.
		assertShown(module.findViewById(R.id.addmore));
		module.findViewById(R.id.addmore).performClick();
		return next(AddLeave.class);
	}

	/** Chooses the leave type at that place, the two dates in their pickers, and types the reason. */
	private static void fill(AddLeave form, int type, String from, String to, String reason) {
		((Spinner) form.findViewById(R.id.leaveType)).setSelection(type);
		// Each picker is opened and confirmed in turn, so `getLatestDialog` in `pick` always finds
		// the one just opened.
		pick(form, R.id.form_date_edit, from);
		pick(form, R.id.to_date_edit, to);
		type(form, R.id.apply_leave_editbox, reason);
		// Idling the main looper lets the spinner's selection and the pickers' callbacks run
		// before the caller submits.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void pick(Activity form, int field, String date) {
		form.findViewById(field).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Splits year-month-day; `updateDate` takes a zero-based month, so a month part of 01
		// becomes 0.
		String[] d = date.split("-");
		picker.updateDate(Integer.parseInt(d[0]), Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The user's pull-to-refresh gesture: a finger pulled down the list and let go. */
	private static void pullDown(View list) {
		// Every event shares one timestamp; y rises by 30 from 30 to 1200 in 40 moves, and the
		// release at 1200 lets the list refresh.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		for (int y = 30; y <= 1200; y += 30) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1200, 0));
	}

	private static ListAdapter adapter(View list) {
		// Unwraps both the pull-to-refresh wrapper and any HeaderViewListAdapter, so counts and
		// positions ignore header views.
		ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
		ListAdapter a = lv.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View row(View list, int position) {
		ListView lv = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
		// Builds a fresh row view from the adapter rather than finding the one on screen.
		return adapter(list).getView(position, null, lv);
	}

	private static Callable<Boolean> rows(final View list, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// The adapter is null until the list is first filled, and null counts as not
				// ready.
				return adapter(list) != null && adapter(list).getCount() == count;
			}
		};
	}

	private static Callable<Boolean> shows(final Activity screen, final int id, final String text) {
		// Looks through the window's decor view, so the lookup reaches every view of the activity.
		return shows(screen.getWindow().getDecorView(), id, text);
	}

	private static Callable<Boolean> shows(final View screen, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(screen, id));
			}
		};
	}

	private static Callable<Boolean> visible(final Activity screen, final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return screen.findViewById(id).getVisibility() == View.VISIBLE;
			}
		};
	}

	private static Callable<Boolean> finished(final Activity screen) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		};
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so a matching toast that a later one replaced
				// does not end the wait.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}



	/** The leave history the server now gives the user (newest first). */
	private static JSONArray leaves(String userid) throws Exception {
		// Asks the server for the user's full history (`istogethistory=1`) and reverses the
		// returned order to give newest first.
		JSONArray data = call("GET", "leave?userid=" + userid + "&istogethistory=1", null).getJSONArray("data");
		JSONArray newestFirst = new JSONArray();
		for (int i = data.length() - 1; i >= 0; i--) {
			newestFirst.put(data.get(i));
		}
		return newestFirst;
	}

}

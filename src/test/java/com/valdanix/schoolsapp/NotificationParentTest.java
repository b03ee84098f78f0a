/*
 * Drives the parent's side of notifications through Robolectric: each test logs in, opens a module
 * of the tab host, then taps rows, buttons and links and waits until the next screen has settled.
 * received() fills the shared fields tabs and list, which count(), row(), heading(), detail() and
 * the tests read afterwards, so it runs before those helpers. Row positions are counted without
 * the pull-to-refresh header and footer views. Results are also checked against the backend
 * through call and get, reading a notification as its sending teacher does, so a reply or answer
 * is proved stored and not only shown.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

/** A parent's received notifications: the list, the detail, replies, permission answers and the reply thread. */
public class NotificationParentTest extends AppTest {

	/**
	 * Tab host from the latest received() or openModule call; the pull test and the bell test find
	 * their views in it.
	 */
	private Leave_Management tabs;
	/**
	 * Inner list of the pull-to-refresh view; each received() call reassigns it, so after a second
	 * login it points at the new screen.
	 */
	private ListView list;

	// ---------------------------------------------------------------- jobs

	@Test
	public void receivedListHasDateSectionsAndMarksTheUnreplied() throws Exception {
		// Six rows, three date headers at 0, 2 and 4, each followed by one notification, so the
		// odd positions are notifications.
		received("parent");
		// newest first, each day under its own section: 11, 9 and 4 December
		assertEquals(6, count());
		// Expected headers are parsed from instants and formatted in the default time zone rather
		// than written out, so they follow the zone the test runs in.
		SimpleDateFormat day = new SimpleDateFormat("d MMM, yyyy");
		SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
		assertEquals(day.format(iso.parse("2026-12-11T04:30:00+0000")), text(row(0), R.id.app_txt));
		assertEquals(day.format(iso.parse("2026-12-09T09:15:00+0000")), text(row(2), R.id.app_txt));
		assertEquals(day.format(iso.parse("2026-12-04T07:00:00+0000")), text(row(4), R.id.app_txt));
		assertEquals("School closed on Friday", text(row(1), R.id.heading));
		// Row 3 carries the permission label, which the general notifications at rows 1 and 5 do
		// not.
		assertEquals("Permission", text(row(3), R.id.permission));
		assertEquals("By Vikram Mehta", text(row(5), R.id.teachername));
		// not yet seen: bold; seen: plain
		assertSame(Typeface.DEFAULT_BOLD, heading(1).getTypeface());
		assertSame(Typeface.DEFAULT_BOLD, heading(3).getTypeface());
		// assertSame compares typefaces by identity, so a row must use the shared DEFAULT and
		// DEFAULT_BOLD instances, not an equal derived typeface.
		assertSame(Typeface.DEFAULT, heading(5).getTypeface());
	}

	@Test
	public void theBellCountsTheUnrepliedAndOpensTheNotificationTab() {
		// Opens another module, so the bell is read from a tab other than the Notification tab it
		// leads to.
		tabs = openModule(login("parent", "parent123"), "Leave Management");
		final TextView bell = (TextView) tabs.findViewById(R.id.notification_count);
		// The count is filled asynchronously; empty text means it has not arrived yet.
		waitFor("the bell count", new Callable<Boolean>() {
			public Boolean call() {
				return bell.getText().length() > 0;
			}
		});
		assertShown(bell);
		// Two, matching the two bold rows, 1 and 3, of the received list.
		assertEquals("2", bell.getText().toString());
		tabs.findViewById(R.id.notification_count_rl).performClick();
		// A tap on the layout around the bell switches the tab host to the tab tagged
		// NOTIFICATION.
		assertEquals("NOTIFICATION", tabs.mTabHost.getCurrentTabTag());
	}

	@Test
	public void pullToRefreshReloadsTheList() throws Exception {
		received("parent");
		ListAdapter before = list.getAdapter();
		// A teacher, loginuserid 2, sends a general notification to all parents, so the list gains
		// a newest row under a new date header.
		send("{\"loginuserid\":\"2\",\"title\":\"Sports day\",\"message\":\"Wear white.\",\"notificationtype\":\"G\","
				+ "\"isentireschool\":\"0\",\"isallparents\":\"1\",\"isallteachers\":\"0\",\"isallowreply\":\"0\",\"isimportant\":\"0\"}");
		// The drag goes to the outer PullToRefreshListView wrapper, not the inner list held in the
		// field.
		pull((PullToRefreshListView) tabs.findViewById(R.id.listofnotification));
		waitFor("the reloaded list", new Callable<Boolean>() {
			public Boolean call() {
				// Eight is the earlier six plus the new notification and its date header.
				return list.getAdapter() != null && count() == 8;
			}
		});
		// The new notification takes row 1 under the newest header and pushes the former first one
		// down to row 3.
		assertEquals("Sports day", text(row(1), R.id.heading));
		assertEquals("School closed on Friday", text(row(3), R.id.heading));
	}

	@Test
	public void detailShowsTheServersMessageAndLeavingAGeneralOneMarksItSeen() throws Exception {
		received("parent");
		// Row 1 is a general notification without replies, so the detail shows the not-allowed
		// layout.
		NotificationDetail detail = detail(1, R.id.leavedetaillayoutfor_not_allowed);
		assertEquals("School closed on Friday", text(detail, R.id.heading));
		assertEquals("The school will remain closed on Friday 18 December for the election.",
				text(detail, R.id.notification_detail_for_notallowed));
		assertEquals("Message from the Principal", text(detail, R.id.principal_leavedetaillayoutfor_not_allowed));

		// Leaving this general notification is what reports it seen; the back press starts that
		// request.
		detail.onBackPressed();
		waitFor("the seen toast", toast("You have seen the notification"));
		waitFor("the bell to count one", new Callable<Boolean>() {
			public Boolean call() {
				// notification_count is a static field of Leave_Management, so the bell of the
				// screen behind the detail is read without holding that screen; it drops from 2 to
				// 1.
				return "1".equals(Leave_Management.notification_count.getText().toString());
			}
		});
		// User 3's list on the backend must now report notification 1 as replied; item() finds it
		// by id, not by position.
		assertEquals("true", item(get("notification?userid=3&sessionid=1"), "1").getString("isreplied"));
	}

	@Test
	public void replyToAGeneralNotification() throws Exception {
		// This parent has not yet replied to row 5, so its detail offers the reply box, while the
		// other parent gets the link to a thread.
		received("parent2");
		NotificationDetail detail = detail(5, R.id.leavedetaillayoutfor_edittext);
		assertEquals("Please send crayons and a drawing book on Monday.", text(detail, R.id.leavedetaifor_edittext));
		type(detail, R.id.apply_notification_editbox, "Crayons are packed.");
		// On success the detail shows the posted toast and finishes, which the next two checks
		// rely on.
		detail.findViewById(R.id.news_send_btn).performClick();
		waitFor("the posted toast", toast("Your message has been posted"));
		assertEquals(true, detail.isFinishing());
		// repliedblocks holds one thread per replying parent; the existing thread is at 0, so this
		// parent's new one is at index 1.
		JSONArray thread = teachersView("3").getJSONArray("repliedblocks").getJSONArray(1);
		assertEquals("Crayons are packed.", thread.getJSONObject(0).getString("RepliedMessage"));
		assertEquals("Lakshmi Iyer", thread.getJSONObject(0).getString("NameRepliedBy"));
	}

	@Test
	public void permissionYesWithAComment() throws Exception {
		// Permission with replies allowed: a comment is typed and Yes is tapped. The expected
		// toast differs between the four permission tests, so each names its own.
		answer("1", R.id.permission_edit_yes_ll, "Fine by us.", "Your message has been sent");
		// Reopening the answered notification must show the approved layout for a reply with a
		// comment.
		detailAgain(R.id.approved_second_ll);
		JSONObject response = answerOf();
		assertEquals("Fine by us.", response.getString("response"));
		// The sender's view keeps the comment and the decision in separate fields.
		assertEquals("true", response.getString("isAccepted"));
	}

	@Test
	public void permissionNoWithAComment() throws Exception {
		answer("1", R.id.permission_edit_no_ll, "He is unwell.", "You have seen the notification");
		detailAgain(R.id.denied_second_ll);
		JSONObject response = answerOf();
		assertEquals("He is unwell.", response.getString("response"));
		assertEquals("false", response.getString("isAccepted"));
	}

	@Test
	public void permissionYesWithoutAComment() throws Exception {
		// Replies not allowed: the plain Yes button is used and no comment is typed, since this
		// layout has no box.
		answer("0", R.id.permission_yes_ll, null, "You have seen notification");
		detailAgain(R.id.approved_ll);
		assertEquals("true", answerOf().getString("isAccepted"));
	}

	@Test
	public void permissionNoWithoutAComment() throws Exception {
		answer("0", R.id.permission_no_ll, null, "You have seen the notification");
		detailAgain(R.id.denied_ll);
		assertEquals("false", answerOf().getString("isAccepted"));
	}

	@Test
	public void theReplyThreadAndReplyingInIt() throws Exception {
		received("parent");
		// Opens row 5, already replied to by this parent, and follows the link from its detail to
		// the thread.
		Reply_list_notification thread = thread();
		// Two messages, the parent's reply and the teacher's answer, oldest first.
		assertEquals(2, thread.lv.getAdapter().getCount());
		assertEquals("Will do. Does he need water colours too?", text(threadRow(thread, 0), R.id.comment));
		assertEquals("No, crayons are enough.", text(threadRow(thread, 1), R.id.comment));
		assertEquals("Vikram Mehta", text(threadRow(thread, 1), R.id.name));

		type(thread, R.id.reply_editbox, "Thank you.");
		// After a send the thread reloads, and the new message shows last at position 2.
		thread.findViewById(R.id.post_ll).performClick();
		waitFor("the sent toast", toast("Your message has been sent"));
		final ListView lv = thread.lv;
		waitFor("the new reply", new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 3;
			}
		});
		assertEquals("Thank you.", text(threadRow(thread, 2), R.id.comment));
		// The new message carries the logged-in parent's name, not the teacher's.
		assertEquals("Rajesh Sharma", text(threadRow(thread, 2), R.id.name));
	}

	// ---------------------------------------------------------------- rules

	@Test
	public void offlineARepliedNotificationStillLinksToItsThread() throws Exception {
		received("parent");
		// The first visit loads the detail online; finishing it lets the next tap open a fresh
		// detail.
		detail(5, R.id.your_reply_for_general).finish();
		// Clearing the active network info makes the device offline for the second visit.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The check sits in detail()'s wait for the thread link to become visible while offline.
		detail(5, R.id.your_reply_for_general);
	}

	@Test
	public void aLockedConversationHidesTheReplyBoxOfTheThread() throws Exception {
		// The teacher, user 2, locks notification 3 before the parent opens anything.
		call("POST", "lockunlocknotification?", "loginuserid=2&notificationid=3");
		received("parent");
		Reply_list_notification thread = thread();
		// A locked thread shows the locked notice in place of the reply box.
		assertShown(thread.findViewById(R.id.allow_unchecked_ll));
		assertEquals(View.GONE, thread.findViewById(R.id.apply_leave_LL).getVisibility());
	}

	@Test
	public void aLockedConversationHidesTheReplyBoxOfTheDetail() throws Exception {
		call("POST", "lockunlocknotification?", "loginuserid=2&notificationid=3");
		received("parent2");
		NotificationDetail detail = detail(5, R.id.leavedetaillayoutfor_edittext);
		assertShown(detail.findViewById(R.id.locked_notification_ll));
		assertEquals(View.GONE, detail.findViewById(R.id.apply_notification_ll).getVisibility());
	}

	@Test
	public void aReplyTheServerRefusesKeepsTheDetailOpen() throws Exception {
		received("parent2");
		// The detail is opened with its reply box showing and only then is the conversation
		// locked, so the refusal comes at send time.
		NotificationDetail detail = detail(5, R.id.apply_notification_ll);
		call("POST", "lockunlocknotification?", "loginuserid=2&notificationid=3");
		type(detail, R.id.apply_notification_editbox, "Crayons are packed.");
		detail.findViewById(R.id.news_send_btn).performClick();
		// Right after the tap the latest dialog is the sending progress; its closing marks the end
		// of the request.
		final ProgressDialog sending = (ProgressDialog) ShadowDialog.getLatestDialog();
		waitFor("the answer", new Callable<Boolean>() {
			public Boolean call() {
				return !sending.isShowing();
			}
		});
		assertEquals(false, detail.isFinishing());
		// No toast at all: neither the posted message nor the empty-comment warning appeared.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		// Still only the first parent's thread: the refused reply was not stored.
		assertEquals(1, teachersView("3").getJSONArray("repliedblocks").length());
	}

	@Test
	public void anEmptyReplyIsCaughtInTheDetail() throws Exception {
		received("parent2");
		NotificationDetail detail = detail(5, R.id.leavedetaillayoutfor_edittext);
		// Whitespace alone counts as an empty reply.
		type(detail, R.id.apply_notification_editbox, "  ");
		detail.findViewById(R.id.news_send_btn).performClick();
		// The warning is read at once with no wait, so it comes before any request is made.
		assertEquals("Please add your comment.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, teachersView("3").getJSONArray("repliedblocks").length());
	}

	@Test
	public void anEmptyReplyIsCaughtInTheThread() throws Exception {
		received("parent");
		Reply_list_notification thread = thread();
		type(thread, R.id.reply_editbox, " ");
		thread.findViewById(R.id.post_ll).performClick();
		assertEquals("Please add your comment.", ShadowToast.getTextOfLatestToast());
		// The existing thread at index 0 still has its two messages.
		assertEquals(2, teachersView("3").getJSONArray("repliedblocks").getJSONArray(0).length());
	}

	// ---------------------------------------------------------------- steps

	/** Logs in, taps the Notification tile and waits for the received list. */
	private void received(String user) {
		// Both parent accounts share this password.
		tabs = openModule(login(user, "parent123"), "Notification");
		// Rows live in the inner ListView; the wrapper adds header and footer views to it, which
		// count() and row() step over.
		list = ((PullToRefreshListView) tabs.findViewById(R.id.listofnotification)).getRefreshableView();
		waitFor("the received list", new Callable<Boolean>() {
			public Boolean call() {
				// A list with only header and footer views does not count as loaded.
				return list.getAdapter() != null && count() > 0;
			}
		});
	}

	private int count() {
		// The adapter count includes the header and footer views; subtracting them gives the rows
		// the user sees.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private View row(int position) {
		// Builds a fresh row from the adapter instead of reading an on-screen child, so rows
		// outside the visible area can be checked; the position is shifted past the header views.
		return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
	}

	private TextView heading(int position) {
		return (TextView) row(position).findViewById(R.id.heading);
	}

	/** Taps a row of the received list and waits for the detail to show the given part. */
	private NotificationDetail detail(int position, final int part) {
		// The click is on the ll_row layout inside the row, not on the list item.
		row(position).findViewById(R.id.ll_row).performClick();
		// Takes the activity that the tap started.
		final NotificationDetail detail = next();
		waitFor("the notification detail", new Callable<Boolean>() {
			public Boolean call() {
				// part is the layout the detail shows for this kind and state of notification; its
				// becoming visible shows the detail has loaded.
				return detail.findViewById(part).getVisibility() == View.VISIBLE;
			}
		});
		return detail;
	}

	/** The parent answers a permission notification the teacher has just sent, on the detail's button. */
	private void answer(String allowReply, int button, String comment, String toast) throws Exception {
		// The teacher sends a permission notification, type P, only to the selected user 1001;
		// allowReply becomes isallowreply.
		send("{\"loginuserid\":\"2\",\"title\":\"Zoo visit\",\"message\":\"May your child join the zoo visit?\",\"notificationtype\":\"P\","
				+ "\"isentireschool\":\"0\",\"isallparents\":\"0\",\"isallteachers\":\"0\",\"isallowreply\":\"" + allowReply
				+ "\",\"isimportant\":\"0\",\"selectedusers\":[\"1001\"]}");
		received("parent");
		// allowReply "1" expects the layout with a comment box; any other value expects the one
		// with only Yes and No.
		NotificationDetail detail = detail(1, "1".equals(allowReply) ? R.id.leavedetaillayoutfor_permission_edittext
				: R.id.leavedetaillayoutfor_permission_notreply);
		assertEquals("May your child join the zoo visit?", text(detail, "1".equals(allowReply) ? R.id.leavedetailfor_permission_edittext
				: R.id.leavedetailfor_permission_notreply));
		// null leaves the comment box alone, for the layout that has none.
		if (comment != null) {
			type(detail, R.id.prmission_editext, comment);
		}
		// The adapter is captured before the tap; a different adapter later shows the list behind
		// the detail was reloaded.
		final ListAdapter before = list.getAdapter();
		detail.findViewById(button).performClick();
		waitFor("the answer's toast", toast(toast));
		waitFor("the list to reload", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != before;
			}
		});
		assertEquals(true, detail.isFinishing());
	}

	/** Opens the newest notification again, from the reloaded list, and waits for the given part. */
	private NotificationDetail detailAgain(int part) {
		// Row 1 again, since the answered notification is still the newest.
		return detail(1, part);
	}

	/** The parent's answer to the newest notification, as its sender sees it. */
	private JSONObject answerOf() throws Exception {
		// The teacher's sent list has the newest notification at index 0 of data; its id then
		// fetches the detail with the responses.
		JSONObject sent = get("sentnotifications?userid=2&sessionid=1").getJSONArray("data").getJSONObject(0);
		JSONArray answers = get("notificationdetail?loginuserid=2&Notificationid=" + sent.getString("notificationid")).getJSONObject("data")
				.getJSONArray("responsemessages");
		// Exactly one response, from the one selected user.
		assertEquals(1, answers.length());
		return answers.getJSONObject(0);
	}

	/** Opens "Art supplies" (seen, with a thread) and taps the link to its reply thread. */
	private Reply_list_notification thread() {
		// For the first parent row 5 is already replied, so its detail shows the link to the
		// thread.
		NotificationDetail detail = detail(5, R.id.your_reply_for_general);
		detail.findViewById(R.id.your_reply_for_general).performClick();
		final Reply_list_notification thread = next();
		waitFor("the reply thread", new Callable<Boolean>() {
			public Boolean call() {
				// Either the reply box or the locked notice shows once the thread has loaded, so
				// both open and locked conversations end the wait.
				return thread.findViewById(R.id.apply_leave_LL).getVisibility() == View.VISIBLE
						|| thread.findViewById(R.id.allow_unchecked_ll).getVisibility() == View.VISIBLE;
			}
		});
		return thread;
	}

	private static View threadRow(Reply_list_notification thread, int position) {
		// Thread rows have no header views, so positions are used as given.
		return thread.lv.getAdapter().getView(position, null, thread.lv);
	}

	/** A finger drags the list down from its top and lets go. */
	private static void pull(View view) {
		// Every event carries the same time, so the gesture differs only by position: down at y 5,
		// then 80 moves from 15 to 1200 in steps of 15, then up at 1200.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 5, 0));
		for (int y = 15; y <= 1200; y += 15) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so an earlier toast with this text no longer
				// matches once another has shown.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}



	// ---------------------------------------------------------------- the stand-in, as the teacher's side reads it

	/** Notification "Art supplies" as its sender, the teacher, reads it. */
	private JSONObject teachersView(String id) throws Exception {
		// User 2 is the sending teacher; data holds one reply thread per parent under
		// repliedblocks.
		return get("notificationdetail?loginuserid=2&Notificationid=" + id).getJSONObject("data");
	}

	private static JSONObject item(JSONObject reply, String notificationid) throws Exception {
		JSONArray data = reply.getJSONArray("data");
		for (int i = 0; i < data.length(); i++) {
			// Matching by the id string makes the order of the list irrelevant.
			if (notificationid.equals(data.getJSONObject(i).getString("notificationid"))) {
				return data.getJSONObject(i);
			}
		}
		// An absent id fails the test with the id in the message.
		throw new AssertionError("no notification " + notificationid);
	}

	/** The teacher sends a notification. */
	private void send(String json) throws Exception {
		// Fails at once unless the backend reports success, so no test goes on to wait for a
		// notification that was never created.
		assertEquals("true", call("PUT", "notification?", json).getJSONObject("status").getString("success"));
	}

	private JSONObject get(String endpoint) throws Exception {
		return call("GET", endpoint, null);
	}

}

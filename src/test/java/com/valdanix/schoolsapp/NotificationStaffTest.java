/*
 * Robolectric tests for the staff side of notifications: the teacher's sent list and details,
 * reply locking, reply threads, delivery-status tabs, resending, the recipient list, and the
 * create form with its audiences and checks. Screens are reached through sentList, which opens the
 * Notification module, finds the FragmentTabHost inside Notification_main and switches to its Sent
 * tab. The inherited call helper sends GET or POST requests straight to the API. Through it, tests
 * act as other users, for example parent 3, and read back what the server stored. Rows are checked
 * by building each adapter row with getView and reading TextViews by id.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

public class NotificationStaffTest extends AppTest {

	@Test
	public void sentListShowsWhatTheTeacherSent() {
		ListView sent = sentList(login("teacher", "teacher123"));
		// Rows come in the server's order, newest first, so Museum trip (9 Dec) comes before Art
		// supplies (4 Dec).
		assertEquals("[Museum trip, Art supplies]", texts(sent.getAdapter(), R.id.heading).toString());
		assertEquals("[Permission, General]", texts(sent.getAdapter(), R.id.permission).toString());
		assertEquals("[9 Dec, 2026, 4 Dec, 2026]", texts(sent.getAdapter(), R.id.app_txt).toString());
	}

	@Test
	public void sentDetailShowsTheMessageAndHowManyReplied() {
		Notification_sent_detail detail = sentDetail("Art supplies");
		assertEquals("Please send crayons and a drawing book on Monday.", text(detail, R.id.notification_detail_for_notallowed));
		// The reply count is checked as the exact text the screen builds, "1 users replied".
		assertEquals("1 users replied", text(detail, R.id.user_reply_text_no));
		assertEquals("General", text(detail, R.id.actions));
	}

	@Test
	public void lockingStopsRepliesAndUnlockingAllowsThemAgain() throws Exception {
		Notification_sent_detail detail = sentDetail("Art supplies");
		// Checked means replies are allowed; each click toggles the lock on the server.
		CheckBox allow = (CheckBox) detail.findViewById(R.id.check_allow_reply);
		assertTrue(allow.isChecked());
		allow.performClick();
		waitForToast("You haven't allowed the user to reply.");
		assertShown(detail.findViewById(R.id.allow_unchecked_ll));
		// Seen from parent 3's app, notification 3 is now locked, and the parent's reply is
		// refused with success "false".
		assertEquals("true", detailAs("3", "3").getString("isconversationlocked"));
		assertEquals("false", parentReply("3", "Can I send paints?").getString("success"));
		Notification_admin_multiple_reply thread = thread(detail);
		// In the reply thread, a locked conversation hides the reply box and shows the same locked
		// notice as the detail screen.
		assertEquals(View.GONE, thread.findViewById(R.id.apply_leave_LL).getVisibility());
		assertShown(thread.findViewById(R.id.allow_unchecked_ll));

		allow.performClick();
		waitForToast("You have allowed the user to reply.");
		assertTrue(allow.isChecked());
		assertEquals("false", detailAs("3", "3").getString("isconversationlocked"));
		// Once unlocked, the same parent reply is accepted.
		assertEquals("true", parentReply("3", "Can I send paints?").getString("success"));
	}

	@Test
	public void repliesPerUserAndAnsweringOne() throws Exception {
		Notification_sent_detail detail = sentDetail("Art supplies");
		detail.findViewById(R.id.users_repled_ll).performClick();
		Admin_Notification_reply users = next();
		Adapter threads = ((ListView) users.findViewById(R.id.listof_admin_reply_list_notification)).getAdapter();
		assertEquals("[Rajesh Sharma]", texts(threads, R.id.name).toString());
		assertEquals("[Will do. Does he need water colours too?]", texts(threads, R.id.comment).toString());
		// Rajesh Sharma's thread has 2 messages, his question and the teacher's answer shown
		// below.
		assertEquals("[2 Replies]", texts(threads, R.id.reply_no).toString());

		tapRow(threads, R.id.name, "Rajesh Sharma", R.id.full_ll);
		Notification_admin_multiple_reply thread = opened();
		final ListView messages = (ListView) thread.findViewById(R.id.listof_reply_list_notification);
		assertShown(thread.findViewById(R.id.apply_leave_LL));
		assertEquals("[Will do. Does he need water colours too?, No, crayons are enough.]",
				texts(messages.getAdapter(), R.id.comment).toString());

		thread.findViewById(R.id.post_ll).performClick();
		// An empty reply is refused on the device, so no request is made.
		assertEquals("Please add your comment.", ShadowToast.getTextOfLatestToast());

		type(thread, R.id.reply_editbox, "A drawing book of 40 pages");
		thread.findViewById(R.id.post_ll).performClick();
		waitForToast("Your message has been sent");
		waitFor("the answer in the thread", new Callable<Boolean>() {
			public Boolean call() {
				// The thread grows from two messages to three once the server accepts the answer.
				return messages.getAdapter().getCount() == 3;
			}
		});
		JSONArray parentSees = detailAs("3", "3").getJSONArray("repliedblocks").getJSONArray(0);
		assertEquals("A drawing book of 40 pages", parentSees.getJSONObject(2).getString("RepliedMessage"));
		// The parent's copy holds the answer as its third message, addressed to user 3, who asked
		// the question.
		assertEquals("3", parentSees.getJSONObject(2).getString("IdRepliedTo"));
	}

	@Test
	public void aReplyTheServerRefusesIsNotShownAsSent() throws Exception {
		Notification_admin_multiple_reply thread = thread(sentDetail("Art supplies"));
		// the teacher locks the conversation from another phone while this thread is open
		call("POST", "lockunlocknotification", "notificationid=3&loginuserid=2");
		type(thread, R.id.reply_editbox, "A drawing book of 40 pages");
		thread.findViewById(R.id.post_ll).performClick();
		waitForToast("Replies to this notification are locked");
		// The typed text stays in the box, so a refused reply is not cleared as if it had been
		// sent.
		assertEquals("A drawing book of 40 pages", text(thread, R.id.reply_editbox));
	}

	@Test
	public void deliveryStatusTabsShowWhatTheRecipientsDid() throws Exception {
		// the other parent answers No to the museum trip; Lakshmi said Yes before
		assertEquals("true", call("POST", "notificationresponse", "notificationid=2&loginuserid=3&permissionreply=0")
				.getJSONObject("status").getString("success"));
		Notification_status status = status("Museum trip");
		// Tab 0 (ALL) lists both recipients; tab 1 lists both as seen.
		assertEquals("[Rajesh Sharma, Lakshmi Iyer]", tab(status, 0).toString());
		assertEquals("[Seen, Seen]", texts(list(status, "ALL").getAdapter(), R.id.status).toString());
		assertEquals("2", text(status, R.id.all_count));
		assertEquals("[Rajesh Sharma, Lakshmi Iyer]", tab(status, 1).toString());
		assertEquals("[]", tab(status, 2).toString());
		// all_count follows the tab that is showing: 2 for ALL, 0 for the empty UNSEEN tab, 1 for
		// the Yes tab.
		assertEquals("0", text(status, R.id.all_count));
		assertEquals("[Lakshmi Iyer]", tab(status, 3).toString());
		assertEquals("1", text(status, R.id.all_count));
		// Tab 4 holds the No answers, so Rajesh Sharma appears there after his reply above.
		assertEquals("[Rajesh Sharma]", tab(status, 4).toString());
	}

	@Test
	public void resendGoesToTheUnseen() {
		Notification_status status = status("Museum trip");
		// With no response posted in this test, Rajesh Sharma is still in the UNSEEN tab, index 2.
		assertEquals("[Rajesh Sharma]", tab(status, 2).toString());
		// Each status tab is its own activity, so the resend button is found through the tab's
		// activity by its tag.
		status.getLocalActivityManager().getActivity("UNSEEN").findViewById(R.id.resend_ll).performClick();
		waitForToast("Notification Resent.");
	}

	@Test
	public void selectedUsersListEveryRecipientWithWhatTheyDid() {
		Notification_sent_detail detail = sentDetail("Art supplies");
		detail.findViewById(R.id.selected_user_ll).performClick();
		Notification_selected_users users = next();
		final ListView list = (ListView) users.findViewById(R.id.listofseen_notification);
		waitFor("the users", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
		assertEquals("[Rajesh Sharma, Lakshmi Iyer]", texts(list.getAdapter(), R.id.student_name).toString());
		// the copy kept for offline use stays in the app's own files, out of the shared storage
		assertFalse(new File(Environment.getExternalStorageDirectory(), "RENBEFEN_DB").exists());
	}

	@Test
	public void offlineWithNoSavedUsersTheLoadingDialogCloses() {
		Notification_sent_detail detail = sentDetail("Museum trip");
		// Clearing the active network makes the app treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		detail.findViewById(R.id.selected_user_ll).performClick();
		next();
		waitFor("the loading dialog to close", new Callable<Boolean>() {
			public Boolean call() {
				// The test only needs the loading dialog to close; with nothing saved offline
				// there may be no list at all.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	@Test
	public void createToTheSchoolToAllParentsAndToAllTeachers() throws Exception {
		Create_notificaion create = createScreen();
		// Worked example of the audiences: school reaches users 1, 3, 4 and 5 (everyone but the
		// sender, 2), parents reach 3 and 5, and teachers reach 4.
		assertEquals("Notification sent sucessfully.", send(create, "Holiday", R.id.check_general, R.id.radiobutton_school));
		assertEquals("Notification sent sucessfully.", send(create, "Picnic", R.id.check_permission, R.id.radiobutton_parents));
		assertEquals("Notification sent sucessfully.", send(create, "Staff meeting", R.id.check_general, R.id.radiobutton_teachers));
		// After a successful send the form is cleared, so each send helper call types its fields
		// again.
		assertEquals("", text(create, R.id.edit_title));
		assertEquals("[1, 3, 4, 5]", recipients("Holiday").toString());
		assertEquals("[3, 5]", recipients("Picnic").toString());
		assertEquals("[4]", recipients("Staff meeting").toString());
		JSONArray sent = call("GET", "sentnotifications?userid=2&sessionid=7", null).getJSONArray("data");
		String types = "";
		for (int i = 0; i < sent.length(); i++) {
			types += " " + sent.getJSONObject(i).getString("title") + ":" + sent.getJSONObject(i).getString("notificationtype");
		}
		// Each entry is written as " title:type" with a leading space, so " Holiday:G" cannot
		// match inside a longer title; P marks permission and G marks general.
		assertTrue(types, types.contains(" Picnic:P") && types.contains(" Holiday:G") && types.contains(" Staff meeting:G"));
	}

	@Test
	public void createToPickedUsersAndStudents() throws Exception {
		Create_notificaion create = createScreen();
		create.findViewById(R.id.radiobutton_users).performClick();
		Notification_Role_alias roles = next();
		Adapter roleRows = loaded(roles, R.id.listofnotification_role);
		// Picking Class-Teacher opens a user list; picking Student goes through a class section to
		// a student list.
		tapRow(roleRows, R.id.role_name, "Class-Teacher", R.id.ll_row);
		Notification_another_profile users = next();
		Adapter userRows = loaded(users, R.id.listofnotification_class_student);
		assertEquals("[Sunita Joshi]", texts(userRows, R.id.student_name).toString());
		tapRow(userRows, R.id.student_name, "Sunita Joshi", R.id.ll_row);
		users.findViewById(R.id.submitt_layout).performClick();

		tapRow(roleRows, R.id.role_name, "Student", R.id.ll_row);
		Notification_class_section sections = next();
		Adapter sectionRows = loaded(sections, R.id.listofnotification_class_section);
		assertEquals("[V-A, V-B]", texts(sectionRows, R.id.class_section).toString());
		tapRow(sectionRows, R.id.class_section, "V-A", R.id.ll_row);
		Notification_class_student students = next();
		Adapter studentRows = loaded(students, R.id.listofnotification_class_student);
		assertEquals("[Rahul Sharma, Meera Iyer]", texts(studentRows, R.id.student_name).toString());
		tapRow(studentRows, R.id.student_name, "Rahul Sharma", R.id.ll_row);
		// The trans_ll_row overlay is how a row marks itself as picked.
		assertShown(row(studentRows, R.id.student_name, "Rahul Sharma").findViewById(R.id.trans_ll_row));
		// Confirms from the innermost picker outward: students, then sections, then roles, before
		// sending.
		students.findViewById(R.id.submitt_layout).performClick();
		sections.findViewById(R.id.submitt_layout).performClick();
		roles.findViewById(R.id.submitt_layout).performClick();

		// Audience 0 keeps the users already picked rather than tapping a radio button.
		assertEquals("Notification sent sucessfully.", send(create, "Class photo", R.id.check_general, 0));
		// Two picks reach two users, 3 and 4.
		assertEquals("[3, 4]", recipients("Class photo").toString());
	}

	@Test
	public void createChecksTitleMessageTypeAndAudience() throws Exception {
		Create_notificaion create = createScreen();
		// The form checks title, then message, then type, then audience, and shows one toast per
		// missing field in that order.
		create.findViewById(R.id.submitt_button).performClick();
		assertEquals("Title field is required.", ShadowToast.getTextOfLatestToast());
		type(create, R.id.edit_title, "Sports day");
		create.findViewById(R.id.submitt_button).performClick();
		assertEquals("Message field is required.", ShadowToast.getTextOfLatestToast());
		type(create, R.id.notification_comment, "Wear the house T-shirt.");
		create.findViewById(R.id.submitt_button).performClick();
		assertEquals("Notification type field is required.", ShadowToast.getTextOfLatestToast());
		create.findViewById(R.id.check_general).performClick();
		create.findViewById(R.id.submitt_button).performClick();
		assertEquals("Please select user to send notification.", ShadowToast.getTextOfLatestToast());
		// The teacher still has only the 2 seeded sent items, so none of the refused forms reached
		// the server.
		assertEquals(2, call("GET", "sentnotifications?userid=2&sessionid=7", null).getJSONArray("data").length());
		// once a notification has gone, the cleared form asks for a type again
		assertEquals("Notification sent sucessfully.", send(create, "Sports day", R.id.check_permission, R.id.radiobutton_school));
		type(create, R.id.edit_title, "Sports day again");
		type(create, R.id.notification_comment, "Wear the house T-shirt.");
		create.findViewById(R.id.radiobutton_school).performClick();
		create.findViewById(R.id.submitt_button).performClick();
		assertEquals("Notification type field is required.", ShadowToast.getTextOfLatestToast());
		// The count rises to 3 only from the one successful send; the form without a type sent
		// nothing.
		assertEquals(3, call("GET", "sentnotifications?userid=2&sessionid=7", null).getJSONArray("data").length());
	}

	// ---------------------------------------------------------------- helpers

	/** From the sent list, the teacher taps the create button. */
	private Create_notificaion createScreen() {
		ListView sent = sentList(login("teacher", "teacher123"));
		View tab = sent;
		// Climbs from the list through its parents until an ancestor holds the create button,
		// which sits outside the list in the tab's layout.
		while (tab.findViewById(R.id.editfirst) == null) {
			tab = (View) tab.getParent();
		}
		tab.findViewById(R.id.editfirst).performClick();
		return next();
	}

	/** Fills the form with a title, its message, a type and an audience (0: as already picked), and submits it. */
	private static String send(Create_notificaion create, String title, int kind, int audience) {
		type(create, R.id.edit_title, title);
		type(create, R.id.notification_comment, "About " + title);
		create.findViewById(kind).performClick();
		if (audience != 0) {
			create.findViewById(audience).performClick();
		}
		// Counting toasts instead of comparing text detects a new toast even when it repeats the
		// previous one, such as a second "Notification sent sucessfully.".
		final int toasts = ShadowToast.shownToastCount();
		create.findViewById(R.id.submitt_button).performClick();
		waitFor("the answer", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > toasts;
			}
		});
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a picker's pull-to-refresh list to load and returns its rows. */
	private static Adapter loaded(Activity picker, int id) {
		// Picker lists are pull-to-refresh views; their inner ListView holds the rows.
		final ListView list = ((PullToRefreshListView) picker.findViewById(id)).getRefreshableView();
		waitFor("the list", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 0;
			}
		});
		return list.getAdapter();
	}

	/** Opens the delivery status of a sent notification and waits for its ALL tab. */
	private Notification_status status(String title) {
		Notification_sent_detail detail = sentDetail(title);
		detail.findViewById(R.id.view_status_ll).performClick();
		final Notification_status status = next();
		waitFor("the status", new Callable<Boolean>() {
			public Boolean call() {
				return list(status, "ALL").getAdapter() != null;
			}
		});
		return status;
	}

	/** Taps a status tab and returns the names it lists. */
	private static List<String> tab(Notification_status status, int i) {
		TabHost host = (TabHost) status.findViewById(android.R.id.tabhost);
		host.getTabWidget().getChildTabViewAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The tab host's current tag selects which tab activity and which list to read after the
		// switch.
		Adapter adapter = list(status, host.getCurrentTabTag()).getAdapter();
		// A tab whose list has no adapter counts as empty.
		return adapter == null ? new ArrayList<String>() : texts(adapter, R.id.student_name);
	}

	private static ListView list(Notification_status status, String tag) {
		Activity tab = status.getLocalActivityManager().getActivity(tag);
		// Only the UNSEEN tab uses a different list id; every other tag uses the seen-list id.
		return (ListView) tab.findViewById("UNSEEN".equals(tag) ? R.id.listofunseen_notification : R.id.listofseen_notification);
	}

	/** From a sent detail, opens the replies and the first user's thread. */
	private Notification_admin_multiple_reply thread(Notification_sent_detail detail) {
		detail.findViewById(R.id.users_repled_ll).performClick();
		Admin_Notification_reply users = next();
		ListView list = (ListView) users.findViewById(R.id.listof_admin_reply_list_notification);
		// Taps full_ll of the first reply row, the view that opens the thread.
		list.getAdapter().getView(0, null, list).findViewById(R.id.full_ll).performClick();
		return opened();
	}

	/** Waits for the reply thread that was just started to load. */
	private Notification_admin_multiple_reply opened() {
		final Notification_admin_multiple_reply thread = next();
		final ListView messages = (ListView) thread.findViewById(R.id.listof_reply_list_notification);
		waitFor("the thread", new Callable<Boolean>() {
			public Boolean call() {
				return messages.getAdapter() != null;
			}
		});
		return thread;
	}

	/** The notification detail that this user's app loads. */
	private JSONObject detailAs(String userid, String id) throws Exception {
		// Loads the detail as userid would, so locks and replies are seen from that user's side.
		return call("GET", "notificationdetail?loginuserid=" + userid + "&Notificationid=" + id, null).getJSONObject("data");
	}

	/** A parent replies to a notification, as the parent's app sends it. */
	private JSONObject parentReply(String id, String text) throws Exception {
		// Sent as a form body with spaces encoded as "+", from parent 3 with parent group 0.
		return call("POST", "notificationresponse", "responsemessage=" + text.replace(' ', '+') + "&notificationid=" + id
				+ "&loginuserid=3&parentgroupid=0").getJSONObject("status");
	}

	private static void waitForToast(final String text) {
		waitFor("the toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				// Matches only the most recent toast, so a later toast with different text would
				// hide an earlier match.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Logs in as the teacher, opens the sent list and taps the notification with this title. */
	private Notification_sent_detail sentDetail(String title) {
		ListView sent = sentList(login("teacher", "teacher123"));
		tapRow(sent.getAdapter(), R.id.heading, title, R.id.ll_row);
		final Notification_sent_detail detail = next();
		waitFor("the detail", new Callable<Boolean>() {
			public Boolean call() {
				// The detail counts as loaded once the reply count line ends in "replied", for
				// example "1 users replied".
				return text(detail, R.id.user_reply_text_no).endsWith("replied");
			}
		});
		return detail;
	}

	/** Opens the NOTIFICATION tab, taps its "Sent" tab and waits for the list. */
	private ListView sentList(MainActivity dashboard) {
		final Leave_Management module = openModule(dashboard, "Notification");
		// One-element arrays let the anonymous conditions pass results back out, since captured
		// locals must be final.
		final FragmentTabHost[] host = new FragmentTabHost[1];
		waitFor("the notification tab", new Callable<Boolean>() {
			public Boolean call() {
				for (Fragment f : module.getSupportFragmentManager().getFragments()) {
					if (f instanceof Notification_main && f.getView() != null) {
						// The tab host is the first child of the Notification_main fragment's
						// view, which exists only after the fragment has been created.
						host[0] = (FragmentTabHost) ((ViewGroup) f.getView()).getChildAt(0);
					}
				}
				return host[0] != null;
			}
		});
		// Tab index 1 is the Sent tab.
		host[0].getTabWidget().getChildTabViewAt(1).performClick();
		final ListView[] list = new ListView[1];
		waitFor("the sent list", new Callable<Boolean>() {
			public Boolean call() {
				View v = host[0].findViewById(R.id.listofsent_notification);
				list[0] = v == null ? null : ((PullToRefreshListView) v).getRefreshableView();
				// The list counts as loaded only with more than two rows in its adapter, not just
				// a non-empty one.
				return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() > 2;
			}
		});
		return list[0];
	}

	/** Taps, in the row whose view id shows this text, the view the row listens on. */
	private static void tapRow(Adapter adapter, int id, String text, int target) {
		row(adapter, id, text).findViewById(target).performClick();
	}

	private static View row(Adapter adapter, int id, String text) {
		for (int i = 0; i < adapter.getCount(); i++) {
			// Rows are built with a null parent, and rows without the id are skipped instead of
			// failing.
			View row = adapter.getView(i, null, null);
			if (row.findViewById(id) != null && text.equals(((TextView) row.findViewById(id)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** The text of one view in each row of an adapter that has it. */
	private static List<String> texts(Adapter adapter, int id) {
		// Collects the text of that view from every row that has it, in adapter order; rows
		// without it add nothing.
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, null);
			if (row.findViewById(id) != null) {
				out.add(((TextView) row.findViewById(id)).getText().toString());
			}
		}
		return out;
	}


	/** The users (of the five) whose received list, as the server gives it, holds this title. */
	private List<String> recipients(String title) throws Exception {
		List<String> out = new ArrayList<>();
		// Checks users 1 to 5 one by one, so ids come out in ascending order, and a user is added
		// once for each received item with this title.
		for (int user = 1; user <= 5; user++) {
			JSONArray data = call("GET", "notification?userid=" + user + "&sessionid=7", null).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				if (title.equals(data.getJSONObject(i).getString("title"))) {
					out.add(String.valueOf(user));
				}
			}
		}
		return out;
	}
}

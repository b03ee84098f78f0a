/*
 * Robolectric tests that drive the News & Events screens from a logged-in dashboard against the
 * app's server. They check list rows, detail screens, likes, comments, creating items, and the
 * full-screen image pager. Each test logs in, opens the module with openNewsEvents, then taps rows
 * and buttons. The inherited next returns the screen a tap opened, and waitFor polls until
 * background loads show up on screen. The get and badge helpers read the same API directly, so a
 * test can compare what a screen shows with what the server stored.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.MediaStoreStandIn;
import com.valdanix.downloadimages.Utils;
import com.valdanix.school.LoginUtil;
import com.valdanix.school.Splashscreen;
import com.valdanix.webservices.Webservices;

public class NewsEventsTest extends AppTest {

	/**
	 * Body text the server holds for "Annual Sports Day"; the event tests wait for it to appear as
	 * their sign that the detail has loaded.
	 */
	private static final String SPORTS_DAY = "Track and field events for all classes. Parents are welcome.";

	@Before
	public void freshScreens() {
		// static state of the news screens, empty in a new process
		News_Event_second.newseventsdata = new ArrayList<NewsEventsUtils>();
		News_Event_third.newseventsdata = new ArrayList<NewsEventsUtils>();
	}

	@Test
	public void parentSeesNewsAndEventsWithLikeAndCommentCounts() {
		Activity module = openNewsEvents("parent", "parent123");
		View row = row(module, "Science Exhibition Winners");
		assertEquals("1", text(row, R.id.likenumber));
		assertEquals("1", text(row, R.id.commentnumber));
		// The labels are matched exactly: news rows read "| News" with no leading space, while
		// event rows read " | Events" with one.
		assertEquals("| News", text(row, R.id.newsevents));
		assertEquals(" | Events", text(row(module, "Annual Sports Day"), R.id.newsevents));
		// editfirst is the create button; it is hidden for a parent here and shown for staff in
		// the next test.
		assertEquals(View.GONE, module.findViewById(R.id.editfirst).getVisibility());
	}

	@Test
	public void staffSeesTheListWithTheCreateButton() {
		Activity module = openNewsEvents("teacher", "teacher123");
		assertEquals("0", text(row(module, "Library Week"), R.id.likenumber));
		assertShown(module.findViewById(R.id.editfirst));
	}

	@Test
	public void newsDetailIsMarkedSeenAndItsImagesOpenFullScreen() throws Exception {
		Activity module = openNewsEvents("parent", "parent123");
		// User 3 starts with 4 unseen items; opening this news should bring the count down to 3.
		assertEquals("4", badge("3"));
		Activity detail = openRow(module, "Science Exhibition Winners");
		assertEquals("News", text(detail, R.id.super_title));
		// "1/2" means the first of two images is showing, which only happens once the detail has
		// loaded.
		waitFor("the news to load", shows(detail, R.id.news_image_count, "1/2"));
		assertEquals("Our class V team won the first prize at the inter-school science exhibition.", text(detail, R.id.inside_scrolltext));
		assertEquals("1", text(detail, R.id.total_likes));
		// Polled rather than asserted once, because the badge drops only after the detail screen
		// has reported the view to the server.
		waitFor("the news marked seen", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return "3".equals(badge("3"));
			}
		});
		detail.findViewById(R.id.inside_scrollimage).performClick();
		Activity full = next();
		assertTrue(full instanceof Full_screen_image_news);
		// The pager holds one page per image, two for this news item.
		assertEquals(2, ((ViewPager) full.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void eventDetailIsMarkedSeenAndItsImageOpensFullScreen() throws Exception {
		Activity module = openNewsEvents("teacher", "teacher123");
		Activity detail = openRow(module, "Annual Sports Day");
		assertEquals("Events", text(detail, R.id.super_title));
		waitFor("the event to load", shows(detail, R.id.inside_scrolltext, SPORTS_DAY));
		// Only the month and year are checked, so these assertions do not depend on the exact date
		// format.
		assertTrue(text(detail, R.id.date_rangefrom).contains("Dec"));
		assertTrue(text(detail, R.id.date_rangeto).contains("2026"));
		waitFor("the event marked seen", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Here the teacher is user 2, and the News & Events badge must read 3 after the
				// event is opened.
				return "3".equals(badge("2"));
			}
		});
		detail.findViewById(R.id.inside_scrollimage).performClick();
		Activity full = next();
		assertTrue(full instanceof Full_screen_image_events);
		assertEquals(1, ((ViewPager) full.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void likingAndUnlikingNewsFollowsTheServerAndListsTheLiker() {
		Activity module = openNewsEvents("parent", "parent123");
		Activity detail = openRow(module, "Library Week");
		waitFor("the news to load", shows(detail, R.id.inside_scrolltext, "Library week starts on Monday. Every student will borrow one new book."));
		// This user has not liked Library Week yet, so the heart starts white; the staff test also
		// shows its count as 0.
		assertHeart(detail, R.drawable.likewhite);
		detail.findViewById(R.id.heart).performClick();
		// The heart is checked only after the count reaches 1, so the red heart follows the
		// server's answer.
		waitFor("the like counted", shows(detail, R.id.total_likes, "1"));
		assertHeart(detail, R.drawable.likered);
		detail.findViewById(R.id.ll_likes).performClick();
		Activity likes = next();
		assertTrue(likes instanceof News_like_list);
		assertEquals(1, adapter(likes, R.id.listofnewslike).getCount());
		assertEquals("Rajesh Sharma", text(rowAt(likes, R.id.listofnewslike, 0), R.id.name));
		// A second tap on the heart takes the like back, and the count returns to 0.
		detail.findViewById(R.id.heart).performClick();
		waitFor("the like taken back", shows(detail, R.id.total_likes, "0"));
		assertHeart(detail, R.drawable.likewhite);
	}

	@Test
	public void newsOpenedOfflineWithNoSavedCopyListsNoneOfTheLastNewsLikers() {
		Activity module = openNewsEvents("parent", "parent123");
		// A news item is first opened online so that another item's likers have been loaded before
		// going offline.
		waitFor("the news to load", shows(openRow(module, "Science Exhibition Winners"), R.id.news_image_count, "1/2"));
		// Clearing the active network makes the app treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openRow(module, "Library Week").findViewById(R.id.ll_likes).performClick();
		// With nothing saved for Library Week, the likes screen sets no adapter at all, so the
		// earlier item's likers are not shown.
		assertEquals(null, adapter(next(), R.id.listofnewslike));
	}

	@Test
	public void aLikedEventListsTheLiker() {
		Activity module = openNewsEvents("teacher", "teacher123");
		Activity detail = openRow(module, "Annual Sports Day");
		waitFor("the event to load", shows(detail, R.id.inside_scrolltext, SPORTS_DAY));
		detail.findViewById(R.id.heart).performClick();
		waitFor("the like counted", shows(detail, R.id.total_likes, "1"));
		assertHeart(detail, R.drawable.likered);
		detail.findViewById(R.id.ll_likes).performClick();
		Activity likes = next();
		assertTrue(likes instanceof Events_like_list);
		assertEquals("Vikram Mehta", text(rowAt(likes, R.id.listofnewslike, 0), R.id.name));
	}

	@Test
	public void aCommentPostedOnNewsShowsInTheList() {
		Activity module = openNewsEvents("parent", "parent123");
		Activity detail = openRow(module, "Science Exhibition Winners");
		waitFor("the news to load", shows(detail, R.id.news_image_count, "1/2"));
		detail.findViewById(R.id.ll_comments).performClick();
		final Activity comments = next();
		assertTrue(comments instanceof News_comment_list);
		// The news item already has one comment, so the list is complete at one row.
		waitFor("the comments", count(comments, 1));
		type(comments, R.id.apply_news_editbox, "Well done, class V!");
		comments.findViewById(R.id.news_send_btn).performClick();
		waitFor("the new comment", count(comments, 2));
		assertEquals("Your comment has been posted", ShadowToast.getTextOfLatestToast());
		assertEquals("Well done, class V!", text(rowAt(comments, R.id.listofnewscomment, 1), R.id.comment));
		assertEquals("Rajesh Sharma", text(rowAt(comments, R.id.listofnewscomment, 1), R.id.name));
		// The detail screen, still open behind the comments screen, now shows the new total
		// without being reopened.
		assertEquals("2", text(detail, R.id.total_comments));
	}

	@Test
	public void aCommentPostedOnAnEventShowsInTheList() {
		Activity module = openNewsEvents("teacher", "teacher123");
		Activity detail = openRow(module, "Annual Sports Day");
		waitFor("the event to load", shows(detail, R.id.inside_scrolltext, SPORTS_DAY));
		detail.findViewById(R.id.ll_comments).performClick();
		Activity comments = next();
		assertTrue(comments instanceof Events_comment_list);
		type(comments, R.id.apply_news_editbox, "All classes report at 8.");
		comments.findViewById(R.id.news_send_btn).performClick();
		// This event starts with no comments, so the posted comment becomes row 0.
		waitFor("the new comment", count(comments, 1));
		assertEquals("All classes report at 8.", text(rowAt(comments, R.id.listofnewscomment, 0), R.id.comment));
		assertEquals("1", text(detail, R.id.total_comments));
	}

	@Test
	public void anEmptyCommentIsRefused() throws Exception {
		Activity module = openNewsEvents("parent", "parent123");
		Activity detail = openRow(module, "Science Exhibition Winners");
		waitFor("the news to load", shows(detail, R.id.news_image_count, "1/2"));
		detail.findViewById(R.id.ll_comments).performClick();
		Activity comments = next();
		waitFor("the comments", count(comments, 1));
		comments.findViewById(R.id.news_send_btn).performClick();
		waitFor("the refusal", new Callable<Boolean>() {
			public Boolean call() {
				return "Please input text".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The server still holds a single comment, which shows the refusal happened before
		// anything was sent.
		assertEquals(1, get("getnewsevent?newseventid=1").getJSONObject("data").getJSONArray("comments").length());
		assertEquals(1, adapter(comments, R.id.listofnewscomment).getCount());
	}

	@Test
	public void staffCreatesNewsWithImagesThatAParentSees() throws Exception {
		// Because photos stores paths newest first, photos[0] is team.png, the first image the
		// gallery shows and the first one uploaded.
		String[] photos = photos("prize.png", "team.png");
		Activity create = openCreate(openNewsEvents("teacher", "teacher123"));
		type(create, R.id.edit_title, "Chess Champions");
		type(create, R.id.edit_news_comment, "Our team won the district chess cup.");
		pickImages(create, 2);
		submit(create);
		// Clears the teacher's login and screen state so the parent's session starts as a fresh
		// install would.
		anotherPhone();
		Activity detail = openRow(openNewsEvents("parent", "parent123"), "Chess Champions");
		waitFor("the news to load", shows(detail, R.id.news_image_count, "1/2"));
		// The detail screen's "id" extra is the server id used to look up the stored image URLs.
		JSONArray images = get("getnewsevent?newseventid=" + detail.getIntent().getStringExtra("id")).getJSONObject("data").getJSONArray("imagesurls");
		assertArrayEquals(Files.readAllBytes(new File(photos[0]).toPath()), read(images.getString(0)));
		detail.findViewById(R.id.inside_scrollimage).performClick();
		assertEquals(2, ((ViewPager) next().findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void staffCreatesAnEventWithDatesAndAnImage() {
		photos("poster.png");
		MainActivity dashboard = login("teacher", "teacher123");
		// The same dashboard is reused so the list can be reopened after submitting without
		// logging in again.
		Activity create = openCreate(openNewsEvents(dashboard));
		create.findViewById(R.id.check_event).performClick();
		type(create, R.id.edit_title, "Science Fair");
		type(create, R.id.edit_event_comment, "Projects from every class.");
		// DatePicker months are zero-based, so 0 is January and 1 is February, which is why the
		// assertions below look for "Jan" and "Feb".
		pickDate(create, R.id.from_date_edit, 2027, 0, 20);
		pickDate(create, R.id.to_date_edit, 2027, 1, 2);
		pickImages(create, 1);
		submit(create);
		View row = row(openNewsEvents(dashboard), "Science Fair");
		assertEquals(" | Events", text(row, R.id.newsevents));
		row.findViewById(R.id.ll_row).performClick();
		Activity detail = next();
		waitFor("the event to load", shows(detail, R.id.inside_scrolltext, "Projects from every class."));
		assertTrue(text(detail, R.id.date_rangefrom).contains("Jan"));
		assertTrue(text(detail, R.id.date_rangeto).contains("Feb"));
		detail.findViewById(R.id.inside_scrollimage).performClick();
		assertEquals(1, ((ViewPager) next().findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void aMissingTitleOrAnEventEndingBeforeItStartsIsCaught() throws Exception {
		Activity create = openCreate(openNewsEvents("teacher", "teacher123"));
		type(create, R.id.edit_news_comment, "No title");
		create.findViewById(R.id.submite_button).performClick();
		assertEquals("Please provide all informations", ShadowToast.getTextOfLatestToast());
		create.findViewById(R.id.check_event).performClick();
		type(create, R.id.edit_title, "Backwards");
		type(create, R.id.edit_event_comment, "Ends before it starts.");
		// Worked example: the event starts on 10 Feb 2027 and ends on 5 Jan 2027, so the end comes
		// before the start.
		pickDate(create, R.id.from_date_edit, 2027, 1, 10);
		pickDate(create, R.id.to_date_edit, 2027, 0, 5);
		create.findViewById(R.id.submite_button).performClick();
		assertEquals("Please provide valid event date", ShadowToast.getTextOfLatestToast());
		// Advances the clock a second so that any delayed finish would have run before isFinishing
		// is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(create.isFinishing());
		// The server still lists the 4 seeded items, so neither refused form created anything.
		assertEquals(4, get("newsevents?branchid=1").getJSONArray("data").length());
	}

	// ---------------------------------------------------------------- helpers

	private Activity openNewsEvents(String user, String password) {
		return openNewsEvents(login(user, password));
	}

	/** Taps the News & Events tile and waits for the list. */
	private Activity openNewsEvents(MainActivity dashboard) {
		((View) find(dashboard.getWindow().getDecorView(), "News & Events").getParent()).performClick();
		final Activity module = next();
		// The list counts as loaded only once its adapter exists and has at least one row.
		waitFor("the news list", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = adapter(module, R.id.listofnewsevent);
				return a != null && a.getCount() > 0;
			}
		});
		return module;
	}

	private Activity openCreate(Activity module) {
		module.findViewById(R.id.editfirst).performClick();
		return next();
	}

	/** Picks the first n images the gallery shows. */
	private void pickImages(Activity create, int n) {
		create.findViewById(R.id.choose_file).performClick();
		Activity gallery = next();
		GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid);
		for (int i = 0; i < n; i++) {
			// Uses a freshly built row view and passes i as both position and id, as a real tap on
			// that cell would.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
		}
		gallery.findViewById(R.id.gallery_done).performClick();
		// Hands the gallery's result back to the create screen. The gallery's own intent is passed
		// as the request so the result matches the request that started it.
		shadowOf(create).receiveResult(gallery.getIntent(), shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
	}

	private static void pickDate(Activity create, int field, int year, int month, int day) {
		create.findViewById(field).performClick();
		// The latest dialog is the DatePickerDialog that tapping the field opened.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(year, month, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main looper so the date-set callback fills the field before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void submit(final Activity create) {
		create.findViewById(R.id.submite_button).performClick();
		waitFor("the item sent", new Callable<Boolean>() {
			public Boolean call() {
				// The create screen finishes only after the item has been accepted, so this
				// doubles as the signal that the send completed.
				return create.isFinishing();
			}
		});
	}

	/** Image files in the device's storage, as the media store lists them (newest first). */
	private static String[] photos(String... names) {
		String[] paths = new String[names.length];
		try {
			for (int i = 0; i < names.length; i++) {
				File f = new File(Environment.getExternalStorageDirectory(), names[i]);
				FileOutputStream out = new FileOutputStream(f);
				// Each file's bytes include its own name, so the later byte comparison can tell
				// the files apart.
				out.write(("PNG test image " + names[i] + " ").getBytes("UTF-8"));
				out.close();
				// Stored in reverse, so the last name written comes first: for ("prize.png",
				// "team.png") the result is [team, prize].
				paths[names.length - 1 - i] = f.getPath();
			}
		} catch (IOException e) {
			// Wraps IO failures as test failures, so callers need not declare IOException.
			throw new AssertionError(e);
		}
		MediaStoreStandIn.paths = paths;
		// Registers MediaStoreStandIn, loaded with these paths, as the content provider for the
		// "media" authority the gallery queries.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		return paths;
	}

	/** The same app on another phone: none of this one's login or screens. */
	private void anotherPhone() {
		// Clears the static child list, the login list and three preference files, then resets the
		// news screens as freshScreens does.
		Webservices.childInfoList.clear();
		Splashscreen.arrayList = new ArrayList<LoginUtil>();
		for (String prefs : new String[] {"Pref", "Preference", "Preferences"}) {
			app.getSharedPreferences(prefs, 0).edit().clear().commit();
		}
		freshScreens();
	}

	/**
	 * Downloads a URL's bytes with the app's own Utils.CopyStream; the finally block closes the
	 * stream even if the copy fails.
	 */
	private static byte[] read(String url) throws IOException {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Utils.CopyStream(in, out);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}

	/** Taps the row of that title and returns the detail screen it opens. */
	private Activity openRow(Activity module, String title) {
		row(module, title).findViewById(R.id.ll_row).performClick();
		return next();
	}

	/**
	 * Builds a waitFor condition that is true once the view shows exactly the given text.
	 */
	private static Callable<Boolean> shows(final Activity screen, final int id, final String value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return value.equals(text(screen, id));
			}
		};
	}

	/** The News & Events badge count the server gives this user ("" when none is unseen). */
	private static String badge(String userid) throws Exception {
		// Queries as user userid in branch 1 and session 7, and returns null if no row is for
		// "News & Events".
		JSONArray counts = get("unseenbadgecounts?userid=" + userid + "&branchid=1&sessionid=7").getJSONArray("data");
		for (int i = 0; i < counts.length(); i++) {
			if ("News & Events".equals(counts.getJSONObject(i).getString("module"))) {
				return counts.getJSONObject(i).getString("badgecount");
			}
		}
		return null;
	}

	private static JSONObject get(String call) throws Exception {
		InputStream in = new URL(Webservices.SERVER + "/schoolweb/api/" + call).openStream();
		try {
			// The "\\A" delimiter makes the Scanner return the whole response body as one token,
			// which is then parsed as a single JSON object.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		} finally {
			in.close();
		}
	}

	private static ListAdapter adapter(Activity screen, int listId) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(listId);
		// Returns null when the screen has no such list, which the offline likes test relies on.
		ListAdapter a = list == null ? null : list.getRefreshableView().getAdapter();
		// The pull-to-refresh inner ListView can wrap its adapter to add headers; unwrapping keeps
		// positions and counts limited to the data rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	private static View rowAt(Activity screen, int listId, int position) {
		// Builds a fresh view for that position instead of reading one that is on screen, so even
		// off-screen rows can be checked.
		return adapter(screen, listId).getView(position, null, ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView());
	}

	/**
	 * True only at exactly this many comment rows, so a test can wait for a specific count, such
	 * as 1 before posting and 2 after.
	 */
	private static Callable<Boolean> count(final Activity screen, final int rows) {
		return new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = adapter(screen, R.id.listofnewscomment);
				return a != null && a.getCount() == rows;
			}
		};
	}

	private static void assertHeart(Activity detail, int drawable) {
		// Reads which drawable resource the heart's background was created from, which is the only
		// difference between liked and not liked.
		assertEquals(drawable, shadowOf(detail.findViewById(R.id.heart).getBackground()).getCreatedFromResId());
	}

	/** The list row (as the adapter draws it) whose title is the given text. */
	private static View row(Activity screen, String title) {
		ListAdapter a = adapter(screen, R.id.listofnewsevent);
		ListView parent = ((PullToRefreshListView) screen.findViewById(R.id.listofnewsevent)).getRefreshableView();
		// Builds each row as the adapter draws it and returns the first one that contains a
		// TextView with this exact title; it fails the test if none does.
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, parent);
			if (find(row, title) != null) {
				return row;
			}
		}
		throw new AssertionError("no row " + title);
	}



	/**
	 * Depth-first search that returns the first TextView whose whole text equals the given text,
	 * or null.
	 */
	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView t = find(((ViewGroup) v).getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}

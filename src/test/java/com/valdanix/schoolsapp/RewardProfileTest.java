/*
 * Tests rewards and the student profile through Robolectric: the reward popup after a parent's
 * login, viewing and editing the profile, replacing its picture from the camera or the gallery,
 * the reward gallery with its pager, and staff reaching a profile through search. Screens are
 * opened by clicking views and taking the next started activity, then waiting for loaded text.
 * Saves are proved by calling the Webservices parsers straight against the backend. The picture
 * tests write real PNG files for the app to read and compare the uploaded bytes with them.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.MediaStoreStandIn;
import com.valdanix.webservices.Webservices;

public class RewardProfileTest extends AppTest {

	@Test
	public void newRewardPopsUpOnceThenIsSeen() {
		login("parent", "parent123");
		// The reward popup is the first activity the dashboard starts after this login.
		final Reward_popup popup = next();
		waitFor("the reward", new Callable<Boolean>() {
			public Boolean call() {
				return text(popup, R.id.reward_name).length() > 0;
			}
		});
		assertEquals("Math Whiz", text(popup, R.id.reward_name));
		assertEquals("Sunita Joshi", text(popup, R.id.teacher_name));
		assertEquals("Class-Teacher", text(popup, R.id.designation));
		assertEquals("09 December, 2026", text(popup, R.id.time));
		// The cancel view gets a bare touch-down rather than a click; the popup must finish on
		// that event alone.
		popup.findViewById(R.id.cancel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(popup.isFinishing());
		waitFor("the reward marked seen", new Callable<Boolean>() {
			public Boolean call() {
				// The backend's unseen rewards for user 3 must be empty, showing the close was
				// reported.
				return unseenRewards() == 0;
			}
		});

		startApp(); // the dashboard again, through the remembered login
		// A fixed two-second wait, since a popup that never comes leaves nothing to wait for; it
		// gives the dashboard's reward check time to run.
		final long until = System.currentTimeMillis() + 2000;
		waitFor("the dashboard's reward check", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > until;
			}
		});
		// No activity was started, so the seen reward does not pop up again.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void parentSeesEditsAndSavesTheChildsProfile() {
		Leave_Management screen = parentScreen();
		Reward_first profile = openProfile(screen);
		assertEquals("Rahul Sharma", text(profile, R.id.name));
		assertEquals("V-A", text(profile, R.id.tv_class));
		assertEquals("12", text(profile, R.id.tv_rollno));
		assertEquals("Blue House", text(profile, R.id.tv_house));
		// Two rewards, matching the two cells of the reward gallery.
		assertEquals("2", text(profile, R.id.rewards_no));
		assertEquals("Rajesh Sharma", text(profile, R.id.father_name));
		assertEquals("Pooja Sharma", text(profile, R.id.mother_name));
		assertEquals("0141-2233445", text(profile, R.id.edit_landline_no));
		assertEquals("221 Civil Lines", text(profile, R.id.edit_adress));
		assertEquals("B+", text(profile, R.id.blood_group));

		// The edit image makes the fields editable; the save image later disables them again.
		profile.findViewById(R.id.edit_field_img).performClick();
		assertTrue(profile.findViewById(R.id.edit_adress).isEnabled());
		type(profile, R.id.edit_landline_no, "0141-2999999");
		type(profile, R.id.edit_adress, "7 New Colony");
		type(profile, R.id.edit_emergency_no, "98290 00000");
		type(profile, R.id.blood_group, "B-");
		type(profile, R.id.edit_additonal_info, "Allergic to peanuts");
		type(profile, R.id.school_bus, "School Bus 9");
		profile.findViewById(R.id.save_field_img).performClick();
		assertFalse(profile.findViewById(R.id.edit_adress).isEnabled());
		// Fields are disabled at once but the save lands later, so the stored address is polled
		// until it matches.
		waitFor("the profile saved", new Callable<Boolean>() {
			public Boolean call() {
				return "7 New Colony".equals(profile().getCurrentaddress());
			}
		});

		// A new profile activity from the same screen must show every saved value.
		Reward_first again = openProfile(screen);
		assertEquals("0141-2999999", text(again, R.id.edit_landline_no));
		assertEquals("7 New Colony", text(again, R.id.edit_adress));
		assertEquals("98290 00000", text(again, R.id.edit_emergency_no));
		assertEquals("B-", text(again, R.id.blood_group));
		assertEquals("Allergic to peanuts", text(again, R.id.edit_additonal_info));
		assertEquals("School Bus 9", text(again, R.id.school_bus));
	}

	@Test
	public void pictureFromTheCameraIsShownAndUploaded() throws Exception {
		// Registers the MediaStoreStandIn provider under the media authority before the picture
		// choice is made.
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		Reward_first profile = pictureChoice(R.id.btn_take_photo);
		ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// No camera runs: an 8x8 PNG is written to the path of the EXTRA_OUTPUT Uri the app asked
		// for.
		File photo = photo(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		// The result carries no data, so the app must read the file at the Uri it supplied.
		shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertShownAndUploaded(profile, photo);
	}

	@Test
	public void pictureFromTheGalleryIsShownAndUploaded() throws Exception {
		Reward_first profile = pictureChoice(R.id.btn_take_gallery);
		ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked file is written to the app's cache dir, and its path is set on the provider
		// before it is registered for the content Uri returned below.
		MediaStoreStandIn.paths = new String[] {photo(new File(app.getCacheDir(), "beach.png").getPath()).getPath()};
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertShownAndUploaded(profile, new File(MediaStoreStandIn.paths[0]));
	}

	@Test
	public void rewardGalleryAndItsPagerShowTheChildsRewards() {
		Reward_first profile = openProfile(parentScreen());
		profile.findViewById(R.id.reward_layout).performClick();
		Reward_second gallery = next();
		assertEquals("Rahul Sharma", text(gallery, R.id.name));
		GridView grid = (GridView) gallery.findViewById(R.id.reward_gridview);
		assertEquals(2, grid.getAdapter().getCount());
		// Item 1 is clicked, so the pager must open at page 1.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 0);

		ImageViewPager pager = next();
		ViewPager pages = (ViewPager) pager.findViewById(R.id.pager);
		assertEquals(1, pages.getCurrentItem());
		assertEquals("Math Whiz", page(pager, 1, R.id.reward_title));
		assertEquals("Full marks in the mental maths test.", page(pager, 1, R.id.pager_detail));
		assertEquals("By Sunita Joshi | Dec 09, 2026", page(pager, 1, R.id.createdby_txt));
		pages.setCurrentItem(0);
		// Idling the main looper lets the pager attach page 0's fragment before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Star Reader", page(pager, 0, R.id.reward_title));
	}

	@Test
	public void staffOpensAStudentsProfileFromTheSearch() {
		MainActivity dashboard = login("teacher", "teacher123");
		// Staff reach the student search from the search view on the Time Table tab.
		openModule(dashboard, "Time Table").findViewById(R.id.searchView1).performClick();
		Leave_mngt_search search = next();
		type(search, R.id.search_edit, "Rahul");
		search.findViewById(R.id.search_image).performClick();
		final ListView found = (ListView) search.findViewById(R.id.listofleave_mngt_student_search);
		waitFor("the search result", new Callable<Boolean>() {
			public Boolean call() {
				return found.getAdapter() != null;
			}
		});
		// Taps the first result's ll_row, as in the notification list.
		found.getAdapter().getView(0, null, found).findViewById(R.id.ll_row).performClick();
		Reward_first profile = waitForProfile(next());
		assertEquals("Rahul Sharma", text(profile, R.id.name));
		assertEquals("V-A", text(profile, R.id.tv_class));
		assertEquals("2", text(profile, R.id.rewards_no));
		assertEquals(View.GONE, profile.findViewById(R.id.edit_field_img).getVisibility()); // only parents edit
	}

	/** The parent's profile, its picture loaded, in edit mode, after a tap on the picture and on a source. */
	private Reward_first pictureChoice(int source) {
		// The parent's profile, reached past the reward popup.
		final Reward_first profile = openProfile(parentScreen());
		final ImageView picture = (ImageView) profile.findViewById(R.id.profile_img);
		waitFor("the current picture", new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the loaded picture is the shown one, so the new picture can be told
				// apart from the initial load.
				return profile.bitmap != null && ((BitmapDrawable) picture.getDrawable()).getBitmap() == profile.bitmap;
			}
		});
		profile.findViewById(R.id.edit_field_img).performClick();
		// take_photo opens the choice of source; source then picks camera or gallery.
		profile.findViewById(R.id.take_photo).performClick();
		profile.findViewById(source).performClick();
		return profile;
	}

	private static File photo(String path) throws Exception {
		File photo = new File(path);
		// An 8x8 RGB image with every pixel left at zero; its file bytes are what the upload must
		// equal.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
		return photo;
	}

	/** The new picture is on the profile, and after a save the stand-in serves it as the child's. */
	private static void assertShownAndUploaded(Reward_first profile, File photo) throws Exception {
		assertTrue(profile.photo != null);
		// The drawable must wrap the very bitmap the activity holds in photo.
		assertEquals(profile.photo, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.profile_img)).getDrawable()).getBitmap());
		profile.findViewById(R.id.save_field_img).performClick();
		waitFor("the picture uploaded", new Callable<Boolean>() {
			public Boolean call() {
				// The stored image URL moves off student_1001.png once the upload has landed.
				return !profile().getImageurl().endsWith("/student_1001.png");
			}
		});
		// Byte-for-byte equality with the written file shows it was stored unaltered.
		assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(new URL(profile().getImageurl()).openStream()));
	}

	/** The parent past the reward popup, on the Time Table tab of the tab host. */
	private Leave_Management parentScreen() {
		MainActivity dashboard = login("parent", "parent123");
		// The first started activity is the reward popup; finishing it returns to the dashboard.
		next().finish();
		return openModule(dashboard, "Time Table");
	}

	/** Taps the avatar of the tab host screen and waits for the profile it opens. */
	private Reward_first openProfile(Leave_Management screen) {
		screen.findViewById(R.id.round_image_ll).performClick();
		// The cast is needed because next() is generic and its result goes straight into a method
		// argument.
		return waitForProfile((Reward_first) next());
	}

	private static Reward_first waitForProfile(final Reward_first profile) {
		waitFor("the profile", new Callable<Boolean>() {
			public Boolean call() {
				// A non-empty name shows the profile data has arrived.
				return text(profile, R.id.name).length() > 0;
			}
		});
		return profile;
	}

	/** The child's profile as the stand-in now holds it. */
	private static All_Rewardsdata profile() {
		Webservices ws = new Webservices();
		// Skips the UI: calls viewprofile for user 3 through Webservices and takes the first
		// parsed entry.
		return ws.parseWebserviceReward(ws.callWebserviceReward(Webservices.SERVER + "/schoolweb/api/viewprofile?userid=3")).get(0);
	}

	private static int unseenRewards() {
		Webservices ws = new Webservices();
		// Counts the parsed unseen rewards for user 3.
		return ws.Parsereward_popup(ws.callWebservicereward_popup(null, Webservices.SERVER + "/schoolweb/api/rewards?userid=3&sessionid=7")).size();
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		// Copies in 4096-byte chunks until read returns no more bytes, then closes the stream.
		for (int n; (n = in.read(b)) > 0;) {
			out.write(b, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	/** A text on the pager's page at a position. */
	private static String page(ImageViewPager pager, int position, int id) {
		// A FragmentPagerAdapter tags each page fragment as android:switcher, the pager id and the
		// position, which finds the page without going through the adapter.
		View page = pager.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
		return ((TextView) page.findViewById(id)).getText().toString();
	}

}

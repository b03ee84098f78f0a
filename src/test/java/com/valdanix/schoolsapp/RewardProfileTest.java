package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.view.MotionEvent;
import android.widget.TextView;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.webservices.Webservices;

public class RewardProfileTest extends AppTest {

	@Test
	public void newRewardPopsUpOnceThenIsSeen() {
		login("parent", "parent123");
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
		popup.findViewById(R.id.cancel).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(popup.isFinishing());
		waitFor("the reward marked seen", new Callable<Boolean>() {
			public Boolean call() {
				return unseenRewards() == 0;
			}
		});

		startApp(); // the dashboard again, through the remembered login
		final long until = System.currentTimeMillis() + 2000;
		waitFor("the dashboard's reward check", new Callable<Boolean>() {
			public Boolean call() {
				return System.currentTimeMillis() > until;
			}
		});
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
		assertEquals("2", text(profile, R.id.rewards_no));
		assertEquals("Rajesh Sharma", text(profile, R.id.father_name));
		assertEquals("Pooja Sharma", text(profile, R.id.mother_name));
		assertEquals("0141-2233445", text(profile, R.id.edit_landline_no));
		assertEquals("221 Civil Lines", text(profile, R.id.edit_adress));
		assertEquals("B+", text(profile, R.id.blood_group));

		profile.findViewById(R.id.edit_field_img).performClick();
		assertTrue(profile.findViewById(R.id.edit_adress).isEnabled());
		type(profile, R.id.edit_landline_no, "0141-2999999");
		type(profile, R.id.edit_adress, "7 New Colony");
		type(profile, R.id.edit_emergency_no, "98290 00000");
		type(profile, R.id.blood_group, "B-");
		type(profile, R.id.edit_additonal_info, "Allergic to peanuts");
		type(profile, R.id.school_bus, "School Bus 9");
		profile.findViewById(R.id.save_field_img).performClick();
		assertTrue(!profile.findViewById(R.id.edit_adress).isEnabled());
		waitFor("the profile saved", new Callable<Boolean>() {
			public Boolean call() {
				return "7 New Colony".equals(profile().getCurrentaddress());
			}
		});

		Reward_first again = openProfile(screen);
		assertEquals("0141-2999999", text(again, R.id.edit_landline_no));
		assertEquals("7 New Colony", text(again, R.id.edit_adress));
		assertEquals("98290 00000", text(again, R.id.edit_emergency_no));
		assertEquals("B-", text(again, R.id.blood_group));
		assertEquals("Allergic to peanuts", text(again, R.id.edit_additonal_info));
		assertEquals("School Bus 9", text(again, R.id.school_bus));
	}

	/** The parent past the reward popup, on the Time Table tab of the tab host. */
	private Leave_Management parentScreen() {
		MainActivity dashboard = login("parent", "parent123");
		next().finish();
		return openModule(dashboard, "Time Table");
	}

	/** Taps the avatar of the tab host screen and waits for the profile it opens. */
	private Reward_first openProfile(Leave_Management screen) {
		screen.findViewById(R.id.round_image_ll).performClick();
		final Reward_first profile = next();
		waitFor("the profile", new Callable<Boolean>() {
			public Boolean call() {
				return text(profile, R.id.name).length() > 0;
			}
		});
		return profile;
	}

	/** The child's profile as the stand-in now holds it. */
	private static All_Rewardsdata profile() {
		Webservices ws = new Webservices();
		return ws.parseWebserviceReward(ws.callWebserviceReward(Webservices.SERVER + "/schoolweb/api/viewprofile?userid=3")).get(0);
	}

	private static int unseenRewards() {
		Webservices ws = new Webservices();
		return ws.Parsereward_popup(ws.callWebservicereward_popup(null, Webservices.SERVER + "/schoolweb/api/rewards?userid=3&sessionid=7")).size();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

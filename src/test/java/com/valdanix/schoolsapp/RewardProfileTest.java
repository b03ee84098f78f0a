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

	private static int unseenRewards() {
		Webservices ws = new Webservices();
		return ws.Parsereward_popup(ws.callWebservicereward_popup(null, Webservices.SERVER + "/schoolweb/api/rewards?userid=3&sessionid=7")).size();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}

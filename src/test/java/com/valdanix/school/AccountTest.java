/*
 * Drives the account flows through the app's screens: first login, remembered login (online and
 * offline), wrong or empty credentials, forgotten password, password change, log-out and push
 * notifications. Most tests log in with the inherited login helper and compare the dashboard's
 * tile labels and badges against a map. Several then read the server's stored state through `user`
 * or the `devicetokens` array to prove that the change reached the server. The `forgotPassword`,
 * `changePassword` and `logOut` helpers each tap through a screen and return the activity started
 * next, so they must be called while the expected screen is in front.
 */
package com.valdanix.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.schoolsapp.Change_password;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.MainActivity;

public class AccountTest extends AppTest {

	/** The teacher's modules with the seed's badges: one pending leave of the class, four unseen news. */
	private static final Map<String, String> TEACHER_TILES = map("Leave Management", "1", "Notification", "",
			"Time Table", "", "News & Events", "4", "Attendance", "", "Calendar", "");

	@Test
	public void firstStartGoesToLoginAndAParentLogsIn() {
		// Nine tiles are expected; an empty string means a tile with no badge, so only
		// Notification, Leave Management, News & Events, Circular and Conduct carry counts.
		MainActivity dashboard = login("parent", "parent123");
		// Rewards is left off the dashboard; the badges count what is new for the parent's child
		assertEquals(map("Notification", "2", "Leave Management", "1", "Attendance", "", "Time Table", "",
				"News & Events", "4", "Circular", "2", "Conduct", "2", "Calendar", "", "Blackboard", ""), tiles(dashboard));
	}

	@Test
	public void aTeacherLogsInToTheirTiles() {
		// The remembered-login, offline and password-change tests reuse the same teacher map, so a
		// change to the seed's teacher badges is made once, in `TEACHER_TILES`.
		assertEquals(TEACHER_TILES, tiles(login("teacher", "teacher123")));
	}

	@Test
	public void aWrongPasswordShowsTheMessageAndStaysOnLogin() {
		Login login = (Login) startApp();
		type(login, R.id.username, "parent");
		type(login, R.id.password, "wrong");
		login.findViewById(R.id.login).performClick();
		// A refused login surfaces only as a toast; the Login activity must neither finish nor
		// start another screen.
		assertEquals("You are unable to login", toast());
		assertFalse(login.isFinishing());
		// `getNextStartedActivity` consumes the queued intent, so null proves the click fired no
		// intent at all.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void anEmptyFieldIsCaughtBeforeLoggingIn() {
		Login login = (Login) startApp();
		// The username is left empty first, so the username check is seen to run before the
		// password check.
		type(login, R.id.password, "parent123");
		login.findViewById(R.id.login).performClick();
		assertEquals("Please enter username", toast());
		type(login, R.id.username, "parent");
		// A password of two spaces counts as empty and gets the same message as no password.
		type(login, R.id.password, "  ");
		login.findViewById(R.id.login).performClick();
		assertEquals("Please enter password", toast());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void aRememberedLoginGoesStraightToTheDashboard() throws Exception {
		login("teacher", "teacher123");
		// After `newProcess`, starting the app must open MainActivity directly, so the login has
		// to survive the restart.
		newProcess();
		assertEquals(TEACHER_TILES, tiles((MainActivity) startApp()));
	}

	@Test
	public void offlineTheRememberedLoginOpensTheDashboardUntilLogOut() throws Exception {
		login("teacher", "teacher123");
		newProcess();
		// With no active network the dashboard's tiles and badges can only come from what the
		// earlier online login kept on the device.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity dashboard = (MainActivity) startApp();
		assertEquals(TEACHER_TILES, tiles(dashboard));
		// Logging out must also drop the remembered login, so even a fresh start after another
		// restart lands on Login.
		logOut(dashboard);
		newProcess();
		assertTrue(startApp() instanceof Login);
	}

	@Test
	public void forgotPasswordMailsTheUser() throws Exception {
		ForgotPassword forgot = forgotPassword("parent");
		assertEquals("E-mail sent sucessfully to your email id.", toast());
		assertTrue(forgot.isFinishing());
		// `passwordmails` is read from the server's user record; one request raises it to 1.
		assertEquals(1, user("parent").optInt("passwordmails"));
	}

	@Test
	public void forgotPasswordOfAnUnknownUserShowsTheServerMessage() {
		ForgotPassword forgot = forgotPassword("nobody");
		assertEquals("No user found with this username", toast());
		// An unknown name keeps the screen open so the user can try another.
		assertFalse(forgot.isFinishing());
	}

	@Test
	public void aChangedPasswordWorksAtTheNextLogin() {
		MainActivity dashboard = login("teacher", "teacher123");
		Change_password change = changePassword(dashboard, "teacher123", "newpass1", "newpass1");
		assertEquals("Password changed sucessfully.", toast());
		assertTrue(change.isFinishing());
		// `logOut` hands back the Login screen, and typing into it logs in with the new password
		// without restarting the app.
		Login login = logOut(dashboard);
		type(login, R.id.username, "teacher");
		type(login, R.id.password, "newpass1");
		login.findViewById(R.id.login).performClick();
		assertEquals(TEACHER_TILES, tiles((MainActivity) next()));
	}

	@Test
	public void aWrongOldPasswordIsRefused() throws Exception {
		Change_password change = changePassword(login("teacher", "teacher123"), "guess123", "newpass1", "newpass1");
		assertEquals("Old password is not correct.", toast());
		assertFalse(change.isFinishing());
		// The server still holding the old `pwd` shows that the change was refused there, not just
		// hidden on screen.
		assertEquals("teacher123", user("teacher").getString("pwd"));
	}

	@Test
	public void aShortOrUnmatchedNewPasswordIsCaught() throws Exception {
		// `abc12` is five characters, one short of the six the message asks for; the second submit
		// fixes the length but mismatches the confirmation.
		Change_password change = changePassword(login("teacher", "teacher123"), "teacher123", "abc12", "abc12");
		assertEquals("Please enter atleast 6 characters.", toast());
		type(change, R.id.new_pass, "newpass1");
		type(change, R.id.confirm_pass, "newpass2");
		change.findViewById(R.id.submit).performClick();
		assertEquals("Password doesn't match.", toast());
		assertEquals("teacher123", user("teacher").getString("pwd"));
	}

	@Test
	public void logOutGoesBackToLoginAndSoDoesTheNextStart() {
		MainActivity dashboard = login("teacher", "teacher123");
		logOut(dashboard);
		// `isFinishing` proves the dashboard closed itself rather than staying underneath Login.
		assertTrue(dashboard.isFinishing());
		assertTrue(startApp() instanceof Login);
	}

	@Test
	public void loggingInRegistersTheDeviceForPush() {
		login("teacher", "teacher123");
		// The token is read from the preference file named Preferences under
		// `Splashscreen.REG_ID`; the empty default would mean no registration happened.
		final String token = app.getSharedPreferences("Preferences", 0).getString(Splashscreen.REG_ID, "");
		assertFalse(token.isEmpty());
		// Sending the token to the server happens in the background, so this polls until exactly
		// one `devicetokens` entry exists with userid 2 and the same token.
		waitFor("the device token at the server", new Callable<Boolean>() {
			public Boolean call() throws Exception {
				JSONArray tokens = server.state().optJSONArray("devicetokens");
				return tokens != null && tokens.length() == 1 && "2".equals(tokens.getJSONObject(0).getString("userid"))
						&& token.equals(tokens.getJSONObject(0).getString("devicetoken"));
			}
		});
	}

	@Test
	public void aPushShowsANotificationThatOpensItsModule() throws Exception {
		login("teacher", "teacher123");
		// Builds the broadcast a push arrives as: `alert` becomes the notification text and
		// `pingmodule` names the module tab to open.
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
		push.putExtra("alert", "Sports day moves to Monday");
		push.putExtra("pingmodule", "NewsEvents");
		app.sendBroadcast(push);
		// Idling the main looper runs the receiver, which queues the service intent; Robolectric
		// does not run started services, so the service is built from that intent and handled by
		// hand.
		shadowOf(Looper.getMainLooper()).idle();
		Robolectric.buildIntentService(GCMNotificationIntentService.class, shadowOf(app).getNextStartedService())
				.create().handleIntent();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Sports day moves to Monday", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Sending the notification's PendingIntent starts the module screen, and the `NewsEvents`
		// ping selects the NEWS & EVENTS tab.
		shown.contentIntent.send();
		Leave_Management module = next();
		assertEquals("NEWS & EVENTS", module.mTabHost.getCurrentTabTag());
	}

	/**
	 * Starts the app fresh, so Login must be the first screen; the returned screen has already
	 * submitted and may be finishing.
	 */
	private ForgotPassword forgotPassword(String user) {
		Login login = (Login) startApp();
		login.findViewById(R.id.forgotpass).performClick();
		ForgotPassword forgot = next();
		type(forgot, R.id.username, user);
		forgot.findViewById(R.id.login).performClick();
		return forgot;
	}

	/** Opens Change Password from the dashboard's settings and submits the three fields. */
	private Change_password changePassword(MainActivity dashboard, String old, String pwd, String confirm) {
		// `imageButton1` opens the settings menu that holds both the change-password and log-out
		// entries, so both helpers tap it first.
		dashboard.findViewById(R.id.imageButton1).performClick();
		dashboard.findViewById(R.id.btchangepass).performClick();
		Change_password change = next();
		type(change, R.id.old_pass, old);
		type(change, R.id.new_pass, pwd);
		type(change, R.id.confirm_pass, confirm);
		change.findViewById(R.id.submit).performClick();
		return change;
	}

	/**
	 * Expects the next started activity to be a Login, which callers then type into.
	 */
	private Login logOut(MainActivity dashboard) {
		dashboard.findViewById(R.id.imageButton1).performClick();
		dashboard.findViewById(R.id.btlogout).performClick();
		return next();
	}

	/**
	 * Scans the server's `users` array by `uname` and fails the test with an AssertionError
	 * instead of returning null when no user matches.
	 */
	private JSONObject user(String uname) throws Exception {
		JSONArray users = server.state().getJSONArray("users");
		for (int i = 0; i < users.length(); i++) {
			if (uname.equals(users.getJSONObject(i).getString("uname"))) {
				return users.getJSONObject(i);
			}
		}
		throw new AssertionError("no user " + uname);
	}
}

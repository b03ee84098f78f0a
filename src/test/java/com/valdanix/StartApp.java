package com.valdanix;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renbefen.sanawer.R;
import com.valdanix.school.Login;
import com.valdanix.schoolsapp.MainActivity;
import com.valdanix.webservices.Webservices;

/**
 * The start command (README "Start"): starts the API stand-in, launches the app from Splashscreen
 * under Robolectric with the server setting on the stand-in, logs in when -Duser (and -Dpassword)
 * are given, and prints the screen it reached and what that screen shows. The app's own output goes
 * to target/start-app.log. Its name matches no default test pattern: only -Dtest=StartApp runs it.
 */
public class StartApp extends AppTest {

	private static final String LOG = "target/start-app.log";

	private PrintStream out;

	@Test
	public void start() throws Exception {
		// Keeps the console stream, because System.out and System.err go to the log below. The log
		// autoflushes, so it is complete even if the run stops.
		out = System.out;
		PrintStream err = System.err;
		PrintStream log = new PrintStream(new FileOutputStream(LOG), true);
		System.setOut(log);
		System.setErr(log);
		try {
			out.println("The app started from Splashscreen, against the stand-in at " + Webservices.SERVER);
			Activity screen = startApp();
			// Logs in only when -Duser is given and the app reached Login. A remembered login
			// skips straight past.
			String user = System.getProperty("user");
			if (user != null && screen instanceof Login) {
				out.println("Logging in as " + user + " on " + screen.getClass().getSimpleName());
				type(screen, R.id.username, user);
				// Without -Dpassword, an empty password is typed.
				type(screen, R.id.password, System.getProperty("password", ""));
				screen.findViewById(R.id.login).performClick();
				Activity next = waitForScreen();
				// After a toast the app stays on Login, which is then what gets shown.
				screen = next != null ? next : screen;
			}
			show("Screen reached: ", screen);
			if (screen instanceof MainActivity) {
				// what the dashboard's own loads open over it
				for (int i = 0; i < 60 && shadowOf(app).peekNextStartedActivity() == null; i++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
					Thread.sleep(50);
				}
				if (shadowOf(app).peekNextStartedActivity() != null) {
					show("Over it the app then opened: ", next());
				}
			}
			out.println("(The app's own log: " + LOG + ")");
		} finally {
			System.setOut(out);
			System.setErr(err);
			log.close();
		}
	}

	/** Waits for the next screen or a toast; returns the screen, or null after printing the toast. */
	private Activity waitForScreen() {
		// Clears an earlier toast so it is not taken as the answer to this login.
		ShadowToast.reset();
		waitFor("a new screen or a message", new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(app).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null;
			}
		});
		// When both a screen and a toast appear, the screen wins.
		Intent started = shadowOf(app).peekNextStartedActivity();
		if (started == null) {
			out.println("Message: " + ShadowToast.getTextOfLatestToast());
			return null;
		}
		return next();
	}

	private void show(String what, Activity screen) {
		out.println(what + screen.getClass().getSimpleName() + " (" + screen.getClass().getName() + ")");
		// A dashboard is listed as its tiles and badges; any other screen as every text it shows.
		if (screen instanceof MainActivity) {
			out.println("Its tiles, with their badges:");
			for (Map.Entry<String, String> tile : tiles((MainActivity) screen).entrySet()) {
				out.println("  " + tile.getKey() + (tile.getValue().isEmpty() ? "" : " [" + tile.getValue() + "]"));
			}
			return;
		}
		out.println("It shows:");
		for (String text : texts(screen.getWindow().getDecorView())) {
			out.println("  " + text);
		}
	}
}

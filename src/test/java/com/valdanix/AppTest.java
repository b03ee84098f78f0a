package com.valdanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.school.Login;
import com.valdanix.school.Splashscreen;
import com.valdanix.schooldatabase.Create_notification_database;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.MainActivity;
import com.valdanix.webservices.Webservices;

import schoolserver.SchoolServer;

/**
 * Runs the app as a user does, from its launcher, against the stand-in server that the setting
 * school.server names. Each test starts as a fresh install: the server's seed data, and none of the
 * app's own state left from another test.
 */
@RunWith(SchoolTestRunner.class)
public abstract class AppTest {

	protected static final long TIMEOUT_MS = 20000;

	protected SchoolServer server;
	protected Application app;

	@Before
	public void freshInstall() throws Exception {
		// The port comes from the app's own server setting, so the app and this server always
		// match.
		server = SchoolServer.start(URI.create(Webservices.SERVER).getPort());
		// Back to seed data, so nothing one test writes reaches another.
		server.reset();
		app = RuntimeEnvironment.getApplication();
		newProcess();
	}

	/** Starts the app from its launcher and returns the screen it goes on to. */
	protected Activity startApp() {
		Robolectric.buildActivity(Splashscreen.class).setup();
		return next();
	}

	/** Starts the app, logs in on the Login screen and returns the dashboard. */
	protected MainActivity login(String user, String password) {
		Login login = (Login) startApp();
		type(login, R.id.username, user);
		type(login, R.id.password, password);
		login.findViewById(R.id.login).performClick();
		return (MainActivity) next();
	}

	/** Waits for the activity that the app starts next, and creates it with its intent. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next() {
		// Takes whatever activity starts next. Use next(Class) when others may start in between.
		return (T) open(nextIntent());
	}

	/** Waits for the intent of the activity that the app starts next. */
	protected Intent nextIntent() {
		final Intent[] started = new Intent[1];
		waitFor("an activity to start", new Callable<Boolean>() {
			public Boolean call() {
				// Each call consumes one started intent. Intents taken here are not seen again.
				started[0] = shadowOf(app).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper, and lets background work go on, until the condition holds. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		// Timeout in real time, not looper time.
		long end = System.currentTimeMillis() + TIMEOUT_MS;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					// fail throws an AssertionError, which is not an Exception, so it passes the
					// catch below unwrapped.
					fail("timed out waiting for " + what);
				}
				// Advances the main looper's clock 50 ms so posted and delayed work runs. The real
				// sleep lets background threads reach the server.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		// Runs whatever the last poll left posted, so callers see a settled UI.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void assertShown(View view) {
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	/** A new process of the app: its static state starts empty; its stored settings and files stay. */
	protected void newProcess() throws Exception {
		Webservices.childInfoList.clear();
		Splashscreen.arrayList = new ArrayList<>();
		Splashscreen.regId = "";
		MainActivity.temp1 = true;
		Leave_Management.temp = true;
		// Clears the database singletons, so the next getSingalton builds them again as a new
		// process would.
		Field database = RenbeFenDatabase.class.getDeclaredField("renbeFenDatabase");
		database.setAccessible(true);
		database.set(null, null);
		database = Create_notification_database.class.getDeclaredField("create_notification_database");
		database.setAccessible(true);
		database.set(null, null);
		// Drops launches from earlier work so next() sees only what happens from now on.
		shadowOf(app).clearNextStartedActivities();
	}

	/** The texts a view shows, in order: its shown TextViews (an empty field by its hint, a password hidden). */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A hidden view hides all its children too.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// An empty EditText reads as its hint, even for a password field. Text is masked only
			// when present.
			if (text.length() == 0 && view instanceof EditText) {
				text = ((TextView) view).getHint();
			} else if (((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod) {
				// One star per character, so the length stays visible.
				text = text.toString().replaceAll(".", "*");
			}
			if (text != null && text.length() > 0) {
				texts.add(text.toString());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The dashboard's tiles, each module name with the badge its tile shows ("" for none). */
	public static Map<String, String> tiles(MainActivity dashboard) {
		Map<String, String> tiles = new LinkedHashMap<>();
		ViewGroup rows = (ViewGroup) dashboard.findViewById(R.id.ll);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				List<String> texts = texts(row.getChildAt(j));
				// The last text of a tile is the module name, and the first is its badge when
				// there are two or more. Module names repeated across tiles keep only the last.
				tiles.put(texts.get(texts.size() - 1), texts.size() > 1 ? texts.get(0) : "");
			}
		}
		return tiles;
	}

	/** The dashboard tile of a module. */
	protected static View tile(MainActivity dashboard, String module) {
		ViewGroup rows = (ViewGroup) dashboard.findViewById(R.id.ll);
		for (int i = 0; i < rows.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				if (texts(row.getChildAt(j)).contains(module)) {
					return row.getChildAt(j);
				}
			}
		}
		throw new AssertionError("no tile " + module + " in " + tiles(dashboard));
	}

	/** Waits for a new toast and returns its text. */
	protected static String toast() {
		waitFor("a toast", new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getLatestToast() != null;
			}
		});
		String text = ShadowToast.getTextOfLatestToast();
		// Cleared, so the next toast() waits for a new toast, not this one.
		ShadowToast.reset();
		return text;
	}

	/** A map of the given keys and values, in order. */
	protected static Map<String, String> map(String... kv) {
		Map<String, String> map = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			// Needs an even count of arguments. A key without a value throws.
			map.put(kv[i], kv[i + 1]);
		}
		return map;
	}

	/** Taps the dashboard tile of the module and returns the tab host it opens. */
	protected Leave_Management openModule(MainActivity dashboard, String module) {
		tile(dashboard, module).performClick();
		return next(Leave_Management.class);
	}

	/** The first TextView under root that shows exactly this text, or null. */
	protected static TextView findText(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The badge count a dashboard tile shows, or "" when it shows none. */
	protected static String badge(MainActivity dashboard, String module) {
		ViewGroup tile = (ViewGroup) tile(dashboard, module);
		// Relies on the tile's layout: its first child holds the badge as its second child.
		TextView count = (TextView) ((ViewGroup) tile.getChildAt(0)).getChildAt(1);
		return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
	}

	/**
	 * Waits for the app to start an activity of the given type and creates it, passing over others
	 * it starts meanwhile (a parent's dashboard opens the reward popup whenever its own thread ends).
	 */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(final Class<T> type) {
		final Intent[] started = new Intent[1];
		waitFor("a " + type.getSimpleName() + " to start", new Callable<Boolean>() {
			public Boolean call() {
				// Drains the started intents. Those of other types are discarded for good.
				for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;) {
					if (i.getComponent().getClassName().equals(type.getName())) {
						started[0] = i;
						return true;
					}
				}
				return false;
			}
		});
		return (T) open(started[0]);
	}

	/** Starts the app again (the login is remembered) and returns its dashboard. */
	protected MainActivity restart() {
		Robolectric.buildActivity(Splashscreen.class).setup();
		return next(MainActivity.class);
	}

	/** Waits until the pull-to-refresh list on the screen has rows, and returns its adapter. */
	protected static ListAdapter loadedList(Activity screen, int id) {
		final PullToRefreshListView view = (PullToRefreshListView) screen.findViewById(id);
		waitFor("the list", new Callable<Boolean>() {
			public Boolean call() {
				return view.getRefreshableView().getAdapter() != null && rows(view).getCount() > 0;
			}
		});
		return rows(view);
	}

	protected static ListAdapter rows(PullToRefreshListView view) {
		// The pull-to-refresh list wraps its adapter to add header rows. This unwraps it, so
		// positions count only data rows.
		return ((HeaderViewListAdapter) view.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** Calls the stand-in server directly, as another user's app would: a JSON body or a form. */
	protected static JSONObject call(String method, String endpoint, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(Webservices.SERVER + "/schoolweb/api/" + endpoint).openConnection();
			c.setRequestMethod(method);
			if (body != null) {
				c.setDoOutput(true);
				// A body starting with "{" is sent as JSON, anything else as a form.
				c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// "\A" as delimiter reads the whole response as one token. An empty body throws, which
			// becomes an AssertionError.
			Scanner in = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
			String text = in.next();
			in.close();
			return new JSONObject(text);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}

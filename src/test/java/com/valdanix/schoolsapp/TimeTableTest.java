package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.webservices.Webservices;

public class TimeTableTest extends AppTest {

	private static final int[] CELLS = {R.id.sub10, R.id.sub11, R.id.sub12, R.id.sub13, R.id.sub14, R.id.sub15, R.id.sub16, R.id.sub17};

	@Test
	public void parentSeesTheChildsWeekByPeriods() {
		MainActivity dashboard = login("parent", "parent123");
		next().finish(); // the dashboard greets the parent with the new reward first
		ListAdapter grid = periods(openModule(dashboard, "Time Table"));
		assertEquals(9, grid.getCount()); // 8 periods and the break after the fourth
		assertEquals("I MAT ENG SCI MAT HIN MAT", row(grid, 0));
		assertEquals("IV HIN SCI SST HIN SCI PE", row(grid, 3));
		assertEquals(null, grid.getView(4, null, null).findViewById(R.id.sub10)); // the break row
		assertEquals("V SST COM HIN SST ART ", row(grid, 5)); // Saturday has four periods
	}

	@Test
	public void offlineTheChildsWeekComesFromTheLastLoad() {
		MainActivity dashboard = login("parent", "parent123");
		next().finish();
		periods(openModule(dashboard, "Time Table"));
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(Webservices.isInternetConnected(app));
		ListAdapter grid = periods(openModule(dashboard, "Time Table"));
		assertEquals(9, grid.getCount());
		assertEquals("I MAT ENG SCI MAT HIN MAT", row(grid, 0));
	}

	@Test
	public void teacherSeesSubjectAndClassOfEachTaughtPeriod() {
		MainActivity dashboard = login("teacher", "teacher123");
		Leave_Management screen = openModule(dashboard, "Time Table");
		final View tab = page(screen, Teacher_time_table.class);
		waitFor("the time table", new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) tab.findViewById(R.id.main_layout)).getChildCount() > 0;
			}
		});
		TableLayout table = table(tab);
		// rows are days from Sunday (day id 1), columns periods from period id 0
		assertEquals("Period 1", text(table, 0, 2));
		assertEquals("Mon", text(table, 2, 0));
		assertEquals("Mathematics V-A", text(table, 2, 2));
		assertEquals("English V-A", text(table, 2, 3));
		assertEquals("", text(table, 2, 4)); // V-A has Science with another teacher, V-B Hindi
		assertEquals("Science V-B", text(table, 2, 5));
		assertEquals("Social Studies V-A Computer V-B", text(table, 2, 6)); // both classes the teacher has then
		assertEquals("Sat", text(table, 7, 0));
		assertEquals("", text(table, 7, 6)); // Saturday has four periods
	}

	/** Waits for the child's time table on the Time Table tab; returns the days header row's list, then the periods' adapter. */
	private static ListAdapter periods(Leave_Management screen) {
		final View tab = page(screen, Time_Table.class);
		waitFor("the time table", new Callable<Boolean>() {
			public Boolean call() {
				return ((ViewGroup) tab.findViewById(R.id.relativell)).getChildCount() > 0;
			}
		});
		ListView days = (ListView) tab.findViewById(R.id.listofroutine1);
		assertEquals("Period M T W T F S", row(days.getAdapter(), 0));
		return ((ListView) ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.relativell)).getChildAt(0)).getChildAt(0)).getAdapter();
	}

	/** The view of the tab host's page that is a fragment of the given type. */
	static View page(Leave_Management screen, Class<? extends Fragment> type) {
		for (Fragment f : screen.fragments) {
			if (type.isInstance(f)) {
				return f.getView();
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " tab");
	}

	/** The shown cells of a time table row, joined by spaces. */
	private static String row(ListAdapter adapter, int position) {
		View row = adapter.getView(position, null, null);
		StringBuilder b = new StringBuilder();
		for (int id : CELLS) {
			View cell = row.findViewById(id);
			if (((View) cell.getParent()).getVisibility() == View.VISIBLE) {
				b.append(b.length() == 0 ? "" : " ").append(((TextView) cell).getText());
			}
		}
		return b.toString();
	}

	private static TableLayout table(View view) {
		if (view instanceof TableLayout) {
			return (TableLayout) view;
		}
		return view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 ? table(((ViewGroup) view).getChildAt(0)) : null;
	}

	private static String text(TableLayout table, int row, int column) {
		return ((TextView) ((TableRow) table.getChildAt(row)).getChildAt(column)).getText().toString().trim().replace('\n', ' ');
	}
}

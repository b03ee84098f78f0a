package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

public class NewsEventsTest extends AppTest {

	@Before
	public void freshScreens() {
		// static state of the news screens, empty in a new process
		Leave_Management.temp = true;
		News_Event_second.newseventsdata.clear();
		News_Event_third.newseventsdata.clear();
	}

	@Test
	public void parentSeesNewsAndEventsWithLikeAndCommentCounts() {
		Activity module = openNewsEvents("parent", "parent123");
		View row = row(module, "Science Exhibition Winners");
		assertEquals("1", text(row, R.id.likenumber));
		assertEquals("1", text(row, R.id.commentnumber));
		assertEquals("| News", text(row, R.id.newsevents));
		assertEquals(" | Events", text(row(module, "Annual Sports Day"), R.id.newsevents));
		assertEquals(View.GONE, module.findViewById(R.id.editfirst).getVisibility());
	}

	@Test
	public void staffSeesTheListWithTheCreateButton() {
		Activity module = openNewsEvents("teacher", "teacher123");
		assertEquals("0", text(row(module, "Library Week"), R.id.likenumber));
		assertShown(module.findViewById(R.id.editfirst));
	}

	// ---------------------------------------------------------------- helpers

	/** Logs in, taps the News & Events tile and waits for the list. */
	private Activity openNewsEvents(String user, String password) {
		MainActivity dashboard = login(user, password);
		((View) find(dashboard.getWindow().getDecorView(), "News & Events").getParent()).performClick();
		final Activity module = next();
		waitFor("the news list", new Callable<Boolean>() {
			public Boolean call() {
				ListAdapter a = adapter(module, R.id.listofnewsevent);
				return a != null && a.getCount() > 0;
			}
		});
		return module;
	}

	private static ListAdapter adapter(Activity screen, int listId) {
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(listId);
		ListAdapter a = list == null ? null : list.getRefreshableView().getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The list row (as the adapter draws it) whose title is the given text. */
	private static View row(Activity screen, String title) {
		ListAdapter a = adapter(screen, R.id.listofnewsevent);
		ListView parent = ((PullToRefreshListView) screen.findViewById(R.id.listofnewsevent)).getRefreshableView();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, parent);
			if (find(row, title) != null) {
				return row;
			}
		}
		throw new AssertionError("no row " + title);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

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

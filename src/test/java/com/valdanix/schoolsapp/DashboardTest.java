/*
 * Checks how the dashboard tiles and the side drawer open the module screen, a tabbed
 * Leave_Management activity, on the tab they name. It also checks which page class each tab holds
 * for parents and for staff. The `page` and `tabs` helpers read the module's ViewPager adapter:
 * `page` takes the fragment at the current item, and `tabs` pairs each tab title with the class of
 * the page at the same index.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TabWidget;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.school.AlbumsActivity;

public class DashboardTest extends AppTest {

	@Test
	public void aTileOpensItsModuleTab() {
		// Every tile opens the same Leave_Management activity; the tile only decides which tab is
		// current.
		tile(login("teacher", "teacher123"), "Attendance").performClick();
		Leave_Management module = next();
		assertEquals("ATTENDANCE", module.mTabHost.getCurrentTabTag());
		// the staff have no attendance screen here
		assertEquals(Arrays.asList("This module has no screen in the app."), texts(page(module).getView()));
	}

	@Test
	public void theDrawerOpensAModuleTab() {
		MainActivity dashboard = login("teacher", "teacher123");
		dashboard.findViewById(R.id.hamberger_layout).performClick();
		assertShown(dashboard.findViewById(R.id.mydrawer_ll));
		ListView drawer = (ListView) dashboard.findViewById(R.id.newlist_drawer);
		// Drawer rows are found by their text rather than a fixed position; `performItemClick`
		// with a null view still runs the list's item listener.
		for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
			if (texts(drawer.getAdapter().getView(i, null, drawer)).contains("News & Events")) {
				drawer.performItemClick(null, i, i);
				break;
			}
		}
		Leave_Management module = next();
		assertEquals("NEWS & EVENTS", module.mTabHost.getCurrentTabTag());
		assertTrue(page(module) instanceof NewsEvents);
	}

	@Test
	public void theParentTabsAreTheParentScreens() {
		MainActivity dashboard = login("parent", "parent123");
		// the parent's new reward pops up over the dashboard first
		assertEquals(Reward_popup.class.getName(), nextIntent().getComponent().getClassName());
		tile(dashboard, "Conduct").performClick();
		Leave_Management module = next();
		assertEquals("CONDUCT", module.mTabHost.getCurrentTabTag());
		// Ten parent tabs; REWARD is served by PlaylistActivity.
		assertEquals(map("NOTIFICATION", "Notification", "LEAVE", "Leave", "ATTENDANCE", "Attendance",
				"TIME TABLE", "Time_Table", "NEWS & EVENTS", "NewsEvents", "CIRCULAR", "Circular", "CONDUCT", "Conduct",
				"CALENDAR", "CalendarView", "BLACKBOARD", "Blackboard", "REWARD", "PlaylistActivity"), tabs(module));
	}

	@Test
	public void theStaffTabsAreTheStaffScreens() {
		tile(login("admin", "admin123"), "Circular").performClick();
		Leave_Management module = next();
		assertEquals("CIRCULAR", module.mTabHost.getCurrentTabTag());
		// Staff tabs without a screen of their own all use PlaylistActivity as their page: five of
		// the nine here.
		assertEquals(map("LEAVE", "Leave", "NOTIFICATION", "Notification_main", "TIME TABLE", "Teacher_time_table",
				"NEWS & EVENTS", "NewsEvents", "ATTENDANCE", "PlaylistActivity", "CIRCULAR", "PlaylistActivity",
				"CALENDAR", "PlaylistActivity", "EXAMINATION", "PlaylistActivity", "SETTING", "PlaylistActivity"), tabs(module));
	}

	@Test
	public void theStaffAvatarOpensAlbums() {
		tile(login("teacher", "teacher123"), "Leave Management").performClick();
		Leave_Management module = next();
		// `round_image_ll` is the avatar on the module screen.
		module.findViewById(R.id.round_image_ll).performClick();
		assertTrue(next() instanceof AlbumsActivity);
	}

	/** The page the module screen shows. */
	private static android.support.v4.app.Fragment page(Leave_Management module) {
		ViewPager pager = (ViewPager) module.findViewById(R.id.viewpager);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
	}

	/** Each tab's title with the class of its page. */
	private static Map<String, String> tabs(Leave_Management module) {
		// A LinkedHashMap keeps the tab order for failure messages, although Map equality ignores
		// order.
		Map<String, String> tabs = new LinkedHashMap<>();
		TabWidget widget = module.mTabHost.getTabWidget();
		FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) module.findViewById(R.id.viewpager)).getAdapter();
		for (int i = 0; i < widget.getTabCount(); i++) {
			// The first text of each tab view is taken as its title.
			tabs.put(texts(widget.getChildTabViewAt(i)).get(0), pages.getItem(i).getClass().getSimpleName());
		}
		return tabs;
	}

}

/*
 * Checks that opening a circular or a conduct remark from its list shows its detail and lowers
 * that tile's dashboard badge by one, and that already loaded circulars still show offline. Each
 * list puts a date header row before its items, so items sit at odd positions. The detail screens
 * keep the server's reply to the seen mark in `resp`, and the tests poll it before restarting to
 * read the new badge.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;

public class CircularConductTest extends AppTest {

	@Test
	public void aCircularOpensFromTheListAndIsMarkedSeen() {
		MainActivity dashboard = login("parent", "parent123");
		assertEquals("2", badge(dashboard, "Circular"));
		ListAdapter list = loadedList(openModule(dashboard, "Circular"), R.id.listofcircular);
		// newest first, each under its date: 1 Dec (Winter Break), 20 Nov, 2 Nov
		assertEquals(6, list.getCount());
		View row = list.getView(1, null, null);
		assertEquals("1 Dec, 2026", text(list.getView(0, null, null), R.id.app_txt));
		assertEquals("Winter Break", text(row, R.id.heading));
		assertEquals("Circular No. 03", text(row, R.id.circularno));

		row.findViewById(R.id.ll_row).performClick();
		final CircularDetail detail = next(CircularDetail.class);
		assertEquals("Winter Break", text(detail, R.id.heading));
		assertEquals("1 Dec, 2026", text(detail, R.id.date));
		assertEquals("The school stays closed from 24 December to 1 January.", text(detail, R.id.circular_detail));
		assertShown(detail.findViewById(R.id.ll_downloadpdf));
		// Restarting before the seen request has answered could still show a badge of 2, so the
		// reply is awaited first.
		waitFor("the seen mark", new Callable<Boolean>() {
			public Boolean call() {
				return detail.resp.length() > 0;
			}
		});
		assertEquals("1", badge(restart(), "Circular"));
	}

	@Test
	public void aConductRemarkOpensFromTheListAndIsMarkedSeen() {
		MainActivity dashboard = login("parent", "parent123");
		assertEquals("2", badge(dashboard, "Conduct"));
		ListAdapter list = loadedList(openModule(dashboard, "Conduct"), R.id.listofconduct);
		// the child's two remarks, newest first under their dates; only the serious one has the alert
		assertEquals(4, list.getCount());
		View serious = list.getView(1, null, null);
		assertEquals("Fight in the playground", text(serious, R.id.heading));
		assertShown(serious.findViewById(R.id.alerticon));
		assertEquals(View.GONE, list.getView(3, null, null).findViewById(R.id.alerticon).getVisibility());

		serious.findViewById(R.id.ll_row).performClick();
		final Conduct_Detail detail = next(Conduct_Detail.class);
		assertEquals("Fight in the playground", text(detail, R.id.heading));
		// The date and teacher texts keep the spaces and the bar the screen pads them with.
		assertEquals(" 25 Nov, 2026 ", text(detail, R.id.date));
		assertEquals("By Vikram Mehta | ", text(detail, R.id.teachername));
		assertShown(detail.findViewById(R.id.isseriouson));
		waitFor("the seen mark", new Callable<Boolean>() {
			public Boolean call() {
				return detail.resp.length() > 0;
			}
		});
		assertEquals("1", badge(restart(), "Conduct"));
	}

	@Test
	public void withoutAConnectionTheLastLoadedCircularsShow() {
		MainActivity dashboard = login("parent", "parent123");
		assertEquals(6, loadedList(openModule(dashboard, "Circular"), R.id.listofcircular).getCount());
		// The second open runs with no network, so its six rows must come from the earlier online
		// load.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ListAdapter offline = loadedList(openModule(dashboard, "Circular"), R.id.listofcircular);
		assertEquals(6, offline.getCount());
		assertEquals("Winter Break", text(offline.getView(1, null, null), R.id.heading));
	}
}

/*
 * Follows a parent from the Blackboard list into one post's detail and on to its full-screen image
 * pager. The list adapter puts a date header before each post, so two posts give four rows with
 * posts at odd positions. The pager's first page is polled until its image has loaded.
 */
package com.valdanix.schoolsapp;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.Callable;

import org.junit.Test;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.renbefen.sanawer.R;
import com.valdanix.AppTest;
import com.valdanix.blackboard.Blackboard_detail;
import com.valdanix.blackboard.Full_screen_image_blackboard;

public class BlackboardTest extends AppTest {

	@Test
	public void aPostOpensFromTheListAndShowsItsImagesFullScreen() {
		MainActivity dashboard = login("parent", "parent123");
		ListAdapter list = loadedList(openModule(dashboard, "Blackboard"), R.id.listofblackboared);
		// the two posts of the child's class, newest first under their dates
		assertEquals(4, list.getCount());
		assertEquals("Plant cell diagram", text(list.getView(1, null, null), R.id.heading));
		View row = list.getView(3, null, null);
		assertEquals("Fractions worksheet", text(row, R.id.heading));
		assertEquals("By Vikram Mehta", text(row, R.id.teacher));

		row.findViewById(R.id.ll_row).performClick();
		Blackboard_detail detail = next(Blackboard_detail.class);
		assertEquals("Fractions worksheet", text(detail, R.id.heading));
		assertEquals("4 Dec, 2026", text(detail, R.id.date));
		// This post has no PDF, so its download row stays hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.ll_downloadpdf).getVisibility());
		detail.findViewById(R.id.imageview).performClick();

		Full_screen_image_blackboard full = next(Full_screen_image_blackboard.class);
		final ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
		// The pager has one page per image of the post, two here.
		assertEquals(2, pager.getAdapter().getCount());
		waitFor("the first image", new Callable<Boolean>() {
			public Boolean call() {
				// The first child of the pager's first page is taken as the ImageView; loading
				// counts as done once a 32-pixel-wide bitmap is set.
				Drawable shown = ((ImageView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getDrawable();
				// the stand-in serves every image as a 32x32 PNG
				return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 32;
			}
		});
	}
}

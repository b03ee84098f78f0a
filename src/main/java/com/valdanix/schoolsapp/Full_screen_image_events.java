package com.valdanix.schoolsapp;

import android.os.Bundle;

import com.valdanix.blackboard.Full_screen_image_blackboard;

import java.util.ArrayList;

/** The images of the open event (News_Event_third) in the blackboard's full-screen pager. */
public class Full_screen_image_events extends Full_screen_image_blackboard {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only the first entry's images are used. When the list is empty the intent is left
		// unchanged.
		if (News_Event_third.newseventsdata.size() != 0) {
			getIntent().putCharSequenceArrayListExtra("imagesurl", new ArrayList<CharSequence>(News_Event_third.newseventsdata.get(0).getImageUrls()));
		}
		// The extra is added before super.onCreate so it is already on the intent there.
		super.onCreate(savedInstanceState);
	}
}

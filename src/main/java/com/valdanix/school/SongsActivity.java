package com.valdanix.school;

import android.app.Activity;
import android.os.Bundle;

import com.renbefen.sanawer.R;

public class SongsActivity extends Activity {
    /** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This only inflates leave_request; the activity does no other setup.
		setContentView(R.layout.leave_request);

	}
}

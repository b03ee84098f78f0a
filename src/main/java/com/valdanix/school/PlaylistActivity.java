package com.valdanix.school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The tab of a module that has no screen here: a plain text that says so.
 */
public class PlaylistActivity extends Fragment {

	/**
	 * Built in code with no layout resource.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		text.setText("This module has no screen in the app.");
		return text;
	}
}

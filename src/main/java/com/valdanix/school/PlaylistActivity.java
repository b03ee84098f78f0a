package com.valdanix.school;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbefen.sanawer.R;

/**
 * The tab of a module that has no screen here: the same placeholder layout as
 * SongsActivity.
 */
public class PlaylistActivity extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.leave_request, container, false);
	}
}

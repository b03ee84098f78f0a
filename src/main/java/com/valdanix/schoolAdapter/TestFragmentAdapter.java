/*
 * Builds one TestFragment per reward of the first entry in the shared Webservices.mArrayList,
 * passing it the page position and the context.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valdanix.schoolsapp.TestFragment;
import com.valdanix.webservices.Webservices;

/**
 * One TestFragment page per reward of the first user.
 */
public class TestFragmentAdapter extends FragmentPagerAdapter {

	private Context context;

	public TestFragmentAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public Fragment getItem(int position) {
		return new TestFragment(position, context);
	}

	@Override
	public int getCount() {
		// Read on every call. get(0) throws on an empty list, so mArrayList must hold an entry
		// before the pager asks for its count.
		return Webservices.mArrayList.get(0).getGet_Reward_Listdatas().size();
	}
}

/*
 * Feeds a view pager one ImagePage per entry of the given URL list. getItem packs the entry's text
 * into a "url" argument, and each page builds a bare ImageView that a fresh ImageLoader fills,
 * showing the placeholder until the bitmap arrives.
 */
package com.valdanix.blackboard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valdanix.downloadimages.ImageLoader;

import java.util.ArrayList;

/**
 * One full-screen page per image URL.
 */
public class BlackBoard_fragment_adapter extends FragmentStatePagerAdapter {

	/**
	 * Held by reference, not copied, so getCount and getItem read the list as it stands at each
	 * call.
	 */
	private ArrayList<CharSequence> imagesList;

	public BlackBoard_fragment_adapter(FragmentManager fm, Context context,
			ArrayList<CharSequence> imagesList) {
		super(fm);
		this.imagesList = imagesList;
	}

	@Override
	public Fragment getItem(int position) {
		ImagePage page = new ImagePage();
		// The URL goes through fragment arguments because they survive when the state pager
		// destroys a page and later recreates it.
		Bundle args = new Bundle();
		args.putString("url", imagesList.get(position).toString());
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		return imagesList.size();
	}

	public static class ImagePage extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			ImageView image = new ImageView(getActivity());
			new ImageLoader(getActivity()).DisplayImage(getArguments()
					.getString("url"), image);
			return image;
		}
	}
}

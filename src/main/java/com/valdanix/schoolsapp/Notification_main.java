/*
 * Builds a two-tab host in code: Received shows Notification with the caller's owner argument, and
 * Sent shows Sent_notification with none. Tab colours are applied once at creation and again on
 * every tab change. The first change after Leave_Management.temp goes false also hides the shared
 * drawer.
 */
package com.valdanix.schoolsapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.renbefen.sanawer.R;

/**
 * The staff NOTIFICATION tab: the received list (Notification) and the sent
 * list (Sent_notification), as Leave does for its two tabs.
 */
public class Notification_main extends Fragment {
	private FragmentTabHost tabHost;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// Must be non-null, because its owner value is read below without a check.
		Bundle bundle = getArguments();
		tabHost = new FragmentTabHost(getActivity());
		tabHost.setup(getActivity(), getChildFragmentManager(), R.layout.notification);

		Bundle arg1 = new Bundle();
		arg1.putString("owner", bundle.getString("owner"));
		tabHost.addTab(tabHost.newTabSpec("Tab1").setIndicator("Received"),
				Notification.class, arg1);
		tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator("Sent"),
				Sent_notification.class, null);
		setTabColor(tabHost);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// Runs only while temp is false and then sets it true, so later changes skip the
				// hide until something else clears it.
				if(!Leave_Management.temp)
				{
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);
				}
				setTabColor(tabHost);
			}
		});

		return tabHost;
	}

	/**
	 * Resets every tab to the border background and a grey title, then recolours only the current
	 * tab's title, so it must run again after each change.
	 */
	private static void setTabColor(TabHost tabhost) {
		tabhost.getTabWidget().setStripEnabled(false);
		tabhost.getTabWidget().setDividerDrawable(null);
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabhost.getTabWidget().getChildAt(i).
					setBackgroundResource(R.drawable.border); // unselected
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).
					findViewById(android.R.id.title);
			tv.setTextColor(Color.parseColor("#545454"));
		}

		TextView tv = (TextView) tabhost.getCurrentTabView().
				findViewById(android.R.id.title); // for Selected Tab
		tv.setTextColor(Color.parseColor("#6c4cbd"));
	}
}

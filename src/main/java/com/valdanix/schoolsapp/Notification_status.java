/*
 * Shows the delivery status of one notification as tabs, each hosting its own child activity. The
 * "Notificationtype" extra picks the tabs: "P" gets five (ALL, SEEN, UNSEEN, YES, NO), any other
 * non-empty value gets the first three, and null or empty gets none. The incoming "Notificationid"
 * is passed on only to the ALL and UNSEEN children. Tab title colours are set once after the tabs
 * are built and again on every tab change.
 */
package com.valdanix.schoolsapp;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.renbefen.sanawer.R;

public class Notification_status extends TabActivity{

	TabHost tabHost;
	LinearLayout  ll_back ;
	/**
	 * Static, so it holds the count view of the most recently created instance of this activity.
	 */
	public static TextView all_count;
	Handler handler2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_status);
		ll_back = (LinearLayout)findViewById(R.id.ll_back);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);

		all_count = (TextView)findViewById(R.id.all_count);

		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish(); 
			}
		});

		TabHost.TabSpec all = tabHost.newTabSpec("ALL"); 
		all.setIndicator("ALL");
		Intent allintent = new Intent(this,Notification_all_users.class);
		allintent.putExtra("Notificationid", getIntent().getStringExtra("Notificationid"));
		all.setContent(allintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		TabHost.TabSpec seen = tabHost.newTabSpec("SEEN"); 
		seen.setIndicator("SEEN"); 
		Intent seenintent = new Intent(this, Notification_seen.class);
		seen.setContent(seenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		TabHost.TabSpec unseen = tabHost.newTabSpec("UNSEEN"); 
		unseen.setIndicator("UNSEEN"); 
		Intent unseenintent = new Intent(this, Notification_unseen.class);
		unseenintent.putExtra("Notificationid", getIntent().getStringExtra("Notificationid"));
		unseen.setContent(unseenintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));  

		TabHost.TabSpec yes = tabHost.newTabSpec("YES"); 
		yes.setIndicator("YES"); 
		Intent yesintent = new Intent(this, Notification_yes.class);
		yes.setContent(yesintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		TabHost.TabSpec no = tabHost.newTabSpec("NO"); 
		no.setIndicator("NO");
		Intent nointent = new Intent(this, Notification_no.class);
		no.setContent(nointent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

		// With no type or an empty one, no tab is added; setTabColor then loops over zero children
		// and relies on its null check for the current tab.
		if(getIntent().getStringExtra("Notificationtype")!=null&&!getIntent().getStringExtra("Notificationtype").equalsIgnoreCase("")){
			if(getIntent().getStringExtra("Notificationtype").equalsIgnoreCase("P")){
				tabHost.addTab(all); 
				tabHost.addTab(seen);      
				tabHost.addTab(unseen);      
				tabHost.addTab(yes);     
				tabHost.addTab(no); 
			}else{
				tabHost.addTab(all); 
				tabHost.addTab(seen);      
				tabHost.addTab(unseen); 
			}
		}
		setTabColor(tabHost);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() 
		{ 
			@Override
			public void onTabChanged(String tabId) 
			{
				// Hides the shared Leave_Management drawer only while its temp flag is false, then
				// sets the flag, so later tab changes leave the drawer alone until the flag is
				// cleared again.
				if(Leave_Management.temp == false){
					Leave_Management.temp = true ;
					Leave_Management.drawer_ll.setVisibility(View.GONE);
				}
				setTabColor(tabHost);
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	public void setTabColor(TabHost tabhost) {
		// Every title is first reset to grey, so the previously selected tab loses its highlight
		// before the current one is coloured purple below.
		for(int i=0;i<tabhost.getTabWidget().getChildCount();i++){
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);

			tv.setTextColor(Color.parseColor("#4c4c4c"));
			tv.setTextSize(10);
		}

		View currentTab = tabhost.getCurrentTabView();
		// The current tab view is null when no tabs were added, and this check stops the cast and
		// colour calls below from running then.
		if (currentTab == null) {
			return;
		}
		TextView tv = (TextView) currentTab.findViewById(android.R.id.title);

		tv.setTextColor(Color.parseColor("#6b4cbc"));
		tv.setTextSize(10); 
	}
}

/*
 * Screen listing the permission-yes user records taken from the first entry of the shared
 * Notification_all_users.notification_status_utills list. It binds them to a
 * Notification_yes_adapter and writes their count into Notification_status.all_count; when the
 * shared list or its yes list is empty, only the count 0 is written and no adapter is set.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.valdanix.schoolAdapter.Notification_yes_adapter;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_yes extends Activity {
	Notification_yes_adapter adapter;
	ListView lv;
	ArrayList<PermissionYesUsersutills> seenutills = new ArrayList<PermissionYesUsersutills>();
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifiction_seen);
		lv=(ListView) findViewById(R.id.listofseen_notification);
		if(Notification_all_users.notification_status_utills.size()!=0)
		{
			if(Notification_all_users.notification_status_utills.get(0).getPermissionYesUsers().size()!=0)
			{
			seenutills=Notification_all_users.notification_status_utills.get(0).getPermissionYesUsers();
			adapter=new Notification_yes_adapter(this, seenutills);
			lv.setAdapter(adapter);
			Notification_status.all_count.setText(String.valueOf(seenutills.size()));
			}
			else
			{
				Notification_status.all_count.setText(String.valueOf(0));
			}
		}
		else
		{
			Notification_status.all_count.setText(String.valueOf(0));
		}
	}
}

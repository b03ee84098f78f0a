/*
 * Shows the replies to a sent notification in a list, reading them from the static
 * repliedblocks_first list on Notification_sent_detail rather than from the intent; the back
 * layout just finishes the activity.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdanix.schoolAdapter.Admin_Notification_reply_adapter;
import com.renbefen.sanawer.R;

public class Admin_Notification_reply extends Activity{
	 Admin_Notification_reply_adapter adapter;
	 ListView lv;
	 LinearLayout ll_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin_notification_reply);
		
		lv=(ListView)findViewById(R.id.listof_admin_reply_list_notification);
		ll_back=(LinearLayout)findViewById(R.id.ll_back);

		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	        // The adapter is attached only when the list has entries, and it also gets the
	        // isconversationlocked intent extra as a string.
	        if(Notification_sent_detail.repliedblocks_first.size()!=0&& Notification_sent_detail.repliedblocks_first!=null) {
				adapter = new Admin_Notification_reply_adapter(this, Notification_sent_detail.repliedblocks_first, getIntent().getStringExtra("isconversationlocked"));
				lv.setAdapter(adapter);
		}


	}

}

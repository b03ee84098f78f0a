/*
 * Screen listing the users who have not seen a notification, with a resend action. On creation it
 * reads the first entry of the shared Notification_all_users.notification_status_utills list,
 * binds its unseen records to Notification_unseen_adapter and writes their count into the shared
 * Notification_status.all_count view, writing 0 when either list is empty. Tapping resend_ll posts
 * the Notificationid extra and the first child's user id on a background thread. That thread then
 * signals handler on the main thread, which closes the progress dialog and may show a toast.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.valdanix.schoolAdapter.Notification_unseen_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class Notification_unseen extends Activity {
	private Webservices webservices;
	Notification_unseen_adapter adapter;
	ListView lv;
	LinearLayout resend_ll;
	private ProgressDialog dialog;
	String resp;
	Handler handler;
	ArrayList<Unseenutills> unseenutills =new ArrayList<Unseenutills>();
	ArrayList<Resend_notification_utills> arrayList=new ArrayList<Resend_notification_utills>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_unseen);
		lv=(ListView) findViewById(R.id.listofunseen_notification);
		webservices=new Webservices();
		resend_ll=(LinearLayout) findViewById(R.id.resend_ll);
		resend_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dialog = new ProgressDialog(Notification_unseen.this);
				dialog.setMessage("Loading...");
				dialog.show();
				try {
					new Thread() {
						public void run() {
							// The request is only made when a child record exists and the device
							// is online; otherwise the thread ends without signalling handler.
							if (Webservices.childInfoList.size() != 0) {
								if (Webservices.isInternetConnected(Notification_unseen.this)) {
								NameValuePair[] param = null;
								param = new NameValuePair[] {
										new NameValuePair("notificationid",getIntent().getStringExtra("Notificationid")),
										new NameValuePair("loginuserid", Webservices.childInfoList.get(0).getUserid())};
								resp = webservices.callWebserviceforresend_notification(
										param,
										Webservices.SERVER + "/schoolweb/api/notificationdetail?");
								 arrayList= webservices.parseresend_notification(resp);
								 // resp and arrayList are written on this thread before the
								 // message is sent, so handleMessage reads the values from this
								 // call.
								 handler.sendEmptyMessage(0);
							}
							}
						}
					}.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if(Notification_all_users.notification_status_utills.size()!=0)
		{
			if(Notification_all_users.notification_status_utills.get(0).getUnseenutills().size()!=0)
			{
			unseenutills=Notification_all_users.notification_status_utills.get(0).getUnseenutills();
			adapter=new Notification_unseen_adapter(this, unseenutills);
			lv.setAdapter(adapter);
			Notification_status.all_count.setText(String.valueOf(unseenutills.size()));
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
		// Assigned after the click listener is registered, but onCreate finishes before any click
		// can run, so the worker thread always finds it set.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (dialog != null) {
				dialog.dismiss();
			}
				// A body of "false" means no toast; otherwise the toast appears only when the
				// parsed list has at least one entry.
				if (!resp.equalsIgnoreCase("false")) {
					if(arrayList.size()!=0)
					{
					Toast.makeText(Notification_unseen.this, "Notification Resent.", 3000).show();
				}
				}
			};
		};
	}
}

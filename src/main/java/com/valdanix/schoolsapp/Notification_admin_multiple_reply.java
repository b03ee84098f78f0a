/*
 * Shows the replies to one sent notification and lets the signed-in user post a new reply. On
 * create it builds a custom action bar, then a LoadList task fetches the notification detail in
 * the background. It fills the list from the reply block at the index given by the "size" intent
 * extra, and switches between the reply form and a locked-conversation panel. Posting reads the
 * static lists in Notification_sent_detail and Webservices and sends the reply on a plain thread.
 * The thread reports back through handler2, which on success clears the input and reloads the
 * list.
 */
package com.valdanix.schoolsapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DataSetObserver;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.schoolAdapter.Notification_admin_multiple_reply_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Notification_admin_multiple_reply extends Activity {
	LinearLayout post_ll,ll_back,apply_leave_LL,allow_unchecked_ll;
	EditText reply_editbox;
	ListView lv;
	private Webservices webservices;
	private LoadList loadList;
	private String resp="";
	String resmsg;
	private ProgressDialog dialog1;
	private Handler handler2;
	/**
	 * Starts as an empty detail object and is replaced only when the fetch returns; onPostExecute
	 * reads its lock flag either way.
	 */
	private NotificationDetailUtils notificationdetaildata=new NotificationDetailUtils();
	Notification_admin_multiple_reply_adapter adapter;
	String parent_group_id,notificationid,userid;
	public ArrayList<Repliedblockutills_first> repliedblocks_first=new ArrayList<Repliedblockutills_first>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_list_notification);
		// Must run before the back listener is attached below, because LoadActionBar is what
		// assigns ll_back.
		LoadActionBar();
		lv=(ListView)findViewById(R.id.listof_reply_list_notification);
		post_ll=(LinearLayout)findViewById(R.id.post_ll);
		apply_leave_LL=(LinearLayout)findViewById(R.id.apply_leave_LL);
		allow_unchecked_ll=(LinearLayout)findViewById(R.id.allow_unchecked_ll);
		reply_editbox=(EditText)findViewById(R.id.reply_editbox);
		webservices=new Webservices();
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Notification_admin_multiple_reply.this.finish();
			}
		});
		// Without a connection no load starts, so the list stays empty and both panels keep their
		// layout visibility.
		if(Webservices.isInternetConnected(Notification_admin_multiple_reply.this)){

			loadList=(LoadList) new LoadList().execute("");
		}	
		// Created on the main thread, so handleMessage runs on the UI thread; what 0 means the
		// server accepted the reply, any other value means failure, with resp holding the server's
		// error text or an empty string.
		handler2=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(dialog1!=null)
					dialog1.dismiss();
				if(msg.what!=0){
					Toast.makeText(getApplicationContext(), "".equals(resp) ? "Unable to send your message" : resp, 3000).show();
					return;
				}
				reply_editbox.setText("");
				Toast.makeText(getApplicationContext(), "Your message has been sent", 3000).show();
				loadList=(LoadList) new LoadList().execute("");	
			}
		};
		
		post_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(Webservices.isInternetConnected(Notification_admin_multiple_reply.this)){
					try{
						if(Webservices.childInfoList.size()!=0){

							resmsg=reply_editbox.getText().toString().trim();
							// The parent group id falls back to "0" when there are no blocks or
							// the selected block has no replies; otherwise both ids come from the
							// first reply of the block at the "size" index.
							if(Notification_sent_detail.repliedblocks_first.size()!=0){
								if(Notification_sent_detail.repliedblocks_first.get(getIntent().getIntExtra("size", 0)).getRepliedblocks().size()!=0){
									parent_group_id=Notification_sent_detail.repliedblocks_first.get(getIntent().getIntExtra("size", 0)).getRepliedblocks().get(0).getParentGroupId();
									notificationid=Notification_sent_detail.repliedblocks_first.get(getIntent().getIntExtra("size", 0)).getRepliedblocks().get(0).getNotificationId();
								} else {
									parent_group_id="0";
								}
							} else {
								parent_group_id="0";
							}

							// A message that is empty after trimming sends nothing and only shows
							// a prompt.
							if(!"".equalsIgnoreCase(resmsg)){
								dialog1=ProgressDialog.show(Notification_admin_multiple_reply.this, "", "sending...");
								try {
									new Thread() {
										public void run() {
											// The sender id is the first entry of the shared child
											// list, read on the worker thread at send time.
											userid=Webservices.childInfoList.get(0).getUserid().trim();
											NameValuePair[] pairs={
													new NameValuePair("responsemessage", resmsg),
													new NameValuePair("notificationid", notificationid),
													new NameValuePair("loginuserid", userid),
													new NameValuePair("parentgroupid", parent_group_id) };
											resp=webservices.callWebservicenotificationpost(pairs, Webservices.SERVER + "/schoolweb/api/notificationresponse?");
											// Defaults to failure and becomes 0 only when
											// status.success is not "false"; for example
											// {"status":{"success":"false","errormsg":"Closed"}}
											// leaves what at 1 and the handler shows "Closed".
											int what=1;
											try{
												JSONObject js=new JSONObject(resp);
												JSONObject js1=js.getJSONObject("status");
												if("false".equalsIgnoreCase(js1.getString("success"))){
													resp=js1.getString("errormsg");
												} else {
													resp=js1.getString("success");
													what=0;
												}
											}catch(JSONException e){
												e.printStackTrace();
												// Clearing resp makes the handler fall back to its
												// generic failure text.
												resp="";
											}		
											handler2.sendEmptyMessage(what);
										}
									}.start();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							else{
								Toast.makeText(Notification_admin_multiple_reply.this, "Please add your comment.", 3000).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}		
				}			
			}
		});	
	} 
	class LoadList extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... params) {
			try{
				if(Webservices.childInfoList.size()!=0){
					// The URL combines the first child's user id with the notification id of the
					// selected block's first reply; any exception is swallowed, so
					// repliedblocks_first keeps its earlier contents.
					notificationdetaildata =webservices.callWebserviceNotificationDetailData(null, Webservices.SERVER + "/schoolweb/api/notificationdetail?loginuserid="+Webservices.childInfoList.get(0).getUserid()+"&Notificationid="+Notification_sent_detail.repliedblocks_first.get(getIntent().getIntExtra("size",0)).getRepliedblocks().get(0).getNotificationId(),Notification_sent_detail.repliedblocks_first.get(getIntent().getIntExtra("size",0)).getRepliedblocks().get(0).getNotificationId());
					repliedblocks_first=notificationdetaildata.getRepliedblocks_first();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);		
			if(repliedblocks_first.size()!=0 && repliedblocks_first!=null){
				// The same "size" index picks the block whose replies the adapter shows.
				if(repliedblocks_first.get(getIntent().getIntExtra("size",0)).getRepliedblocks().size()!=0){
					adapter=new Notification_admin_multiple_reply_adapter(Notification_admin_multiple_reply.this, repliedblocks_first.get(getIntent().getIntExtra("size",0)).getRepliedblocks());
					lv.setAdapter(adapter);
					// keep the newest reply in view whenever the list changes
					adapter.registerDataSetObserver(new DataSetObserver() {
						public void onChanged() {
							super.onChanged();
							lv.setSelection(adapter.getCount() - 1);
						}
					});
				}
			}	
			// A locked conversation shows the allow_unchecked_ll panel and hides the reply form;
			// any other value shows the form.
			if("true".equalsIgnoreCase(notificationdetaildata.getIsconversationlocked())){
				allow_unchecked_ll.setVisibility(View.VISIBLE);
				apply_leave_LL.setVisibility(View.GONE);
			} else {
				apply_leave_LL.setVisibility(View.VISIBLE);
				allow_unchecked_ll.setVisibility(View.GONE);
			}
		}
	}	
	/**
	 * Replaces the default home icon and title with an inflated custom bar titled "Reply".
	 */
	private void LoadActionBar(){
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
		ll_back = (LinearLayout)mCustomView.findViewById(R.id.ll_back);
		TextView title = (TextView)mCustomView.findViewById(R.id.custom_text);
		title.setText("Reply");
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);		
	}
}

/*
 * Screen showing the reply thread of one notification and letting the user post to it. On creation
 * it builds a custom action bar and, if online, starts LoadList, which fetches the notification
 * detail for the first child's user id and the notificationid extra. LoadList then fills the list
 * and chooses between the reply input and the locked panel. Posting picks the parent group from
 * the loaded thread, sends the message on a background thread and reports through handler2, which
 * on success reruns LoadList so the new reply appears. resp, repliedblocks_first and
 * notificationdetaildata are shared between these threads and the UI.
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

import com.valdanix.schoolAdapter.Reply_list_notification_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Reply_list_notification extends Activity {
	Reply_list_notification_adapter adapter;
	ListView lv;

	NotificationDetailUtils notificationdetaildata = new NotificationDetailUtils();
	/**
	 * Replaced as a whole by LoadList; post_ll reads it to choose the parent group, so a post made
	 * before the first load finishes goes out with group "0".
	 */
	public ArrayList<Repliedblockutills_first> repliedblocks_first = new ArrayList<Repliedblockutills_first>();
	private Webservices webservices;
	private LoadList loadList;
	private ProgressDialog dialog1;
	/**
	 * The post thread overwrites this with the raw response, then with the error message, the
	 * success value, or "" when parsing fails; handler2 shows a generic message for "".
	 */
	private String resp = "";
	String parent_group_id,userid,notificationid,resmsg;
	private Handler handler2;
	LinearLayout apply_leave_LL,allow_unchecked_ll,post_ll;
	EditText reply_editbox;
	LinearLayout ll_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_list_notification);
		// Must run before ll_back is used below, because ll_back is only assigned inside
		// LoadActionBar from the custom action bar view.
		LoadActionBar();
		lv = (ListView) findViewById(R.id.listof_reply_list_notification);
		apply_leave_LL = (LinearLayout) findViewById(R.id.apply_leave_LL);
		allow_unchecked_ll = (LinearLayout) findViewById(R.id.allow_unchecked_ll);
		post_ll = (LinearLayout) findViewById(R.id.post_ll);
		reply_editbox=(EditText)findViewById(R.id.reply_editbox);
		webservices = new Webservices();
		ll_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// With no connection nothing loads, so the list stays empty and neither panel is switched
		// from its layout state.
		if (Webservices.isInternetConnected(Reply_list_notification.this)) {
			loadList = (LoadList) new LoadList().execute("");
		}
		// After a successful post, this clears the input and reloads the thread so the new reply
		// appears. On failure it shows the error message, or a generic one when resp is empty.
		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				if (dialog1 != null) {
					dialog1.dismiss();
				}
				if (msg.what != 0) {
					Toast.makeText(getApplicationContext(),
							"".equals(resp) ? "Unable to send your message" : resp, 3000).show();
					return;
				}
				reply_editbox.setText("");
				Toast.makeText(getApplicationContext(),
						"Your message has been sent", 3000).show();
				loadList = (LoadList) new LoadList().execute("");
			}

			;
		};
		post_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (Webservices.isInternetConnected(Reply_list_notification.this)) {
					try {
						if (Webservices.childInfoList.size() != 0) {
								// Trimmed, so a message of only spaces counts as empty and gets
								// the "Please add your comment." toast.
								resmsg=reply_editbox.getText().toString().trim();
								// reply into the existing thread if there is one, else start a new group
								if(repliedblocks_first.size()!=0)
								{
									if(repliedblocks_first.get(0).getRepliedblocks().size()!=0)
									{
										parent_group_id=repliedblocks_first.get(0).getRepliedblocks().get(0).getParentGroupId();
									}
									else
									{
										parent_group_id="0";
									}
								}
								else
								{
									parent_group_id="0";
								}
							if(!"".equalsIgnoreCase(resmsg))
							{
							dialog1 = ProgressDialog.show(Reply_list_notification.this, "", "sending...");
							try {
								new Thread() {
									public void run() {

										// Uses the same notificationid extra as LoadList, trimmed
										// the same way, so the post targets the thread that was
										// loaded.
										notificationid =getIntent().getExtras().getString("notificationid").trim();
										userid =Webservices.childInfoList.get(0).getUserid().trim();
										NameValuePair[] param = null;

										param = new NameValuePair[] {
												new NameValuePair("responsemessage",resmsg ),
												new NameValuePair("notificationid",notificationid ),
												new NameValuePair("loginuserid", userid),
												new NameValuePair("parentgroupid",parent_group_id) };
										resp = webservices.callWebservicenotificationpost(
												param,
												Webservices.SERVER + "/schoolweb/api/notificationresponse?");
										// Defaults to failure; only a parsed status whose success
										// is not "false" sets it to 0. Example:
										// {"status":{"success":"false","errormsg":"X"}} gives what
										// 1 and resp "X", while a body that is not JSON gives what
										// 1 and resp "", shown as "Unable to send your message".
										int what = 1;
										try {
											JSONObject obj = new JSONObject(resp);
											JSONObject obj1 = obj.getJSONObject("status");
											if (obj1.getString("success").equalsIgnoreCase("false")) {
												resp=obj1.getString("errormsg");
											}
											else
											{
												resp=obj1.getString("success");
												what = 0;
											}
										} catch (JSONException e) {
											e.printStackTrace();
											resp="";
										}
										handler2.sendEmptyMessage(what);
									}
									
								}.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
							else
							{
								Toast.makeText(Reply_list_notification.this, "Please add your comment.", 3000).show();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			}
		});
	}

	/**
	 * Replaces the default home icon and title with custom_actionbar titled "Reply", and stores
	 * its back area in ll_back for onCreate.
	 */
	private void LoadActionBar() {
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);
		LayoutInflater mInflater = LayoutInflater.from(this);

		View mCustomView = mInflater
				.inflate(R.layout.custom_actionbar, null);
		ll_back = (LinearLayout) mCustomView.findViewById(R.id.ll_back);
		TextView mTitleTextView = (TextView) mCustomView
				.findViewById(R.id.custom_text);
		mTitleTextView.setText("Reply");
		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);
	}

	class LoadList extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// With no child record no request is made, and notificationdetaildata and
				// repliedblocks_first keep their previous values.
				if (Webservices.childInfoList.size() != 0) {

					// The parameter array is null here; both ids travel in the query string, and
					// the trimmed notificationid is also passed as the last argument.
					notificationdetaildata = webservices
							.callWebserviceNotificationDetailData(
									null,
									Webservices.SERVER + "/schoolweb/api/notificationdetail?loginuserid="
											+ Webservices.childInfoList.get(0)
													.getUserid()
											+ "&Notificationid="
											+ getIntent()
											.getExtras().getString("notificationid")
													.trim(),
									getIntent()
											.getExtras().getString("notificationid")
											.trim());
					repliedblocks_first = notificationdetaildata
							.getRepliedblocks_first();
				}
			} catch (Exception e) {
				// Exceptions are printed and swallowed, so a failed fetch leaves the earlier data
				// in place and onPostExecute still runs.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// An adapter is set only when the first wrapper holds at least one reply; an empty
			// thread leaves the list view as it was.
			if (repliedblocks_first.size() != 0) {
				if (repliedblocks_first != null) {
					if (repliedblocks_first.get(0).getRepliedblocks().size() != 0) {
						adapter = new Reply_list_notification_adapter(
								Reply_list_notification.this,
								repliedblocks_first);
						lv.setAdapter(adapter);
						// keep the newest reply in view when the list changes
						adapter.registerDataSetObserver(new DataSetObserver() {
							public void onChanged() {
								super.onChanged();
								lv.setSelection(adapter.getCount() - 1);
							}
						});
						
					}
				}
			}
			// Compared case-insensitively with "true"; any other value, including null, shows
			// apply_leave_LL and hides allow_unchecked_ll.
			if ("true".equalsIgnoreCase(notificationdetaildata
					.getIsconversationlocked())) {

				allow_unchecked_ll.setVisibility(View.VISIBLE);
				apply_leave_LL.setVisibility(View.GONE);

			} else {
				apply_leave_LL.setVisibility(View.VISIBLE);
				allow_unchecked_ll.setVisibility(View.GONE);

			}

		}

	}
}

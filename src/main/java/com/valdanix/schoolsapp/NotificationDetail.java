/*
 * Shows one notification's detail and lets the user answer it. onCreate fills the header from
 * Intent extras, then a worker thread loads the detail record and signals handler2. The record
 * comes from the server when connected, or otherwise from a cached file. On the main thread,
 * handler2 reveals a layout chosen by the Action, isallowreply and isreplied extras, the
 * replied-block count and the priority and locked flags. Reply and yes/no controls post on worker
 * threads; the shared resp field carries the parsed outcome to a per-button Handler that dismisses
 * the dialog, refreshes the unreplied count and finishes. getBitmap and decodeFile supply the
 * downsampled sender image.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail view for a notification
 */

public class NotificationDetail extends Activity {
	/**
	 * Header views, filled in onCreate straight from Intent extras before any detail data is
	 * loaded.
	 */
	TextView heading, teachername, permission, time, date;
	/**
	 * Header and message text views, one pair per layout block; handler2 fills only the pair that
	 * belongs to the block it reveals, so the other pairs keep their layout defaults.
	 */
	TextView principal_leavedetaillayoutfor_not_allowed,
			notification_detail_for_notallowed, principlead_for_allowaftercomment,
			notification_detai_for_allowaftercomment, principoa_leavedetaillayoutfor_edittext,
			leavedetaifor_edittext, principal_leavedetaillayoutfor_permission_notreply,
			leavedetailfor_permission_notreply, principal_leavedetaillayoutfor_permission_edittext,
			leavedetailfor_permission_edittext;
	/**
	 * The two RelativeLayout blocks are used by both actions: not_allowed shows a notification
	 * whose replies are closed, and alowed_after_comment shows an answered one whose replies can
	 * be listed.
	 */
	RelativeLayout leavedetaillayoutfor_not_allowed, leavedetaillayoutfor_alowed_after_comment;
	/**
	 * Blocks and buttons that handler2 toggles: the two input forms, the plain and comment yes/no
	 * buttons, the first and second rows of approved/denied marks, the entries that open the reply
	 * list, and the locked-conversation notices.
	 */
	LinearLayout leavedetaillayoutfor_edittext, permission_yes_ll, permission_no_ll,
			leavedetaillayoutfor_permission_edittext, permission_edit_yes_ll,
			permission_edit_no_ll, leavedetaillayoutfor_permission_notreply, yes_no_main_ll,
			approved_ll, denied_ll, yes_no_main_second_ll, approved_second_ll,
			denied_second_ll, your_reply_for_permission, your_reply_for_general,
			locked_notification_ll, apply_notification_ll, prmission_editext_ll,
			allow_permission_unchecked_ll;
	/**
	 * Sender image, set only by the image handlers once a download finishes, or given the
	 * placeholder when the download yields no bitmap.
	 */
	ImageView principal_image;
	EditText apply_notification_editbox, prmission_editext;
	ImageButton news_send_btn;

	/**
	 * Progress dialogs for posts in flight: dialog1 for a general comment, dialog2 and dialog3 for
	 * plain yes and no, and dialog4 and dialog5 for yes and no with a comment. Each result handler
	 * dismisses its own dialog when it is non-null.
	 */
	private ProgressDialog dialog1, dialog2, dialog3, dialog4, dialog5, dialog6,
			dialog7, dialog8, dialog9, dialog10, dialog11, dialog12, dialog13, dialog14,
			dialog15, dialog16;
	/**
	 * Request values written by the worker threads just before they build their NameValuePair
	 * arrays. The yes-with-comment and no-with-comment buttons both write nidyes, useryes, msgyes
	 * and resyespermreplyyes.
	 */
	String nidno, useryes, userno, resno, nidyes, resyespermreplyyes, userid, resmsg, msgyes,
			msgno, parent_group_id, notificationid;
	private Webservices webservices;
	/**
	 * resp is shared between each posting thread and its Handler. The thread stores the server's
	 * success value, its errormsg, or "" when the reply cannot be parsed, and the Handler acts
	 * only on "true". It starts as "" so it is not null before the first post.
	 */
	private String textmsg, resps, resp = "";
	/**
	 * Used only by getBitmap, which clears this loader's cache after an out-of-memory error.
	 */
	ImageLoader imageLoader;
	/**
	 * Static, so it outlives this Activity and is reachable as
	 * NotificationDetail.repliedblocks_first. Both load paths clear it and then replace it with
	 * the loaded record's replied blocks.
	 */
	public static ArrayList<Repliedblockutills_first> repliedblocks_first = new ArrayList<Repliedblockutills_first>();
	/**
	 * Starts as an empty record. Both load paths assign the loaded one before they signal
	 * handler2, so handler2 always reads loaded data.
	 */
	NotificationDetailUtils notificationdetaildata = new NotificationDetailUtils();
	/**
	 * Number of replied blocks in the loaded record. For a General notification that allows
	 * replies and is already replied, 1 or more shows the reply-list block, while 0 falls back to
	 * the comment form.
	 */
	int count;
	String responsetime, responsone, response, responseby;
	/**
	 * Each branch and button creates its own Handler on the main thread, so a worker thread can
	 * pass control back to the UI with sendEmptyMessage.
	 */
	Handler handler, handler1, handler2, handler3, handler4, handler5, handler6,
			handler7, handler8, handler9, handler10, handler11, handler12, handler13,
			handler14, handler15, handler16, handler_prof, handler_prof1, handler121, handler122, handler123, 
			handler124, handler125,handler126, handler127, handler1234;
	/**
	 * Each image-loading branch downloads into its own bitmap field, and only that branch's
	 * Handler reads the field after the thread signals it.
	 */
	Bitmap btmp1, bitmap1, btmp, bitmap, bitmap2, bitmap3, bitmap4, bitmap5,
			bitmap6, bitmap7, bitmap8, bitmap9, bitmap10, bitmap11, bitmap12, bitmap13,
			bitmap14, bitmap15;
	String iurl;
	/**
	 * Replaced by the parsed notification list after each successful post; the count handlers walk
	 * it to tally entries whose isreplied is "false".
	 */
	ArrayList<Notification_count_data> allnotificationdata1 = new ArrayList<Notification_count_data>();
	LinearLayout imagesforprincipal;
	/**
	 * Running tally shown in Leave_Management.notification_count. Each count handler adds one per
	 * entry whose isreplied is "false", for example 2 when two of five entries are unreplied, and
	 * hides the view when the tally is 0.
	 */
	int notice_count = 0;
	/**
	 * Binds every view, fills the header from the extras and defines handler2. Only then does it
	 * start the load, because both load threads send to handler2.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		 // Starts the Mint session for this Activity before the layout is inflated.
		 Mint.initAndStartSession(NotificationDetail.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.notification_detail_second);
		webservices = new Webservices();
		// Every id must exist in notification_detail_second with the cast type; otherwise
		// findViewById returns null and the later setText or setVisibility calls throw.
		heading = (TextView) findViewById(R.id.heading);
		teachername = (TextView) findViewById(R.id.teachername);
		permission = (TextView) findViewById(R.id.actions);
		time = (TextView) findViewById(R.id.time);
		date = (TextView) findViewById(R.id.date);
		principal_leavedetaillayoutfor_not_allowed = (TextView) findViewById(R.id.principal_leavedetaillayoutfor_not_allowed);
		notification_detail_for_notallowed = (TextView) findViewById(R.id.notification_detail_for_notallowed);
		principlead_for_allowaftercomment = (TextView) findViewById(R.id.principlead_for_allowaftercomment);
		notification_detai_for_allowaftercomment = (TextView) findViewById(R.id.notification_detai_for_allowaftercomment);
		principoa_leavedetaillayoutfor_edittext = (TextView) findViewById(R.id.principoa_leavedetaillayoutfor_edittext);
		leavedetaifor_edittext = (TextView) findViewById(R.id.leavedetaifor_edittext);
		principal_leavedetaillayoutfor_permission_notreply = (TextView) findViewById(R.id.principal_leavedetaillayoutfor_permission_notreply);
		leavedetailfor_permission_notreply = (TextView) findViewById(R.id.leavedetailfor_permission_notreply);
		principal_leavedetaillayoutfor_permission_edittext = (TextView) findViewById(R.id.principal_leavedetaillayoutfor_permission_edittext);
		leavedetailfor_permission_edittext = (TextView) findViewById(R.id.leavedetailfor_permission_edittext);

		leavedetaillayoutfor_not_allowed = (RelativeLayout) findViewById(R.id.leavedetaillayoutfor_not_allowed);
		leavedetaillayoutfor_alowed_after_comment = (RelativeLayout) findViewById(R.id.leavedetaillayoutfor_alowed_after_comment);
		leavedetaillayoutfor_edittext = (LinearLayout) findViewById(R.id.leavedetaillayoutfor_edittext);
		permission_yes_ll = (LinearLayout) findViewById(R.id.permission_yes_ll);
		permission_no_ll = (LinearLayout) findViewById(R.id.permission_no_ll);
		leavedetaillayoutfor_permission_edittext = (LinearLayout) findViewById(R.id.leavedetaillayoutfor_permission_edittext);
		permission_edit_yes_ll = (LinearLayout) findViewById(R.id.permission_edit_yes_ll);
		permission_edit_no_ll = (LinearLayout) findViewById(R.id.permission_edit_no_ll);
		leavedetaillayoutfor_permission_notreply = (LinearLayout) findViewById(R.id.leavedetaillayoutfor_permission_notreply);

		principal_image = (ImageView) findViewById(R.id.images);
		apply_notification_editbox = (EditText) findViewById(R.id.apply_notification_editbox);
		prmission_editext = (EditText) findViewById(R.id.prmission_editext);
		news_send_btn = (ImageButton) findViewById(R.id.news_send_btn);
		imagesforprincipal = (LinearLayout) findViewById(R.id.imagesforprincipal);
		yes_no_main_ll = (LinearLayout) findViewById(R.id.yes_no_main_ll);
		approved_ll = (LinearLayout) findViewById(R.id.approved_ll);
		denied_ll = (LinearLayout) findViewById(R.id.denied_ll);
		yes_no_main_second_ll = (LinearLayout) findViewById(R.id.yes_no_main_second_ll);
		approved_second_ll = (LinearLayout) findViewById(R.id.approved_second_ll);
		denied_second_ll = (LinearLayout) findViewById(R.id.denied_second_ll);
		your_reply_for_permission = (LinearLayout) findViewById(R.id.your_reply_for_permission);
		your_reply_for_general = (LinearLayout) findViewById(R.id.your_reply_for_general);
		locked_notification_ll = (LinearLayout) findViewById(R.id.locked_notification_ll);
		apply_notification_ll = (LinearLayout) findViewById(R.id.apply_notification_ll);
		prmission_editext_ll = (LinearLayout) findViewById(R.id.prmission_editext_ll);
		allow_permission_unchecked_ll   = (LinearLayout) findViewById(R.id.allow_permission_unchecked_ll);

		// The Notificationid extra keys both the detail request URL and the offline cache file
		// name.
		notificationid = getIntent().getStringExtra("Notificationid");
		imageLoader = new ImageLoader(this);
		heading.setText(getIntent().getStringExtra("NotificationHeading"));

		// The createdBy, Action and createdonwithtime extras are shown as they are. Action,
		// isallowreply and isreplied must be present, because handler2 and onBackPressed call
		// equalsIgnoreCase on their values directly.
		teachername
				.setText("By " + getIntent().getStringExtra("createdBy"));
		permission.setText(getIntent().getStringExtra("Action"));
		time.setText(" | " + getIntent().getStringExtra("createdonwithtime"));

		// createdon must have at least three "-"-separated parts and a numeric first part, or the
		// split or parse throws. The first part is parsed to drop leading zeros, so "07-Ab-Cd"
		// shows " | 7 Ab, Cd".
		String[] d = getIntent().getStringExtra("createdon").split("-");

		date.setText(" | " + Integer.parseInt(d[0]) + " " + d[1] + ", " + d[2]);
		imagesforprincipal.setVisibility(View.VISIBLE);

		// Runs on the main thread once a detail record is loaded, so it may touch views. Only the
		// Action values "General" and "Permission", in any case, reveal a block; any other value
		// reveals nothing.
		handler2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (getIntent().getStringExtra("Action").equalsIgnoreCase(
						"General")) {
					/**
					 * General formate without allow response
					 */
					if (!getIntent().getStringExtra("isallowreply")
							.equalsIgnoreCase("true")) {
						leavedetaillayoutfor_not_allowed
								.setVisibility(View.VISIBLE);
						// With the priority flag "true", the header message and sender image
						// appear as well as the message. With any other non-empty flag, only the
						// message is shown. With an empty flag, neither text is filled in.
						if (!notificationdetaildata.getIsprioritynotification()
								.equalsIgnoreCase("")
								&& notificationdetaildata
										.getIsprioritynotification() != null) {
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principal_leavedetaillayoutfor_not_allowed
										.setVisibility(View.VISIBLE);
								principal_leavedetaillayoutfor_not_allowed
										.setText(notificationdetaildata
												.getHeadermessage());
								notification_detail_for_notallowed
										.setText(notificationdetaildata
												.getMessage());
								imagesforprincipal.setVisibility(View.VISIBLE);
								// Created on the main thread before the download starts, so it is
								// bound to the main looper and may set the ImageView. A null
								// bitmap means getBitmap failed, and the placeholder is used
								// instead.
								handler = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap != null) {
											principal_image
													.setImageBitmap(bitmap);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								// The download runs off the main thread because getBitmap may open
								// a network connection. With an empty ImageUrl no message is sent,
								// and the image view keeps its layout default.
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler.sendEmptyMessage(0);
										}
									}
								}.start();
							} else {
								notification_detail_for_notallowed
										.setText(notificationdetaildata
												.getMessage());
							}
						}
					}

					/**
					 * General formate with allow response
					 */
					if (getIntent().getStringExtra("Action").equalsIgnoreCase(
							"General")
							&& getIntent().getStringExtra("isallowreply")
									.equalsIgnoreCase("true")) {

						if (!getIntent().getStringExtra("isreplied")
								.equalsIgnoreCase("true")) {
							leavedetaillayoutfor_edittext
									.setVisibility(View.VISIBLE);
							// The conversation counts as locked only when the flag equals "true",
							// ignoring case. The locked notice then replaces the input row, while
							// the message text below is still filled in.
							if ("true".equalsIgnoreCase(notificationdetaildata
									.getIsconversationlocked())
									&& !""
											.equalsIgnoreCase(notificationdetaildata
													.getIsconversationlocked())
									&& notificationdetaildata
											.getIsconversationlocked() != null) {
								locked_notification_ll
										.setVisibility(View.VISIBLE);
								apply_notification_ll.setVisibility(View.GONE);
							}
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principoa_leavedetaillayoutfor_edittext
										.setVisibility(View.VISIBLE);
								principoa_leavedetaillayoutfor_edittext
										.setText(notificationdetaildata
												.getHeadermessage());
								leavedetaifor_edittext
										.setText(notificationdetaildata
												.getMessage());
								// Same image flow as in the closed-reply case, using handler4 and
								// bitmap2.
								handler4 = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap2 != null) {
											principal_image
													.setImageBitmap(bitmap2);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap2 = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler4.sendEmptyMessage(0);
										}
									}
								}.start();
							} else {
								leavedetaifor_edittext
										.setText(notificationdetaildata
												.getMessage());
							}
							// Posts the typed comment. Nothing happens when offline or when the
							// child list is empty, and an empty comment only shows a toast.
							news_send_btn
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// Assigned on each click before the worker starts, so
											// the worker's sendEmptyMessage reaches this click's
											// handler. Because it is a field, a later assignment,
											// such as the one in onBackPressed, takes over any
											// post still in flight.
											handler3 = new Handler() {
												@Override
												public void handleMessage(
														Message msg) {
													if (dialog1 != null) {
														dialog1.dismiss();
													}
													// Only "true" counts as success. An errormsg or ""
													// just dismisses the dialog and leaves the screen
													// open with the typed text.
													if (resp.equalsIgnoreCase("true")) {
														// Tallies entries with isreplied "false" into
														// notice_count and writes the total into the static
														// Leave_Management.notification_count view, hiding
														// that view when the total is 0.
														handler1234 = new Handler() {
															public void handleMessage(
																	Message msg) {
																for (int i =0; i <allnotificationdata1.size();i++){
																	if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																		
																		notice_count++;
																	}
																}
																if(notice_count!=0){
																	Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																else{
																	Leave_Management.notification_count.setVisibility(View.GONE);}
																
																
															};
														};

														// Refreshes the notification list in the background.
														// The local resp shadows the field, so this fetch
														// never changes the value the posting handlers read.
														// Any exception is printed and the count view is
														// left as it was.
														new Thread() {
															public void run() {
																String resp; 
															
																try {
																	if (Webservices.childInfoList.size() != 0) {
																		resp = webservices
										                                                        .callWebserviceNotification_count(
										                                                                null,
										                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
										                                                                        + Webservices.childInfoList
										                                                                                .get(0)
										                                                                                .getUserid()
										                                                                        + "&sessionid=" + Webservices.childInfoList
										                                                                                                .get(0)
										                                                                                                .getCurrentsession());
										                                allnotificationdata1 = webservices
										                                                        .ParseNotification_count(resp);
										                                handler1234.sendEmptyMessage(0);
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																}
															};
														}.start();
														// The toast uses the application context because
														// this Activity is closed right after by finish().
														// The count thread started above keeps running and
														// still posts to handler1234.
														Toast.makeText(
																getApplicationContext(),
																"Your message has been posted",
																3000).show();
														apply_notification_editbox
																.setText("");
														finish();
													}
												}
											};

											if (Webservices
													.isInternetConnected(NotificationDetail.this)
													&& Webservices.childInfoList
															.size() != 0) {

												// Trimmed first, so a comment of only spaces counts
												// as empty and is not sent.
												resmsg = apply_notification_editbox
														.getText().toString()
														.trim();
												if (!"".equalsIgnoreCase(resmsg)) {
													// Shown before the worker starts and dismissed in
													// handler3 whatever the outcome.
													dialog1 = ProgressDialog
															.show(NotificationDetail.this,
																	"",
																	"sending...");
													try {
														new Thread() {
															public void run() {
																// The worker reads and trims the Notificationid
																// extra again, overwriting the field set in
																// onCreate, so the extras must still hold it.
																notificationid = getIntent()
																		.getExtras()
																		.getString(
																				"Notificationid")
																		.trim();
																userid = Webservices.childInfoList
																		.get(0)
																		.getUserid()
																		.trim();
																parent_group_id = "0";

																// Four form fields: the comment, the notification
																// id, the first child's user id, and parentgroupid
																// "0".
																final NameValuePair[] data1 = {
																		new NameValuePair(
																				"responsemessage",
																				resmsg),
																		new NameValuePair(
																				"notificationid",
																				notificationid),
																		new NameValuePair(
																				"loginuserid",
																				userid),
																		new NameValuePair(
																				"parentgroupid",
																				parent_group_id) };
																resp = webservices
																		.callWebservicenotificationpost(
																				data1,
																				Webservices.SERVER + "/schoolweb/api/notificationresponse?");
																// Reads status from the JSON reply. For example,
																// {"status":{"success":"true"}} sets resp to "true",
																// {"status":{"success":"false","errormsg":"E"}} sets
																// it to "E", and text that is not JSON, or lacks
																// these keys, sets it to "". Any other success value
																// is stored as it is and treated as failure by
																// handler3.
																try {
																	JSONObject jobj = new JSONObject(
																			resp)
																			.getJSONObject("status");
																	if (jobj.getString(
																			"success")
																			.equalsIgnoreCase(
																					"false")) {
																		resp = jobj.getString("errormsg");
																	} else {
																		resp = jobj.getString("success");
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																	resp = "";
																}
																// Sent only after resp holds this post's outcome, so
																// handler3 reads the final value.
																handler3.sendEmptyMessage(0);

															};
														}.start();
													} catch (Exception e) {
														e.printStackTrace();
													}
												} else {
													Toast.makeText(
															NotificationDetail.this,
															"Please add your comment.",
															3000).show();
												}
											}
										}
									});
						} else {
							// Replied with at least one reply block: the answered layout appears,
							// with an entry that opens the full reply list.
							if (count >= 1) {
								leavedetaillayoutfor_alowed_after_comment
										.setVisibility(View.VISIBLE);
								yes_no_main_second_ll
										.setVisibility(View.VISIBLE);

								your_reply_for_general
										.setVisibility(View.VISIBLE);
								if (notificationdetaildata
										.getIsprioritynotification()
										.equalsIgnoreCase("true")) {
									principlead_for_allowaftercomment
											.setVisibility(View.VISIBLE);
									principlead_for_allowaftercomment
											.setText(notificationdetaildata
													.getHeadermessage());

									notification_detai_for_allowaftercomment
											.setText(notificationdetaildata
													.getMessage());
									handler5 = new Handler() {
										@Override
										public void handleMessage(Message msg) {
											if (bitmap3 != null) {
												principal_image
														.setImageBitmap(bitmap3);
											} else {
												principal_image
														.setBackgroundResource(R.drawable.userplaceholder);
											}
										}
									};
									new Thread() {
										public void run() {
											if (!getIntent()
													.getStringExtra("ImageUrl")
													.equalsIgnoreCase("")) {
												bitmap3 = getBitmap(getIntent()
														.getStringExtra(
																"ImageUrl"));
												handler5.sendEmptyMessage(0);
											}
										}
									}.start();
									// Passes the locked flag and the notification id to
									// Reply_list_notification. The priority and plain branches
									// attach the same listener.
									your_reply_for_general
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View arg0) {
													Intent i = new Intent(
															NotificationDetail.this,
															Reply_list_notification.class);
													i.putExtra(
															"isconversationlocked",
															notificationdetaildata
																	.getIsconversationlocked());
													i.putExtra(
															"notificationid",
															notificationid);
													startActivity(i);
												}
											});
								} else {

									// Plain notification: only the message is shown, with no
									// header text and no image download.
									notification_detai_for_allowaftercomment
											.setText(notificationdetaildata
													.getMessage());
									your_reply_for_general
											.setOnClickListener(new View.OnClickListener() {

												@Override
												public void onClick(View arg0) {
													Intent i = new Intent(
															NotificationDetail.this,
															Reply_list_notification.class);
													i.putExtra(
															"isconversationlocked",
															notificationdetaildata
																	.getIsconversationlocked());
													i.putExtra(
															"notificationid",
															notificationid);
													startActivity(i);
												}
											});
								}

							}
							else {
								// Replied but with no reply blocks: the same comment form as in
								// the unreplied case, with the same lock check, image flow and
								// send logic.
								leavedetaillayoutfor_edittext
										.setVisibility(View.VISIBLE);
								if ("true"
										.equalsIgnoreCase(notificationdetaildata
												.getIsconversationlocked())
										&& !""
												.equalsIgnoreCase(notificationdetaildata
														.getIsconversationlocked())
										&& notificationdetaildata
												.getIsconversationlocked() != null) {
									locked_notification_ll
											.setVisibility(View.VISIBLE);
									apply_notification_ll
											.setVisibility(View.GONE);
								}
								if (notificationdetaildata
										.getIsprioritynotification()
										.equalsIgnoreCase("true")) {
									principoa_leavedetaillayoutfor_edittext
											.setVisibility(View.VISIBLE);
									principoa_leavedetaillayoutfor_edittext
											.setText(notificationdetaildata
													.getHeadermessage());
									leavedetaifor_edittext
											.setText(notificationdetaildata
													.getMessage());
									handler4 = new Handler() {
										@Override
										public void handleMessage(Message msg) {
											if (bitmap2 != null) {
												principal_image
														.setImageBitmap(bitmap2);
											} else {
												principal_image
														.setBackgroundResource(R.drawable.userplaceholder);
											}
										}
									};
									new Thread() {
										public void run() {
											if (!getIntent()
													.getStringExtra("ImageUrl")
													.equalsIgnoreCase("")) {
												bitmap2 = getBitmap(getIntent()
														.getStringExtra(
																"ImageUrl"));
												handler4.sendEmptyMessage(0);
											}
										}
									}.start();
								} else {
									leavedetaifor_edittext
											.setText(notificationdetaildata
													.getMessage());
								}
								// Same send listener as in the unreplied case: the same checks,
								// form fields and result handling, and it also finishes on
								// success.
								news_send_btn
										.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {

												handler3 = new Handler() {
													@Override
													public void handleMessage(
															Message msg) {
														if (dialog1 != null) {
															dialog1.dismiss();
														}
														if (resp.equalsIgnoreCase("true")) {
															// Same unreplied-count tally as handler1234.
															handler1234 = new Handler() {
																public void handleMessage(
																		Message msg) {
																	for (int i =0; i <allnotificationdata1.size();i++){
																		if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																			
																			notice_count++;
																		}
																	}
																	if(notice_count!=0){
																		Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																	else{
																		Leave_Management.notification_count.setVisibility(View.GONE);}
																	
																	
																};
															};

															new Thread() {
																public void run() {
																	String resp; 
																	try {
																		if (Webservices.childInfoList.size() != 0) {
																			resp = webservices
											                                                        .callWebserviceNotification_count(
											                                                                null,
											                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
											                                                                        + Webservices.childInfoList
											                                                                                .get(0)
											                                                                                .getUserid()
											                                                                        + "&sessionid=" + Webservices.childInfoList
											                                                                                                .get(0)
											                                                                                                .getCurrentsession());
											                                allnotificationdata1 = webservices
											                                                        .ParseNotification_count(resp);
											                                handler1234.sendEmptyMessage(0);
																		}
																	} catch (Exception e) {
																		e.printStackTrace();
																	}
																};
															}.start();

															Toast.makeText(
																	getApplicationContext(),
																	"Your message has been posted",
																	3000)
																	.show();
															apply_notification_editbox
																	.setText("");
															finish();
														}
													}
												};

												if (Webservices
														.isInternetConnected(NotificationDetail.this)
														&& Webservices.childInfoList
																.size() != 0) {
													resmsg = apply_notification_editbox
															.getText()
															.toString().trim();
													if (!"".equalsIgnoreCase(resmsg)) {
														dialog1 = ProgressDialog
																.show(NotificationDetail.this,
																		"",
																		"sending...");
														try {

															new Thread() {
																public void run() {
																	notificationid = getIntent()
																			.getExtras()
																			.getString(
																					"Notificationid")
																			.trim();
																	userid = Webservices.childInfoList
																			.get(0)
																			.getUserid()
																			.trim();
																	parent_group_id = "0";

																	final NameValuePair[] data1 = {
																			new NameValuePair(
																					"responsemessage",
																					resmsg),
																			new NameValuePair(
																					"notificationid",
																					notificationid),
																			new NameValuePair(
																					"loginuserid",
																					userid),
																			new NameValuePair(
																					"parentgroupid",
																					parent_group_id) };
																	resp = webservices
																			.callWebservicenotificationpost(
																					data1,
																					Webservices.SERVER + "/schoolweb/api/notificationresponse?");
																	try {
																		JSONObject jobj = new JSONObject(
																				resp)
																				.getJSONObject("status");
																		if (jobj.getString(
																				"success")
																				.equalsIgnoreCase(
																						"false")) {
																			resp = jobj.getString("errormsg");
																		} else {
																			resp = jobj.getString("success");
																		}
																	} catch (JSONException e) {
																		e.printStackTrace();
																		resp = "";
																	}
																	handler3.sendEmptyMessage(0);

																};
															}.start();
														} catch (Exception e) {
															e.printStackTrace();
														}
													} else {
														Toast.makeText(
																NotificationDetail.this,
																"Please add your comment.",
																3000).show();
													}
												}
											}
										});
							}
						}

					}
				}

				// Permission Detail for yes no message
				if (getIntent().getStringExtra("Action").equalsIgnoreCase(
						"Permission")) {
					if (!getIntent().getStringExtra("isallowreply")
							.equalsIgnoreCase("true")) {
						if (!getIntent().getStringExtra("isreplied")
								.equalsIgnoreCase("true")) {
							leavedetaillayoutfor_permission_notreply
									.setVisibility(View.VISIBLE);
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principal_leavedetaillayoutfor_permission_notreply
										.setVisibility(View.VISIBLE);

								principal_leavedetaillayoutfor_permission_notreply
										.setText(notificationdetaildata
												.getHeadermessage());

								leavedetailfor_permission_notreply
										.setText(notificationdetaildata
												.getMessage());

								imagesforprincipal.setVisibility(View.VISIBLE);
								// Same image flow as the General branches, using handler7 and
								// bitmap5.
								handler7 = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap5 != null) {
											principal_image
													.setImageBitmap(bitmap5);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap5 = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler7.sendEmptyMessage(0);
										}
									}
								}.start();
							} else {

								leavedetailfor_permission_notreply
										.setText(notificationdetaildata
												.getMessage());
							}
							// Yes sends permissionreply "1" with no comment, and only after both
							// the connection check and the child-list check pass.
							permission_yes_ll
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// On "true" it refreshes the count, restarts the
											// Notification list load and closes this screen. On
											// any other value it only dismisses dialog2.
											handler8 = new Handler() {
												@Override
												public void handleMessage(
														Message msg) {

													if (dialog2 != null) {
														dialog2.dismiss();
													}
													if (resp.equalsIgnoreCase("true")) {
														// Same unreplied-count tally as the General send
														// handlers.
														handler123 = new Handler() {
															public void handleMessage(
																	Message msg) {
																for (int i =0; i <allnotificationdata1.size();i++){
																	if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																		
																		notice_count++;
																	}
																}
																if(notice_count!=0){
																	Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																else{
																	Leave_Management.notification_count.setVisibility(View.GONE);}
																
																
															};
														};

														new Thread() {
															public void run() {
																String resp; 
															
																try {
																	if (Webservices.childInfoList.size() != 0) {
																		resp = webservices
										                                                        .callWebserviceNotification_count(
										                                                                null,
										                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
										                                                                        + Webservices.childInfoList
										                                                                                .get(0)
										                                                                                .getUserid()
										                                                                        + "&sessionid=" + Webservices.childInfoList
										                                                                                                .get(0)
										                                                                                                .getCurrentsession());
										                                allnotificationdata1 = webservices
										                                                        .ParseNotification_count(resp);
										                                handler123.sendEmptyMessage(0);
																	}
																} catch (Exception e) {
																	e.printStackTrace();
																}
															};
														}.start();
														Toast.makeText(
																getApplicationContext(),
																"You have seen notification",
																3000).show();
														// Stores a freshly executed Notification.LoadList in
														// the static Notification.loadList before this
														// screen finishes.
														Notification.loadList = (Notification.LoadList) new Notification.LoadList()
																.execute("");
														finish();
													}
												}
											};
											if (Webservices
													.isInternetConnected(NotificationDetail.this)
													&& Webservices.childInfoList
															.size() != 0) {
												dialog2 = ProgressDialog
														.show(NotificationDetail.this,
																"",
																"sending...");
												try {
													new Thread() {
														public void run() {
															nidyes = getIntent()
																	.getExtras()
																	.getString(
																			"Notificationid")
																	.trim();
															useryes = Webservices.childInfoList
																	.get(0)
																	.getUserid()
																	.trim();
															// permissionreply is "1" here and "0" from the no
															// button. loginuserid is read from the child list
															// again rather than taken from useryes.
															resyespermreplyyes = "1";

															final NameValuePair[] data1 = {
																	new NameValuePair(
																			"notificationid",
																			nidyes),
																	new NameValuePair(
																			"loginuserid",
																			Webservices.childInfoList
																					.get(0)
																					.getUserid()),
																	new NameValuePair(
																			"permissionreply",
																			resyespermreplyyes) };
															resp = webservices
																	.callWebservicenotificationpost(
																			data1,
																			Webservices.SERVER + "/schoolweb/api/notificationresponse?");
															try {
																JSONObject jobj = new JSONObject(
																		resp)
																		.getJSONObject("status");
																if (jobj.getString(
																		"success")
																		.equalsIgnoreCase(
																				"false")) {
																	resp = jobj.getString("errormsg");
																} else {
																	resp = jobj.getString("success");
																}
															} catch (JSONException e) {
																e.printStackTrace();
																resp = "";
															}
															handler8.sendEmptyMessage(0);

														};
													}.start();
												} catch (Exception e) {

													e.printStackTrace();
												}
											}
										}
									});
							// No sends permissionreply "0"; the result handling otherwise matches
							// the yes button, with handler9, handler121 and dialog3.
							permission_no_ll
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											handler9 = new Handler() {
												@Override
												public void handleMessage(
														Message msg) {
													if (dialog3 != null) {
														dialog3.dismiss();
													}
													if (resp.equalsIgnoreCase("true")) {
														handler121 = new Handler() {
															public void handleMessage(
																	Message msg) {
																for (int i =0; i <allnotificationdata1.size();i++){
																	if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																		
																		notice_count++;
																	}
																}
																if(notice_count!=0){
																	Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																else{
																	Leave_Management.notification_count.setVisibility(View.GONE);}
																
																
															};
														};

														try {
															new Thread() {
																public void run() {
																	String resp; 
																	
																	if (Webservices.childInfoList.size() != 0) {
																		resp = webservices
										                                                        .callWebserviceNotification_count(
										                                                                null,
										                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
										                                                                        + Webservices.childInfoList
										                                                                                .get(0)
										                                                                                .getUserid()
										                                                                        + "&sessionid=" + Webservices.childInfoList
										                                                                                                .get(0)
										                                                                                                .getCurrentsession());
										                                allnotificationdata1 = webservices
										                                                        .ParseNotification_count(resp);
										                                handler121.sendEmptyMessage(0);
																	}
																};
															}.start();
														} catch (Exception e) {
															e.printStackTrace();
														}

														Toast.makeText(
																getApplicationContext(),
																"You have seen the notification",
																3000).show();
														Notification.loadList = (Notification.LoadList) new Notification.LoadList()
																.execute("");
														finish();
													}
												}
											};
											// Shows dialog3 once connected, and starts the post
											// only when the child list is non-empty.
											if (Webservices
													.isInternetConnected(NotificationDetail.this)) {
												dialog3 = ProgressDialog
														.show(NotificationDetail.this,
																"",
																"sending...");
												if (Webservices.childInfoList
														.size() != 0) {
													try {
														new Thread() {
															public void run() {
																nidno = getIntent()
																		.getExtras()
																		.getString(
																				"Notificationid")
																		.trim();
																userno = Webservices.childInfoList
																		.get(0)
																		.getUserid()
																		.trim();
																resno = "0";

																final NameValuePair[] data1 = {
																		new NameValuePair(
																				"notificationid",
																				nidno),
																		new NameValuePair(
																				"loginuserid",
																				Webservices.childInfoList
																						.get(0)
																						.getUserid()),
																		new NameValuePair(
																				"permissionreply",
																				resno) };
																resp = webservices
																		.callWebservicenotificationpost(
																				data1,
																				Webservices.SERVER + "/schoolweb/api/notificationresponse?");
																try {
																	JSONObject jobj = new JSONObject(
																			resp)
																			.getJSONObject("status");
																	if (jobj.getString(
																			"success")
																			.equalsIgnoreCase(
																					"false")) {
																		resp = jobj.getString("errormsg");
																	}

																	else {
																		resp = jobj.getString("success");
																	}
																} catch (JSONException e) {
																	e.printStackTrace();
																	resp = "";
																}
																handler9.sendEmptyMessage(0);

															};
														}.start();
													} catch (Exception e) {
														e.printStackTrace();
													}
												}
											}
										}
									});
						} else {
							// Already answered: the read-only block appears, plus the earlier
							// choice from the premissionreply extra, which must be present here.
							leavedetaillayoutfor_not_allowed
									.setVisibility(View.VISIBLE);
							// Any non-empty value shows the yes/no row. "Yes" or "No", ignoring
							// case, reveals the approved or the denied mark, and any other value
							// leaves both marks hidden.
							if (!getIntent().getStringExtra("premissionreply")
									.equalsIgnoreCase("")
									&& !getIntent()
											.getStringExtra("premissionreply")
											.equalsIgnoreCase(null)) {
								yes_no_main_ll.setVisibility(View.VISIBLE);
								if (getIntent().getStringExtra("premissionreply")
										.equalsIgnoreCase("Yes")) {
									approved_ll.setVisibility(View.VISIBLE);
								}
								if (getIntent().getStringExtra("premissionreply")
										.equalsIgnoreCase("No")) {
									denied_ll.setVisibility(View.VISIBLE);
								}
							}
							// Same priority header and image flow as above, using handler10 and
							// bitmap6.
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principal_leavedetaillayoutfor_not_allowed
										.setVisibility(View.VISIBLE);
								principal_leavedetaillayoutfor_not_allowed
										.setText(notificationdetaildata
												.getHeadermessage());
								notification_detail_for_notallowed
										.setText(notificationdetaildata
												.getMessage());
								imagesforprincipal.setVisibility(View.VISIBLE);
								handler10 = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap6 != null) {
											principal_image
													.setImageBitmap(bitmap6);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap6 = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler10.sendEmptyMessage(0);
										}
									}
								}.start();
							} else {
								notification_detail_for_notallowed
										.setText(notificationdetaildata
												.getMessage());
							}
						}
					}
					// yes/no detail reply with allow yes and no response
					if (getIntent().getStringExtra("Action").equalsIgnoreCase(
							"Permission")
							&& getIntent().getStringExtra("isallowreply")
									.equalsIgnoreCase("true")) {
						if (!getIntent().getStringExtra("isreplied")
								.equalsIgnoreCase("true")) {
							leavedetaillayoutfor_permission_edittext
									.setVisibility(View.VISIBLE);
							// A locked conversation swaps the comment row for
							// allow_permission_unchecked_ll, and the yes and no buttons below are
							// wired in either case.
							if ("true"
									.equalsIgnoreCase(notificationdetaildata
											.getIsconversationlocked())
									&& !""
											.equalsIgnoreCase(notificationdetaildata
													.getIsconversationlocked())
									&& notificationdetaildata
											.getIsconversationlocked() != null) {
								allow_permission_unchecked_ll
										.setVisibility(View.VISIBLE);
								prmission_editext_ll.setVisibility(View.GONE);
							}
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principal_leavedetaillayoutfor_permission_edittext
										.setVisibility(View.VISIBLE);
								principal_leavedetaillayoutfor_permission_edittext
										.setText(notificationdetaildata
												.getHeadermessage());
								leavedetailfor_permission_edittext
										.setText(notificationdetaildata
												.getMessage());
								imagesforprincipal.setVisibility(View.VISIBLE);
								// Same image flow, using handler12 and bitmap8.
								handler12 = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap8 != null) {
											principal_image
													.setImageBitmap(bitmap8);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap8 = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler12.sendEmptyMessage(0);
										}
									}
								}.start();
							} else {
								leavedetailfor_permission_edittext
										.setText(notificationdetaildata
												.getMessage());
							}
							// Sends the comment with permissionreply "1". Unlike the general
							// reply, there is no empty-text check, so an empty comment is still
							// posted; the text is read inside the worker thread.
							permission_edit_yes_ll
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// On "true" it clears the comment box, refreshes the
											// count, restarts the Notification list load and
											// finishes. Otherwise it only dismisses dialog4.
											handler13 = new Handler() {
												@Override
												public void handleMessage(
														Message msg) {

													if (dialog4 != null) {
														dialog4.dismiss();
													}
													if (resp.equalsIgnoreCase("true")) {
														handler125 = new Handler() {
															public void handleMessage(
																	Message msg) {
																for (int i =0; i <allnotificationdata1.size();i++){
																	if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																		
																		notice_count++;
																	}
																}
																if(notice_count!=0){
																	Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																else{
																	Leave_Management.notification_count.setVisibility(View.GONE);}
																
																
															};
														};
														try {
															new Thread() {
																public void run() {
																	String resp; 
																	if (Webservices.childInfoList.size() != 0) {
																		resp = webservices
										                                                        .callWebserviceNotification_count(
										                                                                null,
										                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
										                                                                        + Webservices.childInfoList
										                                                                                .get(0)
										                                                                                .getUserid()
										                                                                        + "&sessionid=" + Webservices.childInfoList
										                                                                                                .get(0)
										                                                                                                .getCurrentsession());
										                                allnotificationdata1 = webservices
										                                                        .ParseNotification_count(resp);
										                                handler125.sendEmptyMessage(0);
																	}
																};
															}.start();
														} catch (Exception e) {
															e.printStackTrace();
														}
														prmission_editext.setText("");
														Toast.makeText(
																getApplicationContext(),
																"Your message has been sent",
																3000)
																.show();
														Notification.loadList = (Notification.LoadList) new Notification.LoadList()
																.execute("");
														finish();
													}
												}
											};
											// The dialog appears once connected, and the post
											// starts only when the child list is non-empty.
											if (Webservices
													.isInternetConnected(NotificationDetail.this)) {
												dialog4 = ProgressDialog
														.show(NotificationDetail.this,
																"",
																"sending...");
												if (Webservices.childInfoList
														.size() != 0) {
													new Thread() {
														public void run() {
															msgyes = prmission_editext
																	.getText()
																	.toString()
																	.trim();
															nidyes = getIntent()
																	.getExtras()
																	.getString(
																			"Notificationid")
																	.trim();
															useryes = Webservices.childInfoList
																	.get(0)
																	.getUserid()
																	.trim();
															parent_group_id = "0";
															resyespermreplyyes = "1";

															// Five form fields: the comment, the notification
															// id, the user id, parentgroupid "0", and the yes/no
															// value.
															final NameValuePair[] data1 = {
																	new NameValuePair(
																			"responsemessage",
																			msgyes),
																	new NameValuePair(
																			"notificationid",
																			nidyes),
																	new NameValuePair(
																			"loginuserid",
																			Webservices.childInfoList
																					.get(0)
																					.getUserid()),
																	new NameValuePair(
																			"parentgroupid",
																			parent_group_id),
																	new NameValuePair(
																			"permissionreply",
																			resyespermreplyyes) };
															resp = webservices
																	.callWebservicenotificationpost(
																			data1,
																			Webservices.SERVER + "/schoolweb/api/notificationresponse?");
															try {
																JSONObject jobj = new JSONObject(
																		resp)
																		.getJSONObject("status");
																if (jobj.getString(
																		"success")
																		.equalsIgnoreCase(
																				"false")) {
																	resp = jobj.getString("errormsg");
																} else {
																	resp = jobj.getString("success");
																}
															} catch (JSONException e) {
																e.printStackTrace();
																resp = "";
															}
															handler13
																	.sendEmptyMessage(0);

														};
													}.start();
												}
											}
										}
									});
							// Same as the yes-with-comment button, but with permissionreply "0".
							// It reuses the msgyes, nidyes, useryes and resyespermreplyyes fields
							// and reports through handler14 and dialog5.
							permission_edit_no_ll
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											handler14 = new Handler() {
												@Override
												public void handleMessage(
														Message msg) {

													if (dialog5 != null) {
														dialog5.dismiss();
													}
													if (resp.equalsIgnoreCase("true")) {
														handler126 = new Handler() {
															public void handleMessage(
																	Message msg) {
																for (int i =0; i <allnotificationdata1.size();i++){
																	if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
																		
																		notice_count++;
																	}
																}
																if(notice_count!=0){
																	Leave_Management.notification_count.setText(String.valueOf(notice_count));}
																else{
																	Leave_Management.notification_count.setVisibility(View.GONE);}
																
																
															};
														};

														try {
															new Thread() {
																public void run() {
																	String resp; 
																	if (Webservices.childInfoList.size() != 0) {
																		resp = webservices
										                                                        .callWebserviceNotification_count(
										                                                                null,
										                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
										                                                                        + Webservices.childInfoList
										                                                                                .get(0)
										                                                                                .getUserid()
										                                                                        + "&sessionid=" + Webservices.childInfoList
										                                                                                                .get(0)
										                                                                                                .getCurrentsession());
										                                allnotificationdata1 = webservices
										                                                        .ParseNotification_count(resp);

										                                handler126.sendEmptyMessage(0);

																	}
																};
															}.start();
														} catch (Exception e) {
															e.printStackTrace();
														}
														Toast.makeText(
																getApplicationContext(),
																"You have seen the notification",
																3000).show();
														Notification.loadList = (Notification.LoadList) new Notification.LoadList()
																.execute("");
														finish();
													}
												}
											};
											if (Webservices
													.isInternetConnected(NotificationDetail.this)) {
												dialog5 = ProgressDialog
														.show(NotificationDetail.this,
																"",
																"sending...");
												if (Webservices.childInfoList
														.size() != 0) {
													new Thread() {
														public void run() {
															msgyes = prmission_editext
																	.getText()
																	.toString()
																	.trim();
															nidyes = getIntent()
																	.getExtras()
																	.getString(
																			"Notificationid")
																	.trim();
															useryes = Webservices.childInfoList
																	.get(0)
																	.getUserid()
																	.trim();
															parent_group_id = "0";
															resyespermreplyyes = "0";

															final NameValuePair[] data1 = {
																	new NameValuePair(
																			"responsemessage",
																			msgyes),
																	new NameValuePair(
																			"notificationid",
																			nidyes),
																	new NameValuePair(
																			"loginuserid",
																			Webservices.childInfoList
																					.get(0)
																					.getUserid()),
																	new NameValuePair(
																			"parentgroupid",
																			parent_group_id),
																	new NameValuePair(
																			"permissionreply",
																			resyespermreplyyes) };
															resp = webservices
																	.callWebservicenotificationpost(
																			data1,
																			Webservices.SERVER + "/schoolweb/api/notificationresponse?");
															try {
																JSONObject jobj = new JSONObject(
																		resp)
																		.getJSONObject("status");
																if (jobj.getString(
																		"success")
																		.equalsIgnoreCase(
																				"false")) {
																	resp = jobj.getString("errormsg");
																} else {
																	resp = jobj.getString("success");
																}
															} catch (JSONException e) {
																e.printStackTrace();
																resp = "";
															}
															handler14
																	.sendEmptyMessage(0);

														};
													}.start();
												}
											}
										}
									});
						} else {
							// Answered: the second-row approved or denied mark comes from
							// premissionreply, which must be present, and an entry opens the reply
							// list. Unlike the General branch, this does not depend on count.
							leavedetaillayoutfor_alowed_after_comment
									.setVisibility(View.VISIBLE);
							yes_no_main_second_ll.setVisibility(View.VISIBLE);

							your_reply_for_permission
									.setVisibility(View.VISIBLE);
							if (!getIntent().getStringExtra("premissionreply")
									.equalsIgnoreCase("")
									&& !getIntent()
											.getStringExtra("premissionreply")
											.equalsIgnoreCase(null)) {
								if (getIntent().getStringExtra("premissionreply")
										.equalsIgnoreCase("Yes")) {
									approved_second_ll.setVisibility(View.VISIBLE);
								}
								if (getIntent().getStringExtra("premissionreply")
										.equalsIgnoreCase("No")) {
									denied_second_ll.setVisibility(View.VISIBLE);
								}
							}
							if (notificationdetaildata
									.getIsprioritynotification()
									.equalsIgnoreCase("true")) {
								principlead_for_allowaftercomment
										.setVisibility(View.VISIBLE);
								principlead_for_allowaftercomment
										.setText(notificationdetaildata
												.getHeadermessage());

								notification_detai_for_allowaftercomment
										.setText(notificationdetaildata
												.getMessage());
								// Same image flow, using handler15 and bitmap9.
								handler15 = new Handler() {
									@Override
									public void handleMessage(Message msg) {
										if (bitmap9 != null) {
											principal_image
													.setImageBitmap(bitmap9);
										} else {
											principal_image
													.setBackgroundResource(R.drawable.userplaceholder);
										}
									}
								};
								new Thread() {
									public void run() {
										if (!getIntent()
												.getStringExtra("ImageUrl")
												.equalsIgnoreCase("")) {
											bitmap9 = getBitmap(getIntent()
													.getStringExtra("ImageUrl"));
											handler15.sendEmptyMessage(0);
										}
									}
								}.start();
								// The priority and plain branches attach the same reply-list
								// listener, with the locked flag and the notification id.
								your_reply_for_permission
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View arg0) {
												Intent i = new Intent(
														NotificationDetail.this,
														Reply_list_notification.class);
												i.putExtra(
														"isconversationlocked",
														notificationdetaildata
																.getIsconversationlocked());
												i.putExtra("notificationid",
														notificationid);
												startActivity(i);
											}
										});
							} else {
								notification_detai_for_allowaftercomment
										.setText(notificationdetaildata
												.getMessage());
								your_reply_for_permission
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View arg0) {
												Intent i = new Intent(
														NotificationDetail.this,
														Reply_list_notification.class);
												i.putExtra(
														"isconversationlocked",
														notificationdetaildata
																.getIsconversationlocked());
												i.putExtra("notificationid",
														notificationid);
												startActivity(i);
											}
										});
							}
						}
					}
				}
			}
		};
		// Online load, skipped when offline or when the child list is empty. The surrounding try
		// covers only starting the thread, not the work inside run().
		try {
			new Thread() {
				public void run() {
					if (Webservices.isInternetConnected(NotificationDetail.this)
							&& Webservices.childInfoList.size() != 0) {
						// Cleared before the request, so while the fetch runs the static list does
						// not hold another notification's blocks.
						repliedblocks_first.clear();
						// Fetches the record for the first child's user id and this notification
						// id, and replaces the empty record created with the field.
						notificationdetaildata = webservices
								.callWebserviceNotificationDetailData(
										null,
										Webservices.SERVER + "/schoolweb/api/notificationdetail?loginuserid="
												+ Webservices.childInfoList
														.get(0).getUserid()
												+ "&Notificationid="
												+ notificationid,
										notificationid);

						repliedblocks_first = notificationdetaildata
								.getRepliedblocks_first();
						// count and repliedblocks_first are both set before handler2 is signalled,
						// so handler2 sees them when it chooses the layout.
						count = notificationdetaildata
								.getRepliedblocks_first().size();
						handler2.sendEmptyMessage(0);

					}
				};
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Offline load, from the file saved under the app's files directory for this id. When no
		// such file exists, nothing is loaded, handler2 never runs and no block is revealed.
		if (!Webservices.isInternetConnected(NotificationDetail.this)) {
			File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification_detail_" + notificationid);
			if(yourFile.exists()){
				new Thread() {
					public void run() {
						String jsonOutput = " ";
						// The whole file is memory-mapped and decoded with the platform default
						// charset. If reading fails, jsonOutput keeps its single-space value and
						// is still passed to the parser.
						try {
							File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification_detail_" + notificationid);
							FileInputStream stream = new FileInputStream(yourFile);
							try {
							    FileChannel fc = stream.getChannel();
							    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
							    jsonOutput = Charset.defaultCharset().decode(bb).toString();
							}
							finally {
							    // Closed in finally, so the stream is released even when mapping
							    // or decoding throws.
							    stream.close();
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
						repliedblocks_first.clear();
						notificationdetaildata = webservices
								.Parsenotification_detail(jsonOutput);
						// Only a non-null parse result is used. The JSON is written again through
						// generateNoteOnSD under the same notification_detail_ name, and handler2
						// is signalled as in the online path.
						if (notificationdetaildata != null) {
							Webservices.generateNoteOnSD("notification_detail_" + notificationid, jsonOutput);
							repliedblocks_first = notificationdetaildata
							.getRepliedblocks_first();
							count = notificationdetaildata
							.getRepliedblocks_first().size();
							handler2.sendEmptyMessage(0);
						}
					};
				}.start();
			}
		}
	}

	/**
	 * super.onBackPressed() runs first, so the Activity is already finishing when the extra work
	 * starts.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// For a General notification whose isreplied extra is not "true", whether or not replies
		// are allowed, going back posts a bare response and, on success, refreshes the lists and
		// the count.
		if (getIntent().getStringExtra("Action").equalsIgnoreCase("General")) {
			if (!getIntent().getStringExtra("isreplied").equalsIgnoreCase("true")) {
				// Replaces the handler3 field, so a comment post still in flight reports to this
				// handler instead of the send button's one.
				handler3 = new Handler() {
					@Override
					public void handleMessage(Message msg) {

						// Only "true" triggers the toast, the Notification list reload and the
						// count refresh; any other result is ignored here.
						if (resp.equalsIgnoreCase("true")) {
							Toast.makeText(getApplicationContext(),
									"You have seen the notification", 3000).show();
							Notification.loadList = (Notification.LoadList) new Notification.LoadList()
									.execute("");
							handler127 = new Handler() {
								public void handleMessage(
										Message msg) {
									for (int i =0; i <allnotificationdata1.size();i++){
										if(allnotificationdata1.get(i).getIsreplied().equalsIgnoreCase("false")){
											
											notice_count++;
										}
									}
									if(notice_count!=0){
										Leave_Management.notification_count.setText(String.valueOf(notice_count));}
									else{
										Leave_Management.notification_count.setVisibility(View.GONE);}
									
									
								};
							};
							try {
								new Thread() {
									public void run() {
										// The local resp shadows the field, as in the send
										// handlers, so the count fetch leaves the posted result
										// untouched.
										String resp; 
										if (Webservices.childInfoList.size() != 0) {
											resp = webservices
			                                                        .callWebserviceNotification_count(
					                                                                        null,
			                                                                Webservices.SERVER + "/schoolweb/api/notification?userid="
			                                                                        + Webservices.childInfoList
			                                                                                .get(0)
			                                                                                .getUserid()
			                                                                        + "&sessionid=" + Webservices.childInfoList
			                                                                                                .get(0)
			                                                                                                .getCurrentsession());
			                                allnotificationdata1 = webservices
			                                                        .ParseNotification_count(resp);
			                                handler127.sendEmptyMessage(0);

										};
									};
								}.start();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				};
				// Needs a connection and a non-empty child list, like the other posts; otherwise
				// going back sends nothing.
				if (Webservices.isInternetConnected(NotificationDetail.this)
						&& Webservices.childInfoList.size() != 0) {
					new Thread() {
						public void run() {
							notificationid = getIntent()
									.getExtras()
									.getString("Notificationid").trim();
							userid = Webservices.childInfoList.get(0)
									.getUserid().trim();
							// Only notificationid and loginuserid are sent: no comment and no
							// permissionreply.
							final NameValuePair[] data = {
									new NameValuePair("notificationid",
											notificationid),
									new NameValuePair("loginuserid",
											Webservices.childInfoList.get(0)
													.getUserid()) };
							resp = webservices
									.callWebservicenotificationpost(
											data,
											Webservices.SERVER + "/schoolweb/api/notificationresponse?");
							// Same status parsing as the other posts: the success value, the
							// errormsg, or "" when parsing fails.
							try {
								JSONObject jobj = new JSONObject(resp)
											.getJSONObject("status");
								if (jobj.getString("success")
											.equalsIgnoreCase("false")) {
									resp = jobj.getString("errormsg");
								} else {
									resp = jobj.getString("success");
								}
							} catch (JSONException e) {
								e.printStackTrace();
								resp = "";
							}
							handler3.sendEmptyMessage(0);

						};
					}.start();
				}
			}
		}

	}

	/**
	 * Returns the decoded image for url, trying the file cache first and the network second. Any
	 * failure yields null, which the callers' handlers turn into the placeholder. It runs on
	 * worker threads because it may open an HTTP connection.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(this);
		File f = null;
		Bitmap b = null;
		// from SD cache
		if (url != null) {

			// The cache file for url. decodeFile returns null while that file does not exist yet,
			// which falls through to the download.
			f = fileCache.getFile(url);
			b = decodeFile(f);
		}
		if (b != null)
			return b;
		// from web
		try {
			// Downloads with 30-second connect and read timeouts, following redirects, straight
			// into the cache file f, then decodes from that file, so a later call for the same url
			// finds it in the cache.
			Bitmap bitmap1 = null;
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			conn.disconnect();
			bitmap1 = decodeFile(f);
			b = bitmap1;
		} catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}
		return b;
	}

	 //decodes src file and returns Bitmap
	private Bitmap decodeFile(File f) {
		// Decodes f scaled down by a power of two. The first pass reads only dimensions, and the
		// second decodes pixels with inSampleSize. A missing file returns null without a trace,
		// and other I/O errors are printed and also return null.
		try {
			// // decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			// Closed before the second pass, which needs a fresh stream because the first one has
			// been read to the end.
			stream1.close();
			// // Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 85;
			// Halves both sides while both halves stay at least 85. For example, 400x300 halves
			// once to 200x150, because the next step would give 100x75 and 75 is under 85, so
			// scale is 2. A 160x1000 image stops at once, since 80 is under 85, and keeps scale 1.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			 //decode with inSampleSize

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// With inSampleSize 2, BitmapFactory returns about half the width and height, a
			// quarter of the pixels of the full decode.
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap1 = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap1;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}

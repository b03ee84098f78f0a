/*
 * Shows who has and has not seen one notification, by id. The id comes from the "Notificationid"
 * intent extra. A worker thread either sends a Volley PUT to the server, or, when offline, reads a
 * cached copy of an earlier response from app storage. Either way the JSON "data" object is parsed
 * into one Notification_status_utills holding five per-user lists. Each list skips the entry whose
 * responsebyid equals the first child's user id. The parser then posts message 0 to handler2,
 * which runs on the UI thread, merges the seen and unseen entries into seenutills tagged
 * "Seen"/"Unseen", and binds them to the list view.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdanix.schoolAdapter.Notification_selected_user_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class Notification_selected_users.
 */
public class Notification_selected_users extends Activity {
	
	/** The pd dialog. */
	ProgressDialog pDialog;
	
	/** The ll_back. */
	LinearLayout ll_back;
	
	/** The lv. */
	ListView lv;
	
	/** The adapter. */
	Notification_selected_user_adapter adapter;
	
	/** The handler2. */
	Handler handler2;
	
	/** The top_ll. */
	LinearLayout top_ll;
	
	/** The seenutills. */
	ArrayList<Notification_all_utills> seenutills = new ArrayList<Notification_all_utills>();
	
	/** The notification_status_utills list. */
	ArrayList<Notification_status_utills> notification_status_utills = new ArrayList<Notification_status_utills>();
	
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Builds the screen, shows a blocking progress dialog, then starts the load thread. The
		// dialog stays up until the handler, the Volley callbacks or one of the early-exit
		// branches dismisses or hides it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifiction_seen);

		// The list view is only given an adapter later, inside handler2, once parsed data exists,
		// so it starts empty.
		lv=(ListView) findViewById(R.id.listofseen_notification);
		ll_back=(LinearLayout)findViewById(R.id.ll_back);
		top_ll=(LinearLayout)findViewById(R.id.top_ll);
		// A value of 0 is View.VISIBLE, so the top bar is forced visible even if the layout hides
		// it.
		top_ll.setVisibility((byte) 0x00);

		/** Progress dialog to tell the user to wait.  */
		pDialog=new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		// Shown before any work starts, so every path below is expected to close it: the handler,
		// onResponse, onErrorResponse, or the two dismiss branches.
		pDialog.show();

		
		/** Listener for back button*/
		ll_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closing here is the only navigation this screen offers besides the system back
				// key.
				finish();
			}
		});

		// The checks, the intent reads and the file lookup run off the UI thread. Results get back
		// to the UI only through handler2, or through Volley's response delivery.
		new Thread(){
			public void run() {

				// Both shared lists are emptied first, so the handler sees only what this load
				// adds. The handler reads index 0 of notification_status_utills and appends to
				// seenutills.
				notification_status_utills.clear();
				seenutills.clear();
				String tag_json_obj = "json_obj_req";
				JSONObject obj=new JSONObject();
				// A loaded child record is required, because its first entry supplies both the
				// request's login user id and the id used to filter entries out. With an empty
				// list, nothing loads and the dialog is dismissed at the else branch.
				if(Webservices.childInfoList.size()!=0){
					String id=getIntent().getStringExtra("Notificationid");
					String userid=Webservices.childInfoList.get(0).getUserid();
					// Both values go into the request body, and the same user id drives the
					// filter. If either is missing, no request or cache read happens.
					if(id!=null&&userid!=null){
						// The choice between the network and the cached file is made once, here.
						// No fallback to the cache happens later if the request itself fails.
						if(Webservices.isInternetConnected(Notification_selected_users.this)){
							try {
								// A put failure is swallowed, so the request would go out with
								// whatever keys were added before the failure.
								obj.put("notificationid", id);
								obj.put("loginuserid", userid); 

							} catch (JSONException e1) {
							}

							// Sends a PUT with a JSON body of notificationid and loginuserid. The
							// base address comes from Webservices.SERVER.
							JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(Request.Method.PUT,
									Webservices.SERVER + "/schoolweb/api/notificationdetail?", obj,
									new Response.Listener<JSONObject>()
									{
										@Override
										public void onResponse(JSONObject response) {
											// Volley's default delivery runs this listener on the
											// main thread, which is why the dialog can be hidden
											// directly from here.
											Log.d("Response", response.toString());
											// Passes the raw response text under a name built from
											// the notification id. The offline branch later opens
											// a file of the same name under RENBEFEN_DB in the app
											// files directory.
											Webservices.generateNoteOnSD("notification_selected_users"+getIntent().getStringExtra("Notificationid"), response.toString());
											try {
												// The response is parsed again from its text into a
												// local object that shadows the request body named
												// obj. After the next line it points at the inner
												// "data" object.
												JSONObject obj=new JSONObject(response.toString());
												obj=obj.getJSONObject("data");
												Notification_status_utills notification_status=new Notification_status_utills();
												// getString throws JSONException when a key is
												// absent. That jumps straight to the catch, so
												// nothing is added and no handler message is sent.
												notification_status.setIsallowreply(obj.getString("isallowreply"));
												notification_status.setNotificationid(obj.getString("notificationid"));
												notification_status.setNotificationtype(obj.getString("notificationtype"));

												/** Array for all seen user data*/
												JSONArray arr=obj.getJSONArray("SeenUsers");
												// Each of the five lists is built the same way:
												// iterate the array, skip the current user's entry,
												// and copy seven string fields.
												ArrayList<Seenutills> seenUtills=new ArrayList<Seenutills>();
												if(arr!=null){
													for(int j=0;j<arr.length();j++){
														JSONObject obj2=arr.getJSONObject(j);
														if(Webservices.childInfoList.size()!=0){
															// optString returns a string for every key. A
															// missing key yields an empty string rather than
															// null, so the entry still reaches the comparison
															// below.
															if(obj2.optString("responsebyid")!=null){
																// Drops the viewer's own entry, matched
																// case-insensitively. Example: with the first
																// child's user id "A7" and entries "a7" and "B2",
																// only "B2" is kept.
																if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
																{       
																	Seenutills utills=new Seenutills();
																	// optString is used for the per-user fields, so a
																	// missing field becomes an empty string rather than
																	// aborting the whole parse.
																	utills.setImageurl(obj2.optString("imageurl"));
																	utills.setIsAccepted(obj2.optString("IsAccepted"));
																	utills.setResponse(obj2.optString("response"));
																	utills.setResponseby(obj2.optString("responseby"));
																	utills.setResponsebyid(obj2.optString("responsebyid"));
																	utills.setResponsedon(obj2.optString("responsedon"));
																	utills.setResponsedondb(obj2.optString("responsedondb"));
																	seenUtills.add(utills);
																}	     
															}
														}

													}
													// The list is stored even when empty. The handler
													// relies on getSeenutills() being set before it
													// calls size().
													notification_status.setSeenutills(seenUtills);
												}

												/** Array for all Unseen user data*/
												JSONArray arr2=obj.getJSONArray("UnseenUsers");
												// The unseen list is the second of the two lists the
												// handler later shows. Its entries follow all seen
												// entries in the rows.
												ArrayList<Unseenutills> unseenutills=new ArrayList<Unseenutills>();
												if(arr2!=null){
													for(int k=0;k<arr2.length();k++){
														JSONObject obj2=arr2.getJSONObject(k);
														if(Webservices.childInfoList.size()!=0){
															if(obj2.optString("responsebyid")!=null){
																if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
																{ 
																	Unseenutills utills=new Unseenutills();
																	utills.setImageurl(obj2.optString("imageurl"));
																	utills.setIsAccepted(obj2.optString("IsAccepted"));
																	utills.setResponse(obj2.optString("response"));
																	utills.setResponseby(obj2.optString("responseby"));
																	utills.setResponsebyid(obj2.optString("responsebyid"));
																	utills.setResponsedon(obj2.optString("responsedon"));
																	utills.setResponsedondb(obj2.optString("responsedondb"));
																	unseenutills.add(utills);

																}
															}		
														}
													}
													notification_status.setUnseenutills(unseenutills);
												}



												/** Array for all Reply data*/
												JSONArray arr3=obj.getJSONArray("ReplyMessages");
												// Reply messages are parsed and stored with the same
												// filter. The handler here reads only the seen and
												// unseen lists.
												ArrayList<ReplyMessagesutills> replyMessagesutills=new ArrayList<ReplyMessagesutills>();
												if(arr3!=null){
													for(int j2=0;j2<arr3.length();j2++){
														JSONObject obj2=arr3.getJSONObject(j2);
														if(Webservices.childInfoList.size()!=0){
															if(obj2.optString("responsebyid")!=null){
																if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
																{
																	ReplyMessagesutills utills=new ReplyMessagesutills();
																	utills.setImageurl(obj2.optString("imageurl"));
																	utills.setIsAccepted(obj2.optString("IsAccepted"));
																	utills.setResponse(obj2.optString("response"));
																	utills.setResponseby(obj2.optString("responseby"));
																	utills.setResponsebyid(obj2.optString("responsebyid"));
																	utills.setResponsedon(obj2.optString("responsedon"));
																	utills.setResponsedondb(obj2.optString("responsedondb"));
																	replyMessagesutills.add(utills);
																}
															}		
														}
													}
													notification_status.setReplyMessagesutills(replyMessagesutills);
												}


												/** Array for all Permision Yes data*/
												JSONArray arr4=obj.getJSONArray("PermissionYesUsers");
												// The permission-yes users get the same seven-field
												// copy and own-user filter as the lists above.
												ArrayList<PermissionYesUsersutills> permissionYesUsers=new ArrayList<PermissionYesUsersutills>();
												if(arr4!=null){
													for(int j5=0;j5<arr4.length();j5++){
														JSONObject obj3=arr4.getJSONObject(j5);
														if(Webservices.childInfoList.size()!=0){
															if(obj3.optString("responsebyid")!=null){
																if(!obj3.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
																{
																	PermissionYesUsersutills utills=new PermissionYesUsersutills();
																	utills.setImageurl(obj3.optString("imageurl"));
																	utills.setIsAccepted(obj3.optString("IsAccepted"));
																	utills.setResponse(obj3.optString("response"));
																	utills.setResponseby(obj3.optString("responseby"));
																	utills.setResponsebyid(obj3.optString("responsebyid"));
																	utills.setResponsedon(obj3.optString("responsedon"));
																	utills.setResponsedondb(obj3.optString("responsedondb"));
																	permissionYesUsers.add(utills);
																}
															}

														}
													}
													notification_status.setPermissionYesUsers(permissionYesUsers);
												}

												/** Array for all Permision No data*/
												JSONArray arr5=obj.getJSONArray("PermissionNoUsers");
												// The permission-no users also use the same copy
												// pattern and filter.
												ArrayList<PermissionNoUsersutills> permissionNoUsers=new ArrayList<PermissionNoUsersutills>();
												if(arr5!=null){
													for(int j7=0;j7<arr5.length();j7++){
														JSONObject obj5=arr5.getJSONObject(j7);
														if(Webservices.childInfoList.size()!=0){
															if(obj5.optString("responsebyid")!=null){
																if(!obj5.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
																{
																	PermissionNoUsersutills utills=new PermissionNoUsersutills();
																	utills.setImageurl(obj5.optString("imageurl"));
																	utills.setIsAccepted(obj5.optString("IsAccepted"));
																	utills.setResponse(obj5.optString("response"));
																	utills.setResponseby(obj5.optString("responseby"));
																	utills.setResponsebyid(obj5.optString("responsebyid"));
																	utills.setResponsedon(obj5.optString("responsedon"));
																	utills.setResponsedondb(obj5.optString("responsedondb"));
																	permissionNoUsers.add(utills);
																}
															}

														}
													}
													notification_status.setPermissionNoUsers(permissionNoUsers);
												}

												
												// Exactly one status object is added per load, and
												// the handler reads it as index 0.
												notification_status_utills.add(notification_status);
												// Signals the UI-thread handler to build rows. This
												// is reached only when every getString and
												// getJSONArray above succeeded.
												handler2.sendEmptyMessage(0);



											} catch (JSONException e) {
												e.printStackTrace();
											}
											// Runs after both a successful and a failed parse, so
											// the dialog always goes away once a response arrives.
											pDialog.hide();

										}
									}, new Response.ErrorListener() {
										@Override
										public void onErrorResponse(VolleyError error) {
											// A failed request only logs and hides the dialog. The
											// list stays empty and the cached file is not
											// consulted as a fallback.
											VolleyLog.d("Error", "Error: " + error.getMessage());
											System.out.println("===="+"inti==" + error);
											pDialog.hide();
										}
									});
							//custom retry policy with a 55 second timeout
							jsonObjPutReq.setRetryPolicy(new RetryPolicy() {
								@Override
								public void retry(VolleyError error) throws VolleyError {
									// Rethrowing ends the request at its first failure, including
									// a timeout. The error listener therefore fires after a single
									// attempt, with no retries.
									throw error;
								}
								@Override
								public int getCurrentTimeout() {
									return 55000;
								}
								@Override
								public int getCurrentRetryCount() {
									return 55000;
								}
							});
							// Hands the request to the shared queue under the tag from the start
							// of run. Nothing is sent until this call.
							AppController.getInstance().addToRequestQueue(jsonObjPutReq, tag_json_obj);
						}else{
							// Offline path. The cache lives at
							// RENBEFEN_DB/notification_selected_users plus the notification id,
							// inside the app's private files directory.
							File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification_selected_users"+getIntent().getStringExtra("Notificationid"));
							if(yourFile.exists()){
								// The file is read and parsed on a second worker thread. Like the
								// online path, it reports back only through handler2.
								new Thread(){
									public void run() {
										// This non-null, blank default remains if reading fails.
										// Parsing it as JSON then throws, and the error is caught
										// below.
										String jsonOutput=" ";
										try {
											File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification_selected_users"+getIntent().getStringExtra("Notificationid"));
											FileInputStream stream = new FileInputStream(yourFile);
											try {
												FileChannel fc = stream.getChannel();
												// Maps the whole file read-only, from offset 0 to
												// its current size. It is then decoded with the
												// platform default charset into one string.
												MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
												jsonOutput = Charset.defaultCharset().decode(bb).toString();
											}
											finally {
												// Closing in finally releases the stream whether or
												// not the mapping or decoding failed.
												stream.close();
											}}
										catch (Exception e) {
											e.printStackTrace();
										}			
										try {
											// The text just read is passed back under the same
											// name, as the online path does with a fresh response.
											Webservices.generateNoteOnSD("notification_selected_users"+getIntent().getStringExtra("Notificationid"), jsonOutput);
											if(jsonOutput!=null){
											// From here on, the parse mirrors the online one field
											// for field. Any change to the response format has to
											// be made in both places.
											JSONObject obj=new JSONObject(jsonOutput);
											obj=obj.getJSONObject("data");
											Notification_status_utills notification_status=new Notification_status_utills();
											notification_status.setIsallowreply(obj.getString("isallowreply"));
											notification_status.setNotificationid(obj.getString("notificationid"));
											notification_status.setNotificationtype(obj.getString("notificationtype"));

											/** Array for all seen user data*/
											JSONArray arr=obj.getJSONArray("SeenUsers");
											ArrayList<Seenutills> seenUtills=new ArrayList<Seenutills>();
											if(arr!=null){
												for(int j=0;j<arr.length();j++){
													JSONObject obj2=arr.getJSONObject(j);
													if(Webservices.childInfoList.size()!=0){
														if(obj2.optString("responsebyid")!=null){
															// Same own-user filter as online, against the first
															// child's user id at the time of reading.
															if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
															{       
																Seenutills utills=new Seenutills();
																utills.setImageurl(obj2.optString("imageurl"));
																utills.setIsAccepted(obj2.optString("IsAccepted"));
																utills.setResponse(obj2.optString("response"));
																utills.setResponseby(obj2.optString("responseby"));
																utills.setResponsebyid(obj2.optString("responsebyid"));
																utills.setResponsedon(obj2.optString("responsedon"));
																utills.setResponsedondb(obj2.optString("responsedondb"));
																seenUtills.add(utills);
															}	     
														}
													}

												}
												notification_status.setSeenutills(seenUtills);
											}

											/** Array for all Unseen user data*/
											JSONArray arr2=obj.getJSONArray("UnseenUsers");
											ArrayList<Unseenutills> unseenutills=new ArrayList<Unseenutills>();
											if(arr2!=null){
												for(int k=0;k<arr2.length();k++){
													JSONObject obj2=arr2.getJSONObject(k);
													if(Webservices.childInfoList.size()!=0){
														if(obj2.optString("responsebyid")!=null){
															// The unseen entries are filtered on responsebyid
															// exactly like the seen ones.
															if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
															{ 
																Unseenutills utills=new Unseenutills();
																utills.setImageurl(obj2.optString("imageurl"));
																utills.setIsAccepted(obj2.optString("IsAccepted"));
																utills.setResponse(obj2.optString("response"));
																utills.setResponseby(obj2.optString("responseby"));
																utills.setResponsebyid(obj2.optString("responsebyid"));
																utills.setResponsedon(obj2.optString("responsedon"));
																utills.setResponsedondb(obj2.optString("responsedondb"));
																unseenutills.add(utills);

															}
														}		
													}
												}
												notification_status.setUnseenutills(unseenutills);
											}



											/** Array for all Reply data*/
											JSONArray arr3=obj.getJSONArray("ReplyMessages");
											ArrayList<ReplyMessagesutills> replyMessagesutills=new ArrayList<ReplyMessagesutills>();
											if(arr3!=null){
												for(int j2=0;j2<arr3.length();j2++){
													JSONObject obj2=arr3.getJSONObject(j2);
													if(Webservices.childInfoList.size()!=0){
														if(obj2.optString("responsebyid")!=null){
															if(!obj2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
															{
																ReplyMessagesutills utills=new ReplyMessagesutills();
																utills.setImageurl(obj2.optString("imageurl"));
																utills.setIsAccepted(obj2.optString("IsAccepted"));
																utills.setResponse(obj2.optString("response"));
																utills.setResponseby(obj2.optString("responseby"));
																utills.setResponsebyid(obj2.optString("responsebyid"));
																utills.setResponsedon(obj2.optString("responsedon"));
																utills.setResponsedondb(obj2.optString("responsedondb"));
																replyMessagesutills.add(utills);
															}
														}		
													}
												}
												notification_status.setReplyMessagesutills(replyMessagesutills);
											}


											/** Array for all Permision Yes data*/
											JSONArray arr4=obj.getJSONArray("PermissionYesUsers");
											ArrayList<PermissionYesUsersutills> permissionYesUsers=new ArrayList<PermissionYesUsersutills>();
											if(arr4!=null){
												for(int j5=0;j5<arr4.length();j5++){
													JSONObject obj3=arr4.getJSONObject(j5);
													if(Webservices.childInfoList.size()!=0){
														if(obj3.optString("responsebyid")!=null){
															if(!obj3.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
															{
																PermissionYesUsersutills utills=new PermissionYesUsersutills();
																utills.setImageurl(obj3.optString("imageurl"));
																utills.setIsAccepted(obj3.optString("IsAccepted"));
																utills.setResponse(obj3.optString("response"));
																utills.setResponseby(obj3.optString("responseby"));
																utills.setResponsebyid(obj3.optString("responsebyid"));
																utills.setResponsedon(obj3.optString("responsedon"));
																utills.setResponsedondb(obj3.optString("responsedondb"));
																permissionYesUsers.add(utills);
															}
														}

													}
												}
												notification_status.setPermissionYesUsers(permissionYesUsers);
											}

											/** Array for all Permision No data*/
											JSONArray arr5=obj.getJSONArray("PermissionNoUsers");
											ArrayList<PermissionNoUsersutills> permissionNoUsers=new ArrayList<PermissionNoUsersutills>();
											if(arr5!=null){
												for(int j7=0;j7<arr5.length();j7++){
													JSONObject obj5=arr5.getJSONObject(j7);
													if(Webservices.childInfoList.size()!=0){
														if(obj5.optString("responsebyid")!=null){
															if(!obj5.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid()))
															{
																PermissionNoUsersutills utills=new PermissionNoUsersutills();
																utills.setImageurl(obj5.optString("imageurl"));
																utills.setIsAccepted(obj5.optString("IsAccepted"));
																utills.setResponse(obj5.optString("response"));
																utills.setResponseby(obj5.optString("responseby"));
																utills.setResponsebyid(obj5.optString("responsebyid"));
																utills.setResponsedon(obj5.optString("responsedon"));
																utills.setResponsedondb(obj5.optString("responsedondb"));
																permissionNoUsers.add(utills);
															}
														}
													}
												}
												notification_status.setPermissionNoUsers(permissionNoUsers);
											}
											// The single status object is added only if the whole
											// cached document parsed. Otherwise the handler finds
											// the list empty.
											notification_status_utills.add(notification_status);
											}
											// Sent after a successful parse. A JSONException skips
											// it, so in this path the dialog is never dismissed.
											handler2.sendEmptyMessage(0);
										} catch (JSONException e) {
											e.printStackTrace();
										}           
									}
								}.start();
							}else{
								// With no network and no cached file, the dialog is dismissed and
								// the list stays empty.
								pDialog.dismiss();
							}
						}
					}
				}else{
					pDialog.dismiss();
				}
			}
		}.start();


		// Created on the UI thread inside onCreate, so handleMessage runs on the main looper. That
		// is where touching lv and the adapter is allowed.
		handler2=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Any message first closes the progress dialog, even when there turns out to be
				// nothing to show.
				if(pDialog!=null){
				pDialog.dismiss();
				}
				// An empty list means the parse added nothing, so the list view keeps no adapter.
				if(notification_status_utills.size()!=0){

					// Only the seen and unseen lists become rows. Each row copies the seven fields
					// and adds a status label the adapter can show.
					if(notification_status_utills.get(0).getSeenutills().size()!=0){
						for(int i=0;i<notification_status_utills.get(0).getSeenutills().size();i++){
							Notification_all_utills utills=new Notification_all_utills();
							utills.setImageurl(notification_status_utills.get(0).getSeenutills().get(i).getImageurl());
							utills.setIsAccepted(notification_status_utills.get(0).getSeenutills().get(i).getIsAccepted());
							utills.setResponse(notification_status_utills.get(0).getSeenutills().get(i).getResponse());
							utills.setResponseby(notification_status_utills.get(0).getSeenutills().get(i).getResponseby());
							utills.setResponsebyid(notification_status_utills.get(0).getSeenutills().get(i).getResponsebyid());
							utills.setResponsedon(notification_status_utills.get(0).getSeenutills().get(i).getResponsedon());
							utills.setResponsedondb(notification_status_utills.get(0).getSeenutills().get(i).getResponsedondb());
							// Seen rows are appended first. Example: 2 seen and 3 unseen entries
							// give 5 rows, where rows 0–1 say "Seen" and rows 2–4 say "Unseen".
							utills.setStatus("Seen");
							seenutills.add(utills);
						}
					}

					if(notification_status_utills.get(0).getUnseenutills().size()!=0){
						for(int i=0;i<notification_status_utills.get(0).getUnseenutills().size();i++){
							Notification_all_utills utills=new Notification_all_utills();
							utills.setImageurl(notification_status_utills.get(0).getUnseenutills().get(i).getImageurl());
							utills.setIsAccepted(notification_status_utills.get(0).getUnseenutills().get(i).getIsAccepted());
							utills.setResponse(notification_status_utills.get(0).getUnseenutills().get(i).getResponse());
							utills.setResponseby(notification_status_utills.get(0).getUnseenutills().get(i).getResponseby());
							utills.setResponsebyid(notification_status_utills.get(0).getUnseenutills().get(i).getResponsebyid());
							utills.setResponsedon(notification_status_utills.get(0).getUnseenutills().get(i).getResponsedon());
							utills.setResponsedondb(notification_status_utills.get(0).getUnseenutills().get(i).getResponsedondb());
							utills.setStatus("Unseen");
							// Unseen rows go into the same seenutills list, directly after the
							// seen ones.
							seenutills.add(utills);
						}
					}

					// A new adapter is built over the merged list on every message. The list view
					// then shows seenutills in its appended order.
					adapter=new Notification_selected_user_adapter(Notification_selected_users.this, seenutills);
					lv.setAdapter(adapter);




				}

			}

		};

	}
	@Override
	public void onBackPressed() {
		// The system back key closes the screen, the same as the ll_back button.
		super.onBackPressed();
		finish();
	}


}

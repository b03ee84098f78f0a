/*
 * Shows the detail of a sent notification: heading, author, type, time and date come from the
 * launching intent, and the rest comes from the server or from a saved JSON file. When online, a
 * background thread fetches the detail. When offline and a saved file exists, a background thread
 * reads and parses it instead. Either path stores the result in notificationdetaildata and
 * repliedblocks_first, then signals handler2, which fills the views on the UI thread and wires the
 * reply toggle. The toggle posts to the lock/unlock endpoint off the UI thread and reports back
 * through handler5 or handler6. Sender images go through getBitmap (file cache, then download) and
 * decodeFile (downsampled decode).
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class Notification_sent_detail extends  Activity{

	String userno,msgno,response,responsetime;

	String nidno,nidyes,resno,responsone,iurl,resmsg,msgyes,resyespermreplyyes,useryes,responseby;

	/**
	 * Static, so it outlives this activity. Each load clears the list object it currently holds,
	 * then replaces the reference with the list from the newly parsed detail.
	 */
	public static ArrayList<Repliedblockutills_first>repliedblocks_first = new ArrayList<Repliedblockutills_first>();

	LinearLayout allow_reply_ll,allow_unchecked_ll,view_status_ll ;

	ImageView principal_image ;
	TextView notification_detail_for_notallowed,user_reply_text_no;

	CheckBox check_allow_reply ;

	/**
	 * handler2 applies loaded detail to the views, handler5 and handler6 report toggle results,
	 * and handler shows the sender image. All of them are created on the UI thread, so their
	 * handleMessage runs there.
	 */
	Handler  handler,handler2,handler3,handler4,handler1 ,handler5 ,handler6,handler7;

	Bitmap  btmp,btmp1 ;

	private String resps ;

	private ProgressDialog dialog1;

	private Webservices webservices;
	
	String notificationid;

	private String resp = "";

	private NotificationDetailUtils notificationdetaildata = new NotificationDetailUtils();

	TextView heading ,teachername,permission,time,date,principal_leavedetaillayoutfor_not_allowed,selected_user_text,view_status_text;

	LinearLayout allow_reply_main_ll ,selected_user_ll,imagesforprincipal;

	int notice_count = 0 ;

	LinearLayout users_repled_ll;

	/**
	 * Mirrors the checkbox: true means replies are allowed (conversation not locked). It decides
	 * which handler a toggle request reports to.
	 */
	boolean ischeck = false ; 

	String userid ;

	private String textmsg;

	Bitmap bitmap,bitmap1 ,bitmap2 ,bitmap3,bitmap4,bitmap5,bitmap6,bitmap7,bitmap8,bitmap9,bitmap10,bitmap11,bitmap12,bitmap13,bitmap14,bitmap15;

	ImageLoader imageLoader ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		
		setContentView(R.layout.notification_sent_detail);
		webservices = new Webservices();
		imageLoader = new ImageLoader(Notification_sent_detail.this);
		
		users_repled_ll = (LinearLayout)findViewById(R.id.users_repled_ll);
		allow_reply_ll= (LinearLayout)findViewById(R.id.allow_reply_ll);
		allow_unchecked_ll= (LinearLayout)findViewById(R.id.allow_unchecked_ll);
		check_allow_reply = (CheckBox)findViewById(R.id.check_allow_reply);
		heading = (TextView)findViewById(R.id.heading);
		teachername = (TextView)findViewById(R.id.teachername);
		permission = (TextView)findViewById(R.id.actions);
		time = (TextView)findViewById(R.id.time);
		date = (TextView)findViewById(R.id.date);
		principal_leavedetaillayoutfor_not_allowed = (TextView)findViewById(R.id.principal_leavedetaillayoutfor_not_allowed);
		notification_detail_for_notallowed = (TextView)findViewById(R.id.notification_detail_for_notallowed);
		allow_reply_main_ll = (LinearLayout)findViewById(R.id.allow_reply_main_ll);
		selected_user_ll = (LinearLayout)findViewById(R.id.selected_user_ll);
		view_status_ll = (LinearLayout)findViewById(R.id.view_status_ll);
		selected_user_text = (TextView)findViewById(R.id.selected_user_text);
		view_status_text = (TextView)findViewById(R.id.view_status_text);
		user_reply_text_no = (TextView)findViewById(R.id.user_reply_text_no);
		principal_image = (ImageView)findViewById(R.id.images);
		imagesforprincipal = (LinearLayout)findViewById(R.id.imagesforprincipal);

		// Used both in the detail request URL and in the name of the saved offline file.
		notificationid=getIntent().getStringExtra("Notificationid");

		heading.setText(getIntent().getStringExtra("NotificationHeading"));

		teachername.setText("By "+getIntent().getStringExtra("createdBy"));

		// Only a case-insensitive "P" gives "Permission"; any other non-empty type gives
		// "General". A null or empty type leaves the view's layout text unchanged.
		if(getIntent().getStringExtra("Notificationtype")!=null&&!getIntent().getStringExtra("Notificationtype").equalsIgnoreCase("")){
			if(getIntent().getStringExtra("Notificationtype").equalsIgnoreCase("P")){
				permission.setText("Permission");
			}	else{
				permission.setText("General");
			}
		}

		// Needs at least two colon-separated parts, e.g. "10:45:30" becomes " | 10:45". Fewer
		// parts throw ArrayIndexOutOfBoundsException, and a missing extra throws
		// NullPointerException.
		String[] d1=getIntent().getStringExtra("createdonwithtime").split(":");
		time.setText(" | "+d1[0]+":"+d1[1]);

		// The first dash-separated part is parsed as an int, which drops leading zeros: "07-x-y"
		// shows " | 7 x, y". A non-numeric first part throws NumberFormatException.
		String[] d=getIntent().getStringExtra("createdon").split("-");
		date.setText(" | "+Integer.parseInt(d[0])+" "+d[1]+", "+d[2]);

		view_status_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0){
				Intent intent = new Intent(Notification_sent_detail.this, Notification_status.class);
				intent.putExtra("Notificationid",getIntent().getStringExtra("Notificationid"));
				intent.putExtra("Notificationtype",getIntent().getStringExtra("Notificationtype"));
				startActivity(intent);
			}
		});

		selected_user_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(Notification_sent_detail.this, Notification_selected_users.class);
				intent.putExtra("Notificationid",getIntent().getStringExtra("Notificationid"));
				startActivity(intent);
			}
		});



		handler2 = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				
				// Only a case-insensitive "true" shows the reply section; null or any other value
				// hides it.
				if("true".equalsIgnoreCase(notificationdetaildata.getIsallowreply())
						&&!"".equalsIgnoreCase(notificationdetaildata.getIsallowreply())&&notificationdetaildata.getIsallowreply()!=null){
					allow_reply_main_ll.setVisibility(View.VISIBLE);
				}else{
					allow_reply_main_ll.setVisibility(View.GONE);
				}
				// A locked conversation unchecks the toggle and shows the "not allowed" notice;
				// any other value, including null, checks it and hides the notice.
				if("true".equalsIgnoreCase(notificationdetaildata.getIsconversationlocked())
						&&!"".equalsIgnoreCase(notificationdetaildata.getIsconversationlocked())
						&&notificationdetaildata.getIsconversationlocked()!=null){
					check_allow_reply.setChecked(false);
					allow_unchecked_ll.setVisibility(View.VISIBLE);
					ischeck = false ;
				}else{
					check_allow_reply.setChecked(true);
					allow_unchecked_ll.setVisibility(View.GONE);
					ischeck = true ;
				}

				// Any response other than "false" counts as success here, including an empty
				// string. On "false" only the dialog is dismissed.
				handler5 = new Handler(){
					public void handleMessage(Message msg) {
						if (dialog1 != null) {
							dialog1.dismiss();
						}
						if (!resp.equalsIgnoreCase("false")) {
							ischeck = true ;
							check_allow_reply.setChecked(true);
							Toast.makeText(Notification_sent_detail.this, "You have allowed the user to reply.", 3000).show();
							allow_unchecked_ll.setVisibility(View.GONE);
						} 
					}
				};

				handler6 = new Handler(){
					public void handleMessage(Message msg) {
						if (dialog1 != null) {
							dialog1.dismiss();
						}
						if (!resp.equalsIgnoreCase("false")) {
							ischeck = false ;
							check_allow_reply.setChecked(false);
							Toast.makeText(Notification_sent_detail.this, "You haven't allowed the user to reply.", 3000).show();
							allow_unchecked_ll.setVisibility(View.VISIBLE);
						} 
					}
				};

				// This listener and the two handlers above are rebuilt every time handler2 runs,
				// so each load rebinds them to the current detail.
				check_allow_reply.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// The dialog is shown before the checks so that the early return below can
						// dismiss it when there is no logged-in child entry or no connection.
						dialog1  = ProgressDialog.show(Notification_sent_detail.this, "", "submitting...");
						if(Webservices.childInfoList.size()==0||!Webservices.isInternetConnected(Notification_sent_detail.this)){
							dialog1.dismiss();
							return;
						}
						
						// Both branches send the same parameters to the same endpoint. ischeck
						// alone decides whether the result is reported as "not allowed" (handler6)
						// or "allowed" (handler5).
						if(ischeck){
							if(Webservices.childInfoList.size()!=0){
							userid = Webservices.childInfoList.get(0).getUserid();
							if (Webservices.isInternetConnected(Notification_sent_detail.this)){ 
								try{
									Thread thread = new Thread(){
										@Override
										public void run(){
											NameValuePair[] param = new NameValuePair[]{
													new NameValuePair("loginuserid", userid),
													new NameValuePair("notificationid", notificationid)
											};
											// resp is written on this worker thread and read only
											// after the message reaches handler6 on the UI thread.
											resp = webservices.callWebserviceforupdate_allow_repy_notification(param, Webservices.SERVER + "/schoolweb/api/lockunlocknotification?");
											handler6.sendEmptyMessage(0);
										}
									}; thread.start();

								} catch (Exception e) {e.printStackTrace();}
							}
							}
						}else {
							if(Webservices.childInfoList.size()!=0){
							userid = Webservices.childInfoList.get(0).getUserid();
							if (Webservices.isInternetConnected(Notification_sent_detail.this)){ 
								try{
									Thread thread = new Thread(){
										@Override
										public void run(){
											NameValuePair[] param = new NameValuePair[]{
													new NameValuePair("loginuserid", userid),
													new NameValuePair("notificationid", notificationid)
											};
											resp = webservices.callWebserviceforupdate_allow_repy_notification(param, Webservices.SERVER + "/schoolweb/api/lockunlocknotification?");
											handler5.sendEmptyMessage(0);
										}
									}; thread.start();

								} catch (Exception e) {e.printStackTrace();}
							}
							}
						}
					}
				});

				users_repled_ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(Notification_sent_detail.this,Admin_Notification_reply.class);
						intent.putExtra("isconversationlocked", notificationdetaildata.getIsconversationlocked());
						startActivity(intent);
					}
				});

				// The count is the size of the parsed replied list; a null or empty list shows "0
				// users replied".
				if(repliedblocks_first!=null&&repliedblocks_first.size()!=0){
					user_reply_text_no.setText(String.valueOf(repliedblocks_first.size())+" users replied");
				}else{
					user_reply_text_no.setText("0 users replied");
				}

				// A priority notification also shows the header message and the sender image. A
				// non-priority one shows only the message. A null or empty flag leaves both unset.
				if(!"".equalsIgnoreCase(notificationdetaildata.getIsprioritynotification())&&notificationdetaildata.getIsprioritynotification()!=null){
					if(notificationdetaildata.getIsprioritynotification().equalsIgnoreCase("true")){
						principal_leavedetaillayoutfor_not_allowed.setVisibility(View.VISIBLE);
						principal_leavedetaillayoutfor_not_allowed.setText(notificationdetaildata.getHeadermessage());

						notification_detail_for_notallowed.setText(notificationdetaildata.getMessage());

						imagesforprincipal.setVisibility(View.VISIBLE);

						// Falls back to the placeholder when the download or decode produced no
						// bitmap.
						handler = new Handler(){
							@Override
							public void handleMessage(Message msg) {
								if(bitmap!=null){
									principal_image.setImageBitmap(bitmap);
								}else{
									principal_image.setBackgroundResource(R.drawable.userplaceholder);
								}
							}
						};
						new Thread(){
							@Override
							public void run() { 
								try {
									// An empty URL still signals the handler, so the previous
									// bitmap is used; on a first load that is null and shows the
									// placeholder.
									if(!notificationdetaildata.getSenderimageurl().equalsIgnoreCase("")&&notificationdetaildata.getSenderimageurl()!=null)
									{
										bitmap=getBitmap(notificationdetaildata.getSenderimageurl());
										handler.sendEmptyMessage(0);
									}
									else
									{
										handler.sendEmptyMessage(0);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}.start(); 
					}else{
						notification_detail_for_notallowed.setText(notificationdetaildata.getMessage());
					}
				}
			}
		};
		

		try {
			new Thread() {
				public void run() {
					if (Webservices.isInternetConnected(Notification_sent_detail.this)) {
						if(Webservices.childInfoList.size()!=0){
							// Runs only when online and a logged-in child entry exists; otherwise
							// nothing is fetched and handler2 is never signalled from this thread.
							notificationdetaildata  = webservices.callWebserviceNotificationDetailData(null,
									Webservices.SERVER + "/schoolweb/api/notificationdetail?loginuserid="+Webservices.childInfoList.get(0).getUserid()+"&Notificationid="+notificationid,notificationid);
							// Empties the old list before the reference is swapped, so anything
							// still holding the previous list sees it emptied.
							repliedblocks_first.clear();
							repliedblocks_first = notificationdetaildata.getRepliedblocks_first();
							handler2.sendEmptyMessage(0);	
						}
					}
				}
			}.start();

		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// Offline: load the saved copy from the app's own files
		if(!Webservices.isInternetConnected(Notification_sent_detail.this)){
			// The saved copy is looked for under RENBEFEN_DB/notification_detail_<id> in the app's
			// files directory. Parsing runs only if that file exists.
			File yourFile = new File(AppController.getInstance().getFilesDir(),"RENBEFEN_DB/notification_detail_"
					+ notificationid);
			if(yourFile.exists()){
				Thread thread=new Thread(){
					@Override
					public void run() {
						String jsonOutput  = " ";
						
						try
						{
							File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification_detail_"+notificationid);
							FileInputStream is = new FileInputStream(yourFile);
							try{
								FileChannel fc = is.getChannel();

								// Maps the whole file read-only and decodes it with the platform
								// default charset. If reading fails, jsonOutput stays " " and is
								// still passed to the parser.
								MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
								jsonOutput = Charset.defaultCharset().decode(bb).toString(); 

							}finally {
								is.close();
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
							
						repliedblocks_first.clear();
						
						// A null parse result skips the UI update entirely. On success, the JSON
						// is also written under the notification_sent_detail_ name, a different
						// prefix from the file read above.
						notificationdetaildata  = webservices.Parsenotification_detail(jsonOutput);
						if(notificationdetaildata != null){
							Webservices.generateNoteOnSD("notification_sent_detail_"+notificationid, jsonOutput);
							repliedblocks_first = notificationdetaildata.getRepliedblocks_first();
							handler2.sendEmptyMessage(0);	
						}
					}
				};thread.start();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Tries the cache file for the URL first; decodeFile returns null on a cache miss. The image
	 * is then downloaded into that same file and decoded from it. Any Throwable yields null, and
	 * an OutOfMemoryError also clears the ImageLoader cache.
	 */
	private Bitmap getBitmap(String url) {

		File f = null;
		FileCache fileCache = new FileCache(Notification_sent_detail.this);
		Bitmap b =null;

		if(url!=null){
			f = fileCache.getFile(url);
			b = decodeFile(f);
		}
		
		if(b==null)
		{
			try {
				Bitmap bitmap=null;

				URL imageUrl = new URL(url);
				HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
				// 30-second connect and read timeouts keep the worker thread from waiting
				// indefinitely on a stalled server.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is=conn.getInputStream();
				OutputStream os = new FileOutputStream(f);
				Utils.CopyStream(is, os);
				os.close();
				conn.disconnect();

				bitmap = decodeFile(f);

				return bitmap;
			} catch (Throwable ex) {
				ex.printStackTrace();
				if (ex instanceof OutOfMemoryError)
					imageLoader.clearCache();
				return null;
			}
		}
		else
			return b;
	}

	/**
	 * Two-pass decode: the first pass reads only the dimensions, and the second decodes with a
	 * power-of-two inSampleSize so large images are not loaded at full size.
	 */
	private Bitmap decodeFile(File f) {
		try {
			{
				//decode image size
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				FileInputStream stream1=new FileInputStream(f);				
				BitmapFactory.decodeStream(stream1,null,o);
				stream1.close();

				//Find the correct scale value. It should be the power of 2.
				final int REQUIRED_SIZE=85;
				int width_tmp=o.outWidth, height_tmp=o.outHeight;
				int scale=1;
				// Halves while both halved sides stay at least 85. Example: 400x300 halves once to
				// 200x150 (scale 2); the next halving gives 100x75, and 75 < 85 stops the loop, so
				// scale stays 2.
				while(true){
					if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
						break;
					width_tmp/=2;
					height_tmp/=2;
					scale*=2;
				}


				//decode with inSampleSize
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize=scale;
				FileInputStream stream2=new FileInputStream(f);
				Bitmap bitmap=BitmapFactory.decodeStream(stream2, null, o2);
				stream2.close();
				return bitmap;
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached when the file does not exist (a cache miss for getBitmap) or when reading fails.
		return null;
	}
}

/*
 * Shows a reward popup for the first child in Webservices.childInfoList and tells the server the
 * reward was seen. onCreate binds the views and starts a background thread that fetches the
 * rewards list into popups, then signals handler, which runs on the main thread and fills in the
 * title, teacher, role and formatted date from the first entry. From there two more threads start:
 * one loads the reward icon through getBitmap and signals handler2 to show it or a default
 * drawable, the other posts the seen call with userid and studentrewardid. getBitmap tries the
 * file cache before the network, and decodeFile downsamples by powers of two.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class Reward_popup extends Activity {
	Button cross;
	LinearLayout ll_cancel;
	private Webservices webservices;
	/**
	 * The fetch thread replaces this list before it signals handler, and handler reads only index
	 * 0.
	 */
	ArrayList<Reward_popuputils> popups = new ArrayList<Reward_popuputils>();
	TextView reward_name, teacher_name, designation, time;
	ImageView reward_image;
	/**
	 * Indexed by month number minus one when the assigned-on date is formatted.
	 */
	private final String[] months = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };
	private Handler handler;
	private Handler handler2;
	/**
	 * Written by the icon thread and read by handler2 after that thread signals it; null means the
	 * load or decode failed.
	 */
	Bitmap bitmap;
	String url;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 Mint.initAndStartSession(Reward_popup.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.reward_popup);
		reward_name = (TextView) findViewById(R.id.reward_name);
		teacher_name = (TextView) findViewById(R.id.teacher_name);
		designation = (TextView) findViewById(R.id.designation);
		time = (TextView) findViewById(R.id.time);
		reward_image = (ImageView) findViewById(R.id.image_popup);
		cross = (Button) findViewById(R.id.cancel);
		webservices = new Webservices();
		imageLoader = new ImageLoader(this);
		// Finishes on the first touch event of any kind, including the initial press, rather than
		// on a completed click.
		cross.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				finish();
				return false;
			}
		});
		// Created on the main thread in onCreate, so its messages run there and may touch views.
		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					reward_image.setImageBitmap(bitmap);
				} else {
					reward_image.setImageResource(R.drawable.reward_default);
				}
			}
		};
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// With no rewards returned, the views keep their layout values and no seen call is
				// made.
				if (popups.isEmpty())
					return;
				reward_name.setText(popups.get(0).getRewardTitle());
				teacher_name.setText(popups.get(0).getAssignedBy());
				designation.setText(popups.get(0).getAssignedByRoleName());
				// full-resolution variant of the icon: "name.ext" -> "name_fullres_m.ext"
				int s = popups.get(0).getRewardIconPath().lastIndexOf(".");
				String ext = s >= 0 ? popups.get(0).getRewardIconPath().substring(s) : "";
				String url = s >= 0 ? popups.get(0).getRewardIconPath()
						.replace(ext, "_fullres_m").concat(ext) : popups.get(0).getRewardIconPath();
				// An empty icon path skips the download and leaves the image view as the layout
				// set it.
				if(!url.equalsIgnoreCase("")){
					new Thread() {
						public void run() {
							bitmap = getBitmap(url);
							handler2.sendEmptyMessage(0);
						};
					}.start();
					}	

			
				
				// AssignedOn must split on '-' into three parts with the month number second. For
				// a value shaped D-3-Y, a is 3, months[2] is March, and the text reads "D March,
				// Y".
				String easterString = popups.get(0).getAssignedOn();
				String month[] = easterString.split("-");
				int a = Integer.parseInt(month[1]);
				time.setText(month[0] + " " + months[a - 1] + ", " + month[2]);
				try {
					// mark the reward popup as seen on the server
					new Thread() {
						public void run() {
							boolean b = Webservices
									.isInternetConnected(Reward_popup.this);
							try {

								if (b) {
									// Skipped when no child info is loaded, because userid comes
									// from the first child entry.
									if (Webservices.childInfoList.size() != 0) {
										NameValuePair[] para = {
												new NameValuePair("userid",
														Webservices.childInfoList
																.get(0)
																.getUserid()),
												new NameValuePair(
														"studentrewardid",
														popups.get(0)
																.getStudentRewardId()) };
										// Posted to the same rewards endpoint the list was fetched
										// from, with the two parameters as name-value pairs.
										String resp = webservices
												.callWebserviceforrewardpopup_seen(
														para,
														Webservices.SERVER + "/schoolweb/api/rewards?");
										try {
											JSONObject jsonObject = new JSONObject(
													resp)
													.getJSONObject("status");
											// The reply must hold a status object with a success
											// string. errormsg is read when success is "false",
											// and a malformed reply is printed by the
											// JSONException catch.
											if (jsonObject.getString(
													"success").equalsIgnoreCase(
													"false")) {
												jsonObject.getString("errormsg");
											} else
												jsonObject.getString("success");
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// The fetch needs both a connection and at least one child entry. Otherwise no message is
		// sent and the popup stays as the layout drew it.
		new Thread() {
			public void run() {

				try {
					boolean b = Webservices.isInternetConnected(Reward_popup.this);
					if (b) {
						if (Webservices.childInfoList.size() != 0) {
							// The first child's userid and current session go in the query string,
							// and the reply is parsed into Reward_popuputils items.
							String	resp = webservices
									.callWebservicereward_popup(
											null,Webservices.SERVER + "/schoolweb/api/rewards?"
													+ "userid="
													+ Webservices.childInfoList
															.get(0).getUserid()
													+ "&sessionid="
													+ Webservices.childInfoList
															.get(0).getCurrentsession());
							popups = webservices
									.Parsereward_popup(resp);
							// Sent only after popups is assigned, so handler sees the parsed list.
							handler.sendEmptyMessage(0);
						
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	}.start();

	}

	/**
	 * Returns the icon from the file cache if a decodable file is already there, otherwise
	 * downloads it into that cache file and decodes it. Any Throwable yields null, and an
	 * out-of-memory error also clears the ImageLoader cache. A null url skips the cache and makes
	 * new URL throw, so it too yields null.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(this);
		Bitmap b = null;
		File f = null;
		if (url != null){
			 f = fileCache.getFile(url);
			 b = decodeFile(f);
		}
		if (b != null)
			return b;
		Bitmap bitmap = null;
		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			// Writing into the cache file for this url lets a later call find the image through
			// decodeFile without the network.
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			conn.disconnect();
			bitmap = decodeFile(f);
		} 
		catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}
		return bitmap;
	}

	/**
	 * Decodes twice: first bounds only, to read the size, then the pixels at a power-of-two sample
	 * size. A missing file returns null quietly, which is how getBitmap detects a cache miss.
	 */
	private Bitmap decodeFile(File f) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves while both halved sides stay at least 85. For 400x300, one step gives 200x150
			// and scale 2; then 75 is below 85, so the loop stops and the image decodes near
			// 200x150.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

}

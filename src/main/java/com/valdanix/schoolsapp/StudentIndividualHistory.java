/*
 * Shows one student's leave history, with a header of name, roll number and class, a profile
 * picture and an attendance warning. Cached rows from the local database are filtered to this
 * student and shown at once. If the device is online, LoadList then fetches fresh rows, replaces
 * the cache, filters again and rebinds the adapter. Two plain threads load the profile bitmap and
 * the attendance message into the shared fields bitmap and attandance. Each thread then posts to
 * one handler, which redraws both the picture and the warning.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.Student_IndividualHistory_Adapter;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class StudentIndividualHistory extends Activity {

	ImageButton tvbackbutton, ib;

	private PullToRefreshListView lv;

	Student_IndividualHistory_Adapter ad;

	/**
	 * Rows on screen; the database read, LoadList and AddVal each replace the whole list rather
	 * than editing it, so any change needs a new adapter.
	 */
	ArrayList<Allutils> allutils = new ArrayList<Allutils>();

	Webservices webservices;

	TextView Stu_name, Stu_roll, Stu_class, Minmattendence, LeaveType,
			LeaveApplyDate;
	ImageView profile_pic;
	ImageLoader imageLoader;

	Bitmap bitmap;
	Handler handler;
	ProgressBar bar;
	LoadList loadList;

	RenbeFenDatabase database;
	ImageView alerticon;

	/**
	 * Written by the attendance thread and read by the handler; an empty or "null" value hides the
	 * warning.
	 */
	String attandance = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Mint.initAndStartSession(StudentIndividualHistory.this, "YOUR_MINT_API_KEY");
		
		setContentView(R.layout.student_individual_history);
		profile_pic = (ImageView) findViewById(R.id.profile_img);
		alerticon = (ImageView) findViewById(R.id.alerticon);
		alerticon.setVisibility(View.GONE);
		bar = (ProgressBar) findViewById(R.id.progressBar1);

		Stu_name = (TextView) findViewById(R.id.name);
		Stu_roll = (TextView) findViewById(R.id.rollno);
		Stu_class = (TextView) findViewById(R.id.classname);

		Minmattendence = (TextView) findViewById(R.id.attendence_notification);

		lv = (PullToRefreshListView) findViewById(R.id.listofindividualleavehistory);
		webservices = new Webservices();

		Stu_name.setText(getIntent().getStringExtra("studentname"));

		// The caller must supply a rollno extra; the literal text "null" or an empty value shows a
		// blank roll number.
		if (getIntent().getStringExtra("rollno").equalsIgnoreCase("null")
				|| getIntent().getStringExtra("rollno").equalsIgnoreCase("")) {
			Stu_roll.setText("");
		} else {
			Stu_roll.setText(getIntent().getStringExtra("rollno"));
		}

		Stu_class.setText(getIntent().getStringExtra("classname"));

		tvbackbutton = (ImageButton) findViewById(R.id.tv_back);

		database = RenbeFenDatabase.getSingalton(this);
		// Cached rows are shown first so the list is filled even offline; AddVal then keeps only
		// this student's rows.
		allutils = database.getLeavedataStudentHistory(getIntent()
				.getStringExtra("studentid"));
		AddVal();

		ad = new Student_IndividualHistory_Adapter(StudentIndividualHistory.this, allutils, "p");
		lv.setAdapter(ad);

		// BOTH lets a pull at either end start the same refresh; offline, onRefreshComplete is
		// called at once so the spinner stops.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (Webservices.isInternetConnected(StudentIndividualHistory.this)) {
					loadList = (LoadList) new LoadList().execute("");
				} else {
					refreshView.onRefreshComplete();
				}
			}
		});

		if (Webservices.isInternetConnected(StudentIndividualHistory.this)) {
			loadList = (LoadList) new LoadList().execute("");
		}

		tvbackbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageLoader = new ImageLoader(StudentIndividualHistory.this);
		// Created on the UI thread, so handleMessage runs there; both threads send message 0, and
		// each message redraws the picture and the warning from their current fields, so while the
		// image is still loading bitmap is null and the placeholder is set.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					profile_pic.setImageBitmap(bitmap);
				} else {
					profile_pic.setBackgroundResource(R.drawable.userplaceholder);
				}

				if (attandance.equalsIgnoreCase("null")
						|| attandance.equalsIgnoreCase("")) {
					alerticon.setVisibility(View.GONE);
					Minmattendence.setText("");
				} else {
					Minmattendence.setText(attandance);
					alerticon.setVisibility(View.VISIBLE);
					Minmattendence.setTextColor(Color.RED);
				}

			}
		};

		// An empty Image extra sets the placeholder directly and starts no download thread.
		if (!getIntent().getStringExtra("Image").equalsIgnoreCase("")) {

			new Thread() {
				public void run() {
					bitmap = getBitmap(getIntent().getStringExtra("Image"));
					handler.sendEmptyMessage(0);
				}
			}.start();
		} else {
			profile_pic.setBackgroundResource(R.drawable.userplaceholder);
		}

		new Thread() {
			public void run() {
				if (Webservices
						.isInternetConnected(StudentIndividualHistory.this)) {
					// Branch and session come from the first entry of Webservices.childInfoList,
					// which must be non-empty here.
					String url = Webservices.SERVER + "/schoolweb/api/attendancenotification?" + "studentid="
							+ getIntent().getStringExtra("studentid")
							+ "&branchid="
							+ Webservices.childInfoList.get(0).getBranchid()
							+ "&sessionid="
							+ Webservices.childInfoList.get(0)
									.getCurrentsession();

					url = webservices.callWebserviceLeaveAttandance(null, url);

					try {
						JSONObject jsonObject = new JSONObject(url);
						// The handler is notified only when the reply has a "data" object;
						// otherwise the warning keeps its earlier state.
						if (jsonObject.optJSONObject("data") != null) {

							jsonObject = jsonObject.getJSONObject("data");
							attandance = jsonObject.getString("message");
							// refresh the attendance warning on the UI thread
							handler.sendEmptyMessage(0);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}

		}.start();
	}

	/**
	 * Runs bar display in onPreExecute, the network call and cache update in doInBackground, and
	 * the rebind in onPostExecute on the UI thread.
	 */
	class LoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<Allutils> list = new ArrayList<Allutils>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {

			// With no child info no request is made; list stays empty, so onPostExecute only hides
			// the bar and ends the refresh.
			if (Webservices.childInfoList.size() != 0) {

				String resp = Webservices.callWebserviceLeave(null,
						Webservices.SERVER + "/schoolweb/api/leave?"
								+ "userid="
								+ getIntent().getStringExtra("studentid")
								+ "&branchid="
								+ Webservices.childInfoList.get(0)
										.getBranchid() + "&sessionid="
								+ Webservices.childInfoList.get(0).getCurrentsession()
								+"&mainroleid="+Webservices.childInfoList.get(0).getRoleid()
								+ "&count=0" + "&istogethistory=1");

				list = webservices.ParseLeave(resp);
				// A non-empty reply replaces the whole cached table; an empty reply keeps both the
				// current rows and the cache.
				if (list.size() != 0) {

					allutils = list;
					database.deleteRowLeaveStudentHistory();
					database.insertLeaveStudentHistory(allutils);

				}
				AddVal();

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// The adapter is rebuilt only when the server returned rows, matching the condition
			// that replaced allutils.
			if (list.size() != 0) {

				ad = new Student_IndividualHistory_Adapter(StudentIndividualHistory.this, allutils, "p");
				lv.setAdapter(ad);

			}
			lv.onRefreshComplete();
		}
	}

	/**
	 * Looks for a cached file named by the URL and decodes it; on a miss it downloads into that
	 * same file and decodes it, so the next call hits the cache. Any Throwable gives null, and an
	 * OutOfMemoryError also clears the ImageLoader cache.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(this);
		File f = null;
		Bitmap b = null;
		if (url != null) {
			f = fileCache.getFile(url);

			b = decodeFile(f);
		}
		if (b != null)
			return b;
		try {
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
			b = decodeFile(f);
		} catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}
		return b;
	}

	/**
	 * Decodes twice: the first pass reads only the dimensions, the second decodes with the chosen
	 * sample size.
	 */
	private Bitmap decodeFile(File f) {
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			final int REQUIRED_SIZE = 85;

			// Find the correct scale value. It should be the power of 2.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while each half stays at least 85; for 400x300, one step gives
			// 200x150, the next halves would be 100x75 and 75 is below 85, so scale is 2 and the
			// result is about 200x150.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE) {
					break;
				}
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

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

	/**
	 * Builds a new list of rows whose student id matches the intent's id, ignoring case, then
	 * swaps it in, so any adapter holding the old list is not changed.
	 */
	private void AddVal() {
		String id = getIntent().getStringExtra("studentid");
		ArrayList<Allutils> arrayList = new ArrayList<Allutils>();
		for (int i = 0; i < allutils.size(); i++) {

			if (id.equalsIgnoreCase(allutils.get(i).getStudentid())) {
				arrayList.add(allutils.get(i));
			}

		}

		allutils = arrayList;

	}
}

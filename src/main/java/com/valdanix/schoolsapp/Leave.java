/*
 * Shows a leave screen whose layout depends on the "owner" argument. For a parent it shows a
 * pull-to-refresh leave history, a student header and an attendance alert. When online it fetches
 * these from the server through LoadList and a background thread; when offline it reads files
 * cached under RENBEFEN_DB through OfflineLoadList and OfflineLoadList1. Worker threads write the
 * shared fields allutils, resp_attendence and bitmap, and the UI thread then reads them in
 * onPostExecute or in the Handler. For any other owner it returns a FragmentTabHost with a request
 * tab and a history tab, whose titles and colours the static setTextOnTabs and setTabColor adjust.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.Leave_Parent_History_Adapter;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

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

public class Leave extends Fragment {
	public static final String TAB_history = "LEAVE HISTORY";
	public static final String TAB_request = "LEAVE REQUEST";
	private static final String TAG = "FragmentTabs";

	Bundle bundle;
	private PullToRefreshListView lv;
	private ProgressBar bar;
	private ArrayList<Allutils> allutils = new ArrayList<Allutils>();
	private Leave_Parent_History_Adapter adapter;
	private Webservices webservices;
	/**
	 * Set to the hosting activity in onCreateView; LoadList passes it to the adapter it builds.
	 */
	public static Activity mLeave;
	private LoadList loadList;
	public static boolean check = true;
	private int mCurrentTab;
	/**
	 * Static so that the static setTextOnTabs can reach the tabs without an instance; it is
	 * replaced each time a non-parent view is created.
	 */
	public static FragmentTabHost tabHost;
	private ImageLoader imageLoader;

	private ImageView profile_pic;

	private TextView Minmattendence;

	private TextView Stu_name;
	private TextView Stu_roll;
	private static TextView Stu_class;
	private String attandance ="";
	public static TextView tvreq;
	private Bitmap bitmap;
	private Handler handler;
	ImageView alerticon;

	/**
	 * Filled by the online attendance thread or by OfflineLoadList1, then read by the handler; an
	 * empty value or the text "null" hides the alert.
	 */
	String resp_attendence = "";
	String resp1 = "";
	String userid;

	 View v;


	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Arguments are required: "owner" picks the branch, and "permision" is passed on to the
		// adapters and to both tabs.
		bundle = getArguments();
		
		mLeave = getActivity();
		if (bundle.getString("owner").equalsIgnoreCase("Parent")) {
			v = inflater.inflate(R.layout.leave_req, null);
			alerticon = (ImageView) v.findViewById(R.id.alerticon);

			alerticon.setVisibility(View.GONE);
			lv = (PullToRefreshListView) v.findViewById(R.id.listofleavehistory);
			profile_pic = (ImageView) v.findViewById(R.id.profile_img);
			Stu_name = (TextView) v.findViewById(R.id.name);
			Stu_roll = (TextView) v.findViewById(R.id.rollno);
			Stu_class = (TextView) v.findViewById(R.id.classname);
			Minmattendence = (TextView) v.findViewById(R.id.attendence_notification);


			// This second lookup replaces the list found above, so listofindividualleavehistory is
			// the list that gets modes, listeners and adapters.
			lv = (PullToRefreshListView) v.findViewById(R.id.listofindividualleavehistory);
			Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Regular.ttf");
			Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Medium.ttf");
			Stu_name.setTypeface(tf);
			Stu_roll.setTypeface(tf);
			Stu_class.setTypeface(tf);
			Minmattendence.setTypeface(tf1);
			webservices = new Webservices();
			bar = (ProgressBar) v.findViewById(R.id.progressBar1);
			imageLoader = new ImageLoader(getActivity());

			// webservice call to let know that parent has seen the leave update...
			try{
			// Marks the leave updates as seen for the first child's userid on a separate thread,
			// because network calls cannot run on the main thread; the catch only covers starting
			// the thread.
			if (Webservices.isInternetConnected(getActivity()))
            {

           		if(Webservices.childInfoList.size() != 0)
           		{
					userid = Webservices.childInfoList.get(0).getUserid();
           				Thread t1 = new Thread(){
							public void run() {
								NameValuePair[] nvp = new NameValuePair[1];
								nvp[0] = new NameValuePair("userid", userid);

								resp1 = webservices
										.callWebserviceforseen_leave(
												nvp,
												Webservices.SERVER + "/schoolweb/api/markseenleave?");
							}
						};
						t1.start();
           		}
            }}
			catch (Exception e){
				e.printStackTrace();}
			// for seeing offline data ...
			if (!Webservices.isInternetConnected(getActivity())) {
				File yourFile = new File(AppController.getInstance()
						.getFilesDir(),
						"RENBEFEN_DB/leave");
				if (yourFile.exists()) {
					new OfflineLoadList().execute();
				}

				File yourFile1 = new File(AppController.getInstance()
						.getFilesDir(),
						"RENBEFEN_DB/attendence");
				if (yourFile1.exists()) {

					new OfflineLoadList1().execute();
				}

			}
			// Pulling from either end reloads the whole list when online; offline, the refresh is
			// completed at once so the indicator does not stay visible.
			lv.setMode(PullToRefreshBase.Mode.BOTH);

			lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<ListView> refreshView) {
					if (Webservices.isInternetConnected(getActivity())) {
						loadList = (LoadList) new LoadList().execute("");
					} else {
						refreshView.onRefreshComplete();
					}
				}
			});
			if (Webservices.isInternetConnected(getActivity())) {
				loadList = (LoadList) new LoadList().execute("");
			}
			// Index 1 of childInfoList holds the student whose id the adapter needs, so with fewer
			// than two entries no adapter is ever set, here or in LoadList.
			if(Webservices.childInfoList.size()>1)
			{
			adapter = new Leave_Parent_History_Adapter(mLeave, allutils,
					"p", bundle
							.getStringArrayList("permision"),Webservices.childInfoList.get(1).getStudentid());
			lv.setAdapter(adapter);
			}
			System.out.println("====size=="+Webservices.childInfoList.size());

			if(Webservices.childInfoList.size()>1)
			{
			Stu_name.setText(Webservices.childInfoList.get(1).getStudentname());
			Stu_class.setText(Webservices.childInfoList.get(1).getClassname());
			// A roll number stored as the text "null" or as an empty string is shown blank.
			if(!Webservices.childInfoList.get(1).getRollnumber().equalsIgnoreCase("null") && !Webservices.childInfoList.get(1).getRollnumber().equalsIgnoreCase(""))
			{
				Stu_roll.setText(Webservices.childInfoList.get(1).getRollnumber());
			}
			else
			{
				Stu_roll.setText("");
			}
			}


			// Created on the UI thread inside onCreateView, so handleMessage runs there. Both the
			// online attendance thread and OfflineLoadList1 set bitmap and resp_attendence first
			// and then send message 0.
			handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					if (bitmap != null) {
						profile_pic.setImageBitmap(bitmap);
					} else {
						profile_pic.setBackgroundResource(R.drawable.userplaceholder);
					}

					// A non-empty message shows the alert icon with red text; otherwise both are
					// cleared.
					if (!resp_attendence.equalsIgnoreCase("null") && !resp_attendence.equalsIgnoreCase("")) {
						alerticon.setVisibility(View.VISIBLE);
						Minmattendence.setText(resp_attendence);
						Minmattendence.setTextColor(Color.RED);
					} else {
						alerticon.setVisibility(View.GONE);
						Minmattendence.setText("");
					}
				}
			};
			// Builds the attendance URL from the student id at index 1 and the branch and session
			// at index 0. It parses the result, caches it, loads the profile image and then
			// signals the handler. Any exception skips the signal, so the header keeps its current
			// image and text.
			new Thread() {
				public void run() {
					if (Webservices.isInternetConnected(getActivity())) {

						if(Webservices.childInfoList.size()>1)
						{
						try {
							String attendencemsg = Webservices.SERVER + "/schoolweb/api/attendancenotification?" +
									"studentid=" + Webservices.childInfoList.get(1).getStudentid() +
									"&branchid=" + Webservices.childInfoList.get(0).getBranchid() +
									"&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession();
							attendencemsg = webservices.callWebserviceLeaveAttandance(null, attendencemsg);
							resp_attendence = webservices.parseattendenc(attendencemsg);
							// The raw response is saved as "attendence" so that OfflineLoadList1
							// can parse it when there is no connection.
							Webservices.generateNoteOnSD("attendence",attendencemsg);
							if (!Webservices.childInfoList.get(1).getImageurl().equalsIgnoreCase("")) {
								bitmap = getBitmap(Webservices.childInfoList.get(1).getImageurl());
							} else {

								bitmap = null;
							}
							handler.sendEmptyMessage(0);
						} catch (Exception e) {
							e.printStackTrace();
						}
						}
					}
				}
			}.start();
		} else {
			// for teacher profile or userinfo...
			v = inflater.inflate(R.layout.leave_teacher, null);
			// Tabs use the child fragment manager, so LeaveRequest and LeaveHistory live inside
			// this fragment. Each tab gets the permision list plus its own int argument.
			tabHost = new FragmentTabHost(getActivity());
			tabHost.setup(getActivity(), getChildFragmentManager(), R.layout.leave_req);

			Bundle arg1 = new Bundle();
			arg1.putStringArrayList("permision", bundle.getStringArrayList("permision"));
			arg1.putInt("Arg for Frag1", 1);
			// The title carries the pending count, for example "Leave Request(3)" when
			// MainActivity.allutilsCount is 3; setTextOnTabs rewrites it later in the same format.
			tabHost.addTab(tabHost.newTabSpec("Tab1").setIndicator("Leave Request" + "(" + MainActivity.allutilsCount + ")"),
					LeaveRequest.class, arg1);

			Bundle arg2 = new Bundle();
			arg2.putStringArrayList("permision", bundle.getStringArrayList("permision"));
			arg2.putInt("Arg for Frag2", 2);
			tabHost.addTab(tabHost.newTabSpec("Tab2").setIndicator("Leave History"),
					LeaveHistory.class, arg2);
			setTabColor(tabHost);
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

				@Override
				public void onTabChanged(String tabId) {
					// On a tab change while Leave_Management.temp is false, hides its drawer
					// layout and sets the flag, so this happens only once until the flag is
					// cleared elsewhere.
					if(!Leave_Management.temp)
					{
						Leave_Management.temp=true;
						Leave_Management.drawer_ll.setVisibility(View.GONE);
					}
					setTabColor(tabHost);
				}
			});

			return tabHost;
		}
		return v;
	}


	/**
	 * Downloads the full leave history (count=0, istogethistory=1) using the userid, branch,
	 * session and role of the first child. The shared allutils list is replaced only when parsing
	 * yields entries, and the raw response is cached as "leave" for offline use. An empty or
	 * failed response leaves the previous list on screen.
	 */
	class LoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<Allutils> list = new ArrayList<>();
		private String resp = "";
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			if (Webservices.childInfoList.size() != 0) {
				try {
					String s = Webservices.SERVER + "/schoolweb/api/leave?userid="
							+ Webservices.childInfoList.get(0).getUserid() + 
							"&branchid=" + Webservices.childInfoList.get(0).getBranchid() + 
							"&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession() + 
							"&mainroleid=" + Webservices.childInfoList.get(0).getRoleid() +
							"&count=0&istogethistory=1";
					resp = Webservices
							.callWebserviceLeave(null, s);
					list = webservices.ParseLeave(resp);
					if (list.size() != 0) {
						allutils = list;
						// offline data
						Webservices.generateNoteOnSD("leave",resp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// list belongs to this run, so the adapter is rebuilt only when this fetch produced
			// entries. onRefreshComplete is always called so that a pull refresh ends.
			if (list.size() != 0) {
			 if(Webservices.childInfoList.size()>1)
			 {
				adapter = new Leave_Parent_History_Adapter(mLeave, allutils,
						"p", bundle
								.getStringArrayList("permision"),Webservices.childInfoList.get(1).getStudentid());
				lv.setAdapter(adapter);
			 }
			}
			lv.onRefreshComplete();
		}
	}

	/**
	 * Reads the cached "leave" file through a read-only memory map, decodes it with the default
	 * charset and parses it as the server response would be. If reading fails, news stays empty
	 * and is parsed anyway. Non-empty results replace allutils and are written back under the same
	 * name.
	 */
	class OfflineLoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<Allutils> list = new ArrayList<>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			String news = "";
			try {
				File yourFile = new File(AppController.getInstance()
						.getFilesDir(),
						"RENBEFEN_DB/leave");
				FileInputStream stream;
				try {
					stream = new FileInputStream(yourFile);
					try {
						FileChannel fc = stream.getChannel();
						MappedByteBuffer bb = fc.map(
								FileChannel.MapMode.READ_ONLY, 0, fc.size());
						news = Charset.defaultCharset().decode(bb).toString();
					} finally {
						stream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			list = webservices.ParseLeave(news);
			if (list.size() != 0) {
				allutils = list;
				// offline data
				Webservices.generateNoteOnSD("leave",news);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// The task can finish after the fragment has detached, so the adapter is built only
			// while getActivity() is non-null.
			if (list.size() != 0 && getActivity() != null) {
				if(Webservices.childInfoList.size()>1)
			     {

				adapter = new Leave_Parent_History_Adapter(getActivity(), allutils,
						"p", bundle
								.getStringArrayList("permision"),Webservices.childInfoList.get(1).getStudentid());
				lv.setAdapter(adapter);
			     }
			}
			lv.onRefreshComplete();
		}
	}

	/**
	 * Reads the cached "attendence" file in the same way and stores the parsed message in
	 * resp_attendence whenever parsing returns non-null. onPostExecute then loads the profile
	 * image through getBitmap, which tries the file cache first, and signals the handler to update
	 * the header.
	 */
	class OfflineLoadList1 extends AsyncTask<String, Void, Void> {
		private String attendence1 = "";

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			String news = "";
			try {
				File yourFile = new File(AppController.getInstance()
						.getFilesDir(),
						"RENBEFEN_DB/attendence");
				FileInputStream stream;
				try {
					stream = new FileInputStream(yourFile);
					try {
						FileChannel fc = stream.getChannel();
						MappedByteBuffer bb = fc.map(
								FileChannel.MapMode.READ_ONLY, 0, fc.size());
						news = Charset.defaultCharset().decode(bb).toString();
					} finally {
						stream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			attendence1 = webservices.parseattendenc(news);
			if (attendence1 != null) {
				resp_attendence = attendence1;
				// offline data
				Webservices.generateNoteOnSD("attendence",news);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			if(Webservices.childInfoList.size()>1)
			{
				bitmap = getBitmap(Webservices.childInfoList.get(1).getImageurl());

			handler.sendEmptyMessage(0);
			}
		}
	}


	/**
	 * Looks up the FileCache file for the URL and decodes it. On a miss it downloads the image
	 * with 30-second connect and read timeouts, following redirects, writes it into that cache
	 * file and decodes the file again. Any Throwable, including one caused by a null URL, returns
	 * null; an OutOfMemoryError also clears the ImageLoader cache.
	 */
	private Bitmap getBitmap(String url) {

		FileCache fileCache = new FileCache(getActivity());
		Bitmap b = null;
		File f = null;

		if(url!=null) {
			f = fileCache.getFile(url);
			b = decodeFile(f);
		}

		if (b != null) {
			return b;
		}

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
			return b;
		} catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}
	}

	/**
	 * Decodes in two passes. The first reads only the dimensions, and the second decodes with a
	 * power-of-two sample size. Returns null when the file is missing or reading fails.
	 */
	private Bitmap decodeFile(File f) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides while both halves stay at least 85. For example, 400x300 becomes
			// 200x150 with scale 2, and stops there because 150/2=75 is below 85.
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
			Bitmap bitmap1 = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap1;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Rewrites the title of the tab at index with the current MainActivity.allutilsCount. It needs
	 * tabHost to have been created by the non-parent branch first.
	 */
	public static void setTextOnTabs(int index, String msg) {
		TextView tvRequest;
		tvRequest = (TextView) tabHost.getTabWidget().getChildAt(index).findViewById(android.R.id.title);
		tvRequest.setText("Leave Request"+ "(" + MainActivity.allutilsCount + ")");
	}


	// activity changes the tab color here...
	public static void setTabColor(TabHost tabhost) {
		// First resets every tab to the border background with grey title text and no strip or
		// divider. The current tab is then given the same background and a purple title, so colour
		// alone marks the selection.
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabHost.getTabWidget().setStripEnabled(false);
			tabHost.getTabWidget().setDividerDrawable(null);
			tabhost.getTabWidget().getChildAt(i).
					setBackgroundResource(R.drawable.border); // unselected
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i).
					findViewById(android.R.id.title); // Unselected Tabs
			tv.setTextColor(Color.parseColor("#545454"));
		}

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).
				setBackgroundResource(R.drawable.border); // selected
		TextView tv = (TextView) tabhost.getCurrentTabView().
				findViewById(android.R.id.title); // for Selected Tab
		tv.setTextColor(Color.parseColor("#6c4cbd"));
	}


}

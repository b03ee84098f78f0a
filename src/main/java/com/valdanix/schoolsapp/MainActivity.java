/*
 * Builds the home dashboard a user reaches after login. It lays out a grid of tiles from the
 * "data" module list and a side drawer holding the same modules plus Dashboard and Logout. Both
 * tiles and drawer entries open Leave_Management on the tab named by the module. onCreate starts
 * three background threads: a reward-popup fetch for parents, a leave-list fetch and a device
 * registration post. The first two report back through Handlers built on the UI thread. Logout
 * wipes the stored login preferences, clears the shared child list and returns to Login.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdanix.school.Login;
import com.valdanix.school.LoginUtil;
import com.valdanix.school.Splashscreen;
import com.valdanix.schoolAdapter.Dashboardadapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class MainActivity extends Activity {

	/**
	 * Static preference handles; the logout branch for non-auto logins reuses editor to write into
	 * both Login.pref and Splashscreen.pref1.
	 */
	public static SharedPreferences pref;
	public static SharedPreferences.Editor editor;
	/**
	 * c and allutilsCount are both set to the size of the parsed leave list once the leave thread
	 * reports back; they stay 0 until then.
	 */
	public static int count, c, allutilsCount;
	private Handler handler;
	private Handler handler12;
	/**
	 * Running tile index shared by every pass of adddashboardchild; it picks both the tile colour
	 * and the module from mArrayListData, and it is never reset, so a second call would continue
	 * from where the first stopped.
	 */
	int pos = 0;

	Context context;
	static Activity activity;
	Button logo, cancel, changepass;
	ListView lvdrawer;
	LinearLayout hamberger_layout;

	// Variables
	Dashboardadapter db;
	TextView tv;
	Webservices webservices = new Webservices();
	LinearLayout layout, logout, drawer, logoutlayout, cancellayout;
	/**
	 * True while the logout panel is hidden, so the next settings or cancel tap shows it; false
	 * while it is shown.
	 */
	boolean temp = true;
	/**
	 * True while the side drawer is closed. It is static, so its value outlives this activity
	 * instance.
	 */
	public static boolean temp1 = true;
	ImageView setting, hamburgericon;
	TextView logout_txt;
	/**
	 * Drawer entries: a "Dashboard" entry, then every module passed in "data", then a "Logout"
	 * entry.
	 */
	ArrayList<LoginUtil> loginUtils = new ArrayList<LoginUtil>();
	ArrayList<LoginUtil> temploginUtils = new ArrayList<LoginUtil>();
	/**
	 * Filled on the leave thread by ParseLeave and read on the UI thread by handler.
	 */
	private ArrayList<Allutils> allutils = new ArrayList<>();
	String resp = "";
	PackageInfo pInfo = null;
	/**
	 * Modules shown as dashboard tiles, and the list handed on to Leave_Management on every
	 * navigation.
	 */
	private ArrayList<LoginUtil> mArrayListData = new ArrayList<LoginUtil>();

	public static int[] dashboardImages = new int[] { R.drawable.dashboard,
			R.drawable.attendance123, R.drawable.leave123,
			R.drawable.notification123, R.drawable.examination123,
			R.drawable.time123, R.drawable.news123,
			R.drawable.circular123, R.drawable.conduct123,R.drawable.attendance123, R.drawable.analytic123,R.drawable.logout,
			R.drawable.blackboard, R.drawable.news123, R.drawable.attendance123, R.drawable.leave123,
			R.drawable.notification123, R.drawable.examination123, R.drawable.news123, R.drawable.time123,
			R.drawable.attendance123, R.drawable.leave123, R.drawable.notification123, R.drawable.attendance123,
			R.drawable.calendar256, R.drawable.news256};

	/**
	 * Replaced on the reward thread before handler12 is signalled, so handler12 sees the parsed
	 * list.
	 */
	ArrayList<Reward_popuputils> popups = new ArrayList<Reward_popuputils>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(MainActivity.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.dashboard);
		// Built with the no-argument constructor on the UI thread, so handleMessage runs on the
		// main looper and may start an activity. It must be assigned before the reward thread
		// starts, because that thread posts to it.
		handler12 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The reward screen opens only when the server returned at least one reward.
				if (popups.size() != 0) {
					Intent intent = new Intent(MainActivity.this,
							Reward_popup.class);
					startActivity(intent);
				}
			}
		};

		// Rewards are fetched only when a child record exists and its main role is "Parent",
		// compared without regard to case.
		if (Webservices.childInfoList.size() != 0) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equalsIgnoreCase("Parent")) {
				// The network call runs off the UI thread. Any exception, including a missing
				// connection during the call, is printed and the popup is skipped.
				new Thread() {
					public void run() {
						try {
							if (Webservices.isInternetConnected(MainActivity.this)) {

								if (Webservices.childInfoList.size() != 0) {
									String resp = webservices
											.callWebservicereward_popup(
													null,
													Webservices.SERVER + "/schoolweb/api/rewards?userid="
															+ Webservices.childInfoList
																	.get(0)
																	.getUserid()
															+ "&sessionid="
															+ Webservices.childInfoList
																	.get(0)
																	.getCurrentsession());

									// The parsed list replaces popups, and the empty message then
									// lets handler12 decide on the UI thread whether to show it.
									popups = webservices
											.Parsereward_popup(resp);

									handler12.sendEmptyMessage(0);
								}

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}.start();

			}
		}

		// context and activity point at this instance; activity is static, so other code can reach
		// the live dashboard through it.
		context = this;
		webservices = new Webservices();
		activity = this;
		tv = (TextView) findViewById(R.id.dashboard);
		layout = (LinearLayout) findViewById(R.id.ll);
		logout = (LinearLayout) findViewById(R.id.logout_ll);
		setting = (ImageView) findViewById(R.id.imageButton1);
		logout_txt = (TextView) findViewById(R.id.logout);
		hamburgericon = (ImageView) findViewById(R.id.hamburger);
		drawer = (LinearLayout) findViewById(R.id.mydrawer_ll);
		lvdrawer = (ListView) findViewById(R.id.newlist_drawer);
		logo = (Button) findViewById(R.id.btlogout);
		cancel = (Button) findViewById(R.id.btcancel);
		changepass = (Button) findViewById(R.id.btchangepass);
		hamberger_layout = (LinearLayout) findViewById(R.id.hamberger_layout);

		// Each of the three buttons gets its own rounded drawable with a 10-pixel corner radius.
		// logo gets a tinted fill and the other two get white.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#c0e4da")); // Changes this drawbale to
													// use a single color
													// instead of a gradient
		gd.setCornerRadius(10);
		logo.setBackgroundDrawable(gd);

		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to
													// use a single color
													// instead of a gradient
		gd1.setCornerRadius(10);
		cancel.setBackgroundDrawable(gd1);

		GradientDrawable gd2 = new GradientDrawable();
		gd2.setColor(Color.parseColor("#ffffff")); // Changes this drawbale to
													// use a single color
													// instead of a gradient
		gd2.setCornerRadius(10);
		changepass.setBackgroundDrawable(gd2);

		// A synthetic "Dashboard" entry heads the drawer; its module name matches no branch of the
		// drawer click handler, so tapping it only closes the drawer.
		LoginUtil loginUtil = new LoginUtil();
		loginUtil.setModule("Dashboard");
		loginUtils.add(loginUtil);

		// The launching intent must carry a "data" list, because addAll fails on a null
		// collection.
		temploginUtils = getIntent().getParcelableArrayListExtra("data");
		loginUtils.addAll(temploginUtils);

		LoginUtil loginUtil1 = new LoginUtil();
		loginUtil1.setModule("Logout");
		loginUtils.add(loginUtil1);

		// Always true here, since at least the Dashboard and Logout entries were added.
		if (loginUtils.size() != 0) {
			db = new Dashboardadapter(this, loginUtils);
			lvdrawer.setAdapter(db);
		}

		String fontpath = "fonts/Roboto-Regular.ttf";
		Typeface tf = Typeface.createFromAsset(getAssets(), fontpath);
		tv.setTypeface(tf);

		// "das_count" is optional. Without it dash_count stays empty and every tile badge is
		// hidden.
		if (getIntent().getParcelableArrayListExtra("das_count") != null
				&& getIntent()
						.getParcelableArrayListExtra("das_count").size() != 0) {
			dash_count = getIntent().getParcelableArrayListExtra("das_count");
		}

		// Overwrites the empty default with the "data" list, which is the same list used to build
		// the drawer.
		if (getIntent().getParcelableArrayListExtra("data").size() != 0
				&& getIntent()
						.getParcelableArrayListExtra("data") != null) {
			mArrayListData = getIntent().getParcelableArrayListExtra("data");
		}

		Display mDisplay = getWindowManager().getDefaultDisplay();
		// Each tile is a third of the screen width, so three tiles fill a row. For example, a
		// 720-pixel width gives 240-pixel square tiles.
		int width = mDisplay.getWidth();
		int height = mDisplay.getHeight();

		if (mArrayListData.size() != 0) {
			// Tiles are laid out with no padding, starting from colour and module index pos, which
			// is 0 on first use.
			adddashboardchild(0, width / 3, mArrayListData.size());
		}

		// Also built on the UI thread; it copies the leave list size into the static counters once
		// the leave thread finishes.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				c = allutilsCount = allutils.size();
			}
		};

		// The leave list is fetched with count=0 for the first child's user, branch, session and
		// role ids. Nothing happens without a connection or a child record.
		new Thread() {
			public void run() {
				try {
					if (Webservices.isInternetConnected(MainActivity.this)) {
						if (Webservices.childInfoList.size() != 0) {
							String resp = Webservices
									.callWebserviceLeave(
											null,
											Webservices.SERVER + "/schoolweb/api/leave?userid="
													+ Webservices.childInfoList
															.get(0).getUserid()
													+ "&branchid="
													+ Webservices.childInfoList
															.get(0)
															.getBranchid()
													+ "&sessionid="
													+ Webservices.childInfoList
															.get(0)
															.getCurrentsession()
													+ "&mainroleid="
													+ Webservices.childInfoList
															.get(0).getRoleid()
													+ "&count=0");
							// allutils is assigned before the message is sent, so the handler
							// reads the new list size.
							allutils = webservices.ParseLeave(resp);
							handler.sendEmptyMessage(0);
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

		// ..................DEVICE REGISTRATION
		// CHECK..........................................

		try {
			// Registers this device with the server: user id, the token kept in
			// Splashscreen.regId, the "Android" type, the OS release string and the app's
			// versionName.
			Thread th = new Thread() {

				@Override
				public void run() {
					if (Webservices.isInternetConnected(MainActivity.this)) {
						if (Webservices.childInfoList.size() != 0) {
							String userid = Webservices.childInfoList.get(0)
									.getUserid();
							String devicetoken = Splashscreen.regId;
							String devicetype = "Android";
							String deviceosversion = Build.VERSION.RELEASE;

							// get my appversion
							try {
								pInfo = getPackageManager().getPackageInfo(
										getPackageName(), 0);
							} catch (PackageManager.NameNotFoundException e) {
								e.printStackTrace();
							}
							String appversion = pInfo.versionName;

							// Fields are posted as name/value pairs to the devicetoken endpoint;
							// the server's reply lands in resp.
							NameValuePair[] pairs = {
									new NameValuePair("userid", userid),
									new NameValuePair("devicetoken",
											devicetoken),
									new NameValuePair("devicetype", devicetype),
									new NameValuePair("deviceosversion",
											deviceosversion),
									new NameValuePair("appversion", appversion) };

							resp = webservices
									.callWebservicefordeviceregistration(
											pairs,
											Webservices.SERVER + "/schoolweb/api/devicetoken");
						}

					}
				}
			};
			th.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// ....................END OF DEVICE REGISTRATION CHECK
		// ....................................................

		logo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// clearing the static values
				Splashscreen.arrayList.clear();
	    		
				// The preference objects are static and may be null if the activity was started
				// without passing through Splashscreen or Login, so they are reopened here by file
				// name.
				if (Splashscreen.pref1 == null) {
					Splashscreen.pref1 = getSharedPreferences("Pref", 0);
				}
				if (Login.pref == null) {
					Login.pref = getSharedPreferences("Preference", 0);
				}

				// Users with auto-login get both preference files fully cleared.
				if (Splashscreen.pref1.getBoolean("auto", false)) {

					// shared prefernces for userrname and password
					SharedPreferences.Editor editor = Login.pref.edit();
					editor.remove("Username");
					editor.remove("Password");
					editor.clear();
					editor.commit();

					// shared prefernces for login data
					SharedPreferences.Editor editor21 = Splashscreen.pref1.edit();
					editor21.remove("logindata");
					editor21.remove("dash_count");
					editor21.clear();
					editor21.commit();
				} else {

					// shared prefernces for userrname and password
					if (Login.pref == null) {
						Login.pref = getSharedPreferences("Preference", 0);
					}

					// Editor.commit applies clear() before any put, whatever the call order. The
					// null puts act as removals, so in this branch "auto" = false is the only
					// value left behind in Pref.
					editor = Login.pref.edit();
					editor.putString("Username", null);
					editor.putString("Password", null);
					editor.remove("Username");
					editor.remove("Password");
					editor.clear();
					editor.commit();

					// shared prefernces for login data
					editor = Splashscreen.pref1.edit();
					editor.putString("logindata", "");
					editor.putString("dash_count", "");
					editor.remove("logindata");
					editor.remove("dash_count");
					editor.putBoolean("auto", false);
					editor.clear();
					editor.commit();
				}

				// Each setFlags call replaces the previous flags rather than adding to them.
				Intent intent = new Intent(MainActivity.this, Login.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// The shared child list is emptied before Login starts, so the next login fills it
				// afresh.
				Webservices.childInfoList.clear();
				startActivity(intent);
				finish();
				logout.setVisibility(View.GONE);
			}
		});

		// Cancel toggles the logout panel using the same temp flag as the settings icon, keeping
		// both in step.
		cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (temp) {
					logout.setVisibility(View.VISIBLE);
					temp = false;
				} else {
					temp = true;
					logout.setVisibility(View.GONE);
				}
			}
		});

		// Opens the password screen and toggles the logout panel in the same way as Cancel.
		changepass.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						Change_password.class);
				startActivity(intent);
				if (temp) {
					logout.setVisibility(View.VISIBLE);
					temp = false;
				} else {
					temp = true;
					logout.setVisibility(View.GONE);
				}
			}
		});

		// Every drawer tap first closes the drawer and the logout panel and marks the drawer
		// closed, and only then routes by the tapped module's name.
		lvdrawer.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				temp1 = true;
				drawer.setVisibility(View.GONE);
				logout.setVisibility(View.GONE);
				// The module name is matched without regard to case and also names the tab that
				// Leave_Management opens. An unmatched name only closes the drawer.
				if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Leave Management")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Leave Management");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Attendance")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Attendance");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Notification")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Notification");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Time Table")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Time Table");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("News & Events")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "News & Events");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Circular")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Circular");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Conduct")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Conduct");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Calendar")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Calendar");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("Blackboard")) {
					Intent intent = new Intent(MainActivity.this,
							Leave_Management.class);
					intent.putExtra("tab", "Blackboard");
					intent.putParcelableArrayListExtra("data", mArrayListData);
					startActivity(intent);
				}

				else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("logout")) {

					// clearing the static values
					Splashscreen.arrayList.clear();
					
					// This logout path repeats the Logout button's steps exactly; a change to one
					// should be mirrored in the other.
					if (Splashscreen.pref1 == null) {
						Splashscreen.pref1 = getSharedPreferences("Pref", 0);
					}
					if (Login.pref == null) {
						Login.pref = getSharedPreferences("Preference", 0);
					}

					if (Splashscreen.pref1.getBoolean("auto", false)) {

						// shared prefernces for userrname and password
						SharedPreferences.Editor editor = Login.pref.edit();
						editor.remove("Username");
						editor.remove("Password");
						editor.clear();
						editor.commit();

						// shared prefernces for login data
						SharedPreferences.Editor editor21 = Splashscreen.pref1.edit();
						editor21.remove("logindata");
						editor21.remove("dash_count");
						editor21.clear();
						editor21.commit();
					}

					else {

						// shared prefernces for userrname and password
						if (Login.pref == null) {
							Login.pref = getSharedPreferences("Preference", 0);
						}

						editor = Login.pref.edit();
						editor.putString("Username", null);
						editor.putString("Password", null);
						editor.remove("Username");
						editor.remove("Password");
						editor.clear();
						editor.commit();

						// shared prefernces for login data
						editor = Splashscreen.pref1.edit();
						editor.putString("logindata", "");
						editor.putString("dash_count", "");
						editor.remove("logindata");
						editor.remove("dash_count");
						editor.putBoolean("auto", false);
						editor.clear();
						editor.commit();
					}

					Intent intent = new Intent(MainActivity.this, Login.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Webservices.childInfoList.clear();
					startActivity(intent);
					finish();
					logout.setVisibility(View.GONE);

				}
			}
		});

		// The hamburger toggles the drawer through temp1 and always hides the logout panel first.
		hamberger_layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				logout.setVisibility(View.GONE);
				if (temp1 == true) {
					temp1 = false;
					drawer.setVisibility(View.VISIBLE);

				} else {
					temp1 = true;
					drawer.setVisibility(View.GONE);
				}

			}
		});

		// Touching the tile area hides the logout panel and closes an open drawer. Resetting temp
		// means the next settings tap shows the panel again.
		layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				logout.setVisibility(View.GONE);
				if (temp1 == false) {
					temp = true;
					drawer.setVisibility(View.GONE);
				}
				// Returning false leaves the touch unconsumed, so tile clicks beneath still fire.
				return false;
			}
		});

		tv.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				logout.setVisibility(View.GONE);
				if (temp1 == false) {
					temp = true;
					drawer.setVisibility(View.GONE);
				}
				return false;
			}
		});

		// The settings icon closes the drawer and toggles the logout panel.
		setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				drawer.setVisibility(View.GONE);

				ScrollView sv = (ScrollView) findViewById(R.id.scroll);
				// Attaches a listener that hides the panel whenever the scroll view is touched; it
				// is attached again on every settings tap, and each time it replaces the previous
				// one.
				sv.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						logout.setVisibility(View.GONE);
						return false;
					}
				});

				if (temp) {
					logout.setVisibility(View.VISIBLE);
					temp = false;
				} else {
					logout.setVisibility(View.GONE);

					temp = true;
				}

			}
		});

	}

	/**
	 * Tile background colours, indexed by the running tile index pos.
	 */
	String[] color = { "#0b7dc3", "#ca3b41", "#e6ab0b", "#f04648", "#008a83",
			"#8d3ec3", "#009bb7", "#5631b7", "#17995a", "#f04648", "#008a83",
			"#8d3ec3", "#0b7dc3", "#ca3b41", "#e6ab0b", "#f04648", "#008a83",
			"#8d3ec3", "#009bb7", "#5631b7", "#17995a", "#f04648", "#008a83",
			"#8d3ec3" };

	/**
	 * Adds rows of up to three tiles to layout, one per module in mArrayListData from index pos
	 * onward. width2 is the square tile side and paddding is the inner padding. Each tile shows an
	 * icon for the modules it knows, a badge count from getdash_notification_count, the module
	 * name, and a click handler that opens the matching tab.
	 */
	private void adddashboardchild(int paddding, int width2, int size1) {
		// Number of full rows; the loop below runs one extra row for the remainder.
		int size = size1 / 3;
		// Example with 7 modules: size is 2, so rows 1 and 2 hold three tiles each, and row 3
		// stops at j = 7 % 3 = 1 after one tile. With 6 modules, row 3 stops at j = 0, so an empty
		// row layout is still added.
		for (int i = 1; i <= size + 1; i++) {

			LinearLayout ll2 = new LinearLayout(this); // level 3
			ll2.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 3; j++) {
				// the last row stops once all tiles have been placed
				if (size1 % 3 == j && size + 1 == i) {
					break;
				} else {

					LinearLayout innerll = new LinearLayout(this); // child
																	// layout
																	// continer
					innerll.setOrientation(LinearLayout.VERTICAL);

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// Both sides are set to width2, so the tile is square whatever the
					// wrap_content values above say.
					params.height = width2;
					params.width = width2;
					innerll.setPadding(paddding, paddding, paddding, paddding);
					innerll.setGravity(Gravity.CENTER);
					// The colour comes from pos before pos is incremented, so colour and module
					// stay paired for the same tile.
					innerll.setBackgroundColor(Color.parseColor(color[pos]));

					innerll.setLayoutParams(params);
					ImageView myImage = new ImageView(this);
					final TextView textview = new TextView(this);

					LinearLayout.LayoutParams layoutparm;
					// Icon size and the grid's top padding depend on the exact pixel resolution:
					// "{540,888}" and "{600,976}" get their own sizes, and any other screen uses
					// the default 75×65 with 220 padding. Every case uses text size 15.
					String reso = getScreenResolution(this);
					if (reso.equalsIgnoreCase("{540,888}")) {
						layoutparm = new LinearLayout.LayoutParams(70, 60);
						layout.setPadding(0, 200, 0, 0);
						textview.setTextSize(15);

					} else if (reso.equalsIgnoreCase("{600,976}")) {
						layoutparm = new LinearLayout.LayoutParams(75, 75);
						layout.setPadding(0, 180, 0, 0);
						textview.setTextSize(15);
					}

					else {
						layoutparm = new LinearLayout.LayoutParams(75, 65);
						layout.setPadding(0, 220, 0, 0);
						textview.setTextSize(15);
					}
					layoutparm.setMargins(0, 10, 0, 0);

					RelativeLayout rl_main = new RelativeLayout(this);
					// The icon container's width comes from the icon's height and its height from
					// the icon's width. With a 75×65 icon it is 95 wide and 120 tall.
					rl_main.setLayoutParams(new RelativeLayout.LayoutParams(
							layoutparm.height + 30, layoutparm.width + 45));

					RelativeLayout relativelayoutimg = new RelativeLayout(this);
					RelativeLayout.LayoutParams layoutmargin = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					layoutmargin.setMargins(0, 20, 0, 0);
					relativelayoutimg.setLayoutParams(layoutmargin);

					relativelayoutimg.setGravity(Gravity.CENTER);
					rl_main.setGravity(Gravity.CENTER);

					final TextView dash_count_text = new TextView(this);

					// The badge is pinned to the container's top-right corner, over the icon.
					RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					params4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					dash_count_text.setBackgroundResource(R.drawable.dash_rounded);
					dash_count_text.setLayoutParams(params4);

					dash_count_text.setPadding(7, 3, 7, 3);

					Typeface typeface = Typeface.createFromAsset(getAssets(),
							"fonts/Roboto-Bold.ttf");
					dash_count_text.setTypeface(typeface);

					// The tile's label is the module name at pos, and the branches below match on
					// that label to choose the icon.
					String s = mArrayListData.get(pos).getModule();
					textview.setText(s);
					dash_count_text.setTextColor(Color.WHITE);
					textview.setTextColor(Color.WHITE);
					textview.setGravity(Gravity.CENTER);

					if (textview.getText().toString()
							.equalsIgnoreCase("Leave Management")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.leave123);

						relativelayoutimg.addView(myImage);

						// An empty count from the lookup means no badge entry matched, so the
						// badge is hidden. The lookup runs twice when a count exists.
						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);

						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Attendance")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.attendance123);

						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}
						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Notification")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.notification123);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Time Table")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.time123);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("News & Events")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.news123);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Circular")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.circular123);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Conduct")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.conduct123);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Calendar")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.calendar256);
						
						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					else if (textview.getText().toString()
							.equalsIgnoreCase("Blackboard")) {
						myImage.setScaleType(ScaleType.FIT_CENTER);
						myImage.setLayoutParams(layoutparm);
						myImage.setImageResource(R.drawable.blackboard);

						relativelayoutimg.addView(myImage);

						if (!getdash_notification_count(pos)
								.equalsIgnoreCase("")) {
							dash_count_text
									.setText(getdash_notification_count(pos));
						} else {
							dash_count_text.setVisibility(View.GONE);
						}

						rl_main.addView(relativelayoutimg);
						rl_main.addView(dash_count_text);
						innerll.addView(rl_main);

					}

					// The label is added for every tile, even one whose module matched none of the
					// icon branches, so such a tile shows text only.
					innerll.addView(textview);
					// Advances to the next module and colour; the click handler below reads the
					// final textview instead of pos, so later increments do not affect it.
					pos++;

					ll2.addView(innerll);

					// textview is final and captured, so each tile routes by its own label when
					// tapped.
					innerll.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							// A tile tap closes an open drawer and the logout panel before
							// navigating; unmatched labels only do that.
							if (temp1 == false) {
								temp = true;
								drawer.setVisibility(View.GONE);
							}
							logout.setVisibility(View.GONE);

							if (textview.getText().toString()
									.equalsIgnoreCase("Leave Management")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Leave Management");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							} else if (textview.getText().toString()
									.equalsIgnoreCase("Attendance")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Attendance");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Notification")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Notification");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Time Table")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Time Table");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("News & Events")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "News & Events");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Circular")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Circular");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Conduct")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Conduct");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Calendar")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Calendar");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

							else if (textview.getText().toString()
									.equalsIgnoreCase("Blackboard")) {
								Intent intent = new Intent(MainActivity.this,
										Leave_Management.class);
								intent.putExtra("tab", "Blackboard");
								intent.putParcelableArrayListExtra("data",
										mArrayListData);
								startActivity(intent);

							}

						}
					});

				}

			}
			layout.addView(ll2);
		}
	}

	/**
	 * Default back handling followed by finish, so the dashboard is removed from the back stack.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Formats the display's pixel size as "{width,height}", for example "{540,888}", for exact
	 * string comparison in adddashboardchild.
	 */
	private static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return "{" + width + "," + height + "}";
	}

	/**
	 * Badge counts per module, taken from the "das_count" extra when present.
	 */
	ArrayList<Dash_countutills> dash_count = new ArrayList<Dash_countutills>();

	/**
	 * Looks up the badge count for the tile module at pos by comparing module names without regard
	 * to case.
	 */
	private String getdash_notification_count(int pos) {

		String s = "";
		// Linear scan that stops at the first match, so a duplicate module name uses the earlier
		// entry.
		for (int i = 0; i < dash_count.size(); i++) {
			if (dash_count.get(i).getModule()
					.equalsIgnoreCase(mArrayListData.get(pos).getModule())) {
				s = dash_count.get(i).getBadgecount();
				break;
			}
		}

		// Returns "" when no entry matches or dash_count is empty.
		return s;
	}

}

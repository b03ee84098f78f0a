/*
 * Runs a tabbed screen whose side drawer, tabs and pager pages are built in onCreate from the
 * dashboard module list stored for the logged-in user in the local database. The role of the first
 * entry in Webservices.childInfoList decides which fragment backs each tab and which actions
 * respond. Background threads fetch the school logo, the child photo, reward popups, notification
 * counts and leave types, store the results in fields, and signal Handlers created on the UI
 * thread, which then update the views. The tab host and the ViewPager forward selections to each
 * other, and setTabColor restyles the tabs and toggles the apply-leave button on each tab change.
 * Static fields expose this activity, its leave button, badge labels and shared preferences to
 * other classes, and logout clears the stored credentials before returning to Login.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.valdanix.blackboard.Blackboard;
import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.roundedimagesview.RoundedImageView;
import com.valdanix.school.AlbumsActivity;
import com.valdanix.school.Login;
import com.valdanix.school.LoginUtil;
import com.valdanix.school.PlaylistActivity;
import com.valdanix.school.Splashscreen;
import com.valdanix.schoolAdapter.Dashboardadapter;
import com.valdanix.schoolAdapter.PagerAdapter;
import com.valdanix.schooldatabase.Databasedata;
import com.valdanix.schooldatabase.RenbeFenDatabase;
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
import java.util.List;
import java.util.Vector;

/**
 * Implements OnPageChangeListener so that swiping the pager can move the tab host; only
 * onPageSelected does any work.
 */
public class Leave_Management extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	ImageView hamburger, notification, school_logo;
	/**
	 * Drawer panel, shown or hidden together with the temp flag; public and static, so other
	 * classes can reach it.
	 */
	public static LinearLayout drawer_ll;
	private LinearLayout hamberger_layout;
	/**
	 * Drawer state flag: true while drawer_ll is hidden, false while it is shown. Every toggle in
	 * this class sets both together, and because it is static the value carries over to the next
	 * instance of the activity.
	 */
	public static boolean temp = true;
	public TabHost mTabHost;
	Intent intent;
	/**
	 * Drawer entries in display order: a fixed Dashboard entry, then the user's modules, then a
	 * fixed Logout entry, so position 0 closes the screen and the last position logs out.
	 */
	ArrayList<LoginUtil> loginUtils = new ArrayList<LoginUtil>();
	/**
	 * Modules parsed from the stored dashboard data only, without the two fixed entries; tabs and
	 * fragments are built from this list, and setSelectionDrawerTab searches it.
	 */
	ArrayList<LoginUtil> temploginUtils = new ArrayList<LoginUtil>();
	Handler handler, handler2, handler3;
	/**
	 * Set to this instance in onCreate, giving other classes a handle to the running screen.
	 */
	public static Activity mLeave_mangement;
	/**
	 * Leave types fetched when the apply button is pressed; the background thread replaces the
	 * list and handler2 reads it once the fetch signals.
	 */
	private ArrayList<LeaveTypeUtils> leaveTypeUtils = new ArrayList<LeaveTypeUtils>();
	/**
	 * Shared preference handles exposed statically; editor is reused during logout to clear both
	 * preference files.
	 */
	public static SharedPreferences pref;
	public static SharedPreferences.Editor editor;
	public Bundle bundle;
	Bitmap bitmap, bitmap1;
	RoundedImageView imageView;
	ListView Drawer_Listview;
	/**
	 * Apply-leave button; its visibility is recalculated in onCreate, setSelectionDrawerTab and
	 * setTabColor.
	 */
	public static ImageButton addleave = null;
	ProgressDialog dialog;
	private Webservices webservices;
	private RenbeFenDatabase database;
	Dashboardadapter adapter;
	/**
	 * Permission names of the Leave Management module, such as Apply, passed to every tab fragment
	 * and launched screen under the key permision. Static, so it keeps the last value assigned by
	 * any instance.
	 */
	static ArrayList<String> arrayList = new ArrayList<String>();

	/**
	 * Notification records from the background fetch; handler12 counts the unreplied ones.
	 */
	ArrayList<Notification_count_data> allnotificationdata1 = new ArrayList<Notification_count_data>();
	Handler handler12, handler14, handler15;
	/**
	 * Index found by setSelectionDrawerTab; when no module matches it keeps its previous value,
	 * which is 0 for a new instance.
	 */
	int j;

	/**
	 * Badge counts for unreplied notifications and for reward popups.
	 */
	int notice_count = 0, reward_count = 0;
	public static TextView notification_count;
	private RelativeLayout notification_count_rl, round_image_ll;
	ImageLoader imageLoader;
	/**
	 * Reward popups for the current child, replaced by the reward fetch thread; handler14 shows
	 * its size as the badge.
	 */
	public static ArrayList<Reward_popuputils> popups = new ArrayList<Reward_popuputils>();
	public static ArrayList<Teacher_time_table_classsectionutills> classsectionutills = new ArrayList<Teacher_time_table_classsectionutills>();
	public static ArrayList<Time_table_teacherutills> table_teacherutills = new ArrayList<Time_table_teacherutills>();

	public static TextView reward_counts;

	PagerAdapter mPagerAdapter;
	ViewPager mViewPager;
	ImageView search;
	/**
	 * Pager pages in the same order as the tabs: each tab-building branch in onCreate adds exactly
	 * one tab and one fragment, so tab index and page index match.
	 */
	List<Fragment> fragments = new Vector<Fragment>();

	public static HorizontalScrollView horizontalScrollView;

	/**
	 * Wires views and listeners, starts the background loads, builds the drawer from stored
	 * dashboard data, then builds tabs and pager pages. The tab-change listener is attached last,
	 * so a tab selected during setup does not reach the pager; the pager is moved to the current
	 * tab directly just before that.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Starts the Mint session before the layout is inflated, so the rest of setup runs inside
		// it.
		Mint.initAndStartSession(Leave_Management.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.leave_managemant);
		mLeave_mangement = this;
		notification_count = (TextView) findViewById(R.id.notification_count);
		horizontalScrollView = (HorizontalScrollView) findViewById(R.id.horizontalscroll);
		Drawer_Listview = (ListView) findViewById(R.id.list_drawer);
		drawer_ll = (LinearLayout) findViewById(R.id.drawer_ll);
		hamburger = (ImageView) findViewById(R.id.ivhamburger);
		school_logo = (ImageView) findViewById(R.id.ivschoollogo);

		 // One Webservices instance serves every background request made by this screen.
		 webservices = new Webservices();
		 
		 // Shared database instance from getSingalton, used below to look up the stored dashboard
		 // data for the saved credentials.
		 database=RenbeFenDatabase.getSingalton(Leave_Management.this);

		

		search = (ImageView) findViewById(R.id.searchView1);
		addleave = (ImageButton) findViewById(R.id.addmore);
		notification = (ImageView) findViewById(R.id.ivnotification);
		imageView = (RoundedImageView) findViewById(R.id.ivloginimage);
		notification_count_rl = (RelativeLayout) findViewById(R.id.notification_count_rl);
		hamberger_layout = (LinearLayout) findViewById(R.id.hamberger_layout);
		reward_counts = (TextView) findViewById(R.id.reward_count);
		imageLoader = new ImageLoader(Leave_Management.this);
		round_image_ll = (RelativeLayout) findViewById(R.id.round_image_ll);

		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		// setup() must run before any tab is added when the TabHost comes from a layout rather
		// than from a TabActivity.
		mTabHost.setup();
		// Tabs have no dividers and no bottom strip; selection is shown only through the
		// background and text colours set later.
		mTabHost.getTabWidget().setDividerDrawable(null);
		mTabHost.getTabWidget().setStripEnabled(false);

		// Parents get no action from the search icon; any other role opens Leave_mngt_search.
		// Nothing happens while childInfoList is empty.
		search.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Webservices.childInfoList.size() != 0) {
					if (Webservices.childInfoList.get(0).getMainrolename()
							.equalsIgnoreCase("Parent")) {

					} else {
						Intent i = new Intent(Leave_Management.this,
								Leave_mngt_search.class);
						startActivity(i);
					}
				}

			}
		});

		// Runs on the UI thread once the reward thread has replaced popups; shows the count as a
		// badge, or hides the badge when it is zero.
		handler14 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				reward_count = popups.size();
				if (reward_count != 0) {
					reward_counts.setVisibility(View.VISIBLE);
					reward_counts.setText(String.valueOf(reward_count));
				} else {
					reward_counts.setVisibility(View.GONE);

				}

			}
		};
		// Reward popups are fetched only for the Parent role, off the UI thread, and only when the
		// device is online; exceptions are printed and skipped, leaving the badge unchanged.
		try {
			if (Webservices.childInfoList.size() != 0) {

				if (Webservices.childInfoList.get(0).getMainrolename()
						.equalsIgnoreCase("Parent")) {

					new Thread() {
						public void run() {
							try {
								if (Webservices
										.isInternetConnected(Leave_Management.this)
										&& Webservices.childInfoList.size() != 0) {

									// The request URL carries the userid and current session id of
									// the first childInfoList entry; the response JSON is parsed
									// into the static popups list before the handler is signalled.
									String json = webservices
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
									popups = webservices
											.Parsereward_popup(json);
									handler14.sendEmptyMessage(0);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Shows the downloaded school logo, or the bundled logo drawable when getBitmap returned
		// null.
		handler3 = new Handler() {
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg) {
				if (bitmap1 != null) {
					school_logo.setImageBitmap(bitmap1);
				} else {
					school_logo.setImageResource(R.drawable.rsz_logo_patiala);
				}
			}
		};
		// The logo download runs only when online and childInfoList has an entry; otherwise the
		// handler is never signalled and school_logo keeps its layout image.
		new Thread() {
			public void run() {
				if (Webservices.isInternetConnected(Leave_Management.this)
						&& Webservices.childInfoList.size() != 0) {
					bitmap1 = getBitmap(Webservices.childInfoList.get(0)
							.getBranchlogo());
					handler3.sendEmptyMessage(0);
				}
			}
		}.start();

		// Counts notification records whose isreplied value equals false ignoring case and shows
		// that number as the badge; a zero count hides and empties the badge.
		handler12 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				for (int i = 0; i < allnotificationdata1.size(); i++) {
					if (allnotificationdata1
							.get(i)
							.getIsreplied()
							.equalsIgnoreCase("false")) {
						notice_count++;
					}
				}
				if (notice_count != 0) {
					notification_count.setVisibility(View.VISIBLE);
					notification_count.setText(String.valueOf(notice_count));
				} else {
					notification_count.setVisibility(View.GONE);
					notification_count.setText("");
				}
			}
		};
		// Notification counts are fetched only for the Parent role, with the same userid and
		// session id as the reward request.
		if (Webservices.childInfoList.size() != 0) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equalsIgnoreCase("Parent")) {
				new Thread() {
					public void run() {
						if (Webservices.childInfoList.size() != 0) {
							try {
								String json = webservices
										.callWebserviceNotification_count(
												null,
												Webservices.SERVER + "/schoolweb/api/notification?userid="
														+ Webservices.childInfoList
																.get(0)
																.getUserid()
														+ "&sessionid="
														+ Webservices.childInfoList
																.get(0)
																.getCurrentsession());
								allnotificationdata1 = webservices
										.ParseNotification_count(json);
								handler12.sendEmptyMessage(0);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}.start();
			}
		}
		// Only Parents react to the notification badge area, by switching to the Notification tab.
		notification_count_rl.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (Webservices.childInfoList.size() != 0) {
					if (Webservices.childInfoList.get(0).getMainrolename()
							.equalsIgnoreCase("Parent")) {
						setSelectionDrawerTab("Notification");
					}
				}
			}
		});
		// Fixed first drawer entry; choosing it finishes this activity.
		LoginUtil dashboard = new LoginUtil();
		dashboard.setModule("Dashboard");
		loginUtils.add(dashboard);
		System.out.println("===sizeof =="
				+ Webservices.childInfoList.size());
		// Credentials count as present only when both stored strings are non-null, non-empty and
		// not the literal text null; only then is the stored dashboard JSON looked up by username
		// and password and parsed into the module list. Without them temploginUtils stays empty
		// and no module tabs are built.
		if (Login.pref != null) {
			if (!("".equalsIgnoreCase(Login.pref.getString(
					"Username", null)))
					&& !("".equalsIgnoreCase(Login.pref.getString(
							"Password", null)))
					&& !("null".equalsIgnoreCase(Login.pref.getString(
							"Username", null)))
					&& !("null".equalsIgnoreCase(Login.pref.getString(
							"Password", null)))
					&& Login.pref.getString("Username", null) != null
					&& Login.pref.getString("Password", null) != null) {
				
				
				Databasedata data=database.getdata(Login.pref.getString(
						"Username", null), Login.pref.getString(
						"Password", null));
				if (data!=null) {
					temploginUtils = webservices.ParseLogin(data.getDashboard());	
				}
				
			}
		} else {
			// Login.pref is loaded from the Preference file when no other screen has set it, then
			// the same credential check runs.
			Login.pref = getSharedPreferences("Preference", 0);

			if (!("".equalsIgnoreCase(Login.pref.getString(
					"Username", null)))
					&& !("".equalsIgnoreCase(Login.pref.getString(
							"Password", null)))
					&& !("null".equalsIgnoreCase(Login.pref.getString(
							"Username", null)))
					&& !("null".equalsIgnoreCase(Login.pref.getString(
							"Password", null)))
					&& Login.pref.getString("Username", null) != null
					&& Login.pref.getString("Password", null) != null) {
				
				Databasedata data=database.getdata(Login.pref.getString(
						"Username", null), Login.pref.getString(
								"Password", null));
				if (data!=null) {
					temploginUtils = webservices.ParseLogin(data.getDashboard());	
				}
				
			}
		}
		// This order fixes drawer positions: Dashboard at 0, modules next, Logout last.
		loginUtils.addAll(temploginUtils);
		LoginUtil Logout = new LoginUtil();
		Logout.setModule("Logout");
		loginUtils.add(Logout);

		if (loginUtils.size() != 0) {
			adapter = new Dashboardadapter(Leave_Management.this, loginUtils);
			Drawer_Listview.setAdapter(adapter);
		}
		// Takes the permission list of the first module named Leave Management ignoring case; if
		// none exists, arrayList keeps whatever it held before.
		for (int i = 0; i < loginUtils.size(); i++) {
			if (loginUtils.get(i).getModule()
					.equalsIgnoreCase("Leave Management")) {
				arrayList = loginUtils.get(i).getArrayList();
				break;
			}
		}
		// The apply button shows only when the permission list contains Apply, the launching
		// intent asked for the Leave Management tab and the role is exactly Parent, compared
		// case-sensitively here; with an empty childInfoList its layout visibility is left as is.
		if (Webservices.childInfoList.size() != 0) {
			if (arrayList.contains("Apply")) {
				if ("Leave Management".equalsIgnoreCase(getIntent().getStringExtra("tab"))
						&& Webservices.childInfoList.get(0).getMainrolename().equals("Parent"))
					addleave.setVisibility(View.VISIBLE);
				else
					addleave.setVisibility(View.GONE);
			} else {
				addleave.setVisibility(View.GONE);
			}
		}
		// Touching the photo, notification icon, logo or search icon closes an open drawer. Each
		// listener returns false, so the touch still reaches the view's click handling.
		imageView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!temp) {
					temp = true;
					drawer_ll.setVisibility(View.GONE);
				}
				return false;
			}
		});
		notification.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!temp) {
					temp = true;
					drawer_ll.setVisibility(View.GONE);
				}
				return false;
			}
		});
		school_logo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!temp) {
					temp = true;
					drawer_ll.setVisibility(View.GONE);
				}
				return false;
			}
		});
		search.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!temp) {
					temp = true;
					drawer_ll.setVisibility(View.GONE);
				}
				return false;
			}
		});
		// Drawer clicks always close the drawer first, and load both preference files if they are
		// still null, because the logout branch edits them.
		Drawer_Listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				temp = true;
				drawer_ll.setVisibility(View.GONE);
				if (Splashscreen.pref1 == null) {
					Splashscreen.pref1 = getSharedPreferences(
							"Pref", 0);
				}
				if (Login.pref == null) {
					Login.pref = getSharedPreferences(
							"Preference", 0);
				}
				// Dashboard finishes this screen, Logout signs out, and any other module name is
				// handed to setSelectionDrawerTab.
				if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("dashboard")) {
					finish();

				} else if (loginUtils.get(position).getModule()
						.equalsIgnoreCase("logout")) {

					// When auto is true in the Pref file, both files lose their stored login and
					// dashboard keys and are cleared; otherwise the same keys are cleared and auto
					// is written back as false.
					Splashscreen.arrayList.clear();
					if (Splashscreen.pref1.getBoolean("auto",
							false)) {

						SharedPreferences.Editor loginEditor = Login.pref.edit();
						loginEditor.remove("Username");
						loginEditor.remove("Password");
						loginEditor.clear();
						loginEditor.commit();
						SharedPreferences.Editor splashEditor = Splashscreen.pref1.edit();
						splashEditor.remove("logindata");
						splashEditor.remove("dash_count");
						splashEditor.clear();
						splashEditor.commit();
					} else {
						if (Login.pref == null) {
							Login.pref = getSharedPreferences(
									"Preference", 0);
						}
						editor = Login.pref.edit();

						editor.putString("Username", null);
						editor.putString("Password", null);
						editor.remove("Username");
						editor.remove("Password");
						editor.clear();
						editor.commit();
						editor = Splashscreen.pref1.edit();
						editor.putString("logindata", "");
						editor.putString("dash_count", "");
						editor.remove("logindata");
						editor.remove("dash_count");
						editor.clear();
						editor.putBoolean("auto", false);
						editor.commit();

					}

					// Before Login opens, the shared child list is emptied, and this screen and
					// MainActivity, when present, are finished.
					Intent gotologin = new Intent(Leave_Management.this,
							Login.class);
					gotologin.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					gotologin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					gotologin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					Webservices.childInfoList.clear();
					startActivity(gotologin);
					finish();
					if (MainActivity.activity != null) {
						MainActivity.activity.finish();
					}
				} else {
					setSelectionDrawerTab(loginUtils.get(position).getModule());
				}
		
			}

			

		});
		// The hamburger toggles the drawer and keeps temp in step with its visibility.
		hamberger_layout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (temp) {
					temp = false;
					drawer_ll.setVisibility(View.VISIBLE);
				} else {
					temp = true;
					drawer_ll.setVisibility(View.GONE);
				}

			}
		});

		// Shows the child photo from getBitmap, or the placeholder drawable when the download
		// failed.
		handler = new Handler() {
			@SuppressWarnings("deprecation")
			@Override
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					imageView.setImageResource(R.drawable.userplaceholder);
				}
			}
		};
		// The photo comes from the second childInfoList entry, so the download starts only when
		// the list has at least two entries and the device is online.
		new Thread() {
			public void run() {
				if (Webservices.isInternetConnected(Leave_Management.this)
						&& Webservices.childInfoList.size() > 1) {
					bitmap = getBitmap(Webservices.childInfoList.get(1)
							.getImageurl());
					handler.sendEmptyMessage(0);
				}
			}
		}.start();

		// Parents open Reward_first, other roles open AlbumsActivity; both receive the permission
		// list and the role under owner. Nothing happens while childInfoList is empty.
		round_image_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Webservices.childInfoList.size() != 0) {
					if (Webservices.childInfoList.get(0).getMainrolename()
							.equals("Parent")) {
						intent = new Intent().setClass(
								Leave_Management.this,
								Reward_first.class);
						intent.putStringArrayListExtra("permision", arrayList);
					} else {
						intent = new Intent().setClass(
								Leave_Management.this,
								AlbumsActivity.class);
					}
					if (Webservices.childInfoList.size() != 0) {
						intent.putStringArrayListExtra("permision", arrayList);
						intent.putExtra("owner",
								Webservices.childInfoList.get(0)
										.getMainrolename());

					}
					startActivity(intent);
				}
			}
		});

		// Offline presses do nothing. Online, a progress dialog stays up until the leave-type
		// fetch below signals handler2.
		addleave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Webservices.isInternetConnected(Leave_Management.this)) {
					dialog = ProgressDialog.show(Leave_Management.this, "",
							"Please wait...");

					// Created anew on each press, on the UI thread. If the drawer is open the
					// press only closes it; otherwise the child photo is reloaded, and AddLeave
					// opens with the second entry's student id and the leave-type list, but only
					// when more than one leave type came back and a second childInfoList entry
					// exists.
					handler2 = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (dialog != null) {
								dialog.dismiss();

							}
							if (!temp) {
								temp = true;
								drawer_ll.setVisibility(View.GONE);
							} else {
								if (Webservices.childInfoList.size() > 1) {
									new Thread() {
										public void run() {
											bitmap = getBitmap(Webservices.childInfoList
													.get(1).getImageurl());
											handler.sendEmptyMessage(0);
										}
									}.start();
								}
								if (leaveTypeUtils.size() > 1
										&& Webservices.childInfoList.size() > 1) {
									Intent intenthoilda = new Intent(
											Leave_Management.this, AddLeave.class);
									intenthoilda
											.putExtra("studentid",
													Webservices.childInfoList
															.get(1).getStudentid());

									intenthoilda.putParcelableArrayListExtra(
											"leavetype",
											leaveTypeUtils);
									startActivity(intenthoilda);
								}
							}

						}

					};
					// Fetches the leave types from the leavetypes endpoint and stores them in
					// leaveTypeUtils before signalling, so handler2 reads the new list.
					new Thread() {
						public void run() {

							String json = Webservices.callWebserviceLeave(null,
									Webservices.SERVER + "/schoolweb/api/leavetypes");
							leaveTypeUtils = webservices
									.parseLeaveType(json);

							handler2.sendEmptyMessage(0);
						}
					}.start();

				}

			}
		});
		// One shared Bundle, holding the role under owner and the permission list under permision,
		// is passed to every fragment created below.
		bundle = new Bundle();
		if (Webservices.childInfoList.size() != 0) {
			bundle.putString("owner", Webservices.childInfoList
					.get(0).getMainrolename());
		}
		bundle.putStringArrayList("permision", arrayList);

// Walks the module list and adds one tab and one pager fragment per recognised module, matching
// each name or its singular or plural variant ignoring case; unrecognised modules get neither. Any
// exception stops the walk, keeping the tabs and fragments added so far.
try{
	for (int k = 0; k < temploginUtils.size(); k++) {
		if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("News & Events")
				|| temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("News & Event")) {
			intent = new Intent().setClass(Leave_Management.this,
					NewsEvents.class);
			intent.putStringArrayListExtra("permision", arrayList);
			if (Webservices.childInfoList.size() != 0) {
				intent.putExtra("owner", Webservices.childInfoList
						.get(0).getMainrolename());
			}

			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"NEWS & EVENTS").setIndicator(
							"NEWS & EVENTS"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					NewsEvents.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Attendance")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Attendances")) {
			// Parents get the Attendance fragment; any other role gets a PlaylistActivity fragment
			// instead.
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Attendance.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Attendance.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						PlaylistActivity.class);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						PlaylistActivity.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {

				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}

			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"ATTENDANCE").setIndicator("ATTENDANCE"));

		} else if (temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Leave Management")
				|| temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Leave Managements")) {

			// The leave tab uses the Leave fragment for every role.
			intent = new Intent().setClass(Leave_Management.this, Leave.class);

			if (Webservices.childInfoList.size() != 0) {
				intent.putExtra("owner", Webservices.childInfoList
						.get(0).getMainrolename());
				intent.putStringArrayListExtra("permision", arrayList);
			}
			fragments.add(Fragment.instantiate(Leave_Management.this,
					Leave.class.getName(), bundle));
			AddTab(Leave_Management.this, mTabHost,
					mTabHost.newTabSpec("LEAVE").setIndicator("LEAVE"));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Circular")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Circulars")) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Circular.class);
				intent.putStringArrayListExtra("permision", arrayList);
				
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Circular.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						PlaylistActivity.class);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						PlaylistActivity.class.getName(), bundle));
			}
			
			if (Webservices.childInfoList.size() != 0) {

				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"CIRCULAR").setIndicator("CIRCULAR"));

		} else if (temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Notification")
				|| temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Notifications")) {
			// Parents get the Notification fragment, other roles Notification_main.
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Notification.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Notification.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						Notification_main.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Notification_main.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {

				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}

			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"NOTIFICATION").setIndicator("NOTIFICATION"));

		} else if (temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Blackboard")
				|| temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Blackboards")) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Blackboard.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Blackboard.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						PlaylistActivity.class);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						PlaylistActivity.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {

				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"BLACKBOARD").setIndicator("BLACKBOARD"));

		} else if (temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Calendar")
				|| temploginUtils
				.get(k)
				.getModule()
				.equalsIgnoreCase("Calendars")) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						CalendarView.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						CalendarView.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						PlaylistActivity.class);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						PlaylistActivity.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {
				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"CALENDAR").setIndicator("CALENDAR"));

		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Conduct")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Conducts")) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Conduct.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Conduct.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						PlaylistActivity.class);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						PlaylistActivity.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {
				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"CONDUCT").setIndicator("CONDUCT"));

		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Time Table")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Time Tables")) {
			// Parents get Time_Table, other roles Teacher_time_table.
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				intent = new Intent().setClass(Leave_Management.this,
						Time_Table.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Time_Table.class.getName(), bundle));
			} else {
				intent = new Intent().setClass(Leave_Management.this,
						Teacher_time_table.class);
				intent.putStringArrayListExtra("permision", arrayList);
				fragments.add(Fragment.instantiate(Leave_Management.this,
						Teacher_time_table.class.getName(), bundle));
			}
			if (Webservices.childInfoList.size() != 0) {
				intent.putStringArrayListExtra("permision", arrayList);
				intent.putExtra("owner",
						Webservices.childInfoList.get(0).getMainrolename());
			}

			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"TIME TABLE").setIndicator("TIME TABLE"));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Examination")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Examinations")) {
			// This and each following module use a PlaylistActivity fragment whatever the role.
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"EXAMINATION").setIndicator("EXAMINATION"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Houses")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("House")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"HOUSES").setIndicator("HOUSES"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Watch List")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Watch Lists")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"WATCH LIST").setIndicator("WATCH LIST"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Holiday")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Holidays")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"HOLIDAY").setIndicator("HOLIDAY"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Role")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Roles")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"ROLE").setIndicator("ROLE"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Session")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Sessions")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"SESSION").setIndicator("SESSION"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("User")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Users")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost,
					mTabHost.newTabSpec("USER").setIndicator("USER"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Subject")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Subjects")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"SUBJECT").setIndicator("SUBJECT"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Reward")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Rewards")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"REWARD").setIndicator("REWARD"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Analytics")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Analytic")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost, mTabHost.newTabSpec(
					"ANALYTICS").setIndicator("ANALYTICS"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		} else if (temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Setting")
				|| temploginUtils.get(k).getModule()
				.equalsIgnoreCase("Settings")) {
			intent = new Intent().setClass(Leave_Management.this,
					PlaylistActivity.class);
			AddTab(Leave_Management.this, mTabHost,
					mTabHost.newTabSpec("SETTING").setIndicator(
							"SETTING"));
			fragments.add(Fragment.instantiate(Leave_Management.this,
					PlaylistActivity.class.getName(), bundle));
		}

		// Runs inside the loop, so each newly added tab's title turns grey; the selected tab is
		// recoloured white later by setSelectionDrawerTab or setTabColor.
		if (mTabHost.getTabWidget().getTabCount() > 0) {
			TextView x = (TextView) mTabHost.getTabWidget()
					.getChildAt(mTabHost.getTabWidget().getTabCount() - 1)
					.findViewById(android.R.id.title);
			x.setTextColor(Color.parseColor("#AAAAAA"));
		}
	}
}catch (Exception e) {
	e.printStackTrace();
}


		// A tab name from the launching intent selects that tab; a null or single-space value
		// leaves the first tab selected. This runs before the tab-change listener is attached, so
		// it does not move the pager.
		if (getIntent().getStringExtra("tab") != null
				&& !" ".equalsIgnoreCase(getIntent()
						.getStringExtra("tab"))) {
			setSelectionDrawerTab(getIntent().getStringExtra("tab"));

		}
		// Pager pages come from fragments, built in tab order above.
		mPagerAdapter = new PagerAdapter(super.getSupportFragmentManager(),
				fragments);

		mViewPager = (ViewPager) super.findViewById(R.id.viewpager);
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setOnPageChangeListener(this);

		// Copies the tab chosen during setup into the pager, since no listener was attached yet to
		// do so.
		int pos = mTabHost.getCurrentTab();
		mViewPager.setCurrentItem(pos);
		try {

			// From now on every tab change moves the pager to the same index, centres the tab in
			// the scroller and restyles all tabs.
			mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				@Override
				public void onTabChanged(String tabId) {
					int pos = mTabHost.getCurrentTab();
					mViewPager.setCurrentItem(pos);
					// center the selected tab in the horizontal scroller
					View tab = mTabHost.getCurrentTabView();
					System.out.println("===tabname=="
							+ mTabHost.getCurrentTabTag());
					// Centre offset: with the tab's left edge at 500 px, a 400 px scroller and a
					// 100 px tab, 500 - (400 - 100) / 2 = 350.
					int scrollPos = tab.getLeft()
							- (horizontalScrollView.getWidth() - tab.getWidth())
							/ 2;
					horizontalScrollView.smoothScrollTo(scrollPos, 0);
					setTabColor(mTabHost);

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Gives each tab an empty content view from TabFactory and adds it; the visible content is the
	 * pager page at the same index.
	 */
	private static void AddTab(Leave_Management activity, TabHost tabHost,
			TabHost.TabSpec tabSpec) {
		{
			tabSpec.setContent(activity.new TabFactory(activity));
			tabHost.addTab(tabSpec);
		}

	}

	/**
	 * Finds the index of the named module in temploginUtils and selects that tab, hiding the apply
	 * button for each recognised module except Leave Management. The index is used directly as a
	 * tab index, which lines up while every module before it in temploginUtils produced a tab in
	 * onCreate. It then scrolls the tab into view and recolours it.
	 */
	private void setSelectionDrawerTab(String str) {
		try{
			for (int i = 0; i <temploginUtils.size(); i++) {
				if (temploginUtils.get(i).getModule()
						.equalsIgnoreCase(str)
						|| temploginUtils.get(i).getModule()
						.equalsIgnoreCase(str)) {
					j=i;
					break;
				}
			}	
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Leave Management changes only the tab and leaves the apply button as it is; names not
		// listed here change no tab.
		if (str.equalsIgnoreCase("Leave Management")
				|| str.equalsIgnoreCase("Leave Managements")) {
			mTabHost.setCurrentTab(j);


		} else if (str.equalsIgnoreCase("Attendance")
				|| str.equalsIgnoreCase("Attendances")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Notification")
				|| str.equalsIgnoreCase("Notifications")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Time Table")
				|| str.equalsIgnoreCase("Time Tables")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("News & Events")
				|| str.equalsIgnoreCase("News & Event")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Circular")
				|| str.equalsIgnoreCase("Circulars")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Conduct")
				|| str.equalsIgnoreCase("Conducts")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Calendar")
				|| str.equalsIgnoreCase("Calendars")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		} else if (str.equalsIgnoreCase("Blackboard")
				|| str.equalsIgnoreCase("Blackboards")) {
			mTabHost.setCurrentTab(j);
			addleave.setVisibility(View.GONE);

		}
		// Posted to the scroller so it runs after pending layout, when the tab's position and the
		// widths are measured; uses the same centring formula as onTabChanged.
		horizontalScrollView.post(new Runnable() {

			@Override
			public void run() {
				View tab = mTabHost.getTabWidget().getChildAt(
						mTabHost.getCurrentTab());
				int scrollPos = tab.getLeft()
						- (horizontalScrollView.getWidth() - tab.getWidth()) / 2;
				horizontalScrollView.scrollTo(scrollPos, 0);
			}
		});
		// The selected tab gets the slider drawable and the tab bar the dark red background; the
		// null check covers a tab bar with no tabs.
		if (mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab()) != null) {
			mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab())
					.setBackgroundResource(R.drawable.resize_new_slider);
			mTabHost.getTabWidget().setBackgroundColor(
					Color.parseColor("#751517"));
		}
		TextView tv = (TextView) mTabHost.getCurrentTabView().findViewById(
				android.R.id.title);
		tv.setTextColor(Color.parseColor("#ffffff"));

	}

	/**
	 * Resets every tab to the dark red background and grey text, then marks the current one with
	 * the slider drawable and white text. Shows the apply button only when the tab at index 1 is
	 * selected and the first childInfoList entry has the role Parent, so that list must not be
	 * empty whenever index 1 is selected.
	 */
	public static void setTabColor(TabHost tabhost) {
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundColor(Color.parseColor("#751517")); // unselected
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i)
					.findViewById(android.R.id.title); // Unselected Tabs
			tv.setTextColor(Color.parseColor("#AAAAAA"));
		}
		if (tabhost.getCurrentTab() == 1
				&& Webservices.childInfoList.get(0).getMainrolename()
						.equals("Parent"))
			addleave.setVisibility(View.VISIBLE);
		else
			addleave.setVisibility(View.GONE);

		tabhost.getTabWidget()
				.getChildAt(tabhost.getCurrentTab())
				.setBackgroundResource(R.drawable.resize_new_slider); // selected
		TextView tv = (TextView) tabhost.getCurrentTabView().findViewById(
				android.R.id.title); // for Selected Tab
		tv.setTextColor(Color.parseColor("#ffffff"));

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the current tab's tag under the key tab.
		outState.putString("tab", mTabHost.getCurrentTabTag());
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		
		// Back first closes an open drawer; only a second press leaves the screen, and the image
		// loader's cache is cleared then.
		if (!temp) {
			temp = true;
			drawer_ll.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
			imageLoader.clearCache();

		}
	}

	/**
	 * Supplies an empty zero-size view for each tab, because the pages are shown by the ViewPager
	 * and the tabs serve only as indicators.
	 */
	class TabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		public TabFactory(Context context) {
			mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			View v = new View(mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int pos) {
		// Swiping the pager selects the tab with the same index, which in turn runs the tab-change
		// listener.
		mTabHost.setCurrentTab(pos);
	}
	// loads a bitmap from the file cache, downloading it into the cache if missing
	private Bitmap getBitmap(String url) {
		// A cache hit returns the decoded file at once. On a miss the image is downloaded into
		// that same cache file, with 30 s connect and read timeouts and redirects followed, then
		// decoded. Any failure, including a null URL, gives null, and an OutOfMemoryError also
		// clears the image loader's cache.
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
			b = null;
		}
		return b;
	}
	/**
	 * Decodes in two passes: the first reads only the image size, the second decodes with a
	 * power-of-two sample size. A 400 x 300 image halves to 200 x 150, then 100 x 75 stops the
	 * loop, so scale is 2 and the bitmap is about 200 x 150. A missing file returns null silently,
	 * which is how getBitmap detects a cache miss.
	 */
	private Bitmap decodeFile(File f) {
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Halving stops once either dimension would drop below this many pixels.
			final int REQUIRED_SIZE = 85;

			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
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


}

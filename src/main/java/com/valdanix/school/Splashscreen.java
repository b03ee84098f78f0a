/*
 * Launch screen that decides whether the user goes to MainActivity, carrying the parsed login
 * entries and dashboard counts, or to Login. When online, UploadFileToServer logs in again with
 * the stored credentials, refreshes the stored login response and the dashboard counts, then
 * messages the handler, which routes after a one-second pause. When offline, the cached
 * "logindata" and "dash_count" strings in the "Pref" preferences are parsed instead and routing
 * follows the same pause. checkdatabase separately refreshes the stored calendar events and keeps
 * their clicked flags. A GCM registration id is also fetched and cached in the "Preferences" file
 * together with the app version code.
 */
package com.valdanix.school;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.valdanix.schooldatabase.Databasedata;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.schoolsapp.AllCalenderData;
import com.valdanix.schoolsapp.Allweakdays;
import com.valdanix.schoolsapp.Dash_countutills;
import com.valdanix.schoolsapp.MainActivity;
import com.valdanix.webservices.Webservices;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class Splashscreen extends Activity {

	GoogleCloudMessaging gcm;
	Context context;
	static final String TAG = "Register Activity";
	public static final String REG_ID = "regId";
	private static final String APP_VERSION = "appVersion";
	Handler handler;
	/**
	 * Static, so UploadFileToServer.onPostExecute writes through this "Pref" instance, not the
	 * "Preference" file its doInBackground reads credentials from.
	 */
	public static SharedPreferences pref1;
	public static SharedPreferences.Editor editor;
	Webservices webservices;
	/**
	 * Static list of login entries; a non-empty list sends the user to MainActivity, and an empty
	 * one sends them to Login.
	 */
	public static ArrayList<LoginUtil> arrayList = new ArrayList<LoginUtil>();
	private RenbeFenDatabase database;
	ArrayList<Dash_countutills> dash_count = new ArrayList<Dash_countutills>();
	private ArrayList<AllCalenderData> allcaldata = new ArrayList<AllCalenderData>();
	private ArrayList<AllCalenderData> tempallcaldata = new ArrayList<AllCalenderData>();
	private ArrayList<AllCalenderData> calendardata = new ArrayList<AllCalenderData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.activity_main);
		this.webservices = new Webservices();
		context = this;
		database = RenbeFenDatabase.getSingalton(this);
		pref1 = getSharedPreferences("Pref", Context.MODE_PRIVATE);
		// Runs the calendar refresh only when more than one child entry exists: entry 0 supplies
		// the request parameters and entry 1 the student id used for storage.
		if (Webservices.isInternetConnected(this)
				&& Webservices.childInfoList.size() > 1) {
			new checkdatabase().execute();
		}

		if (Webservices.isInternetConnected(this)) {
			new UploadFileToServer().execute();

		} else {
			pref1 = getSharedPreferences("Pref", Context.MODE_PRIVATE);
			// An empty cached response means there is nothing to restore, so arrayList is left
			// unchanged and the "auto" flag is not set.
			if (!pref1.getString("logindata", "").equalsIgnoreCase("")) {
				arrayList = webservices.ParseLogin(pref1.getString("logindata",
						""));
				dash_count = webservices
						.PareseforDash_count(pref1.getString("dash_count", ""));
				editor = pref1.edit();
				editor.putBoolean("auto", true);
				editor.commit();

			}
			Thread thread = new Thread() {
				@Override
				public void run() {
					try {
						// Waits one second on a worker thread so the main thread is not blocked;
						// startActivity and finish are called from this thread.
						sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					} finally {
						// Sits in finally so routing still happens when the sleep is interrupted.
						if (arrayList.size() != 0 && arrayList != null) {
							Intent intent = new Intent(Splashscreen.this,
									MainActivity.class);
							// MainActivity receives the login entries under "data" and the counts
							// under "das_count".
							intent.putParcelableArrayListExtra("data",
									arrayList);
							intent.putParcelableArrayListExtra("das_count",
									dash_count);
							startActivity(intent);
							finish();
						} else {
							Intent myintent = new Intent(Splashscreen.this,
									Login.class);
							startActivity(myintent);
							finish();
						}
					}
				}
			};
			thread.start();
		}
		// Receives the message from UploadFileToServer.onPostExecute. It is assigned after that
		// task starts, but onPostExecute runs on the main thread, and onCreate returns before that
		// can happen, so the handler is always set by then.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Thread thread = new Thread() {
					@Override
					public void run() {
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						} finally {
							if (arrayList.size() != 0 && arrayList != null) {
								Intent intent = new Intent(Splashscreen.this,
										MainActivity.class);
								intent.putParcelableArrayListExtra("data",
										arrayList);
								intent.putParcelableArrayListExtra("das_count",
										dash_count);
								startActivity(intent);
								finish();
							} else {
								Intent myintent = new Intent(Splashscreen.this,
										Login.class);
								startActivity(myintent);
								finish();
							}

						}
					}
				};
				thread.start();
			}
		};

		try {
			// regId is static, so once it is non-empty no further registration is attempted while
			// the process lives.
			if (TextUtils.isEmpty(regId)) {
				regId = registerGCM();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static String regId = "";

	/**
	 * Returns the cached id when it is valid for the current version. Otherwise it starts the
	 * background registration and returns the current regId, which may still be empty because the
	 * task sets it later.
	 */
	public String registerGCM() {
		gcm = GoogleCloudMessaging.getInstance(this);
		this.regId = getRegistrationId(context);
		System.out.println("====registerid==" + regId);
		if (TextUtils.isEmpty(regId)) {
			registerInBackground();

			Log.d("RegisterActivity",
					"registerGCM - successfully registered with GCM server - regId: "
							+ regId);
		}
		return regId;
	}

	/**
	 * Returns an empty string when no id is stored or the stored version code differs. For
	 * example, an id saved under version 3 and read under version 4 gives "", which forces
	 * registration again.
	 */
	private String getRegistrationId(Context context) {
		final SharedPreferences prefs = getSharedPreferences("Preferences", 0);
		String registrationId = prefs.getString(REG_ID, "");
		if (registrationId.isEmpty()) {
			Log.i(TAG, "Registration not found.");
			return "";
		}
		// The Integer.MIN_VALUE default makes a missing version entry count as a mismatch for any
		// ordinary version code.
		int registeredVersion = prefs.getInt(APP_VERSION, Integer.MIN_VALUE);
		int currentVersion = getAppVersion(context);
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return "";
		}
		return registrationId;
	}

	/**
	 * Looks up this app's own package, so the lookup is expected to succeed; a failure is rethrown
	 * unchecked.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			Log.d("RegisterActivity", "I never expected this! Going down, going down!" + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Registers the application with GCM servers asynchronously.
	 * <p>
	 * Stores the registration ID and the app versionCode in the application's
	 * shared preferences.
	 */
	private void registerInBackground() {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				String msg = "";
				try {
					if (gcm == null) {
						gcm = GoogleCloudMessaging.getInstance(Splashscreen.this);
					}

					String SENDER_ID = "YOUR_GCM_SENDER_ID";
					// register is a blocking network call, which is why it runs in doInBackground;
					// it overwrites the static regId.
					regId = gcm.register(SENDER_ID);
					msg = "Device registered, registration ID=" + regId;

					storeRegistrationId(context, regId);
				} catch (IOException ex) {
					msg = "Error :" + ex.getMessage();
					Log.d("RegisterActivity", "Error: " + msg);
				}
				Log.d("RegisterActivity", "AsyncTask completed: " + msg);
				return msg;
			}

			@Override
			protected void onPostExecute(String msg) {
			}
		}.execute(null, null, null);
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * {@code SharedPreferences}.
	 * 
	 * @param context
	 *            application's context.
	 * @param regId
	 *            registration ID
	 */
	private void storeRegistrationId(Context context, String regId) {
		// "Preferences" is a separate file from "Pref" and "Preference".
		final SharedPreferences prefs = getSharedPreferences("Preferences", 0);
		int appVersion = getAppVersion(context);
		Log.i(TAG, "Saving regId on app version " + appVersion);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(REG_ID, regId);
		editor.putInt(APP_VERSION, appVersion);
		editor.commit();
	}

	class UploadFileToServer extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (Webservices.isInternetConnected(Splashscreen.this)) {
					// This local pref1 hides the static field and reads the saved credentials from
					// the "Preference" file.
					SharedPreferences pref1 = Splashscreen.this.getSharedPreferences("Preference",
							Context.MODE_PRIVATE);
					// Both credentials must be present, non-empty and not the literal text "null";
					// the last two checks read with a null default.
					if (!"".equalsIgnoreCase(pref1.getString("Username", ""))
							&& !"".equalsIgnoreCase(pref1.getString("Password",
									""))
							&& !"null"
									.equalsIgnoreCase(pref1.getString(
											"Username", ""))
							&& !"null"
									.equalsIgnoreCase(pref1.getString(
											"Password", ""))
							&& pref1.getString("Username", null) != null
							&& pref1.getString("Password", null) != null) {

						NameValuePair[] data = new NameValuePair[] {
								new NameValuePair("uname", pref1.getString(
										"Username", null)),
								new NameValuePair("pwd", pref1.getString(
										"Password", null)) };

						String resp = webservices.callWebserviceLogin(data,
								Webservices.SERVER + "/schoolweb/api/login");
						// arrayList is replaced by whatever ParseLogin returns, even when the
						// response is "false".
						arrayList = webservices.ParseLogin(resp);
						// A "false" response is treated as a failed login and leaves the stored
						// row as it is. Otherwise the old row is deleted before the new response
						// is inserted.
						if (!(resp.equalsIgnoreCase("false"))) {
							Databasedata databasedata = new Databasedata(
									pref1.getString("Username", null),
									pref1.getString("Password", null), resp);
							database.deleteRow(databasedata);
							database.insertData(databasedata);
							// The dashboard request takes the user, branch and session ids from
							// child entry 0, so it is skipped when there are no child entries.
							if (Webservices.childInfoList.size() != 0) {
								String resp1 = webservices
										.callwebservicefordashcount(
												null,
												Webservices.SERVER + "/schoolweb/api/unseenbadgecounts"
														+ "?userid="
														+ Webservices.childInfoList
																.get(0)
																.getUserid()
														+ "&branchid="
														+ Webservices.childInfoList
																.get(0)
																.getBranchid()
														+ "&sessionid="
														+ Webservices.childInfoList
																.get(0)
																.getCurrentsession());

								dash_count = webservices
										.PareseforDash_count(resp1);
							}

						}

					}
				}
			} catch (Exception e) {
				// Any failure leaves dash_count and arrayList as they were; onPostExecute still
				// runs and routing continues.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Runs on the main thread: it sets "auto" to true and triggers the delayed routing in
			// the handler.
			editor = pref1.edit();
			editor.putBoolean("auto", true);
			editor.commit();
			handler.sendEmptyMessage(0);
		}

	}

	/**
	 * Downloads the events for child entry 0 and stores them under the student id of child entry
	 * 1, keeping the clicked state of events already stored.
	 */
	class checkdatabase extends AsyncTask<String, Void, Void> {
		private ArrayList<AllCalenderData> list = new ArrayList<AllCalenderData>();
		private ArrayList<Allweakdays> list1 = new ArrayList<Allweakdays>();

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if (Webservices.isInternetConnected(Splashscreen.this)
						&& Webservices.childInfoList.size() > 1) {
					try {
						String resp = webservices
								.callWebserviceCalender(
										null,
										Webservices.SERVER + "/schoolweb/api/newsevents"
												+ "?branchid="
												+ Webservices.childInfoList
														.get(0).getBranchid()
												+ "&userid="
												+ Webservices.childInfoList
														.get(0).getUserid()
												+ "&sessionid="
												+ Webservices.childInfoList
														.get(0)
														.getCurrentsession()
												+ "&onlyevents=1");
						// If the request or parsing throws, list stays empty and the stored
						// calendar is not touched.
						this.list = webservices.ParseCalender(resp);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (list.size() != 0) {
						allcaldata = list;
						tempallcaldata.clear();
						if (Webservices.childInfoList.size() > 1)
							calendardata = database
									.getCalendar(Webservices.childInfoList
											.get(1).getStudentid());
						// All stored calendar rows are removed here, after the old rows for child
						// entry 1 have been read into calendardata for the merge below.
						database.deleteRowCalendar();

						// Carry the stored clicked state over to the matching freshly loaded events
						for (int i = 0; i < calendardata.size(); i++) {
							// Only events that are not holidays are matched, by numeric
							// newseventid. For example, stored event 12 with onclicked "true" sets
							// onclicked "true" on fresh event 12. A non-numeric id throws and ends
							// the task in the outer catch before insertCalendar runs.
							if (calendardata.get(i).getIsEvent()
									.equalsIgnoreCase("true")) {
								if (calendardata.get(i).getIsHoliday()
										.equalsIgnoreCase("false")) {
									for (int j = 0; j < allcaldata.size(); j++) {

										if (allcaldata.get(j).getIsEvent()
												.equalsIgnoreCase("true")) {
											if (allcaldata.get(j)
													.getIsHoliday()
													.equalsIgnoreCase("false")) {
												if (Integer
														.parseInt(calendardata
																.get(i)
																.getNewseventid()) == Integer
														.parseInt(allcaldata
																.get(j)
																.getNewseventid())) {
													if (calendardata.get(i)
															.getOnclicked()
															.equalsIgnoreCase(
																	"true")) {
														allcaldata.get(j)
																.setOnclicked(
																		"true");
													} else {
														allcaldata.get(j)
																.setOnclicked(
																		"false");
													}

												}
											}
										}

									}
								}
							}
						}
						// Saves the merged list under the student id of child entry 1, which is
						// guaranteed to exist by the size check above.
						if (Webservices.childInfoList.size() > 1)
							database.insertCalendar(
									allcaldata,
									Webservices.childInfoList.get(1)
											.getStudentid());
					}
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

		}

	}

}

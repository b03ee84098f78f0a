/*
 * Signs the user in, either online or from a login reply cached locally, and opens the dashboard.
 * Online, a worker thread posts the credentials and caches the raw reply in the database and in
 * preferences. It then parses and filters the module list, fetches badge counts and signals the
 * handler. Offline, the reply cached for the same credentials is parsed instead. On any result
 * other than "false", the handler saves the credentials in both preference files and starts
 * MainActivity when modules remain. It may also run checkdatabase to merge fresh events with the
 * read flags stored locally.
 */
package com.valdanix.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.schooldatabase.Databasedata;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.schoolsapp.AllCalenderData;
import com.valdanix.schoolsapp.Allweakdays;
import com.valdanix.schoolsapp.Dash_countutills;
import com.valdanix.schoolsapp.MainActivity;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class Login extends Activity {

	/**
	 * These are static so other classes can reach them; the notification service reads pref to
	 * decide whether credentials are saved.
	 */
	public static EditText username, password;
	private Button login;
	private TextView forgotpass;
	private Webservices webservices;
	private Handler handler;
	/**
	 * Starts as "". The value "false" from the login call means the login was rejected; any other
	 * value is treated as the login payload.
	 */
	private String resp = "";
	/**
	 * Holds the parsed module list; it becomes MainActivity's "data" extra after the filtering in
	 * the worker thread.
	 */
	private ArrayList<LoginUtil> arrayList = new ArrayList<LoginUtil>();
	private RenbeFenDatabase database;
	private Thread thread;
	private ProgressDialog dialog;
	private Handler handler12;
	private ProgressDialog dialog1;
	public static SharedPreferences.Editor editor;
	public static SharedPreferences pref;
	String uname;
	String pwd;
	ArrayList<Dash_countutills> dash_count = new ArrayList<Dash_countutills>();
	private ArrayList<AllCalenderData> allcaldata = new ArrayList<AllCalenderData>();
	private ArrayList<AllCalenderData> tempallcaldata = new ArrayList<AllCalenderData>();
	private ArrayList<AllCalenderData> calendardata = new ArrayList<AllCalenderData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.login_screen);

		username = (EditText) findViewById(R.id.username);
		password = (EditText) findViewById(R.id.password);
		login = (Button) findViewById(R.id.login);
		forgotpass = (TextView) findViewById(R.id.forgotpass);
		webservices = new Webservices();
		database = RenbeFenDatabase.getSingalton(this);
		// Must use the file name "Preference", because the notification service reloads the same
		// file when pref is null.
		pref = getSharedPreferences("Preference", 0);
		findid();
	}

	private void findid() {

		handler = new Handler() {

			public void handleMessage(android.os.Message msg) {

				if (dialog != null) {
					dialog.dismiss();
				}

				// The offline branch never sets resp, so it arrives here with its earlier value
				// ("" on a first attempt) and takes the success branch.
				if (!resp.equalsIgnoreCase("false")) {

					editor = pref.edit();
					editor.putString("Username", uname);
					editor.putString("Password", pwd);
					editor.commit();
					// Splashscreen.pref1 must already be set. The online path fills it if needed,
					// but the offline path only writes to it.
					editor = Splashscreen.pref1.edit();
					editor.putBoolean("auto", true);
					editor.putString("Username", uname);
					editor.putString("Password", pwd);
					editor.commit();

					// An empty module list saves the credentials but opens nothing, and the login
					// screen stays visible.
					if (arrayList.size() != 0) {

						Intent intent = new Intent(Login.this,
								MainActivity.class);
						intent.putParcelableArrayListExtra("data", arrayList);
						intent.putParcelableArrayListExtra("das_count",
								dash_count);
						startActivity(intent);
						Login.username.setText("");
						Login.password.setText("");
						finish();

					}
					// Runs only when childInfoList has at least two entries, because checkdatabase
					// reads the stored calendar of the entry at index 1.
					if (Webservices.isInternetConnected(Login.this)) {

						if (Webservices.childInfoList.size() > 1) {

							new checkdatabase().execute();
						}
					}

				} else {

					Toast.makeText(Login.this, "You are unable to login", 3000)
							.show();
				}
			}

		};

		login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				uname = username.getText().toString().trim();
				pwd = password.getText().toString().trim();

				if (!uname.equalsIgnoreCase("")) {

					if (!pwd.equalsIgnoreCase("")) {

						boolean result = Webservices
								.isInternetConnected(Login.this);

						if (result) {

							dialog = ProgressDialog.show(Login.this, "",
									"Logging in...");

							thread = new Thread() {

								public void run() {

									NameValuePair[] httpParams = {
											new NameValuePair("uname", uname),
											new NameValuePair("pwd", pwd) };

									// The reply is assigned to the field resp, so the handler sees
									// the same value after the empty message arrives.
									resp = webservices.callWebserviceLogin(
											httpParams, Webservices.SERVER + "/campusweb/api/login");

									if (!resp.equalsIgnoreCase("false")) {

										Databasedata databasedata = new Databasedata(
												uname, pwd, resp);

										// The reply cached here is what the offline branch and the
										// notification service read back through getdata.
										database.deleteRow(databasedata);
										database.insertData(databasedata);
										// Loads the "Pref" file when the splash screen has not set
										// it in this process.
										if (Splashscreen.pref1 == null) {
											Splashscreen.pref1 = getSharedPreferences(
													"Pref", 0);
										}
										editor = Splashscreen.pref1.edit();
										editor.putString("logindata", resp);
										editor.commit();
										arrayList = webservices
												.ParseLogin(resp);
										// Removes modules the app does not list, matching names in
										// both singular and plural forms and ignoring case. For
										// example, with [Settings, Homework, Houses], Settings is
										// removed at index 0, Homework then moves into index 0 and
										// is kept, and Houses is removed at index 1.
										for (int i = 0; i < arrayList.size(); i++) {

											if (arrayList
													.get(i)
													.getModule()
													.equalsIgnoreCase("Settings")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Analytic")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Examination")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Houses")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Setting")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Analytics")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Examinations")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"House")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Watch Lists")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Holidays")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Reward")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Session")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Watch List")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Holiday")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Rewards")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Sessions")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Subject")
													|| arrayList
															.get(i)
															.getModule()
															.equalsIgnoreCase(
																	"Subjects")) {

												arrayList.remove(i);
												// stay on this index, the next item moved into it
												i--;
											}
										}

										// Badge counts are fetched only when childInfoList has an
										// entry. The local resp below hides the field, so the
										// login reply stays in place for the handler.
										if (Webservices.childInfoList.size() != 0) {

											String resp = webservices
													.callwebservicefordashcount(
															null,
															Webservices.SERVER + "/campusweb/api/unseenbadgecounts?"
																	+ "userid="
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
											// The raw badge reply is stored beside logindata in
											// pref1.
											editor = Splashscreen.pref1.edit();
											editor.putString("dash_count", resp);
											editor.commit();

											dash_count = webservices
													.PareseforDash_count(resp);
										}

									}

									handler.sendEmptyMessage(0);
								}
							};
							thread.start();
						} else {

							// Without a connection, only a reply cached for this exact username
							// and password allows a login. A miss shows a dialog that closes the
							// screen.
							Databasedata getdata = database
									.getdata(uname, pwd);
							if (getdata != null) {
								arrayList = webservices.ParseLogin(getdata
										.getDashboard());
								editor = Splashscreen.pref1.edit();
								editor.putString("logindata",
										getdata.getDashboard());
								editor.commit();
								// Queued to the handler just like the online path, so both paths
								// finish in the same handleMessage code.
								handler.sendEmptyMessage(0);
							} else {

								internetConnectionErrorDialog();
							}

						}

					} else {

						Toast.makeText(Login.this, "Please enter password", Toast.LENGTH_SHORT)
								.show();
					}
				} else {

					Toast.makeText(Login.this, "Please enter username", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		forgotpass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Login.this, ForgotPassword.class);
				startActivity(intent);

			}
		});
	}

	/**
	 * Fetches the events list again and copies each stored event's read flag onto the matching
	 * fresh event. It then replaces the stored calendar of the second child entry with the merged
	 * list.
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

				boolean result = Webservices.isInternetConnected(Login.this);

				if (result) {
					if (Webservices.childInfoList.size() != 0) {

						try {

							String resp = webservices
									.callWebserviceCalender(
											null,
											Webservices.SERVER + "/campusweb/api/newsevents?"
													+ "branchid="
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
							// Any failure in fetching or parsing is caught here, and list stays
							// empty, which skips the whole merge below.
							list = webservices.ParseCalender(resp);

						} catch (Exception e) {
							e.printStackTrace();
						}

						if (list.size() != 0) {

							allcaldata = list;
							tempallcaldata.clear();

							if (Webservices.childInfoList.size() > 1) {

								// When childInfoList has fewer than two entries, calendardata
								// keeps its earlier contents.
								calendardata = database
										.getCalendar(Webservices.childInfoList
												.get(1).getStudentid());
							}

							// The stored calendar is cleared before the merge, and the rows are
							// written back only by insertCalendar further down.
							database.deleteRowCalendar();

							// Only events that are not holidays on both sides are compared, and
							// ids are compared as integers. For example, a stored event "42" with
							// onclicked "true" marks the fetched event "42" as clicked; fetched
							// events with no stored match keep the parser's flag.
							for (int i = 0; i < calendardata.size(); i++) {

								if (calendardata.get(i).getIsEvent()
										.equalsIgnoreCase("true")
										&& calendardata.get(i).getIsHoliday()
												.equalsIgnoreCase("false")) {

									for (int j = 0; j < allcaldata.size(); j++) {

										if (allcaldata.get(j).getIsEvent()
												.equalsIgnoreCase("true")
												&& allcaldata.get(j)
														.getIsHoliday()
														.equalsIgnoreCase(
																"false")) {

											if (Integer.parseInt(calendardata
													.get(i).getNewseventid()) == Integer
													.parseInt(allcaldata.get(j)
															.getNewseventid())) {

												if (calendardata.get(i)
														.getOnclicked()
														.equalsIgnoreCase("true")) {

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
							// The merged list is saved under the same student id it was read from,
							// so the read flags carry over to the next refresh.
							if (Webservices.childInfoList.size() > 1) {
								database.insertCalendar(allcaldata,
										Webservices.childInfoList.get(1)
												.getStudentid());
							}
						}
					}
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

	private void internetConnectionErrorDialog() {

		// The dialog cannot be cancelled; its only button closes the login screen.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder
				.setMessage("Check your network connection")
				.setCancelable(false)
				.setTitle("Internet Connection")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {

						finish();
					}
				});

		AlertDialog alert = alertDialogBuilder.create();
		alert.show();

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();

	}

}

/*
 * Shows one student's profile and reward count, and lets a parent edit contact fields and send a
 * new profile photo. onCreate builds the views and then starts background threads. One loads the
 * profile JSON, either from a cached file when offline or from the server, into reward_data and
 * signals handler. handler then fills the views on the main thread, and it starts a photo download
 * that reports back through handler2. For parents, the pending reward popup list in
 * Leave_Management is also refreshed, and handler15 updates the badge. Saving posts the edited
 * fields on a thread and, when onActivityResult has recorded a photo path, runs
 * UploadFileToServer, which dismisses the progress dialog.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Reads and writes static state owned by other classes: Webservices.childInfoList is read at index
 * 0 (and index 1 for the upload name), and Leave_Management.popups and reward_counts are replaced
 * or updated from here.
 */
public class Reward_first extends Activity {
	EditText emergency_no, landline_no, adress,
			additional_info,blood_group,school_bus;
	TextView name, roll, tv_class, rewards_no,father_name,mother_name;
TextView house;
	Button btn_take_photo, btn_take_gallery;
	ImageView take_photo, profile_image, mail_father, mail_mother, edit_field_img,
			save_field_img, call_emergency_no, call_landline_no, call_father,
			call_mother;
	LinearLayout layout_photo, reward_layout,image_reward_layout;
	private Webservices webservice;
	ImageLoader imageLoader;
	Bitmap bitmap;
	TextView reward_popup;
	/**
	 * handler15 and handler14 run on the main thread so that badge views touched after network
	 * threads finish are only changed from the UI thread.
	 */
	private Handler handler15, handler14;
	private ProgressDialog dialog;
	/**
	 * Snapshot of the edited field text, captured on the main thread when saving and read later by
	 * the posting thread.
	 */
	String userid, usercontactno, currentaddress, emergencycontactno,
			medicalhistory, additionalinfo,School_bus;
	String emailid, fathercontactno, guardiancontactno, mothercontactno,
			permanentaddress;
	Boolean ischeck = true;
	public static final int MEDIA_TYPE_IMAGE = 1;
	/**
	 * Request codes that let onActivityResult tell a camera result apart from a gallery pick.
	 */
	private static final int CAMERA_REQUEST = 1888;
	public static final String IMAGE_DIRECTORY_NAME = "";
	/**
	 * Output location handed to the camera; it is stored in the saved state so that it survives if
	 * the activity is recreated before the camera result arrives.
	 */
	private Uri fileUri;
	/**
	 * Toggle for the photo chooser: true means the next tap on take_photo shows the chooser, and
	 * false means it hides it.
	 */
	boolean temp = true;
	private String resp = "";
	HttpPost httppost;
	final int ACTIVITY_SELECT_IMAGE = 1234;
	/**
	 * Stays null until a photo is taken or picked; save uploads a photo only when this is
	 * non-null.
	 */
	private String filePath = null;
	private Handler handler, handler2;
	/**
	 * Total multipart length, set before the upload runs so the progress callback has a
	 * denominator.
	 */
	long totalSize = 0;
	private ProgressDialog dialog1;
	/**
	 * Replaced as a whole by parse results on background threads; only element 0 is ever shown or
	 * used for calls and mail.
	 */
	ArrayList<All_Rewardsdata> reward_data = new ArrayList<All_Rewardsdata>();
	Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the camera target saved by onSaveInstanceState, so onActivityResult can
			// still read the captured file path.
			fileUri = savedInstanceState.getParcelable("file_uri");
		}
		Mint.initAndStartSession(Reward_first.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.reward_profile_ui_first);
		Typeface tf2 = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Regular.ttf");
		Typeface tf3 = Typeface.createFromAsset(getAssets(),
				"fonts/MyriadPro-Regular.otf");
		btn_take_photo = (Button) findViewById(R.id.btn_take_photo);
		btn_take_gallery = (Button) findViewById(R.id.btn_take_gallery);
		layout_photo = (LinearLayout) findViewById(R.id.layout_photo);
		reward_layout = (LinearLayout) findViewById(R.id.reward_layout);
		name = (TextView) findViewById(R.id.name);
		tv_class = (TextView) findViewById(R.id.tv_class);
		roll = (TextView) findViewById(R.id.tv_rollno);
		house = (TextView) findViewById(R.id.tv_house);
		rewards_no = (TextView) findViewById(R.id.rewards_no);
		father_name = (TextView) findViewById(R.id.father_name);
		mother_name = (TextView) findViewById(R.id.mother_name);
         blood_group= (EditText) findViewById(R.id.blood_group);
         school_bus= (EditText) findViewById(R.id.school_bus);
		emergency_no = (EditText) findViewById(R.id.edit_emergency_no);
		landline_no = (EditText) findViewById(R.id.edit_landline_no);
		adress = (EditText) findViewById(R.id.edit_adress);
		additional_info = (EditText) findViewById(R.id.edit_additonal_info);
		call_emergency_no = (ImageView) findViewById(R.id.call_emergency_no);
		call_father = (ImageView) findViewById(R.id.call_father);
		call_mother = (ImageView) findViewById(R.id.call_mother);
		call_landline_no = (ImageView) findViewById(R.id.call_landline_no);
		profile_image = (ImageView) findViewById(R.id.profile_img);
		mail_father = (ImageView) findViewById(R.id.mail_father);
		edit_field_img = (ImageView) findViewById(R.id.edit_field_img);
		save_field_img = (ImageView) findViewById(R.id.save_field_img);
		reward_popup = (TextView) findViewById(R.id.reward_popup);
		take_photo = (ImageView) findViewById(R.id.take_photo);
		name.setTypeface(tf2);
		father_name.setTypeface(tf3);
		emergency_no.setTypeface(tf3);
		mother_name.setTypeface(tf3);
		landline_no.setTypeface(tf3);
		adress.setTypeface(tf3);
		blood_group.setTypeface(tf3);
		school_bus.setTypeface(tf3);
		additional_info.setTypeface(tf3);
		webservice = new Webservices();
		imageLoader = new ImageLoader(this);
		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColor(Color.parseColor("#168e7c")); // Changes this drawbale to
													// use a single color
													// instead of a gradient
		gd1.setCornerRadius(10);
		reward_layout.setBackgroundDrawable(gd1);
		// Fields start read-only; only the edit icon switches them on.
		isEditable(false);
		// The edit icon is shown only when the first child entry's role is exactly "Parent"; with
		// an empty list it keeps its layout visibility.
		if (Webservices.childInfoList.size() != 0) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {
				edit_field_img.setVisibility(View.VISIBLE);
			} else {
				edit_field_img.setVisibility(View.GONE);
			}
		}
		btn_take_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent cameraIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				// Because EXTRA_OUTPUT is set, the camera writes the full-size image to this file,
				// and onActivityResult reads it from fileUri.
				fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE); // create a
																	// file to
																	// save the
																	// image
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set
																			// the
																			// image
																			// file
																			// name
				startActivityForResult(cameraIntent, CAMERA_REQUEST);
				layout_photo.setVisibility(View.GONE);
			}
		});
		btn_take_gallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_PICK,
						android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(i, ACTIVITY_SELECT_IMAGE);
				layout_photo.setVisibility(View.GONE);

			}
		});
		// Shows the number of pending popups on the Leave_Management badge plus a "*" marker here,
		// or hides both when the list is empty.
		handler15 = new Handler() {
			public void handleMessage(Message msg) {
				if (Leave_Management.popups.size() != 0) {
					Leave_Management.reward_counts.setVisibility(View.VISIBLE);
					Leave_Management.reward_counts.setText(String
							.valueOf(Leave_Management.popups.size()));
					reward_popup.setVisibility(View.VISIBLE);
					reward_popup.setText("*");
				} else {

					Leave_Management.reward_counts.setVisibility(View.GONE);
					reward_popup.setVisibility(View.GONE);

				}
			}
		};
		if (Webservices.childInfoList.size() != 0) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {

				// Only parents fetch pending reward popups; the parsed list replaces
				// Leave_Management.popups before handler15 is signalled.
				new Thread() {
					public void run() {
						try {
							if (Webservices.isInternetConnected(Reward_first.this)) {

								if (Webservices.childInfoList.size() != 0) {

									String resp = webservice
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
									Leave_Management.popups = webservice.Parsereward_popup(resp);
									handler15.sendEmptyMessage(0);

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}.start();

			}
		}
		mail_father.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent gmailIntent = new Intent();
				// The recipient list is the first record's email id followed by an empty string.
				String[] recipients = {
						reward_data.get(0).getEmailid() , ""
				};
				// Targets one compose activity by its explicit class name; if it is not installed,
				// the ActivityNotFoundException is caught and the tap does nothing.
				gmailIntent.setClassName("com.google.android.gm",
						"com.google.android.gm.ComposeActivityGmail");
				gmailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
				try {
					startActivity(gmailIntent);
				} catch (ActivityNotFoundException ex) {
				}
			}
		});
		// Enters edit mode: enables the fields, swaps the edit icon for the save icon, gives the
		// fields bordered backgrounds and reveals the camera icon.
		edit_field_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
						isEditable(true);
						edit_field_img.setVisibility(View.GONE);
						save_field_img.setVisibility(View.VISIBLE);
						landline_no
								.setBackgroundResource(R.drawable.border_reward);
						adress
								.setBackgroundResource(R.drawable.border_reward);
						emergency_no
								.setBackgroundResource(R.drawable.border_reward);
						blood_group
								.setBackgroundResource(R.drawable.border_reward);
						school_bus
								.setBackgroundResource(R.drawable.border_reward);
						additional_info
								.setBackgroundResource(R.drawable.border_reward);
						take_photo.setVisibility(View.VISIBLE);
						// The listener is reattached every time edit mode is entered; it flips
						// layout_photo visibility using temp.
						take_photo.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								if (temp) {
									layout_photo.setVisibility(View.VISIBLE);
									temp = false;

								} else {
									layout_photo.setVisibility(View.GONE);
									temp = true;
								}
							}
						});
				
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Each call icon passes the matching stored number to call(), which shows a toast instead
		// of dialing when the number is null or empty.
		call_emergency_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					call(reward_data.get(0).getEmergencycontactno());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		call_father.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					call(reward_data.get(0).getFathercontactno());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		call_mother.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					call(reward_data.get(0).getMothercontactno());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		call_landline_no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					call(reward_data.get(0).getUsercontactno());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// bitmap is set by the download thread before this message; null means the download or
		// decode failed, so the placeholder is shown.
		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					profile_image.setImageBitmap(bitmap);
				} else {
					profile_image.setImageResource(R.drawable.userplaceholder);
					
				}
			};
		};
		// Fills the views from the first parsed record. Each text is written only when it is
		// neither empty nor the literal "null" (case-insensitive), so layout defaults stay
		// otherwise.
		handler = new Handler() {
			public void handleMessage(Message msg) {
			
				if (reward_data.size() != 0) {
					

		if (!reward_data.get(0).getUserdisplayname().equalsIgnoreCase("") && !reward_data.get(0).getUserdisplayname().equalsIgnoreCase("null")) {
							name.setText(reward_data.get(0).getUserdisplayname());
						}
		        if (!reward_data.get(0).getClasssection().equalsIgnoreCase("") && !reward_data.get(0).getClasssection().equalsIgnoreCase("null")) {
					tv_class.setText(reward_data.get(0).getClasssection());
		        }
		        if (!reward_data.get(0).getModeoftransport().equalsIgnoreCase("") && !reward_data.get(0).getModeoftransport().equalsIgnoreCase("null")) {
		        	school_bus.setText(reward_data.get(0).getModeoftransport());
		        }
		        if (!reward_data.get(0).getHousename().equalsIgnoreCase("") && !reward_data.get(0).getHousename().equalsIgnoreCase("null")) {
		        	house.setText(reward_data.get(0).getHousename());
		        }
		        if (!reward_data.get(0).getRollnumber().equalsIgnoreCase("")  && !reward_data.get(0).getRollnumber().equalsIgnoreCase("null")) {
							roll
									.setText(reward_data.get(0).getRollnumber());
						}
				
					
					// The count is the size of the record's reward list, so a record holding 3
					// rewards shows "3".
					rewards_no.setText(String.valueOf(reward_data.get(0).getGet_Reward_Listdatas().size()));
				

		if (!reward_data.get(0).getEmergencycontactno().equalsIgnoreCase("")  && !reward_data.get(0).getEmergencycontactno().equalsIgnoreCase("null")) {
							emergency_no.setText(reward_data.get(0)
									.getEmergencycontactno());
						}
				
		       if (!reward_data.get(0).getFathername().equalsIgnoreCase("") && !reward_data.get(0).getFathername().equalsIgnoreCase("null")) {
							father_name.setText(reward_data.get(0).getFathername());
						}
		     if (!reward_data.get(0).getMothername().equalsIgnoreCase("") && !reward_data.get(0).getMothername().equalsIgnoreCase("null")) {
							mother_name.setText(reward_data.get(0).getMothername());
						}

		     if (!reward_data.get(0).getUsercontactno().equalsIgnoreCase("") && !reward_data.get(0).getUsercontactno().equalsIgnoreCase("null")) {
							landline_no.setText(reward_data.get(0)
									.getUsercontactno());
						}
		   if (!reward_data.get(0).getCurrentaddress().equalsIgnoreCase("") && !reward_data.get(0).getCurrentaddress().equalsIgnoreCase("null")) {
							adress.setText(reward_data.get(0)
									.getCurrentaddress());
						}
		     
		   if (!reward_data.get(0).getAdditionalinfo().equalsIgnoreCase("") && !reward_data.get(0).getAdditionalinfo().equalsIgnoreCase("null")) {
							additional_info.setText(reward_data.get(0)
									.getAdditionalinfo());
						}
		  if (!reward_data.get(0).getMedicalhistory().equalsIgnoreCase("") && !reward_data.get(0).getMedicalhistory().equalsIgnoreCase("null")) {
							blood_group.setText(reward_data.get(0)
									.getMedicalhistory());
						}
		
		  		// The call and mail icons appear when the value is non-empty. Unlike the text
		  		// fields, the literal "null" also makes them visible.
		  		if (!reward_data.get(0).getMothercontactno().equalsIgnoreCase("")) {
					call_mother.setVisibility(View.VISIBLE);
				}
		  		if (!reward_data.get(0).getFathercontactno().equalsIgnoreCase("")) {
					call_father.setVisibility(View.VISIBLE);
				}
		  		if (!reward_data.get(0).getEmailid().equalsIgnoreCase("")) {
					mail_father.setVisibility(View.VISIBLE);
				}
				
				// The image fetch runs off the main thread; handler2 then applies the result or
				// the placeholder.
				if (!reward_data.get(0).getImageurl().equalsIgnoreCase("")) {
					new Thread() {
						public void run() {
							bitmap = getBitmap(reward_data.get(0).getImageurl());
							handler2.sendEmptyMessage(0);
						};
					}.start();

				} else {
					profile_image.setImageResource(R.drawable.userplaceholder);
					
				
				
			}
					
				}
				
			}
		};
		// Offline path: only when a cached profile file exists under the app files directory is it
		// parsed and displayed.
		if (!Webservices.isInternetConnected(Reward_first.this)) {
			File yourFile = new File(
					AppController.getInstance().getFilesDir(),
					"RENBEFEN_DB/reward");
			if (yourFile.exists()) {
				new Thread() {
					public void run() {
						// Starts as a single space, so if reading fails the parser receives that
						// string instead of file content.
						String jsonOutput=" ";
						try {
							File yourFile = new File(
									AppController.getInstance().getFilesDir(),
									"RENBEFEN_DB/reward");
							FileInputStream stream = new FileInputStream(
									yourFile);

							try {
								FileChannel fc = stream.getChannel();
								// Maps the whole file read-only and decodes it with the platform
								// default charset into one string.
								MappedByteBuffer bb = fc.map(
										FileChannel.MapMode.READ_ONLY, 0,
										fc.size());

								jsonOutput = Charset.defaultCharset()
										.decode(bb).toString();

							} finally {
								stream.close();
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						reward_data = webservice
								.parseWebserviceReward(jsonOutput);
					
					
						
						// Passes the same JSON to generateNoteOnSD under the name "reward" before
						// signalling handler to fill the views.
						Webservices.generateNoteOnSD("reward", jsonOutput);
						handler.sendEmptyMessage(0);
					}
				}.start();
			}
		}
		try {
			// Online path: parents load the profile for the first child entry's userid. Other
			// roles use the "userid" extra from the launching intent. Nothing happens when
			// childInfoList is empty or there is no connection.
			new Thread() {
				public void run() {
					
					if (Webservices.childInfoList.size() != 0) {
						if (Webservices.isInternetConnected(Reward_first.this)) {
							String resp;
							if (Webservices.childInfoList.get(0)
									.getMainrolename().equals("Parent")) {

								resp = webservice
										.callWebserviceReward(Webservices.SERVER + "/schoolweb/api/viewprofile?userid="
												+ Webservices.childInfoList
														.get(0).getUserid());
							} else {
								resp = webservice
										.callWebserviceReward(Webservices.SERVER + "/schoolweb/api/viewprofile?userid="
												+ getIntent().getStringExtra(
														"userid"));

							}
							reward_data = webservice
									.parseWebserviceReward(resp);
							// Passes the raw response to generateNoteOnSD under the name "reward"
							// before the views are filled.
							Webservices.generateNoteOnSD("reward", resp);
							handler.sendEmptyMessage(0);

						}
					}
				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		save_field_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The dialog is dismissed right away below when no photo was chosen; otherwise it
				// is dismissed by UploadFileToServer.
				dialog = ProgressDialog.show(Reward_first.this, "",
						"Submitting...");
				layout_photo.setVisibility(View.GONE);
				take_photo.setVisibility(View.GONE);
				if (Webservices.childInfoList.size() != 0) {
					// Field text is read here on the main thread and stored in fields, because the
					// posting thread below must not touch views.
					userid = Webservices.childInfoList.get(0).getUserid();
					usercontactno = landline_no.getText().toString();
					currentaddress = adress.getText().toString();
					emergencycontactno = emergency_no.getText()
							.toString();
					medicalhistory = blood_group.getText().toString();
					additionalinfo = additional_info.getText().toString();
					School_bus=school_bus.getText().toString();
					isEditable(false);
					edit_field_img.setVisibility(View.VISIBLE);
					save_field_img.setVisibility(View.GONE);
					landline_no.setBackgroundColor(Color
							.parseColor("#ffffff"));
					adress
							.setBackgroundColor(Color.parseColor("#ffffff"));
					emergency_no.setBackgroundColor(Color
							.parseColor("#ffffff"));
					blood_group
							.setBackgroundColor(Color.parseColor("#ffffff"));
					additional_info.setBackgroundColor(Color
							.parseColor("#ffffff"));
					school_bus.setBackgroundColor(Color
							.parseColor("#ffffff"));
					try {
						new Thread() {
							public void run() {
								if (Webservices.childInfoList.size() != 0) {
									if (Webservices
											.isInternetConnected(Reward_first.this)) {
										
										// Form pairs sent to the userprofile endpoint; the
										// school_bus text is sent as modeoftransport.
										NameValuePair[] pairs = {
												new NameValuePair("userid",
														userid),
												new NameValuePair(
														"usercontactno",
														usercontactno),
												new NameValuePair(
														"currentaddress",
														currentaddress),
												new NameValuePair(
														"emergencycontactno",
														emergencycontactno),
												new NameValuePair(
														"medicalhistory",
														medicalhistory),
												new NameValuePair(
														"additionalinfo",
														additionalinfo),         new NameValuePair(
																"modeoftransport",
																School_bus),};

										// Posts the pairs to the userprofile endpoint and stores
										// the reply in resp.
										resp = webservice.callWebservicerewardpost(pairs, Webservices.SERVER + "/schoolweb/api/userprofile");
									}
								}
							}
						}.start();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The field post and the photo upload run at the same time; the dialog follows
					// only the upload, so it can close before the field post finishes.
					if (filePath != null) {
						new UploadFileToServer().execute();	
					} else {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
					
				}
			}
		});
		// Tapping the reward panel marks pending popups as seen (parents only) and opens
		// Reward_second without waiting for those requests.
		reward_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (Webservices.childInfoList.size() != 0) {
					if (Webservices.childInfoList.get(0).getMainrolename()
							.equals("Parent")) {
						try {
							new Thread() {
								public void run() {
									if (Webservices
											.isInternetConnected(Reward_first.this)) {

										try {
											// mark every pending reward popup as seen
											for (int i = 0; i < Leave_Management.popups.size(); i++) {
												if (Webservices.childInfoList
														.size() != 0) {
													NameValuePair[] pairs = {
															new NameValuePair(
																	"userid",
																	Webservices.childInfoList
																			.get(0)
																			.getUserid()),
															new NameValuePair(
																	"studentrewardid",
																	Leave_Management.popups
																			.get(i)
																			.getStudentRewardId()) };
													webservice
															.callWebserviceforrewardpopup_seen(
																	pairs,
																	Webservices.SERVER + "/schoolweb/api/rewards?");
												}
											}

										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								}
							}.start();
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				}

				// The marker is hidden at once, before any of the seen requests complete.
				reward_popup.setVisibility(View.GONE);
				Intent intent = new Intent(Reward_first.this,
						Reward_second.class);
				startActivity(intent);
			}

		});

	}

	/**
	 * Creating file uri to store image/video
	 */
	public Uri getOutputMediaFileUri(int type) {
		// Wraps the file from getOutputMediaFile, which returns null when the directory cannot be
		// created or the type is not MEDIA_TYPE_IMAGE.
		return Uri.fromFile(getOutputMediaFile(type));
	}

	/*
	 * returning image / video
	 */
	private static File getOutputMediaFile(int type) {

		// External sdcard location
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// mkdirs fails when the directory cannot be created, so no file is returned and
			// getOutputMediaFileUri gets null.
			if (!mediaStorageDir.mkdirs()) {
	

				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", 
				Locale.getDefault()).format(new Date());
		File mediaFile;
		// MEDIA_TYPE_IMAGE is the only type that produces a file; any other value returns null.
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
		} else {
			return null;
		}

		return mediaFile;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the camera target so onCreate can restore it after recreation.
		outState.putParcelable("file_uri", fileUri);
	}

	/**
	 * Shows the photo taken with the camera or picked from the gallery and
	 * remembers its path for upload
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
     
		switch (requestCode) {
		case CAMERA_REQUEST: {
			if (requestCode == CAMERA_REQUEST
					&& resultCode == RESULT_OK) {
				// filePath keeps the full-size file for upload, while the preview is decoded with
				// inSampleSize 8, for example 4000x3000 pixels shown at 500x375.
				filePath = fileUri.getPath();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				photo = BitmapFactory.decodeFile(filePath, options);
				profile_image.setImageBitmap(photo);
			}
		}
		break;
		
		case ACTIVITY_SELECT_IMAGE: {
			if (requestCode == ACTIVITY_SELECT_IMAGE
					&& resultCode == RESULT_OK) {
				// Resolves the picked content URI to a file path through the MediaStore DATA
				// column of the first cursor row.
				Uri selectedImage = data.getData(); 
				String[] filePathColumn = { MediaStore.Images.Media.DATA }; 
				Cursor cursor = getContentResolver().query(selectedImage,
						filePathColumn, null, null, null);
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				filePath = cursor.getString(columnIndex);

				cursor.close();
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inSampleSize = 8;
				photo = BitmapFactory.decodeFile(filePath, options);
				profile_image.setImageBitmap(photo);

			}
		}
		break;
		}
	}
	
	/**
	 * Enables or disables five fields together: emergency, landline, address, blood group and
	 * additional info. school_bus is not switched here.
	 */
	private void isEditable(boolean isEditable) {
		emergency_no.setEnabled(isEditable);
		landline_no.setEnabled(isEditable);
		adress.setEnabled(isEditable);
		blood_group.setEnabled(isEditable);
		additional_info.setEnabled(isEditable);
	}

	/**
	 * Uploads the chosen photo as a multipart POST to the first child's web base URL plus a fixed
	 * path, and returns a text result for onPostExecute.
	 */
	private class UploadFileToServer extends AsyncTask<Void, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

		}

		@Override
		protected String doInBackground(Void... params) {
			String responseString = null;
			try {
				HttpClient httpclient = new DefaultHttpClient();
			
				// A base URL that is empty or the literal "null" skips the upload; responseString
				// stays null and onPostExecute still runs.
				if (!Webservices.childInfoList.get(0).getWebbaseurl().equalsIgnoreCase("null") && !Webservices.childInfoList.get(0).getWebbaseurl().equalsIgnoreCase("")) {
					httppost = new HttpPost(Webservices.childInfoList.get(0).getWebbaseurl()+"ManageUser/ChangeProfilePicAPI");
					try {
						// Set Image Name while Uploading..

						AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
								new AndroidMultiPartEntity.ProgressListener() {
									public void transferred(long num) {
										// The percentage is bytes sent over totalSize: 50,000 of
										// 200,000 gives 25. onProgressUpdate ignores the value.
										publishProgress((int) ((num / (float) totalSize) * 100));
									}
								});
						File sourceFile = new File(filePath);
						FileBody mFileBody = new FileBody(sourceFile);
						// The uploaded file name is the student id of the second child entry plus
						// ".jpg", regardless of the picked file's own name.
						final String mUploadFileName = Webservices.childInfoList.get(1).getStudentid()+".jpg";
						FormBodyPart mFormBodyPart = new FormBodyPart("fileupload",
								mFileBody) {


							// Overrides the part header so the server receives mUploadFileName
							// instead of the local file name.
							@Override
							protected void generateContentDisp(ContentBody body) {
								String s = "; filename=\"" + mUploadFileName + "\"";
								addField("Content-Disposition", "form-data; name=\""
										+ "fileupload" + "\"" + s);
							}
						};
						entity.addPart("sessionid", new StringBody(
								Webservices.childInfoList.get(0).getCurrentsession()));
						entity.addPart(mFormBodyPart);

						// totalSize must be set before execute, because the transferred callback
						// divides by it while the body streams.
						totalSize = entity.getContentLength();
						httppost.setEntity(entity);

						// Making server call
						HttpResponse response = httpclient.execute(httppost);
						HttpEntity r_entity = response.getEntity();

						int statusCode = response.getStatusLine().getStatusCode();
						// Status 200 returns the response body; any other status returns a message
						// containing the code; protocol and IO exceptions return their toString.
						if (statusCode == 200) {
							// Server response
							responseString = EntityUtils.toString(r_entity);
						} else {
							responseString = "Error occurred! Http Status Code: "
									+ statusCode;
						}

					} catch (ClientProtocolException e) {
						responseString = e.toString();
					} catch (IOException e) {
						responseString = e.toString();
					}
				}else {
					if (dialog != null) {
						dialog.dismiss();
					}
					
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			return responseString;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			if (dialog != null) {
				dialog.dismiss();
			}
			// The result is passed as both arguments to statusError; a toast appears only when
			// that returns non-null.
			String error = Webservices.statusError(result, result);
			if (error != null) {
				Toast.makeText(Reward_first.this, error, 3000).show();
			}

		}
	}

	/**
	 * Dials with ACTION_CALL and a tel: URI; a null or empty number shows a toast, and a missing
	 * dialer activity is only logged.
	 */
	private void call(String phoneno) {
		try {
			Intent callIntent = new Intent(Intent.ACTION_CALL);
			if (phoneno != null && !phoneno.equalsIgnoreCase("")) {
				callIntent.setData(Uri.parse("tel:" + phoneno));
				startActivity(callIntent);
			} else {
				Toast.makeText(this, "Sorry! No phone number to call", 3000)
						.show();
			}
		} catch (ActivityNotFoundException activityException) {
			 
			Log.e("helloandroid dialing example", "Call failed",
					activityException);
		}
	}

	@Override
	public void onBackPressed() {
		// super finishes the activity first; the cache clear and popup refresh below still run
		// afterwards.
		super.onBackPressed();
		imageLoader.clearCache();
		// Unlike handler15, the empty case hides only the Leave_Management badge and leaves
		// reward_popup as it is.
		handler14 = new Handler() {
			public void handleMessage(Message msg) {
				if (Leave_Management.popups.size() != 0) {
					Leave_Management.reward_counts.setVisibility(View.VISIBLE);
					Leave_Management.reward_counts.setText(String
							.valueOf(Leave_Management.popups.size()));
					reward_popup.setVisibility(View.VISIBLE);
					reward_popup.setText("*");
				} else {
					Leave_Management.reward_counts.setVisibility(View.GONE);

				}
			}
		};
		if (Webservices.childInfoList.size() != 0) {
			if (Webservices.childInfoList.get(0).getMainrolename()
					.equals("Parent")) {

				new Thread() {
					public void run() {
						try {
							if (Webservices.isInternetConnected(Reward_first.this)) {

								if (Webservices.childInfoList.size() != 0) {

									String resp = webservice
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
									Leave_Management.popups = webservice.Parsereward_popup(resp);
									handler14.sendEmptyMessage(0);

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}.start();

			}
		}
	}
	
	/**
	 * Tries the FileCache file for this url first; on a miss or decode failure it downloads into
	 * that same file and decodes again. It returns null on any failure and clears the loader cache
	 * on OutOfMemoryError.
	 */
	private Bitmap getBitmap(final String url) {
		FileCache fileCache = new FileCache(this);
		File f = null;
		Bitmap b = null;

		if (url != null) {
			f = fileCache.getFile(url);
			b = decodeFile(f);
		}

		if (b == null) {

			try {

				// Both timeouts are 30 seconds and redirects are followed; a null url throws here
				// and is caught below, giving null.
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) imageUrl
						.openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				// The download overwrites the cache file, so the next call finds it and skips the
				// network.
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
		}
		return b;
	}

	/**
	 * Decodes in two passes: first only the bounds, then with a power-of-two subsample that keeps
	 * both sides at least 85 px.
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;

		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;

			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			fis.close();

			// halve the size while both sides stay at least 85 px
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			int scale = 1;
			// Example: for 400x300, one halving gives 200x150 with scale 2; the next check sees 75
			// below 85 and stops, so the image decodes at 200x150.
			while (width_tmp / 2 >= 85 && height_tmp / 2 >= 85) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			fis = new FileInputStream(f);
			b = BitmapFactory.decodeStream(fis, null, o2);
			fis.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			// A missing file is caught silently by the empty handler above and returns null, which
			// getBitmap treats as a cache miss.
			e.printStackTrace();
		}
		return b;
	}

}

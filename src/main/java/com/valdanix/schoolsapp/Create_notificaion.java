/*
 * Lets a user compose a notification and send it to a web service with a Volley PUT request.
 * onCreate binds the form and makes the four recipient radio buttons and the two type check boxes
 * mutually exclusive. It also wires the submit button, which checks connectivity, a logged-in
 * child record, title, message and type, in that order, before choosing a recipient group. The
 * chosen group sets three flags. Teachers, school and parents go through Apply_Leave_PUT_Methode1,
 * while the users group also sends ids from Create_notification_database through
 * Apply_Leave_PUT_Methode. On a success status the form is cleared, and the users path also calls
 * deleteCreate_notificationTable.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdanix.schooldatabase.Create_notification_database;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Create_notificaion extends Activity{
	private EditText edit_title,notification_comment;
	private CheckBox check_general,check_permission;
	private Button submitt_button;
	private Create_notification_database database;
	private ImageView back_white;
	private RadioButton radiobutton_school,radiobutton_users,radiobutton_parents,radiobutton_teachers,mark_radiobutton;
	private ToggleButton toglebutton;
	/**
	 * check mirrors mark_radiobutton and check1 mirrors toglebutton, so their click handlers can
	 * alternate each control on every tap.
	 */
	boolean check = false,check1 = false;
	/**
	 * Request values rebuilt on each submit: the flag fields hold "0" or "1", and notificationtype
	 * holds "G", "P" or null.
	 */
	String title,message,notificationtype,isentireschool, isallparents ,isallowreply,isimportant,isallteachers;
	/**
	 * User ids for the users recipient group; replaced by database.getAllUserID() on submit and
	 * deduplicated in place by Apply_Leave_PUT_Methode.
	 */
	public ArrayList<String> arrayList=new ArrayList<String>();
	String loginuserid;
	/**
	 * Last success and errormsg strings copied from a server response's status object.
	 */
	String ErrorMSG, SucessMSG;
	TextView permission_text,general_text;
	
	/**
	 * Binds every view, starts with no recipient chosen and installs all listeners; nothing is
	 * sent until the submit button is tapped.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_notification);
		database=Create_notification_database.getSingalton(this);
		edit_title=(EditText)findViewById(R.id.edit_title);
		notification_comment=(EditText)findViewById(R.id.notification_comment);
		check_general=(CheckBox)findViewById(R.id.check_general);
		check_permission=(CheckBox)findViewById(R.id.check_permission);
		submitt_button=(Button)findViewById(R.id.submitt_button);
		back_white=(ImageView)findViewById(R.id.back_button);
		radiobutton_school=(RadioButton)findViewById(R.id.radiobutton_school);
		radiobutton_parents=(RadioButton)findViewById(R.id.radiobutton_parents);
		radiobutton_teachers=(RadioButton)findViewById(R.id.radiobutton_teachers);
		radiobutton_users=(RadioButton)findViewById(R.id.radiobutton_users);
		mark_radiobutton=(RadioButton)findViewById(R.id.mark_radiobutton);
		toglebutton=(ToggleButton)findViewById(R.id.toglebutton);
		permission_text=(TextView)findViewById(R.id.permision_text);
		general_text=(TextView)findViewById(R.id.general_text);
		radiobutton_users.setChecked(false);
		radiobutton_teachers.setChecked(false);
		radiobutton_school.setChecked(false);
		radiobutton_parents.setChecked(false);
		
		// Rounded background for the submit button: one fill color with corners of radius 10 px.
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#cf9f0d")); // Changes this drawbale to use a single color instead of a gradient
		gd.setCornerRadius(10);
		submitt_button.setBackgroundDrawable(gd);
		
		// Leaves the screen without sending anything.
		back_white.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) {
				Create_notificaion.this.finish();
				
			}
		});
		
		
		
		//************************************************* OnCheckedChangeListener for recipient radio buttons ****************************************************************
		OnCheckedChangeListener listener1 = new CompoundButton.OnCheckedChangeListener() {
			// Keeps at most one recipient checked: checking any of the four clears the other
			// three. The setChecked(false) calls made here fire this listener again, and the
			// isChecked guard lets those calls fall through without action.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					switch(buttonView.getId()){
					
					case R.id.radiobutton_users:
						radiobutton_users.setChecked(true);
						radiobutton_teachers.setChecked(false);
						radiobutton_school.setChecked(false);
						radiobutton_parents.setChecked(false);	
						
					break;
					
					case R.id.radiobutton_teachers:	
						radiobutton_users.setChecked(false);
						radiobutton_teachers.setChecked(true);
						radiobutton_school.setChecked(false);
						radiobutton_parents.setChecked(false);					
						break;
					
					case R.id.radiobutton_school:
						radiobutton_users.setChecked(false);
						radiobutton_teachers.setChecked(false);
						radiobutton_school.setChecked(true);
						radiobutton_parents.setChecked(false);					
					break;
					
					case R.id.radiobutton_parents:	
						
						radiobutton_users.setChecked(false);
						radiobutton_teachers.setChecked(false);
						radiobutton_school.setChecked(false);
						radiobutton_parents.setChecked(true);	
					break;
					}
				}
			}
		};
		
		
		// One listener serves all four buttons because it dispatches on the view id.
		radiobutton_users.setOnCheckedChangeListener(listener1);
		radiobutton_teachers.setOnCheckedChangeListener(listener1);
		radiobutton_school.setOnCheckedChangeListener(listener1);
		radiobutton_parents.setOnCheckedChangeListener(listener1);
		
		
		
		//************************************************* OnCheckedChangeListener for notification type check boxes ****************************************************************
		OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
			// Makes General and Permission act as a pair where checking one unchecks the other;
			// unchecking leaves both clear, so the type can still be empty.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					switch(buttonView.getId()){
					
					case R.id.check_general:
						check_general.setChecked(true);
						check_permission.setChecked(false);		
						
					break;
					
					case R.id.check_permission:	
						check_permission.setChecked(true);
						check_general.setChecked(false);		
						break;
					
					}
				}
			}
		};
		
		
		check_general.setOnCheckedChangeListener(listener);
		check_permission.setOnCheckedChangeListener(listener);
		
		//************************************************* listeners ****************************************************************
		
		
		toglebutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Sets the toggle from check1 and then flips check1; a checked toggle later sends
				// isallowreply "1".
				if(check1==false){
					toglebutton.setChecked(true);
					check1=true;
				}
				else{
					toglebutton.setChecked(false);
					check1=false;
				}
				
			}
		});
		
		
		mark_radiobutton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Tapping a checked RadioButton does not clear it, so check records the last state
				// and each tap alternates it; a checked button sends isimportant "1".
				if(check==false){
					mark_radiobutton.setChecked(true);
					check=true;
				}
				else{
					mark_radiobutton.setChecked(false);
					check=false;
				}
				
			}
		});
		
		
		radiobutton_users.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A click listener runs after the tap has checked the button, so every tap that
				// leaves users checked opens Notification_Role_alias.
				if(radiobutton_users.isChecked()){
					Intent intent =new Intent(Create_notificaion.this,Notification_Role_alias.class);
					startActivity(intent);	
					}
				
			}
		});
		
		
		//************************************************* listeners ****************************************************************
		
		submitt_button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {		
				
				// Read fresh on every tap; an empty field fails validation below.
				title = edit_title.getText().toString();
				message = notification_comment.getText().toString();				
				
				if(mark_radiobutton.isChecked()){
					isimportant="1";
				}else{
					isimportant="0";
				}
				
				if(toglebutton.isChecked()){
					isallowreply="1";
				}else{
					isallowreply="0";
				}
				
				
				// Reset so an earlier submit cannot leave a stale type; if neither box is checked
				// it stays null and the type check rejects the submit.
				notificationtype=null;
				if(check_general.isChecked()){
					notificationtype="G";
				}
				if(check_permission.isChecked()){
					notificationtype="P";
				}
				
				// Any exception from the connectivity check or the steps below is printed, and the
				// tap ends without a message to the user.
				try {
					if(Webservices.isInternetConnected(Create_notificaion.this))
						
							{	
						
						        // The sender id is the user id of the first childInfoList entry;
						        // when the list is empty the tap does nothing further.
						        if(Webservices.childInfoList.size()!=0) {
						        	loginuserid=Webservices.childInfoList.get(0).getUserid();			        	
						     
									           
										        	// Validation runs title, then message, then type,
										        	// and only the first failure is shown;
										        	// equalsIgnoreCase("") matches only the empty
										        	// string.
										        	if((title==null)||(title.equalsIgnoreCase(""))){
										        		Toast.makeText(Create_notificaion.this, "Title field is required.", 3000).show();
										        	}
										        	else{
										        		if((message==null)||(message.equalsIgnoreCase(""))){
											        		Toast.makeText(Create_notificaion.this, "Message field is required.", 3000).show();
											        	}
											        	else{
											        		if((notificationtype==null)||(notificationtype.equalsIgnoreCase(""))){
												        		Toast.makeText(Create_notificaion.this, "Notification type field is required.", 3000).show();
												        	}
												        	else{
												        		
												        		// Recipients are tested in the order teachers,
												        		// school, parents, users; the listener allows at
												        		// most one, so at most one branch runs. Teachers
												        		// gives isentireschool "0", isallparents "0",
												        		// isallteachers "1".
												        		if(radiobutton_teachers.isChecked()){
												        			isentireschool="0";
														    		isallparents="0";
														    		isallteachers="1";
							        							    		
														    		
														    		try {
																		Apply_Leave_PUT_Methode1(loginuserid,title,message,notificationtype,isentireschool,isallparents,isallteachers,isallowreply,isimportant);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
							        							    		
													    		}
												        		else
												        		
												        		if(radiobutton_school.isChecked()){
														    		// Whole school: only isentireschool is "1".
														    		isentireschool="1";
														    		isallparents="0";
														    		isallteachers="0";							    		
														    		
														    		try {
																		Apply_Leave_PUT_Methode1(loginuserid,title,message,notificationtype,isentireschool,isallparents,isallteachers,isallowreply,isimportant);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
													    		} 
												        		else 
												        			
												        		if(radiobutton_parents.isChecked()){
														    		// All parents: only isallparents is "1".
														    		isentireschool="0";
														    		isallparents="1";
														    		isallteachers="0";							    		
														    		
														    		try {
																		Apply_Leave_PUT_Methode1(loginuserid,title,message,notificationtype,isentireschool,isallparents,isallteachers,isallowreply,isimportant);
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
													    		}
												        		else
												        		
												        		if(radiobutton_users.isChecked()){    		
												        			
												        			// Individual users: all three group flags are "0",
												        			// and the recipients come only from the ids read
												        			// here.
												        			arrayList=database.getAllUserID();					        		
													        		
							        					    		isentireschool="0";
													    		isallparents="0";
													    		isallteachers="0";
													    		
							        					    		
							        					    		// With no stored ids nothing is sent and the user is
							        					    		// asked to pick at least one.
							        					    		if(arrayList.size()!=0){								        							    		
													    			try {
															    		Apply_Leave_PUT_Methode(loginuserid,title,message,notificationtype,isentireschool,isallparents,isallteachers,arrayList,isallowreply,isimportant);															    		
															    		
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
							        					    		}
							        					    		else {
							                 		        			Toast.makeText(Create_notificaion.this, "Please select atleast one user to send the notification.", 3000).show();
							                 		        		} 
												        			
												        			
												        		}
												        		else{
												        			// Reached when no recipient option is checked.
												        			Toast.makeText(Create_notificaion.this, "Please select user to send notification.", 3000).show();	
												        		}
										       
										        	}
											        	}
										        	
										        	
										        }
								        	
				         
			    	}	
				    	
			    	}
				    else{
		        		Toast.makeText(Create_notificaion.this, "Please check internet connection.", 3000).show();	
		        	}
				}
		    	catch (Exception e) {
	        		e.printStackTrace();
	        	}
				
			}
			
		});
		
		
	}
	
	
	
	
	
	
	/**
	 * Builds the JSON body for the users group, shows a progress dialog and queues a PUT; the
	 * response is handled later by the listeners below. The caller's list is modified in place:
	 * duplicates are removed through a HashSet, which also drops the order, so ids "7", "3", "7"
	 * become two entries in no fixed order.
	 */
	private void Apply_Leave_PUT_Methode(final String loginuserid,final String title,final String message,final String notificationtype,final String isentireschool,final String isallparents,final String isallteachers,final ArrayList<String> selectedusers,final String isallowreply,final String isimportant) {
		
		// Drop duplicate user ids
		HashSet<String> hs = new HashSet<String>();
        hs.addAll(selectedusers);
        selectedusers.clear();
        selectedusers.addAll(hs);
		
		
		String tag_json_obj = "json_obj_req";

		// selectedusers goes out as a JSON array of strings.
		JSONArray arr = new JSONArray();		
		for (int j = 0; j < selectedusers.size(); j++) {            
			arr.put(selectedusers.get(j));
        }
        		
		// Keys match the group-recipient request plus selectedusers. With org.json a null value,
		// such as a null loginuserid, removes that key instead of throwing.
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("loginuserid", loginuserid);
			jsonObject.put("title", title);
			jsonObject.put("message", message);
			jsonObject.put("notificationtype", notificationtype);
			jsonObject.put("isentireschool", isentireschool);
			jsonObject.put("isallparents", isallparents);
			jsonObject.put("isallteachers", isallteachers);
			jsonObject.put("selectedusers",  arr);
			jsonObject.put("isallowreply", isallowreply);
			jsonObject.put("isimportant", isimportant);
			
		} catch (JSONException e) {
		}
		
		// A new dialog per request; the success and error listeners both hide it.
		final ProgressDialog pDialog = new ProgressDialog(this);
		pDialog.setMessage("submitting...");
		pDialog.show();

		JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(Method.PUT,
				Webservices.SERVER + "/schoolweb/api/notification?", jsonObject,
				new Response.Listener<JSONObject>() {
					private String successMSG;
					private String errorMSG;					

					@Override
					public void onResponse(JSONObject response) {
						Log.d("Response", response.toString());
						try {
							// The reply must hold a status object with success and errormsg
							// strings. A missing key throws JSONException, which is printed, and
							// the dialog is still hidden after the catch.
							JSONObject jsonObject2 = new JSONObject(response.toString()).getJSONObject("status");
							successMSG = jsonObject2.getString("success");
							errorMSG = jsonObject2.getString("errormsg");
							ErrorMSG = errorMSG;
							SucessMSG = successMSG;
							        
							// Only the exact string "true" counts as success; any other value
							// shows errormsg as a toast.
							if ("true".equals(successMSG)) {   
								Toast.makeText(Create_notificaion.this, "Notification sent sucessfully.", 3000).show();
								// Runs only on this users path, on the same database that supplied
								// the ids, before every input is reset to its starting state.
								database.deleteCreate_notificationTable();
								
								 edit_title.setText("");
								 notification_comment.setText("");
								 radiobutton_users.setChecked(false);
	 							 radiobutton_teachers.setChecked(false);
								 radiobutton_school.setChecked(false);
							     radiobutton_parents.setChecked(false);	
							     check_general.setChecked(false);
							     check_permission.setChecked(false);
							     mark_radiobutton.setChecked(false);
							     toglebutton.setChecked(false);
							} else {
								Toast.makeText(Create_notificaion.this, errorMSG, 3000).show();
							}
							
							
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						
						// Placed after the try/catch so that a malformed reply also closes the
						// dialog.
						pDialog.hide();
						
					}
					
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network and HTTP failures are only logged; the user sees the dialog
						// close with no toast.
						VolleyLog.d("Error", "Error: " + error.getMessage());
						pDialog.hide();
						
					}
				})

		{

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Declares the body as UTF-8 JSON to match getBody.
				HashMap<String, String> headers = new HashMap<String, String>();    
       	    	headers.put("Content-Type", "application/json; charset=utf-8");
				return headers;
			}

			// Sends the JSON object built above as UTF-8 bytes; body stays null only if the
			// encoding call throws.
			@Override
			public byte[] getBody() {
				byte[] body = null;
				try {
					Log.i("json", jsonObject.toString());
					body = jsonObject.toString().getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return body;
			}

		};

		// Returns at once after queuing under the tag json_obj_req; Volley runs the listeners on
		// the main thread when the response arrives.
		AppController.getInstance().addToRequestQueue(jsonObjPutReq, tag_json_obj);

	}
	
	
	
	/**
	 * Same PUT request for the teachers, school and parents groups. The body has no selectedusers
	 * key, and a success response resets the form without touching the database.
	 */
	private void Apply_Leave_PUT_Methode1(final String loginuserid,final String title,final String message,final String notificationtype,final String isentireschool,final String isallparents,final String isallteachers,final String isallowreply,final String isimportant) {
		
		String tag_json_obj = "json_obj_req";
	
		final JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("loginuserid", loginuserid);
			jsonObject.put("title", title);
			jsonObject.put("message", message);
			jsonObject.put("notificationtype", notificationtype);
			jsonObject.put("isentireschool", isentireschool);
			jsonObject.put("isallparents", isallparents);
			jsonObject.put("isallteachers", isallteachers);
			jsonObject.put("isallowreply", isallowreply);
			jsonObject.put("isimportant", isimportant);
			
		} catch (JSONException e) {
		}
		
		final ProgressDialog pDialog = new ProgressDialog(this);
		pDialog.setMessage("submitting...");
		pDialog.show();

		JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(Method.PUT,
				Webservices.SERVER + "/schoolweb/api/notification?", jsonObject,
				new Response.Listener<JSONObject>() {
					private String successMSG;
					private String errorMSG;					

					@Override
					public void onResponse(JSONObject response) {
						Log.d("Response", response.toString());
						try {
							JSONObject jsonObject2 = new JSONObject(response.toString()).getJSONObject("status");
							successMSG = jsonObject2.getString("success");
							errorMSG = jsonObject2.getString("errormsg");
							ErrorMSG = errorMSG;
							SucessMSG = successMSG;
							        
							if ("true".equals(successMSG)) {   
								Toast.makeText(Create_notificaion.this, "Notification sent sucessfully.", 3000).show();
								
								
								 edit_title.setText("");
								 notification_comment.setText("");
								 radiobutton_users.setChecked(false);
	 							 radiobutton_teachers.setChecked(false);
								 radiobutton_school.setChecked(false);
							     radiobutton_parents.setChecked(false);	
							     check_general.setChecked(false);
							     check_permission.setChecked(false);
							     mark_radiobutton.setChecked(false);
							     toglebutton.setChecked(false);
							} else {
								Toast.makeText(Create_notificaion.this, errorMSG, 3000).show();
							}
							
							
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						
						pDialog.hide();
						
					}
					
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						VolleyLog.d("Error", "Error: " + error.getMessage());
						pDialog.hide();
						
					}
				})

		{

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();    
       	    	headers.put("Content-Type", "application/json; charset=utf-8");
				return headers;
			}

			@Override
			public byte[] getBody() {
				byte[] body = null;
				try {
					Log.i("json", jsonObject.toString());
					body = jsonObject.toString().getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return body;
			}

		};

		AppController.getInstance().addToRequestQueue(jsonObjPutReq, tag_json_obj);

	}
	
}

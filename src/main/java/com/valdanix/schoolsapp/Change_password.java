/*
 * Lets the signed-in user change their password. The reset button clears the three password
 * fields. The submit button checks that the new password has at least six characters and matches
 * the confirmation. It then posts the user id, old password and new password to the
 * change-password endpoint on a worker thread. The worker stores the reply in resp and signals the
 * handler, which runs on the main thread, closes the progress dialog and reports the outcome.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import org.apache.commons.httpclient.NameValuePair;

public class Change_password extends Activity {

	private EditText old_pass, new_pass, confirm_pass;
	private Button reset,submitt;
	/**
	 * resp starts empty, is written by the worker thread and is read by the handler once the
	 * worker signals it.
	 */
	String newpass,confimpass,userid,oldpass;private String resp = "";
	private ProgressDialog dialog;
	Handler handler;
	/**
	 * new1 holds the length of the new password for the six-character minimum check.
	 */
	int new1=0, new2=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 Mint.initAndStartSession(this,
					"YOUR_MINT_API_KEY");
		setContentView(R.layout.change_password);
		 old_pass = (EditText) findViewById(R.id.old_pass);
		 new_pass = (EditText) findViewById(R.id.new_pass);
		 confirm_pass = (EditText) findViewById(R.id.confirm_pass);
		 reset = (Button) findViewById(R.id.reset);
		 submitt = (Button) findViewById(R.id.submit);
		
		 // Each button gets a flat colour with corners rounded by 10 pixels.
		 GradientDrawable gd1 = new GradientDrawable();
		    gd1.setColor(Color.parseColor("#f89c2c")); // Changes this drawbale to use a single color instead of a gradient
		    gd1.setCornerRadius(10);
		    reset.setBackgroundDrawable(gd1); 
		    GradientDrawable gd = new GradientDrawable();
		    gd.setColor(Color.parseColor("#23709e")); // Changes this drawbale to use a single color instead of a gradient
		    gd.setCornerRadius(10);
		    submitt.setBackgroundDrawable(gd);
		 final Webservices webservices=new Webservices();
		 Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		 old_pass.setTypeface(tf);
		 new_pass.setTypeface(tf);
		 confirm_pass.setTypeface(tf);
			
			reset.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Reset only clears the fields and re-enables the old-password field; it sends
					// nothing to the server.
					old_pass.setText("");
					new_pass.setText("");
					confirm_pass.setText("");
					old_pass.setEnabled(true);
				}
			});
		 	submitt.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The user id comes from the first child entry, or null when no child data is
					// loaded.
					userid=Webservices.childInfoList.size()!=0?Webservices.childInfoList.get(0).getUserid():null;
					oldpass=old_pass.getText().toString();
					newpass=new_pass.getText().toString();
					confimpass=confirm_pass.getText().toString();
					new1=newpass.length();
					// For example, "abc12" has length 5 and gets the length toast, while "abc123"
					// goes on to the match check.
					if(new1>=6){
					if(newpass.equals(confimpass)){
						try {
							// The request is sent only when a connection exists and child data is
							// loaded; otherwise the click ends with no message shown.
							if(webservices.isInternetConnected(Change_password.this) && Webservices.childInfoList.size()!=0){												
								dialog = ProgressDialog.show(Change_password.this, "", "Submitting...");
								// The network call runs off the main thread, and handler brings
								// the result back to the UI.
								new Thread() {
									public void run() {
										NameValuePair[] param=new NameValuePair[]{
												new NameValuePair("userid", userid),
												new NameValuePair("oldpwd", oldpass),
												new NameValuePair("newpwd", newpass)
												};
										resp=webservices.callWebserviceforchange_password(param ,Webservices.SERVER + "/schoolweb/api/changepassword?");
										handler.sendEmptyMessage(0);
									};
								}.start();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}else{
						Toast.makeText(Change_password.this, "Password doesn't match.", 3000).show();

						}
					}else{
						Toast.makeText(Change_password.this, "Please enter atleast 6 characters.", 3000).show();

					}
				}
			});
			
		 	// A reply of "false", in any letter case, means the old password was rejected. Any
		 	// other reply, including an empty one, counts as success and closes the activity.
		 	handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					if (dialog != null) {
						dialog.dismiss();
					}
					if(!resp.equalsIgnoreCase("false")){
					Toast.makeText(Change_password.this, "Password changed sucessfully.", 3000).show();
					finish();
					}else{
						Toast.makeText(Change_password.this, "Old password is not correct.", 3000).show();

					}
				};
			};
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}

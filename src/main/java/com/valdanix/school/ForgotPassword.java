/*
 * Sends a password-reset request for the entered username and reports the server's answer. The
 * click listener checks the input and the connection, shows a progress dialog, and starts a worker
 * thread. The thread calls the web service and turns the JSON reply into one string in the shared
 * field resp, then signals the handler. The handler runs on the main thread, dismisses the dialog
 * and reads resp. The value "true" shows a success toast and closes the screen; any other value is
 * shown as the toast text.
 */
package com.valdanix.school;

import android.app.Activity;
import android.app.ProgressDialog;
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
import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPassword extends Activity {

	EditText email;
	Button submitt;
	Webservices webservices;
	String mail;
	ProgressDialog dialog;
	Handler handler;
	/**
	 * Written by the worker thread and read by the handler; the empty message sent after the write
	 * is the handler's only cue that a value is ready.
	 */
	String resp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this,"YOUR_MINT_API_KEY");
		setContentView(R.layout.forgot_password);

		email = (EditText) findViewById(R.id.username);
		submitt = (Button) findViewById(R.id.login);
		webservices = new Webservices();

		// Created inside onCreate on the main thread, so handleMessage runs there too, where
		// dismissing the dialog and showing toasts is allowed.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				if (dialog != null) {
					dialog.dismiss();
				}

				// At this point resp holds the success value, the server's errormsg, or "" after a
				// parse failure, so only a success value spelled true, in any case, reaches
				// finish().
				if (resp.equalsIgnoreCase("true")) {
					
					email.setText("");
					Toast.makeText(getApplicationContext(),
							"E-mail sent sucessfully to your email id.", 3000)
							.show();
					finish();
				} else {
					
					email.setText("");
					Toast.makeText(getApplicationContext(), resp, 3000).show();
				}
			}
		};

		submitt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String getemail = email.getText().toString().trim();

				// The input is trimmed first, so a username made only of spaces counts as empty
				// and never reaches the network.
				if (!getemail.equalsIgnoreCase("")) {

					boolean result = Webservices
							.isInternetConnected(ForgotPassword.this);

					if (result) {

						dialog = ProgressDialog.show(ForgotPassword.this, "",
								"Sending password on email id...");
						try {
							new Thread() {
								public void run() {

									// The endpoint receives the entered text under the key uname,
									// the same key the login call uses.
									NameValuePair[] httpParams1 = {
											new NameValuePair("uname", getemail) };
									resp = webservices
											.callWebserviceforgetpass(
													httpParams1,
													Webservices.SERVER + "/campusweb/api/forgotPassword");
									JSONObject jsonObject = null;
									try {
										JSONObject json = new JSONObject(resp);
										jsonObject = json
												.getJSONObject("status");

										// The reply must look like {"status":{"success":...,
										// "errormsg":...}}. When success is "false", the error
										// text replaces resp so the handler can show it as it is.
										if (jsonObject.getString("success")
												.equalsIgnoreCase(
														"false")) {
											resp = jsonObject
													.getString("errormsg");
										}
										else
										{
											resp = jsonObject.getString("success");
										}

									} catch (JSONException e) {
										e.printStackTrace();
										// A reply that is not in this shape sets resp to "", so
										// the handler takes its failure branch with an empty
										// message.
										resp = "";
									}
									// Sent after every parse outcome, so the progress dialog is
									// dismissed whether the request succeeded or not.
									handler.sendEmptyMessage(0);
								}
							}.start();
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {

						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.errorconnection),3000).show();
					}
				} else {

					Toast.makeText(getApplicationContext(),
							"Please enter username", 3000).show();
				}
			}
		});
	}

	

}

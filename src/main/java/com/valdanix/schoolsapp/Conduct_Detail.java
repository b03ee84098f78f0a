/*
 * Shows one conduct entry whose fields all arrive as intent extras. When the device is online and
 * at least one child record is loaded in the shared static Webservices.childInfoList, it also
 * reports the entry as seen by posting the first child's user id and the conduct id to the
 * server's conduct endpoint from a background thread. inview must run before any text is set,
 * because it binds the view fields that onCreate writes to.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import org.apache.commons.httpclient.NameValuePair;

public class Conduct_Detail extends Activity {

	/**
	 * Bound by inview and null until it runs.
	 */
	TextView heading, tvdate, tvmsg,tvteachername,tvtime;
	/**
	 * userid and conductid are fields so that the anonymous thread can read them; resp receives
	 * the server reply.
	 */
	String resp = "", userid, conductid;
	LinearLayout ll_serious;


	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

			setContentView(R.layout.conduct_detail);

			inview();
			Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-MediumItalic.ttf");
			Typeface tfi = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Italic.ttf");

			Typeface tfr = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Regular.ttf");


			// The extra must split on "-" into at least three parts with a numeric first part; for
			// example, a first part of "07" parses to 7, giving " 7 <second>, <third> ".
			String date = getIntent().getStringExtra("Conductddate");
			String[] mydate = date.split("-");
			tvdate.setText(
					" "+(Integer.parseInt(mydate[0]) ) + " "+mydate[1] + ", " + mydate[2]+" ");


			heading.setText(getIntent().getStringExtra("Conductheading"));
			tvmsg.setText(getIntent().getStringExtra("Conductdesc"));
			tvteachername.setText("By "+getIntent().getStringExtra("createdBy")+" | ");
			tvtime.setText(" | "+getIntent().getStringExtra("ConductTime"));

			// A missing "isserious" extra would throw here; "TRUE" or "true" shows the serious
			// banner, and any other text hides it.
			if(getIntent().getStringExtra("isserious").equalsIgnoreCase("true")){
				ll_serious.setVisibility(View.VISIBLE);
			}
			else {
				ll_serious.setVisibility(View.GONE);
			}
			Webservices webservices=new Webservices();

			tvmsg.setTypeface(tfr);
			tvdate.setTypeface(tfi);
			heading.setTypeface(tfr);


			try {
				if (Webservices.isInternetConnected(Conduct_Detail.this)) {
					// Only the first child's user id is sent.
					if(Webservices.childInfoList.size()!=0) {
						userid=Webservices.childInfoList.get(0).getUserid();
						conductid = getIntent().getStringExtra("Conductid");
						// marks the conduct entry as seen on the server
						Thread thread = new Thread() {
							public void run() {

								NameValuePair[] params = {new NameValuePair("userid", userid),new NameValuePair("conductid", conductid)};

								resp = webservices.callWebserviceforseen_conduct(params, Webservices.SERVER + "/schoolweb/api/conduct?");


							};
						};

						thread.start();

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	private void inview() {

		tvteachername=(TextView)findViewById(R.id.teachername);
		tvtime=(TextView)findViewById(R.id.time);
		heading = (TextView) findViewById(R.id.heading);
		tvmsg = (TextView) findViewById(R.id.circular_detail);
		tvdate = (TextView) findViewById(R.id.date);
		ll_serious=(LinearLayout)findViewById(R.id.isseriouson);
	}
}

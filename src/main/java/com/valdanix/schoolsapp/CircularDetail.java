/*
 * Shows one circular whose fields arrive as string extras on the launching intent, styled with
 * Roboto fonts. The createdByalias extra decides whether the principal row or the teacher row is
 * shown. A tappable download link appears when a file name is supplied. After the screen is
 * filled, a background request tells the server that this user has seen the circular.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import org.apache.commons.httpclient.NameValuePair;

public class CircularDetail extends Activity {
	/**
	 * These views are bound by inview and filled from intent extras in onCreate.
	 */
	TextView tvdate,title,tvheading,tvcircularno,tvteachername,tvyear,tvprincipal,tvmsg,downloadpdf,teacher_principal;
	ImageView downloadpdfimage;
	LinearLayout ll_principal,ll_teacher,ll_downloadpdf;
	String resp = "";
	 String userid,circularid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this,
				"YOUR_MINT_API_KEY");
		setContentView(R.layout.received_circular);
		// inview must run after setContentView, because findViewById searches the inflated layout.
		// It must also run before any setText call below, since the fields are unset until then.
		inview();
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Roboto-MediumItalic.ttf");
	    Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Italic.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		   String date=getIntent().getStringExtra("Circulateddate");
		   // The date must have three dash-separated parts with a numeric first part. For example,
		   // "05-Mar-2016" becomes "5 Mar, 2016", because parseInt drops the leading zero.
		   String[] arrDate=date.split("-");
		tvdate.setText(Integer.parseInt(arrDate[0])+" "+arrDate[1]+", "+arrDate[2]);
		tvheading.setText(getIntent().getStringExtra("CircularHeading"));
		tvcircularno.setText("Circular No. "+getIntent().getStringExtra("CircularNumber"));
		tvteachername.setText("By "+getIntent().getStringExtra("createdBy")+" |");
		tvyear.setText(getIntent().getStringExtra("Circularyear"));
		tvyear.setTypeface(tf1);
		final Webservices webservices=new Webservices();
		// The check ignores letter case. Any alias other than principal shows the teacher row with
		// dashes turned into spaces, so "class-teacher" shows as "class teacher".
		if(getIntent().getStringExtra("createdByalias").equalsIgnoreCase("principal")){
			ll_principal.setVisibility(View.VISIBLE);
			tvprincipal.setText(getIntent().getStringExtra("createdByalias"));
			tvprincipal.setTypeface(tf);
		}else{
			ll_teacher.setVisibility(View.VISIBLE);
			teacher_principal.setText(getIntent().getStringExtra("createdByalias").replace("-"," "));
			teacher_principal.setTypeface(tf);
		}
		// The link appears only when FileName is neither null nor empty. Html.fromHtml builds an
		// anchor whose href is the file name itself.
		if(getIntent().getStringExtra("FileName")!=null && !getIntent().getStringExtra("FileName").equalsIgnoreCase("")){
			ll_downloadpdf.setVisibility(View.VISIBLE);
			downloadpdfimage.setVisibility(View.VISIBLE);
			String downloadPDF="Download PDF";
			downloadpdf.setText(Html.fromHtml("<a href='"+getIntent().getStringExtra("FileName")+"'>"+downloadPDF+"</a>"));
		}
		
		// Without LinkMovementMethod the anchor would show as styled text but would not respond to
		// taps.
		downloadpdf.setMovementMethod(LinkMovementMethod.getInstance());
		tvmsg.setText(getIntent().getStringExtra("CircularMessage"));
		
		tvmsg.setTypeface(tf2);
		tvdate.setTypeface(tf1);
		title.setTypeface(tf2);

		try {
			// The seen request is sent only when a connection exists and child data is loaded. The
			// user id is taken from the first child entry.
			if(webservices.isInternetConnected(this) && Webservices.childInfoList.size()!=0)
			{
				userid=Webservices.childInfoList.get(0).getUserid();
				circularid=getIntent().getStringExtra("Circularid");
				// Marks the circular as seen on the server
				new Thread() {
					// The call runs on its own thread because Android refuses network access on
					// the main thread. The activity does not wait for it.
					public void run() {
						NameValuePair[] param=new NameValuePair[]{
								new NameValuePair("userid", userid),
								new NameValuePair("circularid", circularid)
								};
						resp=webservices.callWebserviceforseen_circular(param ,Webservices.SERVER + "/schoolweb/api/circular?");
						}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	private void inview() {
		title = (TextView) findViewById(R.id.title);
		tvheading = (TextView) findViewById(R.id.heading);
		tvcircularno = (TextView) findViewById(R.id.circularno);
		tvteachername = (TextView) findViewById(R.id.teachername);
		tvyear = (TextView) findViewById(R.id.year);
		tvprincipal = (TextView) findViewById(R.id.principal);
		tvmsg = (TextView) findViewById(R.id.circular_detail);
		tvdate = (TextView) findViewById(R.id.date);
		teacher_principal = (TextView) findViewById(R.id.teacher_principal);
		ll_principal = (LinearLayout) findViewById(R.id.ll_principal);
		ll_teacher = (LinearLayout) findViewById(R.id.ll_teacher);
		downloadpdf=(TextView)findViewById(R.id.downloadpdfid);
		downloadpdfimage=(ImageView)findViewById(R.id.downloadpdfimage);
		ll_downloadpdf=(LinearLayout)findViewById(R.id.ll_downloadpdf);
	}

}

/*
 * Shows one leave request from the extras of the launching Intent, and lets the user approve or
 * reject it if it is still pending. getView fills the labels and picks which status panel to show.
 * It also starts a background thread that fetches an attendance notice and the student photo, then
 * hands them to handler on the UI thread. The approve and reject clicks post the decision on a
 * worker thread, and handler2 then switches the panels. When offline, OfflineLoadList1 rebuilds
 * the attendance notice from a saved file instead.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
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
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;

public class LeaveDetails extends Activity{
	
	TextView header;
	ImageButton backclick;
	TextView Name ;	TextView Rollnum ;TextView Class_name ;
	TextView Leave_detail;TextView Leave_reason ;
	TextView Leave_date ;TextView back; LinearLayout applayout ;LinearLayout rejlayout ;
	/**
	 * tab holds "A" or "R" for the last decision sent; handler2 reads it to choose which result
	 * panel to show.
	 */
	String tab = ""; LinearLayout approvedfull_ll;LinearLayout rejectedfull_ll ;
	LinearLayout pendingfull_ll;LinearLayout layoutapporrej;
	Webservices webservices;Bitmap bitmap;
	ImageLoader imageLoader;ImageView profile_image; 
	TextView app_txt;Handler handler;TextView tv_leave_approved;
	String attandance = "";TextView Minmattendence;
	TextView Attendece;Handler handler2;
	private ProgressDialog progressDialog;ImageView alerticon;
	LinearLayout ll_leave_approved;
	TextView  leave_aproved_thinline ;
	/**
	 * Written by the background thread or OfflineLoadList1 and read by handler; the literal "null"
	 * or an empty string means there is no notice.
	 */
	private String resp_attendence = "";
	
	/**
	 * Indexed by a 1-based month number minus one, so "03" gives index 2, "Mar".
	 */
	String[]month =  new String[] {"Jan","Feb","Mar","Apr","May",
            "Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(LeaveDetails.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.leave_request);
		applayout = (LinearLayout)findViewById(R.id.approvedlayout);
		rejlayout = (LinearLayout)findViewById(R.id.rejectedlayout);
		backclick = (ImageButton)findViewById(R.id.tv_backclick);
		Minmattendence = (TextView)findViewById(R.id.attendence_notification);
		app_txt = (TextView)findViewById(R.id.app_txt);
		tv_leave_approved = (TextView)findViewById(R.id.tv_leave_approved);
		alerticon = (ImageView)findViewById(R.id.alerticon);
		alerticon.setVisibility(View.GONE);
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		tv_leave_approved.setTypeface(tf);
		// getView must run before the offline task starts, because OfflineLoadList1 uses
		// webservices and handler, which getView creates.
		getView();
		if(!Webservices.isInternetConnected(LeaveDetails.this))
		{
			// The offline task only starts when a saved attendance file exists; with no connection
			// and no file, the alert icon stays hidden.
			File yourFile = new File(AppController.getInstance().getFilesDir(),"RENBEFEN_DB/attendence_detail");
	        if(yourFile.exists())
	        {
	        	new OfflineLoadList1().execute();
	        }
		}
		backclick.setVisibility(View.GONE);
		handler2 = new Handler(){
	        	// Receives the result of sendRequestForApproveOrReject; a non-null obj is shown as
	        	// a toast and the panels stay as they were.
	        	public void handleMessage(Message msg) {                                            
	        		if(progressDialog != null)
	        			progressDialog.dismiss();
	        		if(msg.obj != null)
	        		{
	        			Toast.makeText(LeaveDetails.this, (String) msg.obj, 3000).show();
	        			return;
	        		}
	        		// On success the approve/reject buttons are hidden and the panel matching the
	        		// decision just sent is shown.
	        		if(tab.equalsIgnoreCase("A"))
	        		{
	        			approvedfull_ll.setVisibility(View.VISIBLE);
	        			rejectedfull_ll.setVisibility(View.GONE);
	        			layoutapporrej.setVisibility(View.GONE);
	        		}
	        		else
	        		{
	        			approvedfull_ll.setVisibility(View.GONE);
	        			rejectedfull_ll.setVisibility(View.VISIBLE);
	        			layoutapporrej.setVisibility(View.GONE); 
	        		}
	        	}
	        };
		applayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new empty list is passed on each click; sendRequestForApproveOrReject does not
				// read it.
				ArrayList<Allutils> allutil = new ArrayList<>();
				tab = "A";
				sendRequestForApproveOrReject(tab,allutil);
				
			}
		});
		
		rejlayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<Allutils> allutil = new ArrayList<>();
				tab = "R";
				sendRequestForApproveOrReject(tab,allutil);
			}
		});
		
	}

	/**
	 * Reads every value from the launching Intent. It calls equalsIgnoreCase on the rollno,
	 * leavereason, leaveststus and Image extras, and splits the applicationdb, fromdate and todate
	 * extras, so all of these must be present.
	 */
	private void getView() {
		profile_image = (ImageView)findViewById(R.id.profile_img);
		Name = (TextView)findViewById(R.id.name);
		Rollnum =(TextView) findViewById(R.id.rollno);
		Class_name =(TextView)findViewById(R.id.classname);
		Leave_reason =(TextView)findViewById(R.id.leavertype);
		Leave_detail =(TextView)findViewById(R.id.tv_leavedetail);
		Leave_date =(TextView)findViewById(R.id.leavedate);
		applayout = (LinearLayout)findViewById(R.id.approvedlayout);
		rejlayout = (LinearLayout)findViewById(R.id.rejectedlayout);
		
		approvedfull_ll = (LinearLayout)findViewById(R.id.approvedfull_ll);
		rejectedfull_ll = (LinearLayout)findViewById(R.id.rejectedfull_ll);
		pendingfull_ll = (LinearLayout)findViewById(R.id.pendingfull_ll);
		
		layoutapporrej = (LinearLayout)findViewById(R.id.leavedetaillayout);
	
		String todates = getIntent().getStringExtra("todate");
		String fromdates = getIntent().getStringExtra("fromdate");
		String rolename = getIntent().getStringExtra("rolename");
		String classsection = getIntent().getStringExtra("classsection");
		String classname = getIntent().getStringExtra("classname");
        String studentid = getIntent().getStringExtra("studentid");
        String studentname = getIntent().getStringExtra("studentname");
        String renumber = getIntent().getStringExtra("rollno");
        String leaveststus = getIntent().getStringExtra("leaveststus");
        String leavetype = getIntent().getStringExtra("leavetype");
        String leavereason= getIntent().getStringExtra("leavereason");
        String leaveid = getIntent().getStringExtra("leaveid");
        String dateapp = getIntent().getStringExtra("applicationdb");
        
       // The date is expected as yyyy-MM-ddThh:mm:ss; taking the text before "T" and splitting on
       // "-" gives year, month and day at indexes 0, 1 and 2.
       String[] datesp = dateapp.split("T");
       datesp = datesp[0].split("-");
       
       // A month part of "11" gives index 10, so the label reads "NOV dd, yyyy".
       app_txt.setText(month[Integer.parseInt(datesp[1])-1].toUpperCase()+" "+datesp[2]+", "+datesp[0]);
        
       
        datesp = fromdates.split("T");
		datesp = datesp[0].split("-");
		String[] datesto = todates.split("T");
		datesto = datesto[0].split("-");
		
		try
		{
			// Only the year is wrapped in grey font markup, which Html.fromHtml turns into styled
			// text, giving "From dd Mon, yyyy To dd Mon, yyyy".
			String date1 = "<font color='#737272'>" + datesp[0] + "</font>"; 
			String date2 = "<font color='#737272'>" + datesto[0] + "</font>";;
			
			
			Leave_date.setText(Html.fromHtml("From "+datesp[2]+" "+month[Integer.parseInt(datesp[1])-1]+", "+date1+" To "+datesto[2]+" "+month[Integer.parseInt(datesto[1])-1]+", "+date2));
		}
		catch(ArrayIndexOutOfBoundsException e)
		{
			e.printStackTrace();
		}
		Name.setText(getIntent().getStringExtra("studentname"));
		
		// The server can send the text "null" for a missing roll number, so both it and an empty
		// string show a blank.
		if(getIntent().getStringExtra("rollno").equalsIgnoreCase("null")||getIntent().getStringExtra("rollno").equalsIgnoreCase("")){
			Rollnum.setText("");
			}else
			{
				Rollnum.setText(getIntent().getStringExtra("rollno"));
			}
		Class_name.setText(getIntent().getStringExtra("classname"));
		if(getIntent().getStringExtra("leavereason").equalsIgnoreCase("null"))
			Leave_detail.setText("");
		else
		Leave_detail.setText(getIntent().getStringExtra("leavereason"));
		Leave_reason.setText( getIntent().getStringExtra("leavetype"));
		webservices = new Webservices();
		
		// P shows the approve/reject buttons; A and R show the final panel plus who decided; G
		// shows the pending panel. Any other code leaves the layout's default visibility.
		if(getIntent().getStringExtra("leaveststus").equalsIgnoreCase("P"))
		{
			pendingfull_ll.setVisibility(View.GONE);
			approvedfull_ll.setVisibility(View.GONE);
			rejectedfull_ll.setVisibility(View.GONE);
			layoutapporrej.setVisibility(View.VISIBLE);
		}
		else if(getIntent().getStringExtra("leaveststus").equalsIgnoreCase("A"))
		{
			pendingfull_ll.setVisibility(View.GONE);
			approvedfull_ll.setVisibility(View.VISIBLE);
			rejectedfull_ll.setVisibility(View.GONE);
			layoutapporrej.setVisibility(View.GONE);
			tv_leave_approved.setVisibility(View.VISIBLE);
			tv_leave_approved.setText("* Approved by "+getIntent().getStringExtra("Approvedrejectedby")+" ("+getIntent().getStringExtra("rolealias")+")");
		}
		else if(getIntent().getStringExtra("leaveststus").equalsIgnoreCase("R"))
		{
			pendingfull_ll.setVisibility(View.GONE);
			approvedfull_ll.setVisibility(View.GONE);
			rejectedfull_ll.setVisibility(View.VISIBLE);
			layoutapporrej.setVisibility(View.GONE);
			tv_leave_approved.setVisibility(View.VISIBLE);
			tv_leave_approved.setText("* Denied by "+getIntent().getStringExtra("Approvedrejectedby")+" ("+getIntent().getStringExtra("rolealias")+")");
		}
		
		else if(getIntent().getStringExtra("leaveststus").equalsIgnoreCase("G"))
		{
			pendingfull_ll.setVisibility(View.VISIBLE);
			approvedfull_ll.setVisibility(View.GONE);
			rejectedfull_ll.setVisibility(View.GONE);
			layoutapporrej.setVisibility(View.GONE);
		}
		imageLoader=new ImageLoader(LeaveDetails.this);
		handler = new Handler(){
        	// Runs on the UI thread, so views are only touched here, after the worker thread has
        	// set bitmap and resp_attendence.
        	public void handleMessage(Message msg) {       
        		if(bitmap !=null)
        		{
        			profile_image.setImageBitmap(bitmap);
        			
                }else
                {
                	// Without a photo, the placeholder is set as the background, so any image set
                	// earlier stays in place.
                	profile_image.setBackgroundResource(R.drawable.userplaceholder);
                	
                }
        		// A non-empty notice is shown in red beside the alert icon; otherwise both are
        		// cleared.
        		if(!resp_attendence.equalsIgnoreCase("null") && !resp_attendence.equalsIgnoreCase("")){
        			alerticon.setVisibility(View.VISIBLE);
        			Minmattendence.setText(resp_attendence);
        			Minmattendence.setTextColor(Color.RED);
        			
        			}else{
        				alerticon.setVisibility(View.GONE);
        				Minmattendence.setText("");
        			}
        		
        		}
        };
		new Thread() {
			public void run() {
				boolean checkinternet = Webservices.isInternetConnected(LeaveDetails.this);
				try {
					
					if(checkinternet){
						// With no children loaded, nothing is fetched and handler is never
						// signalled, so the photo and notice stay unset.
						if(Webservices.childInfoList.size() ==0){
						}else{
							// The branch and session always come from the first child in
							// childInfoList, whichever student this leave belongs to.
							String urls = Webservices.SERVER + "/schoolweb/api/attendancenotification?studentid="+getIntent().getStringExtra("studentid")+"&branchid="+Webservices.childInfoList.get(0).getBranchid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession();
							urls = webservices.callWebserviceLeaveAttandance(null, urls);
							
							resp_attendence = webservices.parseattendenc(urls);
							// The raw response is saved under the name attendence_detail, the name
							// OfflineLoadList1 reads when there is no connection.
							Webservices.generateNoteOnSD("attendence_detail", urls);
							if(!getIntent().getStringExtra("Image").equalsIgnoreCase("")){
								bitmap = getBitmap(getIntent().getStringExtra("Image"));
								
							}else{
								bitmap = null;
							}
							handler.sendEmptyMessage(0);
						}
					}
				} catch(Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Looks in the FileCache first and downloads only on a miss. The download is written into the
	 * same cache file and then decoded from it. With a null url, f stays null, and new URL(null)
	 * throws into the catch, so null is returned.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(LeaveDetails.this);
		File f = null;
		Bitmap b = null;
		if(url!=null)
		{
		f= fileCache.getFile(url);
		//From SD cache
		  b = decodeFile(f);
		}
		if(b!=null) return b;

		//From Web
		try {
		    Bitmap bitmap=null;
		    URL imageUrl = new URL(url);
		    HttpURLConnection conn= (HttpURLConnection)imageUrl.openConnection();
		    conn.setConnectTimeout(30000);
		    conn.setReadTimeout(30000);
		    conn.setInstanceFollowRedirects(true);
		    InputStream is=conn.getInputStream();
		    OutputStream os = new FileOutputStream(f);
		    Utils.CopyStream(is, os);
		    os.close();
		    conn.disconnect();
		    bitmap = decodeFile(f);
		    return bitmap;
		} catch (Throwable ex){
		    ex.printStackTrace();
		    if(ex instanceof OutOfMemoryError)
			b = null;
		}
		return b;
	}
	/**
	 * Decodes in two passes: first reading only the dimensions, then decoding with a power-of-two
	 * sample size. This keeps both sides at or above 85 pixels without loading the full image.
	 */
	private Bitmap decodeFile(File f) {
		try 
		{
		    //decode image size
		    BitmapFactory.Options o = new BitmapFactory.Options();
		    o.inJustDecodeBounds = true;
		    FileInputStream stream1 = new FileInputStream(f);
		    BitmapFactory.decodeStream(stream1, null, o);
		    stream1.close();
		    //Find the correct scale value. It should be the power of 2.
		    final int REQUIRED_SIZE=85;
		    int width_tmp=o.outWidth, height_tmp=o.outHeight;
		    int scale=1;
		    while(true)
		    {
		        // For 400x300: 200 and 150 are both at least 85, so the loop halves to 200x150
		        // with scale 2. The next halves, 100 and 75, fall below 85, so it stops, and the
		        // image decodes at about 200x150.
		        if(width_tmp/2<REQUIRED_SIZE || height_tmp/2<REQUIRED_SIZE)
		            break;
		        width_tmp/=2;
		        height_tmp/=2;
		        scale*=2;
		    }
		    //decode with inSampleSize
		    BitmapFactory.Options o2 = new BitmapFactory.Options();
		    o2.inSampleSize=scale;
		    FileInputStream stream2 = new FileInputStream(f);
		    Bitmap bitmap1 = BitmapFactory.decodeStream(stream2, null, o2);
		    stream2.close();
		    return bitmap1;
		    
		} 
		catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * Val is "A" or "R" and is sent as the new leave status. Without a connection it only shows a
	 * toast and no dialog is opened.
	 */
	public void sendRequestForApproveOrReject(final String Val, final ArrayList<Allutils> allutils)
	{
		if(Webservices.isInternetConnected(LeaveDetails.this))
		{
			// The dialog is dismissed by handler2, which the worker thread always signals,
			// whatever the call returned.
			progressDialog = ProgressDialog.show(LeaveDetails.this, "", "Processing...");
			new Thread()
			{
				public void run()
				{
					String reason = getIntent().getStringExtra("leavereason");
					// The server's literal "null" remark is replaced with "No Reason" before
					// posting.
					if(reason.equalsIgnoreCase("null"))
						reason="No Reason";
					NameValuePair[] requestapporrej = {
							new NameValuePair("leaveid", getIntent().getStringExtra("leaveid")),
							new NameValuePair("leavestatus",Val),
							new NameValuePair("LeaveRemark", reason)
					};
					String res = webservices.callWebserviceRequestApporRej(requestapporrej, Webservices.SERVER + "/schoolweb/api/leave");
					// The status text is passed as msg.obj; handler2 treats a non-null value as an
					// error to show.
					handler2.obtainMessage(0, Webservices.statusError(res, "Error in processing request")).sendToTarget();
					
				}
			}.start();
		}
		else
		{
			Toast.makeText(LeaveDetails.this, getResources().getString(R.string.errorconnection), 3000).show();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	
	/**
	 * Rebuilds the attendance notice from the saved file when offline, then shows it through the
	 * same handler as the online path.
	 */
	class OfflineLoadList1 extends AsyncTask<String, Void, Void>{
		private String attendence1 = "";

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			
		}

		@Override
		protected Void doInBackground(String... params) {
			String jsonOutput ="";
			 try {
			        
			        File yourFile = new File(AppController.getInstance().getFilesDir(),"RENBEFEN_DB/attendence_detail");
			        FileInputStream stream = new FileInputStream(yourFile);
			        try {
			            FileChannel fc = stream.getChannel();
			            // The whole file is memory-mapped and decoded with the platform default
			            // charset into a single string.
			            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
			            
			            jsonOutput = Charset.defaultCharset().decode(bb).toString();
			            
			        }
			        finally {
			            stream.close();
			        }
			    }
			    catch(Exception e) {
			        e.printStackTrace();
			    }
			
			 // If reading failed, jsonOutput is still empty and is parsed anyway; resp_attendence
			 // only changes when the parse returns non-null.
			 attendence1 = webservices.parseattendenc(jsonOutput);
			 if(attendence1 !=null){
				 resp_attendence = attendence1;
				 webservices.generateNoteOnSD("attendence_detail", jsonOutput);
			 }
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
				// Runs on the UI thread; the photo comes from the second child in childInfoList,
				// and only when at least two are loaded.
				if(Webservices.childInfoList.size()>1){
					bitmap = getBitmap(Webservices.childInfoList.get(1).getImageurl());
					handler.sendEmptyMessage(0);
				}
		}
		}
	
}

/*
 * Shows one student's attendance for a session as twelve month calendar grids, with a profile
 * header, summed day counts and the current month highlighted. onCreateView binds the views and
 * shows a loading dialog. Without a connection it parses the last saved attendance text; online,
 * thread4 fetches weekdays and holidays and then starts thread1, which fetches the attendance
 * entries. Either path messages handler, which sums the counts, builds one GridCellAdapters per
 * grid and then messages handler3 to dismiss the dialog. In parallel, a separate thread loads the
 * profile image through getBitmap and decodeFile, and handler2 fills the header. The loaded data
 * lives in public static lists, so it outlives a single instance of this fragment.
 */
package com.valdanix.schoolsapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.GridCellAdapters;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.httpclient.NameValuePair;

public class Attendance extends Fragment{

	private ImageView iv;
	/**
	 * These static views are reassigned by defineview on every inflate, so they always refer to
	 * the most recently created layout.
	 */
	public static TextView tvusername, tvclass, tvrollno,tvpres,tvabs,tvleave,tvtotalpresentdays;
	private Button btpres,btabs,btleave;
	/**
	 * These are the month title labels. The first three characters of each are compared with the
	 * current month abbreviation, so every label needs at least three characters or substring
	 * throws.
	 */
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12;
	/**
	 * Only the year is read from this calendar. The handler uses local month and year values taken
	 * from each attendance entry.
	 */
	private Calendar _calendar;
	private int month, year;

	/**
	 * The entry at index i of allattendanceutil goes into adapter i+1, so adapter holds index 0
	 * and adapter12 holds index 11.
	 */
	private GridCellAdapters adapter,adapter2,adapter3,adapter4,adapter5,adapter6,adapter7,adapter8,adapter9,adapter10,adapter11,adapter12;
	/**
	 * The grids are filled in list order, gdapr from entry 0 through gdmar from entry 11. Each
	 * grid shows whatever month its entry carries.
	 */
	private GridView gdapr,gdmay,gdjune,gdjul,gdaug,gdsep,gdoct,gdnov,gddec,gdjan,gdfeb,gdmar;
	/**
	 * These containers wrap the twelve months. The one whose label matches the current month gets
	 * the calendarborder background.
	 */
	private LinearLayout firstll,secll,thirdll,fourthll,fifthll,sixthll,seventhll,eightll,ninell,tenll,elevenll,twelevell;
	private ImageButton edit;
	/**
	 * Filled either from the offline copy in the app's own files or from the attendance service; the
	 * handler below expects either no entries or at least twelve.
	 */
	public static ArrayList<AllAttendanceutils> allattendanceutil = new ArrayList<AllAttendanceutils>();
	/**
	 * Replaced by thread4 from the weekday response. The same list is passed to all twelve
	 * adapters, so it has to be loaded before the grids are built.
	 */
	public static ArrayList<Attendence_weekdays> weakdays=new ArrayList<Attendence_weekdays>();
	public static ArrayList<AllAttendanceutils> allcoment = new ArrayList<AllAttendanceutils>();
	/**
	 * Replaced by thread4 with the holidays parsed from the same response as the weekdays.
	 */
	public static ArrayList<CommentUtils> commentUtils=new ArrayList<CommentUtils>();
	/**
	 * Written by the profile thread from getBitmap and read by handler2 on the UI thread.
	 * getBitmap also returns its current value when a download fails with anything other than
	 * OutOfMemoryError.
	 */
	Bitmap bitmap;
	/**
	 * All three are created in onCreateView with the no-argument constructor, so they are bound to
	 * the looper of the thread running onCreateView. handler draws the attendance, handler2 fills
	 * the header and handler3 dismisses the dialog.
	 */
	Handler handler,handler2,handler3;
	/**
	 * Shown before any loading starts. It is dismissed by handler3 after handler runs, or directly
	 * when offline with no saved file.
	 */
	private ProgressDialog dialog;
	private Webservices webservices;
	boolean ischecked=true;
	ImageLoader imageLoader;
	/**
	 * Replaced only when the attendance status refresh returns at least one entry, so an empty or
	 * failed refresh keeps the previous data.
	 */
	private ArrayList<AllAttendanceStatusData> allattendancestatusdata=new ArrayList<AllAttendanceStatusData>();
	ScrollView scrollview;
	public int newY=0;
	/**
	 * Holds the "{width,height}" string from getScreenResolution. The scroll runnables compare it
	 * with four fixed strings to choose an offset.
	 */
	String deviceresolution1;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View  v = inflater.inflate(R.layout.activity_attendance,null);

		scrollview=(ScrollView)v.findViewById(R.id.scrollview);
		// Must run before the typeface calls below, because the tv fields stay null until
		// defineview assigns them.
		defineview(v);
		_calendar = Calendar.getInstance(Locale.getDefault());
		year=_calendar.get(Calendar.YEAR);
		imageLoader = new ImageLoader(getActivity());
		// From here every loading path must end in a dismiss, either through handler3 or through
		// the offline branch that has no saved file.
		dialog=ProgressDialog.show(getActivity(), "", "Loading...");
		webservices=new Webservices();
		// Regular is used for the header and counts, medium for the present-days totals, and bold
		// for the twelve month titles.
		Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
		Typeface tf1 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");
		Typeface tf2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
		TextView tv_pres=(TextView)v.findViewById(R.id.pres_days);
		tv_pres.setTypeface(tf1);
		tv1.setTypeface(tf2);tv2.setTypeface(tf2); tv3.setTypeface(tf2);tv4.setTypeface(tf2);
		tv5.setTypeface(tf2);tv6.setTypeface(tf2); tv7.setTypeface(tf2);tv8.setTypeface(tf2); 
		tv9.setTypeface(tf2);tv10.setTypeface(tf2);tv11.setTypeface(tf2);tv12.setTypeface(tf2);
		tvusername.setTypeface(tf);
		tvrollno.setTypeface(tf);
		tvclass.setTypeface(tf);
		tvtotalpresentdays.setTypeface(tf1);
		tvpres.setTypeface(tf);
		tvabs.setTypeface(tf);
		tvleave.setTypeface(tf);

		long time = System.currentTimeMillis();
		Date date1 = new Date(time);
		// "MMM" uses the default locale. A match therefore needs a label whose first three letters
		// equal this abbreviation, ignoring case; in an English locale in April it gives "Apr",
		// which matches a label starting with "APR".
		SimpleDateFormat sdf1 = new SimpleDateFormat("MMM");
		String formattedDate1 = sdf1.format(date1);

		// With no connection, the last saved attendance text is read back from the app's own files
		// instead of the service.
		if(!Webservices.isInternetConnected(getActivity()))
		{
			File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/attendance");
			if(yourFile.exists())
			{
				Thread thread=new Thread(){
					@Override
					public void run(){
						// Starts as a single space, so if reading fails the parser receives that
						// text rather than null.
						String jsonOutput=" ";
						try {
							File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/attendance");
							FileInputStream stream = new FileInputStream(yourFile);
							try {
								FileChannel fc = stream.getChannel();
								// The whole file is mapped read-only and decoded with the platform
								// default charset into one string.
								MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
								jsonOutput = Charset.defaultCharset().decode(bb).toString();

							} finally {
								stream.close();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// The parsed result replaces the shared list even when it is empty, and
						// the handler then skips drawing.
						allattendanceutil = webservices.ParseAllAttendance(jsonOutput);
						// The data is saved back to the file only when parsing produced at least
						// one entry; the handler dismisses the loading dialog either way.
						if(allattendanceutil.size()!=0)
						{
							Webservices.generateNoteOnSD("attendance", jsonOutput);

						}
						// Posted to the UI thread, where it runs once onCreateView has set the handler.
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								handler.sendEmptyMessage(0);
							}
						});
					}
				};
				thread.start();
			}
			else
				dialog.dismiss();
		}

		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int y = size.y;
		// Computed here, before the scroll runnables are posted, because they read it later when
		// they run.
		deviceresolution1 = getScreenResolution(getActivity());

		// Only the first label that matches gets the border. The first four months are only
		// highlighted; from the fifth month on, the scroll view is also scrolled down to the
		// highlighted month.
		if(tv1.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))

			firstll.setBackgroundResource(R.drawable.calendarborder);

		else if(tv2.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))

			secll.setBackgroundResource(R.drawable.calendarborder);

		else if(tv3.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))

			thirdll.setBackgroundResource(R.drawable.calendarborder);

		else if(tv4.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))

			fourthll.setBackgroundResource(R.drawable.calendarborder);
		else if(tv5.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			fifthll.setBackgroundResource(R.drawable.calendarborder);
			// Posting defers the scroll until the view hierarchy returned by onCreateView has been
			// attached, when scrolling can take effect.
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					// The offsets are fixed pixel values per resolution string, and any unlisted
					// resolution takes the last branch. Months come in pairs (5 and 6, 7 and 8, 9
					// and 10, 11 and 12) that share an offset. Each later pair adds 315, except
					// the last step for {1080,1920}; for {480,800} that gives 315, 630, 945 and
					// 1260.
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 315);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 315);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 815);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 415);
					else
						scrollview.smoothScrollTo(0, 615);
				}
			});
		}

		else if(tv6.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			sixthll.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 315);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 315);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 815);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 415);
					else
						scrollview.smoothScrollTo(0, 615);
				}
			});
		}
		else if(tv7.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			// Seventh and eighth months use the second offset of each resolution, 315 more than
			// the fifth and sixth.
			seventhll.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 630);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 630);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1130);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 730);
					else
						scrollview.smoothScrollTo(0, 930);
				}
			});
		}
		else if(tv8.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			eightll.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 630);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 630);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1130);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 730);
					else
						scrollview.smoothScrollTo(0, 930);
				}
			});
		}
		else if(tv9.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			ninell.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 945);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 945);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1445);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 1045);
					else
						scrollview.smoothScrollTo(0, 1245);
				}
			});
		}
		else if(tv10.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			tenll.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 945);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 945);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1445);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 1045);
					else
						scrollview.smoothScrollTo(0, 1245);
				}
			});
		}
		else if(tv11.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			elevenll.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 1260);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 1260);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1920);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 1360);
					else
						scrollview.smoothScrollTo(0, 1560);
				}
			});
		}
		else if(tv12.getText().toString().substring(0, 3).equalsIgnoreCase(formattedDate1))
		{
			twelevell.setBackgroundResource(R.drawable.calendarborder);
			scrollview.post(new Runnable() {
				@Override
				public void run() {
					if(deviceresolution1.equalsIgnoreCase("{480,800}"))
						scrollview.smoothScrollTo(0, 1260);
					else if(deviceresolution1.equalsIgnoreCase("{540,888}"))
						scrollview.smoothScrollTo(0, 1260);
					else if(deviceresolution1.equalsIgnoreCase("{1080,1920}"))
						scrollview.smoothScrollTo(0, 1920);
					else if(deviceresolution1.equalsIgnoreCase("{600,976}"))
						scrollview.smoothScrollTo(0, 1360);
					else
						scrollview.smoothScrollTo(0, 1560);
				}
			});
		}
		

		// Runs only after the profile thread finds at least two child entries, so index 1 exists
		// here. It fills the header from that entry.
		handler2=new Handler(){
			@Override
			public void handleMessage(Message msg){

				String name=Webservices.childInfoList.get(1).getStudentname();
				String Rollno=Webservices.childInfoList.get(1).getRollnumber();
				String Classsectionid=Webservices.childInfoList.get(1).getClassname();
				String imgurl=Webservices.childInfoList.get(1).getImageurl();
				tvusername.setText(name);
				tvclass.setText(Classsectionid);
				// An empty roll number, or the literal text "null" in any case, leaves the
				// layout's roll number text unchanged.
				if(!Rollno.equalsIgnoreCase("") && !Rollno.equalsIgnoreCase("null"))
				tvrollno.setText(Rollno);
				// A null bitmap means both the cache and the download produced nothing, so the
				// placeholder drawable is shown.
				if(bitmap!=null)
					iv.setImageBitmap(bitmap);
				else
					iv.setImageResource(R.drawable.userplaceholder);

			}
		};

		// Loads the image off the UI thread. With fewer than two child entries, handler2 is never
		// messaged and the header keeps its layout text.
		Thread thread=new Thread(){
			@Override
			public void run(){

				if(Webservices.childInfoList.size()>1){
				bitmap=getBitmap(Webservices.childInfoList.get(1).getImageurl());
				handler2.sendEmptyMessage(0);
				}
			}
		};
		thread.start();

		


		// Sums six per-month counters over all entries, and each value must parse as an int or a
		// NumberFormatException is thrown on the UI thread. The shown present count is present
		// plus bunk, over-task and late days, and the total adds leave and absent to that. For
		// example, sums of 20 present, 2 absent, 1 leave, 0 bunk, 1 over-task and 3 late show 24
		// and "24/27".
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg){
				// An empty list draws no grids and leaves the counters as they are, but the
				// message to handler3 still runs.
				if(allattendanceutil.size()!=0){
					int Presentday = 0;
					for(int i=0;i<allattendanceutil.size();i++){
						Presentday=Presentday+Integer.parseInt(allattendanceutil.get(i).getPresentday());
					}
					int Absentday = 0;
					for(int i=0;i<allattendanceutil.size();i++){
						Absentday=Absentday+Integer.parseInt(allattendanceutil.get(i).getAbsentday());
					}
					tvabs.setText(String.valueOf(Absentday));
					int Leaveday = 0;
					for(int i=0;i<allattendanceutil.size();i++){
						Leaveday=Leaveday+Integer.parseInt(allattendanceutil.get(i).getLeaveday());
					}
					tvleave.setText(String.valueOf(Leaveday));
					int Bunkday=0;
					for(int i=0;i<allattendanceutil.size();i++){
						Bunkday=Bunkday+Integer.parseInt(allattendanceutil.get(i).getBunkday());
					}
					int OverTaskday = 0;
					for(int i=0;i<allattendanceutil.size();i++){
						OverTaskday=OverTaskday+Integer.parseInt(allattendanceutil.get(i).getOtday());
					}
					int Lateday=0;
					for(int i=0;i<allattendanceutil.size();i++){
						Lateday=Lateday+Integer.parseInt(allattendanceutil.get(i).getLateday());
					}

					tvpres.setText(String.valueOf(Presentday+Bunkday+OverTaskday+Lateday));
					// Each pass assigns the same sum, so the final value is the total of the six
					// counters.
					int totaldays=0;
					for(int i=0;i<allattendanceutil.size();i++){
						totaldays=Presentday+Leaveday+Absentday+Bunkday+OverTaskday+Lateday;
					}

					tvtotalpresentdays.setText(String.valueOf(Presentday+Bunkday+OverTaskday+Lateday)+"/"+String.valueOf(totaldays));
					// This indexes entries 0 through 11, so a non-empty list needs at least twelve
					// entries.
					int month=Integer.parseInt(allattendanceutil.get(0).getMonthno());
					int year=Integer.parseInt(allattendanceutil.get(0).getYear());
					adapter=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month, year,allattendanceutil.get(0), weakdays);
					gdapr.setAdapter(adapter);

					int month2=Integer.parseInt(allattendanceutil.get(1).getMonthno());
					int year2=Integer.parseInt(allattendanceutil.get(1).getYear());
					adapter2=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month2, year2,allattendanceutil.get(1), weakdays);
					gdmay.setAdapter(adapter2);

					int month3=Integer.parseInt(allattendanceutil.get(2).getMonthno());
					int year3=Integer.parseInt(allattendanceutil.get(2).getYear());
					adapter3=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month3 , year3,allattendanceutil.get(2), weakdays);
					gdjune.setAdapter(adapter3);

					int month4=Integer.parseInt(allattendanceutil.get(3).getMonthno());
					int year4=Integer.parseInt(allattendanceutil.get(3).getYear());
					adapter4=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month4, year4,allattendanceutil.get(3), weakdays);
					gdjul.setAdapter(adapter4);


					int month5=Integer.parseInt(allattendanceutil.get(4).getMonthno());
					int year5=Integer.parseInt(allattendanceutil.get(4).getYear());
					adapter5=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month5, year5,allattendanceutil.get(4), weakdays);
					gdaug.setAdapter(adapter5);

					int month6=Integer.parseInt(allattendanceutil.get(5).getMonthno());
					int year6=Integer.parseInt(allattendanceutil.get(5).getYear());
					adapter6=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month6, year6,allattendanceutil.get(5), weakdays);
					gdsep.setAdapter(adapter6);


					int month7=Integer.parseInt(allattendanceutil.get(6).getMonthno());
					int year7=Integer.parseInt(allattendanceutil.get(6).getYear());
					adapter7=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month7, year7,allattendanceutil.get(6), weakdays);
					gdoct.setAdapter(adapter7);

					int month8=Integer.parseInt(allattendanceutil.get(7).getMonthno());
					int year8=Integer.parseInt(allattendanceutil.get(7).getYear());
					adapter8=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month8, year8,allattendanceutil.get(7), weakdays);
					gdnov.setAdapter(adapter8);

					int month9=Integer.parseInt(allattendanceutil.get(8).getMonthno());
					int year9=Integer.parseInt(allattendanceutil.get(8).getYear());
					adapter9=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month9, year9,allattendanceutil.get(8), weakdays);
					gddec.setAdapter(adapter9);

					int month10=Integer.parseInt(allattendanceutil.get(9).getMonthno());
					int year10=Integer.parseInt(allattendanceutil.get(9).getYear());
					adapter10=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month10, year10,allattendanceutil.get(9), weakdays);
					gdjan.setAdapter(adapter10);

					int month11=Integer.parseInt(allattendanceutil.get(10).getMonthno());
					int year11=Integer.parseInt(allattendanceutil.get(10).getYear());
					adapter11=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month11, year11,allattendanceutil.get(10), weakdays);
					gdfeb.setAdapter(adapter11);

					int month12=Integer.parseInt(allattendanceutil.get(11).getMonthno());
					int year12=Integer.parseInt(allattendanceutil.get(11).getYear());
					adapter12=new GridCellAdapters(getActivity(), R.id.calendar_day_gridcell, month12, year12,allattendanceutil.get(11), weakdays);
					gdmar.setAdapter(adapter12);
				}
				// Sent on both branches, so the loading dialog is dismissed whether or not grids
				// were drawn.
				handler3.sendEmptyMessage(0);
			}};



		// Requests attendance using the studentid of entry 1 and the current session of entry 0.
		// The result replaces the shared list, and handler is messaged both on success and after
		// an exception. When offline, or with fewer than two child entries, no request is made and
		// no message is sent.
		final Thread thread1=new Thread(){
			@Override
			public void run(){
				if(Webservices.isInternetConnected(getActivity())){
					try {

						if(Webservices.childInfoList.size()>1)
						{
							NameValuePair[] nameValuePair = new NameValuePair[2];
							nameValuePair[0] = new NameValuePair("studentid", Webservices.childInfoList.get(1).getStudentid());
							nameValuePair[1] = new NameValuePair("sessionid",Webservices.childInfoList.get(0).getCurrentsession());

							allattendanceutil = webservices.callWebserviceAttendancedata(nameValuePair, Webservices.SERVER + "/schoolweb/api/attendance?");
							handler.sendEmptyMessage(0);
						}

					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessage(0);
					}
				}
			}
		};
		// Started by thread4 once the weekday call has finished.

		// A second call to the same endpoint, whose response is parsed for weekdays and holidays.
		// The attendance call is started after it, so the grids are drawn with its weekdays.
		Thread thread4=new Thread(){
			// Runs even when offline; in that case it skips the request but still starts thread1.
			@Override
			public void run(){
				if(Webservices.isInternetConnected(getActivity())){
					try {

						if(Webservices.childInfoList.size()>1)
						{
							NameValuePair[] nameValuePair = new NameValuePair[2];
							nameValuePair[0] = new NameValuePair("studentid", Webservices.childInfoList.get(1).getStudentid());
							nameValuePair[1] = new NameValuePair("sessionid",Webservices.childInfoList.get(0).getCurrentsession());

							String response=webservices.callWebserviceattendence_weekdays(nameValuePair, Webservices.SERVER + "/schoolweb/api/attendance?");
							// The same response text is parsed twice, once for weekdays and once
							// for holidays.
							weakdays=webservices.Parseattendence_weekdays(response);
							commentUtils=webservices.Parseattendence_holidays(response);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Placed outside the try, so the attendance request still starts after the weekday
				// call throws.
				thread1.start();
			}
		};
		thread4.start();

		// Assigned after thread4 starts. handler reaches it only while handling a message on the
		// UI thread, which cannot happen before onCreateView returns, so it is set by then.
		handler3=new Handler(){
			@Override
			public void handleMessage(Message msg){
				if(dialog!=null)
					dialog.dismiss();
			}};

		// Refreshes attendance status for the current session in the background and opens the detail screen.
		// The detail screen opens even if the refresh throws.
		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The refresh runs on its own thread. The detail screen is started straight after
				// without waiting for it to finish.
				new Thread(){
				@Override
				public void run(){
				try {
					// Only entry 0 is used here, for the userid and current session placed in the
					// query string. No name-value pairs are passed.
					if(Webservices.childInfoList.size()!=0)
					{
						ArrayList<AllAttendanceStatusData> allattendancestatusdata_currentsession=new ArrayList<AllAttendanceStatusData>();
						String response=webservices.callWebserviceAttendanceStatus(null, Webservices.SERVER + "/schoolweb/api/attendancestatus?userid="+Webservices.childInfoList.get(0).getUserid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession());
						allattendancestatusdata_currentsession=webservices.ParseAttendanceStatus(response);

						// An empty result is ignored so the previously stored status data stays in
						// place.
						if(allattendancestatusdata_currentsession.size()!=0)
						{
							allattendancestatusdata=allattendancestatusdata_currentsession;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				}
				}.start();

				Intent in = new Intent(getActivity(), ThirdUIAttendance.class);
				startActivity(in);
			}
		});

		
		return v;

	}

	/**
	 * Binds every view field from the inflated layout, including the static text views, which are
	 * overwritten with this layout's views each time.
	 */
	private void defineview(View v) {

		iv=(ImageView)v.findViewById(R.id.profile_img);
		tvusername=(TextView)v.findViewById(R.id.name);
		tvclass=(TextView)v.findViewById(R.id.classname);
		tvrollno=(TextView)v.findViewById(R.id.rollno);

		tvpres=(TextView)v.findViewById(R.id.tvpresent);
		tvabs=(TextView)v.findViewById(R.id.tvabsent);
		tvleave=(TextView)v.findViewById(R.id.tvleave);
		tvtotalpresentdays=(TextView)v.findViewById(R.id.tvpresentdays);

		edit=(ImageButton)v.findViewById(R.id.editfirst);

		btpres=(Button)v.findViewById(R.id.btpresent);
		btabs=(Button)v.findViewById(R.id.btabsent);
		btleave=(Button)v.findViewById(R.id.btleave);
		
		firstll=(LinearLayout)v.findViewById(R.id.firstmonth);
		secll=(LinearLayout)v.findViewById(R.id.secondmonth);
		thirdll=(LinearLayout)v.findViewById(R.id.thirdmonth);
		fourthll=(LinearLayout)v.findViewById(R.id.fourthmonth);
		fifthll=(LinearLayout)v.findViewById(R.id.fifthmonth);
		sixthll=(LinearLayout)v.findViewById(R.id.sixthmonth);
		seventhll=(LinearLayout)v.findViewById(R.id.seventhmonth);
		eightll=(LinearLayout)v.findViewById(R.id.eightmonth);
		ninell=(LinearLayout)v.findViewById(R.id.ninemonth);
		tenll=(LinearLayout)v.findViewById(R.id.tenmonth);
		elevenll=(LinearLayout)v.findViewById(R.id.elevenmonth);
		twelevell=(LinearLayout)v.findViewById(R.id.twelvemonth);
		

		// calender_row1 through calender_row12 map in order to the grids that receive entries 0
		// through 11.
		gdapr=(GridView)v.findViewById(R.id.calender_row1);
		gdmay=(GridView)v.findViewById(R.id.calender_row2);
		gdjune=(GridView)v.findViewById(R.id.calender_row3);
		gdjul=(GridView)v.findViewById(R.id.calender_row4);
		gdaug=(GridView)v.findViewById(R.id.calender_row5);
		gdsep=(GridView)v.findViewById(R.id.calender_row6);
		gdoct=(GridView)v.findViewById(R.id.calender_row7);
		gdnov=(GridView)v.findViewById(R.id.calender_row8);
		gddec=(GridView)v.findViewById(R.id.calender_row9);
		gdjan=(GridView)v.findViewById(R.id.calender_row10);
		gdfeb=(GridView)v.findViewById(R.id.calender_row11);
		gdmar=(GridView)v.findViewById(R.id.calender_row12);
		
		// textmonth maps to tv1, and textmonth1 through textmonth11 map to tv2 through tv12.
		tv1=(TextView)v.findViewById(R.id.textmonth);
		tv2=(TextView)v.findViewById(R.id.textmonth1);
		tv3=(TextView)v.findViewById(R.id.textmonth2);
		tv4=(TextView)v.findViewById(R.id.textmonth3);
		tv5=(TextView)v.findViewById(R.id.textmonth4);
		tv6=(TextView)v.findViewById(R.id.textmonth5);
		tv7=(TextView)v.findViewById(R.id.textmonth6);
		tv8=(TextView)v.findViewById(R.id.textmonth7);
		tv9=(TextView)v.findViewById(R.id.textmonth8);
		tv10=(TextView)v.findViewById(R.id.textmonth9);
		tv11=(TextView)v.findViewById(R.id.textmonth10);
		tv12=(TextView)v.findViewById(R.id.textmonth11);
	}


	/**
	 * Tries the cached file for the URL first; if that decodes to nothing, downloads into the same
	 * cache file and decodes it from there. With a null URL, new URL throws MalformedURLException,
	 * which is caught, and the current bitmap field is returned. OutOfMemoryError returns null,
	 * and any other error also returns the current field.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(getActivity());
		File f = null;
		Bitmap b = null;
		if(url!=null){
			f = fileCache.getFile(url);
			b=decodeFile(f);
		}

		// from web when not in the SD cache
		if (b == null) {
			try {
				URL imageUrl = new URL(url);
				HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
				// Connect and read each time out after 30000 ms, i.e. 30 seconds.
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(true);
				InputStream is = conn.getInputStream();
				// The download is written into the cache file first, so the image is decoded from
				// disk with the same downsampling as a cache hit.
				OutputStream os = new FileOutputStream(f);
				Utils.CopyStream(is, os);
				os.close();
				conn.disconnect();
				b = decodeFile(f);

			} catch (Throwable ex) {
				ex.printStackTrace();
				if (ex instanceof OutOfMemoryError)
					b = null;
				else
					b = bitmap;
			}
		}
		return b;
	}
	/**
	 * Decodes in two passes: first only the bounds are read, then the bitmap is decoded with a
	 * power-of-two sample size. A missing file returns null without logging; other IO errors are
	 * printed and also return null.
	 */
	private Bitmap decodeFile(File f) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves both sides until either half would drop below 85. For 400 by 300: 200 by 150
			// is kept with scale 2, then 75 is below 85, so the loop stops and the image is
			// decoded at about 200 by 150.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (FileNotFoundException e) {
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds "{width,height}" from the display metrics in pixels. For example, 1080 by 1920 gives
	 * "{1080,1920}", which is one of the strings the scroll runnables test.
	 */
	private static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return "{" + String.valueOf(width)+ "," + String.valueOf(height)+ "}";
	}
}

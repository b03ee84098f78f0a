package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.Attendence_Month_Adapter;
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
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class SecondUIAttendance extends Activity implements OnClickListener{
	/**
	 * iv receives the downloaded profile picture or a placeholder; prevMonth and nextMonth only
	 * hold the arrow images, because clicks are registered on their enclosing layouts instead.
	 */
	private ImageView iv,prevMonth, nextMonth;
	/**
	 * currentMonth is the month heading; its first three letters and its last four characters are
	 * read back as month abbreviation and year by the totals, holiday and highlight code, so its
	 * text must stay a month name, a space and a four-digit year.
	 */
	private Button currentMonth,btpres,btabs,btleave;
	private GridView gdview;
	private TextView tvusername,tvclass,tvrollno,tvpres,tvabs,tvleave,tvtotalpresentdays;
	/**
	 * Full month name plus year, used for the heading text after navigation.
	 */
	private static final String dateTemplate = "MMMM yyyy";
	/**
	 * Abbreviated month plus year kept in currentmontyear; its first three characters and last
	 * four are matched against the month and year parts of comment dates.
	 */
	private static final String dateTemplate1 = "MMM yyyy";
	/**
	 * English month names with January at index 0; used to turn the MonthName extra into a 1-based
	 * month, to label grid entries, and to take the three-letter abbreviation compared with
	 * holiday dates.
	 */
	private final String[] months = { "January","February","March","April","May","June","July","August","September","October","November","December"};
	/**
	 * After each navigation this holds the first day of the shown month; in onCreate it still
	 * holds the current time, which is what currentmontyear is first formatted from.
	 */
	private Calendar _calendar;
	/**
	 * month is 1-based (1 is January) and year is four digits; onClick changes both and getView
	 * reads them directly, so grid colouring follows the month the activity currently shows.
	 */
	private int month, year;
	/**
	 * Replaced with a new instance on every month change, because the cell list is built once in
	 * the constructor.
	 */
	private GridCellRowAdapters adapter;
	/**
	 * Static scratch values: every getView call overwrites day_color with the parsed cell entry
	 * and theday with its day number, so they describe only the cell most recently drawn.
	 */
	public static String[] day_color;
	public static Button gridcell;
	public static String theday;
	private CalendarView.LoadList loadList;
	private ProgressDialog dialog;
	/**
	 * Abbreviated "month year" of the shown month, used by setGridCellAdapterToDate to pick
	 * comments whose dates fall in that month.
	 */
	private String currentmontyear;
	private long startMillis = 0L;
	/**
	 * Counters accumulated by the handler's single pass over the opening month;
	 * setGridCellAdapterToDate declares locals of the same names, so these fields keep the opening
	 * month's values.
	 */
	int Presentday = 0;
	int Absentday = 0;
	int Leaveday = 0;
	int Bunkday = 0;
	int Otday = 0;
	int Lateday = 0;
	/**
	 * TotalDays is the sum of all six counters and forms the denominator of the "present/total"
	 * text.
	 */
	int TotalPresentDays = 0;
	int TotalDays = 0;
	
	private Webservices webservices;
	private String date_month_year;
	/**
	 * The comment list view is created in code and swapped for a fresh instance on each month
	 * change, with a height sized to its entry count.
	 */
	private ListView lv;
	/**
	 * Built once in onCreate over allcommentutil; later months refill that list and notify this
	 * adapter rather than creating a new one.
	 */
	private Attendence_Month_Adapter adapter2;
	/**
	 * Entries shown in the comment list for the current month: per-day comments from the monthly
	 * records plus holiday entries from Attendance.commentUtils.
	 */
	ArrayList<CommentUtils> allcommentutil = new ArrayList<CommentUtils>();
	/**
	 * The grid and totals read Attendance.weakdays and Attendance.allattendanceutil, the static
	 * lists of the same names, rather than these instance lists.
	 */
	public ArrayList<Attendence_weekdays> weakdays = new ArrayList<Attendence_weekdays>();
	public ArrayList<AllAttendanceutils> allattendanceutil = new ArrayList<AllAttendanceutils>();
	/**
	 * Raw string extras: months1 is the month name, years the four-digit year, both as passed by
	 * the launching screen.
	 */
	String months1,years;
	/**
	 * yr holds the current calendar year, inyear the parsed year extra and inmonth the 1-based
	 * month found from months1.
	 */
	int yr,inyear,inmonth;
	LinearLayout prevMonthlayout, nextMonthlayout;
	/**
	 * Container that hosts the comment ListView; the view is removed and re-added here on each
	 * month change.
	 */
	RelativeLayout relativell;
	RelativeLayout rl;
	Handler handler2;
	
	/**
	 * Expects string extras MonthName (an English month name), yearss (a year) and mon (the month
	 * number 1 to 12); Integer.parseInt throws on a missing or non-numeric yearss or mon, so the
	 * screen fails to open without them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		// Inflate the layout first; every findViewById below depends on it.
		setContentView(R.layout.attendance_second_ui);
		// These layouts, not the arrow images, are the click targets compared in onClick.
		prevMonthlayout = (LinearLayout)findViewById(R.id.prevMonthlayout);
		nextMonthlayout = (LinearLayout)findViewById(R.id.nextMonthlayout);
		webservices = new Webservices();
		// Binds the text views and profile image before the typefaces below are applied to them.
		findId();
		months1 = getIntent().getStringExtra("MonthName");
		years = getIntent().getStringExtra("yearss");
		// The year extra becomes the starting year for grid, heading and navigation.
		inyear = Integer.parseInt(years);
		currentMonth = (Button)findViewById(R.id.currentMonth);
		relativell = (RelativeLayout)findViewById(R.id.relativell);
		lv = new ListView(this);
		// Case-insensitive lookup of the month name; a name that matches none leaves inmonth at 0,
		// which onClick treats like January when stepping back.
		for(int ii=0;ii<months.length;ii++)
		{
			if(months1.equalsIgnoreCase(months[ii]))
			{
				inmonth = ii+1;
				break;
			}
		}
		// Calendar for the device locale; its current time feeds yr and the first currentmontyear.
		_calendar = Calendar.getInstance(Locale.getDefault());
		yr = _calendar.get(Calendar.YEAR);
		// The shown month and year start from the Intent, not from today's date.
		month = inmonth;
		year = inyear;
		// Heading text is built from the raw extras, e.g. a name and a year joined by one space;
		// later code reads its last four characters as the year.
		currentMonth.setText(months1+" "+years);
		
		// attendance data is indexed from April (0) to March (11)
		if(Integer.parseInt(getIntent().getStringExtra("mon"))>3)
		{
		// For April to December (mon 4 to 12) the record index is mon - 4, e.g. mon 6 gives index
		// 2; every day record's comments are appended from last to first, so within one day the
		// newest-added comment appears first.
		for(int iii = 0;iii<Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))-4).getAllDatas().size(); iii++)
		{
			for(int iv = Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))-4).getAllDatas().get(iii).getCommentUtils().size()-1; iv>=0;iv--)
			{
				allcommentutil.add(Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))-4).getAllDatas().get(iii).getCommentUtils().get(iv));
			}
		}
		}
		else
		{
		// For January to March (mon 1 to 3) the record index is mon + 8, e.g. mon 1 gives 9 and
		// mon 3 gives 11, matching the April-first order.
		for(int iii = 0;iii<Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))+8).getAllDatas().size(); iii++)
		{
			for(int iv = Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))+8).getAllDatas().get(iii).getCommentUtils().size()-1; iv>=0;iv--)
			{
				allcommentutil.add(Attendance.allattendanceutil.get(Integer.parseInt(getIntent().getStringExtra("mon"))+8).getAllDatas().get(iii).getCommentUtils().get(iv));
			}
		}
		}
		// Adds holiday entries for the shown month: only entries flagged as holiday and not as an
		// attendance day qualify.
		for(int jj=0;jj<Attendance.commentUtils.size();jj++)
		{
		if(Attendance.commentUtils.get(jj).getIsholiday().equalsIgnoreCase("true") && Attendance.commentUtils.get(jj).getIsattendence().equalsIgnoreCase("false"))
		{
			// Attendance dates here are split on "-" into day, three-letter month and year at
			// indexes 0, 1 and 2; the year part must be numeric or parseInt throws.
			String[] mont = Attendance.commentUtils.get(jj).getAttendancedate().split("-");
			// this.month is 1-based, so month - 1 selects the English name, cut to three letters
			// to compare with the date's month part.
			String month = months[this.month - 1].substring(0,3);
			int year = Integer.parseInt(mont[2]);
			int yr = Integer.parseInt(currentMonth.getText().toString().substring(currentMonth.getText().toString().length()-4,currentMonth.getText().toString().length()));
			// Both year and month must match; the month part is compared case-insensitively.
			if(this.year==year)
			{
				if(mont[1].equalsIgnoreCase(month))
				{
				allcommentutil.add(Attendance.commentUtils.get(jj));
				}
			}
		}
		}
		
		// The device resolution string selects a fixed pixel height per comment row below.
		String deviceresolution1 = getScreenResolution(this);
		if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
			// The list gets an explicit height of entry count times a per-row figure so all rows
			// are laid out at once, e.g. 5 entries on a 480 by 800 screen give 800 px; an empty
			// list gets height 0.
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 160));
		} else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 220));
		} else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT,allcommentutil.size() * 220));
		}  else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 240));
		} else {
			// Any resolution not listed uses 290 px per row, e.g. 5 entries give 1450 px.
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT,allcommentutil.size() * 290));
		}
		relativell.addView(lv);
		// The adapter is given allcommentutil itself, the same list object that
		// setGridCellAdapterToDate clears and refills.
		adapter2 = new Attendence_Month_Adapter(this,allcommentutil);
		lv.setAdapter(adapter2);
		
		prevMonth = (ImageView) this.findViewById(R.id.prevMonth);
		// Both layouts report to this activity's onClick, which tells them apart by identity.
		prevMonthlayout.setOnClickListener(this);
		nextMonth = (ImageView) this.findViewById(R.id.nextMonth);
		nextMonthlayout.setOnClickListener(this);
		gdview = (GridView) this.findViewById(R.id.calendar);
		edit = (ImageButton) findViewById(R.id.editmore);
		// This loader is used here only for clearCache when decoding runs out of memory in
		// getBitmap.
		imageLoader = new ImageLoader(this);
		// Formatted from the current time, not from the Intent month; setGridCellAdapterToDate
		// overwrites it on the first navigation.
		currentmontyear = (String) android.text.format.DateFormat.format(dateTemplate1,_calendar.getTime());
		// Fonts are loaded from the app's assets folder; these paths must exist there for the
		// typefaces to be created.
		Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface tf1 = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Bold.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		TextView tv_pres = (TextView)findViewById(R.id.pres_days);
		tv_pres.setTypeface(tf2);
		currentMonth.setTypeface(tf1);
		tvusername.setTypeface(tf);
		tvrollno.setTypeface(tf);
		tvclass.setTypeface(tf);
		tvtotalpresentdays.setTypeface(tf2);
		tvpres.setTypeface(tf);
		tvabs.setTypeface(tf);
		tvleave.setTypeface(tf);
		// Created on the main thread during onCreate, so handleMessage runs on the UI thread and
		// can touch views after the background image fetch.
		handler = new Handler()
		{
			@Override
			public void handleMessage(android.os.Message msg) {

				// Student details come from the second entry of childInfoList, index 1; with one
				// entry or none the details are left as laid out.
				if(webservices.childInfoList.size()>1)
				{
				String name = webservices.childInfoList.get(1).getStudentname();
				String Rollno = webservices.childInfoList.get(1).getRollnumber();
				String Classsectionid = webservices.childInfoList.get(1).getClassname();
				String imageurl = webservices.childInfoList.get(1).getImageurl();
				tvusername.setText(name);
				tvclass.setText(Classsectionid);
				// The roll number is shown only when it is neither empty nor the literal text
				// "null".
				if(!(Rollno.equalsIgnoreCase("")||Rollno.equalsIgnoreCase("null")))
				{
					tvrollno.setText(Rollno);
				}
				}if(months1.equalsIgnoreCase("April"))
				{
					// April uses record index 0. Present shown is present plus bunk, on-task and
					// late days, and the total adds absent and leave, e.g. 18, 1, 1, 1
					// present-type days with 2 absent and 1 leave show 21 and "21/24".
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(0).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(0).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(0).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(0).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(0).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(0).getLateday());
					// Four present-type counters are added together for the present figure.
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					// Denominator over all six counters; absent and leave appear only here and in
					// their own fields.
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("May"))
				{
					// May reads record index 1; each branch below repeats April's steps with its
					// own index.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(1).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(1).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(1).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(1).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(1).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(1).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("June"))
				{
					// June is index 2.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(2).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(2).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(2).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(2).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(2).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(2).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("July"))
				{
					// July is index 3.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(3).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(3).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(3).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(3).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(3).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(3).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays =  Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("August"))
				{
					// August is index 4.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(4).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(4).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(4).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(4).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(4).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(4).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("September"))
				{
					// September is index 5.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(5).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(5).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(5).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(5).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(5).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(5).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("October"))
				{
					// October is index 6.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(6).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(6).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(6).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(6).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(6).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(6).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("November"))
				{
					// November is index 7.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(7).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(7).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(7).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(7).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(7).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(7).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("December"))
				{
					// December is index 8, the last month of the first calendar year in the record
					// order.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(8).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(8).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(8).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(8).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(8).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(8).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("January"))
				{
					// January is index 9, the first month of the second calendar year.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(9).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(9).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("February"))
				{
					// February is index 10.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(10).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(10).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}else if(months1.equalsIgnoreCase("March"))
				{
					// March is index 11, the last record.
					Presentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getPresentday());
					Absentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getAbsentday());
					Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLeaveday());
					Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(11).getBunkday());
					Otday += Integer.parseInt(Attendance.allattendanceutil.get(11).getOtday());
					Lateday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLateday());
					tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
					tvabs.setText(String.valueOf(Absentday));
					tvleave.setText(String.valueOf(Leaveday));
					TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
					tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
				}
				// Falls back to the bundled placeholder when no bitmap could be read from cache or
				// downloaded.
				if (bitmap != null) {
					iv.setImageBitmap(bitmap);
				} else {
					iv.setImageResource(R.drawable.userplaceholder);
				}
			}
		};
		// The profile image is fetched off the main thread because getBitmap may open a network
		// connection and write a cache file.
		Thread th=new Thread()
		{
			@Override
			public void run() {
				// This is the only sendEmptyMessage call in the class, so with fewer than two
				// childInfoList entries neither the student details nor the totals are written by
				// the handler.
				if(webservices.childInfoList.size()>1)
				{
				// bitmap is assigned before the message is sent, so handleMessage reads the
				// finished result.
				bitmap = getBitmap(webservices.childInfoList.get(1).getImageurl());
				handler.sendEmptyMessage(0);
				}
			}
		};
		th.start();
		// The edit button opens the next attendance screen through nextpage.
		edit.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				nextpage();
			}
		});
		// The grid starts at the Intent month and year; the cell list is built inside the
		// constructor.
		adapter = new GridCellRowAdapters(getApplicationContext(),R.id.calendar_day_gridcell, month, year);
		adapter.notifyDataSetChanged();
		gdview.setAdapter(adapter);
	}

	/**
	 * Shows a new month: resets the totals, rebuilds the grid adapter, refills and resizes the
	 * comment list, then recomputes totals from the month's record; callers set the fields month
	 * and year first and pass the same values.
	 */
	private void setGridCellAdapterToDate(int month, int year) {
		// Locals shadow the counter fields, so each call starts from zero and the opening month's
		// field values are not added in.
		int Presentday = 0;
		int Absentday = 0;
		int Leaveday = 0;
		int Bunkday = 0;
		int Otday = 0;
		int Lateday = 0;
		// Blank the four summary texts first; months that find no branch below keep them blank.
		tvpres.setText("");
		tvabs.setText("");
		tvleave.setText("");
		tvtotalpresentdays.setText("");
		adapter = new GridCellRowAdapters(getApplicationContext(),R.id.calendar_day_gridcell, month, year);
		// Calendar months are zero-based, so month - 1 is passed, with day 1 to anchor the heading
		// format.
		_calendar.set(year, month - 1, 1);
		// Heading becomes the full month name and year, whose first three letters and last four
		// characters the code below reads.
		currentMonth.setText(android.text.format.DateFormat.format(dateTemplate, _calendar.getTime()));
		currentmontyear = (String) android.text.format.DateFormat.format(dateTemplate1, _calendar.getTime());
		// Clears the list held by adapter2 before refilling it for the new month.
		allcommentutil.clear();
		int len = 0;
		// Unlike onCreate, this scans every month's records and keeps comments whose date month
		// and year match the shown month, in forward order.
		for(int i = 0;i<Attendance.allattendanceutil.size();i++)
		{
			for(int j = 0;j<Attendance.allattendanceutil.get(i).getAllDatas().size(); j++)
			{
				for(int k = 0;k<Attendance.allattendanceutil.get(i).getAllDatas().get(j).getCommentUtils().size(); k++)
				{
						// Comment dates split on "-" into day, three-letter month and year.
						String[] d = (Attendance.allattendanceutil.get(i).getAllDatas().get(j).getCommentUtils().get(k).getAttendancedate()).split("-");
						// Matches the date's month part against the first three letters of
						// currentmontyear, case-insensitively; matching relies on the formatted
						// abbreviation agreeing with the month text in the data.
						if (d[1].equalsIgnoreCase(currentmontyear.substring(0,3))) 
						{
							// The last four characters of currentmontyear give the year to
							// compare.
							if(d[2].equalsIgnoreCase(currentmontyear.substring(currentmontyear.length()-4)))
							{
								len++;
								allcommentutil.add(Attendance.allattendanceutil.get(i).getAllDatas().get(j).getCommentUtils().get(k));
							}
						}
				}
			}
		}
		// Same holiday filter as in onCreate, with the year read back from the heading just set.
		for(int jj=0;jj<Attendance.commentUtils.size();jj++)
		{
		if(Attendance.commentUtils.get(jj).getIsholiday().equalsIgnoreCase("true") && Attendance.commentUtils.get(jj).getIsattendence().equalsIgnoreCase("false"))
		{
			String[] mont = Attendance.commentUtils.get(jj).getAttendancedate().split("-");
			// The parameter month, not the field, picks the three-letter name here.
			String month1 = months[month - 1].substring(0,3);
			int year1 = Integer.parseInt(mont[2]);
			int yr = Integer.parseInt(currentMonth.getText().toString().substring(currentMonth.getText().toString().length()-4,currentMonth.getText().toString().length()));
			if(yr==year1)
			{
				if(mont[1].equalsIgnoreCase(month1))
				{
				allcommentutil.add(Attendance.commentUtils.get(jj));
				}
			}
		}
		}
		// The old list view is dropped and a new one added so the fresh height takes effect.
		relativell.removeViewInLayout(lv);
		lv = new ListView(this);
		String deviceresolution1 = getScreenResolution(this);
		// Same per-resolution row heights as in onCreate, applied to the new entry count.
		if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 160));
		} else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 220));
		} else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT,allcommentutil.size() * 220));
		}  else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT, allcommentutil.size() * 240));
		} else {
			lv.setLayoutParams(new LinearLayout.LayoutParams((int) android.view.ViewGroup.LayoutParams.FILL_PARENT,allcommentutil.size() * 290));
		}
		relativell.addView(lv);
		// adapter2 still wraps allcommentutil, so notifying it and attaching it to the new view
		// shows the refilled entries.
		adapter2.notifyDataSetChanged();
		lv.setAdapter(adapter2);
		adapter.notifyDataSetChanged();
		// Attaching the new adapter makes the grid draw the new month's cells.
		gdview.setAdapter(adapter);
		Calendar calendar = Calendar.getInstance();
		// The current calendar year decides which months fill their totals below.
		int yr = calendar.get(Calendar.YEAR);
		int TotalDays;
		// When the shown year equals the current calendar year, any of the twelve months fills its
		// totals, found by the first three letters of the heading.
		if(year==yr)
		{
			// April is record index 0; the present and total figures follow the same sums as the
			// handler.
			if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Apr"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(0).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(0).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(0).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(0).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(0).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(0).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("May"))
			{
				// May is index 1; later branches repeat these steps with indexes 2 to 11.
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(1).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(1).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(1).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(1).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(1).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(1).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Jun"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(2).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(2).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(2).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(2).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(2).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(2).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Jul"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(3).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(3).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(3).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(3).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(3).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(3).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Aug"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(4).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(4).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(4).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(4).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(4).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(4).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Sep"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(5).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(5).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(5).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(5).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(5).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(5).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Oct"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(6).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(6).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(6).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(6).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(6).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(6).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if (currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Nov"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(7).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(7).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(7).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(7).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(7).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(7).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Dec"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(8).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(8).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(8).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(8).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(8).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(8).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Jan"))
			{
				// January is index 9 within the current year.
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(9).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(9).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays =Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Feb"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(10).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(10).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}else if (currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Mar"))
			{
				Presentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getPresentday());
				Absentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getAbsentday());
				Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLeaveday());
				Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(11).getBunkday());
				Otday += Integer.parseInt(Attendance.allattendanceutil.get(11).getOtday());
				Lateday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLateday());
				tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
				tvabs.setText(String.valueOf(Absentday));
				tvleave.setText(String.valueOf(Leaveday));
				TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
				tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
			}
		}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Jan"))
		{
			// Reached when the shown year differs from the current calendar year: only January to
			// March, indexes 9 to 11, fill the totals, and other months keep the blanks set at the
			// start.
			Presentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getPresentday());
			Absentday += Integer.parseInt(Attendance.allattendanceutil.get(9).getAbsentday());
			Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLeaveday());
			Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(9).getBunkday());
			Otday += Integer.parseInt(Attendance.allattendanceutil.get(9).getOtday());
			Lateday += Integer.parseInt(Attendance.allattendanceutil.get(9).getLateday());
			tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
			tvabs.setText(String.valueOf(Absentday));
			tvleave.setText(String.valueOf(Leaveday));
			TotalDays =Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
			tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
		}else if(currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Feb"))
		{
			// February outside the current year reads index 10.
			Presentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getPresentday());
			Absentday += Integer.parseInt(Attendance.allattendanceutil.get(10).getAbsentday());
			Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLeaveday());
			Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(10).getBunkday());
			Otday += Integer.parseInt(Attendance.allattendanceutil.get(10).getOtday());
			Lateday += Integer.parseInt(Attendance.allattendanceutil.get(10).getLateday());
			tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
			tvabs.setText(String.valueOf(Absentday));
			tvleave.setText(String.valueOf(Leaveday));
			TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
			tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
		}else if (currentMonth.getText().toString().substring(0,3).equalsIgnoreCase("Mar"))
		{
			// March outside the current year reads index 11.
			Presentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getPresentday());
			Absentday += Integer.parseInt(Attendance.allattendanceutil.get(11).getAbsentday());
			Leaveday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLeaveday());
			Bunkday += Integer.parseInt(Attendance.allattendanceutil.get(11).getBunkday());
			Otday += Integer.parseInt(Attendance.allattendanceutil.get(11).getOtday());
			Lateday += Integer.parseInt(Attendance.allattendanceutil.get(11).getLateday());
			tvpres.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday));
			tvabs.setText(String.valueOf(Absentday));
			tvleave.setText(String.valueOf(Leaveday));
			TotalDays = Presentday+Leaveday+Absentday+Bunkday+Otday+Lateday;
			tvtotalpresentdays.setText(String.valueOf(Presentday + Bunkday + Otday + Lateday)+"/"+String.valueOf(TotalDays));
		}
	}

	/**
	 * Handles the two navigation layouts; any other view passed here does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v == prevMonthlayout) {
			// Stepping back from January, or from month 0 when the name lookup failed, wraps to
			// December of the previous year.
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			// Rebuild everything for the new month; the fields are updated before the call because
			// getView reads them.
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonthlayout) {
			// Stepping forward from December wraps to January of the next year.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			setGridCellAdapterToDate(month, year);
		}
	}
	/**
	 * Looks up the profile image and summary text views in the inflated layout; it must run after
	 * setContentView and before any of these views are used.
	 */
	private void findId() {
		iv = (ImageView) findViewById(R.id.profile_img);
		tvpres = (TextView) findViewById(R.id.tvpresent);
		tvabs = (TextView) findViewById(R.id.tvabsent);
		tvleave = (TextView) findViewById(R.id.tvleave);
		tvtotalpresentdays = (TextView) findViewById(R.id.totalpresentdays);
		tvusername = (TextView) findViewById(R.id.name);
		tvclass = (TextView) findViewById(R.id.classname);
		tvrollno = (TextView) findViewById(R.id.rollno);
	}
	/**
	 * Adapter for the calendar grid: the constructor builds a flat list of day entries laid out
	 * seven per row, and getView turns each entry into a coloured button using the activity's
	 * month, year and Attendance's static data.
	 */
	public class GridCellRowAdapters extends BaseAdapter {
		private static final int DAY_OFFSET = 1;
		/**
		 * Days in the shown month, including the extra February day in a leap year.
		 */
		private int daysInMonth;
		/**
		 * Today's day-of-month, set before printMonth so it can tag the matching day.
		 */
		private int currentDayOfMonth;
		/**
		 * Today's day of week from the constructor; printMonth uses a local of the same name for
		 * the month's first day instead.
		 */
		private int currentWeekDay;
		/**
		 * Non-leap month lengths with January at index 0; printMonth adds the leap day itself.
		 */
		private final int[] daysOfMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30,31, 30, 31 };
		/**
		 * Entries of the form "day-COLOR-MonthName-year", where COLOR is GREY for days of
		 * neighbouring months, RED for the day matching today's day number, and BLUE otherwise.
		 */
		private final List<String> list;
		private final Context _context;
		AllAttendanceutils mAttendanceutils = new AllAttendanceutils();
		/**
		 * printMonth runs first; the map comes from findNumberOfEventsPerMonth and starts empty.
		 */
		private final HashMap<String, Integer> eventsPerMonthMap;

		/**
		 * The second argument is not read here; month is 1-based and year four digits, and
		 * setCurrentDayOfMonth must run before printMonth because it decides which entry is tagged
		 * RED.
		 */
		public GridCellRowAdapters(Context context, int attendance_day_gridcell_rows,int month, int year) {
			this._context = context;
			this.list = new ArrayList<String>();
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
			printMonth(month, year);
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}
		/**
		 * Zero-based index into the activity's months array.
		 */
		private String getMonthAsString(int i) {
			return months[i];
		}
		/**
		 * Zero-based; February gives 28 here.
		 */
		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}
		@Override
		public String getItem(int position) {
			return list.get(position);
		}
		@Override
		public int getCount() {
			return list.size();
		}

		/**
		 * Builds the grid entries for 1-based month mm of year yy: grey days from the previous
		 * month fill the cells before the 1st, then the month's own days, then grey days of the
		 * next month until the last row is complete.
		 */
		private void printMonth(int mm, int yy) {
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;
			// Local zero-based month index that shadows the activity's heading button inside this
			// method.
			int currentMonth = mm - 1;
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);
			// December: previous month is November of the same year, next is January of the next
			// year.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			}
			// Calendar.SUNDAY is 1, so subtracting 1 gives how many cells precede the 1st, with
			// column 0 standing for Sunday; a month starting on Sunday gets none.
			int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
			trailingSpaces = currentWeekDay;
			// Adds February's 29th day in a leap year as reported by GregorianCalendar.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
				++daysInMonth;
			}
			// Leading cells count up to the previous month's last day, e.g. a month starting
			// Wednesday (value 4, so 3 cells) after a 31-day month gets 29, 30 and 31.
			for (int i = 0; i < trailingSpaces; i++) {
				list.add(String.valueOf(daysInPrevMonth - trailingSpaces + 1+ i)
						+ "-GREY"
						+ "-" + getMonthAsString(prevMonth) + "-" + prevYear);
			}

			// The RED tag depends only on the day number, so the same day number is tagged in
			// whichever month is built; getView decides whether it is actually highlighted.
			for (int i = 1; i <= daysInMonth; i++) {
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i) + "-RED"
							+ "-" + getMonthAsString(currentMonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i)+"-BLUE"
							+ "-" + getMonthAsString(currentMonth) + "-" + yy);
				}
			}

			// The bound list.size() % 7 is re-evaluated as entries are added, which stops exactly
			// when the row is complete, e.g. 3 leading plus 30 days gives 33, remainder 5, and two
			// next-month days 1 and 2 are added to reach 35; a size already divisible by 7 adds
			// none.
			for (int i = 0; i < list.size() % 7; i++) {
				list.add(String.valueOf(i + 1)
						+ "-GREY"
						+ "-" + getMonthAsString(nextMonth) + "-" + nextYear);
			}
		}
		/**
		 * Returns a new empty map on every call; the parameters are not read.
		 */
		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();
			return map;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		class MyHolder {
			Button gridcell;
			TextView num_events_per_day;
		}
		/**
		 * Inflates a fresh row on every call without reusing the passed row, then colours it in
		 * this order: base text colour, non-working weekday grey, holiday grey, and finally the
		 * status background, so a recorded status replaces a grey border.
		 */
		@Override
		public View getView(int position, View row, ViewGroup parent) {
			MyHolder mHolder = new MyHolder();
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.calendar_day_gridcellss_rows, parent,false);
			mHolder.gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			mHolder.num_events_per_day = (TextView) row.findViewById(R.id.num_events_per_day);
			// Entry parts: day number, colour tag, month name and year; thetext receives the month
			// name and themonth the year.
			day_color = list.get(position).split("-");
			theday = day_color[0];
			String thetext = day_color[2];
			String themonth = day_color[3];
			Calendar calendar = Calendar.getInstance();
			int yr = calendar.get(Calendar.YEAR);
			mHolder.gridcell.setText(theday);
			long time = System.currentTimeMillis();
			Date date1=new Date(time);
            SimpleDateFormat sdf1= new SimpleDateFormat("MMM yyyy");
            String formattedDate1=sdf1.format(date1);
            // Built from the heading's first three letters and the activity's year, then compared
            // with today's date formatted the same way.
            String match = currentMonth.getText().toString().substring(0, 3) + " " + year;
			// Today's day number is highlighted only when the shown month and year are today's,
			// e.g. the same day number in another month stays in the normal text colour.
			if (day_color[1].equals("RED") && match.equalsIgnoreCase(formattedDate1)) {
				mHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
				mHolder.num_events_per_day.setBackgroundColor(Color.RED);
			} else if (day_color[1].equals("GREY")) {
				mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
				
			} else {
				mHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
			}
			// BLUE cells are set back to the in-month text colour.
			if (day_color[1].equals("BLUE")) {
				mHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
			}
			// Attendance.weakdays lists day ids 1 to 7; a grid column c is compared with day id c
			// + 1, and any in-month cell whose column's id is not listed gets the grey border and
			// grey text, e.g. ids 2, 3, 4, 5 and 6 grey columns 0 and 6.
			if (Attendance.weakdays.size() > 0) {
				try {
					// Each list size from 1 to 6 has its own block comparing against every listed
					// id; any other size leaves all columns as they are.
					if (Attendance.weakdays.size() == 1) {
						// With one listed id, every column except the one matching it is greyed.
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
					}
					// Two listed ids: a column is greyed only if neither id equals column + 1.
					if (Attendance.weakdays.size() == 2) {
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
					}if (Attendance.weakdays.size() == 3) {
						// Three listed ids, checked the same way.
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
							mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
							mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
					}if (Attendance.weakdays.size() == 4) {
						// Four listed ids, checked the same way.
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 1
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 2
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 3
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 4
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 5
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 6
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}
						if (Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 7
							&& Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
						}}if (Attendance.weakdays.size() == 5) {
							// Five listed ids, leaving two columns to grey.
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
							if (Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
						}if (Attendance.weakdays.size() == 6) {
								// Six listed ids, leaving one column to grey.
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 1 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 1 && !day_color[1].equals("GREY") && (position % 7) == 0) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 2 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 2 && !day_color[1].equals("GREY") && (position % 7) == 1) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 3 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 3 && !day_color[1].equals("GREY") && (position % 7) == 2) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 4 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 4 && !day_color[1].equals("GREY") && (position % 7) == 3) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 5 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 5 && !day_color[1].equals("GREY") && (position % 7) == 4) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 6 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 6 && !day_color[1].equals("GREY") && (position % 7) == 5) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
								if (Integer.parseInt(Attendance.weakdays.get(5).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(4).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(0).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(1).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(2).getDayid()) != 7 && Integer.parseInt(Attendance.weakdays.get(3).getDayid()) != 7 && !day_color[1].equals("GREY") && (position % 7) == 6) {
									mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
									mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
								}
							}
				} catch (NumberFormatException e) {
					// A non-numeric day id stops weekday greying for this cell but the rest of
					// getView still runs.
					e.printStackTrace();
				}
			}
			// Greys in-month cells that fall on holiday entries of the shown month and of the year
			// at the end of the heading.
			for(int jj=0;jj<Attendance.commentUtils.size();jj++)
			{
			if(Attendance.commentUtils.get(jj).getIsholiday().equalsIgnoreCase("true") && Attendance.commentUtils.get(jj).getIsattendence().equalsIgnoreCase("false"))
			{
				String[] mont = Attendance.commentUtils.get(jj).getAttendancedate().split("-");
				String month1 = months[month - 1].substring(0,3);
				int year1 = Integer.parseInt(mont[2]);
				int yr2 = Integer.parseInt(currentMonth.getText().toString().substring(currentMonth.getText().toString().length()-4,currentMonth.getText().toString().length()));
				// Day numbers are padded to two digits, e.g. "7" becomes "07", to equal the day
				// part of holiday dates; theday is static, so the padded value stays for the
				// status checks below.
				if (theday.length() == 1) {
					theday = "0" + theday;
				}
				
					// Day, three-letter month and year must all match before the cell is greyed.
					if(theday.equalsIgnoreCase(mont[0]))
					{
						if(mont[1].equalsIgnoreCase(month1))
						{
							if(year1==yr2&&!day_color[1].equals("GREY"))
							{
								mHolder.gridcell.setBackgroundResource(R.drawable.border_gray);
								mHolder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
						}
					}
				
			}
			}
			// Status backgrounds are painted only when the shown year equals the current calendar
			// year; all twelve month blocks below sit inside this check.
			if(year == yr){
				// April reads record index 0; May to December follow as indexes 1 to 8.
				if(month==4){
					// With month 4, month - 4 is 0, the same April index read in the loop body.
					for(int i=0;i<Attendance.allattendanceutil.get(month-4).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(0).getAllDatas().get(i)!=null){
						// Pad single-digit days so they compare equal to two-digit day parts.
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						} 
						// attendancedatedb is cut at "T" and the date part split on "-" into year,
						// month and day at indexes 0, 1 and 2.
						String mon = Attendance.allattendanceutil.get(0).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(0).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						String year =  Attendance.allattendanceutil.get(0).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[0];
						
						// The day must match the padded cell day and the numeric month the shown
						// month, e.g. "08" parses to 8.
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							// Status codes are compared case-insensitively: P, A, L, O, B and T
							// each select their own rounded background; any other code leaves the
							// cell as it is.
							String str = Attendance.allattendanceutil.get(0).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									// Absent days also get white text, replacing any grey set by
									// the earlier checks.
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
					}
				}else if(month==5){
					// May reads record index 1 with the same matching as April.
					for(int i=0;i<Attendance.allattendanceutil.get(1).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(1).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						} 
						String mon = Attendance.allattendanceutil.get(1).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(1).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(1).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==6){
					// June reads index 2.
					for(int i=0;i<Attendance.allattendanceutil.get(2).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(2).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(2).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(2).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(2).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==7){
					// July reads index 3.
					for(int i=0;i<Attendance.allattendanceutil.get(3).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(3).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(3).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(3).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(3).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==8){
					// August reads index 4.
					for(int i=0;i<Attendance.allattendanceutil.get(4).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(4).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(4).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(4).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(4).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==9){
					// September reads index 5.
					for(int i=0;i<Attendance.allattendanceutil.get(5).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(5).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(5).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(5).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(5).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==10){
					// October reads index 6.
					for(int i=0;i<Attendance.allattendanceutil.get(6).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(6).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(6).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(6).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(6).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==11){
					// November reads index 7.
					for(int i=0;i<Attendance.allattendanceutil.get(7).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(7).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(7).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(7).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(7).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}else if(month==12){
					// December reads index 8.
					for(int i=0;i<Attendance.allattendanceutil.get(8).getAllDatas().size();i++){
						if(Attendance.allattendanceutil.get(8).getAllDatas().get(i)!=null){
						if (theday.length() <= 1) 
						{ 
						   theday ="0" + theday; 
						}
						String mon = Attendance.allattendanceutil.get(8).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
						String date = Attendance.allattendanceutil.get(8).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
						if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
							String str = Attendance.allattendanceutil.get(8).getAllDatas().get(i).getAttendancestatus();
							if(str.equalsIgnoreCase("P")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
								}
							}else if(str.equalsIgnoreCase("A")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
									mHolder.gridcell.setTextColor(Color.WHITE);
								}
							}else if(str.equalsIgnoreCase("L")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
								}
							}else if(str.equalsIgnoreCase("O")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
								}
							}else if(str.equalsIgnoreCase("B")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
								}
							}else if(str.equalsIgnoreCase("T")){
								if(!day_color[1].equals("GREY")){
									mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
								}
							}
						}
					}
				}
				}
			// January reads index 9; this block is still inside the current-year check above.
			if(month==1){
				for(int i=0;i< Attendance.allattendanceutil.get(9).getAllDatas().size();i++){
					if(Attendance.allattendanceutil.get(9).getAllDatas().get(i)!=null){
					if (theday.length() <= 1) 
					{ 
					theday ="0" + theday; 
					}
					String mon = Attendance.allattendanceutil.get(9).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
					String date = Attendance.allattendanceutil.get(9).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
					String year =  Attendance.allattendanceutil.get(9).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
	
					// Same day and month match as the other months; status codes map to the same
					// backgrounds.
					if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
						String str = Attendance.allattendanceutil.get(9).getAllDatas().get(i).getAttendancestatus();
						if(str.equalsIgnoreCase("P")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
							}
						}else if(str.equalsIgnoreCase("A")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
								mHolder.gridcell.setTextColor(Color.WHITE);
							}
						}else if(str.equalsIgnoreCase("L")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
							}
						}else if(str.equalsIgnoreCase("O")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
							}
						}else if(str.equalsIgnoreCase("B")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
							}
						}else if(str.equalsIgnoreCase("T")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
							}
						}
					}
				}
				}
			}
			// February reads index 10, also only within the current year.
			if(month==2){
				for(int i=0;i< Attendance.allattendanceutil.get(10).getAllDatas().size();i++){
					if(Attendance.allattendanceutil.get(10).getAllDatas().get(i)!=null){
					if (theday.length() <= 1) 
					{ 
					   theday ="0" + theday; 
					}
					String mon = Attendance.allattendanceutil.get(10).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
					String date = Attendance.allattendanceutil.get(10).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
					if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
						String str = Attendance.allattendanceutil.get(10).getAllDatas().get(i).getAttendancestatus();
						if(str.equalsIgnoreCase("P")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
							}
						}else if(str.equalsIgnoreCase("A")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
								mHolder.gridcell.setTextColor(Color.WHITE);
							}
						}else if(str.equalsIgnoreCase("L")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
							}
						}else if(str.equalsIgnoreCase("O")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
							}
						}else if(str.equalsIgnoreCase("B")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
							}
						}else if(str.equalsIgnoreCase("T")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
							}
						}
					}
				}
				}
			}
			// March reads index 11, also only within the current year.
			if(month==3){
				for(int i=0;i< Attendance.allattendanceutil.get(11).getAllDatas().size();i++){
					if(Attendance.allattendanceutil.get(11).getAllDatas().get(i)!=null){
					if (theday.length() <= 1) 
					{ 
					   theday ="0" + theday; 
					}
					String mon = Attendance.allattendanceutil.get(11).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[1];
					String date = Attendance.allattendanceutil.get(11).getAllDatas().get(i).getAttendancedatedb().split("T")[0].split("-")[2];
					if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
						String str = Attendance.allattendanceutil.get(11).getAllDatas().get(i).getAttendancestatus();
						if(str.equalsIgnoreCase("P")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.p_rounded);
							}
						}else if(str.equalsIgnoreCase("A")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.a_rounded);
								mHolder.gridcell.setTextColor(Color.WHITE);
							}
						}else if(str.equalsIgnoreCase("L")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.l_rounded);
							}
						}else if(str.equalsIgnoreCase("O")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
							}
						}else if(str.equalsIgnoreCase("B")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);
							}
						}else if(str.equalsIgnoreCase("T")){
							if(!day_color[1].equals("GREY")){
								mHolder.gridcell.setBackgroundResource(R.drawable.late_rounded);
							}
						}
					}
				}
				}
			}
		}
			return row;
		}
		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}
		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}
		public int getCurrentWeekDay() {
			return currentWeekDay;
		}
	}
	/**
	 * Opens ThirdUIAttendance without extras.
	 */
	protected void nextpage() {
		Intent it = new Intent(this, ThirdUIAttendance.class);
		startActivity(it);
	}
	/**
	 * Written by the background thread in onCreate and read by the handler after its message
	 * arrives.
	 */
	Bitmap bitmap;// image fetching code start
	ImageLoader imageLoader;
	Handler handler;

	/**
	 * Returns the profile image for url: first from the file cache, otherwise downloaded into the
	 * cache file and decoded; any failure yields null and the handler shows the placeholder.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache = new FileCache(this);
		File f = null;
		Bitmap b = null;
		if(url!=null)
		 {

		// The cache file for this url; a successful decode returns it without any network access.
		f = fileCache.getFile(url);
		
			b = decodeFile(f);
		}
		if (b != null)
			return b;
		else
		{
		// Download image file from web
		try {

			
			// Cache miss: the image is downloaded from the url itself.
			URL imageUrl = new URL(url);
			java.net.HttpURLConnection conn = (java.net.HttpURLConnection) imageUrl.openConnection();
			// Connect and read each wait at most 30 seconds, and redirects are followed.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
				// The response is written to the cache file so the next open can skip the
				// download.
				OutputStream os = new FileOutputStream(f);
				Utils.CopyStream(is, os);
				os.close();
				conn.disconnect();
				// The new file is read back through decodeFile so the downloaded image is scaled
				// the same way as a cached one.
				Bitmap bitmap = decodeFile(f);
				b = bitmap;
		} catch (Throwable ex) {
			// Every failure, including errors, is caught, so the thread finishes and b stays null
			// unless decoding succeeded.
			ex.printStackTrace();
			// On running out of memory the loader's cache is cleared; the result is still null.
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			
		}
		}
		return b;
	}
	// decodes image and scales it to reduce memory consumption (SCALE THE HEIGHT AND WIDTH ACCORDING TO THE REQUIREMENT)
	private Bitmap decodeFile(File f) {
		// Decodes in two passes over the same file: the first reads only dimensions, the second
		// decodes at a reduced sample size; a missing file returns null silently, other read
		// errors return null after logging.
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without allocating pixel memory.
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();
			// Find the correct scale value. It should be the power of 2.RESIZE TO THE EXPECTED IMAGE SIZE
			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halve while both halves stay at least 85 px, doubling the scale each time, e.g. 400
			// by 300 becomes 200 by 150 with scale 2, then stops because 150 / 2 is 75.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			// The scale found above is used as the sample size, so each decoded dimension is
			// reduced by that factor.
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Button that opens the next attendance screen, bound in onCreate.
	 */
	ImageButton edit;

	/**
	 * Formats the default display's width and height in pixels as "{width,height}", e.g.
	 * "{1080,1920}", which onCreate and setGridCellAdapterToDate match exactly to pick list row
	 * heights.
	 */
	private static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		String resolution = "{" + width + "," + height + "}";
		return resolution;
	}

}

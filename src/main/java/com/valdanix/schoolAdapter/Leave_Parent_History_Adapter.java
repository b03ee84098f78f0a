/*
 * Renders a list of leave requests, one row per Allutils record, and opens a detail screen when a
 * row is tapped. The tag chosen at construction decides the row style: with "p" a row shows the
 * leave type and a coloured date block for the applied-on date; otherwise it shows the student
 * name and photo. The status code on each record sets the status label and the date block colours.
 * Taps pass through the static Leave_Management.temp flag and the select state of every record
 * before an Intent is built. The spacing of the date-range text depends on the screen size that
 * getScreenResolution reports.
 */
package com.valdanix.schoolAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Allutils;
import com.valdanix.schoolsapp.LeaveDetails;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.StudentIndividualHistory;
import com.renbefen.sanawer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class Leave_Parent_History_Adapter extends BaseAdapter {

	/************ Declare Used Variables ************/
	private LayoutInflater mInflater;
	/**
	 * Each row reads its record straight from this list by position, and getCount returns its
	 * size.
	 */
	private ArrayList<Allutils> mAllutils = null;
	private ImageLoader imageLoader;
	private Context mContext;
	/**
	 * Compared case-insensitively with "p", both when a row is drawn and when a row is tapped, so
	 * it selects the row style and the activity that opens.
	 */
	private String tag;
	private String section_history;
	/**
	 * Indexed by month number minus one, so a month part of "03" maps to index 2, which is "Mar".
	 */
	String month[] = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };
	/**
	 * Only the exact entry "Approve,Reject" is checked; it decides whether a pending status
	 * reaches the detail screen unchanged.
	 */
	ArrayList<String> permi = new ArrayList<String>();
	/**
	 * Sent to the detail screen as "studentid" for every row, whichever record was tapped.
	 */
	private String Studentid="";

	/*************** CustomAdapter Constructor ***************/
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Leave_Parent_History_Adapter(Context context,
			ArrayList<Allutils> leave_History, String tag, ArrayList<String> permi,String Studentidd) {
		// One inflater and one ImageLoader are created here, and every row this adapter draws
		// shares them.
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAllutils = leave_History;
		this.tag = tag;
		this.permi = permi;
		imageLoader = new ImageLoader(context);
		mContext = context;
		this.Studentid=Studentidd;

	}

	/******** What does the adapter have? ********/
	public int getCount() {
		// Rows are looked up by position in mAllutils inside getView and the click handler, not
		// through getItem or getItemId.
		return mAllutils.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/********* Create a holder Class to contain inflated xml file elements *********/
	class RowHolder {
		/**
		 * Caches one row's view lookups; it is stored as that row's tag.
		 */
		ImageView imageView;
		TextView name;
		TextView leavedate;
		TextView request;
		LinearLayout next, ll, trans_ll, date_ll;
		TextView day_txt, month_txt, year_txt;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(final int position, View convertView, ViewGroup parent) {

		RowHolder holder = null;
		View mView = null;
		if (mView == null) {
			holder = new RowHolder();
			// Each call inflates the row layout and fills a new holder, so the colours and
			// visibility set below start from the layout defaults.
			mView = mInflater.inflate(R.layout.tab_leavehistory_row, null);
			holder.imageView = (ImageView) mView.findViewById(R.id.user_img);
			holder.ll = (LinearLayout) mView.findViewById(R.id.ll_row);
			holder.trans_ll = (LinearLayout) mView.findViewById(R.id.trans_ll_row);
			holder.name = (TextView) mView.findViewById(R.id.user_name);
			holder.leavedate = (TextView) mView.findViewById(R.id.date);
			holder.next = (LinearLayout) mView.findViewById(R.id.arrowclick);
			holder.request = (TextView) mView.findViewById(R.id.resion);
			holder.date_ll = (LinearLayout) mView.findViewById(R.id.date_ll);
			holder.day_txt = (TextView) mView.findViewById(R.id.day_txt);
			holder.month_txt = (TextView) mView.findViewById(R.id.month_txt);
			holder.year_txt = (TextView) mView.findViewById(R.id.year_txt);
			mView.setTag(holder);
		} else {
			holder = (RowHolder) mView.getTag();
		}

		if (tag.equalsIgnoreCase("p")) {
			// Keeps the text before the first "T" of the timestamp, the yyyy-MM-dd part that
			// DateFormate can parse.
			String fromeDate = mAllutils.get(position).getFromdatedb().split("T")[0];
			String ToDate = mAllutils.get(position).getTodatedb().split("T")[0];

			// The "{width,height}" string is matched against fixed pixel sizes. Each match picks
			// the run of spaces between the two dates, and two of them also shrink the text. Any
			// size that matches none uses the last branch.
			String deviceresolution= getScreenResolution(mContext);
			if(deviceresolution.equalsIgnoreCase("{480,800}")){
				holder.leavedate.setTextSize(10);
				holder.leavedate.setText(DateFormate(fromeDate) +"        "+ DateFormate(ToDate));
			}else if(deviceresolution.equalsIgnoreCase("{540,888}")){
				holder.leavedate.setTextSize(11);
				holder.leavedate.setText(" "+DateFormate(fromeDate) +"           "+ DateFormate(ToDate));
			}else if(deviceresolution.equalsIgnoreCase("{1080,1920}")){
				holder.leavedate.setText(DateFormate(fromeDate) +"     "+ DateFormate(ToDate));

			}else if(deviceresolution.equalsIgnoreCase("{600,976}")){
				holder.leavedate.setText(DateFormate(fromeDate) +"             "+ DateFormate(ToDate));
			}else{
				holder.leavedate.setText(DateFormate(fromeDate) +"               "+ DateFormate(ToDate));
			}

			holder.name.setText(mAllutils.get(position).getStudentname());
			holder.name.setTextColor(Color.parseColor("#3e5893"));
			holder.name.setText(mAllutils.get(position).getLeavetype() + " " + "Leave");
			holder.name.setTextColor(Color.parseColor("#808080"));
		
			// -------------------------------- Applied on date --------------------------
			String str = mAllutils.get(position).getAppliedondb().split("T")[0];
	
			// Splitting yyyy-MM-dd on "-" gives year, month and day in that order. A month part of
			// "11" gives index 10, which shows "NOV". A month outside 1 to 12, or fewer than three
			// parts, throws here.
			String[] s1 = str.split("-");
			

			// Rows with the "p" tag replace the photo with the date block.
			holder.imageView.setVisibility(View.GONE);
			holder.date_ll.setVisibility(View.VISIBLE);
	
			holder.day_txt.setText(s1[2]);
			holder.month_txt.setText(month[Integer.parseInt(s1[1]) - 1]
					.toUpperCase());
			holder.year_txt.setText(s1[0]);
			// -------------------------------------------------------------------------
		} else {
			String fromDate = mAllutils.get(position).getFromdatedb().split("T")[0];
			String ToDate = mAllutils.get(position).getTodatedb().split("T")[0];
			String deviceresolution= getScreenResolution(mContext);
			if(deviceresolution.equalsIgnoreCase("{480,800}")){
				holder.leavedate.setTextSize(10);
				holder.leavedate.setText(DateFormate(fromDate) +"        "+ DateFormate(ToDate));
			}else if(deviceresolution.equalsIgnoreCase("{540,888}")){
				holder.leavedate.setTextSize(11);
				holder.leavedate.setText(" "+DateFormate(fromDate) +"           "+ DateFormate(ToDate));
			}else if(deviceresolution.equalsIgnoreCase("{1080,1920}")){
				holder.leavedate.setText(DateFormate(fromDate) +"     "+ DateFormate(ToDate));
			}else{
				holder.leavedate.setText(DateFormate(fromDate) +"                    "+ DateFormate(ToDate));
			}

			holder.name.setText(mAllutils.get(position).getStudentname());
			holder.name.setTextColor(Color.parseColor("#3e5893"));
			// All other rows hide the date block and show the student image instead.
			holder.date_ll.setVisibility(View.GONE);

			holder.imageView.setVisibility(View.VISIBLE);
			// A URL that is neither null nor empty is loaded through ImageLoader. Otherwise the
			// placeholder is decoded from a raw resource on every call.
			if (mAllutils.get(position).getImageurl() != null
					&& !mAllutils.get(position).getImageurl().equalsIgnoreCase("")) {

				imageLoader.DisplayImage(mAllutils.get(position).getImageurl(),
						holder.imageView);

			} else {
				holder.imageView
						.setImageBitmap(BitmapFactory.decodeStream(mContext
								.getResources().openRawResource(
										R.drawable.userplaceholder)));
			}

		}

		// ************************************** Leave Status **************************************
		if (mAllutils.get(position).getLeavestatus().equalsIgnoreCase("P")) {
			// Status codes P, A and R are matched case-insensitively. Any other code leaves the
			// label text and colours as the freshly inflated layout sets them.
			holder.request.setText("Pending");
			holder.request.setTextColor(Color.parseColor("#000000"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#f3d02c"));
			holder.day_txt.setTextColor(Color.BLACK);
			holder.month_txt.setTextColor(Color.BLACK);
			holder.year_txt.setTextColor(Color.BLACK);
		} else if (mAllutils.get(position).getLeavestatus()
				.equalsIgnoreCase("A")) {
			holder.request.setText("Approved");
			holder.request.setTextColor(Color.parseColor("#74a91f"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#74a91f"));
			holder.day_txt.setTextColor(Color.WHITE);
			holder.month_txt.setTextColor(Color.WHITE);
			holder.year_txt.setTextColor(Color.WHITE);
		} else if (mAllutils.get(position).getLeavestatus()
				.equalsIgnoreCase("R")) {
			holder.request.setText("Denied");
			holder.request.setTextColor(Color.parseColor("#b33213"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#b33213"));
			holder.day_txt.setTextColor(Color.WHITE);
			holder.month_txt.setTextColor(Color.WHITE);
			holder.year_txt.setTextColor(Color.WHITE);
		}

		holder.ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// This static flag is shared with Leave_Management. A tap made while it is false
				// only sets it to true and hides the drawer, with no navigation; only later taps
				// can open a screen.
				if(Leave_Management.temp==false){
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);
				}else if (Leave_Management.temp==true) {
					boolean t = true;
					// If any record in the list is marked selected, t becomes false and the tap
					// opens nothing, so navigation happens only when no record is selected.
					for (int i = 0; i < mAllutils.size(); i++) {
						if (mAllutils.get(i).isSelect()) {
							t = false;
							break;
						}
					}
				
					if (t == true) {
						Intent i = null;
						if (tag.equalsIgnoreCase("p")) {
							i = new Intent(mContext, LeaveDetails.class);
						}else {
							i = new Intent(mContext, StudentIndividualHistory.class);
						}
						
						// without approve/reject permission a pending leave is passed on as "G"
						if(permi.contains("Approve,Reject")){
							// permi.contains matches whole list elements, so a list holding
							// "Approve" and "Reject" as separate entries takes the else branch.
							i.putExtra("leaveststus", mAllutils.get(position).getLeavestatus());
						}else {
							if (mAllutils.get(position).getLeavestatus()
									.equalsIgnoreCase("P")) {
								i.putExtra("leaveststus", "G");
							}else {
								i.putExtra("leaveststus", mAllutils.get(position).getLeavestatus());
							}
							
						}
						// The stored full timestamps are sent, not the trimmed dates shown in the
						// row.
						i.putExtra("Image", mAllutils.get(position).getImageurl());
						i.putExtra("todate", mAllutils.get(position).getTodatedb());
						i.putExtra("fromdate", mAllutils.get(position).getFromdatedb());
						// Both "rolename" and "rollname" carry the same getRolename value.
						i.putExtra("rolename", mAllutils.get(position).getRolename());
						i.putExtra("classsection", mAllutils.get(position).getClasssectionid());
						i.putExtra("classname", mAllutils.get(position).getClassname());
						i.putExtra("studentid", Studentid);
						i.putExtra("rollno", mAllutils.get(position).getRollnumber());
						i.putExtra("leavetype", mAllutils.get(position).getLeavetype());
						i.putExtra("leavereason", mAllutils.get(position).getLeavereason());
						i.putExtra("leaveid", mAllutils.get(position).getLeaveid());
						i.putExtra("studentname", mAllutils.get(position).getStudentname());
						i.putExtra("rollname", mAllutils.get(position).getRolename());
						i.putExtra("applicationdb", mAllutils.get(position).getAppliedondb());
						i.putExtra("Approvedrejectbyid", mAllutils.get(position).getApprovedrejectbyid());
						i.putExtra("Approvedrejectedby", mAllutils.get(position).getApprovedrejectedby());
						i.putExtra("rolealias", mAllutils.get(position).getSenderrolealias());
						// The activity is started from the adapter's context, the one passed to
						// the constructor.
						mContext.startActivity(i);
					}
				}

			}
		});

		return mView;
	}

	/**
	 * Parses yyyy-MM-dd and formats the result as "MMM dd, yyyy", so month 2 and day 7 become "Feb
	 * 07" followed by the year. On a ParseException it returns null, and the concatenations above
	 * then show the word "null". New formatters are built on each call and use the default locale.
	 */
	public String DateFormate(String Datestr) {

		SimpleDateFormat fromUser = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat myFormat = new SimpleDateFormat("MMM dd, yyyy");
		String Todate = null;
		try {
			Date DateTo;
			DateTo = fromUser.parse(Datestr);
			Todate = myFormat.format(DateTo) + "";

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Todate;
	}
	
	/**
	 * Reads the default display's pixel metrics and returns them as "{width,height}", with no
	 * spaces, to match the literals compared in getView.
	 */
	private static String getScreenResolution(Context context) {
	    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	    Display display = wm.getDefaultDisplay();
	    DisplayMetrics metrics = new DisplayMetrics();
	    display.getMetrics(metrics);
	    int mWidthPixels = metrics.widthPixels;
	    int mHeightPixels = metrics.heightPixels;
	    return "{" + mWidthPixels + "," + mHeightPixels + "}";
	}
}

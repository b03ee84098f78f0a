/*
 * Fills a list with leave records, one row per Allutils item, for a leave-history screen. getView
 * inflates each row and formats the record's from and to dates through DateFormate. It pads the
 * two dates with spaces chosen by the screen size that getScreenResolution reports. The tag then
 * decides whether the row shows an applied-on date block or a photo, and status codes set the
 * label and colours. A tap on a row reads and writes the shared Leave_Management flag and drawer,
 * and may open LeaveDetails with the record's fields.
 */
package com.valdanix.schoolAdapter;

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
import com.renbefen.sanawer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Student_IndividualHistory_Adapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private ArrayList<Allutils> mAllutils;
	private ImageLoader imageLoader;
	private Context mContext;
	private String tag;
	/**
	 * Month names indexed from zero, so a month number m from the applied-on date maps to month[m
	 * - 1].
	 */
	String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct","Nov", "Dec"};

	/**
	 * Keeps the caller's list itself rather than a copy; tag picks the row style, and "p" in any
	 * case means the date block.
	 */
	public Student_IndividualHistory_Adapter(Context context, ArrayList<Allutils> Allutils,String tag) {
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mAllutils = Allutils;
		this.tag=tag;
		imageLoader = new ImageLoader(context);
		mContext=context;
	}

	@Override
	public int getCount() {
		return mAllutils.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowHolder holder = null;
		// Rows are always inflated fresh; recycled views are not reused
		convertView = null;
		if (convertView == null) {
			holder = new RowHolder();
			convertView = mInflater.inflate(R.layout.tab_leavehistory_row,null);
			holder.imageView=(ImageView) convertView.findViewById(R.id.user_img);
			holder.ll=(LinearLayout) convertView.findViewById(R.id.ll_row);
			holder.trans_ll = (LinearLayout) convertView.findViewById(R.id.trans_ll_row);
			holder.name = (TextView) convertView.findViewById(R.id.user_name);
			holder.leavedate = (TextView) convertView.findViewById(R.id.date);
			holder.next=(LinearLayout) convertView.findViewById(R.id.arrowclick);
			holder.request=(TextView) convertView.findViewById(R.id.resion);
			holder.date_ll = (LinearLayout) convertView.findViewById(R.id.date_ll);
			holder.day_txt = (TextView) convertView.findViewById(R.id.day_txt);
			holder.month_txt = (TextView) convertView.findViewById(R.id.month_txt);
			holder.year_txt = (TextView) convertView.findViewById(R.id.year_txt);
			convertView.setTag(holder);
		} else {
			holder = (RowHolder) convertView.getTag();

		}


		// Only the text before the first "T" is kept, which DateFormate then parses as yyyy-MM-dd;
		// a string with no "T" is kept whole.
		String fromeDate=mAllutils.get(position).getFromdatedb().split("T")[0];
		String ToDate=mAllutils.get(position).getTodatedb().split("T")[0];

		// The key is the current width and height in pixels, so a device turned sideways gives a
		// different key and falls to the default spacing below.
		String deviceresolution=getScreenResolution(mContext);

		// Each known size gets its own run of spaces between the two dates; any other size uses
		// the gap in the final branch.
		if(deviceresolution.equalsIgnoreCase("{480,800}"))
		{
			holder.leavedate.setText(DateFormate(fromeDate)+"         "+ DateFormate(ToDate));
		}
		else if(deviceresolution.equalsIgnoreCase("{540,888}"))
		{
			holder.leavedate.setTextSize(11);
			holder.leavedate.setText(" "+DateFormate(fromeDate) +"              "+ DateFormate(ToDate));
		}
		else if(deviceresolution.equalsIgnoreCase("{1080,1920}"))
		{
			holder.leavedate.setText(DateFormate(fromeDate) + "     "+ DateFormate(ToDate));
		}
		else if(deviceresolution.equalsIgnoreCase("{600,976}"))
		{
			holder.leavedate.setText(DateFormate(fromeDate) + "             "+ DateFormate(ToDate));
		}
		else{
			holder.leavedate.setText(DateFormate(fromeDate)+ "                  "+ DateFormate(ToDate));
		}
		holder.name.setText(mAllutils.get(position).getLeavetype()+" "+"Leave");
		holder.name.setTextColor(Color.parseColor("#808080"));
		// Rows for tag "p" hide the photo and show the applied-on date split on "-" into day,
		// month and year; a month part of "03" parses to 3 and shows month[2], "Mar".
		if(tag.equalsIgnoreCase("p"))
		{
			String[] s1 = mAllutils.get(position).getAppliedondb().split("T")[0].split("-");
			holder.imageView.setVisibility(View.GONE);
			holder.date_ll.setVisibility(View.VISIBLE);
			holder.day_txt.setText(s1[2]);
			holder.month_txt.setText(month[Integer.parseInt(s1[1])-1]);
			holder.year_txt.setText(s1[0]);
		}
		else
		{
			holder.date_ll.setVisibility(View.GONE);
			holder.imageView.setVisibility(View.VISIBLE);
			// A null or empty URL shows the bundled placeholder picture instead of a download.
			if(null!=mAllutils.get(position).getImageurl()&&!mAllutils.get(position).getImageurl().equalsIgnoreCase("") )
			{
				imageLoader.DisplayImage(mAllutils.get(position).getImageurl(),holder.imageView);
			}
			else{
				holder.imageView.setImageBitmap(BitmapFactory.decodeStream(mContext.getResources().openRawResource(R.drawable.userplaceholder)));
			}
		}
		// Codes P, A and R, in any case, set the label text and the colours of the label and date
		// block; any other code leaves them as the fresh layout has them.
		if(mAllutils.get(position).getLeavestatus().equalsIgnoreCase("P"))
		{
			holder.request.setText("Pending");
			holder.request.setTextColor(Color.parseColor("#000000"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#f3d02c"));
			holder.day_txt.setTextColor(Color.BLACK);
			holder.month_txt.setTextColor(Color.BLACK);
			holder.year_txt.setTextColor(Color.BLACK);
		}
		else if(mAllutils.get(position).getLeavestatus().equalsIgnoreCase("A"))
		{
			holder.request.setText("Approved");
			holder.request.setTextColor(Color.parseColor("#74a91f"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#74a91f"));
			holder.day_txt.setTextColor(Color.WHITE);
			holder.month_txt.setTextColor(Color.WHITE);
			holder.year_txt.setTextColor(Color.WHITE);
		}
		else if(mAllutils.get(position).getLeavestatus().equalsIgnoreCase("R"))
		{
			holder.request.setText("Denied");
			holder.request.setTextColor(Color.parseColor("#b33213"));
			holder.date_ll.setBackgroundColor(Color.parseColor("#b33213"));
			holder.day_txt.setTextColor(Color.WHITE);
			holder.month_txt.setTextColor(Color.WHITE);
			holder.year_txt.setTextColor(Color.WHITE);
		}

		// Leave_Management.temp is shared static state: a tap while it is false only sets it and
		// hides the drawer, and no screen opens.
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// First tap only hides the drawer; later taps open the details unless a row is selected
				if(!Leave_Management.temp)
				{
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);
				}
				else if(Leave_Management.temp){
					boolean t=true;
					// If any record in the list is marked selected, the tap opens nothing.
					for(int i=0;i<mAllutils.size();i++)
					{
						if(mAllutils.get(i).isSelect())
						{
							t=false;
							break;
						}
					}
					if(t)
					{
						// The extras carry the tapped record's fields to LeaveDetails; the role
						// name is sent under both "rolename" and "rollname".
						Intent intent=new Intent(mContext,LeaveDetails.class);
						intent.putExtra("Image",mAllutils.get(position).getImageurl());
						intent.putExtra("todate",mAllutils.get(position).getTodatedb());
						intent.putExtra("fromdate",mAllutils.get(position).getFromdatedb());
						intent.putExtra("rolename",mAllutils.get(position).getRolename());
						intent.putExtra("classsection",mAllutils.get(position).getClasssectionid());
						intent.putExtra("classname",mAllutils.get(position).getClassname());
						intent.putExtra("studentid",mAllutils.get(position).getStudentid());
						intent.putExtra("rollno",mAllutils.get(position).getRollnumber());
						intent.putExtra("leaveststus",mAllutils.get(position).getLeavestatus());
						intent.putExtra("leavetype",mAllutils.get(position).getLeavetype());
						intent.putExtra("leavereason",mAllutils.get(position).getLeavereason());
						intent.putExtra("leaveid",mAllutils.get(position).getLeaveid());
						intent.putExtra("studentname",mAllutils.get(position).getStudentname());
						intent.putExtra("rollname",mAllutils.get(position).getRolename());
						intent.putExtra("applicationdb",mAllutils.get(position).getAppliedondb());
						intent.putExtra("Approvedrejectedby",mAllutils.get(position).getApprovedrejectedby());
						intent.putExtra("rolealias",mAllutils.get(position).getSenderrolealias());
						mContext.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}
	/**
	 * Holds the views found in one inflated row and is stored as that row's tag.
	 */
	class RowHolder {
		ImageView imageView;
		TextView name,request,leavedate;
		TextView day_txt,month_txt,year_txt;
		LinearLayout trans_ll,ll,next,date_ll;
	}

	/**
	 * Parses yyyy-MM-dd text and rewrites it with the "MMM dd , yyyy" pattern in the default
	 * locale. On a parse failure the stack trace is printed and null is returned, which the
	 * caller's concatenation shows as "null".
	 */
	public String DateFormate(String Datestr){


		SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatter = new SimpleDateFormat("MMM dd , yyyy");

		String Todate = null;

		try {
			Date dateTo = parser.parse(Datestr);
			Todate=formatter.format(dateTo)+"";

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Todate;
	}


	/**
	 * Reads the default display's metrics and returns "{width,height}"; 1080 by 1920 pixels gives
	 * "{1080,1920}", the form getView compares against.
	 */
	private static String getScreenResolution(Context context) {

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		return "{"+width+","+height+"}";
	}
}

/*
 * Fills a list of leave records in which each Allutils entry is either a section header, drawn as
 * its formatted applied-on date, or a leave row. The caller's tag picks the row style. For "p", a
 * row shows the leave type and a day/month/year badge; otherwise it shows the student name and a
 * photo from ImageLoader or a placeholder. Both styles share the from–to date line, spaced
 * according to getScreenResolution, and the status label with its colors. Tapping a row opens a
 * details screen with the record's fields as extras, and the permission list decides which status
 * value is sent.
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
public class Leave_History_Adapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Allutils> mAllutils;
	private String tag;
	private ImageLoader imageLoader;
	/**
	 * Indexed by month number minus one, giving the badge's month name.
	 */
	String[] month = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	
	/* holds the permissions of the currently logged-in user */
	ArrayList<String> permi=new ArrayList<String>();

	private Context mContext;
	private String section_history;
	
	/**
	 * permi replaces the field's initial empty list. tag must not be null, because getView calls
	 * equalsIgnoreCase on it.
	 */
	public Leave_History_Adapter(Context ctx,ArrayList<Allutils> mAllutils,String tag, ArrayList<String> permi) {
		this.mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mAllutils = mAllutils;
		this.tag = tag;
		this.permi = permi;
		imageLoader = new ImageLoader(ctx);
		this.mContext = ctx;
	}

	public int getCount() {
		return mAllutils.size();
	}

	/**
	 * Gives null for every position, and getItemId gives 0 for every position, so neither
	 * identifies a row.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	class RowHolder {
		ImageView imageView;
		LinearLayout ll, next,date_ll;
		LinearLayout trans_ll;
		TextView name, leavedate, request,day_txt,month_txt,year_txt;
	}

	@SuppressLint("SimpleDateFormat")
	public View getView(final int i, View view, ViewGroup viewgroup) {
		RowHolder holder = null;

		View rowView = null;
		// rowView was just set to null, so this branch runs on every call and a new row is
		// inflated each time; the view passed in is not reused.
		if (rowView == null) {
			if (!mAllutils.get(i).isSection()) {
				holder = new RowHolder();
				rowView = mInflater.inflate(R.layout.tab_leavehistory_row, null);
				holder.imageView = (ImageView) rowView.findViewById(R.id.user_img);
				holder.ll = (LinearLayout) rowView.findViewById(R.id.ll_row);
				holder.trans_ll = (LinearLayout) rowView.findViewById(R.id.trans_ll_row);
				holder.name = (TextView) rowView.findViewById(R.id.user_name);
				holder.leavedate = (TextView) rowView.findViewById(R.id.date);
				holder.next = (LinearLayout) rowView.findViewById(R.id.arrowclick);
				holder.request = (TextView) rowView.findViewById(R.id.resion);
				holder.date_ll = (LinearLayout) rowView.findViewById(R.id.date_ll);
				holder.day_txt = (TextView) rowView.findViewById(R.id.day_txt);
				holder.month_txt = (TextView) rowView.findViewById(R.id.month_txt);
				holder.year_txt = (TextView) rowView.findViewById(R.id.year_txt);
				
				
				if (tag.equalsIgnoreCase("p")) {
					// Only the text before "T" is kept, so a "yyyy-MM-ddTHH:mm:ss" value becomes
					// "yyyy-MM-dd", the form DateFormate parses.
					String fromeDate = mAllutils.get(i).getFromdatedb().split("T")[0];
					String ToDate = mAllutils.get(i).getTodatedb().split("T")[0];
					// The pixel size picks how many spaces separate the two dates. For example, a
					// 1080x1920 display yields "{1080,1920}" and gets five spaces, while any size
					// not listed gets the widest gap.
					String deviceresolution = getScreenResolution(mContext);
					if (deviceresolution.equalsIgnoreCase("{480,800}")) {
						
						holder.leavedate.setText(DateFormate(fromeDate)
								+ "         " + DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{540,888}")) {
						
						// Only this size also shrinks the text to 11 and prefixes a space.
						holder.leavedate.setTextSize(11);
						holder.leavedate.setText(" " + DateFormate(fromeDate)
								+ "               " + DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{1080,1920}")) {

						holder.leavedate.setText(DateFormate(fromeDate) + "     "
								+ DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{600,976}")) {
						holder.leavedate.setText(DateFormate(fromeDate)
								+ "             " + DateFormate(ToDate));

					} else {
						holder.leavedate.setText(DateFormate(fromeDate) + "                    "
								+ DateFormate(ToDate));

					}
					
					holder.name.setText(mAllutils.get(i).getStudentname());
					holder.name.setTextColor(Color.parseColor("#3e5893"));
					
					// The student name and color just set are overwritten: the name gives way to
					// the leave type, and the color to the gray below. "Medical" gets " Leave"
					// appended, giving "Medical Leave"; other types show as stored.
					if(mAllutils.get(i).getLeavetype().equalsIgnoreCase("Medical"))
					{
						holder.name.setText(mAllutils.get(i).getLeavetype()+" "+"Leave");
					}
					else
					{
						holder.name.setText(mAllutils.get(i).getLeavetype());
					}
					
					holder.name.setTextColor(Color.parseColor("#808080"));
					
					// The applied-on date part is split on "-" into year, month and day. For
					// example, month "03" parses to 3, picks month[2] and is shown as "MAR". A
					// value without three parts, or a month outside 1–12, throws here.
					String [] s1= mAllutils.get(i).getAppliedondb().split("T")[0].split("-");
					// In this style the date badge takes the photo's place; the other style does
					// the reverse.
					holder.imageView.setVisibility(View.GONE);
					holder.date_ll.setVisibility(View.VISIBLE);
					holder.day_txt.setText(s1[2]);
					holder.month_txt.setText(month[Integer.parseInt(s1[1]) - 1].toUpperCase());
					holder.year_txt.setText(s1[0]);
					
				}
				else
				{
					
					String fromDate = mAllutils.get(i).getFromdatedb().split("T")[0];
					String ToDate = mAllutils.get(i).getTodatedb().split("T")[0];
					String deviceresolution = getScreenResolution(mContext);

					
					
					if (deviceresolution.equalsIgnoreCase("{480,800}")) {
						
						holder.leavedate.setText(DateFormate(fromDate)
								+ "         " + DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{540,888}")) {
						
						holder.leavedate.setTextSize(11);
						holder.leavedate.setText(" " + DateFormate(fromDate)
								+ "              " + DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{1080,1920}")) {

						holder.leavedate.setText(DateFormate(fromDate) + "     "
								+ DateFormate(ToDate));

					} else if (deviceresolution.equalsIgnoreCase("{600,976}")) {
						holder.leavedate.setText(DateFormate(fromDate)
								+ "            " + DateFormate(ToDate));

					} else {
						holder.leavedate.setText(DateFormate(fromDate)
								+ "                 " + DateFormate(ToDate));

					}
					
					
					holder.name.setText(mAllutils.get(i).getStudentname());
					holder.name.setTextColor(Color.parseColor("#3e5893"));
					holder.date_ll.setVisibility(View.GONE);
					holder.imageView.setVisibility(View.VISIBLE);
					// A null or empty URL falls back to the bundled placeholder, decoded from
					// resources; otherwise ImageLoader loads the URL into the view.
					if ((mAllutils.get(i).getImageurl() != null && !mAllutils.get(i).getImageurl().equalsIgnoreCase(""))) {
						imageLoader.DisplayImage(mAllutils.get(i).getImageurl(), holder.imageView);
					} 
					else {
						holder.imageView.setImageBitmap(BitmapFactory.decodeStream(mContext.getResources()
								.openRawResource(R.drawable.userplaceholder)));
					}
					
					
				}

				// Status codes P, A and R set the label text and the colors of both the label and
				// the badge; any other code keeps the layout's defaults. The badge colors are
				// applied even in the photo style, where the badge is hidden.
				if (mAllutils.get(i).getLeavestatus().equalsIgnoreCase("P")) {
					holder.request.setText("Pending");
					holder.request.setTextColor(Color.parseColor("#000000"));
					holder.date_ll.setBackgroundColor(Color.parseColor("#f3d02c"));
					holder.day_txt.setTextColor(Color.BLACK);
					holder.month_txt.setTextColor(Color.BLACK);
					holder.year_txt.setTextColor(Color.BLACK);
				} else if (mAllutils.get(i).getLeavestatus().equalsIgnoreCase("A")) {
					holder.request.setText("Approved");
					holder.request.setTextColor(Color.parseColor("#74a91f"));
					holder.date_ll.setBackgroundColor(Color.parseColor("#74a91f"));
					holder.day_txt.setTextColor(Color.WHITE);
					holder.month_txt.setTextColor(Color.WHITE);
					holder.year_txt.setTextColor(Color.WHITE);
				
				} else if (mAllutils.get(i).getLeavestatus().equalsIgnoreCase("R")) {
					holder.request.setText("Denied");
					holder.request.setTextColor(Color.parseColor("#b33213"));
					holder.date_ll.setBackgroundColor(Color.parseColor("#b33213"));
					holder.day_txt.setTextColor(Color.WHITE);
					holder.month_txt.setTextColor(Color.WHITE);
					holder.year_txt.setTextColor(Color.WHITE);
				}
				

				holder.ll.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The first tap while Leave_Management.temp is false only sets the flag
						// and hides the shared drawer_ll. Only a later tap can navigate.
						if (!Leave_Management.temp) {
							Leave_Management.temp = true;
							Leave_Management.drawer_ll.setVisibility(View.GONE);
							
						} else if (Leave_Management.temp) {
							boolean t = true;
							// Navigation is held back while any entry in the whole list is marked
							// selected.
							for (int i = 0; i < mAllutils.size(); i++) {
								if (mAllutils.get(i).isSelect()) {
									t = false;
									break;
								}
							}

							// The loop's own i is scoped to the loop, so each mAllutils.get(i)
							// below reads the tapped row's position parameter.
							if (t) {
								
								Intent intent=null;
								// The tag also picks the destination screen, so it must match the
								// style used to draw the row.
								if (tag.equalsIgnoreCase("p")) {
									   intent=new Intent(mContext,LeaveDetails.class);
								}
								else
								{
									intent=new Intent(mContext,StudentIndividualHistory.class); 
								}
							
							// This checks for a list element exactly equal to "Approve,Reject".
							// Without it, a pending "P" status is sent as "G"; every other status
							// is sent unchanged.
							if(permi.contains("Approve,Reject"))
							{
								intent.putExtra("leaveststus",mAllutils.get(i).getLeavestatus());
							}
							else
							{
								if(mAllutils.get(i).getLeavestatus().equalsIgnoreCase("P"))
								{
									intent.putExtra("leaveststus", "G");
								}
								else
								{
									intent.putExtra("leaveststus", mAllutils.get(i).getLeavestatus());
								}
							}
							
							   intent.putExtra("Image", mAllutils.get(i).getImageurl());
				    		   intent.putExtra("todate", mAllutils.get(i).getTodatedb());
				    		   intent.putExtra("fromdate", mAllutils.get(i).getFromdatedb());
				    		   intent.putExtra("rolename", mAllutils.get(i).getRolename());
				    		   intent.putExtra("classsection", mAllutils.get(i).getClasssectionid());
				    		   intent.putExtra("classname", mAllutils.get(i).getClassname());
				    		   intent.putExtra("studentid", mAllutils.get(i).getStudentid());
				    		   intent.putExtra("rollno", mAllutils.get(i).getRollnumber());
				    		   intent.putExtra("leavetype", mAllutils.get(i).getLeavetype());
				    		   intent.putExtra("leavereason", mAllutils.get(i).getLeavereason());
				    		   intent.putExtra("leaveid", mAllutils.get(i).getLeaveid());
				   			   intent.putExtra("studentname", mAllutils.get(i).getStudentname());
				    		   intent.putExtra("rollname", mAllutils.get(i).getRolename());
				    		   intent.putExtra("applicationdb", mAllutils.get(i).getAppliedondb());
				    		   
				    		   // startActivity needs this flag when mContext is not an Activity,
				    		   // and the constructor accepts any Context.
				    		   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    		   mContext.startActivity(intent);
								
								
							}
							

						}

					}
				});
			}
			else
			{				
				// A header row shows its applied-on date upper-cased. For example, month 03 and
				// day 07 becomes "MAR 07, " followed by the year.
				section_history=mAllutils.get(i).getAppliedondb().split("T")[0];
				rowView = mInflater.inflate(R.layout.section_row, null);
				TextView textView = (TextView) rowView.findViewById(R.id.app_txt);
				String SetctionDate=mAllutils.get(i).getAppliedondb().split("T")[0];
				textView.setText(DateFormate(SetctionDate).toUpperCase());
			}
		}
		
		return rowView;
	}
	/**
	 * Parses "yyyy-MM-dd" and reformats it as "MMM dd, yyyy" in the default locale; month 03, day
	 * 07 gives "Mar 07, " and the year. On a ParseException it prints the trace and returns null.
	 * Both formatters are created on each call.
	 */
	public String DateFormate(String Datestr) {

		SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat format2 = new SimpleDateFormat("MMM dd, yyyy");

		Date dateTo;
		String Todate = null;

		try {
			dateTo = format1.parse(Datestr);
			Todate = format2.format(dateTo) + "";

		} catch (ParseException e) {
			e.printStackTrace();
		}

		return Todate;
	}

	/**
	 * Reads the default display's pixel width and height into "{width,height}". This string is
	 * compared against the fixed sizes in getView, so any other size takes the default spacing.
	 */
	private static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		String geyt = "{" + width + "," + height + "}";
		return geyt;
	}
}

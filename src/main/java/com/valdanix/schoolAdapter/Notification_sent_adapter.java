/*
 * Builds the rows of a sent-notification list in which date-section entries and notification
 * entries are mixed, each marked by isSection(). getView reads straight from the list given to the
 * constructor and inflates either a section header or a notification row for each position. A tap
 * on a notification row checks the static Leave_Management.temp flag. When the flag is false, the
 * tap only sets it and hides Leave_Management.drawer_ll. When it is true, the tap opens
 * Notification_sent_detail with the notification's fields as extras.
 */
package com.valdanix.schoolAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.All_sent_notification_utills;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.Notification_sent_detail;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_sent_adapter extends BaseAdapter {
	
	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<All_sent_notification_utills> mAllnotificationdata;
	Activity activity;
	
	/**
	 * The context must be an Activity, because the cast on the last line of this constructor
	 * throws ClassCastException otherwise.
	 */
	public Notification_sent_adapter(Context context,ArrayList<All_sent_notification_utills> notificationdata) {
		mAllnotificationdata = notificationdata;
		mContext = context;
		mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity = (Activity) context;
	}

	@Override
	public int getCount() {
		return mAllnotificationdata.size();
	}

	/**
	 * getItem returns null and getItemId returns 0 for every position, so the click listener reads
	 * the list directly rather than going through the adapter.
	 */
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
		// view starts null, so the branch below always runs and each call inflates a fresh row;
		// convertView is not used.
		View view = null;
		if (view == null) {
			// Both fonts are loaded from assets on each call, and only the italic one is applied,
			// to section headers.
			Typeface boldItalic = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Roboto-MediumItalic.ttf");
			Typeface italic = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Roboto-Italic.ttf");
			
			if (mAllnotificationdata.get(position).isSection()) {
				RowHolder rHolder = new RowHolder();
				view = mInflater.inflate(R.layout.section_row, null);
				// The section date is split on "-" and its first part is parsed as an int, so
				// "05-Mar-2020" shows as "5 Mar, 2020". Fewer than three parts, or a non-numeric
				// first part, throws.
				String[] d=(mAllnotificationdata.get(position).getCreatedon()).split("-");
				TextView section_text=(TextView) view.findViewById(R.id.app_txt);
				 section_text.setText(Integer.parseInt(d[0])+" "+d[1]+", "+d[2]);
				section_text.setTypeface(italic);
				
			} else {
				RowHolder rHolder = new RowHolder();
				view = mInflater.inflate(R.layout.sent_notification_adapter, null);
				rHolder.heading = (TextView) view.findViewById(R.id.heading);
				rHolder.action=(TextView) view.findViewById(R.id.permission);
				rHolder.teachername = (TextView) view.findViewById(R.id.teachername);
				rHolder.time=(TextView) view.findViewById(R.id.time);
				rHolder.principal = (TextView) view.findViewById(R.id.principal);
				rHolder.arrow=(ImageView) view.findViewById(R.id.arrow);
				rHolder.ll=(LinearLayout) view.findViewById(R.id.ll_row);

				rHolder.ll_principal = (LinearLayout) view.findViewById(R.id.ll_principal);
				rHolder.ll_teacher = (LinearLayout) view.findViewById(R.id.ll_teacher);
				
				rHolder.teacher_principal = (TextView) view.findViewById(R.id.teacher_principal);
				rHolder.divider_txt=(TextView) view.findViewById(R.id.divider_txt);
				
				// When the next entry is a section header, the divider under this row is hidden so
				// a date group ends without a line. The size check keeps position + 1 in range for
				// the last row.
				if(mAllnotificationdata.size() != (position + 1)){
					
				
				if(mAllnotificationdata.size() > 2){
					
					if( mAllnotificationdata.get(position + 1).isSection()){
						
						rHolder.divider_txt.setVisibility(View.GONE);
					}
					
				}
				}
				if(mAllnotificationdata.size() == position){
					
					rHolder.divider_txt.setVisibility(View.GONE);
				}
				
				
				rHolder.heading.setText(mAllnotificationdata.get(position).getTitle());
				rHolder.action.setText(mAllnotificationdata.get(position).getNotificationtype());
				rHolder.action.setTypeface(null, Typeface.ITALIC);
				
				// A type of "P" in any case shows "Permission", and every other type shows
				// "General", so the raw type set two lines up is always replaced.
				if((mAllnotificationdata.get(position).getNotificationtype()).equalsIgnoreCase("P")){
					rHolder.action.setText("Permission");
				}else{
					rHolder.action.setText("General");
				}
				rHolder.teachername.setText("By "+mAllnotificationdata.get(position).getCreatedby());
				// Only the first two ":"-separated parts are kept, so "12-03-2020 10:45:30" shows
				// as "| 12-03-2020 10:45" without the seconds.
				String[] d=(mAllnotificationdata.get(position).getCreatedonwithtime()).split(":");
				rHolder.time.setText("| "+d[0]+":"+d[1]);
				
				// position is final so the listener captures this row's index, and the item is
				// looked up again from the list when the row is tapped.
				rHolder.ll.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// While the drawer is open, the first tap only closes it
						if(!Leave_Management.temp){
							Leave_Management.temp=true;
							Leave_Management.drawer_ll.setVisibility(View.GONE);
						}else if(Leave_Management.temp){
							boolean flag=true;
							for(int i=0;i<mAllnotificationdata.size();i++){
							}	
							
								if(flag==true){
									// The detail screen receives the id, title, type, both date
									// strings and the creator under these extra keys.
									Intent i = new Intent(mContext, Notification_sent_detail.class);
									i.putExtra("Notificationid", mAllnotificationdata.get(position).getNotificationid());
									i.putExtra("NotificationHeading", mAllnotificationdata.get(position).getTitle());
									i.putExtra("Notificationtype",mAllnotificationdata.get(position).getNotificationtype());
									String Createdonwithtime=mAllnotificationdata.get(position).getCreatedonwithtime();
									String Createdon=mAllnotificationdata.get(position).getCreatedon();
									i.putExtra("createdon", Createdon);
									i.putExtra("createdonwithtime", Createdonwithtime);
									i.putExtra("createdBy",mAllnotificationdata.get(position).getCreatedby());
									mContext.startActivity(i);
								}
						}
					}
				});
				
				
				
				}
			
		}
		return view;
	}

	/**
	 * Holds a notification row's views; a new instance is made on each call and is not attached to
	 * the view.
	 */
	class RowHolder {
		TextView heading,action,time,teachername,principal;
		LinearLayout ll,ll_teacher,ll_principal;
		ImageView arrow;
		TextView teacher_principal;
		TextView divider_txt;
	}

}

/*
 * Builds one row per day of a month's attendance: day number, weekday, a coloured status header
 * and a comment, or a holiday name for days not marked as attendance. On every getView call the
 * caller's list is sorted in place by its date string before the row at the given position is
 * read. Row positions therefore refer to that sorted order.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.CommentUtils;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Attendence_Month_Adapter extends BaseAdapter {
 
	/**
	 * The constructor replaces this with the caller's list, so the in-place sort in getView
	 * reorders the caller's own list.
	 */
	ArrayList<CommentUtils> allcommentutils=new ArrayList<CommentUtils>();
	
	private LayoutInflater inflater;
	
	private Context _context;
	public Attendence_Month_Adapter(Context _context, ArrayList<CommentUtils> allcommentutils) {
		super();
		this._context = _context;
		this.allcommentutils = allcommentutils;
		this.inflater = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
	  return allcommentutils.size();
	}

	@Override
	public Object getItem(int arg0) {
	  return null;
	}

	@Override
	public long getItemId(int arg0) {
	  return 0;
	}

	/**
	 * Holds one row's views. It is attached with setTag, but each call still inflates a new row.
	 */
	class Rowholder
	{
	    private TextView day,weak,header,detail;
	    LinearLayout llayout;
	}
	
	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
        // Rows are always inflated fresh; convertview is not reused
        View vi=null;
		 if (vi == null) {
			 Rowholder holder=new Rowholder();
			
			 vi=inflater.inflate(R.layout.comment_detail, null);
			 holder.day=(TextView)vi.findViewById(R.id.day_txt);
			 holder.weak=(TextView)vi.findViewById(R.id.weak_txt);
			 holder.header=(TextView)vi.findViewById(R.id.heading);
			 holder.detail=(TextView)vi.findViewById(R.id.deatil);
			 holder.llayout=(LinearLayout)vi.findViewById(R.id.date_ll);
			 vi.setTag(holder);
			 
			 // Compares the date strings character by character, ignoring case, rather than
			 // comparing parsed dates.
			 Collections.sort(allcommentutils, new Comparator<CommentUtils>() {

					@Override
					public int compare(CommentUtils emp1, CommentUtils emp2) {
						
						return  emp1.getAttendancedate().compareToIgnoreCase(emp2.getAttendancedate());
					}
				});
			 
			 // Only the text "true", in any case, marks an attendance day; any other value,
			 // including "false", takes the holiday branch.
			 if(allcommentutils.get(position).getIsattendence().equalsIgnoreCase("true")){
			 String[] commentdate= allcommentutils.get(position).getAttendancedate().split("-");
			 // The day number is the text before the first hyphen of the stored date.
			 holder.day.setText(commentdate[0]);
			 
			 // The font is loaded from assets again for each attendance row built.
			 Typeface tf = Typeface.createFromAsset(_context.getAssets(),"fonts/verdana.ttf");
			 holder.day.setTypeface(tf);
			 holder.weak.setTypeface(tf);
			 holder.header.setTypeface(tf);
			 holder.detail.setTypeface(tf);
				
			 
				// Six single-letter codes map to a label and a colour, used for both the header
				// text and the date strip. Any other code leaves the header with its layout text
				// and colour.
				String status=allcommentutils.get(position).getAttendancestatus();
				if(status.equalsIgnoreCase("P")){
					holder.header.setText("Present");
					holder.header.setTextColor(Color.parseColor("#74a81f"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#74a81f"));
					
				}
				else if(status.equalsIgnoreCase("A")){
					holder.header.setText("Absent");
					holder.header.setTextColor(Color.parseColor("#b33213"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#b33213"));
					
				}
				else if(status.equalsIgnoreCase("L")){
					 holder.header.setText("Leave");
					 holder.header.setTextColor(Color.parseColor("#00aeff"));
					 holder.llayout.setBackgroundColor (Color.parseColor ("#00aeff"));
				}
				else if(status.equalsIgnoreCase("B")){
					holder.header.setText("Bunk");
					holder.header.setTextColor(Color.parseColor("#ff9d02"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#ff9d02"));
					
					
				}
				else if(status.equalsIgnoreCase("O")){
					holder.header.setText("On Task");
					holder.header.setTextColor(Color.parseColor("#ba7be4"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#ba7be4"));
					
				}else if(status.equalsIgnoreCase("T")){
					holder.header.setText("Late");
					holder.header.setTextColor(Color.parseColor("#1ad5b6"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#1ad5b6"));
			     }
				
				SimpleDateFormat sdf = new SimpleDateFormat("EEE");
				// The stored date string is parsed with the Date(String) constructor and shown as
				// the short weekday name in the default locale.
				Date d = new Date(allcommentutils.get(position).getAttendancedate());
				String dayOfTheWeek = sdf.format(d);
				holder.weak.setText(dayOfTheWeek);
				holder.detail.setText(allcommentutils.get(position).getComment());
			 
			 }
			 
			 else{
				
					holder.header.setText(allcommentutils.get(position).getHolidayname());
					holder.header.setTextColor(Color.parseColor("#323232"));
					holder.detail.setText("Holiday");
					holder.detail.setTextColor(Color.parseColor("#808080"));
					String[] commentdate1= allcommentutils.get(position).getAttendancedate().split("-");
					holder.day.setText(commentdate1[0]);
					holder.day.setTextColor(Color.parseColor("#000000"));
					SimpleDateFormat sdf1 = new SimpleDateFormat("EEE");
					Date d1 = new Date(allcommentutils.get(position).getAttendancedate());
					String dayOfTheWeek1 = sdf1.format(d1);
					holder.weak.setText(dayOfTheWeek1);
					holder.weak.setTextColor(Color.parseColor("#000000"));
					holder.llayout.setBackgroundColor (Color.parseColor ("#ffffff"));
					// This replaces the white background colour set on the previous line with the
					// bordered drawable.
					holder.llayout.setBackgroundResource(R.drawable.login_border);
				 
			 }
    }
		 return vi;
    }		
	
}

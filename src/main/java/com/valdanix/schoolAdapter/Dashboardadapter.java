/*
 * Supplies a list or grid widget with one row per LoginUtil entry, each showing the entry's module
 * name next to a matching icon. The constructor stores the list and gets a LayoutInflater from the
 * context. getCount reports the list size, and getView builds the row for a position from that
 * list entry. The inflater sits in a static field, so all instances share it and each new instance
 * replaces it.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanix.school.LoginUtil;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Dashboardadapter extends BaseAdapter{
	Context context;
	ArrayList<LoginUtil> arrayList;
    private static LayoutInflater inflater = null;

	public Dashboardadapter(Context context, ArrayList<LoginUtil> al)
	{
		this.arrayList = al;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the list element; getItemId does the same, so ids
		// always equal positions.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View vi;
		Holder holder=new Holder();
		// A fresh row is inflated on every call and convertView is not reused, so the Holder only
		// groups the two lookups for this one row.
		vi = inflater.inflate(R.layout.dynamic_dashboard, null);
		holder.tv=(TextView) vi.findViewById(R.id.dynamictextview);
		holder.img=(ImageView) vi.findViewById(R.id.dynamicimageview);		
		holder.tv.setText(arrayList.get(position).getModule());
		// Module names are compared case-insensitively, so "attendance" still picks the attendance
		// icon. A name that matches none of the branches keeps whatever image the layout defines.
		if(arrayList.get(position).getModule().equalsIgnoreCase("Dashboard"))
		{
			holder.img.setImageResource(R.drawable.dashboard);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Attendance")) {
			holder.img.setImageResource(R.drawable.attendance123);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Leave Management")) {
			holder.img.setImageResource(R.drawable.leave123);
		}
		
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Notification")) {
			holder.img.setImageResource(R.drawable.notification123);
		}
		
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Examination")) {
			holder.img.setImageResource(R.drawable.examination123);
		}
		
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Time Table")) {
			holder.img.setImageResource(R.drawable.time123);
		}
		
		else if (arrayList.get(position).getModule().equalsIgnoreCase("News & Events")) {
			holder.img.setImageResource(R.drawable.news123);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Circular")) {
			holder.img.setImageResource(R.drawable.circular123);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Conduct")) {
			holder.img.setImageResource(R.drawable.conduct123);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Calendar")) {
			holder.img.setImageResource(R.drawable.calendar256);
		}
		else if (arrayList.get(position).getModule().equalsIgnoreCase("Analytic")) {
			holder.img.setImageResource(R.drawable.analytic123);
		}else if (arrayList.get(position).getModule().equalsIgnoreCase("Logout")) {
			holder.img.setImageResource(R.drawable.logout);
		}else if (arrayList.get(position).getModule().equalsIgnoreCase("Blackboard")) {
			holder.img.setImageResource(R.drawable.blackboard);
		}
		 
		
		return vi;
	}
	/**
	 * Pairs the label and icon views found in one inflated row.
	 */
	public class Holder
	{
		TextView tv;
		ImageView img;
	}

}

/*
 * Binds a list of leave types to a spinner. Both the closed view and the drop-down rows come from
 * one helper, which inflates the matching platform spinner layout and sets the type's description
 * as the row text.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valdanix.schoolsapp.LeaveTypeUtils;

import java.util.ArrayList;

/**
 * Spinner adapter of the leave types; each row shows the description.
 */
public class AddLeaveAdpter extends BaseAdapter {

	private LayoutInflater mInflater;
	/**
	 * Held by reference, so changes to the list appear only after notifyDataSetChanged.
	 */
	private ArrayList<LeaveTypeUtils> leaveTypes;

	public AddLeaveAdpter(Context context, ArrayList<LeaveTypeUtils> leaveTypes) {
		mInflater = LayoutInflater.from(context);
		this.leaveTypes = leaveTypes;
	}

	@Override
	public int getCount() {
		return leaveTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return leaveTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return row(position, convertView, parent,
				android.R.layout.simple_spinner_item);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return row(position, convertView, parent,
				android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * A recycled row is reused as it is. The cast holds because both platform spinner layouts have
	 * a TextView as their root.
	 */
	private View row(int position, View convertView, ViewGroup parent, int layout) {
		if (convertView == null) {
			convertView = mInflater.inflate(layout, parent, false);
		}
		((TextView) convertView).setText(leaveTypes.get(position)
				.getDescription());
		return convertView;
	}
}

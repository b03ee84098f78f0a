/*
 * Shows a searchable list of class names and opens the student screen for a row's class section
 * when that row is tapped. The constructor keeps the given list as the displayed list and also
 * copies its elements into a second list. filter rebuilds the displayed list from that copy.
 * getCount and getView read the displayed list, so the rows always reflect the last filter call.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.Notification_class_sectionutills;
import com.valdanix.schoolsapp.Notification_class_student;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_class_section_adapter extends BaseAdapter {

	/**
	 * Displayed rows. This is the same list object the caller passes in, so filter clears and
	 * refills the caller's list too.
	 */
	ArrayList<Notification_class_sectionutills> sectionutills = new ArrayList<Notification_class_sectionutills>();
	Context context;
	LayoutInflater inflater;
	/**
	 * Full set of rows, copied once in the constructor and read by filter. Elements the caller
	 * adds to its own list afterwards are not in this copy and disappear after any filter call.
	 */
	ArrayList<Notification_class_sectionutills> arraylist = new ArrayList<Notification_class_sectionutills>();

	public Notification_class_section_adapter(Context context, ArrayList<Notification_class_sectionutills> sectionutills) {

		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.sectionutills = sectionutills;
		arraylist = new ArrayList<Notification_class_sectionutills>();
		arraylist.addAll(sectionutills);
	}

	@Override
	public int getCount() {

		return sectionutills.size();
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
	public View getView(final int position, View view, ViewGroup parent) {

		Holder holder = null;
		// always true: a fresh row is inflated on every call
		if (holder == null) {

			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
			Typeface marker = Typeface.createFromAsset(context.getAssets(), "fonts/verdanai.ttf");

			view = inflater.inflate(R.layout.notification_class_section_adapter, null);
			holder = new Holder();
			holder.class_section = (TextView) view.findViewById(R.id.class_section);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.trans_ll_row = (LinearLayout) view.findViewById(R.id.trans_ll_row);
			holder.check_layout = (LinearLayout) view.findViewById(R.id.check_layout);

			holder.class_section.setText(sectionutills.get(position).getClassname());

			holder.ll_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					Intent intent = new Intent(context, Notification_class_student.class);
					// The list is read when the row is tapped, using the position captured for
					// this row, so the class section id comes from the displayed list as it stands
					// at tap time.
					intent.putExtra("classsetion", sectionutills.get(position).getClasssectionid());
					context.startActivity(intent);
				}
			});
		}
		return view;
	}

	class Holder {

		TextView class_section;
		LinearLayout ll_row, trans_ll_row,check_layout;
	}

	/**
	 * Matching ignores case under the default locale and is a substring test on the class name.
	 * With names "10 A" and "9 B", the query "a" keeps only "10 A", and an empty query restores
	 * every row. charText must not be null.
	 */
	public void filter(String charText) {

		charText = charText.toLowerCase(Locale.getDefault());
		sectionutills.clear();
		if (charText.length() == 0) {
			sectionutills.addAll(arraylist);
		} else {
			for (Notification_class_sectionutills wp : arraylist) {
				if (wp.getClassname().toLowerCase(Locale.getDefault()).contains(charText)) {
					sectionutills.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}

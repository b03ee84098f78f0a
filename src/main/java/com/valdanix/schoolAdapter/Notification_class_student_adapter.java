/*
 * Shows a searchable list of students with name, roll number and picture, and lets the user tick
 * students by tapping their rows. Each tap flips the row's select flag between the strings "true"
 * and "false", adds or removes the student id in the shared notification database, and redraws the
 * list so the overlay row follows the flag. As in the section list, the displayed list is the
 * caller's own list, and filter refills it from a copy taken in the constructor.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schooldatabase.Create_notification_database;
import com.valdanix.schoolsapp.Notification_class_studentsutills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_class_student_adapter extends BaseAdapter {

	ArrayList<Notification_class_studentsutills> studentsutills = new ArrayList<Notification_class_studentsutills>();
	Context context;
	LayoutInflater inflater;
	/**
	 * Full student list copied once in the constructor. filter rebuilds the displayed list from
	 * this copy, and an empty query restores all of it.
	 */
	ArrayList<Notification_class_studentsutills> arraylist = new ArrayList<Notification_class_studentsutills>();
	private ImageLoader imageLoader;
	/**
	 * Single shared instance from getSingalton. Every tick or untick is written to it, keyed by
	 * student id.
	 */
	private Create_notification_database database;

	public Notification_class_student_adapter(Context context, ArrayList<Notification_class_studentsutills> studentsutills) {

		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.studentsutills = studentsutills;
		imageLoader = new ImageLoader(context);
		database = Create_notification_database.getSingalton(context);
		arraylist = new ArrayList<Notification_class_studentsutills>();
		arraylist.addAll(studentsutills);
	}

	@Override
	public int getCount() {

		return studentsutills.size();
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

			view = inflater.inflate(R.layout.notification_class_student_adapter, null);
			holder = new Holder();
			holder.student_name = (TextView) view.findViewById(R.id.student_name);
			holder.roll_no = (TextView) view.findViewById(R.id.roll_no);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.trans_ll_row = (LinearLayout) view.findViewById(R.id.trans_ll_row);
			holder.profile_image = (ImageView) view.findViewById(R.id.user_image);

			// Assuming getRollNoNew returns the stored value, a roll number of "12" is shown as
			// "Roll No. 12".
			holder.student_name.setText(studentsutills.get(position).getStudentName());
			holder.student_name.setTypeface(tf);
			// A null roll number, an empty value or the text "null" shows the label alone.
			if (studentsutills.get(position).getRollNoNew() == null || studentsutills.get(position).getRollNoNew().equalsIgnoreCase("")
					|| studentsutills.get(position).getRollNoNew().equalsIgnoreCase("null")) {
				holder.roll_no.setText("Roll No. ");

			} else {
				holder.roll_no.setText("Roll No. " + studentsutills.get(position).getRollNoNew());
			}

			holder.roll_no.setTypeface(tf);
			// A null or empty image URL falls back to a fixed drawable URI, passed to the same
			// loader, so every row still requests a picture.
			if (studentsutills.get(position).getImageUrl() != null && !studentsutills.get(position).getImageUrl().equalsIgnoreCase("")) {
				imageLoader.DisplayImage(studentsutills.get(position).getImageUrl(), holder.profile_image);
			} else {
				String imageUri = "drawable://2130837744";
				imageLoader.DisplayImage(imageUri, holder.profile_image);
			}

			// getIsSelect must not return null. Any value other than "true" in any case, such as
			// "false" or "", hides the overlay.
			if (studentsutills.get(position).getIsSelect().equalsIgnoreCase("true")) {
				holder.trans_ll_row.setVisibility(View.VISIBLE);

			} else {
				holder.trans_ll_row.setVisibility(View.GONE);
			}

			holder.ll_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// The flag is read again at tap time, so two taps on one row first add and
					// then delete the same id. notifyDataSetChanged makes getView rebuild the
					// rows, so the overlay's visibility matches the new flag.
					if (studentsutills.get(position).getIsSelect().equalsIgnoreCase("true")) {

						studentsutills.get(position).setIsSelect("false");
						database.deleteUserID(studentsutills.get(position).getStudentId());
						notifyDataSetChanged();

					} else {

						studentsutills.get(position).setIsSelect("true");
						database.addUserID(studentsutills.get(position).getStudentId());
						notifyDataSetChanged();
					}
				}
			});
		}
		return view;
	}

	class Holder {

		TextView student_name, roll_no;
		LinearLayout ll_row, trans_ll_row, check_layout;
		ImageView profile_image;
	}

	/**
	 * Same case-insensitive substring filter as the section list, applied to student names. The
	 * select flag is stored on the element objects, which both lists share, so ticks survive
	 * filtering and clearing the query.
	 */
	public void filter(String charText) {

		charText = charText.toLowerCase(Locale.getDefault());
		studentsutills.clear();
		if (charText.length() == 0) {
			studentsutills.addAll(arraylist);
		} else {
			for (Notification_class_studentsutills wp : arraylist) {
				if (wp.getStudentName().toLowerCase(Locale.getDefault()).contains(charText)) {
					studentsutills.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}
}

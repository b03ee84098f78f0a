/*
 * Shows a searchable list of users in which rows can be selected. studentsutills is the list on
 * display and is the caller's own list, while arraylist is a copy taken at construction that
 * filter uses as the full source. Tapping a row flips the item's isSelect string between "true"
 * and "false" and adds or deletes its user id in Create_notification_database, then redraws.
 * Selected rows show the trans_ll_row overlay. filter rebuilds the displayed list by a
 * case-insensitive substring match on the display name.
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
import com.valdanix.schoolsapp.Notification_another_profile_utills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_another_profile_adapter extends BaseAdapter {
	Context context;

	/**
	 * The list on display; because filter clears and refills it in place, the caller's list
	 * changes with every search.
	 */
	ArrayList<Notification_another_profile_utills> studentsutills = new ArrayList<Notification_another_profile_utills>();
	/**
	 * The full set used by filter. It is a separate list but holds the same item objects, so
	 * selection changes made on displayed rows are still present after the filter is cleared.
	 */
	ArrayList<Notification_another_profile_utills> arraylist = new ArrayList<Notification_another_profile_utills>();

	private ImageLoader imageLoader;
	private Create_notification_database database ;

	LayoutInflater inflater;

	public Notification_another_profile_adapter(Context context,
			ArrayList<Notification_another_profile_utills> studentsUtills) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.studentsutills = studentsUtills;
		imageLoader = new ImageLoader(this.context);
		// The database handle is obtained once here and used by every row's click listener to
		// store or remove the selected ids.
		database = Create_notification_database.getSingalton(this.context);
		this.arraylist = new ArrayList<Notification_another_profile_utills>();
		this.arraylist.addAll(studentsUtills);
		
	}

	public int getCount() {
		return studentsutills.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	class Holder {
		TextView student_name, roll_no;
		LinearLayout ll_row,trans_ll_row;
		ImageView profile_image;
		LinearLayout check_layout;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		View view = null;

		if (view == null) {
			// tf is applied to the user name; the row is inflated fresh on every call.
			Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
			Typeface tf1 = Typeface.createFromAsset(context.getAssets(),"fonts/verdanai.ttf");

			view = inflater.inflate(R.layout.notification_another_profile_adapter, null);
			holder = new Holder();

			holder.student_name = (TextView) view.findViewById(R.id.student_name);
			holder.roll_no = (TextView) view.findViewById(R.id.roll_no);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.trans_ll_row = (LinearLayout) view.findViewById(R.id.trans_ll_row);
			holder.profile_image = (ImageView) view.findViewById(R.id.user_image);
			

			holder.student_name.setText(studentsutills.get(position).getDisplayUserName());
			holder.student_name.setTypeface(tf);
			if (studentsutills.get(position).getImageurl() == null ||studentsutills.get(position).getImageurl().equalsIgnoreCase("")) {
				String imageUri = "drawable://2130837744";
				imageLoader.DisplayImage(imageUri, holder.profile_image);
			} else {
				String garidid = studentsutills.get(position).getImageurl();
				imageLoader.DisplayImage(garidid, holder.profile_image);
			}

			// Any casing of "true" counts as selected and shows the overlay; every other value
			// hides it.
			if (studentsutills.get(position).getIsSelect().equalsIgnoreCase("true")) {
				holder.trans_ll_row.setVisibility(View.VISIBLE);
			} else {
				holder.trans_ll_row.setVisibility(View.GONE);
			}

			// Toggle selection and keep the stored user ids in sync
			holder.ll_row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The item flag and the stored id change together, so the database stays in
					// step with what the rows show. notifyDataSetChanged then redraws the rows so
					// the overlay follows the new state.
					if (studentsutills.get(position).getIsSelect() .equalsIgnoreCase("true")) {
						studentsutills.get(position).setIsSelect("false");
						database.deleteUserID(studentsutills.get(position) .getUserId());
						notifyDataSetChanged();
					} else {
						studentsutills.get(position).setIsSelect("true");
						database.addUserID(studentsutills.get(position).getUserId()); 

						notifyDataSetChanged();
					}
				}
			});
		}

		return view;
	}

	public void filter(String charText) {
		// Both the search text and each name are lower-cased with the default locale, so the match
		// ignores case: "an" matches "Anna".
		charText = charText.toLowerCase(Locale.getDefault());
		studentsutills.clear();

		// Empty search text restores every user in the order of the original list.
		if (charText.length() == 0) {
			studentsutills.addAll(arraylist);
		} else {
			for (Notification_another_profile_utills wp : arraylist) {
				if (wp.getDisplayUserName().toLowerCase(Locale.getDefault()).contains(charText)) {
					studentsutills.add(wp);
				}
			}
		}
		// Redraws the list so that only the matching users are shown.
		notifyDataSetChanged();

	}

}

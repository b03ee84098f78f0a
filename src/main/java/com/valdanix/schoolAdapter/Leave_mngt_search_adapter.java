/*
 * Shows student search results as rows with the display name, roll number, class name and photo.
 * Each row is built in getView from the list given to the constructor. Tapping a row starts
 * Reward_first and passes that item's userid as an extra.
 */
package com.valdanix.schoolAdapter;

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

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Leave_mngt_search_utills;
import com.valdanix.schoolsapp.Reward_first;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Leave_mngt_search_adapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;

	/**
	 * The empty list set here is replaced by the constructor argument, so the adapter reads the
	 * caller's list directly.
	 */
	ArrayList<Leave_mngt_search_utills> list = new ArrayList<Leave_mngt_search_utills>();

	private ImageLoader imageLoader;

	public Leave_mngt_search_adapter(Context context,
			ArrayList<Leave_mngt_search_utills> list) {
		this.context = context;
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class Holder {
		TextView student_name, class_name, roll_no;
		LinearLayout ll_row;
		ImageView profile_image;
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		Holder holder = null;
		// a fresh row is inflated every time; convertView is not reused
		row = inflater.inflate(R.layout.leave_mngt_search_adapter, null);
		holder = new Holder();

		holder.class_name = (TextView) row.findViewById(R.id.class_name);
		holder.student_name = (TextView) row
				.findViewById(R.id.student_name);
		holder.roll_no = (TextView) row.findViewById(R.id.roll_no);
		holder.ll_row = (LinearLayout) row.findViewById(R.id.ll_row);
		holder.profile_image = (ImageView) row
				.findViewById(R.id.user_image);

		// Loads the Roboto font from assets for each row built. It is applied to the name and
		// roll-number views only.
		Typeface tf = Typeface.createFromAsset(context.getAssets(),
				"fonts/Roboto-Regular.ttf");
		Typeface.createFromAsset(context.getAssets(),
				"fonts/verdanai.ttf");

		holder.student_name.setText(list.get(position).getDisplayname());
		holder.student_name.setTypeface(tf);

		// A roll number that is null, empty or the literal text null, compared ignoring case,
		// leaves just the Roll No. label with nothing after it.
		if (list.get(position).getRollno() == null ||
				list.get(position).getRollno().equalsIgnoreCase("")||
				list.get(position).getRollno().equalsIgnoreCase("null")) {
			holder.roll_no.setText("Roll No. "+"");
		}else {
			holder.roll_no.setText("Roll No. " + list.get(position).getRollno());
		}



		// The class name is appended without a check, so a null class name shows as the word null.
		holder.class_name.setText("Class. "
				+ list.get(position).getClassname());
		holder.roll_no.setTypeface(tf);

		if (list.get(position).getImageurl() != null
				&& !list.get(position).getImageurl()
						.equalsIgnoreCase("")) {
			imageLoader.DisplayImage(list.get(position).getImageurl(),
					holder.profile_image);
		} else {
			// Rows without a photo URL pass a drawable scheme URI to the same ImageLoader rather
			// than setting a bitmap directly.
			String drawable = "drawable://2130837744";
			imageLoader.DisplayImage(drawable, holder.profile_image);
		}

		// Opens Reward_first with startActivity, not for a result, keyed by the row's userid.
		holder.ll_row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(context, Reward_first.class);
				i.putExtra("userid", list.get(position).getUserid());
				context.startActivity(i);
			}
		});

		return row;
	}

}

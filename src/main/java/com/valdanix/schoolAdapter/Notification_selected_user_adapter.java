/*
 * Lists name-and-picture rows for Notification_all_utills elements, reusing the
 * notification_seen_adapter row layout. Names come from getResponseby and pictures from
 * getImageurl. Rows have no click handling, and the list cannot be filtered.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Notification_all_utills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_selected_user_adapter extends BaseAdapter {

	/**
	 * Same list object the caller passed, not a copy. The adapter shows the caller's later changes
	 * once it is notified.
	 */
	ArrayList<Notification_all_utills> seenutills = new ArrayList<Notification_all_utills>();
	Context context;
	LayoutInflater inflater;

	private ImageLoader imageLoader;

	public Notification_selected_user_adapter(Context context, ArrayList<Notification_all_utills> seenutills) {

		this.context = context;
		this.seenutills = seenutills;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A separate ImageLoader per adapter, built from the given context, used for every row's
		// picture.
		imageLoader = new ImageLoader(context);
	}

	@Override
	public int getCount() {

		return seenutills.size();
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

			view = inflater.inflate(R.layout.notification_seen_adapter, null);
			holder = new Holder();
			holder.student_name = (TextView) view.findViewById(R.id.student_name);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.profile_image = (ImageView) view.findViewById(R.id.user_image);
			holder.student_name.setText(seenutills.get(position).getResponseby());
			// A null or empty URL is swapped for a fixed drawable URI passed to the same loader,
			// so every row still asks the loader for a picture.
			if (seenutills.get(position).getImageurl() != null && (!seenutills.get(position).getImageurl().equalsIgnoreCase(""))) {

				imageLoader.DisplayImage(seenutills.get(position).getImageurl(), holder.profile_image);
			} else {
				String imageUri = "drawable://2130837744";
				imageLoader.DisplayImage(imageUri, holder.profile_image);

			}

		}
		return view;
	}

	class Holder {

		TextView student_name;
		LinearLayout ll_row;
		ImageView profile_image;
	}

}

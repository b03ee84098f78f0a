/*
 * Lists users as rows of name and picture, with no click handling or filtering. It uses the
 * notification_seen_adapter row layout and reads each row's name from getResponseby and its
 * picture URL from getImageurl, on the list it is given.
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
import com.valdanix.schoolsapp.PermissionNoUsersutills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_no_adapter extends BaseAdapter {

	/**
	 * Held by reference, not copied. Changes the caller makes to this list appear once the adapter
	 * is notified.
	 */
	ArrayList<PermissionNoUsersutills> seenutills = new ArrayList<PermissionNoUsersutills>();
	Context context;
	LayoutInflater inflater;

	private ImageLoader imageLoader;

	public Notification_no_adapter(Context context, ArrayList<PermissionNoUsersutills> seenutills) {

		this.context = context;
		this.seenutills = seenutills;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			// A null or empty URL is replaced by a fixed drawable URI, handed to the same loader,
			// so every row still requests a picture.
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

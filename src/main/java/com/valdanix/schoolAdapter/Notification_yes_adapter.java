/*
 * Inflates one row for each PermissionYesUsersutills entry, showing the responder's name and a
 * profile image from the notification_seen_adapter layout. One ImageLoader, created with the
 * adapter, loads the entry's image URL, or a fixed drawable URI when the URL is null or empty. A
 * new row is built on every getView call. getItem and getItemId return null and 0, so only the
 * list passed in supplies data.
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
import com.valdanix.schoolsapp.PermissionYesUsersutills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_yes_adapter extends BaseAdapter {

	ArrayList<PermissionYesUsersutills> seenutills = new ArrayList<PermissionYesUsersutills>();
	Context context;
	private ImageLoader imageLoader;
	LayoutInflater inflater;

	public Notification_yes_adapter(Context context,
			ArrayList<PermissionYesUsersutills> items) {
		super();
		this.context = context;
		this.seenutills = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.context);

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
	public View getView(int position, View convertView, ViewGroup arg2) {
		View view = null;
		if (view == null) {
			view = inflater.inflate(R.layout.notification_seen_adapter,
					null);
			Holder holder = new Holder();
			holder.student_name = (TextView) view
					.findViewById(R.id.student_name);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.profile_image = (ImageView) view.findViewById(R.id.user_image);
			holder.student_name.setText((seenutills.get(position)
					.getResponseby()));
			// The URL is checked for null before the empty test so that equalsIgnoreCase is never
			// called on null; otherwise the fixed drawable URI is loaded instead.
			if (seenutills.get(position).getImageurl() != null
					&& (!(seenutills.get(position).getImageurl()
							.equalsIgnoreCase("")))) {
				imageLoader.DisplayImage((seenutills.get(position).getImageurl()),
						holder.profile_image);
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

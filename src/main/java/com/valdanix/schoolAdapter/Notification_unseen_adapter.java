/*
 * Inflates one row for each Unseenutills entry, showing the responder's name and a profile image.
 * One ImageLoader, created with the adapter, loads either the entry's image URL or a fixed
 * drawable URI when the URL is null or empty. A new row is built on every getView call. Data comes
 * only from the list passed to the constructor, since getItem and getItemId return null and 0.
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
import com.valdanix.schoolsapp.Unseenutills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_unseen_adapter extends BaseAdapter {

	ArrayList<Unseenutills> unseenutills = new ArrayList<Unseenutills>();
	Context context;
	private ImageLoader imageLoader;
	LayoutInflater inflater;

	public Notification_unseen_adapter(Context context,
			ArrayList<Unseenutills> items) {
		super();
		this.context = context;
		this.unseenutills = items;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(this.context);
	}

	@Override
	public int getCount() {
		return unseenutills.size();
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
			view = inflater.inflate(R.layout.notification_unseen_adapter,
					null);
			Holder holder = new Holder();

			holder.student_name = (TextView) view
					.findViewById(R.id.student_name);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.profile_image = (ImageView) view.findViewById(R.id.user_image);
			holder.student_name.setText((unseenutills.get(position)).getResponseby());
			// A null or empty URL falls back to the fixed drawable URI, so the image view always
			// gets a load request through ImageLoader.
			if ((unseenutills.get(position).getImageurl() != null)
					&& (!(unseenutills.get(position).getImageurl().equalsIgnoreCase("")))) {				
				imageLoader.DisplayImage((unseenutills.get(position)
						.getImageurl()), holder.profile_image);

			}

			else {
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

/*
 * Lists the users of a notification with their status, one row per Notification_all_utills item
 * showing the name, status text and picture. A status of "seen" or "unseen", in any case, gets its
 * own text colour, and any other status keeps the layout's default colour. Pictures are loaded
 * through one ImageLoader, with a fixed drawable URI used in place of a missing URL.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.graphics.Color;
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

public class Notification_all_users_adapter extends BaseAdapter{

	Context context;

	/**
	 * The empty list is replaced in the constructor by the caller's list, which is used without
	 * being copied.
	 */
	ArrayList<Notification_all_utills> seenutills = new ArrayList<Notification_all_utills>();
	private ImageLoader imageLoader;

	LayoutInflater inflater;

	public Notification_all_users_adapter(Context context,
			ArrayList<Notification_all_utills> seenUtills) {
		super();
		this.context = context;
		this.seenutills = seenUtills;
		
		inflater = (LayoutInflater) this.context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(this.context);
		
	}

	public int getCount() {
		return seenutills.size();
	}

	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	class Holder {
		TextView student_name, status ;
		LinearLayout ll_row;
		ImageView profile_image;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder;
		View view = null;

		if (view == null) {

			view = inflater.inflate(R.layout.notification_all_users_adapter,
					null);
			holder = new Holder();

			holder.student_name = (TextView) view
					.findViewById(R.id.student_name);
			holder.status = (TextView) view
					.findViewById(R.id.status);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.profile_image = (ImageView) view
					.findViewById(R.id.user_image);

			
			holder.student_name
					.setText(seenutills.get(position).getResponseby());
			holder.status
					.setText(seenutills.get(position).getStatus());
			
			
			// Only these two status values are recoloured; the text itself is shown as returned by
			// getStatus.
			if(seenutills.get(position).getStatus().equalsIgnoreCase("seen")){
				holder.status.setTextColor(Color.parseColor("#ff8501"));
			}else if(seenutills.get(position).getStatus().equalsIgnoreCase("unseen")){
				holder.status.setTextColor(Color.parseColor("#113b85"));
			}
			
			if(seenutills.get(position).getImageurl() == null || seenutills.get(position).getImageurl().equalsIgnoreCase("")){
				String imageUri = "drawable://2130837744";
				imageLoader.DisplayImage(imageUri, holder.profile_image);
			} else {
			String garidid = seenutills.get(position).getImageurl();
			imageLoader.DisplayImage(garidid, holder.profile_image);
			}
		}

		return view;
	}
	
}

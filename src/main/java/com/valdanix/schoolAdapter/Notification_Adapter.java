/*
 * Builds the rows of a notification list in which date-section headers and notification entries
 * share one list of AllNotificationData, picked by position. getView inflates a header row showing
 * a formatted date when the item is a section. Otherwise it inflates a notification row with the
 * title, action text, sender role, author and time, drawn bold while the item is not replied.
 * Tapping a notification row reads static state on Leave_Management: the first tap hides its
 * drawer, and a later tap starts NotificationDetail for a result, passing the item's fields as
 * extras. The context passed in must be an Activity, because the constructor casts it.
 */
package com.valdanix.schoolAdapter;

import android.app.Activity;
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

import com.valdanix.schoolsapp.AllNotificationData;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.NotificationDetail;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_Adapter extends BaseAdapter {
	/**
	 * Holds the caller's own list reference, so entries the caller adds or removes are seen on the
	 * next getCount and getView once the list is notified.
	 */
	private ArrayList<AllNotificationData> mAllnotificationdata;
	private LayoutInflater mInflater;
	private Context mContext;
	String actions;
	String id;
String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep","Oct", "actionsv", "Dec" };
    private Activity activity;
	public Notification_Adapter(Context context,
			ArrayList<AllNotificationData> permissionReplyData) {
		mAllnotificationdata = permissionReplyData;
		mContext = context;
		// The cast throws ClassCastException for a non-Activity context; the Activity is kept so
		// that the detail screen's result comes back to it through startActivityForResult.
		activity = (Activity) mContext;		
		mInflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Only notification rows fill these fields; section rows use their own layout and leave the
	 * holder empty.
	 */
	class RowHolder {
		TextView heading, action, teachername, time, principal,teacher_principal;
		LinearLayout ll,ll_principal,ll_teacher;
		TextView divider_txt;
		ImageView arrow;
	}

	/**
	 * The count includes section headers as well as notifications, since both live in the same
	 * list.
	 */
	public int getCount() {
		return mAllnotificationdata.size();
	}

	/**
	 * Returns null for every position, so code that needs an item has to read the list directly.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Both fonts are loaded from assets on each call, before the row type is known: the medium
	 * italic one is for the sender role and the plain italic one is for the section date.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;

		RowHolder holder = new RowHolder();
		if (view == null) {
			Typeface tf = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Roboto-MediumItalic.ttf");
			Typeface tf1 = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Roboto-Italic.ttf");

			if (mAllnotificationdata.get(position).isSection()) {
				view = mInflater.inflate(R.layout.section_row, null);
				// getCreatedon is expected to hold three parts joined by "-"; the first is parsed
				// as an int, so "05" shows as "5". Fewer than three parts throws
				// ArrayIndexOutOfBoundsException, and a non-numeric first part throws
				// NumberFormatException.
				String[] d = mAllnotificationdata.get(position).getCreatedon().split("-");
				TextView section_text = (TextView) view
						.findViewById(R.id.app_txt);
				section_text.setText(Integer.parseInt(d[0]) + " " + d[1]
						+ ", " + d[2]);
				section_text.setTypeface(tf1);

			} else {
				holder = new RowHolder();
				view = mInflater.inflate(R.layout.notification_adapter, null);
				holder.heading = (TextView) view.findViewById(R.id.heading);
				holder.action = (TextView) view.findViewById(R.id.permission);
				holder.teachername = (TextView) view
						.findViewById(R.id.teachername);
				holder.time = (TextView) view.findViewById(R.id.time);
				holder.principal = (TextView) view.findViewById(R.id.principal);
				holder.arrow = (ImageView) view.findViewById(R.id.arrow);
				holder.ll = (LinearLayout) view.findViewById(R.id.ll_row);
				holder.ll_principal = (LinearLayout) view.findViewById(R.id.ll_principal);
				holder.ll_teacher = (LinearLayout) view.findViewById(R.id.ll_teacher);
				holder.teacher_principal = (TextView) view.findViewById(R.id.teacher_principal);
				holder.divider_txt = (TextView) view.findViewById(R.id.divider_txt);

				
				// Hides the row's divider when the next item is a section header, so no line is
				// drawn just above a header. The first check keeps position+1 inside the list, and
				// the rule applies only to lists of more than two items.
				if(mAllnotificationdata.size() != position+1 && mAllnotificationdata.size() > 2){
					if(mAllnotificationdata.get((position+1)).isSection()){
						holder.divider_txt.setVisibility(View.GONE);
					}
				}
				if(mAllnotificationdata.size() == position){
					holder.divider_txt.setVisibility(View.GONE);
				}
				
				holder.heading.setText(mAllnotificationdata.get(position).getTitle());
				holder.action.setText(mAllnotificationdata.get(position).getActiondescription());
				
				// Any casing of "principal" shows the principal layout with the role as given. Any
				// other role shows the teacher layout with hyphens turned into spaces, so
				// "class-teacher" becomes "class teacher".
				if(mAllnotificationdata.get(position).getSenderrolealias().equalsIgnoreCase("principal")){
					holder.ll_principal.setVisibility(View.VISIBLE);
					holder.principal.setText(mAllnotificationdata.get(position).getSenderrolealias());
					holder.principal.setTypeface(tf);
				} else {
					holder.ll_teacher.setVisibility(View.VISIBLE);
					holder.teacher_principal.setText(mAllnotificationdata.get(position).getSenderrolealias().replace("-", " "));
					holder.teacher_principal.setTypeface(tf);
				}
				holder.teachername.setText("By " + mAllnotificationdata.get(position).getCreatedby());
				holder.time.setText("| " + mAllnotificationdata.get(position).getCreatedonwithtime());
				// Only the exact string "false", in any case, counts as not replied and makes the
				// row bold. Every other value gives plain text, with the action in italic.
				if (mAllnotificationdata.get(position).getIsreplied().equalsIgnoreCase("false")) {
					holder.heading.setTypeface(Typeface.DEFAULT_BOLD);
					holder.action.setTypeface(Typeface.DEFAULT_BOLD);
					holder.teachername.setTypeface(Typeface.DEFAULT_BOLD);
					holder.time.setTypeface(Typeface.DEFAULT_BOLD);
				} else {
					holder.heading.setTypeface(Typeface.DEFAULT);
					holder.action.setTypeface(null, Typeface.ITALIC);
					holder.teachername.setTypeface(Typeface.DEFAULT);
					holder.time.setTypeface(Typeface.DEFAULT);
				}
				// The listener captures the final position, so each row opens its own item even
				// though the list is only read when the tap happens.
				holder.ll.setOnClickListener(new View.OnClickListener() {

					// Leave_Management.temp and Leave_Management.drawer_ll are static and must be
					// set before any tap, or this handler fails.
					public void onClick(View v) {
						// First tap only closes the drawer; the detail screen opens once it is closed
						if (Leave_Management.temp == false) {
							Leave_Management.temp = true;
							Leave_Management.drawer_ll.setVisibility(View.GONE);

						} else if (Leave_Management.temp == true) {
							boolean t = true;
							for (int i = 0; i < mAllnotificationdata.size(); i++) {
								 
							}
							
								if(t==true){
									Intent intent = new Intent(mContext,
											NotificationDetail.class);
									intent.putExtra("premissionreply",
											mAllnotificationdata.get(position)
													.getPremissionreply());
	
									intent.putExtra("Notificationid",
											mAllnotificationdata.get(position)
													.getNotificationid());
									intent.putExtra("NotificationHeading",
											mAllnotificationdata.get(position)
													.getTitle());
									actions = mAllnotificationdata
											.get(position).getActiondescription();
									intent.putExtra("Action", actions);
									String Createdonwithtime = mAllnotificationdata
											.get(position)
											.getCreatedonwithtime();
									String Createdon = mAllnotificationdata
											.get(position).getCreatedon();
									String ImageUrl = mAllnotificationdata.get(
											position).getSenderimageurl();
									
									
									// Splitting on "T" yields a String array, for example the
									// parts before and after the single T, and the whole array is
									// sent as the extra rather than one string.
									String CreatedDate[] = mAllnotificationdata.get(
											position).getCreateddate().split("T");
	
									intent.putExtra("ImageUrl", ImageUrl);
									intent.putExtra("createddate", CreatedDate);
	
									intent.putExtra("createdon", Createdon);
									intent.putExtra("createdonwithtime",
											Createdonwithtime);
									intent.putExtra("createdBy", mAllnotificationdata
											.get(position).getCreatedby());
									intent.putExtra("createdByalias", mAllnotificationdata
											.get(position).getSenderrolealias());
									intent.putExtra("isreplied", mAllnotificationdata
											.get(position).getIsreplied());
									intent.putExtra("isallowreply" , mAllnotificationdata
											.get(position).getIsallowreply());
									// The item's read flag travels under the key "isbolread",
									// which the receiving screen has to use as is.
									intent.putExtra("isbolread" , mAllnotificationdata
											.get(position).isRead());
									// Request code 200 is how the Activity's onActivityResult
									// tells the detail screen's result apart.
									activity.startActivityForResult(intent, 200);
	
								}
						}
					}

				});
			}

		}

		return view;
	}

}

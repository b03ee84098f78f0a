/*
 * Builds the rows of a leave-request list that mixes two row kinds, picked in getView by each
 * Allutils item's isSection flag. Section rows show a formatted applied-on date. Request rows show
 * the student name, the from–to date range, a status label, the leave type and a photo. Selection
 * state lives on the items themselves: tapping a row's ll toggles isSelect and redraws the list,
 * and while any item is selected, taps on aerow or resion do not open LeaveDetails. Those taps
 * also depend on the static Leave_Management.temp flag.
 */
package com.valdanix.schoolAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Allutils;
import com.valdanix.schoolsapp.LeaveDetails;
import com.valdanix.schoolsapp.Leave_Management;
import com.renbefen.sanawer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Leave_Request_Adapter extends BaseAdapter {

	private ImageLoader imageLoader;
	private Context mContext;
	private ArrayList<Allutils> mAllutils;
	private LayoutInflater mInflater;
	String resolution;
	String[] month = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };
	/**
	 * Holds the date part of the applied-on value of the section row built most recently; it is
	 * overwritten by each section row.
	 */
	private String section_string;

	/**
	 * The context must be an Activity, because the click handlers cast it to Activity to call
	 * startActivityForResult.
	 */
	public Leave_Request_Adapter(Context context,
			ArrayList<Allutils> allutils) {
		mInflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mAllutils = allutils;
		imageLoader = new ImageLoader(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		// Counts section items and request items together, since both are stored in the same list.
		return mAllutils.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	/**
	 * Only request rows fill these views; section rows inflate section_row and use a local
	 * TextView instead.
	 */
	class RowHolder {
		TextView name, request, resion, date;
		ImageView imageView;
		LinearLayout ll, trans_ll, aerow;
		CheckBox box;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		RowHolder rh = null;
		View view = null;
		if (view == null) {
			rh = new RowHolder();

			// Items that are not sections get the full request layout, and everything else is
			// treated as a date header.
			if (!mAllutils.get(position).isSection()) { // Row Content
				view = mInflater.inflate(R.layout.tab_leavereq_row, null);

				rh.imageView = (ImageView) view.findViewById(R.id.user_img);
				rh.aerow = (LinearLayout) view.findViewById(R.id.aerow);
				rh.name = (TextView) view.findViewById(R.id.u_name);
				rh.request = (TextView) view.findViewById(R.id.request);
				rh.resion = (TextView) view.findViewById(R.id.resion);
				rh.date = (TextView) view.findViewById(R.id.date);
				rh.ll = (LinearLayout) view.findViewById(R.id.ll_row);
				rh.trans_ll = (LinearLayout) view
						.findViewById(R.id.trans_ll_row);

				rh.name.setText(mAllutils.get(position).getStudentname());
				// Keeps the text before the first T, so a value shaped like yyyy-MM-ddTHH:mm:ss
				// becomes yyyy-MM-dd, which is the pattern DateFormate parses. A value with no T
				// is kept whole.
				String fromDate = mAllutils.get(position).getFromdatedb()
						.split("T")[0];
				String ToDate = mAllutils.get(position).getTodatedb()
						.split("T")[0];

				// The gap between the two dates is tuned per exact pixel size; any size not listed
				// falls to the widest gap in the final branch.
				String deviceresolution = getScreenResolution(mContext);

				if (deviceresolution.equalsIgnoreCase("{480,800}")) {

					rh.date.setText(DateFormate(fromDate)
							+ "              " + DateFormate(ToDate));

				} else if (deviceresolution.equalsIgnoreCase("{540,888}")) {
					rh.date.setText(DateFormate("     " + fromDate)
							+ "              "
							+ DateFormate("     " + ToDate));
				} else if (deviceresolution.equalsIgnoreCase("{1080,1920}")) {
					// Only the 1080x1920 case shrinks the text, to size 10, so both dates fit with
					// a smaller gap.
					rh.date.setTextSize(10);
					rh.date.setText(DateFormate(fromDate) + "         "
							+ DateFormate(ToDate));
				} else if (deviceresolution.equalsIgnoreCase("{600,976}")) {
					rh.date.setText(DateFormate(fromDate) + "             "
							+ DateFormate(ToDate));
				} else {

					rh.date.setText(DateFormate(fromDate)
							+ "                   " + DateFormate(ToDate));
				}

				// Status codes are matched case-insensitively. Only P also changes the background
				// colour. Any code other than P, A or R keeps whatever text the layout gives the
				// request view.
				if (mAllutils.get(position).getLeavestatus()
						.equalsIgnoreCase("P")) {
					rh.request.setText("Pending");
					rh.request.setBackgroundColor(Color.parseColor("#f3d02c"));

				} else if (mAllutils.get(position).getLeavestatus()
						.equalsIgnoreCase("A")) {
					rh.request.setText("Approved");
				} else if (mAllutils.get(position).getLeavestatus()
						.equalsIgnoreCase("R")) {
					rh.request.setText("Rejected");
				}

				rh.resion.setText(mAllutils.get(position).getLeavetype());

				// An empty or null URL uses a placeholder decoded from a raw resource instead of
				// going through ImageLoader.
				if (mAllutils.get(position).getImageurl() != null
						&& !mAllutils.get(position).getImageurl()
								.equalsIgnoreCase("")) {
					imageLoader.DisplayImage(mAllutils.get(position)
							.getImageurl(), rh.imageView);
				} else {

					rh.imageView.setImageBitmap(BitmapFactory
							.decodeStream(mContext.getResources()
									.openRawResource(R.drawable.userplaceholder)));
				}

				// The first tap while Leave_Management.temp is false only sets the flag and hides
				// drawer_ll. A later tap opens the details screen, but only if no item anywhere in
				// the list is selected.
				rh.aerow.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (Leave_Management.temp == false) {
							Leave_Management.temp = true;
							Leave_Management.drawer_ll.setVisibility(View.GONE);
						} else if (Leave_Management.temp == true) {
							boolean t = true;
							// Stops at the first selected item; a single selection anywhere blocks
							// navigation, so taps during selection mode do not leave the list.
							for (int i = 0; i < mAllutils.size(); i++) {
								if (mAllutils.get(i).isSelect()) {
									t = false;
									break;
								}
							}
							if (t) {

								// Copies every field of the tapped item into extras and starts
								// LeaveDetails with request code 200. The keys, including the
								// spelling leaveststus, are plain strings, so renaming one here
								// changes what any reader of that key receives.
								Intent intent = new Intent(mContext,
										LeaveDetails.class);
								intent.putExtra("Image",
										mAllutils.get(position).getImageurl());
								intent.putExtra("todate", mAllutils
										.get(position).getTodatedb());
								intent.putExtra("fromdate", mAllutils
										.get(position).getFromdatedb());
								intent.putExtra("rolename", mAllutils
										.get(position).getRolename());
								intent.putExtra("classsection",
										mAllutils.get(position)
												.getClasssectionid());
								intent.putExtra("classname", mAllutils
										.get(position).getClassname());
								intent.putExtra("studentid", mAllutils
										.get(position).getStudentid());
								intent.putExtra("rollno", mAllutils
										.get(position).getRollnumber());
								intent.putExtra(
										"leaveststus",
										mAllutils.get(position)
												.getLeavestatus());
								intent.putExtra("leavetype", mAllutils
										.get(position).getLeavetype());
								intent.putExtra("leavereason", mAllutils
										.get(position).getLeavereason());
								intent.putExtra("leaveid", mAllutils
										.get(position).getLeaveid());
								intent.putExtra("studentname", mAllutils
										.get(position).getStudentname());
								intent.putExtra(
										"applicationdb",
										mAllutils.get(position)
												.getAppliedondb());

								((Activity) mContext).startActivityForResult(
										intent, 200);
							}
						}
					}
				});

				// Repeats the aerow handler exactly, so a tap on the leave-type text behaves like
				// a tap on aerow. Both copies must be changed together.
				rh.resion.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (Leave_Management.temp == false) {
							Leave_Management.temp = true;
							Leave_Management.drawer_ll.setVisibility(View.GONE);
						} else if (Leave_Management.temp == true) {
							boolean t = true;
							for (int i = 0; i < mAllutils.size(); i++) {
								if (mAllutils.get(i).isSelect()) {
									t = false;
									break;
								}
							}
							if (t) {

								Intent intent = new Intent(mContext,
										LeaveDetails.class);
								intent.putExtra("Image",
										mAllutils.get(position).getImageurl());
								intent.putExtra("todate", mAllutils
										.get(position).getTodatedb());
								intent.putExtra("fromdate", mAllutils
										.get(position).getFromdatedb());
								intent.putExtra("rolename", mAllutils
										.get(position).getRolename());
								intent.putExtra("classsection",
										mAllutils.get(position)
												.getClasssectionid());
								intent.putExtra("classname", mAllutils
										.get(position).getClassname());
								intent.putExtra("studentid", mAllutils
										.get(position).getStudentid());
								intent.putExtra("rollno", mAllutils
										.get(position).getRollnumber());
								intent.putExtra(
										"leaveststus",
										mAllutils.get(position)
												.getLeavestatus());
								intent.putExtra("leavetype", mAllutils
										.get(position).getLeavetype());
								intent.putExtra("leavereason", mAllutils
										.get(position).getLeavereason());
								intent.putExtra("leaveid", mAllutils
										.get(position).getLeaveid());
								intent.putExtra("studentname", mAllutils
										.get(position).getStudentname());
								intent.putExtra(
										"applicationdb",
										mAllutils.get(position)
												.getAppliedondb());

								((Activity) mContext).startActivityForResult(
										intent, 200);
							}
						}
					}
				});

				// The trans_ll overlay mirrors the item's isSelect flag, so it shows up again
				// whenever the row is rebuilt.
				if (mAllutils.get(position).isSelect()) {
					rh.trans_ll.setVisibility(View.VISIBLE);
				} else {
					rh.trans_ll.setVisibility(View.GONE);
				}

				// Flips isSelect on this item. notifyDataSetChanged then rebuilds every row, which
				// refreshes each overlay and the selection check used by the other click handlers.
				rh.ll.setOnClickListener((new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mAllutils.get(position).isSelect()) {
							mAllutils.get(position).setSelect(false);
							notifyDataSetChanged();
						} else {
							mAllutils.get(position).setSelect(true);
							notifyDataSetChanged();
						}
					}
				}));

			} else {

				// The applied-on date part must parse as yyyy-MM-dd, because toUpperCase is called
				// on the result of DateFormate, which is null when parsing fails.
				section_string = mAllutils.get(position).getAppliedondb()
						.split("T")[0];
				view = mInflater.inflate(R.layout.section_row, null);
				TextView temp = (TextView) view.findViewById(R.id.app_txt);
				mAllutils.get(position).getAppliedondb()
						.split("T")[0].split("-");
				temp.setText(DateFormate(section_string).toUpperCase());
			}

		}
		return view;

	}

	/**
	 * Parses yyyy-MM-dd and reformats it as MMM dd, yyyy in the default locale. For example, month
	 * 03 and day 05 become Mar 05 followed by the year under an English locale. On a
	 * ParseException it prints the trace and returns null, which string concatenation in the date
	 * row shows as the word null.
	 */
	public String DateFormate(String Datestr) {
		String Todate = null;

		SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat spf2 = new SimpleDateFormat("MMM dd, yyyy");
		Date newDate = null;
		try {
			newDate = spf.parse(Datestr);
			Todate = new StringBuilder(String.valueOf(spf2.format(newDate)))
					.toString();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return Todate;
	}

	/**
	 * Builds a string in the form {width,height} from the default display's pixel metrics,
	 * matching the literals tested in getView. The width of the current orientation comes first,
	 * so a rotated 480x800 device gives {800,480} and takes the fallback branch.
	 */
	private static String getScreenResolution(Context context) {

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		String resolution = "{" + width + "," + height + "}";
		return resolution;
	}
}

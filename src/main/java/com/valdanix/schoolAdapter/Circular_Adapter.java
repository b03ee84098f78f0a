/*
 * Backs a ListView of circulars mixed with date section headers: each entry of the supplied list
 * becomes either a header showing its created-on date or a row with title, number, year, sender
 * and author. Rows get their text only when the tag passed in is "p". Tapping a row consults the
 * static flag and drawer of Leave_Management. The first tap after the flag is cleared only hides
 * the drawer, and a later tap starts CircularDetail with the circular's fields as intent extras.
 * The fields no and year are shared by all rows and click handlers and are rewritten whenever a
 * number is parsed.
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

import com.valdanix.schoolsapp.AllCircularData;
import com.valdanix.schoolsapp.CircularDetail;
import com.valdanix.schoolsapp.Leave_Management;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Circular_Adapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<AllCircularData> mAllcirculardata;
	String[] month = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };
	/**
	 * Shared across every row and click handler; set from the most recently parsed circular number
	 * and left unchanged when a circular has no number.
	 */
	String no, year;
	private String tag;
	ArrayList<String> permi = new ArrayList<String>();

	public Circular_Adapter(Context c, ArrayList<AllCircularData> circularutils,
			String tag, ArrayList<String> permissions) {
		mAllcirculardata = circularutils;
		mContext = c;
		this.tag = tag;
		permi = permissions;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		// Counts section headers and circular rows together, since both live in the same list.
		return mAllcirculardata.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// builds a section header or a circular row; rows are never recycled
	public View getView(final int position, final View convertView,
			ViewGroup parent) {
		View view = null;
		if (view == null) {

			// Both typefaces are loaded from assets on each call, before the kind of row is known.
			Typeface face_mediumi = Typeface.createFromAsset(mContext
					.getAssets(), "fonts/Roboto-MediumItalic.ttf");
			Typeface face_italic = Typeface.createFromAsset(mContext
					.getAssets(), "fonts/Roboto-Italic.ttf");
			if (mAllcirculardata.get(position).isSection()) {
				view = mInflater.inflate(R.layout.section_row, null);
				// The created-on value is split on hyphens into exactly three parts, shown as
				// "first second, third" with the first part parsed as an integer, so "07" becomes
				// "7"; fewer than three parts, or a non-numeric first part, throws.
				String[] d = mAllcirculardata.get(position).getCreatedon().split("-");
				TextView section_text = (TextView) view
						.findViewById(R.id.app_txt);
				section_text.setText(Integer.parseInt(d[0]) + " " + d[1]
						+ ", " + d[2]);
				section_text.setTypeface(face_italic);

			} else {
				final RowHolder holder = new RowHolder();
				view = mInflater.inflate(R.layout.circullar_adapter, null);
				holder.heading = (TextView) view.findViewById(R.id.heading);
				holder.circularno = (TextView) view
						.findViewById(R.id.circularno);
				holder.teachername = (TextView) view
						.findViewById(R.id.teachername);
				holder.year = (TextView) view.findViewById(R.id.year);
				holder.principal = (TextView) view.findViewById(R.id.principal);
				holder.arrow = (ImageView) view.findViewById(R.id.arrow);
				holder.ll = (LinearLayout) view.findViewById(R.id.ll_row);
				holder.ll_principal = (LinearLayout) view
						.findViewById(R.id.ll_principal);
				holder.ll_teacher = (LinearLayout) view
						.findViewById(R.id.ll_teacher);
				holder.teacher_principal = (TextView) view
						.findViewById(R.id.teacher_principal);
				holder.divider_txt = (TextView) view.findViewById(R.id.divider_txt);
				
				// Hides the divider under a row whose next entry is a section header, if the list
				// holds more than two entries; the first check keeps position + 1 inside the list,
				// so the last row keeps its divider.
				if (mAllcirculardata.size() != position + 1) {
					if (mAllcirculardata.size() > 2 && mAllcirculardata.get(position + 1).isSection()) {
						holder.divider_txt.setVisibility(View.GONE);
					} 
				}
				if (mAllcirculardata.size() == position) {
						holder.divider_txt.setVisibility(View.GONE);
					} 
				
				// Text is set only for tag "p" (case-insensitive); with other tags the row shows
				// the layout defaults, but the click handler below is still attached.
				if (tag.equalsIgnoreCase("p")) {

					if (mAllcirculardata.get(position).getCircularNo() != null) {
						// The first two characters become the number and the last four the year,
						// so "12-ABC-2020" gives "12" and "2020"; a value shorter than four
						// characters makes substring throw.
						no = mAllcirculardata.get(position).getCircularNo()
								.substring(0, 2);
						year = mAllcirculardata
								.get(position)
								.getCircularNo()
								.substring(
										mAllcirculardata.get(position)
												.getCircularNo().length() - 4,
										mAllcirculardata.get(position)
												.getCircularNo().length());
					}

					// A null or empty title leaves the heading as the layout defines it.
					if (mAllcirculardata.get(position).getCircularTitle() != null
							&& (!mAllcirculardata.get(position)
									.getCircularTitle().equalsIgnoreCase(""))) {

						holder.heading.setText(mAllcirculardata.get(position)
								.getCircularTitle());
					}

					// Uses the shared fields as they stand, so a circular without a number shows
					// the values from the last row that had one, or null if none has been parsed
					// yet.
					holder.circularno.setText("Circular No. " + no);
					holder.year.setText(year);

					if (mAllcirculardata.get(position).getSenderrolealias() != null
							&& (!mAllcirculardata.get(position)
									.getSenderrolealias().equalsIgnoreCase(""))) {
						// A sender of "principal" (any case) shows the principal block; any other
						// sender shows the teacher block with hyphens turned into spaces, so
						// "class-teacher" reads "class teacher".
						if (mAllcirculardata.get(position).getSenderrolealias()
								.equalsIgnoreCase("principal")) {
							holder.ll_principal.setVisibility(View.VISIBLE);
							holder.principal.setText(mAllcirculardata
									.get(position).getSenderrolealias());
							holder.principal.setTypeface(face_mediumi);
						} else {
							holder.ll_teacher.setVisibility(View.VISIBLE);
							holder.teacher_principal.setText(mAllcirculardata
									.get(position).getSenderrolealias().replace("-", " "));
							holder.teacher_principal.setTypeface(face_mediumi);
						}
					}

					if (mAllcirculardata.get(position).getCreatedby() != null
							&& (!mAllcirculardata.get(position).getCreatedby()
									.equalsIgnoreCase(""))) {
						holder.teachername.setText("By "
								+ mAllcirculardata.get(position).getCreatedby());
					}

				}

				// The handler reads the row's data again at tap time by position, not from the
				// holder.
				holder.ll.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {

						boolean t = true;

						// The first tap while the flag is false only hides the drawer and sets the
						// flag; the detail screen opens on a tap made while the flag is true.
						if (!Leave_Management.temp) {
							Leave_Management.temp = true;
							Leave_Management.drawer_ll
									.setVisibility(View.GONE);
						} else if (Leave_Management.temp) {

							for(int i=0;i<mAllcirculardata.size();i++){
							}
							if(t){
							Intent i = new Intent(mContext, CircularDetail.class);
							i.putExtra("Circularid", mAllcirculardata
									.get(position).getCircularId());
							i.putExtra("CircularHeading", mAllcirculardata
									.get(position).getCircularTitle());

							// circular number and year taken from the
							// circular no
							if (mAllcirculardata.get(position).getCircularNo() != null) {
							// Parsed again because other rows may have overwritten the shared
							// fields since this row was built.
							no = mAllcirculardata.get(position).getCircularNo()
									.substring(0, 2);
							year = mAllcirculardata
									.get(position)
									.getCircularNo()
									.substring(
											mAllcirculardata.get(position)
													.getCircularNo().length() - 4,
											mAllcirculardata.get(position)
													.getCircularNo().length());
							}

							i.putExtra("CircularNumber", no);

							i.putExtra("Circularyear", year);

							String Createdonwithtime = mAllcirculardata.get(
									position).getCreatedonwithtime();
							String Createdon=mAllcirculardata.get(
									position).getCreatedon();

							i.putExtra("Circulateddate", Createdon);
							i.putExtra("CircularTime", Createdonwithtime);

							i.putExtra("createdBy",
									mAllcirculardata.get(position)
											.getCreatedby());
							i.putExtra("createdByalias", mAllcirculardata
									.get(position).getSenderrolealias());
							
							i.putExtra("CircularMessage", mAllcirculardata
									.get(position).getCircularMessage());
							i.putExtra("FileName", mAllcirculardata
									.get(position).getFileName());
							
							mContext.startActivity(i);
							}
						}
					}
				});

			}

		}
		return view;

	}

	/**
	 * Groups the views found in one inflated row; a new holder is made on each call and is not
	 * attached to the view.
	 */
	class RowHolder {
		TextView circularno, heading, teachername, year, principal,
				teacher_principal,divider_txt;
		ImageView arrow;
		LinearLayout ll, ll_principal, ll_teacher;
	}
}

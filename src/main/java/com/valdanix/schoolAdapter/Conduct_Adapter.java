/*
 * Backs a ListView of conduct records mixed with date section headers: each entry becomes either a
 * header with its formatted created-on date or a row with heading, author, time and a
 * serious-offence icon. Rows get their text only when the tag is "p". Tapping a row consults the
 * static flag and drawer of Leave_Management. The first tap after the flag is cleared only hides
 * the drawer, and a later tap starts Conduct_Detail with the record's fields as intent extras.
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

import com.valdanix.schoolsapp.Conduct_Detail;
import com.valdanix.schoolsapp.Conductutils;
import com.valdanix.schoolsapp.Leave_Management;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Conduct_Adapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<Conductutils> mAllconductdata;
	String[] month = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
			"Sep", "Oct", "Nov", "Dec" };
	String no, year;
	private String tag;
	ArrayList<String> permi = new ArrayList<String>();

	public Conduct_Adapter(Context c, ArrayList<Conductutils> conductutils,
			String tag, ArrayList<String> permissions) {
		mAllconductdata = conductutils;
		mContext = c;
		this.tag = tag;
		permi = permissions;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return mAllconductdata.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// builds a section header or a conduct row; rows are never recycled
	public View getView(final int position, final View convertView,
			ViewGroup parent) {
		View view = null;
		if (view == null) {

				Typeface face_mediumi = Typeface.createFromAsset(mContext
						.getAssets(), "fonts/Roboto-MediumItalic.ttf");
				Typeface face_italic = Typeface.createFromAsset(mContext
						.getAssets(), "fonts/Roboto-Italic.ttf");
			if (mAllconductdata.get(position).isSection()) {
				view = mInflater.inflate(R.layout.section_row, null);
				// Splits the created-on value on hyphens into three parts, shown as "first second,
				// third" with the first part parsed as an integer, so a leading zero is dropped;
				// fewer parts, or a non-numeric first part, throws.
				String[] d = mAllconductdata.get(position).getCreatedon().split("-");
				TextView section_text = (TextView) view
						.findViewById(R.id.app_txt);
				section_text.setText(Integer.parseInt(d[0]) + " " + d[1]
						+ ", " + d[2]);
				section_text.setTypeface(face_italic);

			} else {
			final RowHolder holder = new RowHolder();
			view = mInflater.inflate(R.layout.conduct_adapter, null);
			holder.teachername = (TextView) view.findViewById(R.id.teachername);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.icons = (ImageView) view.findViewById(R.id.alerticon);
			holder.heading = (TextView) view.findViewById(R.id.heading);
			holder.arrow = (ImageView) view.findViewById(R.id.arrow);
			holder.ll = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.divider_txt = (TextView) view.findViewById(R.id.divider_txt);
			
            // Hides the divider when the next entry is a section header and the list has more than
            // two entries; the outer check keeps position + 1 in range, so the last row keeps its
            // divider.
            if (mAllconductdata.size() != position + 1) {
				
				if (mAllconductdata.size() > 2 && mAllconductdata.get(position + 1).isSection()) {
					holder.divider_txt.setVisibility(View.GONE);
				} 
			}
            
            if (mAllconductdata.size() == position) {
					holder.divider_txt.setVisibility(View.GONE);
				} 

			// Text and icon are set only for tag "p" (case-insensitive); other tags leave the
			// layout defaults but keep the click handler.
			if (tag.equalsIgnoreCase("p")) {
				holder.heading.setText(mAllconductdata.get(position)
						.getConductheading());

				holder.teachername.setText("By " + mAllconductdata.get(position)
						.getCreatedby());

				holder.time.setText(" | "
						+ mAllconductdata.get(position).getCreatedonwithtime());

				// A case-insensitive match on "true" shows the icon and any other value hides it;
				// a null value throws here.
				if (mAllconductdata.get(position).getIsseriousoffence()
						.equalsIgnoreCase("true")) {
					holder.icons.setVisibility(View.VISIBLE);
				}else{
					holder.icons.setVisibility(View.GONE);
				}
			}

			
			
			// The handler reads the record again by position when the tap happens.
			holder.ll.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					boolean t = true;

					// A tap while the flag is false only hides the drawer and sets the flag; a tap
					// while it is true opens the detail screen.
					if (!Leave_Management.temp) {
						Leave_Management.temp = true;
						Leave_Management.drawer_ll.setVisibility(View.GONE);
					} else if (Leave_Management.temp) {

						 for(int i=0;i<mAllconductdata.size();i++){
							}
							if(t){
						// The extra keys, spelled as they are here, are the names the detail
						// screen receives; isserious carries the raw string, not a boolean.
						Intent i = new Intent(mContext, Conduct_Detail.class);
						i.putExtra("Conductid", mAllconductdata.get(position)
								.getConductid());
						i.putExtra("Conductdesc", mAllconductdata.get(position)
								.getConductnotes());
						i.putExtra("Conductheading", mAllconductdata
								.get(position).getConductheading());

						String Createdonwithtime = mAllconductdata.get(
								position).getCreatedonwithtime();

						String Createdon = mAllconductdata.get(position)
								.getCreatedon();

						i.putExtra("Conductddate", Createdon);
						i.putExtra("ConductTime", Createdonwithtime);

						i.putExtra("createdBy", mAllconductdata.get(position)
								.getCreatedby());
						i.putExtra("isserious", mAllconductdata.get(position)
								.getIsseriousoffence());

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
	 * getView assigns only some of these fields; the others stay null.
	 */
	class RowHolder {
		TextView teachername, time, heading, year, principal,
				teacher_principal, desc, divider_txt;
		ImageView icons;
		ImageView arrow;
		LinearLayout ll, ll_principal, ll_teacher;
	}
}

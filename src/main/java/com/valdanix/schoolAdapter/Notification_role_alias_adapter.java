/*
 * Shows a searchable list of role alias names and sends a tapped row to one of two screens. Rows
 * whose main role id is "4" or "5" open the class section list with no extras. Every other row
 * opens the other-profile screen and passes its role alias id. filter narrows the displayed list,
 * which is the caller's own list, using a copy taken in the constructor.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.Notification_another_profile;
import com.valdanix.schoolsapp.Notification_class_section;
import com.valdanix.schoolsapp.Notification_role_utills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_role_alias_adapter extends BaseAdapter {
	/**
	 * Displayed roles, the caller's own list object, which filter clears and refills.
	 */
	ArrayList<Notification_role_utills> role_utills = new ArrayList<Notification_role_utills>();
	Context context;

	LayoutInflater inflater;
	/**
	 * Copy of all roles made once in the constructor. filter rebuilds the displayed list from it.
	 */
	ArrayList<Notification_role_utills> arraylist = new ArrayList<Notification_role_utills>();

	public Notification_role_alias_adapter(Context context, ArrayList<Notification_role_utills> role_utills) {
		this.context = context;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.role_utills = role_utills;
		arraylist = new ArrayList<Notification_role_utills>();
		arraylist.addAll(role_utills);

	}

	@Override
	public int getCount() {

		return role_utills.size();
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
	public View getView(final int position, View view, ViewGroup arg2) {
		Holder holder = null;
		// always true: a fresh row is inflated on every call
		if (holder == null) {

			Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
			Typeface marker = Typeface.createFromAsset(context.getAssets(), "fonts/verdanai.ttf");

			view = inflater.inflate(R.layout.notification_role_adapter, null);
			holder = new Holder();
			holder.role_name = (TextView) view.findViewById(R.id.role_name);
			holder.ll_row = (LinearLayout) view.findViewById(R.id.ll_row);
			holder.trans_ll_row = (LinearLayout) view.findViewById(R.id.trans_ll_row);
			holder.check_layout = (LinearLayout) view.findViewById(R.id.check_layout);

			// getRolealiasname feeds both this label and filter's matching, so a null alias name
			// throws in filter.
			holder.role_name.setText(role_utills.get(position).getRolealiasname());
			holder.role_name.setTypeface(tf);

			holder.ll_row.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// A null main role id makes both equalsIgnoreCase calls false, so the && stops
					// before the second check and the row takes the profile branch. With "4" the
					// class section screen opens. With "6" the profile screen opens and receives
					// the alias id.
					if (("4".equalsIgnoreCase(role_utills.get(position).getMainroleid()) || "5".equalsIgnoreCase(role_utills.get(position).getMainroleid()))
							&& !role_utills.get(position).getMainroleid().equalsIgnoreCase("")) {
						Intent intent = new Intent(context, Notification_class_section.class);

						context.startActivity(intent);

					} else {

						Intent intent = new Intent(context, Notification_another_profile.class);
						intent.putExtra("rolealiasid", role_utills.get(position).getRolealiasid());

						context.startActivity(intent);
					}
				}
			});

		}
		return view;
	}

	class Holder {

		TextView role_name;
		LinearLayout ll_row, trans_ll_row, check_layout;
	}

	/**
	 * Case-insensitive substring match on alias names under the default locale. An empty query
	 * restores every role, and a null query throws.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		role_utills.clear();
		if (charText.length() == 0) {
			role_utills.addAll(arraylist);
		} else {
			for (Notification_role_utills wp : arraylist) {
				if (wp.getRolealiasname().toLowerCase(Locale.getDefault()).contains(charText)) {
					role_utills.add(wp);
				}
			}
		}
		notifyDataSetChanged();
	}

}

/*
 * Supplies exactly ten rows to a list, each freshly inflated from the
 * leave_mngt_teacher_search_adapter layout with no data bound. getItem and getItemId return fixed
 * placeholder values.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbefen.sanawer.R;

public class Leave_mngt_teacher_search_adapter extends BaseAdapter {
	Context context;
	LayoutInflater inflater;
	public Leave_mngt_teacher_search_adapter(Context context) {
		this.context=context;
		inflater=(LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		
	}
	@Override
	public int getCount() {
		// The count is fixed at ten and does not depend on any data, so the list always shows ten
		// identical rows.
		return 10;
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
	public View getView(final int position, View row, ViewGroup parent) {
		// Every call inflates a new row and fills in nothing; any content comes from the layout
		// itself.
		row=inflater.inflate(R.layout.leave_mngt_teacher_search_adapter,null);
		return row;
	}

}

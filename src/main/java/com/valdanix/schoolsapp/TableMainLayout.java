/*
 * Lays out a String[][] timetable as a table of text cells, with a weekday name heading each row
 * and a period number heading each column, and wraps the table in horizontal and vertical
 * scrolling.
 */
package com.valdanix.schoolsapp;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DateFormatSymbols;

/**
 * The teacher's week as a grid built in code: one row per day (row i = dayid i+1, where 1 is
 * Sunday), one column per period (column j = periodid j, 0..12). A cell holds HTML, empty when
 * nothing is taught then.
 */
public class TableMainLayout extends LinearLayout {

	public TableMainLayout(Context context, String[][] timetable) {
		super(context);
		ScrollView vertical = new ScrollView(context);
		HorizontalScrollView scroll = new HorizontalScrollView(context);
		TableLayout table = new TableLayout(context);
		table.setBackgroundColor(Color.parseColor("#cccccc"));
		// getShortWeekdays gives eight entries, with index 0 empty and Sunday at 1, so row i takes
		// days[i + 1]; a timetable of more than seven rows would run past the array.
		String[] days = new DateFormatSymbols().getShortWeekdays();

		TableRow header = new TableRow(context);
		header.addView(cell(context, "", true));
		// The header's width comes from the first row, so the timetable needs at least one row;
		// for example, a 7 by 13 array gives headings Period 0 to Period 12.
		for (int j = 0; j < timetable[0].length; j++) {
			header.addView(cell(context, "Period " + j, true));
		}
		table.addView(header);

		for (int i = 0; i < timetable.length; i++) {
			TableRow row = new TableRow(context);
			row.addView(cell(context, days[i + 1], true));
			for (int j = 0; j < timetable[i].length; j++) {
				TextView tv = cell(context, "", false);
				tv.setText(Html.fromHtml(timetable[i][j]));
				row.addView(tv);
			}
			table.addView(row);
		}
		scroll.addView(table);
		vertical.addView(scroll);
		addView(vertical);
	}

	/**
	 * The one-pixel margins let the grey table background show between cells as grid lines.
	 */
	private TextView cell(Context context, String text, boolean heading) {
		TextView tv = new TextView(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
		params.setMargins(1, 1, 1, 1);
		tv.setLayoutParams(params);
		tv.setPadding(12, 8, 12, 8);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color.BLACK);
		tv.setBackgroundColor(heading ? Color.parseColor("#eeeeee") : Color.WHITE);
		tv.setText(text);
		return tv;
	}
}

/*
 * Shows a Sunday-first month grid and a list of that month's school events and holidays, and lets
 * the user follow events. onCreateView starts LoadList when online, or OfflineLoadList when a
 * cached response file exists. Both tasks parse entries into allcaldata and weekday ids into
 * weakdays, copy follow flags over from the local database, and keep the shown month's entries in
 * tempallcaldata. GridCellAdapter shades days from weakdays and tempallcaldata, and
 * Calendar_Adapter lists tempallcaldata. The month arrows call setGridCellAdapterToDate, which
 * refilters and rebuilds both views once currentmontyear matches the new month.
 */
package com.valdanix.schoolsapp;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Fragment that is also the click listener for both month-arrow layouts; onClick tells them apart
 * by comparing the view with each stored layout.
 */
public class CalendarView extends Fragment implements OnClickListener {

	/**
	 * Full month name with year, used only for the text of the header button.
	 */
	private static final String dateTemplate = "MMMM yyyy";

	/**
	 * Abbreviated month with year. Its first three characters and last four are compared with the
	 * same parts of each entry's created-on text. Today's date is also rendered in this pattern
	 * for the RED-cell check in getView.
	 */
	private static final String dateTemplate1 = "MMM yyyy";

	/**
	 * month runs 1 to 12, one more than Calendar.MONTH, and year is the full year. onClick steps
	 * them and passes them to setGridCellAdapterToDate.
	 */
	private int month, year;

	private GridCellAdapter adapter;

	private Calendar _calendar;

	LinearLayout prevMonthlayout, nextMonthlayout;

	private LoadList loadList;

	private ImageView prevMonth;

	private Button currentMonth;

	private PullToRefreshListView lv;

	private String date_month_year;

	private String currentmontyear;

	private Calendar_Adapter adapter2;

	private GridView calendarView;

	RelativeLayout rl, relativell;

	ProgressDialog progressDialog;

	private ImageView nextMonth;

	/**
	 * Indexed 0 to 11 by GridCellAdapter, so the cell strings carry these English month names
	 * whatever the device locale is.
	 */
	private final String[] months = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };

	private Webservices webservice;

	/**
	 * Every entry from the last load, before filtering by month. The load tasks replace it as a
	 * whole, and it is refiltered on each month change.
	 */
	private ArrayList<AllCalenderData> allcaldata = new ArrayList<AllCalenderData>();

	/**
	 * Entries whose created-on month and year match currentmontyear. The same list object is
	 * handed to Calendar_Adapter, which sorts it in place, and GridCellAdapter reads it to mark
	 * holiday and event days.
	 */
	private ArrayList<AllCalenderData> tempallcaldata = new ArrayList<AllCalenderData>();

	/**
	 * Static and shared by all cells: getView overwrites it with the split parts of whichever cell
	 * it is drawing, namely day, tag, month name and year.
	 */
	public static String[] day_color;

	AllCalenderData data = new AllCalenderData();

	/**
	 * Static day-of-month text of the cell being drawn. getView pads it to two characters before
	 * comparing it with the day part of an entry.
	 */
	public static String theday;

	private ProgressDialog dialog;

	private long startMillis = 0;

	RenbeFenDatabase database;

	/**
	 * Rows read back from the database before they are deleted, kept only so their follow flags
	 * can be copied onto freshly parsed entries.
	 */
	private ArrayList<AllCalenderData> calendardata = new ArrayList<AllCalenderData>();

	/**
	 * Weekday ids whose grid columns keep normal styling. Id n stands for column n - 1 in the
	 * Sunday-first grid, and every column no id names is greyed.
	 */
	private ArrayList<Allweakdays> weakdays = new ArrayList<Allweakdays>();

	AllCalenderData caldata;

	/**
	 * Asset path for Typeface.createFromAsset; this face styles list row headers, while fontPath1
	 * styles the month button.
	 */
	private String fontPath = "fonts/Roboto-Medium.ttf";

	private String fontPath1 = "fonts/Roboto-Regular.ttf";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.calendar, null);

		database = RenbeFenDatabase.getSingalton(getActivity());

		_calendar = Calendar.getInstance(Locale.getDefault());

		// Calendar.MONTH is 0-based, so adding 1 gives the 1-to-12 form that printMonth and
		// onClick expect.
		month = _calendar.get(Calendar.MONTH) + 1;

		year = _calendar.get(Calendar.YEAR);
		// currentmontyear uses the "MMM yyyy" form, so its first three characters and its last
		// four can be compared with the same parts of an entry's created-on text. Set
		// before the load tasks start, which read it.
		currentmontyear = (String) DateFormat.format(dateTemplate1,
				_calendar.getTime());

		webservice = new Webservices();

		// Offline, the cached response file is read only if it exists. With no file and no
		// connection nothing is loaded, and the grid shows plain days.
		if (!Webservices.isInternetConnected(getActivity())) {

			File yourFile = new File(
					AppController.getInstance().getFilesDir(),
					"RENBEFEN_DB/calendar");
			if (yourFile.exists()) {
				// onPostExecute runs on the main thread only after onCreateView has returned, so
				// relativell and adapter, which are assigned further down, are set by the time it
				// uses them.
				new OfflineLoadList().execute();
			}
		}

		relativell = (RelativeLayout) v.findViewById(R.id.relativell);
		// The connection is checked again rather than using an else, so at most one of the two
		// tasks starts as long as connectivity does not change between the two checks.
		if (Webservices.isInternetConnected(getActivity())) {
			if (!getActivity().isFinishing()) {
				// Skipped while the activity is finishing, because onPreExecute shows a
				// ProgressDialog on that activity.
				loadList = (LoadList) new LoadList().execute("");
			}
		}
		prevMonthlayout = (LinearLayout) v.findViewById(R.id.prevMonthlayout);
		nextMonthlayout = (LinearLayout) v.findViewById(R.id.nextMonthlayout);
		prevMonth = (ImageView) v.findViewById(R.id.prevMonth);

		prevMonthlayout.setOnClickListener(this);

		Typeface tf3 = Typeface.createFromAsset(getActivity().getAssets(),
				fontPath1);
		currentMonth = (Button) v.findViewById(R.id.currentMonth);
		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		currentMonth.setTypeface(tf3);

		nextMonth = (ImageView) v.findViewById(R.id.nextMonth);

		nextMonthlayout.setOnClickListener(this);

		calendarView = (GridView) v.findViewById(R.id.calendar);

		// GridCellAdapter computes all of its cells in the constructor, so each displayed month
		// needs a new instance.
		adapter = new GridCellAdapter(getActivity(),
				R.id.calendar_day_gridcell, month, year);

		// Set the Adapter to GridView
		calendarView.setAdapter(adapter);

		return v;
	}

	/**
	 * Switches the display to month (1 to 12) and year. It builds a new grid adapter, moves
	 * _calendar and the header, recomputes currentmontyear, refilters allcaldata into
	 * tempallcaldata, and replaces the event list. currentmontyear and tempallcaldata are updated
	 * before the grid adapter is attached, because the grid's getView reads both.
	 */
	private void setGridCellAdapterToDate(int month, int year) {

		adapter = new GridCellAdapter(getActivity(),
				R.id.calendar_day_gridcell, month, year);

		// The day of the month is set to the first, which every month has. Calendar is lenient by
		// default, so a day that the new month lacks would roll into the following month.
		_calendar.set(year, month - 1, 1);

		currentMonth.setText(DateFormat.format(dateTemplate,
				_calendar.getTime()));
		currentmontyear = (String) DateFormat.format(dateTemplate1,
				_calendar.getTime());
		tempallcaldata.clear();
		// Both branches apply the same test, so events and holidays alike are kept when the first
		// three characters and the last four of created-on equal those of currentmontyear,
		// ignoring case. With currentmontyear in the form Mmm yyyy, the month part is characters 0
		// to 2 and the year is the final four characters.
		for (int i = 0; i < allcaldata.size(); i++) {
			if (allcaldata.get(i).getIsEvent().equalsIgnoreCase("true")
					&& allcaldata.get(i).getIsHoliday()
							.equalsIgnoreCase("false")) {
				String month1 = (String) (allcaldata.get(i).getCreatedon()
						.subSequence(0, 3));

				String year1 = (String) allcaldata.get(i).getCreatedon()
						.subSequence(
								allcaldata.get(i).getCreatedon().length() - 4,
								allcaldata.get(i).getCreatedon().length());

				if (year1.equalsIgnoreCase(currentmontyear.substring(
						currentmontyear.length() - 4, currentmontyear.length()))
						&& month1.equalsIgnoreCase(currentmontyear.substring(0,
								3))) {
					tempallcaldata.add(allcaldata.get(i));
				}
			} else {
				String month1 = (String) (allcaldata.get(i).getCreatedon()
						.subSequence(0, 3));

				String year1 = (String) allcaldata.get(i).getCreatedon()
						.subSequence(
								allcaldata.get(i).getCreatedon().length() - 4,
								allcaldata.get(i).getCreatedon().length());

				if (year1.equalsIgnoreCase(currentmontyear.substring(
						currentmontyear.length() - 4, currentmontyear.length()))
						&& month1.equalsIgnoreCase(currentmontyear.substring(0,
								3))) {
					tempallcaldata.add(allcaldata.get(i));
				}
			}
		}
		// The previous list view is taken out before a new one is built, so at most one list added
		// by this method stays in relativell.
		relativell.removeView(lv);
		lv = new PullToRefreshListView(getActivity());

		// The list height is a fixed pixel value per row, chosen by the exact screen size. For
		// example, 3 entries on a 1080 by 1920 screen give 3 × 350 = 1050 px, and any size not
		// listed uses 250 px per row.
		String deviceresolution1 = getScreenResolution(getActivity());

		if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					tempallcaldata.size() * 140);
			lv.setLayoutParams(params);
		} else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					tempallcaldata.size() * 150);
			lv.setLayoutParams(params);
		} else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					tempallcaldata.size() * 350);
			lv.setLayoutParams(params);
		} else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					tempallcaldata.size() * 200);
			lv.setLayoutParams(params);
		} else {
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					tempallcaldata.size() * 250);
			lv.setLayoutParams(params);

		}
		// A month with no entries adds nothing. Because the old list was removed above, that area
		// is left empty.
		if (tempallcaldata.size() != 0) {
			relativell.addView(lv);
			adapter2 = new Calendar_Adapter(getActivity(), tempallcaldata);
			lv.setAdapter(adapter2);
		}

		// The new adapter must be set on the grid, since the grid still holds the adapter with the
		// previous month's cells.
		adapter.notifyDataSetChanged();
		calendarView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		// Going back from month 1 wraps to month 12 of the previous year; any other month just
		// decreases by one.
		if (v == prevMonthlayout) {
			System.out.println("====month===" + month);
			System.out.println("====year===" + year);
			if (month <= 1) {
				month = 12;
				year--;
			} else {
				month--;
			}
			setGridCellAdapterToDate(month, year);
		}
		if (v == nextMonthlayout) {
			System.out.println("====month1===" + month);
			System.out.println("====year1===" + year);
			// Only month 12 passes this test. It wraps to month 1 of the next year, so month 12 of
			// year y becomes month 1 of year y + 1.
			if (month > 11) {
				month = 1;
				year++;
			} else {
				month++;
			}
			setGridCellAdapterToDate(month, year);
		}

	}

	/**
	 * Grid adapter whose items are strings of the form day-TAG-MonthName-year, laid out Sunday
	 * first in rows of seven. TAG is GREY for spill-over days from the neighbouring months, RED
	 * for the day number equal to today's, and BLUE for the other days. getView splits each string
	 * on dashes to style its cell.
	 */
	public class GridCellAdapter extends BaseAdapter {

		private final Context _context;

		private final List<String> list;

		/**
		 * Added so the first spill-over day gets the right number; the trailing-day loop in
		 * printMonth shows the arithmetic.
		 */
		private static final int DAY_OFFSET = 1;
		/**
		 * Days per month in a common year, indexed 0 to 11. printMonth adds one day for February
		 * in a leap year when February is the shown month.
		 */
		private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30,
				31, 30, 31 };

		private int daysInMonth;

		private int currentDayOfMonth;

		private int currentWeekDay;

		private final HashMap<String, Integer> eventsPerMonthMap;

		public GridCellAdapter(Context context, int textViewResourceId,
				int month, int year) {

			this._context = context;

			this.list = new ArrayList<String>();
			// Today's date comes from the device clock, not from the shown month, so the RED tag
			// lands on the same day number in every month. getView colours it only when the shown
			// month is the current one.
			Calendar calendar = Calendar.getInstance();
			setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
			setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));

			// Print Month
			printMonth(month, year);

			// Find Number of Events
			eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
		}

		private String getMonthAsString(int i) {

			return months[i];
		}

		private int getNumberOfDaysOfMonth(int i) {
			return daysOfMonth[i];
		}

		public String getItem(int position) {

			return list.get(position);
		}

		@Override
		public int getCount() {

			return list.size();
		}


		/**
		 * mm runs 1 to 12. The method fills list with the previous month's spill-over days, every
		 * day of this month, and enough days of the next month to finish the last row.
		 */
		private void printMonth(int mm, int yy) {
			// The number of days to leave blank at
			// the start of this month.
			int trailingSpaces = 0;
			int daysInPrevMonth = 0;
			int prevMonth = 0;
			int prevYear = 0;
			int nextMonth = 0;
			int nextYear = 0;

			int currentMonth = mm - 1;
			daysInMonth = getNumberOfDaysOfMonth(currentMonth);

			// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
			GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

			// December and January need a year change for the neighbouring month. For December of
			// yy the next month is index 0 in yy + 1; for January the previous month is index 11
			// in yy - 1.
			if (currentMonth == 11) {
				prevMonth = currentMonth - 1;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 0;
				prevYear = yy;
				nextYear = yy + 1;
			} else if (currentMonth == 0) {
				prevMonth = 11;
				prevYear = yy - 1;
				nextYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
				nextMonth = 1;
			} else {
				prevMonth = currentMonth - 1;
				nextMonth = currentMonth + 1;
				nextYear = yy;
				prevYear = yy;
				daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);

			}

			// Compute how much to leave before the first day of the
			// month; DAY_OF_WEEK minus 1 gives 0 for Sunday.
			trailingSpaces = cal.get(Calendar.DAY_OF_WEEK) - 1;

			// When the shown month is February of a leap year, it gets 29 cells.
			if (cal.isLeapYear(cal.get(Calendar.YEAR)) && mm == 2) {
				++daysInMonth;
			}
			// Trailing Month days
			for (int i = 0; i < trailingSpaces; i++) {

				// Counts up to the previous month's last day. For example, a month starting on a
				// Wednesday gives trailingSpaces 3; with a 30-day previous month, the cells are 30
				// - 3 + 1 + i for i from 0 to 2, which is 28, 29 and 30.
				list.add(String.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET)
						+ i)
						+ "-GREY"
						+ "-"
						+ getMonthAsString(prevMonth) + "-" + prevYear);
			}

			// Current Month Days
			for (int i = 1; i <= daysInMonth; i++) {

				// Matches on the day number alone; getView adds the month check.
				if (i == getCurrentDayOfMonth()) {
					list.add(String.valueOf(i)
							+ "-RED"
							+ "-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				} else {
					list.add(String.valueOf(i)
							+ "-BLUE"
							+ "-"
							+ getMonthAsString(currentMonth) + "-" + yy);
				}
			}

			// Leading Month days
			for (int i = 0; i < list.size() % 7; i++) {
				// The bound list.size() % 7 is read again on each pass while list grows, so the
				// loop stops once the size reaches a multiple of 7. For example, 34 cells leave a
				// remainder of 6. After one addition the size is 35, 35 % 7 is 0, and 1 < 0 fails,
				// so exactly one next-month day is added. A remainder of 0 adds none.
				list.add(String.valueOf(i + 1) + "-GREY" + "-"
						+ getMonthAsString(nextMonth) + "-" + nextYear);
			}

		}


		private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
				int month) {
			HashMap<String, Integer> map = new HashMap<String, Integer>();

			return map;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * row is set to null just before the test, so every call inflates a fresh cell and
		 * convertView is never read. The styling steps below run in order, and a later step
		 * overrides an earlier one on the same cell.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = null;
			if (row == null) {
				MyHolder myHolder = new MyHolder();
				LayoutInflater inflater = (LayoutInflater) _context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.calendar_day_gridcell, parent,
						false);

				myHolder.gridcell = (Button) row
						.findViewById(R.id.calendar_day_gridcell);

				myHolder.num_events_per_day = (TextView) row
						.findViewById(R.id.current_day_txt);

				// Fields 0 to 3 are the day, the tag, the month name and the year. The static
				// fields are overwritten for each cell drawn.
				day_color = list.get(position).split("-");


				theday = day_color[0];

				String month1 = day_color[2];
				String year1 = day_color[3];

				myHolder.gridcell.setText(theday);

				// Today is rendered with the same MMM yyyy pattern as currentmontyear, so RED
				// styling appears only while the shown month is the current month.
				long time = System.currentTimeMillis();
				Date date1 = new Date(time);
				SimpleDateFormat sdf1 = new SimpleDateFormat(dateTemplate1);
				String formattedDate1 = sdf1.format(date1);



				if (day_color[1].equals("RED")
						&& (currentmontyear.equalsIgnoreCase(formattedDate1))) {

					myHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
					myHolder.num_events_per_day.setBackgroundColor(Color.parseColor("#ff0000"));

				} else if (day_color[1].equals("GREY")) {

					myHolder.gridcell.setTextColor(Color.parseColor("#acacac"));

				} else {
					myHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
				}

				if (day_color[1].equals("BLUE")) {
					myHolder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
				}

				// Greys each cell that is not a spill-over day when its column (position % 7, with
				// 0 for Sunday) is not named by any id in weakdays; id n names column n - 1.
				// Separate branches handle lists of 1 to 6 ids. A list of 7 or more ids matches
				// none of them and greys nothing. For example, ids 2 to 6 grey columns 0 and 6,
				// which are Sunday and Saturday.
				if (weakdays.size() > 0) {
					try {
						// With one id, every column except the one that id names is greyed.
						if (weakdays.size() == 1) {
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(0).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
						}
						// With two ids, a column keeps normal styling if either id names it.
						if (weakdays.size() == 2) {
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(1).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(1).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
						}

						// With three ids, the same rule applies: a column is greyed only if none
						// of the three ids names it.
						if (weakdays.size() == 3) {
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(2).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(2).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
						}
						// With four ids, a column is greyed only if none of the four ids names it.
						if (weakdays.size() == 4) {
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(0).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(0).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

						}
						// With five ids, a column is greyed only if none of them names it. For
						// example, ids 2 to 6 leave only Sunday and Saturday greyed.
						if (weakdays.size() == 5) {
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(4).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(4).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

						}

						// With six ids, the one column that no id names is greyed.
						if (weakdays.size() == 6) {
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 1
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 1) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 0) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 2
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 2) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 1) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}

							if (Integer.parseInt(weakdays.get(5).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 3
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 3) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 2) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 4
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 4) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 3) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 5
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 5) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 4) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 6
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 6) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 5) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
							if (Integer.parseInt(weakdays.get(5).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(4).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(0).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(1).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(2).getDayid()) != 7
									&& Integer
											.parseInt(weakdays.get(3).getDayid()) != 7) {
								if (!day_color[1].equals("GREY")) {

									if (position % 7 == 6) {
										myHolder.gridcell
												.setBackgroundResource(R.drawable.border_gray);
										myHolder.gridcell
												.setTextColor(Color
														.parseColor("#acacac"));
									}
								}
							}
						}

					} catch (NumberFormatException e) {
						// A non-numeric id ends the weekday pass for this cell at that check. The
						// holiday and event passes below still run.
						e.printStackTrace();
					}
				}


				// Holiday pass. An entry flagged holiday and not event greys the cell whose padded
				// day equals characters 4 and 5 of its created-on text, provided its month and
				// year also match currentmontyear. Spill-over cells are left as they are.
				for (int i = 0; i < tempallcaldata.size(); i++) {
					if (tempallcaldata.get(i).getIsHoliday()
							.equalsIgnoreCase("true")
							&& tempallcaldata.get(i).getIsEvent()
									.equalsIgnoreCase("false")) {

						month1 = (String) (tempallcaldata.get(i)
								.getCreatedon().subSequence(0, 3));

						String day1 = (String) tempallcaldata
								.get(i)
								.getCreatedon()
								.subSequence(4, 6);

						year1 = (String) tempallcaldata
								.get(i)
								.getCreatedon()
								.subSequence(
										tempallcaldata.get(i).getCreatedon()
												.length() - 4,
										tempallcaldata.get(i).getCreatedon()
												.length());
						

						// Padding turns a single-digit day such as 5 into 05, the two-character
						// form used in created-on. The static theday keeps the padded value for
						// the passes that follow.
						if (theday.length() == 1) {
							theday = "0" + theday;
							
						}
						if (theday.equalsIgnoreCase(day1)
								&& year1.equalsIgnoreCase(currentmontyear
										.substring(
												currentmontyear.length() - 4,
												currentmontyear.length()))
								&& month1.equalsIgnoreCase(currentmontyear
										.substring(0, 3))) {
							if (day_color[1].equals("GREY")) {

							} else {

								myHolder.gridcell
										.setBackgroundResource(R.drawable.border_gray);
								myHolder.gridcell.setTextColor(Color
										.parseColor("#acacac"));
							}
						}
					}

				}

				// Event pass. Each event entry's day runs from character 4 up to 6 characters
				// before the end, so for a 12-character created-on text it is characters 4 and 5.
				// No month test is made here because tempallcaldata holds only the shown month.
				for (int i = 0; i < tempallcaldata.size(); i++) {
					if (tempallcaldata.get(i).getIsEvent()
							.equalsIgnoreCase("true")
							&& tempallcaldata.get(i).getIsHoliday()
									.equalsIgnoreCase("false")) {
						String day1 = (String) tempallcaldata
								.get(i)
								.getCreatedon()
								.subSequence(
										4,
										tempallcaldata.get(i).getCreatedon()
												.length() - 6);
						

						if (theday.length() == 1) {
							theday = "0" + theday;
						}

						if (theday.equalsIgnoreCase(day1)) {
							if (day_color[1].equals("GREY")) {

							} else {


								// Gives event days the rounded_unfollow background, which the next
								// pass may replace.
								myHolder.gridcell
										.setBackgroundResource(R.drawable.rounded_unfollow);
								myHolder.gridcell.setTextColor(Color
										.parseColor("#0a2b65"));
								
							}
						}

					}
				}

				// Followed-event pass. An event on this day whose onclicked is "true" gets the
				// rounded background, overriding the previous pass, and the method returns at the
				// first such match.
				for (int i = 0; i < tempallcaldata.size(); i++) {
					if (tempallcaldata.get(i).getIsEvent()
							.equalsIgnoreCase("true")
							&& tempallcaldata.get(i).getIsHoliday()
									.equalsIgnoreCase("false")) {
						String day1 = (String) tempallcaldata
								.get(i)
								.getCreatedon()
								.subSequence(
										4,
										tempallcaldata.get(i).getCreatedon()
												.length() - 6);
						

						if (theday.length() == 1) {
							theday = "0" + theday;
							
						}

						if (theday.equalsIgnoreCase(day1)) {
							if (day_color[1].equals("GREY")) {

							} else {

								if (tempallcaldata.get(i).getOnclicked()
										.equalsIgnoreCase("true")) {

									myHolder.gridcell
											.setBackgroundResource(R.drawable.rounded);
									myHolder.gridcell.setTextColor(Color
											.parseColor("#0a2b65"));
									return row;
								}
							}
						}

					}
				}

			}


			return row;
		}

		public int getCurrentDayOfMonth() {
			return currentDayOfMonth;
		}

		private void setCurrentDayOfMonth(int currentDayOfMonth) {
			this.currentDayOfMonth = currentDayOfMonth;
		}

		public void setCurrentWeekDay(int currentWeekDay) {
			this.currentWeekDay = currentWeekDay;
		}

		public int getCurrentWeekDay() {
			return currentWeekDay;
		}

		/**
		 * Holds the two views found in one inflated cell. A new holder is made on each call, and
		 * it is not stored on the row.
		 */
		class MyHolder {
			Button gridcell;
			TextView num_events_per_day;
		}
	}

	/**
	 * Online load. It fetches entries and weekday ids for the first child record, caches the
	 * response, merges follow flags from the database, and fills allcaldata, weakdays and
	 * tempallcaldata before onPostExecute builds the list.
	 */
	class LoadList extends AsyncTask<String, Void, Void> {

		/**
		 * Task fields rather than locals, so that onPostExecute can check whether this run parsed
		 * any entries.
		 */
		private ArrayList<AllCalenderData> list = new ArrayList<AllCalenderData>();

		private ArrayList<Allweakdays> list1 = new ArrayList<Allweakdays>();

		@Override
		protected void onPreExecute() {
			// Shown on the main thread before doInBackground starts; onPostExecute dismisses it
			// through the shared dialog field.
			dialog = ProgressDialog.show(getActivity(), "", "Loading...");
		}

		@Override
		protected Void doInBackground(String... params) {

			// With no child record no request is made. list then stays empty, and onPostExecute
			// only refreshes the grid.
			if (Webservices.childInfoList.size() != 0) {

				try {
					// Branch, user and session come from entry 0 of childInfoList; the student id
					// for database rows comes from entry 1 further down.
					String resp = webservice
							.callWebserviceCalender(
									null,
									Webservices.SERVER + "/campusweb/api/newsevents?branchid="
											+ Webservices.childInfoList
													.get(0).getBranchid()
											+ "&userid="
											+ Webservices.childInfoList
													.get(0).getUserid()
											+ "&sessionid="
											+ Webservices.childInfoList
													.get(0)
													.getCurrentsession()
											+ "&onlyevents=1");

					// Both lists are parsed from the one response. If the call or the parsing
					// throws, they stay empty, so weakdays keeps its old value and the database
					// fallback branch runs.
					list = webservice.ParseCalender(resp);
					list1 = webservice.ParseCalenderweek(resp);
					Webservices.generateNoteOnSD("calendar", resp);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A response with no weekday ids keeps the previous list instead of clearing it.
				if (list1.size() != 0) {
					weakdays = list1;
				}

				if (list.size() != 0) {
					allcaldata = list;

					// Cleared rather than replaced, so the list object shared with any existing
					// Calendar_Adapter stays the same one.
					tempallcaldata.clear();

					// Stored rows must be read before deleteRowCalendar below, or their follow
					// flags would be lost. With fewer than two child records, calendardata keeps
					// whatever it held before.
					if (Webservices.childInfoList.size() > 1) {
						calendardata = database.getCalendar(Webservices.childInfoList
								.get(1).getStudentid());
					}

					database.deleteRowCalendar();

					for (int i = 0; i < calendardata.size(); i++) {

						if (calendardata.get(i).getIsEvent()
								.equalsIgnoreCase("true")
								&& calendardata.get(i).getIsHoliday()
										.equalsIgnoreCase("false")) {
							for (int j = 0; j < allcaldata.size(); j++) {

								if (allcaldata.get(j).getIsEvent()
										.equalsIgnoreCase("true")
										&& allcaldata
												.get(j)
												.getIsHoliday()
												.equalsIgnoreCase("false")) {

									// Ids are compared as integers, so texts such as 07 and 7
									// count as the same event.
									if (Integer.parseInt(calendardata
											.get(i).getNewseventid()) == Integer
											.parseInt(allcaldata.get(j)
													.getNewseventid())) {

										// The stored flag, whether true or not, replaces the fresh
										// entry's flag. Entries with no matching stored row keep
										// the flag that parsing gave them.
										if (calendardata.get(i)
												.getOnclicked()
												.equalsIgnoreCase("true")) {
											allcaldata.get(j).setOnclicked(
													"true");
										} else {
											allcaldata.get(j).setOnclicked(
													"false");
										}
									}
								}

							}
						}
					}

					if (Webservices.childInfoList.size() > 1) {

						// Writes the merged entries, follow flags included, back to the database
						// for the student in entry 1.
						database.insertCalendar(
								allcaldata,
								Webservices.childInfoList.get(1)
										.getStudentid());

					}
					// Same month filter as setGridCellAdapterToDate, applied against the
					// currentmontyear set in onCreateView.
					for (int i = 0; i < allcaldata.size(); i++) {
						if (allcaldata.get(i).getIsEvent()
								.equalsIgnoreCase("true")
								&& allcaldata.get(i).getIsHoliday()
										.equalsIgnoreCase("false")) {
							String month = (String) (allcaldata.get(i)
									.getCreatedon().subSequence(0, 3));
							String year = (String) allcaldata
									.get(i)
									.getCreatedon()
									.subSequence(
											allcaldata.get(i)
													.getCreatedon()
													.length() - 4,
											allcaldata.get(i).getCreatedon()
													.length());

							if (year.equalsIgnoreCase(currentmontyear
									.substring(
											currentmontyear.length() - 4,
											currentmontyear.length()))
									&& month.equalsIgnoreCase(currentmontyear
											.substring(0, 3))) {
								tempallcaldata.add(allcaldata.get(i));
							}
						} else {
							String month = (String) (allcaldata.get(i)
									.getCreatedon().subSequence(0, 3));
							String year = (String) allcaldata
									.get(i)
									.getCreatedon()
									.subSequence(
											allcaldata.get(i)
													.getCreatedon()
													.length() - 4,
											allcaldata.get(i).getCreatedon()
													.length());

							if (year.equalsIgnoreCase(currentmontyear
									.substring(
											currentmontyear.length() - 4,
											currentmontyear.length()))
									&& month.equalsIgnoreCase(currentmontyear
											.substring(0, 3))) {
								tempallcaldata.add(allcaldata.get(i));
							}
						}
					}
				} else {
					// An empty response falls back to the stored rows for entry 1's student. With
					// fewer than two child records, allcaldata keeps its earlier contents.
					if (Webservices.childInfoList.size() > 1) {
						allcaldata = database
								.getCalendar(Webservices.childInfoList
										.get(1).getStudentid());
					}

					for (int i = 0; i < allcaldata.size(); i++) {
						if (allcaldata.get(i).getIsEvent()
								.equalsIgnoreCase("true")
								&& allcaldata.get(i).getIsHoliday()
										.equalsIgnoreCase("false")) {
							String month = (String) (allcaldata.get(i)
									.getCreatedon().subSequence(0, 3));
							String year = (String) allcaldata
									.get(i)
									.getCreatedon()
									.subSequence(
											allcaldata.get(i)
													.getCreatedon()
													.length() - 4,
											allcaldata.get(i).getCreatedon()
													.length());

							if (year.equalsIgnoreCase(currentmontyear
									.substring(
											currentmontyear.length() - 4,
											currentmontyear.length()))
									&& month.equalsIgnoreCase(currentmontyear
											.substring(0, 3))) {
								tempallcaldata.add(allcaldata.get(i));
							}
						} else {
							String month = (String) (allcaldata.get(i)
									.getCreatedon().subSequence(0, 3));
							String year = (String) allcaldata
									.get(i)
									.getCreatedon()
									.subSequence(
											allcaldata.get(i)
													.getCreatedon()
													.length() - 4,
											allcaldata.get(i).getCreatedon()
													.length());

							if (year.equalsIgnoreCase(currentmontyear
									.substring(
											currentmontyear.length() - 4,
											currentmontyear.length()))
									&& month.equalsIgnoreCase(currentmontyear
											.substring(0, 3))) {
								tempallcaldata.add(allcaldata.get(i));
							}
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread. The list is built only when this run parsed entries and the
			// fragment is still attached; otherwise only the grid is refreshed.
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			if (list.size() != 0 && getActivity() != null) {
				lv = new PullToRefreshListView(getActivity());

				// Same per-row height table as in setGridCellAdapterToDate.
				String deviceresolution1 = getScreenResolution(getActivity());

				if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 140);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 150);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 350);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 200);
					lv.setLayoutParams(params);
				} else {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 250);
					lv.setLayoutParams(params);

				}
				if (tempallcaldata.size() != 0) {
					relativell.addView(lv);
					adapter2 = new Calendar_Adapter(getActivity(),
							tempallcaldata);
					lv.setAdapter(adapter2);
				}

			}
			// Redraws the grid with the new weakdays and tempallcaldata, so weekday, holiday and
			// event shading appears.
			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * Returns the default display's size in pixels as {width,height}, for example {1080,1920}.
	 * Callers compare this text exactly, so the same device in landscape yields {1920,1080} and
	 * falls to the default row height.
	 */
	private static String getScreenResolution(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		return "{" + width + "," + height + "}";
	}

	/**
	 * List adapter for the shown month's entries. Event rows show title, description and weekday,
	 * plus a Follow toggle that writes the flag to the database and adds or removes a
	 * device-calendar event. Holiday rows show the holiday name without the toggle.
	 */
	public class Calendar_Adapter extends BaseAdapter {

		private Context mcontext;

		private LayoutInflater inflater;

		private ArrayList<AllCalenderData> allcaldata = new ArrayList<AllCalenderData>();

		/**
		 * Start time of the device-calendar event, set when the user follows an entry.
		 */
		long startMillis;

		public Calendar_Adapter(Context context,
				ArrayList<AllCalenderData> allcalendardata) {
			this.mcontext = context;
			// Keeps the caller's list object, which is tempallcaldata, so the sort in getView
			// reorders the fragment's list as well.
			this.allcaldata = allcalendardata;
			this.inflater = (LayoutInflater) mcontext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return allcaldata != null ? allcaldata.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return allcaldata.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0.
			return 0;
		}

		class Rowholder {
			private TextView day;

			private TextView weak;

			private TextView line;

			private TextView header;

			private TextView detail;

			private TextView textimage;

			private LinearLayout date_ll;

			private ImageView followimg;

			private LinearLayout followlayout;
		}

		/**
		 * For a position inside the list, each call inflates a fresh row; for any other position
		 * it returns null.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			View vi = null;

			boolean showDetail = true;

			try {

				if (showDetail) {
					if (position < allcaldata.size()) {
						Rowholder holder = new Rowholder();
						vi = inflater.inflate(R.layout.calendar_adapter, null);

						holder.day = (TextView) vi.findViewById(R.id.day_txt);

						holder.line = (TextView) vi.findViewById(R.id.line);

						holder.weak = (TextView) vi.findViewById(R.id.weak_txt);

						holder.header = (TextView) vi.findViewById(R.id.heading);

						holder.detail = (TextView) vi.findViewById(R.id.deatil);

						holder.textimage = (TextView) vi
								.findViewById(R.id.tvfollow);

						holder.date_ll = (LinearLayout) vi
								.findViewById(R.id.date_ll);

						holder.followimg = (ImageView) vi
								.findViewById(R.id.ivfollow);

						holder.followlayout = (LinearLayout) vi
								.findViewById(R.id.followlayout);

						Typeface tf = Typeface.createFromAsset(getActivity()
								.getAssets(), fontPath);
						Typeface.createFromAsset(getActivity().getAssets(),
								fontPath1);

						// Sorts the whole list on every call by created-on text, ignoring case.
						// All entries share the month's first three letters and its year, so the
						// order falls to the two day characters: day 09 comes before day 12. Rows
						// are read by position after the sort.
						Collections.sort(allcaldata,
								new Comparator<AllCalenderData>() {
									@Override
									public int compare(
											AllCalenderData emp1,
											AllCalenderData emp2) {
										return emp1
												.getCreatedon()
												.compareToIgnoreCase(
														emp2.getCreatedon());
									}
								});
						// Event rows get the follow toggle; every other entry is drawn as a
						// holiday.
						if (allcaldata.get(position).getIsEvent()
								.equalsIgnoreCase("true")
								&& allcaldata.get(position).getIsHoliday()
										.equalsIgnoreCase("false")) {
							holder.day.setText((allcaldata.get(position)
									.getCreatedon()).subSequence(4, 6));
							holder.header.setText(allcaldata.get(position)
									.getTitle());
							holder.detail.setText(allcaldata.get(position)
									.getDescription());
							holder.header.setTypeface(tf);

							// new Date(String) parses the created-on text, and the EEE pattern
							// gives the short weekday name in the default locale.
							SimpleDateFormat sdf = new SimpleDateFormat("EEE");
							Date d = new Date(allcaldata.get(position)
									.getCreatedon());
							String dayOfTheWeek = sdf.format(d);
							holder.weak.setText(dayOfTheWeek);

							// Drawing a row also writes its current flag to the database, so the
							// stored flag follows the in-memory one.
							if (allcaldata.get(position).getOnclicked()
									.equalsIgnoreCase("true")
									|| allcaldata.get(position).getOnclicked() == null) {

								database.updateCalendar(
										allcaldata.get(position)
												.getNewseventid(), true);
								holder.textimage.setText("Followed");
								holder.followimg
										.setBackgroundResource(R.drawable.follow);
							} else {
								holder.textimage.setText("Follow");
								database.updateCalendar(
										allcaldata.get(position)
												.getNewseventid(), false);
								holder.followimg
										.setBackgroundResource(R.drawable.unfollow);
							}

							// position is fixed when the row is drawn, and the click acts on the
							// entry at that position in allcaldata.
							holder.followlayout
									.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											if (allcaldata.get(position)
													.getIsEvent()
													.equalsIgnoreCase("true")) {
												if (allcaldata
														.get(position)
														.getOnclicked()
														.equalsIgnoreCase(
																"true")) {
													// On unfollow, the database flag, the toggle views
													// and the in-memory flag are all set to not followed
													// before the device event is deleted.
													database.updateCalendar(
															allcaldata
																	.get(position)
																	.getNewseventid(),
															false);
													holder.textimage
															.setText("Follow");
													holder.followimg
															.setBackgroundResource(R.drawable.unfollow);
													allcaldata
															.get(position)
															.setOnclicked(
																	"false");
													// Unfollowing deletes the device-calendar events in
													// calendar 1 whose title and description match this
													// entry, with single quotes doubled to escape them
													// in the selection.
													getActivity()
															.getContentResolver()
															.delete(Uri.parse("content://com.android.calendar/events"),
																	"calendar_id ='1' and title ='"
																			+ allcaldata
																					.get(position)
																					.getTitle()
																					.replace("'",
																							"''")
																					.trim()
																			+ "'and description='"
																			+ allcaldata
																					.get(position)
																					.getDescription()
																					.replace(
																							"'",
																							"''")
																					.trim()
																			+ "'",
																	null);

													Toast.makeText(mcontext,
															"Reminder has been removed", Toast.LENGTH_SHORT).show();
												} else {

													// On follow, the flags and toggle views switch to
													// followed, and then a device-calendar event is
													// created from the entry's calendar date.
													database.updateCalendar(
															allcaldata
																	.get(position)
																	.getNewseventid(),
															true);
													holder.textimage
															.setText("Followed");
													holder.followimg
															.setBackgroundResource(R.drawable.follow);
													allcaldata.get(position)
															.setOnclicked(
																	"true");

													// The calendar date is split on dashes into day,
													// month and year. parseInt drops a leading zero on
													// the day, so 05 becomes 5, which the dd pattern
													// still accepts.
													String[] eventdates = allcaldata
															.get(position)
															.getCalenderdate()
															.split("-");

													String eventon = String
															.valueOf(Integer
																	.parseInt(eventdates[0]))
															+ "-"
															+ eventdates[1]
															+ "-"
															+ eventdates[2];

													Date mDate = null;

													// 24 × 60 × 60 × 1000 milliseconds in a day.
													long mils_in_day = 86400000;

													// Parses to midnight of the event day in the
													// device's default time zone.
													SimpleDateFormat sdf = new SimpleDateFormat(
															"dd-MM-yyyy HH:mm:ss");
													try {

														try {
															mDate = sdf
																	.parse(eventon
																			+ " 00:00:00");
														} catch (ParseException e) {
															e.printStackTrace();
														}

														// one day after the event date
														startMillis = mDate
																.getTime()
																+ mils_in_day;

														System.out
																.println("=====gettimein cale=="
																		+ mDate.getTime());

													} catch (android.net.ParseException e) {
														e.printStackTrace();
													}
													// Adds a confirmed (status 1), all-day event with an
													// alarm and without attendees. The title and
													// description are stored as they are, which the
													// escaped delete on unfollow matches.
													Add_Evete_To_Calender(
															mcontext,
															allcaldata
																	.get(position)
																	.getTitle()
																	.trim(),
															allcaldata
																	.get(position)
																	.getDescription()
																	.trim(),
															1,
															startMillis, true,
															false, "Yearly");

													Toast.makeText(mcontext,
															"Reminder has been set", Toast.LENGTH_SHORT).show();
												}
											}

											// adapter here is the fragment's GridCellAdapter. The
											// grid redraws, and the followed day switches between
											// the rounded and rounded_unfollow backgrounds.
											adapter.notifyDataSetChanged();
										}
									});

						} else {
							// Holiday rows hide the follow controls and the divider, and use black
							// text.
							holder.followlayout.setVisibility(View.GONE);
							holder.line.setVisibility(View.GONE);
							holder.day.setText((allcaldata.get(position)
									.getCreatedon()).subSequence(4, 6));
							holder.day.setTextColor(Color.parseColor("#000000"));

							holder.header.setText(allcaldata.get(position)
									.getHolidayname());
							holder.detail.setText("Holiday");
							holder.header.setTypeface(tf);

							SimpleDateFormat sdf = new SimpleDateFormat("EEE");
							Date d = new Date(allcaldata.get(position)
									.getCreatedon());
							String dayOfTheWeek = sdf.format(d);
							holder.weak.setText(dayOfTheWeek);
							holder.weak.setTextColor(Color.parseColor("#000000"));					holder.date_ll.setBackgroundColor(Color
									.parseColor("#ffffff"));

							holder.date_ll
									.setBackgroundResource(R.drawable.login_border);

						}
					}
				}
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			return vi;
		}

		/**
		 * Inserts an event into the Android calendar provider in calendar 1 and returns its new
		 * id. When needReminder is set it also adds an alert reminder. When needMailService is set
		 * it adds one attendee row with no relationship. status is stored as eventStatus.
		 */
		public long Add_Evete_To_Calender(Context curActivity, String title,
				String addInfo, int status, long startDate,
				boolean needReminder, boolean needMailService, String repiting) {
			String eventUriString = "content://com.android.calendar/events";

			ContentValues eventValues = new ContentValues();

			eventValues.put("calendar_id", 1); // primary calendar id
			eventValues.put("title", title);
			eventValues.put("description", addInfo);
			eventValues.put("eventLocation", "");

			// 5 × 60000 ms puts the end five minutes after startDate.
			long endDate = startDate + 5 * 60000; // for 5 min

			eventValues.put("dtstart", startDate);
			eventValues.put("dtend", endDate);
			eventValues.put("allDay", 1); // 0 for false, 1 for true
			eventValues.put("eventStatus", status); // tentative (0),
													// confirmed (1) or canceled
													// (2)

			eventValues.put("eventTimezone", "UTC/GMT +5:30");

			eventValues.put("hasAlarm", 1); // 0 for false, 1 for true

			Uri eventUri = curActivity.getApplicationContext()
					.getContentResolver()
					.insert(Uri.parse(eventUriString), eventValues);
			// The provider returns the new event's URI. Its last segment is the numeric id, which
			// links the reminder and attendee rows to the event.
			long eventID = Long.parseLong(eventUri.getLastPathSegment());

			/***************** Event: Reminder(with alert) Adding reminder to event *******************/

			if (needReminder) {
				String reminderUriString = "content://com.android.calendar/reminders";

				ContentValues reminderValues = new ContentValues();

				reminderValues.put("event_id", eventID);
				System.out.println("====eventidcl==" + eventID);
				// 420 minutes puts the alert 7 hours before dtstart.
				reminderValues.put("minutes", 420); // minutes before the event

				reminderValues.put("method", 1); // Alert Methods:
													// DEFAULT(0),
													// ALERT(1),
													// EMAIL(2),
													// SMS(3)

				curActivity
						.getApplicationContext()
						.getContentResolver()
						.insert(Uri.parse(reminderUriString), reminderValues);

			}

			/***************** Event: Meeting(without alert) Adding Attendies to the meeting *******************/

			if (needMailService) {
				String attendeuesesUriString = "content://com.android.calendar/attendees";

				/********
				 * To add multiple attendees need to insert ContentValues
				 * multiple times
				 ***********/
				ContentValues attendeesValues = new ContentValues();

				attendeesValues.put("event_id", eventID);
				attendeesValues.put("attendeeRelationship", 0); // Relationship_Attendee(1),
																// Relationship_None(0),
																// Organizer(2),
																// Performer(3),
																// Speaker(4)
				attendeesValues.put("attendeeType", 0); // None(0), Required(1),
														// Optional(2),
														// Resource(3)
				attendeesValues.put("attendeeStatus", 0); // NOne(0), Accepted(1),
														// Decline(2),
														// Invited(3),
														// Tentative(4)

				curActivity
						.getApplicationContext()
						.getContentResolver()
						.insert(Uri.parse(attendeuesesUriString),
								attendeesValues);
			}

			return eventID;
		}
	}

	/**
	 * Offline load. It reads the cached response file instead of calling the service, then parses
	 * the text, merges follow flags and filters by month in the same way as LoadList.
	 */
	class OfflineLoadList extends AsyncTask<String, Void, Void> {

		private ArrayList<AllCalenderData> list = new ArrayList<AllCalenderData>();

		private ArrayList<Allweakdays> list1 = new ArrayList<Allweakdays>();

		@Override
		protected void onPreExecute() {
			dialog = ProgressDialog.show(getActivity(), "", "Loading...");
		}

		@Override
		protected Void doInBackground(String... params) {

			String jsonOutput = "";

			try {

				File yourFile = new File(
						AppController.getInstance().getFilesDir(),
						"RENBEFEN_DB/calendar");

				// The file is mapped read-only and decoded with the platform default charset. The
				// stream is closed in finally even if mapping fails.
				FileInputStream stream = new FileInputStream(yourFile);

				try {
					FileChannel fc = stream.getChannel();
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());
					jsonOutput = Charset.defaultCharset().decode(bb).toString();
				} finally {
					stream.close();
				}

			} catch (Exception e) { // Catch exception if any

				e.printStackTrace();

			}
			// Parsing comes after the try block, so it runs even when reading failed.
			list = webservice.ParseCalender(jsonOutput);
			list1 = webservice.ParseCalenderweek(jsonOutput);
			// Stores the text again under the same name that LoadList uses.
			Webservices.generateNoteOnSD("calendar", jsonOutput);

			if (list1.size() != 0) {
				weakdays = list1;
			}

			if (list.size() != 0) {
				allcaldata = list;

				tempallcaldata.clear();

				// As in LoadList, stored rows are read before they are deleted, so their follow
				// flags can be copied over by event id.
				if (Webservices.childInfoList.size() > 1) {
					calendardata = database.getCalendar(Webservices.childInfoList
							.get(1).getStudentid());
				}

				database.deleteRowCalendar();

				for (int i = 0; i < calendardata.size(); i++) {

					if (calendardata.get(i).getIsEvent()
							.equalsIgnoreCase("true")
							&& calendardata.get(i).getIsHoliday()
									.equalsIgnoreCase("false")) {
						for (int j = 0; j < allcaldata.size(); j++) {

							if (allcaldata.get(j).getIsEvent()
									.equalsIgnoreCase("true")
									&& allcaldata.get(j).getIsHoliday()
											.equalsIgnoreCase("false")) {

								if (Integer.parseInt(calendardata.get(i)
										.getNewseventid()) == Integer
										.parseInt(allcaldata.get(j)
												.getNewseventid())) {

									if (calendardata.get(i).getOnclicked()
											.equalsIgnoreCase("true")) {
										allcaldata.get(j).setOnclicked("true");
									} else {
										allcaldata.get(j).setOnclicked("false");
									}
								}
							}

						}
					}
				}

				if (Webservices.childInfoList.size() > 1) {

					database.insertCalendar(allcaldata,
							Webservices.childInfoList.get(1).getStudentid());

				}
				// Same month filter as LoadList, against the currentmontyear set in onCreateView.
				for (int i = 0; i < allcaldata.size(); i++) {
					if (allcaldata.get(i).getIsEvent().equalsIgnoreCase("true")
							&& allcaldata.get(i).getIsHoliday()
									.equalsIgnoreCase("false")) {
						String month = (String) (allcaldata.get(i)
								.getCreatedon().subSequence(0, 3));
						String year = (String) allcaldata
								.get(i)
								.getCreatedon()
								.subSequence(
										allcaldata.get(i).getCreatedon()
												.length() - 4,
										allcaldata.get(i).getCreatedon()
												.length());

						if (year.equalsIgnoreCase(currentmontyear.substring(
								currentmontyear.length() - 4,
								currentmontyear.length()))
								&& month.equalsIgnoreCase(currentmontyear
										.substring(0, 3))) {
							tempallcaldata.add(allcaldata.get(i));
						}
					} else {
						String month = (String) (allcaldata.get(i)
								.getCreatedon().subSequence(0, 3));
						String year = (String) allcaldata
								.get(i)
								.getCreatedon()
								.subSequence(
										allcaldata.get(i).getCreatedon()
												.length() - 4,
										allcaldata.get(i).getCreatedon()
												.length());

						if (year.equalsIgnoreCase(currentmontyear.substring(
								currentmontyear.length() - 4,
								currentmontyear.length()))
								&& month.equalsIgnoreCase(currentmontyear
										.substring(0, 3))) {
							tempallcaldata.add(allcaldata.get(i));
						}
					}
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (dialog != null) {
				dialog.dismiss();
			}

			// Same list building as LoadList.onPostExecute: the list appears only when this run
			// parsed entries and the fragment is attached.
			if (list.size() != 0 && getActivity() != null) {
				lv = new PullToRefreshListView(getActivity());

				String deviceresolution1 = getScreenResolution(getActivity());

				if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 140);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 150);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 350);
					lv.setLayoutParams(params);
				} else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 200);
					lv.setLayoutParams(params);
				} else {
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							tempallcaldata.size() * 250);
					lv.setLayoutParams(params);

				}
				if (tempallcaldata.size() != 0) {
					relativell.addView(lv);
					adapter2 = new Calendar_Adapter(getActivity(),
							tempallcaldata);
					lv.setAdapter(adapter2);
				}

			}
			// Redraws the grid with the cached weekday ids and entries.
			adapter.notifyDataSetChanged();
		}

	}
}

/*
 * Builds a month calendar for an Android grid. The constructor encodes each cell as a
 * "day-COLOR-Month-year" string in list, padding the start with the previous month's last days and
 * the end with the next month's first days, so the count is a multiple of seven and each position
 * modulo 7 is its weekday column, Sunday first. getView splits one string per cell and sets its
 * text and colour. It then greys columns whose day id is missing from the static weakdays list,
 * greys holidays without attendance from the static Attendance.commentUtils list, and paints
 * attendance-status backgrounds from the AllAttendanceutils it was given, so each later step can
 * override the one before. The static fields day_color, theday and weakdays are shared by every
 * instance: the constructor replaces weakdays, and every getView call overwrites day_color and
 * theday.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.valdanix.schoolsapp.AllAttendanceutils;
import com.valdanix.schoolsapp.Attendance;
import com.valdanix.schoolsapp.AttendanceAllData;
import com.valdanix.schoolsapp.Attendence_weekdays;
import com.valdanix.schoolsapp.SecondUIAttendance;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * BaseAdapter over the fixed cell list: getCount and getItem read list directly, and getView
 * renders one cell from its encoded string.
 */
public class GridCellAdapters extends BaseAdapter {
	private static final String  dateTemplate = "MMMM yyyy";
	private static final String dateTemplate1 = "MMM yyyy";
	/**
	 * Used both to inflate each cell layout and to start the attendance screen when a cell is
	 * tapped.
	 */
	private Context _context;
	
	/**
	 * One encoded string per grid cell. printMonth fills it once from the constructor and nothing
	 * changes it afterwards, so getCount stays fixed for the adapter's life.
	 */
	private final List<String> list;
	
	/**
	 * Added in the previous-month padding so the first padded day is daysInPrevMonth -
	 * trailingSpaces + 1, not one day earlier.
	 */
	private static final int DAY_OFFSET = 1;
	/**
	 * Indexed 0 to 11. getView indexes it with month-1, so the month field must be 1 to 12.
	 */
	private final String[] months = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };
	/**
	 * February holds 28 here; printMonth adds the leap day itself.
	 */
	private final int[] daysOfMonth = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31,
			30, 31 };
	/**
	 * Set by printMonth, including the leap day when February of a leap year is shown.
	 */
	private int daysInMonth;
	/**
	 * Both values come from the clock at construction and are not refreshed later.
	 */
	private int currentDayOfMonth;
	private int currentWeekDay;
	private String date_month_year;
	private String currentmontyear;
	
	/**
	 * Pieces of the most recent cell split by getView: [0] day text, [1] colour tag GREY, RED or
	 * BLUE, [2] month name, [3] year. Because it is static, every instance writes to the same
	 * array.
	 */
	public static String[] day_color;
	private Calendar _calendar;
	/**
	 * Day text of the most recently rendered cell. The holiday and attendance loops pad it to two
	 * digits in place, so it may read "05" rather than "5".
	 */
	public static String theday;
	AllAttendanceutils mAttendanceutils=new AllAttendanceutils();
	ArrayList<AllAttendanceutils> allattendanceutil=new ArrayList<AllAttendanceutils>();
	/**
	 * Static, and replaced by each constructor call, so all adapter instances read the list passed
	 * to the most recently built one. Each entry's getDayid is parsed as an int, and 1 to 7 is
	 * matched against the Sunday to Saturday columns.
	 */
	public static ArrayList<Attendence_weekdays> weakdays=new ArrayList<Attendence_weekdays>();
	  /**
	   * Filled from findNumberOfEventsPerMonth, so it is an empty map.
	   */
	  private final HashMap<String, Integer> eventsPerMonthMap;
		/**
		 * 1-based month being shown. getView uses it for date matching and for the click extras.
		 */
		int month;

	/**
	 * Today's day of month must be stored before printMonth runs, because printMonth tags the cell
	 * with that day number RED. month is 1-based, e.g. 3 with 2024 builds March 2024.
	 */
	public GridCellAdapters(Context context, int textViewResourceId,
			int month, int year , AllAttendanceutils attendanceutils, ArrayList<Attendence_weekdays> weakday) {
		super();
		this._context = context;
		this.list = new ArrayList<String>();
		this.mAttendanceutils=attendanceutils;
		
		Calendar calendar = Calendar.getInstance();
		// Overwrites the static list that every instance shares, not a per-instance copy of the
		// reference.
		weakdays=weakday;
		this.month=month;
		
		setCurrentDayOfMonth(calendar.get(Calendar.DAY_OF_MONTH));
		setCurrentWeekDay(calendar.get(Calendar.DAY_OF_WEEK));
		// Print Month
		printMonth(month, year);

		// Find Number of Events
		eventsPerMonthMap = findNumberOfEventsPerMonth(year, month);
	}


	/**
	 * Takes a 0-based index; a value outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	private String getMonthAsString(int i) {
		return months[i];
	}

	/**
	 * 0-based like getMonthAsString; February returns 28 and the caller adds any leap day.
	 */
	private int getNumberOfDaysOfMonth(int i) {
		return daysOfMonth[i];
	}

	/**
	 * Returns the encoded cell string, e.g. "5-BLUE-March-2024".
	 */
	@Override
	public String getItem(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Fills the grid list with the days of the month, padded with the
	 * days of the previous and next month.
	 * 
	 * @param mm month, 1-based
	 * @param yy year
	 */
	private void printMonth(int mm, int yy) {
		int trailingSpaces = 0;
		int daysInPrevMonth = 0;
		int prevMonth = 0;
		int prevYear = 0;
		int nextMonth = 0;
		int nextYear = 0;

		// Converted to 0-based to index months and daysOfMonth and to pass to GregorianCalendar,
		// which also counts January as 0.
		int currentMonth = mm - 1;
		daysInMonth = getNumberOfDaysOfMonth(currentMonth);

		// Gregorian Calendar : MINUS 1, set to FIRST OF MONTH
		GregorianCalendar cal = new GregorianCalendar(yy, currentMonth, 1);

		// December: the next month is January of the following year, and the previous month is
		// November of the same year.
		if (currentMonth == 11) {
			prevMonth = currentMonth - 1;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 0;
			prevYear = yy;
			nextYear = yy + 1;
		}
		else if (currentMonth == 0) {
			// January: the previous month is December of the prior year, so its padding days are
			// labelled with yy - 1.
			prevMonth = 11;
			prevYear = yy - 1;
			nextYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
			nextMonth = 1;
		} else {
			// Every other month has both neighbours in the same year.
			prevMonth = currentMonth - 1;
			nextMonth = currentMonth + 1;
			nextYear = yy;
			prevYear = yy;
			daysInPrevMonth = getNumberOfDaysOfMonth(prevMonth);
		}

		// Compute how much to leave before the first day of the
		// month.
		// DAY_OF_WEEK - 1 is 0 for Sunday.
		int currentWeekDay = cal.get(Calendar.DAY_OF_WEEK) - 1;
		// Number of previous-month cells needed to put day 1 under its weekday. Example: 1 March
		// 2024 is a Friday, DAY_OF_WEEK 6, so 5 cells. This local shadows the currentWeekDay
		// field, which keeps the 1-based constructor value.
		trailingSpaces = currentWeekDay;

		// The nested ifs have no braces, so the else binds to mm == 2: in a leap year February
		// gains its 29th day, or, when March is shown, the February padding counts up to 29. In
		// other years neither count changes.
		if (cal.isLeapYear(cal.get(Calendar.YEAR)))
			if (mm == 2)
				++daysInMonth;
			else if (mm == 3)
				++daysInPrevMonth;

		// Trailing Month days
		for (int i = 0; i < trailingSpaces; i++) {
			// Example: 5 padding cells before March 2024 with February at 29 days gives 25 to 29,
			// each tagged GREY with February and the previous month's year.
			list.add(String
					.valueOf((daysInPrevMonth - trailingSpaces + DAY_OFFSET) + i)
					+ "-GREY" + "-" + getMonthAsString(prevMonth) + "-"
					+ prevYear);
		}
		// Current Month Days
		for (int i = 1; i <= daysInMonth; i++) {
			// Only the day number is compared with today, so the same day number is tagged RED in
			// whatever month is shown. getView then checks the month before drawing the red
			// marker.
			if (i == getCurrentDayOfMonth()) {
				list.add(String.valueOf(i) + "-RED" + "-"
						+ getMonthAsString(currentMonth) + "-" + yy);
			} else {
				list.add(String.valueOf(i) + "-BLUE" + "-"
						+ getMonthAsString(currentMonth) + "-" + yy);
			}
		}

		// Leading Month days
		for (int i = 0; i < list.size() % 7; i++) {
			// The condition re-reads list.size() after each add. With 36 cells, 36 % 7 = 1, and
			// adding stops once the size reaches 42, after 6 cells numbered 1 to 6. If the size is
			// already a multiple of 7, nothing is added.
			list.add(String.valueOf(i + 1) + "-GREY" + "-"
					+ getMonthAsString(nextMonth) + "-" + nextYear);
		}
	}

	/**
	 * Events per month are not computed; always returns an empty map.
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private HashMap<String, Integer> findNumberOfEventsPerMonth(int year,
			int month) {
		HashMap<String, Integer> map = new HashMap<String, Integer>();
	return map;
		
}

	@Override
	public long getItemId(int position) {
		// Uses the position itself as the id.
		return position;
	}

	/**
	 * Groups the day button and the marker view of one cell; a new holder is made on each getView
	 * call.
	 */
	class MyHolder {
		Button gridcell;
		TextView num_events_per_day;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder = null;
		// Row of the calendar; a new one is inflated for every cell
		View row = null;
		// row was set to null just above, so this branch runs on every call and convertView is
		// never read. The return inside this block is the one that is reached.
		if (row == null) {
			// inflate layout
			holder = new MyHolder();
			LayoutInflater inflater = (LayoutInflater) _context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing parent with false gives the cell the parent's layout parameters without
			// attaching it, which AdapterView expects.
			row = inflater.inflate(R.layout.calendar_day_gridcellss, parent, false);
			holder.gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			holder.num_events_per_day = (TextView) row
					.findViewById(R.id.num_events_per_day);
			
			
			
			// getting month day and year
			day_color = list.get(position).split("-");
			 theday = day_color[0];
			String monthName = day_color[2];
			String yearName = day_color[3];
			
			
			holder.gridcell.setText(theday);
			// setting background color and text color
			Calendar calendar = Calendar.getInstance();
	         int yr = calendar.get(Calendar.YEAR);
				holder.gridcell.setText(theday);
				
				long dateMillis = System.currentTimeMillis();
				Date dates = new Date(dateMillis);
				// Formats today as "MMM yyyy" in the default locale, e.g. "Mar 2024".
				SimpleDateFormat sdf1 = new SimpleDateFormat(dateTemplate1);
				String formattedDate1 = sdf1.format(dates);
	        // Built from the shown month's first three letters and the current year, not the
	        // cell's year. So the RED marker is drawn only when the shown month's abbreviation
	        // matches today's month, ignoring case.
	        String match=months[month-1].substring(0,3)+" "+yr;
			if (day_color[1].equals("RED") 
				&& match.equalsIgnoreCase(formattedDate1) )
				{
					
					holder.gridcell.setTextColor(Color.parseColor("#0a2b65"));
					// Today is marked by a red background on the event view under the button,
					// while the day text stays dark.
					holder.num_events_per_day.setBackgroundColor(Color.RED);
			}else if (day_color[1].equals("GREY")) {
					holder.gridcell.setTextColor(Color.parseColor("#acacac"));
			} else{
				holder.gridcell.setTextColor(Color.parseColor("#0a2b65"));	
			}
			if (day_color[1].equals("BLUE") ) {
				holder.gridcell.setTextColor(Color.parseColor("#0a2b65"));	
			}

			// Grey out the week columns that are not school days
			if(weakdays.size()>0){	
			// Covers every size branch below. A non-numeric getDayid throws NumberFormatException,
			// which is printed, and any greying already applied to this cell stays.
			try {
				// With one id, column c (position % 7) is greyed unless that id equals c + 1, so
				// only one column keeps its normal look. Example: id "2" leaves position % 7 == 1,
				// the Monday column, normal.
				if(weakdays.size()==1 ){
				if(Integer.parseInt(weakdays.get(0).getDayid())!=1 && (day_color[1].equals("GREY")==false))
				{
					if((position)%7==0){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=2 && (day_color[1].equals("GREY")==false) )
				{
					if((position)%7==1){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=3 && (day_color[1].equals("GREY")==false) )
				{
					if((position)%7==2){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=4 && (day_color[1].equals("GREY")==false))
				{
					if((position)%7==3){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=5 && (day_color[1].equals("GREY")==false) )
				{
					if((position)%7==4){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=6 && (day_color[1].equals("GREY")==false))
				{
					if((position-0)%7==5){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				if(Integer.parseInt(weakdays.get(0).getDayid())!=7 && (day_color[1].equals("GREY")==false))
				{
					if((position)%7==6){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
				}	
				// With two ids, a column is greyed only when neither id equals c + 1. Every branch
				// also skips GREY padding cells, so they keep their grey text and default
				// background.
				if (weakdays.size()==2){
				if (Integer.parseInt(weakdays.get(1).getDayid())!=1 && Integer.parseInt(weakdays.get(0).getDayid())!=1  && (day_color[1].equals("GREY")==false)){

						if((position-0)%7==0){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=2 && Integer.parseInt(weakdays.get(0).getDayid())!=2  && (day_color[1].equals("GREY")==false) ){

				if((position)%7==1){
					holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
					holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
					}
					
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=3 && Integer.parseInt(weakdays.get(0).getDayid())!=3  && (day_color[1].equals("GREY")==false) ){

					if((position)%7==2){	
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
					}
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=4 && Integer.parseInt(weakdays.get(0).getDayid())!=4  && (day_color[1].equals("GREY")==false)){

					if((position)%7==3){	
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
					}
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=5 && Integer.parseInt(weakdays.get(0).getDayid())!=5  && (day_color[1].equals("GREY")==false)){

					if((position)%7==4){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
					}
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=6 && Integer.parseInt(weakdays.get(0).getDayid())!=6  && (day_color[1].equals("GREY")==false)){

					if((position)%7==5){	
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));					
					}
				}
				if (Integer.parseInt(weakdays.get(1).getDayid())!=7 && Integer.parseInt(weakdays.get(0).getDayid())!=7  && (day_color[1].equals("GREY")==false)){

					if((position)%7==6){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));					
					}
				}
				}
				if (weakdays.size()==3){
					if (Integer.parseInt(weakdays.get(2).getDayid())!=1 && Integer.parseInt(weakdays.get(0).getDayid())!=1 && Integer.parseInt(weakdays.get(1).getDayid())!=1 && (day_color[1].equals("GREY")==false)){

							if((position-0)%7==0){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
							}
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=2 && Integer.parseInt(weakdays.get(0).getDayid())!=2 && Integer.parseInt(weakdays.get(1).getDayid())!=2  && (day_color[1].equals("GREY")==false) ){

					if((position)%7==1){
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
						
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=3 && Integer.parseInt(weakdays.get(0).getDayid())!=3 && Integer.parseInt(weakdays.get(1).getDayid())!=3  && (day_color[1].equals("GREY")==false) ){

						if((position)%7==2){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=4 && Integer.parseInt(weakdays.get(0).getDayid())!=4 && Integer.parseInt(weakdays.get(1).getDayid())!=4  && (day_color[1].equals("GREY")==false)){

						if((position)%7==3){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=5 && Integer.parseInt(weakdays.get(0).getDayid())!=5 && Integer.parseInt(weakdays.get(1).getDayid())!=5  && (day_color[1].equals("GREY")==false)){

						if((position)%7==4){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=6 && Integer.parseInt(weakdays.get(0).getDayid())!=6 && Integer.parseInt(weakdays.get(1).getDayid())!=6  && (day_color[1].equals("GREY")==false)){

						if((position)%7==5){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(2).getDayid())!=7 && Integer.parseInt(weakdays.get(0).getDayid())!=7 && Integer.parseInt(weakdays.get(1).getDayid())!=7  && (day_color[1].equals("GREY")==false)){

						if((position)%7==6){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));								
						}
					}
				}
				if (weakdays.size()==4){
					if (Integer.parseInt(weakdays.get(0).getDayid())!=1 && Integer.parseInt(weakdays.get(1).getDayid())!=1 && Integer.parseInt(weakdays.get(2).getDayid())!=1 && Integer.parseInt(weakdays.get(3).getDayid())!=1 && (day_color[1].equals("GREY")==false)){

							if((position-0)%7==0){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
							}
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=2 && Integer.parseInt(weakdays.get(1).getDayid())!=2 && Integer.parseInt(weakdays.get(2).getDayid())!=2 && Integer.parseInt(weakdays.get(3).getDayid())!=2 && (day_color[1].equals("GREY")==false)){

					if((position)%7==1){		
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);						
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
						
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=3 && Integer.parseInt(weakdays.get(1).getDayid())!=3 && Integer.parseInt(weakdays.get(2).getDayid())!=3 && Integer.parseInt(weakdays.get(3).getDayid())!=3 && (day_color[1].equals("GREY")==false)){

						if((position)%7==2){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=4 && Integer.parseInt(weakdays.get(1).getDayid())!=4 && Integer.parseInt(weakdays.get(2).getDayid())!=4 && Integer.parseInt(weakdays.get(3).getDayid())!=4 && (day_color[1].equals("GREY")==false)){

						if((position)%7==3){		
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=5 && Integer.parseInt(weakdays.get(1).getDayid())!=5 && Integer.parseInt(weakdays.get(2).getDayid())!=5 && Integer.parseInt(weakdays.get(3).getDayid())!=5 && (day_color[1].equals("GREY")==false)){

						if((position)%7==4){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));					
						}
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=6 && Integer.parseInt(weakdays.get(1).getDayid())!=6 && Integer.parseInt(weakdays.get(2).getDayid())!=6 && Integer.parseInt(weakdays.get(3).getDayid())!=6 && (day_color[1].equals("GREY")==false)){

						if((position)%7==5){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
					if (Integer.parseInt(weakdays.get(0).getDayid())!=7 && Integer.parseInt(weakdays.get(1).getDayid())!=7 && Integer.parseInt(weakdays.get(2).getDayid())!=7 && Integer.parseInt(weakdays.get(3).getDayid())!=7 && (day_color[1].equals("GREY")==false) ){

						if((position)%7==6){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
				}
				if (weakdays.size()==5){
					if (Integer.parseInt(weakdays.get(4).getDayid())!=1 && Integer.parseInt(weakdays.get(0).getDayid())!=1 && Integer.parseInt(weakdays.get(1).getDayid())!=1 && Integer.parseInt(weakdays.get(2).getDayid())!=1 && Integer.parseInt(weakdays.get(3).getDayid())!=1  && (day_color[1].equals("GREY")==false)){

							if((position-0)%7==0){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));								
							}
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=2 && Integer.parseInt(weakdays.get(0).getDayid())!=2 && Integer.parseInt(weakdays.get(1).getDayid())!=2 && Integer.parseInt(weakdays.get(2).getDayid())!=2 && Integer.parseInt(weakdays.get(3).getDayid())!=2  && (day_color[1].equals("GREY")==false)){

					if((position)%7==1){	
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
						
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=3 && Integer.parseInt(weakdays.get(0).getDayid())!=3 && Integer.parseInt(weakdays.get(1).getDayid())!=3 && Integer.parseInt(weakdays.get(2).getDayid())!=3 && Integer.parseInt(weakdays.get(3).getDayid())!=3  && (day_color[1].equals("GREY")==false)){

						if((position)%7==2){		
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=4 && Integer.parseInt(weakdays.get(0).getDayid())!=4 && Integer.parseInt(weakdays.get(1).getDayid())!=4 && Integer.parseInt(weakdays.get(2).getDayid())!=4 && Integer.parseInt(weakdays.get(3).getDayid())!=4  && (day_color[1].equals("GREY")==false)){

						if((position)%7==3){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=5 && Integer.parseInt(weakdays.get(0).getDayid())!=5 && Integer.parseInt(weakdays.get(1).getDayid())!=5 && Integer.parseInt(weakdays.get(2).getDayid())!=5 && Integer.parseInt(weakdays.get(3).getDayid())!=5  && (day_color[1].equals("GREY")==false)){

						if((position)%7==4){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));					
						}
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=6 && Integer.parseInt(weakdays.get(0).getDayid())!=6 && Integer.parseInt(weakdays.get(1).getDayid())!=6 && Integer.parseInt(weakdays.get(2).getDayid())!=6 && Integer.parseInt(weakdays.get(3).getDayid())!=6 && (day_color[1].equals("GREY")==false)){

						if((position)%7==5){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(4).getDayid())!=7 && Integer.parseInt(weakdays.get(0).getDayid())!=7 && Integer.parseInt(weakdays.get(1).getDayid())!=7 && Integer.parseInt(weakdays.get(2).getDayid())!=7 && Integer.parseInt(weakdays.get(3).getDayid())!=7  && (day_color[1].equals("GREY")==false) ){

						if((position)%7==6){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
				}
				// Six ids grey only the one missing column. A list of seven or more entries
				// matches no size branch, so no column is greyed, and an empty list skips the
				// whole block.
				if (weakdays.size()==6){
					if (Integer.parseInt(weakdays.get(5).getDayid())!=1 && Integer.parseInt(weakdays.get(4).getDayid())!=1 && Integer.parseInt(weakdays.get(0).getDayid())!=1 && Integer.parseInt(weakdays.get(1).getDayid())!=1 && Integer.parseInt(weakdays.get(2).getDayid())!=1 && Integer.parseInt(weakdays.get(3).getDayid())!=1  && (day_color[1].equals("GREY")==false)){

							if((position-0)%7==0){
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));
							}
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=2 && Integer.parseInt(weakdays.get(4).getDayid())!=2 && Integer.parseInt(weakdays.get(0).getDayid())!=2 && Integer.parseInt(weakdays.get(1).getDayid())!=2 && Integer.parseInt(weakdays.get(2).getDayid())!=2 && Integer.parseInt(weakdays.get(3).getDayid())!=2 && (day_color[1].equals("GREY")==false) ){

					if((position)%7==1){	
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
						
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=3 && Integer.parseInt(weakdays.get(4).getDayid())!=3 && Integer.parseInt(weakdays.get(0).getDayid())!=3 && Integer.parseInt(weakdays.get(1).getDayid())!=3 && Integer.parseInt(weakdays.get(2).getDayid())!=3 && Integer.parseInt(weakdays.get(3).getDayid())!=3 && (day_color[1].equals("GREY")==false)){

						if((position)%7==2){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));					
						}
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=4 && Integer.parseInt(weakdays.get(4).getDayid())!=4 &&  Integer.parseInt(weakdays.get(0).getDayid())!=4 && Integer.parseInt(weakdays.get(1).getDayid())!=4 && Integer.parseInt(weakdays.get(2).getDayid())!=4 && Integer.parseInt(weakdays.get(3).getDayid())!=4 && (day_color[1].equals("GREY")==false)){

						if((position)%7==3){		
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);							
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=5 && Integer.parseInt(weakdays.get(4).getDayid())!=5 && Integer.parseInt(weakdays.get(0).getDayid())!=5 && Integer.parseInt(weakdays.get(1).getDayid())!=5 && Integer.parseInt(weakdays.get(2).getDayid())!=5 && Integer.parseInt(weakdays.get(3).getDayid())!=5 && (day_color[1].equals("GREY")==false)){

						if((position)%7==4){		
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=6 && Integer.parseInt(weakdays.get(4).getDayid())!=6 && Integer.parseInt(weakdays.get(0).getDayid())!=6 && Integer.parseInt(weakdays.get(1).getDayid())!=6 && Integer.parseInt(weakdays.get(2).getDayid())!=6 && Integer.parseInt(weakdays.get(3).getDayid())!=6 && (day_color[1].equals("GREY")==false) ){

						if((position)%7==5){	
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);	
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));							
						}
					}
					if (Integer.parseInt(weakdays.get(5).getDayid())!=7 && Integer.parseInt(weakdays.get(4).getDayid())!=7 && Integer.parseInt(weakdays.get(0).getDayid())!=7 && Integer.parseInt(weakdays.get(1).getDayid())!=7 && Integer.parseInt(weakdays.get(2).getDayid())!=7 && Integer.parseInt(weakdays.get(3).getDayid())!=7 && (day_color[1].equals("GREY")==false) ){

						if((position)%7==6){		
							holder.gridcell.setBackgroundResource(R.drawable.border_gray);		
							holder.gridcell.setTextColor(Color.parseColor("#acacac"));						
						}
					}
				}
			
				} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			}	
		
			// Grey out holidays without attendance
			_calendar = Calendar.getInstance(Locale.getDefault());
			// Reads a static list owned by Attendance. An entry counts only when its holiday flag
			// is "true" and its attendance flag is "false", ignoring case.
			for(int i=0;i<Attendance.commentUtils.size();i++){
				if(Attendance.commentUtils.get(i).getIsholiday().equalsIgnoreCase("true") && Attendance.commentUtils.get(i).getIsattendence().equalsIgnoreCase("false")){
					// The date is split as day, three-letter month and year, e.g. "05-Mar-2024",
					// which matches the cell "5" of March 2024 once theday is padded to "05".
					String[] mont = Attendance.commentUtils.get(i).getAttendancedate().split("-");
					// Uses the adapter's month rather than the cell's month name. Only non-GREY
					// cells are compared, and those belong to the shown month, so the two agree.
					String month2 = months[month-1].substring(0, 3);
					// Pads the static theday in place, so it stays two digits for the attendance
					// loop below.
					if(theday.length()==1){
						theday ="0"+theday;
					}
						int yr1;
					// Every month is compared against the year of the cell being shown.
					yr1 = Integer.parseInt(yearName);
					// The year part is parsed here outside any try, so a non-numeric year, or a
					// date with fewer than three parts, throws out of getView.
					if(theday.equalsIgnoreCase(mont[0]) && mont[1].equalsIgnoreCase(month2) && yr1==Integer.parseInt(mont[2]) && (day_color[1].equals("GREY")==false))
					{
						holder.gridcell.setBackgroundResource(R.drawable.border_gray);
						holder.gridcell.setTextColor(Color.parseColor("#acacac"));
					}
				}
			}
		
		
		
		
		//openItemActivity
		holder.gridcell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every cell, including grey padding days, opens the same screen for the month,
				// not for the tapped day. The receiver reads the keys "MonthName" (full name),
				// "yearss" and "mon" (the month number as a string).
				Intent it = new Intent(_context, SecondUIAttendance.class);
				it.putExtra("MonthName", months[month-1]);
				it.putExtra("yearss", mAttendanceutils.getYear());
				it.putExtra("mon", String.valueOf(month));
				// Needed because startActivity from a Context that is not an Activity requires a
				// new task.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				_context.startActivity(it);
			}
		});
		// Colour the cell by attendance status
		
		for(int i=0;i<mAttendanceutils.getAllDatas().size();i++){
			
			// Null entries are skipped.
			if(mAttendanceutils.getAllDatas().get(i)!=null){
			
			
			// Pads a one-character day to two digits so it can match the two-digit day parsed from
			// the record; after the holiday loop theday is usually padded already.
			if(theday.length()<=1){
				theday ="0"+theday;
				
			}
			// The part before "T" is read as year-month-day, e.g. "2024-03-05T00:00:00" gives mon
			// "03" and date "05". The month is compared as an int, so "03" equals 3, and the year
			// is not compared.
			String mon = ((AttendanceAllData) mAttendanceutils.getAllDatas().get(i)).getAttendancedatedb().split("T")[0].split("-")[1];
		String date = ((AttendanceAllData) mAttendanceutils.getAllDatas().get(i)).getAttendancedatedb().split("T")[0].split("-")[2];
				// When several records match the same day, each later one sets the background
				// again, so the last match in the list decides the colour.
				if(date.equalsIgnoreCase(theday) && Integer.parseInt(mon)==month){
					String str = ((AttendanceAllData) mAttendanceutils.getAllDatas().get(i)).getAttendancestatus();
					// Statuses P, A, L, O, B and T each pick a drawable, ignoring case, and any
					// other status leaves the cell as it is. GREY padding cells are skipped so
					// neighbouring months' days that share a day number are not coloured.
					if(str.equalsIgnoreCase("P")){
						if((day_color[1].equals("GREY")==false)){
							holder.gridcell.setBackgroundResource(R.drawable.p_rounded);
						}
								
				}else if(str.equalsIgnoreCase("A")){
					if((day_color[1].equals("GREY")==false)){
					holder.gridcell.setBackgroundResource(R.drawable.a_rounded);
					holder.gridcell.setTextColor(Color.WHITE);
				}
				}else if(str.equalsIgnoreCase("L")){
					if((day_color[1].equals("GREY")==false)){
					holder.gridcell.setBackgroundResource(R.drawable.l_rounded);
				}
				}else if(str.equalsIgnoreCase("O")){
					if((day_color[1].equals("GREY")==false)){
					holder.gridcell.setBackgroundResource(R.drawable.ontask_rounded);
				}
				}else if(str.equalsIgnoreCase("B")){
					if((day_color[1].equals("GREY")==false)){
					holder.gridcell.setBackgroundResource(R.drawable.bunk_rounded);}
				}
				else if(str.equalsIgnoreCase("T")){
					if((day_color[1].equals("GREY")==false)){
					holder.gridcell.setBackgroundResource(R.drawable.late_rounded);}
				}
		}
	}
	
}
		// Returns the freshly inflated cell view.
		return row;
	}
		return row;
	}
	/**
	 * Day of month captured at construction. printMonth compares against it, so the RED day does
	 * not move if the adapter outlives midnight.
	 */
	public int getCurrentDayOfMonth() {
		return currentDayOfMonth;
	}

	private void setCurrentDayOfMonth(int currentDayOfMonth) {
		this.currentDayOfMonth = currentDayOfMonth;
	}

	/**
	 * Holds Calendar.DAY_OF_WEEK, 1 for Sunday to 7 for Saturday. This is not printMonth's 0-based
	 * local of the same name.
	 */
	public void setCurrentWeekDay(int currentWeekDay) {
		this.currentWeekDay = currentWeekDay;
	}

	public int getCurrentWeekDay() {
		return currentWeekDay;
	}
}

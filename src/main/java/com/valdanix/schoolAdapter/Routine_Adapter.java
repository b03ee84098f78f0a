/*
 * Builds the rows of a timetable list: each period in the period list becomes one row, and the
 * size of the time-table list sets how many day groups every row reveals. For a period whose break
 * flag reads "false" in any case, getView inflates a class-row layout, writes the period name,
 * reveals one group of views per time-table entry and copies each subject code of the period into
 * the view of the entry with the same day id. Any other flag value gets a recess layout with the
 * same number of groups revealed. View references pass through the static fields of RowHolder,
 * which getView reassigns on every call and then reads back within that same call. The constructor
 * must run first, since it supplies both lists and the inflater that getView uses.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.Period;
import com.valdanix.schoolsapp.Time_tableutills;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

/**
 * Adapter with one row per Period; the time-table list never becomes a row itself, it only decides
 * how many day groups each row reveals. Rows come in two shapes chosen per position, a class row
 * and a recess row, and getView inflates a fresh layout for either shape. Everything a row needs
 * comes from the two lists handed to the constructor, so when their owner changes them, the change
 * shows in any row drawn afterwards.
 */
public class Routine_Adapter extends BaseAdapter {

	/**
	 * Context given at construction. In this class it is read only once, in the constructor, to
	 * fetch the layout inflater, and is kept afterwards.
	 */
	private Context mcontext;
	/**
	 * Inflater for both the class-row and the recess layouts, fetched once in the constructor and
	 * never reassigned. getView uses it on every call, so it has to be set before the list asks
	 * for any row.
	 */
	private LayoutInflater inflater;

	/**
	 * Time-table entries, one per day group. Two things are read from it: its size, which picks
	 * how many view groups a row reveals (handled for sizes 1 through 7), and each entry's day id,
	 * which is compared with the day ids of a period's items. The entry at index k feeds the
	 * subject view numbered 11 + k, so entry 0 goes to sub11 and entry 6 to sub17. The empty list
	 * created here is replaced by the constructor argument.
	 */
	ArrayList<Time_tableutills> mtime_tablelist = new ArrayList<Time_tableutills>();
	/**
	 * Periods shown by the list, one row each, in list order. For each period the adapter reads
	 * its break flag, its name and its own list of items, each item carrying a day id and a
	 * subject code. The list size also marks the final row: the row at position size - 1 hides its
	 * eight llr views. Like the time-table list, this empty list is overwritten by the
	 * constructor.
	 */
	ArrayList<Period> mperiod = new ArrayList<Period>();
	boolean ischecked = true;

	/**
	 * Stores references to both lists as given, not copies, so rows always reflect the lists'
	 * contents at the moment they are drawn. Null for either list is accepted here but throws
	 * later: a null period list throws in getCount, and a null time-table list throws when getView
	 * reads its size for a class or recess row.
	 */
	public Routine_Adapter(Context context, ArrayList<Time_tableutills> mtimetablelist, ArrayList<Period> perioddlist) {
		this.mcontext = context;
		this.mtime_tablelist = mtimetablelist;
		this.mperiod = perioddlist;
		// getSystemService returns Object, hence the cast; for the layout inflater service the
		// returned object is a LayoutInflater. Doing the lookup once here keeps getView from
		// repeating it for every row.
		this.inflater = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Row count equals the number of periods: 8 periods give 8 rows whatever the time-table size.
	 * An empty period list gives 0 rows, so the list view has no position to request and none of
	 * the per-row logic runs.
	 */
	@Override
	public int getCount() {
		return mperiod.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Builds the row for one period. For a class row the steps are: look up every view into
	 * RowHolder, show the first group, write the period name, reveal one group per time-table
	 * entry, fill subject codes by day id, and on the final position hide the llr views. For a
	 * recess row it looks up that layout's groups and reveals one per entry. position must lie in
	 * 0 to mperiod.size() - 1, which getCount bounds for the list view's requests.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;

		if (view == null) {
			// The flag is compared as text with equalsIgnoreCase, so "false", "FALSE" and "False"
			// all select the class row, while any other string, such as "true" or "0", selects the
			// recess layout. If the getter returns null the call throws NullPointerException,
			// because the method is invoked on the returned value rather than on the literal.
			if (mperiod.get(position).getIsbreakafterthis().equalsIgnoreCase("false")) {

				RowHolder holder = new RowHolder();
				// Class-row layout. Every id looked up below must exist in it; if one is absent,
				// findViewById returns null and the first setVisibility or setText on that field
				// throws NullPointerException.
				view = inflater.inflate(R.layout.routine_adapter, null);

				// Eight subject text views go into static fields: sub10 later receives the period
				// name, and sub11 through sub17 receive subject codes for time-table entries 0
				// through 6. Because the fields are static, these assignments replace whatever an
				// earlier getView call stored, and the statements later in this call reach this
				// row's views only because they read the fields after these assignments.
				RowHolder.sub10 = (TextView) view.findViewById(R.id.sub10);
				RowHolder.sub11 = (TextView) view.findViewById(R.id.sub11);
				RowHolder.sub12 = (TextView) view.findViewById(R.id.sub12);
				RowHolder.sub13 = (TextView) view.findViewById(R.id.sub13);
				RowHolder.sub14 = (TextView) view.findViewById(R.id.sub14);
				RowHolder.sub15 = (TextView) view.findViewById(R.id.sub15);
				RowHolder.sub16 = (TextView) view.findViewById(R.id.sub16);
				RowHolder.sub17 = (TextView) view.findViewById(R.id.sub17);

				// Seven text views numbered 1 to 7. tv1 is shown for any time-table size, and tvk
				// is also made visible when the list has at least k entries, so with 4 entries tv1
				// through tv4 are shown and tv5 through tv7 keep the visibility they were inflated
				// with.
				RowHolder.tv1 = (TextView) view.findViewById(R.id.tv1);
				RowHolder.tv2 = (TextView) view.findViewById(R.id.tv2);
				RowHolder.tv3 = (TextView) view.findViewById(R.id.tv3);
				RowHolder.tv4 = (TextView) view.findViewById(R.id.tv4);
				RowHolder.tv5 = (TextView) view.findViewById(R.id.tv5);
				RowHolder.tv6 = (TextView) view.findViewById(R.id.tv6);
				RowHolder.tv7 = (TextView) view.findViewById(R.id.tv7);

				// Eight linear layouts numbered 1 to 8. ll1 is shown on every class row, and the
				// size branches below reveal ll2 through ll(n+1) for n entries, one number higher
				// than the entry count because ll1 is already shown regardless of n.
				RowHolder.ll1 = (LinearLayout) view.findViewById(R.id.ll1);
				RowHolder.ll2 = (LinearLayout) view.findViewById(R.id.ll2);
				RowHolder.ll3 = (LinearLayout) view.findViewById(R.id.ll3);
				RowHolder.ll4 = (LinearLayout) view.findViewById(R.id.ll4);
				RowHolder.ll5 = (LinearLayout) view.findViewById(R.id.ll5);
				RowHolder.ll6 = (LinearLayout) view.findViewById(R.id.ll6);
				RowHolder.ll7 = (LinearLayout) view.findViewById(R.id.ll7);
				RowHolder.ll8 = (LinearLayout) view.findViewById(R.id.ll8);

				// Second set of eight layouts, numbered like the ll set and revealed in step with
				// it: llrk becomes visible in exactly the branches that reveal llk. The two sets
				// differ only on the final row, where all eight llr views are hidden again while
				// the ll views stay as set.
				RowHolder.llr1 = (LinearLayout) view.findViewById(R.id.llr1);
				RowHolder.llr2 = (LinearLayout) view.findViewById(R.id.llr2);
				RowHolder.llr3 = (LinearLayout) view.findViewById(R.id.llr3);
				RowHolder.llr4 = (LinearLayout) view.findViewById(R.id.llr4);
				RowHolder.llr5 = (LinearLayout) view.findViewById(R.id.llr5);
				RowHolder.llr6 = (LinearLayout) view.findViewById(R.id.llr6);
				RowHolder.llr7 = (LinearLayout) view.findViewById(R.id.llr7);
				RowHolder.llr8 = (LinearLayout) view.findViewById(R.id.llr8);
				// Shown before the size checks so that a class row always displays at least this
				// first group and the period name, even when the time-table size is 0 or above 7
				// and none of the branches below matches.
				RowHolder.ll1.setVisibility(View.VISIBLE);
				RowHolder.llr1.setVisibility(View.VISIBLE);
				// The period name is written as returned, without the upper-casing applied to
				// subject codes. TextView.setText treats null as empty text, so a null name shows
				// blank here, whereas on the subject path toUpperCase on a null code would throw.
				RowHolder.sub10.setText(mperiod.get(position).getPeriodname());

				// Number of day groups, read once per class row and used by both the visibility
				// branches and the fill loop. Only 1 through 7 are handled; with 0 or with 8 and
				// more entries no extra group is revealed and the loop writes no subject code,
				// leaving sub11 through sub17 with their layout text.
				int v = mtime_tablelist.size();

				// tv1 is made visible here for every size, which also covers sizes outside 1 to 7;
				// each branch below sets it again, so dropping this line alone would change only
				// rows whose time-table size falls outside that range.
				RowHolder.tv1.setVisibility(View.VISIBLE);

				// One entry reveals the group for entry 0: ll2, tv1 and llr2. The branches are
				// cumulative: the branch for n repeats every setting of the branch for n - 1 and
				// adds ll(n+1), tvn and llr(n+1). Although these are separate ifs rather than
				// else-if, only one can match, because v holds a single value.
				if (v == 1) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
				}
				// Two entries, for example with day ids "1" and "3": ll2, ll3, tv1, tv2, llr2 and
				// llr3 become visible, matching the two subject views sub11 and sub12 that the
				// fill loop can write for this size.
				if (v == 2) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
				}
				// Three entries. The statements set ll4 before ll3, but order inside a branch has
				// no visible effect: all visibility changes made during getView are in place
				// before the row is measured and drawn, so only the final set of visible views
				// matters.
				if (v == 3) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll4.setVisibility(View.VISIBLE);
					RowHolder.tv3.setVisibility(View.VISIBLE);
					RowHolder.llr4.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
				}
				// Four entries reveal ll2 to ll5, llr2 to llr5 and tv1 to tv4. Worked count: 4
				// entries give four revealed ll groups plus the always-visible ll1, five ll views
				// in all, while ll6 to ll8 keep the visibility the layout gives them.
				if (v == 4) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
					RowHolder.ll4.setVisibility(View.VISIBLE);
					RowHolder.tv3.setVisibility(View.VISIBLE);
					RowHolder.llr4.setVisibility(View.VISIBLE);
					RowHolder.ll5.setVisibility(View.VISIBLE);
					RowHolder.tv4.setVisibility(View.VISIBLE);
					RowHolder.llr5.setVisibility(View.VISIBLE);
				}
				// Five entries reveal groups 2 to 6 and tv1 to tv5. A time-table with day ids "1"
				// to "5" therefore shows five day groups, and subject codes land in sub11 to sub15
				// through the v == 5 block of the fill loop.
				if (v == 5) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
					RowHolder.ll4.setVisibility(View.VISIBLE);
					RowHolder.tv3.setVisibility(View.VISIBLE);
					RowHolder.llr4.setVisibility(View.VISIBLE);
					RowHolder.ll5.setVisibility(View.VISIBLE);
					RowHolder.tv4.setVisibility(View.VISIBLE);
					RowHolder.llr5.setVisibility(View.VISIBLE);
					RowHolder.ll6.setVisibility(View.VISIBLE);
					RowHolder.tv5.setVisibility(View.VISIBLE);
					RowHolder.llr6.setVisibility(View.VISIBLE);
				}
				// Six entries reveal groups 2 to 7 and tv1 to tv6; only ll8, llr8 and tv7 are left
				// at the visibility the layout gives them.
				if (v == 6) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
					RowHolder.ll4.setVisibility(View.VISIBLE);
					RowHolder.tv3.setVisibility(View.VISIBLE);
					RowHolder.llr4.setVisibility(View.VISIBLE);
					RowHolder.ll5.setVisibility(View.VISIBLE);
					RowHolder.tv4.setVisibility(View.VISIBLE);
					RowHolder.llr5.setVisibility(View.VISIBLE);
					RowHolder.ll6.setVisibility(View.VISIBLE);
					RowHolder.tv5.setVisibility(View.VISIBLE);
					RowHolder.llr6.setVisibility(View.VISIBLE);
					RowHolder.ll7.setVisibility(View.VISIBLE);
					RowHolder.tv6.setVisibility(View.VISIBLE);
					RowHolder.llr7.setVisibility(View.VISIBLE);
				}
				// Seven entries, the largest size handled: every group from ll2 to ll8, llr2 to
				// llr8 and tv1 to tv7 becomes visible, so all eight ll views show. An eighth entry
				// would match no branch and leave only ll1, llr1 and tv1 revealed.
				if (v == 7) {
					RowHolder.ll2.setVisibility(View.VISIBLE);
					RowHolder.tv1.setVisibility(View.VISIBLE);
					RowHolder.llr2.setVisibility(View.VISIBLE);
					RowHolder.ll3.setVisibility(View.VISIBLE);
					RowHolder.tv2.setVisibility(View.VISIBLE);
					RowHolder.llr3.setVisibility(View.VISIBLE);
					RowHolder.ll4.setVisibility(View.VISIBLE);
					RowHolder.tv3.setVisibility(View.VISIBLE);
					RowHolder.llr4.setVisibility(View.VISIBLE);
					RowHolder.ll5.setVisibility(View.VISIBLE);
					RowHolder.tv4.setVisibility(View.VISIBLE);
					RowHolder.llr5.setVisibility(View.VISIBLE);
					RowHolder.ll6.setVisibility(View.VISIBLE);
					RowHolder.tv5.setVisibility(View.VISIBLE);
					RowHolder.llr6.setVisibility(View.VISIBLE);
					RowHolder.ll7.setVisibility(View.VISIBLE);
					RowHolder.tv6.setVisibility(View.VISIBLE);
					RowHolder.llr7.setVisibility(View.VISIBLE);
					RowHolder.ll8.setVisibility(View.VISIBLE);
					RowHolder.tv7.setVisibility(View.VISIBLE);
					RowHolder.llr8.setVisibility(View.VISIBLE);
				}
				// Put each subject code under the day column whose day id it matches
				for (int i = 0; i < mperiod.get(position).getArrayList().size(); i++) {

					// The loop visits each item of this period once and tests it against every
					// time-table entry that v allows; v is rechecked for each item though it does
					// not change inside the loop. An item writes to several subject views when
					// several entries share its day id, and a later item overwrites an earlier one
					// that wrote the same view: with items ("2","ma") then ("2","ph") and one
					// entry "2", sub11 ends as "PH".
					if (v == 1) {
						// Outer guard: entry 0's day id must equal one of the strings "1" to "7".
						// It throws NullPointerException if that day id is null, because
						// equalsIgnoreCase is called on it. Any other value, such as "8" or " 1"
						// with a leading space, skips this entry for every item, so sub11 is never
						// written.
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")	|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							// The seven branches test the same thing with a different literal: the
							// item's day id equals that literal and also equals entry 0's day id.
							// Taken together they reduce to one rule, item and entry share a day
							// id that is one of "1" to "7", and every branch performs the same
							// write. A null item day id makes each literal comparison false, so
							// such an item is skipped without an exception.
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								// Subject codes are shown upper-cased using the default locale's
								// rules, so "math" becomes "MATH". A null subject code throws
								// here, but only for an item whose day id matched.
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}
					// Two entries: entry 0 fills sub11 and entry 1 fills sub12, each with its own
					// guard. The two blocks are independent rather than else-if, so when both
					// entries carry the same day id, say "4", one item with day id "4" writes its
					// code into both views.
					if (v == 2) {
						// Same guard and match as in the one-entry case for entry 0; only the size
						// test that gates it differs. Each larger size repeats this block
						// unchanged before adding blocks for its further entries.
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")|| mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {

							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}

						// Entry 1 block: the same logic against index 1, writing sub12. Worked
						// trace with entries "2" and "5" and item ("5","chem"): the entry 0 chain
						// finds no branch where both comparisons hold, then this block matches its
						// "5" branch and sub12 becomes "CHEM".
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")	|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}
					// Three entries: blocks for indices 0, 1 and 2 feed sub11, sub12 and sub13. An
					// item whose day id is not among the entries' ids, for example "6" with
					// entries "1", "2" and "3", writes nothing, and its code appears nowhere on
					// the row.
					if (v == 3) {
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 1 of three, written to sub12. Reading index 1 stays within bounds
						// because v, read from the list size at the start of this row, is 3.
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 2 to sub13. The index passed to get and the view written must stay
						// paired as index k to view number 11 + k; changing one without the other
						// would place a subject in a different view than the one revealed for that
						// entry.
						if (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}
					// Four entries: blocks for indices 0 to 3 write sub11 to sub14. The first
					// three blocks repeat the three-entry case; the entry 3 block further down is
					// the addition.
					if (v == 4) {
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 3 to sub14. Example with entries "1", "2", "3", "4" and a period
						// with items ("4","bio") and ("1","eng"): sub14 becomes "BIO" and sub11
						// "ENG", while sub12 and sub13 keep their layout text because no item has
						// day id "2" or "3".
						if (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}
					// Five entries: indices 0 to 4 write sub11 to sub15; blocks 0 to 3 repeat the
					// four-entry case, and the entry 4 block adds sub15.
					if (v == 5) {
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 4 to sub15. The entry's day id is fetched again for the guard and
						// for each literal tested, for every item, so the work per row grows with
						// item count times entry count, all of it plain list reads and string
						// comparisons.
						if (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}

					// Six entries: indices 0 to 5 write sub11 through sub16; blocks 0 to 4 match
					// the five-entry case and the entry 5 block adds sub16.
					if (v == 6) {
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 5 to sub16. With six entries whose day ids are "1" to "6", an item
						// with day id "6" passes only this block's guard and chain and ends in
						// sub16, while an item with "7" matches no entry and is dropped.
						if (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}
					// Seven entries, the most the fill loop handles: indices 0 to 6 feed sub11 to
					// sub17, one block per entry, each repeating the same guard and match with its
					// own index and view.
					if (v == 7) {
						if (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6") || mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(0).getDayid())) {
								RowHolder.sub11.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(1).getDayid())) {
								RowHolder.sub12.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(2).getDayid())) {
								RowHolder.sub13.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(3).getDayid())) {
								RowHolder.sub14.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(4).getDayid())) {
								RowHolder.sub15.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						if (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(5).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(5).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(5).getDayid())) {
								RowHolder.sub16.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
						// Entry 6 to sub17, the last subject view. With entries "1" to "7" in that
						// order, every item whose day id lies in "1" to "7" lands in exactly one
						// view, numbered 10 plus its day id, so day id "7" goes to sub17.
						if (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("1") || mtime_tablelist.get(6).getDayid().equalsIgnoreCase("2") || mtime_tablelist.get(6).getDayid().equalsIgnoreCase("3") || mtime_tablelist.get(6).getDayid().equalsIgnoreCase("4") || mtime_tablelist.get(6).getDayid().equalsIgnoreCase("5") || mtime_tablelist.get(6).getDayid().equalsIgnoreCase("6")	|| mtime_tablelist.get(6).getDayid().equalsIgnoreCase("7")) {
							if ("1".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("2".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("3".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("4".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("5".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("6".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							} else if ("7".equalsIgnoreCase(mperiod.get(position).getArrayList().get(i).getDayid()) && mperiod.get(position).getArrayList().get(i).getDayid().equalsIgnoreCase(mtime_tablelist.get(6).getDayid())) {
								RowHolder.sub17.setText(mperiod.get(position).getArrayList().get(i).getSubjectcode().toUpperCase());
							}
						}
					}

				}

				// Final-row check: with 5 periods, only position 4 satisfies 5 == 4 + 1. On that
				// row all eight llr views, llr1 included, become GONE, overriding the VISIBLE set
				// earlier in this call, while the ll and tv views keep theirs. Recess rows take
				// the other branch and skip this step even when a recess is the last period.
				if (mperiod.size() == position + 1) {
					RowHolder.llr1.setVisibility(View.GONE);
					RowHolder.llr2.setVisibility(View.GONE);
					RowHolder.llr3.setVisibility(View.GONE);
					RowHolder.llr4.setVisibility(View.GONE);
					RowHolder.llr5.setVisibility(View.GONE);
					RowHolder.llr6.setVisibility(View.GONE);
					RowHolder.llr7.setVisibility(View.GONE);
					RowHolder.llr8.setVisibility(View.GONE);
				}
			}
			
			else {
				// Recess
				view = inflater.inflate(R.layout.recess, null);

				// The ids ll1 to ll8 are looked up again, this time in the recess layout, and
				// stored in the separate lll fields, so the class-row fields keep pointing at
				// whichever class row was built most recently.
				RowHolder.lll1 = (LinearLayout) view.findViewById(R.id.ll1);
				RowHolder.lll2 = (LinearLayout) view.findViewById(R.id.ll2);
				RowHolder.lll3 = (LinearLayout) view.findViewById(R.id.ll3);
				RowHolder.lll4 = (LinearLayout) view.findViewById(R.id.ll4);
				RowHolder.lll5 = (LinearLayout) view.findViewById(R.id.ll5);
				RowHolder.lll6 = (LinearLayout) view.findViewById(R.id.ll6);
				RowHolder.lll7 = (LinearLayout) view.findViewById(R.id.ll7);
				RowHolder.lll8 = (LinearLayout) view.findViewById(R.id.ll8);

				
				// Recess counterparts of the llr views, revealed in the same steps as the lll set;
				// unlike the class row, the final position does not hide them.
				RowHolder.lllr1 = (LinearLayout) view.findViewById(R.id.llr1);
				RowHolder.lllr2 = (LinearLayout) view.findViewById(R.id.llr2);
				RowHolder.lllr3 = (LinearLayout) view.findViewById(R.id.llr3);
				RowHolder.lllr4 = (LinearLayout) view.findViewById(R.id.llr4);
				RowHolder.lllr5 = (LinearLayout) view.findViewById(R.id.llr5);
				RowHolder.lllr6 = (LinearLayout) view.findViewById(R.id.llr6);
				RowHolder.lllr7 = (LinearLayout) view.findViewById(R.id.llr7);
				RowHolder.lllr8 = (LinearLayout) view.findViewById(R.id.llr8);

				// Here i is the time-table size, not a loop index; this branch has no loop and
				// writes no text. Only sizes 1 to 7 reveal groups, and lll1 and lllr1 are never
				// changed, so they keep the visibility the recess layout gives them.
				int i = mtime_tablelist.size();

				// One entry shows lll2 and lllr2. The recess branches mirror the class-row
				// branches group for group, so a recess row reveals as many groups as a class row
				// in the same list.
				if (i == 1) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
				}
				// Two entries: groups 2 and 3. Cumulative as on the class row: each larger size
				// repeats the settings of the smaller one and adds group i + 1.
				if (i == 2) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
				}
				// Three entries: groups 2 to 4 become visible.
				if (i == 3) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
					RowHolder.lll4.setVisibility(View.VISIBLE);
					RowHolder.lllr4.setVisibility(View.VISIBLE);
				}
				// Four entries: groups 2 to 5. A time-table with four day ids gives a recess row
				// with lll2 to lll5 and lllr2 to lllr5 visible, and lll6 to lll8 left as the
				// layout sets them.
				if (i == 4) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
					RowHolder.lll4.setVisibility(View.VISIBLE);
					RowHolder.lllr4.setVisibility(View.VISIBLE);
					RowHolder.lll5.setVisibility(View.VISIBLE);
					RowHolder.lllr5.setVisibility(View.VISIBLE);
				}
				// Five entries: groups 2 to 6 become visible.
				if (i == 5) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
					RowHolder.lll4.setVisibility(View.VISIBLE);
					RowHolder.lllr4.setVisibility(View.VISIBLE);
					RowHolder.lll5.setVisibility(View.VISIBLE);
					RowHolder.lllr5.setVisibility(View.VISIBLE);
					RowHolder.lll6.setVisibility(View.VISIBLE);
					RowHolder.lllr6.setVisibility(View.VISIBLE);
				}
				// Six entries: groups 2 to 7, leaving only lll8 and lllr8 at their layout
				// visibility.
				if (i == 6) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
					RowHolder.lll4.setVisibility(View.VISIBLE);
					RowHolder.lllr4.setVisibility(View.VISIBLE);
					RowHolder.lll5.setVisibility(View.VISIBLE);
					RowHolder.lllr5.setVisibility(View.VISIBLE);
					RowHolder.lll6.setVisibility(View.VISIBLE);
					RowHolder.lllr6.setVisibility(View.VISIBLE);
					RowHolder.lll7.setVisibility(View.VISIBLE);
					RowHolder.lllr7.setVisibility(View.VISIBLE);
				}
				// Seven entries: every group from 2 to 8 is revealed; sizes above 7 match no
				// branch and leave the recess row with its layout visibility alone.
				if (i == 7) {
					RowHolder.lll2.setVisibility(View.VISIBLE);
					RowHolder.lllr2.setVisibility(View.VISIBLE);
					RowHolder.lll3.setVisibility(View.VISIBLE);
					RowHolder.lllr3.setVisibility(View.VISIBLE);
					RowHolder.lll4.setVisibility(View.VISIBLE);
					RowHolder.lllr4.setVisibility(View.VISIBLE);
					RowHolder.lll5.setVisibility(View.VISIBLE);
					RowHolder.lllr5.setVisibility(View.VISIBLE);
					RowHolder.lll6.setVisibility(View.VISIBLE);
					RowHolder.lllr6.setVisibility(View.VISIBLE);
					RowHolder.lll7.setVisibility(View.VISIBLE);
					RowHolder.lllr7.setVisibility(View.VISIBLE);
					RowHolder.lll8.setVisibility(View.VISIBLE);
					RowHolder.lllr8.setVisibility(View.VISIBLE);
				}
			}
		}
		// Each call returns a newly inflated view of one of the two layouts, since both branches
		// of the break-flag test inflate before reaching this point.
		return view;
	} // End Adapter method

	private void Visibility_gone1() {

		RowHolder.lll2.setVisibility(View.GONE);
		RowHolder.lll3.setVisibility(View.GONE);
		RowHolder.lll4.setVisibility(View.GONE);
		RowHolder.lll5.setVisibility(View.GONE);
		RowHolder.lll6.setVisibility(View.GONE);
		RowHolder.lll7.setVisibility(View.GONE);
		RowHolder.lll8.setVisibility(View.GONE);

		RowHolder.lllr2.setVisibility(View.GONE);
		RowHolder.lllr3.setVisibility(View.GONE);
		RowHolder.lllr4.setVisibility(View.GONE);
		RowHolder.lllr5.setVisibility(View.GONE);
		RowHolder.lllr6.setVisibility(View.GONE);
		RowHolder.lllr7.setVisibility(View.GONE);
		RowHolder.lllr8.setVisibility(View.GONE);

	}

	private void Visibility_gone() {

		RowHolder.ll1.setVisibility(View.GONE);
		RowHolder.ll2.setVisibility(View.GONE);
		RowHolder.ll3.setVisibility(View.GONE);
		RowHolder.ll4.setVisibility(View.GONE);
		RowHolder.ll5.setVisibility(View.GONE);
		RowHolder.ll6.setVisibility(View.GONE);
		RowHolder.ll7.setVisibility(View.GONE);
		RowHolder.ll8.setVisibility(View.GONE);

		RowHolder.llr1.setVisibility(View.GONE);
		RowHolder.llr2.setVisibility(View.GONE);
		RowHolder.llr3.setVisibility(View.GONE);
		RowHolder.llr4.setVisibility(View.GONE);
		RowHolder.llr5.setVisibility(View.GONE);
		RowHolder.llr6.setVisibility(View.GONE);
		RowHolder.llr7.setVisibility(View.GONE);
		RowHolder.llr8.setVisibility(View.GONE);

		RowHolder.tv1.setVisibility(View.GONE);
		RowHolder.tv2.setVisibility(View.GONE);
		RowHolder.tv3.setVisibility(View.GONE);
		RowHolder.tv4.setVisibility(View.GONE);
		RowHolder.tv5.setVisibility(View.GONE);
		RowHolder.tv6.setVisibility(View.GONE);
		RowHolder.tv7.setVisibility(View.GONE);

	}

	// holder class start

	static class RowHolder {

		/**
		 * Subject text views of the class row: sub10 receives the period name and sub11 to sub17
		 * the upper-cased subject codes for time-table entries 0 to 6. Being static, there is a
		 * single set for the whole class, reassigned by each class-row getView call.
		 */
		static TextView sub10;
		static TextView sub11;
		static TextView sub12;
		static TextView sub13;
		static TextView sub14;
		static TextView sub15;
		static TextView sub16;
		static TextView sub17;
		static TextView tv8;

		/**
		 * tvk follows the entry count: it is made visible when the time-table has at least k
		 * entries, and tv1 on every class row.
		 */
		static TextView tv1;
		static TextView tv2;
		static TextView tv3;
		static TextView tv4;
		static TextView tv5;
		static TextView tv6;
		static TextView tv7;
		static TextView thinline;

		/**
		 * Class-row layouts: ll1 is always made visible, and ll2 to ll(n+1) are revealed for n
		 * entries.
		 */
		static LinearLayout ll1;
		static LinearLayout ll2;
		static LinearLayout ll3;
		static LinearLayout ll4;
		static LinearLayout ll5;
		static LinearLayout ll6;
		static LinearLayout ll7;
		static LinearLayout ll8;

		/**
		 * Revealed alongside the matching ll views, then all eight are hidden on the row for the
		 * final period.
		 */
		static LinearLayout llr1;
		static LinearLayout llr2;
		static LinearLayout llr3;
		static LinearLayout llr4;
		static LinearLayout llr5;
		static LinearLayout llr6;
		static LinearLayout llr7;
		static LinearLayout llr8;
		// Recess
		static LinearLayout lll1;
		/**
		 * Recess-row views found under ids ll2 to ll8; group k + 1 is revealed when the time-table
		 * has at least k entries. The lookup into lll1 happens in getView, but no method here
		 * changes its visibility.
		 */
		static LinearLayout lll2;
		static LinearLayout lll3;
		static LinearLayout lll4;
		static LinearLayout lll5;
		static LinearLayout lll6;
		static LinearLayout lll7;
		static LinearLayout lll8;

		/**
		 * Recess-row views found under ids llr1 to llr8, revealed in step with the lll views and,
		 * unlike the class-row llr set, kept visible on the final row.
		 */
		static LinearLayout lllr1;
		static LinearLayout lllr2;
		static LinearLayout lllr3;
		static LinearLayout lllr4;
		static LinearLayout lllr5;
		static LinearLayout lllr6;
		static LinearLayout lllr7;
		static LinearLayout lllr8;

	}

}// End Main class

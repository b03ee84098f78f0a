/*
 * Builds a single list row that shows one column per timetable entry and labels each shown column
 * with the first letter of that entry's day name. The constructor stores the caller's lists and
 * gets a layout inflater from the context. The hosting list asks getCount, gets 1, and calls
 * getView once per refresh. getView inflates the layout, binds its child views into the static
 * fields of RowHolder1, then makes columns visible according to the list size and each entry's day
 * id. Those static fields are shared by every instance, so Visibility_gone acts on whichever row
 * getView inflated last and needs a getView call before it.
 */
package com.valdanix.schoolsapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbefen.sanawer.R;

import java.util.ArrayList;

/**
 * A list adapter that always reports exactly one item, so the list it backs shows one row built by
 * getView. The position argument of every callback is ignored, and all timetable entries become
 * columns inside that one row rather than rows of the list.
 */
class Routine_days extends BaseAdapter {

    /**
     * Timetable entries, one per potential column. The constructor replaces this empty default
     * with the caller's own list reference, so entries the caller adds or removes later are picked
     * up the next time getView runs. Any entry getView reaches must have a non-null day id and,
     * when that id matches, a non-empty day name.
     */
    ArrayList<Time_tableutills> mtime_tablelist = new ArrayList<>();
    /**
     * Period list from the constructor, which replaces this empty default with the caller's
     * reference in the same way as the timetable list.
     */
    ArrayList<Period> mperiod = new ArrayList<>();
    /**
     * Context passed to the constructor, kept next to the inflater that was obtained from it.
     */
    private Context mcontext;
    /**
     * Inflater from the context's layout-inflater system service; getView uses it to build a new
     * row on every call.
     */
    private LayoutInflater inflater;

    /**
     * Stores both lists by reference without checks, so a null timetable list is accepted here and
     * only fails later when getView asks for its size. The context must supply a layout-inflater
     * service, because the cast result is stored and used unchecked.
     */
    public Routine_days(Context context, ArrayList<Time_tableutills> time_tablelist, ArrayList<Period> period) {
        mcontext = context;
        mtime_tablelist = time_tablelist;
        mperiod = period;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Exactly one row, whatever the timetable list holds; an empty list still produces a row, just
     * with no timetable columns revealed.
     */
    @Override
    public int getCount() {
        return 1;
    }

    /**
     * There is no backing object per position, so anything asking the adapter for its item
     * receives null.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every position reports id 0; with only one row there is no other id to tell apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the single row in three steps: inflate the layout, bind its child views into
     * RowHolder1's static fields, then reveal columns by list size. Neither convertView nor parent
     * is read, so a new view is returned on every call and the inflation has no parent. Each
     * revealed column i (counting entries from 0) uses container ll(i+2), label sub1(i+1) and
     * container llr(i+2).
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is always inflated anew; one column is shown per entry of the timetable list
        View vi = null;
        // vi was set to null on the line above, so this block runs on every call.
        if (vi == null) {
            // The new instance is not kept; all binding below writes RowHolder1's static fields,
            // which every adapter instance shares and which end up pointing at the most recently
            // inflated row.
            new RowHolder1();
            // With a null root, the layout's root element is not attached to any parent here, and
            // its layout parameters are not resolved against one.
            vi = inflater.inflate(R.layout.days, null);

            // Day-letter labels; getView writes sub11 through sub17, one for each entry position
            // from 0 to 6.
            RowHolder1.sub10 = (TextView) vi.findViewById(R.id.sub10);
            RowHolder1.sub11 = (TextView) vi.findViewById(R.id.sub11);
            RowHolder1.sub12 = (TextView) vi.findViewById(R.id.sub12);
            RowHolder1.sub13 = (TextView) vi.findViewById(R.id.sub13);
            RowHolder1.sub14 = (TextView) vi.findViewById(R.id.sub14);
            RowHolder1.sub15 = (TextView) vi.findViewById(R.id.sub15);
            RowHolder1.sub16 = (TextView) vi.findViewById(R.id.sub16);
            RowHolder1.sub17 = (TextView) vi.findViewById(R.id.sub17);
            // Per-column text views, made visible one per revealed column alongside that column's
            // ll and llr containers.
            RowHolder1.tv1 = (TextView) vi.findViewById(R.id.tv1);
            RowHolder1.tv2 = (TextView) vi.findViewById(R.id.tv2);
            RowHolder1.tv3 = (TextView) vi.findViewById(R.id.tv3);
            RowHolder1.tv4 = (TextView) vi.findViewById(R.id.tv4);
            RowHolder1.tv5 = (TextView) vi.findViewById(R.id.tv5);
            RowHolder1.tv6 = (TextView) vi.findViewById(R.id.tv6);
            RowHolder1.tv7 = (TextView) vi.findViewById(R.id.tv7);

            // Column containers: ll2 through ll8 carry entries 0 through 6, while ll1 is only
            // bound here and hidden by Visibility_gone.
            RowHolder1.ll1 = (LinearLayout) vi.findViewById(R.id.ll1);
            RowHolder1.ll2 = (LinearLayout) vi.findViewById(R.id.ll2);
            RowHolder1.ll3 = (LinearLayout) vi.findViewById(R.id.ll3);
            RowHolder1.ll4 = (LinearLayout) vi.findViewById(R.id.ll4);
            RowHolder1.ll5 = (LinearLayout) vi.findViewById(R.id.ll5);
            RowHolder1.ll6 = (LinearLayout) vi.findViewById(R.id.ll6);
            RowHolder1.ll7 = (LinearLayout) vi.findViewById(R.id.ll7);
            RowHolder1.ll8 = (LinearLayout) vi.findViewById(R.id.ll8);

            // Second container per column, revealed together with the ll of the same number, so
            // entry 0 uses llr2 and entry 6 uses llr8.
            RowHolder1.llr1 = (LinearLayout) vi.findViewById(R.id.llr1);
            RowHolder1.llr2 = (LinearLayout) vi.findViewById(R.id.llr2);
            RowHolder1.llr3 = (LinearLayout) vi.findViewById(R.id.llr3);
            RowHolder1.llr4 = (LinearLayout) vi.findViewById(R.id.llr4);
            RowHolder1.llr5 = (LinearLayout) vi.findViewById(R.id.llr5);
            RowHolder1.llr6 = (LinearLayout) vi.findViewById(R.id.llr6);
            RowHolder1.llr7 = (LinearLayout) vi.findViewById(R.id.llr7);
            RowHolder1.llr8 = (LinearLayout) vi.findViewById(R.id.llr8);
            // tv1 is shown before the size is looked at, so even an empty list, or one with more
            // than seven entries, still shows it; those sizes match none of the branches below and
            // nothing else is revealed.
            RowHolder1.tv1.setVisibility(View.VISIBLE);

            // The size picks the branch; only sizes 1 to 7 have one, and each branch reads exactly
            // that many entries starting at index 0, so no index can fall outside the list.
            int days = mtime_tablelist.size();

            // One entry: if its day id is any of "1" to "7", column ll2 appears. For example, id
            // "3" with day name "Wednesday" sets sub11 to "W"; id "0" or "8" leaves ll2, llr2 and
            // sub11 at their layout defaults.
            if (days == 1) {
                // equalsIgnoreCase on single digits behaves like equals, so only the exact strings
                // "1" to "7" pass; an id with spaces such as " 1" does not match, and a null id
                // throws NullPointerException.
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    // substring(0, 1) keeps only the first character of the day name; an empty
                    // name throws StringIndexOutOfBoundsException and a null one throws
                    // NullPointerException.
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    // tv1 was already made visible before the size check, so in this branch this
                    // call changes nothing.
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
            }
            // Two entries, each tested on its own, so a failing id only skips its own column. With
            // ids "1" and "9", ll2, tv1 and llr2 show the first entry's letter, while ll3, tv2 and
            // llr3 keep their layout defaults.
            if (days == 2) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // The second entry goes one column over: ll3, sub12, tv2 and llr3.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
            }
            // Three entries fill columns ll2, ll3 and ll4 with labels sub11, sub12 and sub13 for
            // entries 0, 1 and 2, each only when its own id passes.
            if (days == 3) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // Entry 1 is checked regardless of whether entry 0 passed, so its column ll3 can
                // appear while ll2 stays at its default.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
                // Entry 2 reveals ll4 and llr4 and writes sub13; index 2 is safe because this
                // branch runs only when the size is exactly 3.
                if ((mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll4.setVisibility(View.VISIBLE);
                    RowHolder1.sub13.setText(mtime_tablelist.get(2).getDayname().substring(0, 1));
                    RowHolder1.tv3.setVisibility(View.VISIBLE);
                    RowHolder1.llr4.setVisibility(View.VISIBLE);
                }
            }
            // Four entries fill ll2 to ll5. For ids "1" to "4" with day names "Monday", "Tuesday",
            // "Wednesday" and "Thursday", the labels read M, T, W, T; two columns can share a
            // letter because only the first character is kept.
            if (days == 4) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // Entry 1 goes to ll3 and sub12, the same slot it uses at every size from 2 to 7.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
                // Entry 2 goes to ll4 and sub13, independent of the first two checks.
                if ((mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll4.setVisibility(View.VISIBLE);
                    RowHolder1.sub13.setText(mtime_tablelist.get(2).getDayname().substring(0, 1));
                    RowHolder1.tv3.setVisibility(View.VISIBLE);
                    RowHolder1.llr4.setVisibility(View.VISIBLE);
                }
                // Entry 3 uses ll5, sub14, tv4 and llr5; index 3 exists because this branch runs
                // only when the size is exactly 4.
                if ((mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll5.setVisibility(View.VISIBLE);
                    RowHolder1.sub14.setText(mtime_tablelist.get(3).getDayname().substring(0, 1));
                    RowHolder1.tv4.setVisibility(View.VISIBLE);
                    RowHolder1.llr5.setVisibility(View.VISIBLE);
                }


            }
            // Five entries fill ll2 to ll6. Only membership in "1" to "7" is tested, not order or
            // uniqueness: ids "2", "2", "2", "2", "2" still reveal all five columns.
            if (days == 5) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // Entry 1 reveals ll3, sub12, tv2 and llr3.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
                // Entry 2 reveals ll4, sub13, tv3 and llr4.
                if ((mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll4.setVisibility(View.VISIBLE);
                    RowHolder1.sub13.setText(mtime_tablelist.get(2).getDayname().substring(0, 1));
                    RowHolder1.tv3.setVisibility(View.VISIBLE);
                    RowHolder1.llr4.setVisibility(View.VISIBLE);
                }
                // Entry 3 reveals ll5, sub14, tv4 and llr5.
                if ((mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll5.setVisibility(View.VISIBLE);
                    RowHolder1.sub14.setText(mtime_tablelist.get(3).getDayname().substring(0, 1));
                    RowHolder1.tv4.setVisibility(View.VISIBLE);
                    RowHolder1.llr5.setVisibility(View.VISIBLE);
                }
                // Entry 4 reveals ll6, sub15, tv5 and llr6; index 4 is the last one at this size.
                if ((mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll6.setVisibility(View.VISIBLE);
                    RowHolder1.sub15.setText(mtime_tablelist.get(4).getDayname().substring(0, 1));
                    RowHolder1.tv5.setVisibility(View.VISIBLE);
                    RowHolder1.llr6.setVisibility(View.VISIBLE);
                }
            }
            // Six entries fill ll2 to ll7. Because each entry keeps its list position, an entry
            // whose id fails leaves a gap only if the layout keeps hidden columns in place; the
            // visible ones are not shifted left by this code.
            if (days == 6) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // Entry 1 reveals ll3, sub12, tv2 and llr3.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
                // Entry 2 reveals ll4, sub13, tv3 and llr4.
                if ((mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll4.setVisibility(View.VISIBLE);
                    RowHolder1.sub13.setText(mtime_tablelist.get(2).getDayname().substring(0, 1));
                    RowHolder1.tv3.setVisibility(View.VISIBLE);
                    RowHolder1.llr4.setVisibility(View.VISIBLE);
                }
                // Entry 3 reveals ll5, sub14, tv4 and llr5.
                if ((mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll5.setVisibility(View.VISIBLE);
                    RowHolder1.sub14.setText(mtime_tablelist.get(3).getDayname().substring(0, 1));
                    RowHolder1.tv4.setVisibility(View.VISIBLE);
                    RowHolder1.llr5.setVisibility(View.VISIBLE);
                }
                // Entry 4 reveals ll6, sub15, tv5 and llr6.
                if ((mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll6.setVisibility(View.VISIBLE);
                    RowHolder1.sub15.setText(mtime_tablelist.get(4).getDayname().substring(0, 1));
                    RowHolder1.tv5.setVisibility(View.VISIBLE);
                    RowHolder1.llr6.setVisibility(View.VISIBLE);
                }
                // Entry 5 reveals ll7, sub16, tv6 and llr7, the last column used at this size.
                if ((mtime_tablelist.get(5).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll7.setVisibility(View.VISIBLE);
                    RowHolder1.sub16.setText(mtime_tablelist.get(5).getDayname().substring(0, 1));
                    RowHolder1.tv6.setVisibility(View.VISIBLE);
                    RowHolder1.llr7.setVisibility(View.VISIBLE);
                }
            }
            // Seven entries fill every column from ll2 to ll8 and every label from sub11 to sub17.
            // An eighth entry would make the size 8, skip every branch, and leave only tv1 shown
            // from the earlier step.
            if (days == 7) {
                if ((mtime_tablelist.get(0).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(0).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll2.setVisibility(View.VISIBLE);
                    RowHolder1.sub11.setText(mtime_tablelist.get(0).getDayname().substring(0, 1));
                    RowHolder1.tv1.setVisibility(View.VISIBLE);
                    RowHolder1.llr2.setVisibility(View.VISIBLE);
                }
                // Entry 1 reveals ll3, sub12, tv2 and llr3.
                if ((mtime_tablelist.get(1).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(1).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll3.setVisibility(View.VISIBLE);
                    RowHolder1.sub12.setText(mtime_tablelist.get(1).getDayname().substring(0, 1));
                    RowHolder1.tv2.setVisibility(View.VISIBLE);
                    RowHolder1.llr3.setVisibility(View.VISIBLE);
                }
                // Entry 2 reveals ll4, sub13, tv3 and llr4.
                if ((mtime_tablelist.get(2).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(2).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll4.setVisibility(View.VISIBLE);
                    RowHolder1.sub13.setText(mtime_tablelist.get(2).getDayname().substring(0, 1));
                    RowHolder1.tv3.setVisibility(View.VISIBLE);
                    RowHolder1.llr4.setVisibility(View.VISIBLE);
                }
                // Entry 3 reveals ll5, sub14, tv4 and llr5.
                if ((mtime_tablelist.get(3).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(3).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll5.setVisibility(View.VISIBLE);
                    RowHolder1.sub14.setText(mtime_tablelist.get(3).getDayname().substring(0, 1));
                    RowHolder1.tv4.setVisibility(View.VISIBLE);
                    RowHolder1.llr5.setVisibility(View.VISIBLE);
                }
                // Entry 4 reveals ll6, sub15, tv5 and llr6.
                if ((mtime_tablelist.get(4).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(4).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll6.setVisibility(View.VISIBLE);
                    RowHolder1.sub15.setText(mtime_tablelist.get(4).getDayname().substring(0, 1));
                    RowHolder1.tv5.setVisibility(View.VISIBLE);
                    RowHolder1.llr6.setVisibility(View.VISIBLE);
                }
                // Entry 5 reveals ll7, sub16, tv6 and llr7.
                if ((mtime_tablelist.get(5).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(5).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll7.setVisibility(View.VISIBLE);
                    RowHolder1.sub16.setText(mtime_tablelist.get(5).getDayname().substring(0, 1));
                    RowHolder1.tv6.setVisibility(View.VISIBLE);
                    RowHolder1.llr7.setVisibility(View.VISIBLE);
                }
                // Entry 6 is the last slot the layout offers: ll8, sub17, tv7 and llr8.
                if ((mtime_tablelist.get(6).getDayid().equalsIgnoreCase("1")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("2")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("3")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("4")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("5")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("6")) ||
                        (mtime_tablelist.get(6).getDayid().equalsIgnoreCase("7"))) {
                    RowHolder1.ll8.setVisibility(View.VISIBLE);
                    RowHolder1.sub17.setText(mtime_tablelist.get(6).getDayname().substring(0, 1));
                    RowHolder1.tv7.setVisibility(View.VISIBLE);
                    RowHolder1.llr8.setVisibility(View.VISIBLE);
                }
            }

        }
        // Returns the new row; RowHolder1 still points at its views after this, until the next
        // getView call overwrites them.
        return vi;

    }


    /**
     * Hides ll1 to ll8, llr1 to llr8 and tv1 to tv7 through RowHolder1's static fields, so it acts
     * on the row getView inflated last. Called before any getView, those fields are still null and
     * the first call throws NullPointerException.
     */
    private void Visibility_gone() {
        // GONE rather than INVISIBLE, so hidden containers take no space in their parent's layout.
        RowHolder1.ll1.setVisibility(View.GONE);
        RowHolder1.ll2.setVisibility(View.GONE);
        RowHolder1.ll3.setVisibility(View.GONE);
        RowHolder1.ll4.setVisibility(View.GONE);
        RowHolder1.ll5.setVisibility(View.GONE);
        RowHolder1.ll6.setVisibility(View.GONE);
        RowHolder1.ll7.setVisibility(View.GONE);
        RowHolder1.ll8.setVisibility(View.GONE);

        // The llr containers are hidden in the same order as their ll partners, keeping each
        // column's pair in step.
        RowHolder1.llr1.setVisibility(View.GONE);
        RowHolder1.llr2.setVisibility(View.GONE);
        RowHolder1.llr3.setVisibility(View.GONE);
        RowHolder1.llr4.setVisibility(View.GONE);
        RowHolder1.llr5.setVisibility(View.GONE);
        RowHolder1.llr6.setVisibility(View.GONE);
        RowHolder1.llr7.setVisibility(View.GONE);
        RowHolder1.llr8.setVisibility(View.GONE);
        // The text views are hidden last; a later getView inflates a fresh row, so this hidden
        // state does not carry over to it.
        RowHolder1.tv1.setVisibility(View.GONE);
        RowHolder1.tv2.setVisibility(View.GONE);
        RowHolder1.tv3.setVisibility(View.GONE);
        RowHolder1.tv4.setVisibility(View.GONE);
        RowHolder1.tv5.setVisibility(View.GONE);
        RowHolder1.tv6.setVisibility(View.GONE);
        RowHolder1.tv7.setVisibility(View.GONE);
    }


    /**
     * Holds view references in static fields, so there is one set shared by all adapter instances
     * rather than one per row, and each getView call overwrites it.
     */
    static class RowHolder1 {
        /**
         * sub10 to sub17 are day-letter labels; getView fills sub11 to sub17 with the first letter
         * of entries 0 to 6.
         */
        static TextView sub10;
        static TextView sub11;
        static TextView sub12;
        static TextView sub13;
        static TextView sub14;
        static TextView sub15;
        static TextView sub16;
        static TextView sub17;
        /**
         * tv1 to tv8 are per-column text views, shown and hidden together with their column's
         * containers.
         */
        static TextView tv1;
        static TextView tv2;
        static TextView tv3;
        static TextView tv4;
        static TextView tv5;
        static TextView tv6;
        static TextView tv7;
        static TextView tv8;
        static TextView thinline;

        /**
         * ll1 to ll8 are column containers, bound by getView and all hidden by Visibility_gone.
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
         * llr1 to llr8 form the second container per column, shown and hidden in step with the ll
         * of the same number.
         */
        static LinearLayout llr1;
        static LinearLayout llr2;
        static LinearLayout llr3;
        static LinearLayout llr4;
        static LinearLayout llr5;
        static LinearLayout llr6;
        static LinearLayout llr7;
        static LinearLayout llr8;

    }

}

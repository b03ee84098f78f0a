/*
 * Shows a teacher's weekly timetable as a grid of days by periods. The JSON comes from a cached
 * file when the device is offline, or from the server when it is online. Both paths run on
 * background threads, parse the text with Webservices into two static lists, and post an empty
 * message to a Handler created on the UI thread. The handler turns the lists into a 7 by 13 string
 * array of HTML fragments, one cell per day and period, and adds a TableMainLayout built from that
 * array to the fragment's layout. The lists must be assigned before the message is sent, because
 * the handler reads them and ignores the message itself.
 */
package com.valdanix.schoolsapp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Support-library fragment whose work all begins in onCreateView. The two static lists below carry
 * parsed data from whichever worker thread ran to the handler on the UI thread.
 */
public class Teacher_time_table extends Fragment {
    /**
     * Created fresh in every onCreateView and used by both worker threads for the network call and
     * for both parse calls, so it is null until the view has been created.
     */
    Webservices webservices;
    /**
     * One entry per teacher timetable group, each holding period groups that in turn hold day
     * entries. Worker threads replace the whole list by assignment rather than editing it in
     * place. Because it is static, every instance of this fragment sees the last list assigned.
     */
    public  static  ArrayList<Time_table_teacherutills> table_teacherutills = new ArrayList<>();
    /**
     * Read in parallel with table_teacherutills: the handler pairs index i here with index i there
     * to get the class name. It must have at least as many entries as table_teacherutills, or
     * get(i) fails inside the handler.
     */
    public  static  ArrayList<Teacher_time_table_classsectionutills> classsectionutills = new ArrayList<>();
    /**
     * Assigned in onCreateView before either worker thread starts. Both threads rely on that,
     * since they call sendEmptyMessage on it once their data is ready.
     */
    Handler handler;
    private LinearLayout layout_horizontal, layout_vertical, layout;
    /**
     * The inflated layout. onCreateView returns it at once, before any timetable data arrives.
     */
    View rootView;
    TextView textView,text_line;
    /**
     * Container that receives each TableMainLayout the handler builds. It is looked up once from
     * rootView.
     */
    LinearLayout main_layout;
    // rows are days (dayid 1..7), columns are periods (periodid 0..12)
    String timetable[][] = new String[7][13];
    /**
     * Builds the view, sets up the handler, then starts up to two background threads: one that
     * reads the cached file when offline, and one that fetches from the server when online. It
     * returns right away, so the table appears later, when a thread posts to the handler.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so it is not attached here. The fragment framework attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.teacher_time, null);
        // Must be found before the handler can run, because handleMessage adds the table to this
        // view.
        main_layout=rootView.findViewById(R.id.main_layout);
        // A new instance on each view creation. The anonymous threads below capture this field,
        // not a local copy.
        webservices = new Webservices();
        // new Handler() binds to the Looper of the calling thread. onCreateView runs on the UI
        // thread, so handleMessage also runs there and may touch views. The message's what value
        // (always 0 here) is never inspected.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A message can arrive after the fragment has been detached. getActivity() then
                // returns null, and TableMainLayout would be given no context, so the whole update
                // is skipped.
                if (getActivity() == null) {
                    return;
                }
                // A fresh array on each message, so a second message rebuilds the grid instead of
                // appending to cells that were already filled.
                timetable = new String[7][13];
                // Every cell must start as an empty string. Java string concatenation turns a null
                // into the text "null", so without this fill the first entry in each cell would
                // begin with "null".
                for (String[] row : timetable) {
                    Arrays.fill(row, "");
                }
                // i walks the teacher groups. The same i also indexes classsectionutills to supply
                // the class name shown under each subject.
                for (int i = 0; i < table_teacherutills.size(); i++) {
                // k walks the period groups of group i. The period id belongs to the group, so
                // every entry under one k lands in the same column.
                for (int k = 0; k <table_teacherutills.get(i).getTeacher_periodutills().size() ; k++) {

                        // l walks the day entries of period group k. Each entry adds one subject
                        // and class fragment to the cell for its day in that period's column.
                        for (int l = 0; l <table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().size() ; l++) {

                            // Period "0" maps to column 0. The period tests below are separate
                            // ifs, not an else chain, but the id equals at most one string, so at
                            // most one block runs for each entry. An id outside "0" to "12", or
                            // with extra characters such as " 3", matches nothing and the entry is
                            // dropped. equalsIgnoreCase behaves like equals for these digit-only
                            // strings.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("0")){
                                // Day ids "1" to "7" map to rows 0 to 6. The else-if chain stops
                                // at the first match, and an entry whose day id is none of these
                                // adds nothing to the grid.
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                // Each entry appends subject, a line break, the class name wrapped
                                // in a coloured font tag, and another line break. For example,
                                // subject Math and class 5A give "Math<br/><font
                                // ...>5A</font><br/>". A second entry in the same slot is added
                                // after the first, so clashes are stacked, not overwritten.
                                timetable[0][0] =timetable[0][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    // Day "2", period "0" goes to row 1, column 0. The row is
                                    // always one less than the day id.
                                    timetable[1][0] =timetable[1][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    // Day "3" goes to row 2. Entries from different teacher groups
                                    // i can fall into this same cell, and each is appended in list
                                    // order.
                                    timetable[2][0] =timetable[2][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    // Day "4" goes to row 3. The class name comes from
                                    // classsectionutills at the outer index i, not from the entry
                                    // itself.
                                    timetable[3][0] =timetable[3][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    // Day "5" goes to row 4.
                                    timetable[4][0] =timetable[4][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    // Day "6" goes to row 5.
                                    timetable[5][0] =timetable[5][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    // Day "7" goes to row 6, the last row of the seven-row array.
                                    // No day id selects a row past it.
                                    timetable[6][0] =timetable[6][0]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "1" maps to column 1. From here on the column index equals
                            // the numeric period id, and the day to row mapping repeats from the
                            // block above.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("1")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    // For example, an entry with day "1" in period "1" lands in
                                    // timetable[0][1]: row 0 for the first day, column 1 for the
                                    // period.
                                    timetable[0][1] =timetable[0][1] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";

                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    // Day "2" in period "1" goes to timetable[1][1].
                                    timetable[1][1] =timetable[1][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][1] =timetable[2][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][1] =timetable[3][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][1] =timetable[4][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][1] =timetable[5][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][1] =timetable[6][1]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "2" uses column 2.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("2")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    // Day "1", period "2" goes to timetable[0][2]. If a group
                                    // lists two such entries, say Math then Art, the cell holds
                                    // both, Math first.
                                    timetable[0][2] =timetable[0][2] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][2] =timetable[1][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    // Day "3", period "2" goes to timetable[2][2]. The same day id
                                    // selects the same row in every period block.
                                    timetable[2][2] =timetable[2][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][2] =timetable[3][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][2] =timetable[4][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][2] =timetable[5][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][2] =timetable[6][2]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "3" uses column 3.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("3")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][3] =timetable[0][3] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][3] =timetable[1][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    // Day "3", period "3" goes to timetable[2][3]: row = day id
                                    // minus one, column = period id.
                                    timetable[2][3] =timetable[2][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][3] =timetable[3][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][3] =timetable[4][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][3] =timetable[5][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][3] =timetable[6][3]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "4" uses column 4.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("4")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][4] =timetable[0][4] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][4] =timetable[1][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][4] =timetable[2][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    // Day "4", period "4" goes to timetable[3][4].
                                    timetable[3][4] =timetable[3][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][4] =timetable[4][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][4] =timetable[5][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][4] =timetable[6][4]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "5" uses column 5.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("5")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][5] =timetable[0][5] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][5] =timetable[1][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][5] =timetable[2][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    // Day "4", period "5" goes to timetable[3][5]. This is an
                                    // example of the off-by-one between day id and row.
                                    timetable[3][5] =timetable[3][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][5] =timetable[4][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][5] =timetable[5][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][5] =timetable[6][5]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "6" uses column 6.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("6")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][6] =timetable[0][6] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][6] =timetable[1][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][6] =timetable[2][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][6] =timetable[3][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][6] =timetable[4][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    // Day "6", period "6" goes to timetable[5][6].
                                    timetable[5][6] =timetable[5][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][6] =timetable[6][6]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "7" uses column 7.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("7")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][7] =timetable[0][7] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][7] =timetable[1][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][7] =timetable[2][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][7] =timetable[3][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][7] =timetable[4][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][7] =timetable[5][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    // Day "7", period "7" goes to timetable[6][7], the bottom row.
                                    timetable[6][7] =timetable[6][7]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "8" uses column 8.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("8")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][8] =timetable[0][8] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][8] =timetable[1][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][8] =timetable[2][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][8] =timetable[3][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][8] =timetable[4][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][8] =timetable[5][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][8] =timetable[6][8]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "9" uses column 9.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("9")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][9] =timetable[0][9] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][9] =timetable[1][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][9] =timetable[2][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][9] =timetable[3][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][9] =timetable[4][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][9] =timetable[5][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][9] =timetable[6][9]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "10" uses column 10. The comparison is on the whole string,
                            // so "10" does not also match the period "1" block above.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("10")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][10] =timetable[0][10] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][10] =timetable[1][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][10] =timetable[2][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][10] =timetable[3][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][10] =timetable[4][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][10] =timetable[5][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][10] =timetable[6][10]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "11" uses column 11.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("11")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][11] =timetable[0][11] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][11] =timetable[1][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][11] =timetable[2][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][11] =timetable[3][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][11] =timetable[4][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][11] =timetable[5][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    timetable[6][11] =timetable[6][11]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }
                            // Period "12" uses column 12, the last column of the 13-column array.
                            // No higher period id has a block, so entries for it are not shown.
                            if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getPeriodid().equalsIgnoreCase("12")){
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("1")){
                                    timetable[0][12] =timetable[0][12] +table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                } else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("2")){
                                    timetable[1][12] =timetable[1][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("3")){
                                    timetable[2][12] =timetable[2][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("4")){
                                    timetable[3][12] =timetable[3][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("5")){
                                    timetable[4][12] =timetable[4][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("6")){
                                    timetable[5][12] =timetable[5][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }else
                                if (table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getDayid().equalsIgnoreCase("7")){
                                    // Day "7", period "12" goes to timetable[6][12], the last cell
                                    // of the grid.
                                    timetable[6][12] =timetable[6][12]+table_teacherutills.get(i).getTeacher_periodutills().get(k).getArrayList().get(l).getSubjectname() +"<br/>" + "<font color='#f58569'>"+ classsectionutills.get(i).getClassname()+"</font>"+"<br/>";
                                }
                            }

                        }
                  }
                }
                // Hands the finished array to TableMainLayout, which builds the grid view. Each
                // message adds another table to main_layout, and this code removes no earlier one.
                // If the lists were empty, the loops never ran and the table is built from empty
                // cells.
                main_layout.addView(new TableMainLayout(getActivity(),timetable));

            }
        };
        // The connection is checked once, on the UI thread, when the view is created. The offline
        // branch starts its thread only if that check fails.
        if (!Webservices.isInternetConnected(getActivity())) {
            // offline: load the cached timetable from the app's own files
            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/teacher_timetable");
            // With no cached file, nothing is started here, and while offline the screen shows no
            // table.
            if (yourFile.exists()) {
                // File reading and parsing run off the UI thread. The result reaches the UI only
                // through handler.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        // Starts as a single space rather than null. If opening or reading the
                        // file fails, the parsers still get a non-null string, and the size check
                        // below decides whether anything is shown.
                        String jsonOutput=" ";
                        try {
                            // The File is built again inside the thread, from the same directory
                            // and relative name as the outer check.
                            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/teacher_timetable");
                            // Opened outside the inner try, so a failure to open skips the finally
                            // block. The outer catch then handles it.
                            FileInputStream stream = new FileInputStream(yourFile);
                            try {
                                // The channel reports the file size, which sets how much is
                                // mapped.
                                FileChannel fc = stream.getChannel();
                                // Maps the whole file read-only from offset 0 to its size, so no
                                // manual read loop is needed. FileChannel.map accepts at most
                                // Integer.MAX_VALUE bytes.
                                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                                // Decodes the mapped bytes with the platform default charset into
                                // the full JSON text.
                                jsonOutput = Charset.defaultCharset().decode(bb).toString();
                            }
                            finally {
                                // The stream is closed even when mapping or decoding throws. The
                                // exception then reaches the outer catch.
                                stream.close();
                            }
                        }
                        catch(Exception e) {
                            // Read errors are only printed. jsonOutput keeps its initial single
                            // space and is still passed to the parsers.
                            e.printStackTrace();
                        }
                        // Assigns the shared static list from this background thread. The handler
                        // reads it later on the UI thread, after the message below is sent.
                        table_teacherutills = webservices.ParseTeacher_Time_table(jsonOutput);
                        // Parses the same text a second time for the class and section list that
                        // pairs by index with the teacher list.
                        classsectionutills = webservices.ParseTeacher_Time_tableclasssection(jsonOutput);
                        // The handler fires only when both lists have entries. A missing or
                        // unparsable cache therefore draws no table, instead of an empty grid.
                        if (table_teacherutills.size() != 0 && classsectionutills.size() != 0) {
                            // Passes the text just read to Webservices.generateNoteOnSD under the
                            // name teacher_timetable, the same name the online path uses for the
                            // server response.
                            Webservices.generateNoteOnSD("teacher_timetable", jsonOutput);
                            // Sent after both static lists are assigned, because the handler reads
                            // them directly.
                            handler.sendEmptyMessage(0);

                        }

                    }
                };
                // Started only on the offline path. The online thread below is started whatever
                // the connection state was.
                t.start();

            }
        }

        // Wraps only the creation and start of the thread. An exception inside run is not seen by
        // this catch, since it is thrown on the other thread.
        try {
            // Network fetch, parsing and caching run here so the UI thread is not blocked.
            Thread t = new Thread() {
                @Override
                public void run() {
                    // Any failure in the request or parsing lands in the catch below, and then no
                    // message is sent.
                    try {
                        // Checked again on this thread, so after an offline start this thread
                        // simply ends without doing anything.
                        if (Webservices.isInternetConnected(getActivity())) {
                            // Needs at least one child info entry. Only element 0 is used, and it
                            // supplies both the user id and the current session.
                            if (Webservices.childInfoList.size() != 0) {
                                // Builds the request from the server base and a fixed path, with
                                // userid and sessionid query parameters. For example, userid 42
                                // and session 7 give the query "?userid=42&sessionid=7" appended
                                // to that path.
                                String String_responses = webservices.callWebserviceTeacher_Time_table(null, Webservices.SERVER + "/schoolweb/api/OtherTimeTable?userid=" + Webservices.childInfoList.get(0).getUserid() + "&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession());
                                // Replaces the shared static list with the parsed server response.
                                table_teacherutills = webservices.ParseTeacher_Time_table(String_responses);
                                // Parses the class and section list from the same response. It
                                // must line up by index with the list above.
                                classsectionutills = webservices.ParseTeacher_Time_tableclasssection(String_responses);
                                // Passes the raw response to generateNoteOnSD under the same name
                                // that the offline branch reads back from the files directory.
                                Webservices.generateNoteOnSD("teacher_timetable", String_responses);
                                // Unlike the offline path, there is no size check here. The
                                // handler runs even for empty lists and then adds a table of empty
                                // cells.
                                handler.sendEmptyMessage(0);

                            }
                        }

                    }
                    catch (Exception e){
                        // Errors are only printed. Nothing is posted, so the table is not drawn
                        // for this attempt.
                        e.printStackTrace();
                    }
                }
            };
            // Started on every view creation. Its own connection check decides whether it fetches
            // anything.
            t.start();
        }
        catch (Exception e){
            // Only catches failures in creating or starting the thread, not failures inside run.
            e.printStackTrace();
        }
        // Returned before either thread finishes, so the table is added to main_layout later, from
        // handleMessage.
        return rootView;
    }


}

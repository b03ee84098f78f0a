/*
 * Shows a class timetable as two side-by-side lists: one built from the inflated layout and one
 * created at run time inside a LinearLayout sized by screen resolution. Data comes from worker
 * threads: a cached file when there is no connection, or the timetable web service when there is.
 * The worker threads parse the response into the shared time_table and period fields, then send a
 * message to a main-thread Handler. Message 0 builds the lists and adapters from those fields,
 * while message 1 only closes the loading dialog. The handler must exist before either thread
 * starts.
 */
package com.valdanix.schoolsapp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valdanix.schoolAdapter.Routine_Adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class Time_Table extends Fragment {

    private ProgressDialog dialog;

    private ProgressDialog dialog1;

    private Webservices webservice;

    /**
     * Both lists are replaced whole by worker threads before they send message 0, and they are
     * read on the main thread when that message is handled. Each handled message 0 gives the new
     * lists to fresh adapters.
     */
    ArrayList<Time_tableutills> time_table = new ArrayList<>();
    ArrayList<Period> period = new ArrayList<>();

    /**
     * lv is created anew for each message 0, while lv1 comes from the inflated layout and only has
     * its adapter swapped.
     */
    private ListView lv, lv1;

    private LinearLayout relativell;

    LinearLayout layout;

    private Routine_Adapter adapter;

    private Routine_days adapter1;

    private Handler handler;

    /**
     * Holds the "{width,height}" pixel string from getScreenResolution, which is matched exactly
     * against the known sizes below.
     */
    String deviceresolution1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.routine, null);
        relativell = (LinearLayout) v.findViewById(R.id.relativell);
        lv1 = (ListView) v.findViewById(R.id.listofroutine1);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();


        // Shown before any loading starts and closed only by the handler, so a path that never
        // sends a message leaves it open.
        dialog = ProgressDialog.show(getActivity(), "", "Loading...");

        webservice = new Webservices();




        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Once the fragment is detached, getActivity() returns null, so a late message is
                // dropped before it can reach any code that needs a Context.
                if (getActivity() == null) {
                    return;
                }

                // Message 1 means there is nothing to show, such as an empty cache, a missing
                // cache or too few child entries.
                if (msg.what == 1) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }

                // Connectivity is checked again when the message arrives, and it chooses between
                // two factor tables that differ only for 480x800.
                if (Webservices.isInternetConnected(getActivity())) {
                    lv = new ListView(getActivity());
                    lv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    lv.setDivider(null);

                    layout = new LinearLayout(getActivity());

                    deviceresolution1 = getScreenResolution(getActivity());


                    // The minimum height is period count times a per-resolution factor. For
                    // example, 6 periods on a 480x800 screen gives 480 here, or 420 in the offline
                    // branch. Any size not listed uses the factor 200.
                    if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
                        int height = (period.size() * 80);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
                        int height = (period.size() * 80);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
                        int height = (period.size() * 200);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
                        int height = (int) (period.size() * 100);
                        layout.setMinimumHeight(height);

                    } else {
                        int height = (period.size() * 200);
                        layout.setMinimumHeight(height);

                    }


                    // Each message 0 appends another layout to relativell rather than replacing
                    // the earlier one.
                    relativell.addView(layout);

                    layout.addView(lv);

                    // Both adapters share the same two list references, so the day column and the
                    // routine grid are built from one parse.
                    adapter1 = new Routine_days(getActivity(),
                            time_table,
                            period);
                    lv1.setAdapter(adapter1);

                    adapter = new Routine_Adapter(getActivity(),
                            time_table,
                            period);
                    lv.setAdapter(adapter);


                } else {
                    lv = new ListView(getActivity());
                    lv.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    lv.setDivider(null);

                    layout = new LinearLayout(getActivity());

                    deviceresolution1 = getScreenResolution(getActivity());


                    if (deviceresolution1.equalsIgnoreCase("{480,800}")) {
                        int height = (period.size() * 70);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{540,888}")) {
                        int height = (period.size() * 80);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{1080,1920}")) {
                        int height = (period.size() * 200);
                        layout.setMinimumHeight(height);

                    } else if (deviceresolution1.equalsIgnoreCase("{600,976}")) {
                        int height = (int) (period.size() * 100);
                        layout.setMinimumHeight(height);

                    } else {
                        int height = (period.size() * 200);
                        layout.setMinimumHeight(height);

                    }


                    relativell.addView(layout);

                    layout.addView(lv);

                    adapter1 = new Routine_days(getActivity(),
                            time_table,
                            period);
                    lv1.setAdapter(adapter1);

                    adapter = new Routine_Adapter(getActivity(),
                            time_table,
                            period);
                    lv.setAdapter(adapter);

                }

                // Reached after either branch builds the lists.
                if (dialog != null) {
                    dialog.dismiss();
                }

            }
        };

        // Offline: load the cached timetable from the app's own files, once the handler it reports to is set
        if (!Webservices.isInternetConnected(getActivity())) {

            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/timetable");

            if (yourFile.exists()) {
                new Thread() {
                    public void run() {
                        // If reading the file throws, the parsers receive this single-space string
                        // instead of the file contents.
                        String json = " ";


                        try {

                            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/timetable");
                            FileInputStream stream = new FileInputStream(yourFile);
                            try {
                                FileChannel fc = stream.getChannel();
                                // The whole file, from offset 0 to its current size, is mapped
                                // read-only and decoded at once.
                                MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

                                // Decodes with the platform default charset, so the cached bytes
                                // must match that encoding.
                                json = Charset.defaultCharset().decode(bb).toString();
                            } finally {
                                // Runs even if mapping or decoding fails, so the stream is always
                                // closed.
                                stream.close();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        time_table = webservice.ParseTime_table(json);
                        period = webservice.ParseTime_tableperiod(json);


                        // If neither list has entries, the code sends message 1, which only closes
                        // the dialog.
                        if (time_table.size() == 0 && period.size() == 0) {
                            handler.sendEmptyMessage(1);
                        } else {
                            // The same text is passed back to generateNoteOnSD under the name
                            // "timetable", as the online path does with a fresh response.
                            Webservices.generateNoteOnSD("timetable", json);


                            handler.sendEmptyMessage(0);


                        }

                    }
                }.start();
            } else {
                // With no connection and no cache file, only the dialog is closed.
                handler.sendEmptyMessage(1);
            }
        }

        // This catch only covers creating and starting the thread. Exceptions inside run() are not
        // caught here.
        try {

            new Thread() {
                public void run() {
                    // At least two child entries are needed, because entry 0 supplies the current
                    // session and entry 1 supplies the class section id. If there are more than
                    // one but no connection, this thread sends nothing and the offline path above
                    // handles the message.
                    if (Webservices.childInfoList.size() > 1) {
                        if (Webservices.isInternetConnected(getActivity())) {


                            // The request URL is SERVER +
                            // "/schoolweb/api/timetable?sessionid=<session>&classsectionid=<section>".
                            String resp = webservice.callWebserviceTime_table(null, Webservices.SERVER + "/schoolweb/api/timetable" + "?sessionid=" + Webservices.childInfoList.get(0).getCurrentsession() + "&classsectionid=" + Webservices.childInfoList.get(1).getClasssectionid());
                            time_table = webservice.ParseTime_table(resp);
                            period = webservice.ParseTime_tableperiod(resp);
                            Webservices.generateNoteOnSD("timetable", resp);

                            handler.sendEmptyMessage(0);
                        }
                    } else if (Webservices.isInternetConnected(getActivity())) {
                        // If there is a connection but at most one child entry, no request is made
                        // and only the dialog is closed.
                        handler.sendEmptyMessage(1);
                    }
                }

            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Reads the default display's metrics in pixels and formats them as "{width,height}". For
     * example, a 1080x1920 display gives "{1080,1920}", which the handler compares with
     * equalsIgnoreCase.
     */
    private static String getScreenResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        return "{" + width + "," + height + "}";
    }
}

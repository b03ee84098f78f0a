/*
 * Fragment that lists notifications for the user and session taken from the first entry of
 * Webservices.childInfoList. With no connection and a cached file, OfflineLoadList fills the list.
 * With a connection, LoadList fetches from the server; pull-to-refresh and an activity result of
 * 200/2000 start LoadList again. Both task classes are static, so they reach the views, context,
 * service helper and data through static fields assigned in onCreateView. For that reason
 * onCreateView must run before any task starts. A button that opens the create screen is shown
 * when the "owner" argument is not "Parent".
 */
package com.valdanix.schoolsapp;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdanix.schoolAdapter.Notification_Adapter;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

public class Notification extends Fragment {
    /**
     * Static so that the static task classes can reach it. Every instance of this fragment shares
     * it, and the last onCreateView to run decides which view it points to.
     */
    private static PullToRefreshListView lv;
    static ProgressBar bar;
    private ImageButton apply_notification;
    static Notification_Adapter ad;


    /**
     * Reset by LoadList before parsing and replaced only by a non-empty result. It is passed to
     * each new adapter.
     */
    public static ArrayList<AllNotificationData> allnotificationdata = new ArrayList<>();
    Bundle bundle1;
    Bundle bundle;
    private static Webservices webservices;
    /**
     * Context given to Notification_Adapter by both tasks.
     */
    public static Context activity;
    public static LoadList loadList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notification, null);

        bar = (ProgressBar) v.findViewById(R.id.progressBar1);
        apply_notification = (ImageButton) v.findViewById(R.id.editfirst);


        webservices = new Webservices();

        activity = getActivity();
        lv = (PullToRefreshListView) v.findViewById(R.id.listofnotification);


        // Both fields hold the same arguments Bundle.
        bundle = getArguments();
        bundle1 = getArguments();


        // The cached file is checked only when offline. If it does not exist, the list stays
        // empty.
        if (!Webservices.isInternetConnected(getActivity())) {
            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification");
            if (yourFile.exists()) {

                new OfflineLoadList().execute();

            }
        } else {

            if (Webservices.isInternetConnected(getActivity()) && !getActivity().isFinishing())
                loadList = (LoadList) new LoadList().execute("");
        }

        // A pull from either the top or the bottom starts a full reload. When offline,
        // onRefreshComplete only stops the refresh indicator.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Webservices.isInternetConnected(getActivity())) {
                    loadList = (LoadList) new LoadList().execute("");

                } else {
                    refreshView.onRefreshComplete();
                }
            }
        });
        // When arguments are present, they must carry an "owner" string. Any value other than
        // "Parent", compared ignoring case, shows the create button.
        if (bundle != null) {
            if (!bundle.getString("owner").equalsIgnoreCase("Parent")) {
                apply_notification.setVisibility(View.VISIBLE);
                apply_notification.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // opens the create notification screen
                        Intent intent = new Intent(getActivity(), Create_notificaion.class);
                        startActivity(intent);
                    }
                });
            }
        } else {
            if (bundle1 != null && !bundle1.getString("owner").equalsIgnoreCase("Parent")) {
                apply_notification.setVisibility(View.VISIBLE);
                apply_notification.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // opens the create notification screen
                        Intent intent = new Intent(getActivity(), Create_notificaion.class);
                        startActivity(intent);
                    }
                });
            }
        }

        return v;

    }

    /**
     * Reloads only for request code 200 together with result code 2000, and only when online. All
     * other codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == 2000) {
                if (Webservices.isInternetConnected(getActivity())) {
                    loadList = (LoadList) new LoadList().execute("");
                }
            }
        }
    }

    public static class LoadList extends AsyncTask<String, Void, Void> {

        private ArrayList<AllNotificationData> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Shows the shared progress bar. onPostExecute hides it again.
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            String jsonout = "";
            try {
                if (Webservices.childInfoList.size() != 0) {
                    // Builds the query from the first child entry's user id and current session
                    // id.
                    jsonout = webservices.callWebserviceNotification(null, Webservices.SERVER + "/schoolweb/api/notification?userid=" + Webservices.childInfoList.get(0).getUserid() + "&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession());
                    allnotificationdata = new ArrayList<>();
                    list.clear();
                    list = webservices.ParseNotification(jsonout);
                    if (list.size() != 0) {
                        allnotificationdata = list;
                        Webservices.generateNoteOnSD("notification", jsonout);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            // Uses this task's own list to decide whether to rebuild the adapter. An empty result
            // leaves the adapter that is already bound. onRefreshComplete runs in every case, so
            // the pull indicator always stops.
            if (list.size() != 0) {

                ad = new Notification_Adapter(activity, allnotificationdata);
                lv.setAdapter(ad);
            }
            lv.onRefreshComplete();
        }
    }

    public static class OfflineLoadList extends AsyncTask<String, Void, Void> {

        private ArrayList<AllNotificationData> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            String jsonout = "";
            try {
                // Same path that onCreateView checked before starting this task.
                File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/notification");
                FileInputStream stream = new FileInputStream(yourFile);
                try {
                    FileChannel fc = stream.getChannel();
                    // Maps the whole file and decodes it with the platform default charset. If
                    // reading fails, the empty string is passed to ParseNotification.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonout = Charset.defaultCharset().decode(bb).toString();
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            list = webservices.ParseNotification(jsonout);
            if (list.size() != 0) {
                allnotificationdata = list;
                // Passes the JSON it just read back to generateNoteOnSD under the name
                // "notification".
                Webservices.generateNoteOnSD("notification", jsonout);
            }


            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            // Same binding as LoadList.onPostExecute.
            if (list.size() != 0) {

                ad = new Notification_Adapter(activity, allnotificationdata);
                lv.setAdapter(ad);
            }
            lv.onRefreshComplete();
        }
    }
}

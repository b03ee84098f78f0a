/*
 * Shows a searchable, pull-to-refresh list of users in the role alias passed as the "rolealiasid"
 * intent extra, requested for the user id of the first entry in Webservices.childInfoList.
 * onCreate binds the views and, when online, starts a LoadList task, and each pull refresh starts
 * another. LoadList downloads and parses in the background, then on the UI thread marks users
 * whose ids the notification database already stores as selected and installs a new adapter.
 * Typing filters that adapter; back and submit both just finish the activity.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdanix.schoolAdapter.Notification_another_profile_adapter;
import com.valdanix.schooldatabase.Create_notification_database;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_another_profile extends Activity {

    ImageView back_button, search_image;
    private LinearLayout submitt_layout, seach_layout;
    private EditText search_edit;
    private PullToRefreshListView listView;
    /**
     * Static, so it holds the progress bar of whichever instance of this activity ran onCreate
     * last; LoadList shows and hides it through this field.
     */
    static ProgressBar bar;
    /**
     * Replaced by a fetched list only when that list is non-empty, so a failed or empty refresh
     * leaves the previous users in place.
     */
    ArrayList<Notification_another_profile_utills> studentsutills = new ArrayList<>();
    Notification_another_profile_adapter adapter;
    private Create_notification_database database;
    Webservices webservices;
    /**
     * Points at the most recently started task; a new refresh overwrites it without cancelling a
     * task that is still running.
     */
    public LoadList loadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_another_profile);

        listView = (PullToRefreshListView) findViewById(R.id.listofnotification_class_student);
        database = Create_notification_database.getSingalton(Notification_another_profile.this);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        back_button = (ImageView) findViewById(R.id.back_button);
        search_image = (ImageView) findViewById(R.id.search_image);
        search_edit = (EditText) findViewById(R.id.search_edit);
        seach_layout = (LinearLayout) findViewById(R.id.search_layout);
        submitt_layout = (LinearLayout) findViewById(R.id.submitt_layout);

        webservices= new Webservices();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offline, nothing loads here and the list stays empty until a pull refresh runs while
        // connected.
        if (Webservices.isInternetConnected(Notification_another_profile.this)) {
            if(!isFinishing())
            {
                loadList = (LoadList) new LoadList().execute("");
            }
        }

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Webservices.isInternetConnected(Notification_another_profile.this)) {
                    loadList = (LoadList) new LoadList().execute("");
                } else {
                    // No task runs in this branch, so the refresh indicator has to be closed here
                    // or it would keep spinning.
                    refreshView.onRefreshComplete();
                }

            }
        });

        submitt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
                // The adapter exists only after the first non-empty load, so typing before that
                // has no effect.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

    }

    public class LoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<Notification_another_profile_utills> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            String response, url;
            try {
                if (Webservices.childInfoList.size() != 0) {
                    // For example, a rolealiasid extra of "5" and a first child user id of "12"
                    // give SERVER + "/sanawarweb/api/users?rolealiasid=5&loginuserid=12"; values
                    // are inserted as they are, and a missing extra becomes the text "null".
                    url = Webservices.SERVER + "/sanawarweb/api/users?rolealiasid=" + getIntent().getStringExtra("rolealiasid") + "&loginuserid=" + Webservices.childInfoList.get(0).getUserid();
                    response = webservices.callWebservicefornotification_another_user(null, url);
                    list = webservices.parsenotification_another_profile_list(response);
                    if (list.size() != 0) {
                        studentsutills = list;
                    }
                }
            } catch (Exception e) {
                // The exception is only printed; onPostExecute still runs and, if parsing had not
                // finished, sees the empty initial list.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            if (list.size() != 0) {

                // mark users already stored as selected
                ArrayList<String> userid = database.getAllUserID();
                // Each stored id is compared case-insensitively with every user id, so a stored
                // "a12" matches a user "A12"; matches are set to "true" and nothing is set back,
                // and the work grows with stored ids times users.
                if (userid.size() != 0) {
                    for (int i = 0; i < userid.size(); i++) {
                        for (int j = 0; j < studentsutills.size(); j++) {
                            if (userid.get(i).equalsIgnoreCase(studentsutills.get(j).getUserId())) {
                                studentsutills.get(j).setIsSelect("true");
                            }
                        }
                    }
                }

                adapter = new Notification_another_profile_adapter(Notification_another_profile.this, studentsutills);
                listView.setAdapter(adapter);

            }
            // Runs whether or not data arrived, ending the indicator started by a pull.
            listView.onRefreshComplete();
        }
    }
}

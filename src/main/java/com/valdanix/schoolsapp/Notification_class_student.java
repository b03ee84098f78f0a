/*
 * Shows the students of the class section passed as the "classsetion" intent extra for the current
 * session of the first Webservices.childInfoList entry, with search and pull-to-refresh. onCreate
 * binds views, opens the shared notification database and, when online, starts LoadList; each pull
 * refresh starts another. LoadList fetches and parses students in the background, then on the UI
 * thread flags students whose ids the database already holds as selected and sets a new adapter.
 * Back and submit only finish the activity.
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

import com.valdanix.schoolAdapter.Notification_class_student_adapter;
import com.valdanix.schooldatabase.Create_notification_database;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_class_student extends Activity {

    private PullToRefreshListView listView;
    /**
     * Swapped for a freshly fetched list only when that list has rows; otherwise earlier students
     * and their selection flags stay.
     */
    ArrayList<Notification_class_studentsutills> studentsutills = new ArrayList<>();
    Notification_class_student_adapter adapter;
    Webservices webservices;
    /**
     * Static, so all instances share it and it points at the bar from the latest onCreate.
     */
    static ProgressBar bar;
    ImageView back_button,search_image;
    private LinearLayout submitt_layout,seach_layout;
    private EditText search_edit;
    private Create_notification_database database;
    /**
     * Reassigned on every refresh; an earlier task still running is not cancelled.
     */
    public LoadList loadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_class_student);
        // Read in onPostExecute to mark students whose ids it already stores.
        database = Create_notification_database.getSingalton(Notification_class_student.this);
        listView = (PullToRefreshListView) findViewById(R.id.listofnotification_class_student);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        back_button = (ImageView) findViewById(R.id.back_button);
        search_image = (ImageView) findViewById(R.id.search_image);
        search_edit=(EditText) findViewById(R.id.search_edit);
        seach_layout=(LinearLayout)findViewById(R.id.search_layout);
        submitt_layout=(LinearLayout)findViewById(R.id.submitt_layout);

        webservices= new Webservices();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Offline, no load starts and the list remains empty until a connected pull refresh.
        if (Webservices.isInternetConnected(Notification_class_student.this)) {
            if(!isFinishing())
            {
                loadList = (LoadList) new LoadList().execute("");
            }
        }

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Webservices.isInternetConnected(Notification_class_student.this)) {
                    loadList = (LoadList) new LoadList().execute("");
                } else {
                    // Without this call the indicator would stay visible, since no task is
                    // started.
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
                // Null until the first non-empty load, so early typing is ignored; the text is
                // lower-cased in the default locale before filtering.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

    }

    public class LoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<Notification_class_studentsutills> list = new ArrayList<>();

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
                    // For a "classsetion" extra of "40" and current session "2" the request is
                    // SERVER + "/sanawarweb/api/classstudents?classsectionid=40&sessionid=2"; a
                    // missing extra is inserted as "null".
                    url = Webservices.SERVER + "/sanawarweb/api/classstudents?classsectionid=" + getIntent().getStringExtra("classsetion") +"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession();
                    response = webservices.callWebserviceforclass_students_list(null, url);
                    list = webservices.parseclass_students(response);
                    if (list.size() != 0) {
                        studentsutills = list;
                    }
                }
            } catch (Exception e) {
                // Failures are printed only; onPostExecute then sees an empty list unless parsing
                // had completed.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            // An empty result leaves the current adapter and rows on screen.
            if (list.size() != 0) {

                // mark students already stored as selected
                ArrayList<String> userid = database.getAllUserID();
                // Compares every stored id with every student id ignoring case, so a stored "s9"
                // selects student "S9"; flags are only ever set to "true", never cleared.
                if (userid.size() != 0) {
                    for (int i = 0; i < userid.size(); i++) {
                        for (int j = 0; j < studentsutills.size(); j++) {
                            if (userid.get(i).equalsIgnoreCase(studentsutills.get(j).getStudentId())) {
                                studentsutills.get(j).setIsSelect("true");
                            }
                        }
                    }
                }
                adapter = new Notification_class_student_adapter(Notification_class_student.this, studentsutills);
                listView.setAdapter(adapter);

            }
            // Ends the refresh indicator whether or not data arrived.
            listView.onRefreshComplete();
        }
    }
}

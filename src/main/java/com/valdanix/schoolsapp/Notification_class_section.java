/*
 * Lists the classes and subjects of the teacher whose user id and branch id come from the first
 * entry of Webservices.childInfoList, with pull-to-refresh and text search. onCreate binds the
 * views and starts a LoadList task if online; each pull refresh starts another. LoadList requests
 * and parses the list off the UI thread, then on the UI thread replaces the adapter when the
 * result is non-empty. Back and submit both just finish the activity.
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

import com.valdanix.schoolAdapter.Notification_class_section_adapter;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_class_section extends Activity {

    private PullToRefreshListView listView;
    /**
     * Holds the last non-empty result; an empty or failed fetch leaves it and the shown adapter
     * unchanged.
     */
    ArrayList<Notification_class_sectionutills> sectionutills = new ArrayList<>();
    Notification_class_section_adapter adapter;
    Webservices webservices;
    /**
     * Static, so it refers to the progress bar of the instance that ran onCreate most recently.
     */
    static ProgressBar bar;
    public LoadList loadList;
    ImageView back_button;
    private LinearLayout submitt_layout;
    private EditText search_edit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notification_class_section);
        listView = (PullToRefreshListView) findViewById(R.id.listofnotification_class_section);

        submitt_layout = (LinearLayout) findViewById(R.id.submitt_layout);
        search_edit=(EditText) findViewById(R.id.search_edit);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        back_button = (ImageView) findViewById(R.id.back_button);

        webservices= new Webservices();

        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitt_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Loads only when connected; offline the screen stays empty until a later pull refresh.
        if (Webservices.isInternetConnected(Notification_class_section.this)) {
            if(!isFinishing())
            {
                loadList = (LoadList) new LoadList().execute("");
            }
        }

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Webservices.isInternetConnected(Notification_class_section.this)) {
                    loadList = (LoadList) new LoadList().execute("");
                } else {
                    // Closes the refresh indicator itself, since no task will run to close it.
                    refreshView.onRefreshComplete();
                }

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
                // Null until a load returns rows, so searching earlier is ignored; the text is
                // lower-cased in the default locale first.
                if (adapter != null) {
                    adapter.filter(text);
                }
            }
        });

    }

    public class LoadList extends AsyncTask<String, Void, Void> {
        /**
         * Starts empty so that onPostExecute treats a skipped or failed request as no data.
         */
        private ArrayList<Notification_class_sectionutills> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(String... params) {
            String response, url;
            try {
                // With no child entry no request is sent and the list stays empty.
                if (Webservices.childInfoList.size() != 0) {
                    // With user id "7" and branch id "3" the query becomes
                    // "?teacherid=7&branchid=3" after SERVER +
                    // "/sanawarweb/api/teacherclasssubjects".
                    url = Webservices.SERVER + "/sanawarweb/api/teacherclasssubjects?teacherid=" + Webservices.childInfoList.get(0).getUserid() + "&branchid="+Webservices.childInfoList.get(0).getBranchid();
                    response = webservices.callWebserviceforclass_section_list(null, url);
                    list = webservices.parseclass_section(response);
                    if (list.size() != 0) {
                        sectionutills = list;
                    }
                }
            } catch (Exception e) {
                // Errors are printed and dropped; the UI step still runs.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            // Only non-empty results rebuild the adapter; no selection is restored from a local
            // database on this screen.
            if (list.size() != 0) {


                adapter = new Notification_class_section_adapter(Notification_class_section.this, sectionutills);
                listView.setAdapter(adapter);

            }
            // Called in every case so a pull refresh always stops spinning.
            listView.onRefreshComplete();
        }
    }

}

/*
 * Shows a list of blackboard entries in a pull-to-refresh list, loading them from a web service
 * when online or from a cached JSON file when offline. Both background tasks parse JSON into the
 * shared static list, write the JSON back to the cache, and then rebind a new adapter on the UI
 * thread. The adapter is bound once in onCreateView over whatever the static list already holds,
 * so earlier results show before any task finishes. Pulling either end of the list starts a
 * network reload only when a connection is available.
 */
package com.valdanix.blackboard;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdanix.schoolsapp.AppController;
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

public class Blackboard extends Fragment {
    private PullToRefreshListView lv;
    private Blackboard_adapter adapter;
    private LoadList loadList;
    /**
     * Static, so it is shared by every instance of this fragment. The tasks replace the reference
     * rather than filling the existing list, and only when a parse returns at least one entry.
     */
    public static ArrayList<Blackboardutills> blackboardutills = new ArrayList<>();
    Bundle bundle;
    private Webservices webservices;
    ProgressBar bar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.blackboard, null);
        webservices = new Webservices();
        bundle = getArguments();
        bar = (ProgressBar) v.findViewById(R.id.progressBar1);
        lv = (PullToRefreshListView) v.findViewById(R.id.listofblackboared);

        // checking internet connection when open
        if (!Webservices.isInternetConnected(getActivity())) {
            // Offline, the cache is read only if the file exists; otherwise the list keeps
            // whatever the static field already holds.
            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/blackboard");
            if (yourFile.exists()) {
                new OfflineLoadList().execute();
            }
        }
        if (Webservices.isInternetConnected(getActivity())) {
            if (!getActivity().isFinishing()) {
                // The isFinishing guard avoids starting a load for an activity that is already
                // closing.
                loadList = (LoadList) new LoadList().execute("");
            }
        }


        // pull to refresh
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Webservices.isInternetConnected(getActivity())) {
                    loadList = (LoadList) new LoadList().execute("");
                } else {
                    // With no connection, this call only stops the refresh indicator so the list
                    // does not stay stuck in the refreshing state.
                    refreshView.onRefreshComplete();
                }
            }
        });
        adapter = new Blackboard_adapter(getActivity(), blackboardutills, bundle.getStringArrayList("permision"));
        lv.setAdapter(adapter);

        return v;
    }

    class LoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<Blackboardutills> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... param) {
            String jsonOutput = "";
            try {
                // A request needs child info. It always uses the first entry's user id and current
                // session.
                if (Webservices.childInfoList.size() != 0) {
                    jsonOutput = webservices.callWebservicebalckboard(null, Webservices.SERVER + "/schoolweb/api/blackboard?userid=" + Webservices.childInfoList.get(0).getUserid() + "" + "&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession());
                    list = webservices.ParseBlackboard(jsonOutput);
                    // An empty parse, such as a failed or blank response, leaves the previous list
                    // and the cached file untouched.
                    if (list.size() != 0) {
                        blackboardutills = list;
                        Webservices.generateNoteOnSD("blackboard", jsonOutput);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            // A new adapter is needed because the static field now points to a new list object,
            // while the old adapter still holds the previous one. The getActivity check skips
            // rebinding after the fragment has been detached.
            if (list.size() != 0 && getActivity() != null) {
                adapter = new Blackboard_adapter(getActivity(), blackboardutills, bundle.getStringArrayList("permision"));
                lv.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
            lv.onRefreshComplete();
        }

    }

    class OfflineLoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<Blackboardutills> list = new ArrayList<Blackboardutills>();

        @Override
        protected void onPreExecute() {
            bar.setVisibility(View.VISIBLE);
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... param) {
            String jsonOutput = "";
            try {

                File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/blackboard");
                FileInputStream stream = new FileInputStream(yourFile);
                try {
                    FileChannel fc = stream.getChannel();
                    // The whole file is mapped read-only and decoded with the platform default
                    // charset, so it must have been written in the same charset.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonOutput = Charset.defaultCharset().decode(bb).toString();
                } finally {
                    stream.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Parsing runs even if reading failed; the input is then the empty string, which
            // yields entries only if the parser treats it so.
            list = webservices.ParseBlackboard(jsonOutput);
            if (list.size() != 0) {
                blackboardutills = list;
                // This writes the cached JSON it just read back under the same name.
                Webservices.generateNoteOnSD("blackboard", jsonOutput);

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            bar.setVisibility(View.GONE);
            if (list.size() != 0 && getActivity() != null) {

                adapter = new Blackboard_adapter(getActivity(), blackboardutills, bundle.getStringArrayList("permision"));
                lv.setAdapter(adapter);
            }
            // Unlike the online task, this does not call notifyDataSetChanged when the list is
            // empty; it only ends any refresh indicator.
            lv.onRefreshComplete();
        }

    }
}

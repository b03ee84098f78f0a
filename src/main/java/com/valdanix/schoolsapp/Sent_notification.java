/*
 * A fragment that lists the notifications this user has sent, inside a pull-to-refresh list with a
 * button that opens Create_notificaion. When there is no connection and a cached file exists,
 * OfflineLoadList reads and parses that file. When there is a connection, LoadList fetches the
 * list from the server, parses it and passes the raw response to Webservices.generateNoteOnSD.
 * Both tasks write their result into allnotificationdata and build a new adapter on the UI thread.
 * They share the static progress bar and the list view.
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

import com.valdanix.schoolAdapter.Notification_sent_adapter;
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

public class Sent_notification extends Fragment {
	private ImageButton apply_notification;
	private Webservices webservices;

	private PullToRefreshListView lv;

	Notification_sent_adapter ad;

	public Context activity;
	public ArrayList<All_sent_notification_utills> allnotificationdata = new ArrayList<All_sent_notification_utills>();

	/**
	 * Static, so every instance of the fragment shares it; each task shows it in onPreExecute and
	 * hides it in onPostExecute.
	 */
	static ProgressBar bar;
	public LoadList loadList;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.sent_notification, null);
		bar = (ProgressBar) v.findViewById(R.id.progressBar1);
		
		apply_notification = (ImageButton) v.findViewById(R.id.editfirst);

		webservices = new Webservices();
		activity = getActivity();

		lv = (PullToRefreshListView) v.findViewById(R.id.listofsent_notification);
		
		
		// The offline and online checks are separate ifs, and the offline task runs only when the
		// cached file is already present.
		if(!Webservices.isInternetConnected(getActivity())){
			File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/sent_notification");
			if (yourFile.exists()) {
				OfflineLoadList loadList = new OfflineLoadList();
				loadList.execute();
			}
		}
		
		// The online load is skipped if the activity is already finishing.
		if (Webservices.isInternetConnected(getActivity())&&!getActivity().isFinishing()) {
			loadList = (LoadList) new LoadList().execute("");
		} 

		// BOTH lets the user pull from either end of the list, and both directions call the same
		// listener below.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		// Set a listener to be invoked when the list should be refreshed.

		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (Webservices.isInternetConnected(getActivity())) {
					loadList = (LoadList) new LoadList().execute("");
				} else {
					// No task starts when offline, so the refresh indicator has to be closed here.
					refreshView.onRefreshComplete();
				} 
			}
		});

		
		
		
		apply_notification.setVisibility(View.VISIBLE);
		apply_notification.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), Create_notificaion.class);
				startActivity(intent);
			}
		});

		return v;
	}

	public class LoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<All_sent_notification_utills> list = new ArrayList<All_sent_notification_utills>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				// With no child info, no request is made and list stays empty, so onPostExecute
				// keeps the current adapter.
				if (Webservices.childInfoList.size() != 0) {
					// The URL uses the user id and current session of the first child entry only.
					String resp = webservices.callWebserviceSent_Notification(
							null,
							Webservices.SERVER + "/schoolweb/api/sentnotifications?" + "userid="
									+ Webservices.childInfoList.get(0).getUserid()
									+ "&sessionid="
									+ Webservices.childInfoList.get(0).getCurrentsession());

					allnotificationdata = new ArrayList<All_sent_notification_utills>();
					list.clear();

					list = webservices.ParseSent_Notification(resp);

					// Only a non-empty parse replaces the shown data and is passed on for saving,
					// so an empty reply leaves the earlier response in place.
					if (list.size() != 0) {
						allnotificationdata = list;

						Webservices.generateNoteOnSD("sent_notification", resp);

					}
				}

			} catch (Exception e) {
				// Any failure is only printed; onPostExecute still runs and ends the refresh.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// The test uses this task's own list, not the shared field, to decide whether to
			// rebuild the adapter.
			if (list.size() != 0) {

				ad = new Notification_sent_adapter(activity, allnotificationdata);
				lv.setAdapter(ad);
			}
			lv.onRefreshComplete();

		}
	}

	
	
	
	
	public class OfflineLoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<All_sent_notification_utills> list = new ArrayList<All_sent_notification_utills>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(String... params) {
			String jsonOutput = "";

			try {
				File yourFile = new File(AppController.getInstance().getFilesDir(),
						"RENBEFEN_DB/sent_notification");

				FileInputStream stream = new FileInputStream(yourFile);

				try {
					FileChannel fc = stream.getChannel();

					// The whole file is mapped read-only and decoded with the platform default
					// charset.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());

					jsonOutput = Charset.defaultCharset().decode(bb).toString();
				} finally {
					stream.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// Parsing runs outside the try, so it also runs when reading the file failed.
			list = webservices.ParseSent_Notification(jsonOutput);

			if (list.size() != 0) {
				allnotificationdata = list;

				Webservices.generateNoteOnSD("sent_notification", jsonOutput);

			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// Same rule as LoadList: the adapter is replaced only when parsing produced at least
			// one entry.
			if (list.size() != 0) {

				ad = new Notification_sent_adapter(activity, allnotificationdata);
				lv.setAdapter(ad);
			}
			lv.onRefreshComplete();

		}
	}

}

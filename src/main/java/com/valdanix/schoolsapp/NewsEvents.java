/*
 * Shows a pull-to-refresh list of school news and events, filled either from the server or from a
 * cached copy in app storage. onCreateView sets up the views and shows an edit button that opens
 * Create_news for any owner other than "Parent". It then starts OfflineLoadList when there is no
 * connection and a cache file exists, or LoadList when there is one. Both tasks replace the shared
 * newseventsdata list in the background and, only when the result is non-empty, swap in a fresh
 * NewsEvents_Adapter on the UI thread.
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

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolAdapter.NewsEvents_Adapter;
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

public class NewsEvents extends Fragment {
	Context context;
	Bundle bundle;
	/**
	 * The loader tasks replace this list with a new one and never add to it, so the adapter built
	 * in onCreateView keeps the list that was here at that time.
	 */
	private ArrayList<Allnews_eventutills> newseventsdata = new ArrayList<Allnews_eventutills>();
	ProgressBar bar;
	NewsEvents_Adapter ad;
	private Webservices webservices;
	private PullToRefreshListView lv;
	private LoadList loadList;
	private ImageLoader imageLoader;
	private ImageButton editfirst;

	public View onCreateView(final LayoutInflater inflater,
			@Nullable final ViewGroup container,
			@Nullable final Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.newsevent_first_ui, null);
		bar = (ProgressBar) v.findViewById(R.id.progressBar1);
		imageLoader = new ImageLoader(getActivity());
		webservices = new Webservices();
		lv = (PullToRefreshListView) v.findViewById(R.id.listofnewsevent);
		editfirst = (ImageButton) v.findViewById(R.id.editfirst);
		bundle = getArguments();
		context = getActivity();
		// The button keeps its layout default when the owner is missing, empty, or equal to
		// "Parent" ignoring case.
		if (bundle != null && bundle.getString("owner") != null
				&& !"".equalsIgnoreCase(bundle.getString("owner"))) {
			if (bundle.getString("owner").equalsIgnoreCase("Parent") == true) {
			} else {
				editfirst.setVisibility(View.VISIBLE);
				editfirst.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent intent = new Intent(NewsEvents.this.getActivity(), Create_news.class);
						NewsEvents.this.startActivity(intent);
					}
				});
			}
		}
		// Offline, the response cached by an earlier successful load is read back; with no cache
		// file the list just stays empty.
		if(!Webservices.isInternetConnected(getActivity())){
			final File yourFile = new File(
					AppController.getInstance().getFilesDir(),
					"RENBEFEN_DB/news_event");
			if (yourFile.exists()) {
				new OfflineLoadList().execute();
			}
		}
		// A network load starts only while the activity is not finishing.
		if ((Webservices.isInternetConnected(getActivity()))
				&& (getActivity().isFinishing() == false)) {
			this.loadList = ((LoadList) new LoadList().execute(
					new String[] { "" }));
		}
		// BOTH lets a pull from either end of the list trigger the same reload.
		this.lv.setMode(PullToRefreshBase.Mode.BOTH);
		this.lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Without a connection no task runs to call onRefreshComplete, so the indicator is
				// closed here at once.
				if ((Webservices.isInternetConnected(NewsEvents.this.getActivity()) == true)) {
					loadList = ((LoadList) new LoadList()
							.execute(new String[] { "" }));
				} else {
					NewsEvents.this.lv.onRefreshComplete();
				}
			}
		});
		this.ad = new NewsEvents_Adapter(this.context, this.newseventsdata,
				"p", this.bundle.getStringArrayList("permision"));
		this.lv.setAdapter(this.ad);
		return v;
	}

	class LoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<Allnews_eventutills> list = new ArrayList();

		LoadList() {
		}

		protected void onPreExecute() {
			NewsEvents.this.bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected Void doInBackground(String... params) {
			try {
				// Nothing is fetched until Webservices.childInfoList holds at least one child, and
				// only the first child's branch id chooses the news requested.
				if (Webservices.childInfoList.size() != 0) {
					String resp = Webservices
							.callWebserviceNewsEvents(
									null,
									Webservices.SERVER + "/schoolweb/api/newsevents?branchid="
											+ Webservices.childInfoList.get(0)
													.getBranchid());
					this.list = NewsEvents.this.webservices
							.ParseNewsEvents(resp);
					// An empty parse keeps the previous data and cache, so an empty reply does not
					// wipe what is already shown.
					if (this.list.size() != 0) {
						NewsEvents.this.newseventsdata = this.list;
						Webservices.generateNoteOnSD("news_event", resp);

					}
				}
			} catch (Exception e) {
				// Network and parse errors are only logged; list stays empty, so onPostExecute
				// keeps the current adapter.
				e.printStackTrace();
			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			NewsEvents.this.bar.setVisibility(View.GONE);
			// A new adapter is needed because newseventsdata now points to a different list than
			// the one the old adapter was given.
			if (this.list.size() != 0) {
				NewsEvents.this.ad = new NewsEvents_Adapter(
						NewsEvents.this.context,
						NewsEvents.this.newseventsdata, "p",
						NewsEvents.this.bundle.getStringArrayList("permision"));
				NewsEvents.this.lv.setAdapter(NewsEvents.this.ad);
			}
			// Runs on every path, so a refresh started by a pull always finishes.
			NewsEvents.this.lv.onRefreshComplete();
		}
	}

	class OfflineLoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<Allnews_eventutills> list = new ArrayList<Allnews_eventutills>();

		OfflineLoadList() {
		}

		protected void onPreExecute() {
			NewsEvents.this.bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		protected Void doInBackground(String... params) {
			String jsonOutput = "";
			try {
				File yourFile = new File(
						AppController.getInstance().getFilesDir(),
						"RENBEFEN_DB/news_event");
				// The whole file is memory-mapped read-only and decoded with the platform default
				// charset; on any read error jsonOutput stays empty and still goes to
				// ParseNewsEvents.
				FileInputStream stream = new FileInputStream(yourFile);
				try {
					FileChannel fc = stream.getChannel();
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());
					jsonOutput = Charset.defaultCharset().decode(bb).toString();
				} finally {
					// Closing in finally releases the file even when mapping or decoding throws.
					stream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.list = NewsEvents.this.webservices.ParseNewsEvents(jsonOutput);
			// A non-empty parse becomes the current data and is written back under the same
			// news_event name.
			if (this.list.size() != 0) {
				NewsEvents.this.newseventsdata = this.list;
				Webservices.generateNoteOnSD("news_event", jsonOutput);

			}
			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			NewsEvents.this.bar.setVisibility(View.GONE);
			// The fragment may have lost its activity while the file was read, so no adapter is
			// built without one.
			if (this.list.size() != 0 && getActivity() != null) {
				ad = new NewsEvents_Adapter(NewsEvents.this.getActivity(), newseventsdata,
						"p", bundle.getStringArrayList("permision"));
				lv.setAdapter(ad);
			}
			NewsEvents.this.lv.onRefreshComplete();
		}
	}
}

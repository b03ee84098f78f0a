/*
 * Shows a pull-to-refresh list of conduct records for the first entry in
 * Webservices.childInfoList. If no connection is reported when the view is created,
 * OfflineLoadList parses the cached file RENBEFEN_DB/conduct; if there is a connection, LoadList
 * calls the server's conduct API. Each task parses on a background thread and replaces the shared
 * allconductdata field only with a non-empty list. Back on the UI thread, it builds a new
 * Conduct_Adapter around that list while the fragment is attached, so an empty or failed load
 * leaves the rows already shown. The raw text of each non-empty result is passed to
 * generateNoteOnSD under the name conduct.
 */
package com.valdanix.schoolsapp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdanix.schoolAdapter.Conduct_Adapter;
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

public class Conduct extends Fragment {
	private PullToRefreshListView lv;
	Conduct_Adapter ad;
	private Webservices webservices;
	ProgressBar bar;
	Bundle bundle;private LoadList loadList;
	/**
	 * Replaced rather than filled by the tasks, so the adapter set in onCreateView keeps wrapping
	 * this first empty list until a task installs a new adapter.
	 */
	private ArrayList<Conductutils> allconductdata= new ArrayList<Conductutils>();
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.conduct_main, null);
		bar=(ProgressBar)v.findViewById(R.id.progressBar1);
		 bundle = this.getArguments();
		webservices=new Webservices();
		
				
		lv=(PullToRefreshListView)v.findViewById(R.id.listofconduct);

		// Offline: show the last cached response, if any
		File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/conduct");
		// The two connectivity checks normally start only one load; either may still be running
		// when onCreateView returns.
		if(!Webservices.isInternetConnected(getActivity())){
			if(yourFile.exists()){
				new OfflineLoadList().execute();
			}
		}
		if(Webservices.isInternetConnected(getActivity()) && !getActivity().isFinishing()){
		 loadList = (LoadList) new LoadList().execute("");
		}
		// BOTH lets a pull at either end start the same reload; without a connection the listener
		// ends the indicator at once, because no task would end it.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Webservices.isInternetConnected(getActivity())){
				 loadList = (LoadList) new LoadList().execute("");
				} else {
					refreshView.onRefreshComplete();
				}
			}
		});
		
		
	// The fragment arguments must be present, since bundle is read here and again in both tasks.
	ad=new Conduct_Adapter(getActivity(),allconductdata,"p",bundle.getStringArrayList("permision"));
		lv.setAdapter(ad);
		
		return v;
	}
	
	class LoadList extends AsyncTask<String, Void, Void>
	{ 
        /**
         * A fresh, empty list per task; it stays empty when the response is null or the call
         * throws, which onPostExecute reads as nothing to show.
         */
        private ArrayList<Conductutils> list= new ArrayList<Conductutils>();
        @Override
        protected void onPreExecute() {
        	bar.setVisibility(View.VISIBLE);
        	
              super.onPreExecute();
        }
        @Override
        protected Void doInBackground( String ... params ) {
       	 

			// Zero child entries skips the request entirely; otherwise only the first entry's user
			// id and current session build the query.
			int size=Webservices.childInfoList.size();
        	try {

				if(size!=0){
										
	        			String resp=webservices.callWebserviceConduct(null,Webservices.SERVER + "/schoolweb/api/conduct?userid="+Webservices.childInfoList.get(0).getUserid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession());
						 // A null response skips parsing, so list stays empty and the size check
						 // below does not pass.
						 if(resp!=null){
						 list=webservices.ParseConduct(resp);
						}else{
						 bar.setVisibility(View.GONE);
						 }
						 System.out.println("====conduct resp=="+resp);

	        			// Only a non-empty parse replaces the shared data and hands the response
	        			// to generateNoteOnSD.
	        			if(list.size()!=0){
	        				allconductdata=list;
							Webservices.generateNoteOnSD("conduct", resp);

	        			}
				}
        	
			} catch (Exception e) {
				e.printStackTrace();
			}    
        	return null;
        }

        @Override
        protected void onPostExecute( Void result ) {
        	super.onPostExecute(result);
        	bar.setVisibility(View.GONE);
        	// Both conditions must hold; a detached fragment or an empty result leaves the current
        	// adapter in place.
        	if(list.size()!=0 && getActivity()!=null){
        		ad=new Conduct_Adapter(getActivity(),allconductdata,"p",bundle.getStringArrayList("permision"));
        		lv.setAdapter(ad);
        	}
        	// Ends the pull indicator on every finish, including loads started from onCreateView
        	// rather than by a pull.
        	lv.onRefreshComplete();
        }
      
	}
	class OfflineLoadList extends AsyncTask<String, Void, Void>
	{
		private ArrayList<Conductutils> list= new ArrayList<Conductutils>();
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);

			super.onPreExecute();
		}
		@Override
		protected Void doInBackground( String ... params ) {
 
			String jsonOutput = "";
			try {

				File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/conduct");
				FileInputStream stream = new FileInputStream(yourFile);
				try {
					FileChannel fc = stream.getChannel();
					// The whole file is mapped read-only and decoded with the platform default
					// charset; any failure in opening or reading leaves jsonOutput empty.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
					jsonOutput = Charset.defaultCharset().decode(bb).toString();
				}
				finally {
					stream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
				// Parsing runs even after a failed read, in which case ParseConduct receives the
				// empty string.
				list=webservices.ParseConduct(jsonOutput);
				if(list.size()!=0){
					allconductdata=list;
					Webservices.generateNoteOnSD("conduct", jsonOutput);

				}
			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// getActivity is checked again because the fragment may have detached while the file
			// was being read.
			if(list.size()!=0 && getActivity()!=null){
				ad=new Conduct_Adapter(getActivity(),allconductdata,"p",bundle.getStringArrayList("permision"));
				lv.setAdapter(ad);
			}
			lv.onRefreshComplete();
		}

	}
}

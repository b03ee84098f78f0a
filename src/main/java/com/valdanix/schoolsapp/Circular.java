/*
 * Shows a pull-to-refresh list of circulars for the first entry in Webservices.childInfoList. If
 * no connection is reported when the view is created, OfflineLoadList parses the cached file
 * RENBEFEN_DB/circular; if there is a connection, LoadList fetches the list from the server API.
 * Both tasks parse on a background thread and replace the shared allcirculardata field only with a
 * non-empty result. They then rebuild the Circular_Adapter around it on the UI thread, so the list
 * keeps its earlier rows when a load yields nothing. The raw text behind each non-empty result is
 * passed to generateNoteOnSD under the name circular.
 */
package com.valdanix.schoolsapp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.valdanix.schoolAdapter.Circular_Adapter;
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

public class Circular extends Fragment {
	private PullToRefreshListView lv;
	Circular_Adapter ad;
	private Webservices webservices;
	Context context;
	ProgressBar bar;
	Bundle bundle;private LoadList loadList;
	/**
	 * Starts empty so the first adapter has a list to wrap; the tasks assign a new list instead of
	 * filling this one, which is why each of them builds a new adapter afterwards.
	 */
	private ArrayList<AllCircularData> allcirculardata= new ArrayList<AllCircularData>();
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.circular, null);
		bar=(ProgressBar)v.findViewById(R.id.progressBar1);
		webservices=new Webservices();
		bundle=this.getArguments();
		context=getActivity();

	lv=(PullToRefreshListView)v.findViewById(R.id.listofcircular);
	// Offline: show the last cached response, if any
	File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/circular");
	// Connectivity is asked twice, so normally only one of the offline and online loads starts;
	// both run asynchronously, and the adapter below is set before either finishes.
	if(!Webservices.isInternetConnected(getActivity())){
		if(yourFile.exists()){
			new OfflineLoadList().execute();

		}
	}
	if(Webservices.isInternetConnected(getActivity()) && !getActivity().isFinishing()){
	 loadList = (LoadList) new LoadList().execute("");
	}
	// Shows the still-empty list at first; the fragment must have arguments, because the permision
	// list is read from bundle here and in both tasks.
	ad=new Circular_Adapter(context,allcirculardata,"p",bundle.getStringArrayList("permision"));
	
		lv.setAdapter(ad);
		// BOTH lets a pull at either end of the list start the same full reload.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Webservices.isInternetConnected(getActivity())){
				 loadList = (LoadList) new LoadList().execute("");
				} else {
					// With no connection no task runs, so the pull indicator is ended here or it
					// would stay visible.
					refreshView.onRefreshComplete();
				}
				
			}
		});
		return v;
	}
	
	class LoadList extends AsyncTask<String, Void, Void>
	{  
        /**
         * Stays empty if the request or parsing throws, which tells onPostExecute to keep the
         * current adapter.
         */
        private ArrayList<AllCircularData> list= new ArrayList<AllCircularData>();
        @Override
        protected void onPreExecute() {
              
        	bar.setVisibility(View.VISIBLE);
        	
              super.onPreExecute();
        }
        @Override
        protected Void doInBackground( String ... params ) {

			// Needs at least one child entry; only the first entry's user id and current session
			// go into the query, for example userid=U and sessionid=S give
			// /schoolweb/api/circular?userid=U&sessionid=S.
			if(Webservices.childInfoList.size()!=0){
        		try {
        			String resp=webservices.callWebserviceCircular(null,Webservices.SERVER + "/schoolweb/api/circular?userid="+Webservices.childInfoList.get(0).getUserid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession());
					list=webservices.ParseCircular(resp);
        			if(list.size()!=0){
        				allcirculardata=list;
					Webservices.generateNoteOnSD("circular", resp);

        			}
				} catch (Exception e) {
					e.printStackTrace();
				}    			
        	}
        
        	
	
        	return null;
        }

        @Override
        protected void onPostExecute( Void result ) {
        	super.onPostExecute(result);
        	bar.setVisibility(View.GONE);
        	if(list.size()!=0){
        		// Uses the context captured in onCreateView, whereas the offline task asks
        		// getActivity again and skips the rebuild when it is null.
        		ad=new Circular_Adapter(context,allcirculardata,"p",bundle.getStringArrayList("permision"));
        		lv.setAdapter(ad);	
        	}

        	// Called on every finish, whether the load came from a pull or from onCreateView, so a
        	// running pull indicator is always ended.
        	lv.onRefreshComplete();
        }

}
	class OfflineLoadList extends AsyncTask<String, Void, Void>
	{
		private ArrayList<AllCircularData> list= new ArrayList<AllCircularData>();
		@Override
		protected void onPreExecute() {

			bar.setVisibility(View.VISIBLE);

			super.onPreExecute();
		}
		@Override
		protected Void doInBackground( String ... params ) {

			String jsonOutput = "";
			try {

				File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/circular");
				FileInputStream stream = new FileInputStream(yourFile);
				try {
					FileChannel fc = stream.getChannel();
					// Maps the whole file read-only and decodes it with the platform default
					// charset; if opening or mapping throws, jsonOutput keeps its empty initial
					// value.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
					jsonOutput = Charset.defaultCharset().decode(bb).toString();
				}
				finally {
					stream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Runs even when reading failed, so ParseCircular then receives the empty string.
			list=webservices.ParseCircular(jsonOutput);
			if(list.size()!=0){
				allcirculardata=list;
				Webservices.generateNoteOnSD("circular", jsonOutput);

			}


			return null;
		}

		@Override
		protected void onPostExecute( Void result ) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			// getActivity can be null if the fragment detached during the read, so the adapter is
			// rebuilt only while attached.
			if(list.size()!=0 && getActivity()!=null){
				ad=new Circular_Adapter(getActivity(),allcirculardata,"p",bundle.getStringArrayList("permision"));
				lv.setAdapter(ad);
			}

			lv.onRefreshComplete();
		}

	}
	
}

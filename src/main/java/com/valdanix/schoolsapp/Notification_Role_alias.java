/*
 * Shows a pull-to-refresh list of notification roles fetched from the school server, with a search
 * box that filters whatever has been loaded. onCreate wires the views and listeners and, when
 * online, starts a LoadList task. A pull from either end starts another one. LoadList fetches and
 * parses in the background, then on the UI thread installs a new adapter and ends the refresh
 * animation. The back and submit controls both just close the screen.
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

import com.valdanix.schoolAdapter.Notification_role_alias_adapter;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Locale;

public class Notification_Role_alias extends Activity {
	
	private PullToRefreshListView listView;
	/**
	 * Static, so it is shared by every instance and reassigned by each onCreate.
	 */
	static ProgressBar bar;
	/**
	 * Replaced only when a load parses to a non-empty list, so an empty or failed response keeps
	 * the rows already shown.
	 */
	ArrayList<Notification_role_utills> roleutills=new ArrayList<Notification_role_utills>();
	Notification_role_alias_adapter adapter;
	ImageView back_button,search_image;
	public LoadList loadList;
	Webservices webservices;
	private EditText search_edit;
	private LinearLayout seach_layout,submitt_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_role_alias);
		listView=(PullToRefreshListView)findViewById(R.id.listofnotification_role);
		bar=(ProgressBar)findViewById(R.id.progressBar1);
		back_button=(ImageView)findViewById(R.id.back_button);
		
		search_image=(ImageView)findViewById(R.id.search_image);
		search_edit=(EditText)findViewById(R.id.search_edit);
		seach_layout=(LinearLayout)findViewById(R.id.search_layout);
		submitt_layout=(LinearLayout)findViewById(R.id.submitt_layout);
		webservices=new Webservices();
		
		back_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Notification_Role_alias.this.finish();
			}
		});
		
		if(Webservices.isInternetConnected(this)){
			
			if (!isFinishing()) {
				loadList=(LoadList) new LoadList().execute("");
				
			}
			
		}
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Webservices.isInternetConnected(Notification_Role_alias.this)){

					loadList=(LoadList) new LoadList().execute("");
				} else {
					// Offline pulls must end the refresh here, since no task will run to call
					// onRefreshComplete.
					refreshView.onRefreshComplete();
				}

			}
		});
		
		submitt_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Notification_Role_alias.this.finish();
			}
		});
		
		search_edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) { }
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Lowercased with the device locale before filtering.
				String text = search_edit.getText().toString().toLowerCase(Locale.getDefault());
				// the adapter exists only once a non-empty list has been loaded
				if(adapter!=null){
					adapter.filter(text);
				}
			}
		}); 
		
	}
	
	public class LoadList extends AsyncTask<String, Void, Void> {
		
		/**
		 * Starts empty, so if the request throws, onPostExecute sees size 0 and leaves the current
		 * adapter in place.
		 */
		private ArrayList<Notification_role_utills> list=new ArrayList<Notification_role_utills>();;
		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(String... arg0) {
			try{
				// Without child info no request is made and the list stays empty.
				if(Webservices.childInfoList.size()!=0){
					// The branch and user ids come from the first child entry. For example,
					// branchid 3 and userid 7 give "/schoolweb/api/rolelist?branchid=3&userid=7"
					// after SERVER.
					String resp=webservices.callWebservicefornotification_role_list(null, Webservices.SERVER + "/schoolweb/api/rolelist?branchid="+Webservices.childInfoList.get(0).getBranchid()+"&userid="+Webservices.childInfoList.get(0).getUserid());
					list=webservices.parsenotification_role_list(resp);
					if(list.size()!=0){
						roleutills=list;
					}
				}
			}catch(Exception e){		
				// Exceptions are only printed, and the task still reaches onPostExecute, so the
				// progress bar hides.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			 super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			if(list.size()!=0){
				// Each non-empty load builds a fresh adapter over roleutills.
				adapter=new Notification_role_alias_adapter(Notification_Role_alias.this, roleutills);
				listView.setAdapter(adapter);
			}

			// Called after every load, including the first one started from onCreate.
			listView.onRefreshComplete();
		}

	}
}

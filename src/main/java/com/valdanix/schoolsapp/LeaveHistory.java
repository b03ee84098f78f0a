/*
 * Shows the user's leave history as a pull-to-refresh list grouped under date headers. Cached rows
 * from the local database are grouped and shown first. When a connection exists, the LoadList task
 * fetches fresh rows, replaces the cache if any rows come back, regroups them and rebinds the
 * adapter. The fragment and the task share the allutils field, and AddSection rebuilds it each
 * time it runs.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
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

import com.valdanix.schoolAdapter.Leave_History_Adapter;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

public class LeaveHistory extends Fragment {

	private PullToRefreshListView lv;
	RenbeFenDatabase database;
	ArrayList<Allutils> allutils = new ArrayList<>();
	Webservices webservices;
	private String condition_section;
	Leave_History_Adapter ad;
	LoadList loadList;
	Bundle bundle;
	ProgressBar bar;
	private Context	activity;
	/**
	 * Set to the hosting activity on each onCreateView.
	 */
	public static Activity mLeaveHistory;
	String[]month =  new String[] {"jan","feb","mar","Apr","may",
            "jun","jul","aug","sep","oct","nov","dec"};
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.tab_leavehistory, null);
		mLeaveHistory = getActivity();
		activity = getActivity().getApplicationContext();
		lv = (PullToRefreshListView) v.findViewById(R.id.listofleavehistory);
		bar = (ProgressBar)v.findViewById(R.id.progressBar1);
		webservices = new Webservices();
		bundle = getArguments();
		database = RenbeFenDatabase.getSingalton(getActivity());
		// Cached rows are grouped and bound before any network call, so the list shows offline
		// data straight away.
		allutils = database.getLeavedataHistory();
		AddSection();
		// Needs fragment arguments with a "permision" string list, because bundle is dereferenced
		// without a null check.
		ad = new Leave_History_Adapter(activity, allutils,"a",bundle.getStringArrayList("permision"));
		lv.setAdapter(ad);
		if (Webservices.isInternetConnected(getActivity())) {
			if (!getActivity().isFinishing())
				loadList = (LoadList) new LoadList().execute("");		}
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (Webservices.isInternetConnected(getActivity())) {
					// With no connection no task runs, so the refresh indicator is stopped here
					// instead of in onPostExecute.
					loadList = (LoadList) new LoadList().execute("");		} else {
					refreshView.onRefreshComplete();
				}
			}
		});

		return v;
	}

	// Inserts a date header item before each new application date.
	private void AddSection() {
		ArrayList<Allutils> list2 = new ArrayList<>();
		ArrayList<String> strings = new ArrayList<>();
		// Reset so that each call starts a new grouping, not one carried on from the last call.
		condition_section = null;
		for(int i=0;i<allutils.size();i++)
		{
			// A header is added only for an appliedondb value not seen before whose date part, the
			// text before "T", differs from the last header's. For values d1T10, d1T12 and d2T09
			// the output is header, row, row, header, row: d1T12 is new but shares date d1.
			if(!strings.contains(allutils.get(i).getAppliedondb()))
			{
				strings.add(allutils.get(i).getAppliedondb());
			Allutils mallutils = new Allutils();
			if(condition_section == null){
				mallutils.setSection(true);
				condition_section = allutils.get(i).getAppliedondb().split("T")[0];
				// The header keeps the full timestamp of the first row in its group.
				mallutils.setAppliedondb(allutils.get(i).getAppliedondb());
				list2.add(mallutils);
			}
			else{
				if(!condition_section.equals(allutils.get(i).getAppliedondb().split("T")[0]))
				{
					mallutils.setSection(true);
					condition_section = allutils.get(i).getAppliedondb().split("T")[0];
					mallutils.setAppliedondb(allutils.get(i).getAppliedondb());
					list2.add(mallutils);
				}
			}
			}
			list2.add(allutils.get(i));
		}
		// Replaces the reference, so an adapter built on the old list must be recreated to show
		// the change.
		allutils = list2;
	}
	 public void removeDuplicates(ArrayList<Allutils> l) { 
		 
		  // The set drops a row when the comparator returns 0 against an element it is compared
		  // with, which happens for student ids that are equal ignoring case.
		  Set<Allutils> s = new TreeSet<Allutils>(new Comparator<Allutils>() {

		  @Override
		  public int compare(Allutils o1, Allutils o2) {
		   // entries with the same student id count as duplicates
		   return o1.getStudentid().equalsIgnoreCase(o2.getStudentid()) ?0 : 1;
		  }
		 });
		 s.addAll(l);
		 // The set already holds the rows, so clearing is fine even when l is allutils itself.
		 allutils.clear();
		 allutils.addAll(s);
		 } 

	
	class LoadList extends AsyncTask<String, Void, Void> {
		/**
		 * Stays empty when there is no child info, the call throws or the response is empty;
		 * onPostExecute then keeps the current adapter.
		 */
		private ArrayList<Allutils> list = new ArrayList<Allutils>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			String resp = "";

			try {
				if(Webservices.childInfoList.size() != 0) {
					// The request uses only the first child info entry's user, branch, session and
					// role ids.
					resp = webservices.callWebserviceLeave(
							null,
							Webservices.SERVER + "/schoolweb/api/leave?userid=" + Webservices.childInfoList.get(0).getUserid() + "&branchid="
									+ Webservices.childInfoList.get(0).getBranchid() + "&sessionid="
									+ Webservices.childInfoList.get(0).getCurrentsession() + "&mainroleid="+Webservices.childInfoList.get(0).getRoleid()+"&count=0&istogethistory=1");

					list = webservices.ParseLeave(resp);
					// An empty response leaves both the cache and allutils as they were.
					if(list.size()!=0){
						allutils = list;
						database.deleteRowLeaveHistory();
						database.insertLeaveHistory(list);
					}

					// Runs even when no new rows came back, so the existing rows are regrouped
					// too.
					AddSection();
					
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
			
			if (list.size() == 0) {
				
			} else {
				ad = new Leave_History_Adapter(activity, allutils,"a",bundle.getStringArrayList("permision"));
				lv.setAdapter(ad);
			}
			// Called after every run, including the first load, to stop the pull-to-refresh
			// indicator.
			lv.onRefreshComplete();
		}
	}
}

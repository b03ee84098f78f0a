/*
 * Shows the user's leave requests in a pull-to-refresh list, grouped under date header rows, and
 * lets selected requests be approved or rejected. Cached rows from the local database appear
 * first. LoadList then fetches the list from the server, replaces the cached rows and regroups
 * them with AddSection, which rewrites the shared allutils field and sets
 * MainActivity.allutilsCount for the tab title. Approve and reject post each selected row to the
 * leave endpoint on a worker thread and reload through LoadList when any row was sent. A separate
 * thread loads the teacher's class and subject text into a header view.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.school.Splashscreen;
import com.valdanix.schoolAdapter.Leave_Request_Adapter;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveRequest extends Fragment {

	private PullToRefreshListView lv;
	private Leave_Request_Adapter adapter;
	private Webservices webservices;
	private ProgressDialog progressDialog;
	private LoadList loadList;
	/**
	 * Rows bound to the list, including header rows once AddSection has run; it is replaced both
	 * on the UI thread and inside LoadList's background step.
	 */
	private ArrayList<Allutils> allutils=new ArrayList<Allutils>();
	private ArrayList<Allutils> allutils2=new ArrayList<Allutils>();
	private LinearLayout btapproved,btrejected;
	LinearLayout linearLayout;
	private String condition_section;
	/**
	 * Set in inView to the hosting activity; used as the adapter context and finished by
	 * reCallWebService.
	 */
	public static Activity mLeaveActivity;  
	/**
	 * Permission names read from the "permision" argument; they decide whether the approve and
	 * reject buttons are shown.
	 */
	private ArrayList<String> arrayList=new ArrayList<String>();
	private TextView tv;
	String parsedata;
	private Handler handler;
	private ArrayList<Allutils> finalArrayList;
	private ArrayList<Allutils> arrayList2;
	/**
	 * success and succes_msg are written by the approve/reject worker thread and read by its
	 * handler on the UI thread.
	 */
	private boolean success;
	private String succes_msg;
	private int pos=0;
	private String tab="";
	private ProgressBar bar;
	RenbeFenDatabase database;
	Bundle bundle;
	int index;
	int count;
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.tab_leavereq, null);
		// bundle must be set before inView, because inView reads the permission list from it.
		bundle = getArguments();
		inView(v);
		database=RenbeFenDatabase.getSingalton(getActivity());
		
		allutils= database.getLeavedata();
		AddSection();
		allutils2=allutils;
		// With fewer than two rows there is nothing to act on, so the list is emptied and the
		// button bar is hidden.
		if ((allutils.size()==0) || (allutils.size()==1)) {
			allutils=new ArrayList<Allutils>();
			linearLayout.setVisibility(View.GONE);
		}else{
			linearLayout.setVisibility(View.VISIBLE);
		}
		// The count comes from AddSection before headers are added, so three leaves on two dates
		// show "Leave Request(3)" although the list holds five rows.
		Leave.setTextOnTabs(0,"Leave Request("+MainActivity.allutilsCount+")");
		adapter = new Leave_Request_Adapter(mLeaveActivity, allutils);
		lv.setAdapter(adapter);
		// Only a user holding exactly View and Apply loses the buttons; any extra permission keeps
		// them visible.
		if (arrayList.contains("View") && arrayList.contains("Apply") && arrayList.size()==2) {
			btapproved.setVisibility(View.GONE);
			btrejected.setVisibility(View.GONE);
		}
		if(Webservices.isInternetConnected(getActivity())){
			// Offline, the cached rows stay on screen and no fetch is started.
			loadList = (LoadList) new LoadList().execute("");
		}
		
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(Webservices.isInternetConnected(getActivity())){
					loadList = (LoadList) new LoadList().execute("");
				}else{
					// Ends the pull gesture when offline; otherwise the refresh indicator would
					// stay visible.
					lv.onRefreshComplete();
				}
			}
		});
		

		// These touch listeners hide the drawer on the first touch and return false, so the click
		// or scroll still reaches its normal handler.
		btapproved.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!Leave_Management.temp) {
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);;
				}

				return false;
			}
		});

		btrejected.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!Leave_Management.temp) {
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);;
				}

				return false;
			}
		});

		lv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!Leave_Management.temp) {
					Leave_Management.temp=true;
					Leave_Management.drawer_ll.setVisibility(View.GONE);;
				}
				return false;
			}
		});

		btapproved.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Webservices.isInternetConnected(getActivity())){
					// "A" is sent as the leavestatus for approval and "R" for rejection.
					LeaveRequestAcceptReject("A");
				}

			}
		});
		btrejected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(Webservices.isInternetConnected(getActivity())){
					LeaveRequestAcceptReject("R");
				}
			}
		});

		// Created on the UI thread, so the text update posted by the worker thread runs there.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				tv.setText(parsedata);
			}

		};

		new Thread() {
			public void run() {
				Webservices webservices = new Webservices();
				try {

					// The teacher id and branch id come from the first child info entry; nothing
					// is fetched when that list is empty or the device is offline.
					if(Webservices.isInternetConnected(getActivity()) && Webservices.childInfoList.size()!=0){
						String resp = Webservices.callWebserviceteacher(null, Webservices.SERVER + "/schoolweb/api/teacherclasssubjects?teacherid="+Webservices.childInfoList.get(0).getUserid()+"&branchid="+Webservices.childInfoList.get(0).getBranchid());

						parsedata = webservices.parseteacherdata(resp);

						handler.sendEmptyMessage(0);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();
		return v;
	}

	private void inView(View v) {
		mLeaveActivity=getActivity();
		tv = (TextView) v.findViewById(R.id.classname);
		lv = (PullToRefreshListView) v.findViewById(R.id.homeTab_leavereq_ListView);
		btapproved = (LinearLayout) v.findViewById(R.id.bt_accept);
		btrejected = (LinearLayout) v.findViewById(R.id.bt_deny);
		linearLayout = (LinearLayout) v.findViewById(R.id.ll);
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor("#74a81f"));
		gd.setCornerRadius(8);
		btapproved.setBackgroundDrawable(gd);
		GradientDrawable gd1 = new GradientDrawable();
		gd1.setColor(Color.parseColor("#b33213"));
		gd1.setCornerRadius(8);
		btrejected.setBackgroundDrawable(gd1);
		bar = (ProgressBar) v.findViewById(R.id.progressBar1);
		progressDialog =new ProgressDialog(getActivity());
		progressDialog.setTitle("");
		progressDialog.setMessage("Refreshing...");
		webservices = new Webservices();
		arrayList=bundle.getStringArrayList("permision");
		
		
	}

	/**
	 * Fetches the leave list, replaces the cached rows in the database and regroups them off the
	 * UI thread, then rebinds the adapter and ends any pull-to-refresh.
	 */
	class LoadList extends AsyncTask<String, Void, Void> {
		private ProgressDialog dialog;
		private ArrayList<Allutils> list =new ArrayList<Allutils>();

		@Override
		protected void onPreExecute() {
			bar.setVisibility(View.VISIBLE);
			// The list and buttons stay disabled while allutils is being replaced, so no approve
			// or reject can run against a half-built list.
			setEnable(false);
		}

		@Override
		protected Void doInBackground(String... params) {

			if(Webservices.childInfoList.size()!=0){
				String resp = Webservices.callWebserviceLeave(null, Webservices.SERVER + "/schoolweb/api/leave?userid="+Webservices.childInfoList.get(0).getUserid()+"&branchid="+Webservices.childInfoList.get(0).getBranchid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession()+"&mainroleid="+Webservices.childInfoList.get(0).getRoleid()+"&count=0");
				list=webservices.ParseLeave(resp);
				allutils=list;
				// Old cached rows are deleted before the new ones are inserted, so the cache holds
				// only the latest server list.
				database.deleteRowLeave();
				database.insertLeave(allutils);
				AddSection();
			}


			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			bar.setVisibility(View.GONE);
			setEnable(true);

			allutils2=allutils;
			if ((allutils.size()==0) || (allutils.size()==1)) {
				allutils=new ArrayList<Allutils>();
				linearLayout.setVisibility(View.GONE);
			}else{
				linearLayout.setVisibility(View.VISIBLE);
			}
			Leave.setTextOnTabs(0,"Leave Request("+MainActivity.allutilsCount+")");
			adapter = new Leave_Request_Adapter(mLeaveActivity, allutils);
			lv.setAdapter(adapter);

			lv.onRefreshComplete();

		}
	}

	// Inserts a section header item before the first leave of each applied-on date.
	private void AddSection() {
		ArrayList<Allutils> arr = new ArrayList<Allutils>();
		Allutils allutil;
		ArrayList<String> intList = new ArrayList<String>();
		// Counts leave rows only, because it runs before any header row is added.
		MainActivity.allutilsCount=allutils.size();
		condition_section = null;
		for (int i = 0; i < allutils.size(); i++) {
			// A candidate row is made only on the first sighting of a full appliedondb value, and
			// it is kept as a header only when the date part before "T" differs from the current
			// section; for D1T09, D1T10, D2T08 the result is header D1, D1T09, D1T10, header D2,
			// D2T08, with the D1T10 candidate dropped.
			if (!intList.contains(allutils.get(i).getAppliedondb())) {
				intList.add(allutils.get(i).getAppliedondb());
				allutil = new Allutils();
				if (condition_section == null) {
					allutil.setSection(true);
					allutil.setSection_condition("0");
					allutil.setSelect(false);
					condition_section = allutils.get(i).getAppliedondb().split("T")[0];
					allutil.setAppliedondb(allutils.get(i).getAppliedondb());
					arr.add((allutil));
				} else if (condition_section.equals(allutils.get(i).getAppliedondb().split("T")[0])) {
					allutil.setSection(false);
					allutil.setSelect(false);
				} else {
					allutil.setSection(true);
					allutil.setSelect(false);
					condition_section = allutils.get(i).getAppliedondb().split("T")[0];
					allutil.setAppliedondb(allutils.get(i).getAppliedondb());
					arr.add(allutil);
				}
			}
			arr.add((allutils.get(i)));
		}
		
		allutils=arr;
	}
	private void setEnable(boolean b) {
		lv.setEnabled(b);
		btapproved.setEnabled(b);
		btrejected.setEnabled(b);	
	}

	/**
	 * Finishes every leave screen that is still open, then restarts Leave_Management with the
	 * splash data under "data".
	 */
	public void reCallWebService(){
		if(mLeaveActivity != null)
			mLeaveActivity.finish();
		if(LeaveHistory.mLeaveHistory != null)
			LeaveHistory.mLeaveHistory.finish();
		if(Leave.mLeave != null)
			Leave.mLeave.finish();

		if(Leave_Management.mLeave_mangement != null)
			Leave_Management.mLeave_mangement.finish();

		Intent iIncident = new Intent(getActivity(), Leave_Management.class);
		iIncident.putParcelableArrayListExtra("data", Splashscreen.arrayList);
		startActivity(iIncident);
	}
	/**
	 * Sends the chosen status for every selected row and reports the outcome through a handler on
	 * the UI thread.
	 */
	private void LeaveRequestAcceptReject(final String leaveStatus) {
		if(Webservices.isInternetConnected(getActivity())){
			bar.setVisibility(View.VISIBLE);
			setEnable(false);
			arrayList2=new ArrayList<Allutils>();
			finalArrayList=new ArrayList<Allutils>();
			// This handler is bound to the calling thread's looper, here the UI thread, so it can
			// update views and start LoadList.
			final Handler handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					bar.setVisibility(View.GONE);
					setEnable(true);
					if (!success && getActivity() != null) {
						Toast.makeText(getActivity(), succes_msg, Toast.LENGTH_SHORT).show();
					}
					
					if (arrayList2.size()!=0) {
						loadList = (LoadList) new LoadList().execute("");
					}
				}

			};
			Thread thread = new Thread() {

				public void run() {


					// Header rows are never selected, so they always fall into finalArrayList.
					for (int i = 0; i < allutils.size(); i++) {
						if (allutils.get(i).isSelect()) {
							arrayList2.add(allutils.get(i));
						}else{
							finalArrayList.add(allutils.get(i));
						}
					}
					boolean failed = false;
					if (arrayList2.size()!=0) {

						for (int i = 0; i < arrayList2.size(); i++) {

							// The leave's own reason is sent as the remark.
							NameValuePair[] requestapporrej={
									new NameValuePair("leaveid", arrayList2.get(i).getLeaveid()),
									new NameValuePair("leavestatus", leaveStatus),
									new NameValuePair("LeaveRemark", arrayList2.get(i).getLeavereason())
							};
							String res=webservices.callWebserviceRequestApporRej(requestapporrej, Webservices.SERVER + "/schoolweb/api/leave");
							JSONObject jsonRootObject;
							try {
								jsonRootObject = new JSONObject(res);
								JSONObject jsonObject = jsonRootObject.getJSONObject("status");
								success = jsonObject.getBoolean("success");
								succes_msg = jsonObject.getString("errormsg");
								if (!success) {
									// failed records whether any request failed, while success and
									// succes_msg are overwritten by each response.
									failed = true;
								}
							} catch (JSONException e) {
								e.printStackTrace();
								failed = true;
								succes_msg = "Error in processing request";
							}
						}
					}
					// With no row selected, failed stays false, so no toast is shown and the list
					// is not reloaded.
					success = !failed;
					handler.sendEmptyMessage(0);
				}
			};
			thread.start();
		}else{
			Toast.makeText(getActivity(), "Error in internetconnection", 3000).show();
		}
	}
}

/*
 * Searches users by keyword and shows the results in one of two lists, chosen by the Student and
 * Teacher tab buttons. The static isselect flag set by those buttons decides which task the search
 * icon starts. LoadList queries the search endpoint and fills the student list, and LoadList1 sets
 * the teacher list adapter. Both tasks show the shared progress bar, then clear the search box and
 * hide the keyboard.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.valdanix.schoolAdapter.Leave_mngt_search_adapter;
import com.valdanix.schoolAdapter.Leave_mngt_teacher_search_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.net.URLEncoder;
import java.util.ArrayList;

public class Leave_mngt_search   extends  Activity {

	private ListView listView_student,listView_teacher;
	private EditText search_edit;
	private ImageView search_image;
	Button button_student,button_teacher;
	Leave_mngt_search_adapter adapter;
	Leave_mngt_teacher_search_adapter adapter1;
	static ProgressBar progressBar_teacher;
	Webservices webservices;
	/**
	 * Static, so it keeps its value across instances; onCreate resets it to true to match the
	 * student tab shown first.
	 */
	private static boolean isselect=true;
	public LoadList loadList,loadList1;

	/**
	 * Holds the last non-empty search result, which LoadList binds to the student list.
	 */
	ArrayList<Leave_mngt_search_utills> sectionutills = new ArrayList<Leave_mngt_search_utills>();;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leave_mngt_search);
		listView_student = (ListView) findViewById(R.id.listofleave_mngt_student_search);
		listView_teacher = (ListView) findViewById(R.id.listofleave_mngt_teacher_search);
		progressBar_teacher = (ProgressBar) findViewById(R.id.progressBar_teacher);
		search_edit = (EditText) findViewById(R.id.search_edit);
		search_image = (ImageView) findViewById(R.id.search_image);
		button_student = (Button) findViewById(R.id.button_student);
		button_teacher = (Button) findViewById(R.id.button_teacher);
		webservices = new Webservices();
		isselect=true;

		button_student.setTextColor(Color.parseColor("#6c4cbd"));
		button_teacher.setTextColor(Color.parseColor("#545454"));
		listView_student.setVisibility(View.VISIBLE);
		button_student.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button_student.setTextColor(Color.parseColor("#6c4cbd"));
				button_teacher.setTextColor(Color.parseColor("#545454"));
				listView_student.setVisibility(View.VISIBLE);
				listView_teacher.setVisibility(View.GONE);
				// After switching tabs the search field takes focus and the keyboard opens, ready
				// for a new keyword.
				showSoftKeyboard(search_edit);
				isselect=true;
			}
		});

		button_teacher.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button_teacher.setTextColor(Color.parseColor("#6c4cbd"));
				button_student.setTextColor(Color.parseColor("#545454"));
				listView_student.setVisibility(View.GONE);
				listView_teacher.setVisibility(View.VISIBLE);
				showSoftKeyboard(search_edit);
				isselect=false;
			}
		});

		search_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(Webservices.isInternetConnected(Leave_mngt_search.this) == true) 
				{
					// No task is started once the activity is finishing.
					if (!isFinishing()) {
						if (isselect) {
							new LoadList().execute("");
						}else {
							new LoadList1().execute("");
						}

					}
				}
			}
		});
	}

	public  class LoadList extends AsyncTask<String, Void, Void> {

		private ArrayList<Leave_mngt_search_utills> list = new ArrayList<Leave_mngt_search_utills>();
		@Override
		protected void onPreExecute() {
			progressBar_teacher.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {
			try {
				if(Webservices.childInfoList.size()!=0){
					// The keyword is URL-encoded as UTF-8, and the user and session come from the
					// first child info entry; any exception is only printed, leaving list empty.
					String resp = webservices.callWebserviceforLeave_mngt_search_list(null, Webservices.SERVER + "/schoolweb/api/searchuser?loginuserid="+Webservices.childInfoList.get(0).getUserid()+"&sessionid="+Webservices.childInfoList.get(0).getCurrentsession()+"&searchkeyword="+URLEncoder.encode(search_edit.getText().toString(), "UTF-8"));
					list= webservices.parseLeave_mngt_search_list(resp);
					// An empty result leaves the previous sectionutills unchanged.
					if (list.size()!=0) {

						sectionutills=list;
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
			progressBar_teacher.setVisibility(View.GONE);
			search_edit.setText("");
			hide_keyboard(Leave_mngt_search.this);
			// The check uses this task's own list, so an empty search shows the toast even when
			// earlier results are still stored.
			if (list.size()!=0) {
				adapter =new Leave_mngt_search_adapter(Leave_mngt_search.this,sectionutills);
				listView_student.setAdapter(adapter);
			}else{
				Toast.makeText(Leave_mngt_search.this, "No student found.", 3000).show();
			}
		}
	}
	public  class LoadList1 extends AsyncTask<String, Void, Void> {

		private ArrayList<Leave_mngt_search_utills> list = new ArrayList<Leave_mngt_search_utills>();
		@Override
		protected void onPreExecute() {
			progressBar_teacher.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			progressBar_teacher.setVisibility(View.GONE);
			search_edit.setText("");
			hide_keyboard(Leave_mngt_search.this);
			// The teacher adapter is built from the activity alone, with no search result passed
			// in.
			adapter1 =new Leave_mngt_teacher_search_adapter(Leave_mngt_search.this);
			listView_teacher.setAdapter(adapter1);
		}
	}

	public void hide_keyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(INPUT_METHOD_SERVICE);
		// check if no view has focus:
		View view = activity.getCurrentFocus();
		// When nothing has focus, a new View is created so that hideSoftInputFromWindow still has
		// a view to take a window token from.
		if (view == null)
			view = new View(activity);
		inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

	}
	public void showSoftKeyboard(View view) {  
		// The keyboard is requested only when the view actually takes focus.
		if (view.requestFocus()) {  
			InputMethodManager imm =(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);  
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);  
		}  
	}
}

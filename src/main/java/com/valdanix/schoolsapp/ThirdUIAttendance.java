/*
 * On creation, when Webservices.childInfoList has an entry, a background thread requests
 * attendancestatus for the first entry's user id and current session. It parses the reply into
 * allattendancestatusdata and signals the handler, which attaches StatusAdapter on the main
 * thread. With an empty childInfoList nothing is requested and the list gets no adapter.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

/**
 * The attendance status screen: the legend of status codes of the current session, each code
 * in its colour beside its description. It loads the list itself (attendancestatus).
 */
public class ThirdUIAttendance extends Activity {
	ListView statuslist;
	ArrayList<AllAttendanceStatusData> allattendancestatusdata = new ArrayList<AllAttendanceStatusData>();
	Webservices webservices;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.third_ui_attendance);
		statuslist = (ListView) findViewById(R.id.attendance_status_list);
		webservices = new Webservices();
		// Created in onCreate, so it is bound to the main thread's looper and setAdapter runs
		// there rather than on the worker thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				statuslist.setAdapter(new StatusAdapter());
			}
		};
		if (Webservices.childInfoList.size() != 0) {
			new Thread() {
				public void run() {
					String response = webservices.callWebserviceAttendanceStatus(null, Webservices.SERVER + "/schoolweb/api/attendancestatus?userid=" + Webservices.childInfoList.get(0).getUserid() + "&sessionid=" + Webservices.childInfoList.get(0).getCurrentsession());
					// The field is replaced before the message is sent, so the adapter built in
					// handleMessage reads the parsed list.
					allattendancestatusdata = webservices.ParseAttendanceStatus(response);
					handler.sendEmptyMessage(0);
				}
			}.start();
		}
	}

	class StatusAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return allattendancestatusdata.size();
		}

		@Override
		public Object getItem(int position) {
			return allattendancestatusdata.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.third_ui_attendance_row, parent, false);
			TextView code = (TextView) convertView.findViewById(R.id.attendance_status_code);
			TextView description = (TextView) convertView.findViewById(R.id.attendance_status_description);
			AllAttendanceStatusData status = allattendancestatusdata.get(position);
			code.setText(status.getStatuscode());
			description.setText(status.getDescription());
			// Each colour part is parsed from text, so a non-numeric part throws
			// NumberFormatException; for example, red "255", green "0" and blue "0" give an opaque
			// red cell behind the code.
			code.setBackgroundColor(Color.rgb(Integer.parseInt(status.getRed()), Integer.parseInt(status.getGreen()), Integer.parseInt(status.getBlue())));
			return convertView;
		}
	}
}

/*
 * Shows the list from getSeenutills() on the first entry of the static
 * Notification_all_users.notification_status_utills, using the notifiction_seen layout, and writes
 * the list size to the static Notification_status.all_count view.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.valdanix.schoolAdapter.Notification_seen_adapter;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_seen extends Activity {

    ListView lv;
    ArrayList<Seenutills> seenutills = new ArrayList<>();
    Notification_seen_adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifiction_seen);

        lv = (ListView) findViewById(R.id.listofseen_notification);

        // If either check fails, the list gets no adapter and the count is set to 0; all_count
        // must already refer to a view in every branch.
        if(Notification_all_users.notification_status_utills.size() != 0)
        {
            if(Notification_all_users.notification_status_utills.get(0).getSeenutills().size() != 0)
            {
                seenutills = Notification_all_users.notification_status_utills.get(0).getSeenutills();
                adapter = new Notification_seen_adapter(Notification_seen.this, seenutills);
                lv.setAdapter(adapter);
                Notification_status.all_count.setText(String.valueOf(seenutills.size()));
            }else
            {
                Notification_status.all_count.setText(String.valueOf(0));
            }
        }else
        {
            Notification_status.all_count.setText(String.valueOf(0));
        }
    }
}

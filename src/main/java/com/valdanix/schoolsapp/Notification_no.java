/*
 * Lists the users returned by getPermissionNoUsers() on the first entry of the static
 * Notification_all_users.notification_status_utills and writes their number into the static
 * Notification_status.all_count view. That list has to be filled, and all_count has to refer to a
 * view, before this activity starts.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.valdanix.schoolAdapter.Notification_no_adapter;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Notification_no extends Activity {

    ListView lv;
    ArrayList<PermissionNoUsersutills> seenutills = new ArrayList<>();
    Notification_no_adapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifiction_seen);

        lv = (ListView) findViewById(R.id.listofseen_notification);

        // With no status entry, or an empty list, the count shows 0 and no adapter is set.
        if(Notification_all_users.notification_status_utills.size() != 0)
        {
            if(Notification_all_users.notification_status_utills.get(0).getPermissionNoUsers().size() != 0)
            {
                seenutills = Notification_all_users.notification_status_utills.get(0).getPermissionNoUsers();
                adapter = new Notification_no_adapter(Notification_no.this, seenutills);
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

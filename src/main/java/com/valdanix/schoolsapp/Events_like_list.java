/*
 * Shows the likes list for a news or event item by handing the shared
 * News_Event_third.newseventsdata list to a Likes_adapter on a pull-to-refresh list, with a back
 * row that closes the screen.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.valdanix.schoolAdapter.Likes_adapter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

public class Events_like_list extends Activity {
	
	LinearLayout ll_back;
	private PullToRefreshListView lv;
	Likes_adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(Events_like_list.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.news_like_list);

		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		lv = (PullToRefreshListView)findViewById(R.id.listofnewslike);
		
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}

		});

		try {
			// Only the first item's like data is checked; an empty or null list throws here, the
			// catch swallows it, and the list stays with no adapter.
			if (News_Event_third.newseventsdata.get(0).getLikedata().size()!=0) {
				adapter = new Likes_adapter(Events_like_list.this,
						News_Event_third.newseventsdata);
				lv.setAdapter(adapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		

	}

}

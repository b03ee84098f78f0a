/*
 * Shows the image list passed under the "imagesurl" extra as swipeable pages in a ViewPager, with
 * a CirclePageIndicator for the current page. The pager adapter and the indicator are set up only
 * when that list is present. Any exception during setup is caught and printed, which leaves the
 * pager without an adapter, and the close button and the back key both finish the activity.
 */
package com.valdanix.blackboard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class Full_screen_image_blackboard extends FragmentActivity {
    Button btnClose;
    Bitmap bitmap;
    ViewPager mPager;
    BlackBoard_fragment_adapter mAdapter1;
    /**
     * Declared static, so it belongs to the class rather than to any single screen.
     */
    public static int image_count;
    PageIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.full_screen_image_news);
        ImageView btn_close = (ImageView) findViewById(R.id.btn_close);


        System.out.println("images " + getIntent().getCharSequenceArrayListExtra("imagesurl"));
        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        mPager = (ViewPager) findViewById(R.id.pager);

        try {
            // Reads the static list in Blackboard for logging only.
            System.out.println("BlockBoard size   " + Blackboard.blackboardutills.size());
            System.out.println("BlockBoard size   " + getIntent().getStringExtra("imagesurl"));
            ArrayList<CharSequence> imagesList = getIntent().getCharSequenceArrayListExtra("imagesurl");
            // A missing extra skips the whole pager setup, leaving an empty screen with only the
            // close button.
            if (getIntent().getCharSequenceArrayListExtra("imagesurl") != null) {
                System.out.println("Hello " );
                // The adapter gets the fragment manager and the list of image URLs; the indicator
                // must be linked after the pager has its adapter.
                mAdapter1 = new BlackBoard_fragment_adapter(getSupportFragmentManager(), this, imagesList);
                mPager.setAdapter(mAdapter1);
                mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                mIndicator.setViewPager(mPager);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onBackPressed() {

        // The default handling already finishes the activity; the extra finish call repeats that.
        super.onBackPressed();
        finish();
    }
}

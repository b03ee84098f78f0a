/*
 * Shows one blackboard post from the Intent extras that Blackboard_adapter writes: the heading,
 * the author, a formatted date, an optional image, an HTML description in a WebView with
 * JavaScript on, and an optional download link. When the page asks for full-screen content,
 * MyChromeClient moves that view into the target container and hides the main content. The back
 * key, onBackPressed and onStop each tear that view down first, through the same client. Tapping
 * the image opens Full_screen_image_blackboard with the post's image list.
 */
package com.valdanix.blackboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

public class Blackboard_detail extends Activity {

    private TextView heading, teacher, date, downloadpdf;
    private ImageLoader imageLoader;
    ImageView imageview, downloadpdfimage;
    Bitmap bitmap10;
    RelativeLayout main_imageview;
    WebView detail;
    private LinearLayout ll_downloadpdf;
    String mimeType = "text/html";
    String encoding = "utf-8";
    /**
     * mContentView holds the normal page, and mTargetView receives the full-screen view supplied
     * by the WebView.
     */
    private FrameLayout mContentView;
    private FrameLayout mTargetView;
    /**
     * Non-null only while full-screen content is showing; inCustomView and the back handling test
     * this field.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private MyChromeClient mClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.blackboard_detail);
        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Italic.ttf");
        Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // The ImageLoader loads the image from imageurl into the ImageView.
        imageLoader = new ImageLoader(this);
        heading = (TextView) findViewById(R.id.heading);
        teacher = (TextView) findViewById(R.id.teacher);
        downloadpdf = (TextView) findViewById(R.id.downloadpdfid);
        downloadpdfimage = (ImageView) findViewById(R.id.downloadpdfimage);
        ll_downloadpdf = (LinearLayout) findViewById(R.id.ll_downloadpdf);
        date = (TextView) findViewById(R.id.date);
        detail = (WebView) findViewById(R.id.detail);
        main_imageview = (RelativeLayout) findViewById(R.id.main_imageview);
        mClient = new MyChromeClient();
        detail.setWebChromeClient(mClient);
        mContentView = (FrameLayout) findViewById(R.id.main_content);
        mTargetView = (FrameLayout) findViewById(R.id.target_view);
        detail.getSettings().setJavaScriptEnabled(true);
        detail.getSettings().setSaveFormData(true);
        imageview = (ImageView) findViewById(R.id.imageview);
        heading.setText(getIntent().getStringExtra("BlackboardHeading"));
        teacher.setText("By " + getIntent().getStringExtra("createdBy") + " | ");
        // Parsed the same way as the adapter's section headers: "05-Mar-2015" becomes "5 Mar,
        // 2015", and a missing extra or a value with fewer than three dash-separated parts throws.
        String Createdon = (getIntent().getStringExtra("createdon"));
        String[] d = Createdon.split("-");
        date.setText((Integer.parseInt(d[0])) + " " + d[1] + ", " + d[2]);
        // The literal string "null" is treated as no image, along with null and empty values.
        if (getIntent().getStringExtra("imageurl") != null && !getIntent().getStringExtra("imageurl").isEmpty() && !getIntent().getStringExtra("imageurl").equals("null")) {
            main_imageview.setVisibility(View.VISIBLE);
            imageview.setVisibility(View.VISIBLE);
            imageLoader.DisplayImage(getIntent().getStringExtra("imageurl"), imageview);
        }
        if (getIntent().getStringExtra("description") != null && !getIntent().getStringExtra("description").equalsIgnoreCase("")) {
            // A null base URL and history URL load the description as standalone HTML in UTF-8.
            detail.loadDataWithBaseURL(null, getIntent().getStringExtra("description"), mimeType, encoding, null);
        }
        if (getIntent().getStringExtra("FileName") != null && !getIntent().getStringExtra("FileName").equalsIgnoreCase("")) {
            ll_downloadpdf.setVisibility(View.VISIBLE);
            downloadpdfimage.setVisibility(View.VISIBLE);
            String text = "Download PDF";
            // FileName becomes the href of an anchor; the LinkMovementMethod set below makes that
            // anchor tappable.
            downloadpdf.setText(Html.fromHtml("<a href='" + getIntent().getStringExtra("FileName") + "'>" + text + "</a>"));
        }

        downloadpdf.setMovementMethod(LinkMovementMethod.getInstance());
        date.setTypeface(tf1);
        heading.setTypeface(tf2);

        imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(Blackboard_detail.this, Full_screen_image_blackboard.class);
                // The image list is passed on unchanged under the same key the full-screen viewer
                // reads.
                i.putCharSequenceArrayListExtra("imagesurl", getIntent().getCharSequenceArrayListExtra("imagesurl"));
                startActivity(i);

            }
        });

    }

    @Override
    public void onBackPressed() {


        // The default handling runs first, and then any full-screen view is hidden through the
        // client; otherwise finish is called.
        super.onBackPressed();

        if (mCustomView != null)
            mClient.onHideCustomView();
        else
            finish();
    }

    public boolean inCustomView() {
        return (mCustomView != null);
    }

    public void hideCustomView() {
        mClient.onHideCustomView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the WebView together with the activity pauses and resumes its page
        // content along with the screen.
        detail.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        detail.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen while full-screen content is showing restores the normal layout and
        // notifies the callback.
        if (inCustomView()) {
            hideCustomView();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes full-screen content, then steps back in the WebView's history, and
        // only after both goes to default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (inCustomView()) {
                hideCustomView();
                return true;
            }

            if ((mCustomView == null) && detail.canGoBack()) {
                detail.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The callback is kept so that onHideCustomView can tell the WebView the view is gone.
            mCustomViewCallback = callback;

            mTargetView.addView(view);
            mCustomView = view;
            mContentView.setVisibility(View.GONE);
            mTargetView.setVisibility(View.VISIBLE);
            mTargetView.bringToFront();

        }

        @Override
        public void onHideCustomView() {
            // Returns at once when nothing is showing, so repeated hide calls from back, onStop
            // and onBackPressed do nothing after the first.
            if (mCustomView == null)
                return;

            mCustomView.setVisibility(View.GONE);
            mTargetView.removeView(mCustomView);
            mCustomView = null;
            mTargetView.setVisibility(View.GONE);
            // The WebView is notified after the view is removed and the field is cleared, and only
            // then is the normal content shown again.
            mCustomViewCallback.onCustomViewHidden();

            mContentView.setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Shows the detail screen for one news or events item: the header comes straight from the
 * launching Intent's extras, and the body, event dates, like and comment counts and the heart
 * state come from either a cached JSON file (offline) or the server (online). Both loaders parse
 * into the static newseventsdata list, whose first element is the item, and a successful server
 * load rewrites the cache file. Separate background threads mark the item seen, download the
 * header image and send a like toggle, and hand their results back to the main thread through two
 * Handlers. Switching the heart to liked can open a dialog that adds the event to the device
 * calendar through the calendar content provider and records the follow in the local database.
 */
package com.valdanix.schoolsapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
@SuppressLint("SimpleDateFormat")
public class News_Event_third extends Activity {

    private ProgressDialog pDialog;
    private TextView title, super_title, date, creator, event, total_likes, date_rangefrom,
            date_rangeto, inside_scrolltext;
    public static TextView total_comments;

    ImageView inside_scrollimage, heart, likeimage, commentimage;
    private LinearLayout under_comment, ll_likes, ll_comments;

    private LoadList loadList;

    /**
     * True means the heart is shown as liked (red). It is static, so its value is shared across
     * instances of this screen. Heart clicks flip it, and LoadList resets it from the server's
     * liker list; OfflineLoadList changes only the drawable, not this flag.
     */
    public static boolean heart_check = true;

    private Webservices webservices;
    private Allnews_eventutills eventutills;

    Activity activity;
    Bitmap bitmap;
    RenbeFenDatabase database;
    long startMillis;
    private TextView events_image_count;

    /**
     * Static list whose element 0 is the item being shown. onCreate replaces it with an empty
     * list, and each loader swaps in its parsed list only when that list is non-empty, so an empty
     * or failed load leaves the empty list and every size() check skips the UI update.
     */
    public static ArrayList<NewsEventsUtils> newseventsdata = new ArrayList<NewsEventsUtils>();

    /**
     * Both handlers are created on the main thread with the no-argument constructor, so
     * handleMessage runs on the UI thread; the worker threads use them only to signal that a
     * shared field (bitmap or resp) is ready.
     */
    private Handler handler, handler1;
    /**
     * resp carries the like result from the like thread to handler1: the server's success string,
     * its error message, or "" when the JSON could not be parsed.
     */
    String resp, userid, newseventid;
    String resp1 = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.news_event_second);

        eventutills = new Allnews_eventutills();
        // Reset on each creation so data left in the static list by an earlier instance is not
        // shown for this item.
        newseventsdata = new ArrayList<NewsEventsUtils>();
        activity = this;
        webservices = new Webservices();
        database = RenbeFenDatabase.getSingalton(this);


        // Offline path: the cache file name is "event" plus the "id" extra. Nothing is loaded when
        // no cached copy exists, and the header from the Intent extras stays the only content.
        if (webservices.isInternetConnected(News_Event_third.this) == false) {
            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/event" + getIntent().getStringExtra("id"));

            if (yourFile.exists()) {
                new OfflineLoadList().execute(new String[0]);
            }
        }

        // Both loaders are started before the views are looked up below. This still works because
        // AsyncTask.onPostExecute is posted to the main thread and cannot run until onCreate has
        // returned and the view fields are set.
        if (webservices.isInternetConnected(News_Event_third.this) == true && !isFinishing()) {
            loadList = (LoadList) new LoadList().execute("");
        }

        date_rangefrom = (TextView) findViewById(R.id.date_rangefrom);
        date_rangeto = (TextView) findViewById(R.id.date_rangeto);
        title = (TextView) findViewById(R.id.title);
        super_title = (TextView) findViewById(R.id.super_title);
        date = (TextView) findViewById(R.id.date);
        creator = (TextView) findViewById(R.id.creator);
        event = (TextView) findViewById(R.id.event);
        inside_scrolltext = (TextView) findViewById(R.id.inside_scrolltext);
        total_likes = (TextView) findViewById(R.id.total_likes);
        total_comments = (TextView) findViewById(R.id.total_comments);

        inside_scrollimage = (ImageView) findViewById(R.id.inside_scrollimage);
        heart = (ImageView) findViewById(R.id.heart);
        likeimage = (ImageView) findViewById(R.id.likeimage);
        commentimage = (ImageView) findViewById(R.id.commentimage);


        events_image_count = (TextView) findViewById(R.id.events_image_count);

        title.setText(getIntent().getStringExtra("NewsTitle"));
        creator.setText("By " + getIntent().getStringExtra("createdBy"));
        event.setText("| Events");
        super_title.setText("Events");
        // Splits the date extra on "-" and reorders the parts; parts "07", "A" and "B" display as
        // "| A 7, B", with parseInt dropping the leading zero. Fewer than three parts, or a
        // non-numeric first part, throws here.
        String[] d = getIntent().getStringExtra("Newsdate").split("-");
        date.setText("| " + d[1] + " " + Integer.parseInt(d[0]) + ", " + d[2]);


        total_likes.setText(getIntent().getStringExtra("Likes"));
        total_comments.setText(getIntent().getStringExtra("Comment"));


        ll_likes = (LinearLayout) findViewById(R.id.ll_likes);
        ll_comments = (LinearLayout) findViewById(R.id.ll_comments);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        // for mark seen api
        try {
            // The mark-seen call runs on its own thread with the first child's userid and the "id"
            // extra. The surrounding try/catch covers only building and starting the thread, not
            // the network call itself.
            if (webservices.isInternetConnected(News_Event_third.this) == true) {
                if (Webservices.childInfoList.size() != 0) {
                    userid = Webservices.childInfoList.get(0).getUserid();
                    newseventid = getIntent().getStringExtra("id");
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            NameValuePair[] param = new NameValuePair[]{
                                    new NameValuePair("userid", userid),
                                    new NameValuePair("newseventid", newseventid),
                            };

                            resp1 = webservices
                                    .callWebserviceforseen_newsevents(param, Webservices.SERVER + "/schoolweb/api/markseennewsevent?");

                        }
                    };
                    thread.start();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Runs after each like request. A "true" response reloads the item so the count and heart
        // match the server; any other value, such as an error message or "", is shown as a toast.
        handler1 = new Handler() {
            public void handleMessage(Message msg) {
                if (resp.equalsIgnoreCase("true")) {
                    if (!isFinishing()) {
                        loadList = (LoadList) new LoadList()
                                .execute((String) "");
                    }

                } else {
                    Toast.makeText(getApplicationContext(), resp, 3000).show();
                }
            }
        };


        heart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The heart toggles locally before the server answers. Going from unliked to liked
                // may offer to add the event to the calendar. That offer only appears once the
                // event has loaded and childInfoList has a second entry whose stored follow status
                // is "false" or "0".
                if (heart_check == true) {
                    heart_check = false;
                    heart.setBackgroundResource(R.drawable.likewhite);
                } else {

                    heart_check = true;
                    heart.setBackgroundResource(R.drawable.likered);
                    if (Webservices.childInfoList.size() > 1 && newseventsdata.size() != 0) {
                        String follow = database.getStatusOfCalenderEvent(Webservices.childInfoList.get(1).getStudentid(), newseventsdata.get(0).getNewseventid());
                        if ("false".equalsIgnoreCase(follow) || "0".equalsIgnoreCase(follow)) {
                            Add_calendar_dialoge();
                        }
                    }
                }


                if (webservices.isInternetConnected(News_Event_third.this) == true) {
                    if (Webservices.childInfoList.size() != 0) {
                        Thread thread = new Thread() {
                            @Override
                            public void run() {

                                // The like request identifies the item by the "newsid" extra,
                                // while the cache file and the mark-seen call use "id".
                                NameValuePair[] param = new NameValuePair[]
                                        {
                                                new NameValuePair("newseventid", getIntent().getStringExtra("newsid")),
                                                new NameValuePair("userid", Webservices.childInfoList.get(0).getUserid())
                                        };

                                resp = webservices
                                        .newseventslikecount(param, Webservices.SERVER + "/schoolweb/api/newsevents");

                                // Collapses the JSON reply into one string for handler1:
                                // {"status":{"success":"false","errormsg":"X"}} yields "X", and a
                                // reply whose success is "true" yields "true", which triggers the
                                // reload.
                                try {
                                    JSONObject dataObject = new JSONObject(resp);
                                    JSONObject status = dataObject.getJSONObject("status");

                                    if (status.getString("success").equalsIgnoreCase("false")) {
                                        resp = status.getString("errormsg");
                                    } else {
                                        resp = status.getString("success");
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    resp = "";
                                }

                                handler1.sendEmptyMessage(0);
                            }

                        };
                        thread.start();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), (getResources().getString(R.string.errorconnection)), 3000).show();
                }
            }
        });

        ll_likes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(News_Event_third.this, Events_like_list.class);
                startActivity(intent);
            }
        });

        ll_comments.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(News_Event_third.this, Events_comment_list.class);
                intent.putExtra("newsid", getIntent().getStringExtra("newsid"));
                startActivity(intent);
            }
        });


        // Applies the result of the image thread: the downloaded bitmap, or the school logo as
        // background when the download returned null.
        handler = new Handler() {

            public void handleMessage(Message msg) {

                if (bitmap != null) {
                    inside_scrollimage.setImageBitmap(bitmap);
                } else {
                    inside_scrollimage.setBackgroundResource(R.drawable.school_logo_big);
                }

            }

        };

        // Downloads the header image only when online and childInfoList is non-empty. An empty
        // "Image" extra hides the image view instead.
        Thread thread = new Thread() {
            @Override
            public void run() {

                if (webservices.isInternetConnected(News_Event_third.this) == true) {
                    if (Webservices.childInfoList.size() != 0) {

                        if (!getIntent().getStringExtra("Image").equalsIgnoreCase("") &&
                                getIntent().getStringExtra("Image") != null) {
                            try {
                                bitmap = downloadUrl(getIntent().getStringExtra("Image"));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            handler.sendEmptyMessage(0);
                        } else {
                            // Posted to the main thread, as the handler path above is.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    inside_scrollimage.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                }
            }
        };
        thread.start();


        inside_scrollimage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(News_Event_third.this, Full_screen_image_events.class);
                startActivity(i);
            }
        });

    }

    /**
     * Cache-first loader: it decodes the FileCache file for the URL and downloads into that same
     * file only on a miss, then decodes the saved copy. Any Throwable during the download,
     * including a null url (which leaves f null so the output stream cannot be opened), returns
     * null.
     */
    private Bitmap getBitmap(String url) {
        FileCache fileCache = new FileCache(this);
        File f = null;
        Bitmap b = null;
        if (url != null) {
            f = fileCache.getFile(url);
            b = decodeFile(f);
        }

        if (b != null)
            return b;

        // Download image file from web
        try {
            URL imageUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imageUrl
                    .openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            Utils.CopyStream(is, os);
            os.close();
            conn.disconnect();
            b = decodeFile(f);
        } catch (Throwable ex) {
            ex.printStackTrace();
            b = null;
        }
        return b;

    }

    // Decodes image and scales it to reduce memory consumption
    private Bitmap decodeFile(File f) {
        try {
            try {
                // Decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                FileInputStream stream1 = new FileInputStream(f);
                BitmapFactory.decodeStream(stream1, null, o);
                stream1.close();

                // Find the correct scale value. It should be the power of 2.
                int width_tmp = o.outWidth, height_tmp = o.outHeight;
                int scale = 1;
                // Halves the size while both halves stay at least 85 px. Example: 1000x700 goes to
                // 500x350 (scale 2), 250x175 (4) and 125x87 (8); the next halves are 62x43, so the
                // loop stops at scale 8 and the image decodes at about 125x87.
                while (true) {
                    if (width_tmp / 2 < 85 || height_tmp / 2 < 85)
                        break;
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }

                // Decode with inSampleSize
                BitmapFactory.Options o2 = new BitmapFactory.Options();
                o2.inSampleSize = scale;
                FileInputStream stream2 = new FileInputStream(f);
                Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
                stream2.close();
                return bitmap;
            } catch (FileNotFoundException e) {
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads the item from the cached JSON file. It is started only when that file exists at
     * creation.
     */
    class OfflineLoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<NewsEventsUtils> list = new ArrayList<NewsEventsUtils>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            String jsonOutput = "";
            try {

                // Reads the whole file through a read-only memory map and decodes it with the
                // platform default charset. If reading fails, jsonOutput stays "" and that empty
                // string is still passed to the parser.
                File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/event" + getIntent().getStringExtra("id"));
                FileInputStream stream = new FileInputStream(yourFile);
                try {
                    FileChannel fc = stream.getChannel();
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonOutput = Charset.defaultCharset().decode(bb).toString();
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            list = webservices.callWebserviceNewsEventsDetail(jsonOutput);
            if (list.size() != 0) {
                newseventsdata = list;
                // After a non-empty parse, the same JSON is written back under the same "event"+id
                // name that was just read.
                Webservices.generateNoteOnSD("event" + getIntent().getStringExtra("id"), jsonOutput);
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Description and event dates come from element 0. The two loaders pad the "to" date
            // with a different number of spaces.
            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getDescription().equalsIgnoreCase(null)) {
                    inside_scrolltext.setText(newseventsdata.get(0).getDescription());
                }
                date_rangefrom.setText("  " + newseventsdata.get(0).getEventfrom());
                date_rangeto.setText("         " + newseventsdata.get(0).getEventto());
            }

            // like number
            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getLikecount().equalsIgnoreCase("0")) {
                    total_likes.setText(newseventsdata.get(0).getLikecount());
                } else {
                    total_likes.setText("0");
                }
                // red heart if the current user is among the likers
                String userid_like;
                boolean b = false;
                // Scans the liker list for the first child's userid, compared case-insensitively,
                // and stops at the first match. An empty liker list leaves b false, so the heart
                // shows white.
                for (int i = 0; i < newseventsdata.get(0).getLikedata().size(); i++) {
                    userid_like = ((AllLikesUtils) newseventsdata.get(0).getLikedata().get(i)).getLikedbyid();
                    if (Webservices.childInfoList.get(0).getUserid().equalsIgnoreCase(userid_like)) {
                        b = true;
                        break;
                    }
                }

                if (b) {
                    heart.setBackgroundResource(R.drawable.likered);
                } else {
                    heart.setBackgroundResource(R.drawable.likewhite);
                }
            }

            // comment number
            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getCommentcount().equalsIgnoreCase("0")) {
                    total_comments.setText(newseventsdata.get(0).getCommentcount());
                } else {
                    total_comments.setText("0");
                }
            }


        }
    }

    /**
     * Fetches and decodes the image in one step with no scaling or caching. Any exception while
     * connecting or decoding is logged and yields null; only an IOException from closing the
     * stream reaches the caller, whose catch still lets the handler run.
     */
    private Bitmap downloadUrl(String strUrl) throws IOException {
        Bitmap bitmap = null;
        InputStream iStream = null;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(iStream);

        } catch (Exception e) {
            Log.d("Exception while downloading url", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
        }

        return bitmap;
    }

    /**
     * Online loader: it fetches the item by the "newsid" extra and, after a non-empty parse,
     * caches the raw response under the "event"+id name that the offline path reads.
     */
    class LoadList extends AsyncTask<String, Void, Void> {
        private ArrayList<NewsEventsUtils> list = new ArrayList<NewsEventsUtils>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            try {

                // With no child info the request is skipped entirely, newseventsdata stays empty
                // and onPostExecute changes nothing.
                if (Webservices.childInfoList.size() != 0) {
                    String resp = webservices.callWebserviceNewsEventsecond(null, Webservices.SERVER + "/schoolweb/api/getnewsevent?newseventid=" + getIntent().getStringExtra("newsid"));
                    list = webservices.callWebserviceNewsEventsDetail(resp);
                    if (list.size() != 0) {
                        newseventsdata = list;
                        Webservices.generateNoteOnSD("event" + getIntent().getStringExtra("id"), resp);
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

            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getDescription().equalsIgnoreCase(null)) {
                    inside_scrolltext.setText(newseventsdata.get(0).getDescription());
                }
                date_rangefrom.setText("  " + newseventsdata.get(0).getEventfrom());
                date_rangeto.setText("          " + newseventsdata.get(0).getEventto());

                // like number
                if (!newseventsdata.get(0).getLikecount().equalsIgnoreCase("0")) {
                    total_likes.setText(newseventsdata.get(0).getLikecount());
                } else {
                    total_likes.setText("0");
                }
                // red heart if the current user is among the likers
                String userid;
                boolean b = false;
                for (int i = 0; i < newseventsdata.get(0).getLikedata().size(); i++) {
                    userid = ((AllLikesUtils) newseventsdata.get(0).getLikedata().get(i)).getLikedbyid();
                    if (Webservices.childInfoList.get(0).getUserid().equalsIgnoreCase(userid)) {
                        b = true;
                        break;
                    }
                }

                // Unlike the offline loader, this also sets heart_check, so the next tap toggles
                // from the server's like state rather than from the previous local value.
                if (b) {
                    heart_check = true;
                    heart.setBackgroundResource(R.drawable.likered);
                } else {
                    heart_check = false;
                    heart.setBackgroundResource(R.drawable.likewhite);
                }
            }

            // comment number
            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getCommentcount().equalsIgnoreCase("0")) {
                    total_comments.setText(newseventsdata.get(0).getCommentcount());
                } else {
                    total_comments.setText("0");
                }

                // The counter appears only for items with more than one image URL, starting at the
                // first image: 3 URLs show "1/3", and one or none hide it.
                if (newseventsdata.get(0).getImageUrls().size() > 1) {
                    events_image_count.setVisibility(View.VISIBLE);
                    events_image_count.setText("1/" + newseventsdata.get(0).getImageUrls().size());
                } else {
                    events_image_count.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shown only from the heart click. YES adds a calendar event with a reminder, shows a toast
     * and marks the item as followed in the local database; NO just closes the dialog.
     */
    private void Add_calendar_dialoge() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("EVENTS");

        // Setting Dialog Message
        alertDialog.setMessage("Do you also want to follow this event?");

        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // Rebuilds the calendar date with the day's leading zero removed, which the dd
                // pattern still parses. startMillis becomes that day's midnight in the default
                // time zone plus 86,400,000 ms, that is, the following midnight.
                String[] eventdates = newseventsdata.get(0).getCalenderdate().split("-");
                String eventon = Integer.parseInt(eventdates[0]) + "-"
                        + eventdates[1] + "-" + eventdates[2];
                long mils_in_day = (24 * 60 * 60 * 1000L);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                try {
                    Date mDate = null;
                    try {
                        mDate = sdf.parse(eventon + " " + "00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    startMillis = (mDate.getTime() + mils_in_day);
                    System.out.println("=====gettime==" + mDate.getTime());
                } catch (android.net.ParseException e) {
                    e.printStackTrace();
                }

                // Single quotes in the title and description extras are doubled ("it's" becomes
                // "it''s") and the text is trimmed before the insert. The call passes status 1,
                // requests a reminder and skips attendees.
                Add_Evete_To_Calender(News_Event_third.this, getIntent().getStringExtra("NewsTitle").replace("'", "''").trim(), getIntent().getStringExtra("NewsDesc").replace("'", "''").trim(),
                        1, startMillis, true, false, "Yearly");
                Toast.makeText(News_Event_third.this, "Reminder has been set.", Toast.LENGTH_SHORT).show();
                database.updateCalendar(newseventsdata.get(0).getNewseventid(), true);

            }
        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Inserts an all-day event into calendar 1 through the calendar provider and returns the new
     * row id. The id is parsed from the last path segment of the returned URI, so the reminder and
     * attendee rows below are linked to the event through it.
     */
    public long Add_Evete_To_Calender(Context curActivity, String title, String addInfo,
                                      int status, long startDate, boolean needReminder, boolean needMailService, String repiting) {

        String eventUriString = "content://com.android.calendar/events";
        ContentValues eventValues = new ContentValues();

        eventValues.put("calendar_id", 1);
        eventValues.put("title", title);
        eventValues.put("description", addInfo);
        eventValues.put("eventLocation", "");

        // The end time is start plus 300,000 ms, which is five minutes.
        long endDate = startDate + 1000 * 60 * 5;

        eventValues.put("dtstart", startDate);
        eventValues.put("dtend", endDate);

        eventValues.put("allDay", 1);
        // status: 0~ tentative; 1~ confirmed; 2~ canceled
        eventValues.put("eventStatus", status);
        eventValues.put("eventTimezone", "UTC/GMT +5:30");
        eventValues.put("hasAlarm", 1);

        Uri eventUri = curActivity.getApplicationContext().getContentResolver().insert(Uri.parse(eventUriString), eventValues);

        long eventID = Long.parseLong(eventUri.getLastPathSegment());

        if (needReminder) {
            String reminderUriString = "content://com.android.calendar/" + "reminders";

            ContentValues reminderValues = new ContentValues();

            reminderValues.put("event_id", eventID);

            System.out.println("====eventidcl==" + eventID);

            // 7 * 60 = 420 minutes, so the alert fires seven hours before dtstart.
            reminderValues.put("minutes", 7 * 60);
            reminderValues.put("method", 1); // 1-alert,2-email,0-default

            curActivity.getApplicationContext().getContentResolver().insert(Uri.parse(reminderUriString),
                    reminderValues);

        }

        // Adds one attendee row with relationship, type and status all 0. It is skipped for the
        // call made from the dialog, which passes false.
        if (needMailService) {
            String attendeuesesUriString = "content://com.android.calendar/" + "attendees";

            ContentValues attendeesValues = new ContentValues();
            attendeesValues.put("event_id", eventID);
            attendeesValues.put("attendeeRelationship", 0); // Relationship_Attendee(1),
            // Relationship_None(0),
            // Organizer(2),
            // Performer(3),
            // Speaker(4)
            attendeesValues.put("attendeeType", 0); // None(0),Required(1),Optional(2),Resource(3)
            attendeesValues.put("attendeeStatus", 0); // NOne(0),Accepted(1),Decline(2),Invited(3),Tentative(4)

            curActivity.getApplicationContext().getContentResolver().insert(Uri.parse(attendeuesesUriString),
                    attendeesValues);

        }

        return eventID;

    }

}

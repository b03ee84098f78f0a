/*
 * Shows the details of one news item. The header is filled from intent extras. The full record
 * comes from the server when the device is online, which also rewrites a cached JSON copy, or from
 * that cached file when offline. Separate background threads mark the item as seen, download its
 * picture and send like toggles, and they hand results back to the main thread through two
 * Handlers. The static newseventsdata list holds the parsed record, and its first entry drives the
 * description, the like and comment counts, the heart icon and the image counter.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.apache.commons.httpclient.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class News_Event_second extends Activity {

	/**
	 * Written by the image-download thread and read by handler on the main thread; null means the
	 * download or decode failed, which shows the school logo instead.
	 */
	Bitmap bitmap;
	/**
	 * Reply of the last like request, reduced to the success value, the server's error message, or
	 * "" when the reply could not be parsed; handler1 reads it.
	 */
	String resp;
	Handler handler1;
	private ScrollView childScroll;
	private TextView title, event, date, inside_scrolltext, super_title,
			total_likes, news_image_count;
	private Handler handler;

	private Allnews_eventutills eventutills;
	private Webservices webservices;
	ImageView likeimage, commentimage, inside_scrollimage, heart;
	private TextView creator;
	private LinearLayout under_comment, under_like, layout_underline;
	private LinearLayout ll_comments, ll_likes;
	private ProgressDialog pDialog;
	/**
	 * Static, so it points at the view of the most recently created instance of this screen.
	 */
	public static TextView total_comments;
	/**
	 * Shared result of the load tasks; only the element at index 0 is ever read here.
	 */
	public static ArrayList<NewsEventsUtils> newseventsdata = new ArrayList<NewsEventsUtils>();
	private LoadList loadList;
	public static boolean temp = true;
	/**
	 * True while the heart shows the red drawable; flipped by taps and reset by LoadList from the
	 * server's list of likers.
	 */
	public static boolean heart_check = true;
	String userid, newseventid;
	/**
	 * Reply of the mark-seen call, written on a background thread and not read anywhere in this
	 * class.
	 */
	String resp1 = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.news_event);
		eventutills = new Allnews_eventutills();
		// Emptied so that data from a previously opened item is not shown while this item loads.
		newseventsdata = new ArrayList<NewsEventsUtils>();

		webservices = new Webservices();
		// Without a connection, fall back to the cached copy in the app's own files
		if (!Webservices.isInternetConnected(News_Event_second.this)) {
			// The file name matches the key LoadList passes to generateNoteOnSD, so a file exists
			// only after an earlier successful online load of this id.
			File yourFile = new File(AppController.getInstance().getFilesDir(),
					"RENBEFEN_DB/news"
							+ getIntent().getStringExtra("id"));
			if (yourFile.exists()) {
				new OfflineLoadList().execute();
			}

		}
		// Connectivity is checked again rather than using an else, so the online load starts only
		// if the device is connected at this moment.
		if (Webservices.isInternetConnected(News_Event_second.this)) {
			if (!News_Event_second.this.isFinishing()) {
				loadList = (LoadList) new LoadList().execute("");
			}
		}

		childScroll = (ScrollView) findViewById(R.id.child_scroll);
		title = (TextView) findViewById(R.id.title);
		heart = (ImageView) findViewById(R.id.heart);
		likeimage = (ImageView) findViewById(R.id.likeimage);
		commentimage = (ImageView) findViewById(R.id.commentimage);
		super_title = (TextView) findViewById(R.id.super_title);
		date = (TextView) findViewById(R.id.date);
		creator = (TextView) findViewById(R.id.creator);
		event = (TextView) findViewById(R.id.event);
		inside_scrolltext = (TextView) findViewById(R.id.inside_scrolltext);
		total_likes = (TextView) findViewById(R.id.total_likes);
		total_comments = (TextView) findViewById(R.id.total_comments);
		inside_scrollimage = (ImageView) findViewById(R.id.inside_scrollimage);
		news_image_count = (TextView) findViewById(R.id.news_image_count);

		title.setText(getIntent().getStringExtra("NewsTitle"));
		creator.setText("By " + getIntent().getStringExtra("createdBy"));
		event.setText("| News");
		super_title.setText("News");
		// Newsdate must have at least three dash-separated parts, or indexing throws and onCreate
		// fails; the first part goes through parseInt, so "07" prints as 7, and the second part is
		// printed before it.
		String[] d = getIntent().getStringExtra("Newsdate").split("-");
		date.setText("| " + d[1] + " " + Integer.parseInt(d[0]) + ", " + d[2]);
		total_likes.setText(getIntent().getStringExtra("Likes"));
		total_comments.setText(getIntent().getStringExtra("Comment"));

		ll_likes = (LinearLayout) findViewById(R.id.ll_likes);
		ll_comments = (LinearLayout) findViewById(R.id.ll_comments);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		try {
			if (Webservices.isInternetConnected(News_Event_second.this)) {
				// The first child's user id identifies the current user for this call, for the
				// like call and for the liked-by check.
				if (Webservices.childInfoList.size() != 0) {
					userid = Webservices.childInfoList.get(0).getUserid();
					newseventid = getIntent().getStringExtra("id");
					// Fire-and-forget: the network call runs off the main thread, and nothing
					// waits for its reply.
					new Thread() {
						public void run() {
							NameValuePair[] data = {
									new NameValuePair("userid", userid),
									new NameValuePair("newseventid",
											newseventid) };
							resp1 = webservices
									.callWebserviceforseen_newsevents(data,
											Webservices.SERVER + "/schoolweb/api/markseennewsevent?");
						};
					}.start();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Created on the main thread, so handleMessage runs there. Its message is sent only by the
		// like thread, after resp is set; "true" (case-insensitive) triggers a reload of the
		// counts and heart, and anything else is shown as a toast.
		handler1 = new Handler() {
			public void handleMessage(Message msg) {
				if (resp.equalsIgnoreCase("true")) {
					if (!News_Event_second.this.isFinishing()) {
						loadList = (LoadList) new LoadList().execute("");
					}
				} else {
					Toast.makeText(getApplicationContext(), resp, 3000).show();
				}
			}
		};

		heart.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The icon flips immediately on tap, before the server answers; the reload after a
				// successful reply sets it again from the server's list of likers.
				if (News_Event_second.heart_check) {
					News_Event_second.heart_check = false;
					heart.setBackgroundResource(R.drawable.likewhite);
				} else {
					News_Event_second.heart_check = true;
					heart.setBackgroundResource(R.drawable.likered);
				}
				if (Webservices.isInternetConnected(News_Event_second.this)) {
					if (Webservices.childInfoList.size() != 0) {
						try {

							new Thread() {
								public void run() {
									NameValuePair[] data = {
											new NameValuePair("newseventid",
													getIntent()
															.getStringExtra(
																	"newsid")),
											new NameValuePair("userid",
													Webservices.childInfoList
															.get(0).getUserid()), };
									resp = webservices
											.newseventslikecount(
													data,
													Webservices.SERVER + "/schoolweb/api/newsevents");

									JSONObject obj;
									try {
										// The reply is expected to hold a "status" object; when
										// its "success" is "false" the error message replaces
										// resp, otherwise the success value itself does, so a
										// "true" success leads to a reload.
										obj = new JSONObject(resp)
												.getJSONObject("status");

										if (obj.getString("success")
												.equalsIgnoreCase("false")) {

											resp = obj.getString("errormsg");
										} else {
											resp = obj.getString("success");
										}

									} catch (JSONException e) {
										e.printStackTrace();
										// A reply that is not valid JSON leaves resp empty, which
										// handler1 shows as an empty toast.
										resp = "";
									}

									handler1.sendEmptyMessage(0);
								};
							}.start();

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				} else {
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(R.string.errorconnection),
							3000).show();
				}
			}
		});
		ll_likes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(News_Event_second.this,
						News_like_list.class);
				startActivity(intent);
			}
		});
		ll_comments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(News_Event_second.this,
						News_comment_list.class);
				intent.putExtra("newsid", getIntent().getStringExtra("newsid"));
				startActivity(intent);
			}
		});
		// Runs on the main thread after the download thread finishes, choosing between the
		// downloaded bitmap and the fallback logo.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (bitmap != null) {

					inside_scrollimage.setImageBitmap(bitmap);
				} else {
					inside_scrollimage.setBackgroundResource(R.drawable.school_logo_big);
				}
			}
		};

		// Downloads the picture off the main thread, as Android requires for network I/O. Nothing
		// happens when offline or when no child info is loaded, and a null or empty Image extra
		// hides the view instead.
		new Thread() {
			@Override
			public void run() {
				if (Webservices.isInternetConnected(News_Event_second.this)) {

					if (Webservices.childInfoList.size() != 0) {

						if (getIntent().getStringExtra("Image") == null
								|| getIntent().getStringExtra("Image").equalsIgnoreCase(
								"")) {
							runOnUiThread(new Runnable() {
								public void run() {
									inside_scrollimage.setVisibility(View.GONE);
								}
							});

						} else {

							try {
								bitmap = downloadUrl(getIntent().getStringExtra(
										"Image"));
							} catch (IOException e) {
								e.printStackTrace();
							}
							handler.sendEmptyMessage(0);
						}
					}
				}
			}
		}.start();

		inside_scrollimage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(News_Event_second.this,
						Full_screen_image_news.class);
				startActivity(i);

			}
		});

	}

	/**
	 * Any failure while connecting or decoding is logged and yields null; only closing the stream
	 * can throw IOException to the caller.
	 */
	private Bitmap downloadUrl(String strUrl) throws IOException {
		Bitmap bitmap = null;
		InputStream iStream = null;
		try {
			URL url = new URL(strUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();

			urlConnection.connect();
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
	 * Online loader: fetches the record by its "newsid" extra, parses it in the background and
	 * updates the views in onPostExecute on the main thread.
	 */
	class LoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<NewsEventsUtils> list = new ArrayList<NewsEventsUtils>();

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected Void doInBackground(String... args0) {

			try {
				// Without child info nothing is fetched, and onPostExecute finds the list still
				// empty and leaves the header values from the intent.
				if (Webservices.childInfoList.size() != 0) {
					String resp = webservices
							.callWebserviceNewsEventsecond(
									null,
									Webservices.SERVER + "/schoolweb/api/getnewsevent?newseventid="
											+ getIntent().getStringExtra(
													"newsid"));
					// The raw reply text is kept in resp so that the same text can be written to
					// the cache after parsing.
					list = webservices.callWebserviceNewsEventsDetail(resp);
					// The shared list and the cache file are replaced only when the reply parses
					// to at least one entry. An empty or failed reply leaves the list as onCreate
					// emptied it.
					if (list.size() != 0) {
						newseventsdata = list;
						Webservices
								.generateNoteOnSD(
										"news"
												+ getIntent().getStringExtra(
														"id"), resp);
					}
				}
				
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (newseventsdata.size() != 0) {
				if (!newseventsdata.get(0).getDescription()
						.equalsIgnoreCase(null)) {
					inside_scrolltext.setText(newseventsdata.get(0)
							.getDescription());
				}
				if (!newseventsdata.get(0).getLikecount()
						.equalsIgnoreCase("0")) {
					// A count of "0" and any other value both end up shown as-is; only the source
					// of the text differs.
					total_likes.setText(newseventsdata.get(0).getLikecount());
				} else {
					total_likes.setText("0");
				}

				// Mark the heart if the current user is among the likers
				boolean b = false;
				// Stops at the first liker whose id matches the current user, ignoring case; with
				// no likers the heart is set to white.
				for (int i = 0; i < newseventsdata.get(0).getLikedata().size(); i++) {

					if (Webservices.childInfoList.get(0).getUserid()
							.equalsIgnoreCase(
									newseventsdata.get(0).getLikedata().get(i)
											.getLikedbyid())) {
						b = true;
						break;
					}

				}
				if (b) {
					News_Event_second.heart_check = true;
					heart.setBackgroundResource(R.drawable.likered);
				} else {
					News_Event_second.heart_check = false;
					heart.setBackgroundResource(R.drawable.likewhite);
				}
			}
			if (newseventsdata.size() != 0) {
				if (!newseventsdata.get(0).getCommentcount()
						.equalsIgnoreCase("0")) {
					total_comments.setText(newseventsdata.get(0)
							.getCommentcount());
				} else {
					total_comments.setText("0");
				}

				// The counter appears only for multiple images, for example three URLs give "1/3";
				// one or none hides it.
				if (newseventsdata.get(0).getImageUrls().size() > 1) {
					news_image_count.setVisibility(View.VISIBLE);
					news_image_count.setText("1/"
							+ newseventsdata.get(0).getImageUrls().size());
				} else {
					news_image_count.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Offline loader: rebuilds the record from the cached file written by an earlier online load
	 * and fills the same views, except for the image counter.
	 */
	class OfflineLoadList extends AsyncTask<String, Void, Void> {
		private ArrayList<NewsEventsUtils> list = new ArrayList<NewsEventsUtils>();

		protected void onPreExecute() {
			super.onPreExecute();

		}

		protected Void doInBackground(String... args0) {
			String jsonOutput = "";
			try {
				File yourFile = new File(AppController.getInstance().getFilesDir(),
						"RENBEFEN_DB/news"
								+ getIntent().getStringExtra("id"));
				FileInputStream stream = new FileInputStream(yourFile);
				try {
					FileChannel fc = stream.getChannel();
					// Maps the whole file read-only and decodes it with the platform default
					// charset; any failure leaves jsonOutput as "" and parsing still runs on that
					// empty text.
					MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY,
							0, fc.size());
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
				// Writes the text just read back under the same key, so the cache holds the same
				// content afterward.
				Webservices
						.generateNoteOnSD(
								"news"
										+ getIntent().getStringExtra(
												"id"), jsonOutput);
			}
			return null;

		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (newseventsdata.size() != 0
					&& !newseventsdata.get(0).getDescription().equalsIgnoreCase(null)) {
				inside_scrolltext.setText(newseventsdata.get(0)
						.getDescription());
			}
			if (newseventsdata.size() != 0) {
				if (!newseventsdata.get(0).getLikecount()
						.equalsIgnoreCase("0")) {
					total_likes.setText(newseventsdata.get(0).getLikecount());
				} else {
					total_likes.setText("0");
				}
				boolean b = false;
				for (int i = 0; i < newseventsdata.get(0).getLikedata().size(); i++) {

					if (Webservices.childInfoList.get(0).getUserid()
							.equalsIgnoreCase(
									newseventsdata.get(0).getLikedata().get(i)
											.getLikedbyid())) {
						b = true;
						break;
					}

				}
				// Only the drawable is set here; heart_check keeps whatever value it had before.
				if (b) {
					heart.setBackgroundResource(R.drawable.likered);
				} else {
					heart.setBackgroundResource(R.drawable.likewhite);
				}

			}
			// Comment count mirrors LoadList, but no image counter is set on this path, so
			// news_image_count keeps its layout default.
			if (newseventsdata.size() != 0) {
				if (!newseventsdata.get(0).getCommentcount()
						.equalsIgnoreCase("0")) {
					total_comments
							.setText(newseventsdata.get(0).getCommentcount());
				} else {
					total_comments.setText("0");
				}
			}
		}
	}
}

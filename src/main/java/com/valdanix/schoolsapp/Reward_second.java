/*
 * Shows the current student's profile and reward grid from the first entry of
 * Webservices.mArrayList, which must hold at least one entry before this activity starts. onCreate
 * fills in the name, class, roll number and house, and gives the reward list to
 * Award_grid_adapter. Tapping a grid cell opens ImageViewPager with that position. The profile
 * picture loads on a background thread through getBitmap, which reads the file cache before
 * downloading, and handler2 then shows it, or a placeholder, on the main thread. Pressing back
 * clears the ImageLoader cache.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.Award_grid_adapter;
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

public class Reward_second extends Activity {

	private GridView gridView;
	private Award_grid_adapter adapter;
	private TextView name, tv_class, roll, house;
	private Webservices webservice;
	LinearLayout ll_back;
	private Handler handler2;
	/**
	 * Set by the loader thread and read by handler2 after the signal; null shows the placeholder.
	 */
	Bitmap bitmap;
	ImageView profile_image;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 Mint.initAndStartSession(Reward_second.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.reward_profile_ui_second);

		 Typeface.createFromAsset(getAssets(), "fonts/Roboto-MediumItalic.ttf");
		 Typeface.createFromAsset(getAssets(), "fonts/verdanai.ttf");
		 Typeface font2 = Typeface.createFromAsset(getAssets(),
		 "fonts/Roboto-Regular.ttf");
		 Typeface.createFromAsset(getAssets(),
		 "fonts/MyriadPro-Regular.otf");
		 
		name = (TextView) findViewById(R.id.name);
		tv_class = (TextView) findViewById(R.id.tv_class);
		roll = (TextView) findViewById(R.id.tv_rollno);
		house = (TextView) findViewById(R.id.tv_house);
		profile_image = (ImageView) findViewById(R.id.profile_img);
		name.setText(Webservices.mArrayList.get(0).getUserdisplayname());
		tv_class.setText(Webservices.mArrayList.get(0).getClasssection());
		// The house stays blank when the server sent an empty string or the literal text "null".
		if (!Webservices.mArrayList.get(0).getHousename()
				.equalsIgnoreCase("")
				&& !Webservices.mArrayList.get(0).getHousename()
						.equalsIgnoreCase("null")) {
			house.setText(Webservices.mArrayList.get(0).getHousename());
		}
		roll.setText(Webservices.mArrayList.get(0).getRollnumber());
		gridView = (GridView) findViewById(R.id.reward_gridview);
		adapter = new Award_grid_adapter(this, Webservices.mArrayList.get(0)
				.getGet_Reward_Listdatas());
		gridView.setAdapter(adapter);
		name.setTypeface(font2);
		webservice = new Webservices();
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		imageLoader=new ImageLoader(this);
		// Built on the main thread, so the bitmap is applied to the view from there.
		handler2 = new Handler() {
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					profile_image.setImageBitmap(bitmap);
				} else {
					profile_image.setImageResource(R.drawable.userplaceholder);
				}
			}
		};
		// An empty image URL shows the placeholder at once, without starting a thread.
		if(!Webservices.mArrayList.get(0).getImageurl().equalsIgnoreCase("") ){
		new Thread() {
			public void run() {
				bitmap = getBitmap(Webservices.mArrayList.get(0).getImageurl());
				handler2.sendEmptyMessage(0);
			};
		}.start();}
		else{
			profile_image.setImageResource(R.drawable.userplaceholder);
		}
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent i=new Intent(Reward_second.this,ImageViewPager.class);
				// Only the grid position goes into the intent, under "id", not the reward itself.
				i.putExtra("id",position);
				startActivity(i);
			}
	    });
	}
	/**
	 * Tries the cache file for url first, then downloads into that file and decodes it. Any
	 * Throwable yields null, and an out-of-memory error also clears the ImageLoader cache.
	 */
	private Bitmap getBitmap(String url) {
		FileCache fileCache=new FileCache(this);
		Bitmap b = null;
		File f = null;
		if (url != null){
			 f = fileCache.getFile(url);
			 b = decodeFile(f);
		}
		if (b != null)
			return b;
		Bitmap bitmap = null;
		try {
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			// Writing into the cache file lets a later call find the image without the network.
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			conn.disconnect();
			bitmap = decodeFile(f);
		} 
		catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}
		return bitmap;
	}

	/**
	 * Reads the bounds first, then decodes with a power-of-two sample size. A missing file returns
	 * null quietly, which getBitmap treats as a cache miss.
	 */
	private Bitmap decodeFile(File f) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halving stops once either side would drop below 85. A 90x90 image keeps scale 1
			// because 45 is below 85, while 400x300 gets scale 2.
			while (true) {
				if (width_tmp / 2 < REQUIRED_SIZE
						|| height_tmp / 2 < REQUIRED_SIZE)
					break;
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			// decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Clears the ImageLoader cache on the back key. Leaving through ll_back calls finish directly
	 * and does not pass through here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		imageLoader.clearCache();
	}

}

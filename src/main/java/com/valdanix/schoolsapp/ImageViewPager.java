/*
 * Shows the logged-in user's profile header, taken from the first entry of Webservices.mArrayList,
 * above a ViewPager of fragments that opens at the page given by the "id" intent extra, with a
 * circle indicator kept on the same page. The profile picture loads on a worker thread through
 * getBitmap, which checks a FileCache file first and downloads into that file on a miss. The
 * result is handed back through the shared bitmap field, and a Handler on the main thread then
 * sets it or a placeholder. decodeFile downsamples each image before it is decoded.
 */
package com.valdanix.schoolsapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.FileCache;
import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.downloadimages.Utils;
import com.valdanix.schoolAdapter.TestFragmentAdapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageViewPager extends FragmentActivity {

	ViewPager mPager;
	TestFragmentAdapter mAdapter;
	ImageView profile_image;
	private TextView name;
	private TextView house;
	private TextView tv_class;
	private TextView roll;
	private Webservices webservice;
	LinearLayout ll_back;
	PageIndicator mIndicator;
	ImageLoader imageLoader;
	int position;
	private Handler handler2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Mint.initAndStartSession(ImageViewPager.this, "YOUR_MINT_API_KEY");
		setContentView(R.layout.view_pager);

		Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-MediumItalic.ttf");
		Typeface.createFromAsset(getAssets(),
				"fonts/verdanai.ttf");
		// This is the only typeface applied, to the name view below.
		Typeface typeFace3 = Typeface.createFromAsset(getAssets(),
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

		// An empty house name or the literal text "null" leaves the house view unchanged.
		if (!Webservices.mArrayList.get(0).getHousename()
				.equalsIgnoreCase("")
				&& !Webservices.mArrayList.get(0).getHousename()
						.equalsIgnoreCase("null")) {
			house.setText(Webservices.mArrayList.get(0).getHousename());
		}
		roll.setText(Webservices.mArrayList.get(0)
				.getRollnumber());

		name.setTypeface(typeFace3);

		Intent p = getIntent();
		// The extras bundle is required; a bundle without an "id" int yields 0, the first page.
		position = p.getExtras().getInt("id");

		webservice = new Webservices();
		ll_back = (LinearLayout) findViewById(R.id.ll_back);

		ll_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}

		});

		imageLoader = new ImageLoader(this);

		// Created on the main thread, so handleMessage runs there and can touch the ImageView; a
		// null bitmap means the download or decode failed.
		handler2 = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (bitmap != null) {
					profile_image.setImageBitmap(bitmap);
				} else {
					profile_image
							.setImageResource(R.drawable.userplaceholder);
				}
			}
		};

		if (!Webservices.mArrayList.get(0).getImageurl()
				.equalsIgnoreCase("")) {
			// Network and file work run off the main thread; the message only signals that the
			// bitmap field has been written.
			new Thread() {
				@Override
				public void run() {
					bitmap = getBitmap(Webservices.mArrayList.get(0)
							.getImageurl());
					handler2.sendEmptyMessage(0);
				}
			}.start();

		} else {
			profile_image.setImageResource(R.drawable.userplaceholder);
		}

		mAdapter = new TestFragmentAdapter(getSupportFragmentManager(), this);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// The pager and the indicator are both moved to the same position so they start in step.
		mPager.setCurrentItem(position);

		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
		mIndicator.setCurrentItem(position);

	}

	/**
	 * Written by the loader thread and read by handler2 after the message arrives.
	 */
	Bitmap bitmap;

	/**
	 * Returns a cached decode if the cache file decodes, else downloads into that same file and
	 * decodes it. A null url leaves f null, so new URL throws, the catch runs and null is
	 * returned.
	 */
	private Bitmap getBitmap(String url) {

		File f = null;
		Bitmap b = null;

		FileCache fileCache = new FileCache(this);

		// Is the bitmap in our cache?
		if (url != null) {
			f = fileCache.getFile(url);

			b = decodeFile(f);
		}

		if (b != null) {
			return b;
		}

		// Nope, not in cache, download from source

		try {

			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			InputStream is = conn.getInputStream();
			// Writing into the cache file means later calls for this URL are served by the decode
			// above.
			OutputStream os = new FileOutputStream(f);
			Utils.CopyStream(is, os);
			os.close();
			conn.disconnect();
			b = decodeFile(f);

		} catch (Throwable ex) {
			ex.printStackTrace();
			if (ex instanceof OutOfMemoryError)
				imageLoader.clearCache();
			return null;
		}

		return b;

	}

	/**
	 * First pass reads only the bounds, second pass decodes with the computed inSampleSize, so a
	 * large image is never fully loaded.
	 */
	private Bitmap decodeFile(File f) {
		try {
			// decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Find the correct scale value. It should be the power of 2.
			final int REQUIRED_SIZE = 85;
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			// Halves while both halves stay at or above 85: 400x300 becomes 200x150 with scale 2,
			// then 100x75 fails because 75 is below 85, so scale stays 2.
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
	 * Only the system back key clears the loader cache; the back row's finish() does not.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		imageLoader.clearCache();
	}

}

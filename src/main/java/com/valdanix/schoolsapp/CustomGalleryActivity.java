/*
 * Shows every image in the external media store in a grid, with higher media ids first. Tapping a
 * cell flips its selection flag and redraws the grid. The done button gathers the selected paths
 * in grid order, returns them with RESULT_OK and finishes. Each cell decodes its thumbnail on the
 * UI thread when it is bound.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.renbefen.sanawer.R;

import java.util.ArrayList;

/**
 * Picks several images of the device. The result carries "all_path", the String[] of the
 * chosen files' paths.
 */
public class CustomGalleryActivity extends Activity {
	GridView gridGallery;
	Button btnGalleryOk;
	/**
	 * Replaced in onCreate by the query result. Each CustomGallery holds a file path and a
	 * selection flag.
	 */
	ArrayList<CustomGallery> galleryList = new ArrayList<CustomGallery>();
	GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery);
		gridGallery = (GridView) findViewById(R.id.gallery_grid);
		btnGalleryOk = (Button) findViewById(R.id.gallery_done);
		// The media query runs on the UI thread before the grid is shown.
		galleryList = getGalleryPhotos();
		adapter = new GalleryAdapter();
		gridGallery.setAdapter(adapter);

		gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips the flag and redraws the grid, which binds the visible cells again.
				galleryList.get(position).isSeleted = !galleryList.get(position).isSeleted;
				adapter.notifyDataSetChanged();
			}
		});

		btnGalleryOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<String> selected = new ArrayList<String>();
				// Walks the list in order, so the result follows grid order, not the order of
				// taps.
				for (int i = 0; i < galleryList.size(); i++) {
					if (galleryList.get(i).isSeleted)
						selected.add(galleryList.get(i).sdcardPath);
				}
				// An empty selection still returns RESULT_OK, with an empty array.
				Intent data = new Intent().putExtra("all_path", selected.toArray(new String[selected.size()]));
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}

	private ArrayList<CustomGallery> getGalleryPhotos() {
		ArrayList<CustomGallery> list = new ArrayList<CustomGallery>();
		// Only the DATA path and _ID columns are read, and the sort puts higher ids first.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID }, null, null,
				MediaStore.Images.Media._ID + " DESC");
		// A null cursor leaves the grid empty.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				CustomGallery item = new CustomGallery();
				item.sdcardPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				list.add(item);
			}
			cursor.close();
		}
		return list;
	}

	class GalleryAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return galleryList.size();
		}

		@Override
		public Object getItem(int position) {
			return galleryList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each recycled cell gets both its image and its check mark set again, so no state
			// from an earlier item remains.
			if (convertView == null)
				convertView = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
			ImageView image = (ImageView) convertView.findViewById(R.id.gallery_item_image);
			ImageView check = (ImageView) convertView.findViewById(R.id.gallery_item_check);
			CustomGallery item = galleryList.get(position);

			// Decodes the file down-sampled to about 100 pixels.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// This pass reads only the bounds. On a decode error outWidth is -1, so the loop does
			// not run and scale stays 1.
			BitmapFactory.decodeFile(item.sdcardPath, options);
			int scale = 1;
			// Example: for 1600x1200, halving gives 800x600, then 400x300, then 200x150, so scale
			// becomes 8; the next step gives 75, which is below 100, and the loop stops.
			while (options.outWidth / (scale * 2) >= 100 && options.outHeight / (scale * 2) >= 100)
				scale *= 2;
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
			// Decoded again on every bind; no thumbnail is cached.
			image.setImageBitmap(BitmapFactory.decodeFile(item.sdcardPath, options));

			check.setVisibility(item.isSeleted ? View.VISIBLE : View.GONE);
			return convertView;
		}
	}
}

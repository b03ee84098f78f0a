package com.valdanix;

import java.io.File;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The phone's media store, as far as the app needs it: the images in paths (newest first), and the
 * scan of a file that an SDK 22 app hands the camera (it stays a file). Register it with
 * Robolectric.setupContentProvider(MediaStoreStandIn.class, "media").
 */
public class MediaStoreStandIn extends ContentProvider {
	/**
	 * Static, because Robolectric creates the provider instance; tests set the paths before the
	 * app queries.
	 */
	public static String[] paths = {};

	public boolean onCreate() {
		return true;
	}

	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor c = new MatrixCursor(projection);
		for (int i = 0; i < paths.length; i++) {
			Object[] row = new Object[projection.length];
			for (int k = 0; k < projection.length; k++) {
				// DATA gets the path. Every other requested column gets paths.length - i, so 3
				// paths give 3, 2, 1 and a descending sort keeps the first path newest. Selection
				// and order are ignored.
				row[k] = MediaStore.Images.Media.DATA.equals(projection[k]) ? paths[i] : (Object) (paths.length - i);
			}
			c.addRow(row);
		}
		return c;
	}

	/**
	 * Whatever the method, answers with a file Uri of arg under EXTRA_STREAM.
	 */
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle scanned = new Bundle();
		scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
		return scanned;
	}

	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Writes are accepted and change nothing.
	 */
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}

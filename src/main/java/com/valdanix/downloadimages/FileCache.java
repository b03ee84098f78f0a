/*
 * Maps each URL to a file under the app cache's "images" folder, and can empty that folder.
 */
package com.valdanix.downloadimages;

import android.content.Context;

import java.io.File;

public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), "images");
		cacheDir.mkdirs();
	}

	// The file need not exist yet: callers download into it.
	public File getFile(String url) {
		// The file name is the URL's hashCode written as decimal text.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		// listFiles returns null when the folder is missing or unreadable.
		if (files == null)
			return;
		for (File f : files)
			f.delete();
	}
}

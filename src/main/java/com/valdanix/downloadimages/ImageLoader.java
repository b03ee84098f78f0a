/*
 * DisplayImage shows a memory-cached bitmap at once, or sets the placeholder and, for http URLs,
 * queues a PhotosLoader. The worker reads the file cache or downloads into it, decodes a
 * down-sampled bitmap, caches it, and posts it to the main thread. The imageViews map records the
 * latest URL for each view, and a result is dropped once its view has been given another URL. The
 * memory cache and the thread pool are static, so every loader instance shares them.
 */
package com.valdanix.downloadimages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images off the UI thread into an ImageView, with a memory cache and a
 * file cache (FileCache). A URL that is not http(s), such as "drawable://...",
 * only shows the placeholder.
 */
public class ImageLoader {

	/**
	 * Sized in bytes: an eighth of the heap limit, with sizeOf charging each bitmap its row bytes
	 * times its height.
	 */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService executorService = Executors
			.newFixedThreadPool(5);

	private FileCache fileCache;
	/**
	 * Weak keys let discarded views be collected. The map is synchronized because workers read it
	 * while the UI thread writes it.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Subclasses overwrite these fields in their constructors.
	 */
	protected int stub_id = R.drawable.userplaceholder;
	// Images are halved while both sides stay at least this size.
	protected int required_size = 256;

	public ImageLoader(Context context) {
		fileCache = new FileCache(context);
	}

	public void DisplayImage(String url, ImageView imageView) {
		// This is recorded before anything else, so a pending load for an older URL on this view
		// sees the change and is dropped. String.valueOf turns a null URL into "null".
		imageViews.put(imageView, String.valueOf(url));
		// The key starts with required_size, so the same URL decoded at 256 and at 1024 is cached
		// as two separate entries.
		Bitmap bitmap = memoryCache.get(required_size + url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(stub_id);
			// Null and non-http URLs keep the placeholder, and nothing is queued for them.
			if (url != null && url.startsWith("http"))
				executorService.submit(new PhotosLoader(url, imageView));
		}
	}

	private Bitmap getBitmap(String url) {
		File f = fileCache.getFile(url);
		Bitmap b = decodeFile(f);
		if (b != null)
			return b;

		File tmp = null;
		try {
			// The download goes to a temp file in the same folder, so the cache file is only ever
			// replaced whole, through renameTo.
			tmp = File.createTempFile("img", ".tmp", f.getParentFile());
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(tmp);
			try {
				Utils.CopyStream(is, os);
			} finally {
				os.close();
				is.close();
				conn.disconnect();
			}
			// If the rename fails the temp file is removed, and the result depends on whatever f
			// already holds.
			if (!tmp.renameTo(f))
				tmp.delete();
			return decodeFile(f);
		} catch (Throwable ex) {
			ex.printStackTrace();
			if (tmp != null)
				tmp.delete();
			f.delete();
			if (ex instanceof OutOfMemoryError)
				memoryCache.evictAll();
			return null;
		}
	}

	private Bitmap decodeFile(File f) {
		if (!f.exists())
			return null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream stream1 = new FileInputStream(f);
			BitmapFactory.decodeStream(stream1, null, o);
			stream1.close();

			// Example with required_size 256: a 2000x1500 image halves to 1000x750, then 500x375;
			// 250 is below 256, so scale is 4 and the result is about 500x375.
			int width_tmp = o.outWidth, height_tmp = o.outHeight;
			int scale = 1;
			while (width_tmp / 2 >= required_size
					&& height_tmp / 2 >= required_size) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}

			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			FileInputStream stream2 = new FileInputStream(f);
			Bitmap bitmap = BitmapFactory.decodeStream(stream2, null, o2);
			stream2.close();
			return bitmap;
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		}
	}

	private boolean imageViewReused(String url, ImageView imageView) {
		// The URL is never null here, because DisplayImage queues only URLs that start with
		// "http".
		return !url.equals(imageViews.get(imageView));
	}

	private class PhotosLoader implements Runnable {
		private String url;
		private ImageView imageView;

		PhotosLoader(String url, ImageView imageView) {
			this.url = url;
			this.imageView = imageView;
		}

		@Override
		public void run() {
			// Checked here to skip stale work, and checked again on the main thread because the
			// view may be rebound during the download.
			if (imageViewReused(url, imageView))
				return;
			final Bitmap bitmap = getBitmap(url);
			// Failed loads are not cached, so a later DisplayImage call tries again.
			if (bitmap != null)
				memoryCache.put(required_size + url, bitmap);
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (imageViewReused(url, imageView))
						return;
					if (bitmap != null)
						imageView.setImageBitmap(bitmap);
					else
						imageView.setImageResource(stub_id);
				}
			});
		}
	}

	/**
	 * Empties the memory cache shared by every loader and deletes the files in the cache folder.
	 */
	public void clearCache() {
		memoryCache.evictAll();
		fileCache.clear();
	}
}

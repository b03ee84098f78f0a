/*
 * An ImageLoader that shows the news placeholder instead of the user one while loading.
 */
package com.valdanix.downloadimages;

import android.content.Context;

import com.renbefen.sanawer.R;

public class ImageLoader_news extends ImageLoader {

	public ImageLoader_news(Context context) {
		super(context);
		stub_id = R.drawable.news256;
	}
}

package com.valdanix.downloadimages;

import android.content.Context;

import com.renbefen.sanawer.R;

/**
 * A different size key gives separate memory entries, but the same files.
 */
public class ImageLoader_reward extends ImageLoader {

	public ImageLoader_reward(Context context) {
		super(context);
		stub_id = R.drawable.reward_default;
		// full-res page images (TestFragment): keep them sharp
		required_size = 1024;
	}
}

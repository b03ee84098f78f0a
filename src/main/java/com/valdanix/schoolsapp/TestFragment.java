/*
 * Renders one reward page. The two-argument constructor picks the reward at a position in the
 * first Webservices.mArrayList entry and creates the image loader. onCreateView inflates the page
 * layout, loads a full-resolution variant of the reward image, and fills the author, date, title
 * and note. When the fragment is rebuilt through the no-argument constructor, context and loader
 * fall back to the host activity. imageSource is saved and restored under KEY_CONTENT.
 */
package com.valdanix.schoolsapp;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader_reward;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

public final class TestFragment extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";

	int imageSource;
	
	/**
	 * Replaced in the two-argument constructor; with the no-argument constructor this empty object
	 * is what onCreateView reads.
	 */
	Get_Reward_Listdata all_Rewardsdata = new Get_Reward_Listdata();
	
	ImageLoader_reward imageLoader ;

	public TestFragment() {
	}

	private Context context;

	public TestFragment(int pos, Context context) {
		this.context = context;
		all_Rewardsdata = Webservices.mArrayList.get(0).getGet_Reward_Listdatas().get(pos);
		imageLoader=new ImageLoader_reward(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores imageSource only when a saved state holds the key; otherwise it stays 0.
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			imageSource = savedInstanceState.getInt(KEY_CONTENT);

		}

	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		if (context == null) {
			context = getActivity();
		}
		if (imageLoader == null) {
			imageLoader = new ImageLoader_reward(context);
		}
		Typeface tf0 = Typeface.createFromAsset(context
				.getAssets(), "fonts/Roboto-MediumItalic.ttf");
	    Typeface tf1 = Typeface.createFromAsset(context
							.getAssets(), "fonts/verdanai.ttf");
	  
		Typeface tf2 = Typeface.createFromAsset(context
		    		.getAssets(), "fonts/Roboto-Regular.ttf");
		
		Typeface tf3 = Typeface.createFromAsset(context
		    		.getAssets(), "fonts/MyriadPro-Regular.otf");
		
		final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.page, null);
		ImageView image = ((ImageView) root.findViewById(R.id.slider_image));
		TextView createdby = ((TextView) root.findViewById(R.id.createdby_txt));
		TextView pager_detail = ((TextView) root
				.findViewById(R.id.pager_detail));

		TextView reward_title = ((TextView) root
				.findViewById(R.id.reward_title));

		// The reward URL must contain a dot; for "a/pic.jpg", ext is ".jpg" and url becomes
		// "a/pic_fullres_m.jpg".
		int s = all_Rewardsdata.getRewardurl().lastIndexOf(".");
		String ext = all_Rewardsdata.getRewardurl().substring(s);
		String url = all_Rewardsdata.getRewardurl().replace(ext, "_fullres_m").concat(ext);
		imageLoader.DisplayImage(url, image);

		createdby.setText("By "+all_Rewardsdata.getAssignedby()
								+ " | " + all_Rewardsdata.getAssignedon());
		
		reward_title.setText(all_Rewardsdata.getRewardTitle());
		pager_detail.setText(all_Rewardsdata.getRewardnote());
		pager_detail.setTypeface(tf2);
		createdby.setTypeface(tf2);
		reward_title.setTypeface(tf2);
		// Keeps this instance across configuration changes, so the reward chosen in the
		// constructor survives them.
		setRetainInstance(true);
		
		return root;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_CONTENT, imageSource);
	}
}

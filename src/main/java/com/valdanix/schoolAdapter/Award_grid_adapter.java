/*
 * Fills a grid with one reward image per entry. getView inflates each cell fresh and passes the
 * entry's reward address to the reward image loader created in the constructor.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valdanix.downloadimages.ImageLoader_reward;
import com.valdanix.schoolsapp.Get_Reward_Listdata;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Award_grid_adapter extends BaseAdapter {

	ArrayList<Get_Reward_Listdata> arrayList=new ArrayList<Get_Reward_Listdata>();
	LayoutInflater inflater;
	private Context context;
	ImageLoader_reward imageLoader;
	public Award_grid_adapter(Context context,
			ArrayList<Get_Reward_Listdata> get_reward_listdatas) {
		this.context=context;
		inflater = ( LayoutInflater )this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Keeps the caller's list itself, so the count and the cells follow any later changes to
		// it.
		arrayList=get_reward_listdatas;
		this.imageLoader=new ImageLoader_reward(context);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Every cell gives null here and 0 from getItemId; getView reads the list by position
		// instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	class RowHolder{
		ImageView  rounded_image;
	}
	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
	    // Rows are always inflated fresh; convertview is not reused
	    View vi=null;
		if (vi == null) {
			
			RowHolder rowholder=new RowHolder();
			vi=inflater.inflate(R.layout.reward_grid_adapter, null);
			rowholder.rounded_image=(ImageView)vi.findViewById(R.id.reward_round_image);
			// With a null address nothing is loaded, and the image view shows whatever the layout
			// sets.
			if(arrayList.get(position).getRewardurl()!=null){
	         imageLoader.DisplayImage(arrayList.get(position).getRewardurl(), rowholder.rounded_image);
	        }
			
		}
		return vi;
	}

}

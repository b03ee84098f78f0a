/*
 * Builds one list row per reply thread of a notification, showing the first reply's sender,
 * message, avatar and age label. When a thread has more than one reply, a summary strip also shows
 * the reply count and the last replier. Rows are read straight from the list given to the
 * constructor by position, remote avatars go through the shared ImageLoader, and a bundled
 * placeholder is used when no image address is set. Tapping a row opens the multi-reply screen
 * with the row position and the lock flag.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Notification_admin_multiple_reply;
import com.valdanix.schoolsapp.Repliedblockutills_first;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Admin_Notification_reply_adapter extends BaseAdapter{
	
	Context context;
	/**
	 * The constructor replaces this with the caller's list reference, so getCount and getView
	 * follow any later changes the caller makes to that list.
	 */
	ArrayList<Repliedblockutills_first> repliedblocks_first=new ArrayList<Repliedblockutills_first>();
	private  LayoutInflater inflater=null;
	private ImageLoader imageLoader; 
	/**
	 * The adapter never reads this itself; it is only passed on to the reply screen when a row is
	 * clicked.
	 */
	private String isconversationlocked;
	public Admin_Notification_reply_adapter(Context context,ArrayList<Repliedblockutills_first> repliedblocks_first, String isconversationlocked) {
		this.context=context;
		inflater = ( LayoutInflater )this.context.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.repliedblocks_first=repliedblocks_first;
		imageLoader=new ImageLoader(this.context);
		this.isconversationlocked=isconversationlocked;
	}

	@Override
	public int getCount() {
		return repliedblocks_first.size();
	}

	@Override
	public Object getItem(int position) {
		// Every row gives null here and 0 from getItemId, so nothing can be looked up through the
		// adapter; getView reads the list directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	class RowHolder{
		TextView time,comment,name,reply_no,reply_name;
		ImageView  profile_image,profile_image_small;
		LinearLayout reply_ll,full_ll;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are always inflated fresh; convertView is not reused
		View vi = null;
	
		// The same pattern formats the current time and parses the stored reply time, so
		// getRepliedOn must use day-month-year with 24-hour time, or parse throws into the catch
		// below.
		final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		if (vi == null) {
			
			RowHolder rowholder=new RowHolder();
			
			vi = inflater.inflate(R.layout.admin_notification_reply_adapter, null);
			rowholder.time=(TextView)vi.findViewById(R.id.time);
			rowholder.comment=(TextView)vi.findViewById(R.id.comment);
			rowholder.name=(TextView)vi.findViewById(R.id.name);
			rowholder.profile_image=(ImageView)vi.findViewById(R.id.profile_image);
			rowholder.profile_image_small=(ImageView)vi.findViewById(R.id.profile_image_small);
			rowholder.reply_no=(TextView)vi.findViewById(R.id.reply_no);
			rowholder.reply_name=(TextView)vi.findViewById(R.id.reply_name);
			rowholder.reply_ll=(LinearLayout)vi.findViewById(R.id.reply_ll);
			rowholder.full_ll=(LinearLayout)vi.findViewById(R.id.full_ll);
			
			final Calendar c = Calendar.getInstance();
			 // Formatting now to text and parsing it back drops the milliseconds, so both times
			 // compare at whole-second precision.
			 String Date2= df.format(c.getTime());
			
			// Relative time label for the first reply
			try {
				// If the thread has no replies, get(0) throws here, the catch prints the trace and
				// the time label keeps its layout text.
				String Date1 =repliedblocks_first.get(position).getRepliedblocks().get(0).getRepliedOn();
				Date d1 = df.parse(Date2);
				Date d2 = df.parse(Date1);

				// The reply time minus now is negative for a past reply, and because Java division
				// truncates toward zero, every unit peeled off keeps that sign. Example: a reply
				// 90 minutes old gives diff -5,400,000, days 0, hours -1, then -1,800,000 left,
				// minutes -30, seconds 0, which after negation reads "1 hour ago".
				long diff = d2.getTime() - d1.getTime();							
				long diffDays = diff / (24 * 60 * 60 * 1000);                    
			    diff -= diffDays * (24 * 60 * 60 * 1000);
			    long diffHours = diff / (60 * 60 * 1000);                                 
			    diff -= diffHours * (60 * 60 * 1000);
			    long diffMinutes = diff / (60 * 1000);                         
			    diff -=  diffMinutes * (60 * 1000);
			    long diffSeconds = diff / 1000;  

			    // Negating each part lets the branches below compare against small positive
			    // counts.
			    if(diffSeconds<0){
			    	diffSeconds=-diffSeconds;
			    }
			    if(diffMinutes<0){
			    	diffMinutes=-diffMinutes;
			    }
			    if(diffHours<0){
			    	diffHours=-diffHours;
			    }
			    if(diffDays<0){
			    	diffDays=-diffDays;
			    }
			    
			    // The branch is chosen by the largest non-zero unit; under a minute, both zero
			    // seconds and 1 to 5 seconds read "few Sec ago".
			    if (diffDays == 0 && diffHours == 0 && diffMinutes == 0  && diffSeconds == 0) {
			    	rowholder.time.setText("few Sec ago");
			    }
			    else if(diffDays == 0 && diffHours == 0 && diffMinutes == 0 ){
		    		if(diffSeconds<=5 && diffSeconds>0){
		    			rowholder.time.setText("few Sec ago");
		    		}else{
		    			rowholder.time.setText(diffSeconds+" "+" Sec ago");
		    		}
		    	}else if(diffDays == 0 && diffHours == 0 ){
		    		if(diffMinutes<=1){
		    			rowholder.time.setText(diffMinutes+" "+" min ago");
		    		}else{
		    			rowholder.time.setText(diffMinutes+" "+" mins ago");
		    		}
		    	}else if (diffDays == 0) {
			    	if(diffHours<=1){
		    			rowholder.time.setText(diffHours+" "+" hour ago");
		    		}else{
		    			rowholder.time.setText(diffHours+" "+" hours ago");
		    		}
			    } else if (diffDays == 1) {
			    	rowholder.time.setText("Yesterday");
			    }else if(diffDays==2) {
			    	rowholder.time.setText(diffDays+" "+" days ago");
			    }else if(diffDays==3) {
			    	rowholder.time.setText(diffDays+" "+" days ago");
			    }else if(diffDays==4) {
			    	rowholder.time.setText(diffDays+" "+"days ago");
			    }else if(diffDays==5) {
			    	rowholder.time.setText(diffDays+" "+"days ago");
			    }else if(diffDays==6) {
			    	rowholder.time.setText(diffDays+" "+"days ago");
			    }else if(diffDays==7) {
			    	rowholder.time.setText("1  week ago");
			    }
			    else if(diffDays==7*2) {
			    	rowholder.time.setText("2  weeks ago");
			    }
			    else if(diffDays==7*3) {
			    	rowholder.time.setText("3  weeks ago");
			    }
			    else if(diffDays==7*4) {
			    	rowholder.time.setText("4  weeks ago");
			    }
			    else if(diffDays>=30) {
			    	diffDays=diffDays/30;
			    	if(diffDays<=1){
			    		rowholder.time.setText(diffDays+" "+" month ago");
			    	}else{
			    		rowholder.time.setText(diffDays+" "+" months ago");
			    	}
			    }
			    else {
			    	rowholder.time.setText(diffDays+" "+" days ago"+"");
			    }
			    
			    // This tests diffDays as the chain above left it, which the month branch has
			    // already divided by 30.
			    if(diffDays>=365) {
			    	diffDays=diffDays/365;
			    	if(diffDays<=1){
			    		rowholder.time.setText(diffDays+" "+" year ago");
			    	}else{
			    		rowholder.time.setText(diffDays+" "+" years ago");
			    	}
			    }
			   
			       
			} catch (Exception e) {
			    e.printStackTrace();
			}
		if(repliedblocks_first.get(position).getRepliedblocks().size()!=0 ){
			rowholder.name.setText(repliedblocks_first.get(position).getRepliedblocks().get(0).getNameRepliedBy());
			rowholder.comment.setText(repliedblocks_first.get(position).getRepliedblocks().get(0).getRepliedMessage());
			// A null or empty image address falls back to the placeholder drawable, decoded from
			// raw resources.
			if((repliedblocks_first.get(position).getRepliedblocks().get(0).getImageRepliedBy())!=null && !(repliedblocks_first.get(position).getRepliedblocks().get(0).getImageRepliedBy()).equalsIgnoreCase("")){
				imageLoader.DisplayImage(repliedblocks_first.get(position).getRepliedblocks().get(0).getImageRepliedBy(), rowholder.profile_image);
			}else{
				rowholder.profile_image.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.userplaceholder)));
			}
			// The strip is made visible only when there are two or more replies. Example: three
			// replies show "3 Replies" with the third reply's sender name and avatar.
			if(repliedblocks_first.get(position).getRepliedblocks().size()>1){
				rowholder.reply_ll.setVisibility(View.VISIBLE);
				rowholder.reply_no.setText(String.valueOf(repliedblocks_first.get(position).getRepliedblocks().size())+" Replies");
				if((repliedblocks_first.get(position).getRepliedblocks().get(repliedblocks_first.get(position).getRepliedblocks().size()-1).getImageRepliedBy())!=null && !(repliedblocks_first.get(position).getRepliedblocks().get(repliedblocks_first.get(position).getRepliedblocks().size()-1).getImageRepliedBy()).equalsIgnoreCase("")){
					imageLoader.DisplayImage(repliedblocks_first.get(position).getRepliedblocks().get(repliedblocks_first.get(position).getRepliedblocks().size()-1).getImageRepliedBy(), rowholder.profile_image_small);
				}else{
					rowholder.profile_image_small.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.userplaceholder)));
				}
				rowholder.reply_name.setText(repliedblocks_first.get(position).getRepliedblocks().get(repliedblocks_first.get(position).getRepliedblocks().size()-1).getNameRepliedBy());
			}
			
			rowholder.full_ll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i=new Intent(context, Notification_admin_multiple_reply.class);
					// The extra named "size" carries the row position, captured through the final
					// parameter.
					i.putExtra("size", position);
					i.putExtra("isconversationlocked", isconversationlocked);
					context.startActivity(i);
				}
			});
		
		}
		}
		return vi;
	}
}

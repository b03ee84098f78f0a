/*
 * Lists the replies held by the first Repliedblockutills_first entry, showing each reply's author,
 * message, author image and a relative age such as "2  hours ago". getCount and getView both read
 * repliedblocks_first.get(0).getRepliedblocks(). getView computes the age by parsing the reply's
 * getRepliedOn() string and the current time with the same dd-MM-yyyy HH:mm:ss pattern. It then
 * sorts the gap into seconds, minutes, hours, days, weeks, months or years.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Repliedblockutills_first;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Reply_list_notification_adapter extends BaseAdapter {
	private ImageLoader imageLoader;
	Context context;
	private LayoutInflater inflater;
	ArrayList<Repliedblockutills_first> repliedblocks_first = new ArrayList<Repliedblockutills_first>();

	public Reply_list_notification_adapter(Context context,ArrayList<Repliedblockutills_first> repliedblocks_first) {
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.repliedblocks_first = repliedblocks_first;
		imageLoader=new ImageLoader(this.context);
	}

	/**
	 * Counts only the replies of the first outer entry, so an empty outer list throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public int getCount() {
		return repliedblocks_first.get(0).getRepliedblocks().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		
		// getRepliedOn() must match this pattern. A parse failure is caught below, and the time
		// text then stays as the layout set it.
		SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		View view = null;
        RowHolder holder = null;
		if (view == null) {
			holder=new RowHolder();
			view = inflater.inflate(R.layout.reply_list_notifiation_adapter, null);
			holder.time=(TextView) view.findViewById(R.id.time);
			holder.comment=(TextView) view.findViewById(R.id.comment);
			holder.name=(TextView) view.findViewById(R.id.name);
			holder.profile_image=(ImageView) view.findViewById(R.id.profile_image);
			
		
			 // Formatting the current time and parsing it back drops the milliseconds, so both
			 // times are compared to the whole second.
			 String systemTime = df.format(Calendar.getInstance().getTime());
			 String createdTime=repliedblocks_first.get(0).getRepliedblocks().get(position).getRepliedOn();
			
			try {
				Date one = df.parse(systemTime);
			
				// The gap is the reply time minus now, so a past reply gives a negative value;
				// each component is made positive below.
				long difference=df.parse(createdTime).getTime()-one.getTime();
				
				// Split the difference into days, hours, minutes and seconds
				long diffDays = (int) (difference / 86400000L);
				// For a reply 2 h 5 min old the gap is -7,500,000 ms. Integer division truncates
				// toward zero, giving 0 days and -2 hours. Minutes are (-7,500,000 + 7,200,000) /
				// 60000 = -5 and seconds are 0. After the sign flips this reads "2  hours ago".
				long diffHours = (int) ((difference - 86400000L * diffDays) / 3600000L);
				long diffMinutes = (int) (difference - 86400000L * diffDays - 3600000L * diffHours) / 60000;
				long diffSeconds = (int) (difference - 86400000L * diffDays - 3600000L * diffHours - 60000L * diffMinutes) / 1000;
				
				if(diffSeconds<0)
				{
					diffSeconds=-diffSeconds;
				}
				if(diffMinutes<0)
				{
					diffMinutes=-diffMinutes;
				}
				if(diffHours<0)
				{
					diffHours=-diffHours;
				}
				if(diffDays<0)
				{
					diffDays=-diffDays;
				}
				long totalDays = diffDays;
				
				
				// The checks run from the smallest unit up, so the first nonzero larger unit
				// decides the text. Gaps of 1 to 20 seconds also read "few Sec ago".
				if (diffDays == 0 && diffHours == 0 && diffMinutes == 0 && diffSeconds==0) {
					holder.time.setText("few Sec ago");
					
				} else if (diffDays == 0 & diffHours == 0 && diffMinutes == 0) {
					if (diffSeconds <= 20 && diffSeconds>0) {
						holder.time.setText("few Sec ago");
					} else {
						holder.time.setText(diffSeconds + " "+ " Sec ago");
					}
				}
				
				else if (diffDays == 0 & diffHours == 0) {
					if (diffMinutes <= 1) {
						holder.time.setText(diffMinutes + " "+ " min ago");
					} else {
						holder.time.setText(diffMinutes + " "+ " mins ago");
					}
				} else if (diffDays == 0) {
					if (diffHours <= 1) {
						holder.time.setText(diffHours + " "+ " hour ago");
					} else {
						holder.time.setText(diffHours + " "+ " hours ago");
					}

				} else if (diffDays == 1) {
					holder.time.setText("Yesterday");
				}else if (diffDays == 2) {
					holder.time.setText(diffDays + " "+ " days ago");
				}else if (diffDays == 3) {
					holder.time.setText(diffDays + " "+ " days ago");
				}else if (diffDays == 4) {
					holder.time.setText(diffDays + " "+ "days ago");
				}else if (diffDays == 5) {
					holder.time.setText(diffDays + " "+"days ago");
				}else if (diffDays == 6) {
					holder.time.setText(diffDays + " "+"days ago");
				}else if (diffDays == 7) {
					// Only exact day counts of 7, 14, 21 and 28 get week labels. Other counts from
					// 8 to 29 fall to the final else and read as "N  days ago".
					holder.time.setText("1"+"  week ago");
				}else if (diffDays == 14) {
					holder.time.setText("2"+"  weeks ago");
				}else if (diffDays == 21) {
					holder.time.setText("3"+"  weeks ago");
				}else if (diffDays == 28) {
					holder.time.setText("4"+"  weeks ago");
				}else if (diffDays >= 30) {
                     // Months are 30-day blocks counted by integer division, so 45 days shows "1
                     // month ago" and 75 days shows "2  months ago".
                     diffDays = diffDays / 30;
					if (diffDays <= 1) {
						holder.time.setText(diffDays+" "+" month ago");
						
					} else {
						holder.time.setText(diffDays+" "+" months ago");
					}

				} else {
					holder.time.setText(diffDays+" "+" days ago");

				}

                // This runs after the chain and overwrites its text. For 400 days the chain first
                // writes "13  months ago", then this writes "1  year ago" because 400 / 365 = 1.
                // totalDays keeps the day count since diffDays was divided above.
                if(totalDays >= 365){
                	 diffDays = totalDays / 365;
					if (diffDays <= 1) {
						holder.time.setText(diffDays+" "+" year ago");
						
					} else {
						holder.time.setText(diffDays+" "+" years ago");
					}
                }
                
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			
			holder.name.setText(repliedblocks_first.get(0).getRepliedblocks().get(position).getNameRepliedBy());
			holder.comment.setText(repliedblocks_first.get(0).getRepliedblocks().get(position).getRepliedMessage());
			// With a null or empty image URL, the bundled userplaceholder drawable is decoded
			// straight from raw resources instead of going through ImageLoader.
			if((repliedblocks_first.get(0).getRepliedblocks().get(position).getImageRepliedBy()!=null)&&
					(!(repliedblocks_first.get(0).getRepliedblocks().get(position).getImageRepliedBy().equalsIgnoreCase("")))){
				
                   imageLoader.DisplayImage((repliedblocks_first.get(0).getRepliedblocks().get(position).getImageRepliedBy()),holder.profile_image);
				
			}else{
				holder.profile_image.setImageBitmap(BitmapFactory.decodeStream(this.context.getResources().openRawResource(R.drawable.userplaceholder)));
			}
			
		}
		return view;
	}
	
	 class RowHolder {
		 TextView time;
		 TextView comment;
		 TextView name;
		 ImageView profile_image;
	    }

}

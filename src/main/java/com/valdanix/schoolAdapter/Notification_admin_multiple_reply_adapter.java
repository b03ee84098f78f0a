/*
 * Builds the rows of a reply list, each showing the replier's name, message and picture and a
 * relative time such as "3 hours ago" or "Yesterday". getView measures the gap between now and the
 * reply's getRepliedOn string, both in the form dd-MM-yyyy HH:mm:ss. It splits that gap into days,
 * hours and minutes and picks a label from the largest non-zero unit. Pictures go through one
 * shared ImageLoader, and a bundled placeholder is used when the replier has no image.
 */
package com.valdanix.schoolAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.Repliedblocksutills;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Notification_admin_multiple_reply_adapter extends BaseAdapter{
	Context context;
	private ImageLoader imageLoader; 
	
	private LayoutInflater inflater;

	/**
	 * The empty list here is replaced in the constructor by the caller's list, which is used
	 * without being copied.
	 */
	ArrayList<Repliedblocksutills> repliedblocks_first = new ArrayList<Repliedblocksutills>();

	
	public Notification_admin_multiple_reply_adapter(Context context,
			ArrayList<Repliedblocksutills> repliedBlocks) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		this.repliedblocks_first =	repliedBlocks;
		imageLoader=new ImageLoader(this.context);
	}
	

	public int getCount() {
		return repliedblocks_first.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	 class RowHolder {
	        
	        TextView time , comment , name ;
	        ImageView profile_image;
	    }
	 @SuppressLint("SimpleDateFormat")
	public View getView(final int position, View convertView, ViewGroup parent) {

	        RowHolder holder;
	        View view = null;
	        // The pattern must match the text of getRepliedOn; a value in any other form makes
	        // parse throw, and the catch below then leaves the time label unset.
	        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	        if(view == null){
	            holder = new RowHolder();
	            view = inflater.inflate(R.layout.reply_list_notifiation_adapter, null);
	            holder.time = (TextView) view.findViewById(R.id.time);
	            holder.comment = (TextView) view.findViewById(R.id.comment);
	            holder.name = (TextView) view.findViewById(R.id.name);

	            holder.profile_image = (ImageView) view.findViewById(R.id.profile_image);
	            
				// The current time is formatted and parsed back, which drops its milliseconds so
				// that both times are at whole-second precision.
				String Date2 = df.format(Calendar.getInstance().getTime());
				String Date1 = repliedblocks_first.get(position).getRepliedOn();
				
				try{
					Date d1 = df.parse(Date2);

					long diff = 0;
					// The difference is reply time minus now, so a past reply gives a negative
					// value; the signs are removed further down.
					diff = df.parse(Date1).getTime()-d1.getTime();

					// Split the gap between the reply time and now into days, hours and minutes
					 long diffDays = (int) (diff / (1000 * 60 * 60 * 24));
					 // Worked example: a reply 1 day, 3 hours and 20 minutes old gives diff =
					 // -98,400,000 ms. That yields days -1, which leaves -12,000,000 ms, then
					 // hours -3, which leaves -1,200,000 ms, then minutes -20. After the signs are
					 // removed this shows "Yesterday".
					 diff = (long) (diff - (diffDays * 1000 * 60 * 60 * 24));
					 long diffHours = (int) (diff / (1000 * 60 * 60));
					 diff = (long) (diff - (diffHours * 1000 * 60 * 60));
					 long diffMinutes = (int) (diff / (1000 * 60));
					 long diffSeconds = (int) (diff - (diffMinutes * 1000 * 60 * 60)) / (1000 * 60);

					if (diffSeconds < 0) {
						diffSeconds = -(diffSeconds);
					}
					
					if (diffMinutes < 0) {
						diffMinutes = -(diffMinutes);
					}
					if (diffHours < 0) {
						diffHours = -(diffHours);
					}
					if (diffDays < 0) {
						diffDays = -(diffDays);
					}
					// Keeps the whole-day count before the month branch divides diffDays by 30, so
					// the year check below still sees the full number of days.
					long totalDays = diffDays;
					// The branches test the larger units first. For example, 0 days and 2 hours
					// reaches the hours branch and shows "2 hours ago" whatever the minutes are.
					if (diffDays == 0 && diffHours == 0 && diffMinutes == 0
							&& diffSeconds == 0) {
						holder.time.setText("few Sec ago");

					} else if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {

						if (diffSeconds <= 20 && diffSeconds > 0) {
							holder.time.setText("few Sec ago");
						} else {
							holder.time.setText(diffSeconds + " "
									+ " Sec ago");
						}

					} else if (diffDays == 0 && diffHours == 0) {

						// Only counts above 1 take the plural, so exactly 1 shows "1  min ago".
						if (diffMinutes > 1) {

							holder.time.setText(diffMinutes + " "
									+ " mins ago");
						} else {
							holder.time.setText(diffMinutes + " "
									+ " min ago");
						}

					} else if (diffDays == 0) {

						if (diffHours > 1) {
							holder.time.setText(diffHours + " " + " hours ago");
						} else {
							holder.time
									.setText(diffHours + " " + " hour ago");
						}

					}

					else if (diffDays == 1) {
						
						holder.time.setText("Yesterday");

					} else if (diffDays == 2) {
						holder.time.setText(diffDays + " "
								+ " days ago");
					} else if (diffDays == 3) {
						holder.time.setText(diffDays + " "
								+ " days ago");
					}

					else if (diffDays == 4) {
						holder.time.setText(diffDays + " " + "days ago");
					} else if (diffDays == 5) {
						holder.time.setText(diffDays + " " + "days ago");
					}

					else if (diffDays == 6) {
						holder.time.setText(diffDays + " " + "days ago");
					} else if (diffDays == 7) {
						// Only exact multiples of seven up to 28 get a week label. Any other count
						// from 8 to 29, such as 10, falls to the final else and shows "10  days
						// ago".
						holder.time.setText("1  week ago");
					}

					else if (diffDays == 14) {
						holder.time.setText("2  weeks ago");
					} else if (diffDays == 21) {
						holder.time.setText("3  weeks ago");
					}

					else if (diffDays == 28) {
						holder.time.setText("4  weeks ago");
					}

					else if (diffDays >= 30) {
						
						// Whole months come from integer division: 45 days gives 1 and "1  month
						// ago", and 75 days gives 2 and "2  months ago".
						diffDays = (diffDays / 30);

						if (diffDays <= 1) {

							holder.time.setText(diffDays + " "
									+ " month ago");
						} else {
							holder.time.setText(diffDays + " "
									+ " months ago");
						}

					}

					else {
						holder.time.setText(diffDays + " "
								+ " days ago");
					}

					// This overrides any month label once a year has passed: 400 days shows "1
					// year ago" and 800 days shows "2  years ago".
					if (totalDays >= 365) {
						diffDays = (totalDays / 365);
						if (diffDays <= 1) {
							holder.time.setText(diffDays + " "
									+ " year ago");
						} else {

							holder.time.setText(diffDays
									+ " " + " years ago");
						}

					}

				}catch(Exception e){
					// A failure is only printed, and the name, message and picture below are still
					// filled in.
					e.printStackTrace();
				}
				


			
	            
				holder.name.setText(repliedblocks_first.get(position).getNameRepliedBy());
				holder.comment.setText(repliedblocks_first.get(position).getRepliedMessage());
				// A null or empty image string decodes the bundled userplaceholder drawable
				// directly; any other value is handed to ImageLoader to fetch and show.
				if(repliedblocks_first.get(position).getImageRepliedBy() == null || repliedblocks_first.get(position).getImageRepliedBy().equalsIgnoreCase("")){
					holder.profile_image.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.userplaceholder)));
				} else {
					imageLoader.DisplayImage(repliedblocks_first.get(position).getImageRepliedBy(), holder.profile_image);
				}
				
	        }

	        return view;
	    }

}

/*
 * Lists the comments of a news or event item: the data list is read only at index 0, and that
 * entry's comment list supplies the rows. Each row shows the commenter's name and text, a relative
 * age computed from the comment's time against the current time, and a profile image loaded by
 * ImageLoader or a bundled placeholder. A new row view is inflated on every call, and the stored
 * comment time has to follow the date pattern built in getView, because both times are parsed with
 * it.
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
import com.valdanix.schoolsapp.NewsEventsUtils;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Comments_Adapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	private ArrayList<NewsEventsUtils> newseventsdata;

	public Comments_Adapter(Context context,
			ArrayList<NewsEventsUtils> newsevents) {
		this.context = context;
		newseventsdata = newsevents;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(context);
	}

	public int getCount() {
		// Only the first news item's comments are counted; an empty outer list makes get(0) throw.
		return newseventsdata.get(0).getCommentdata().size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		RowHolder holder;
		// Comment times must follow this day-month-year, 24-hour pattern; any other text fails to
		// parse, and the catch below leaves the time text unset.
		final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		View view = null;
		if (view == null) {
			holder = new RowHolder();
			view = inflater.inflate(R.layout.comment_adapter, null);
			holder.time = (TextView) view.findViewById(R.id.time);
			holder.comment = (TextView) view.findViewById(R.id.comment);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.profile_image = (ImageView) view
					.findViewById(R.id.profile_image);

			holder.name.setText(newseventsdata.get(0).getCommentdata()
					.get(position).getCommentedbyname());
			holder.comment.setText(newseventsdata.get(0).getCommentdata()
					.get(position).getCommenttext());
			
			
			// Formatting and parsing the current time again drops its milliseconds, so both times
			// have whole-second precision.
			String now = df.format(Calendar.getInstance().getTime());
			String past = newseventsdata.get(0).getCommentdata()
					.get(position).getCommentedon();
			try {
				Date parsedIn = df.parse(now);
				Date parsedPast = df.parse(past);
				// Past minus now, so an earlier comment gives a negative difference; the parts are
				// split out first and made positive below.
				long diff = parsedPast.getTime() - parsedIn.getTime();

				long diffSeconds = diff / 1000 % 60;
				long diffMinutes = diff / (60 * 1000) % 60;
				long diffHours = diff / (60 * 60 * 1000) % 24;
				long diffDays = diff / (24 * 60 * 60 * 1000);

				// Java's % keeps the sign of the dividend, so every part of a negative difference
				// comes out negative and is flipped here.
				if (diffSeconds < 0) {
					diffSeconds = -diffSeconds;
				}
				if (diffMinutes < 0) {
					diffMinutes = -diffMinutes;
				}
				if (diffHours < 0) {
					diffHours = -diffHours;
				}
				if (diffDays < 0) {
					diffDays = -diffDays;
				}

				// Example: a comment 90 minutes old gives diff -5,400,000 ms, hence seconds 0,
				// minutes 30, hours 1 and days 0; the hour branch then shows "1  hour ago" and the
				// leftover minutes are not shown.
				if (diffDays == 0 && diffHours == 0 && diffMinutes == 0
						&& diffSeconds == 0) {
					holder.time.setText("now");
				} else if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {

					if (diffSeconds <= 20 && diffSeconds > 0) {
						holder.time.setText("few Sec ago");
					} else {
						holder.time.setText(diffSeconds + " " + " Sec ago");
					}

				} else if (diffDays == 0 && diffHours == 0) {

					// Zero or one takes the singular word, the same as in the hour branch.
					if (diffMinutes <= 1) {
						holder.time.setText(diffMinutes + " " + " min ago");
					} else {
						holder.time.setText(diffMinutes + " " + " mins ago");
					}

				} else if (diffDays == 0) {

					if (diffHours <= 1) {
						holder.time.setText(diffHours + " " + " hour ago");
					} else {
						holder.time.setText(diffHours + " " + " hours ago");
					}
				} else if (diffDays == 1) {
					holder.time.setText("Yesterday");
				} else if (diffDays == 2) {
					holder.time.setText(diffDays + " " + " days ago");
				} else if (diffDays == 3) {
					holder.time.setText(diffDays + " " + " days ago");
				} else if (diffDays == 4) {
					holder.time.setText(diffDays + " " + "days ago");
				} else if (diffDays == 5) {
					holder.time.setText(diffDays + " " + "days ago");
				} else if (diffDays == 6) {
					holder.time.setText(diffDays + " " + "days ago");
				} else if (diffDays == 7) {
					// Only exact multiples of seven up to 28 show weeks; counts such as 8 to 13 or
					// 29 fall to the last else and show a day count.
					holder.time.setText("1  week ago");
				} else if (diffDays == 14) {
					holder.time.setText("2  weeks ago");
				} else if (diffDays == 21) {
					holder.time.setText("3  weeks ago");
				} else if (diffDays == 28) {
					holder.time.setText("4  weeks ago");
				} else if (diffDays >= 30) {

					// Integer division: 30 to 59 days give 1 month, and 60 to 89 give 2.
					diffDays = diffDays / 30;
					if (diffDays <= 1) {
						holder.time.setText(diffDays + " " + " month ago");

					} else {

						holder.time.setText(diffDays + " " + " months ago");
					}
				} else {
					holder.time.setText(diffDays + " " + " days ago");
				}

				if (diffDays >= 365) {

					diffDays = diffDays / 365;
					if (diffDays <= 1) {
						holder.time.setText(diffDays + " " + " year ago");
					} else {
						holder.time.setText(diffDays + " " + " years ago");
					}
				}
			} catch (Exception e) {
				// A parse failure is only logged; the row is still returned with its name and
				// comment.
				e.printStackTrace();
			}
			
			
			// A non-empty URL goes to ImageLoader; a null or empty one gets the placeholder
			// drawable, decoded from its raw resource.
			if(newseventsdata.get(0).getCommentdata()
					.get(position).getUserimageurl()!=null&&!newseventsdata.get(0).getCommentdata()
					.get(position).getUserimageurl().equalsIgnoreCase("")){
				imageLoader.DisplayImage(newseventsdata.get(0).getCommentdata()
						.get(position).getUserimageurl(), holder.profile_image);
			}else{
				holder.profile_image
				.setImageBitmap(BitmapFactory.decodeStream(context
						.getResources()
						.openRawResource(
								+R.drawable.userplaceholder)));
			}
			
		}

		return view;

	}

	/**
	 * Holds the views of one freshly inflated row; it is created on each call and is not attached
	 * to the view.
	 */
	class RowHolder {
		TextView comment, name, time;
		ImageView profile_image;
	}

}

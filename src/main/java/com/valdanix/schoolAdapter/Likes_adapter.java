/*
 * Feeds a list view with one row per like recorded on the first news or events entry it is given,
 * showing the liker's name, a relative time such as "5  mins ago" and a profile picture. The
 * constructor keeps the caller's list and builds the inflater and image loader once, and getCount
 * and getView then index into the same like list by position. getView inflates a row on each call
 * and formats the current time and the like's stored time with one pattern. It turns their
 * difference into a phrase and hands the profile URL to the image loader, or shows a bundled
 * placeholder when there is no URL.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader;
import com.valdanix.schoolsapp.AllLikesUtils;
import com.valdanix.schoolsapp.NewsEventsUtils;
import com.renbefen.sanawer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Likes_adapter extends BaseAdapter {
    
    Bitmap bitmap;
    
    private Handler handler;
    Context context;
    private ImageLoader imageLoader;
    
    /**
     * Only element 0 is ever read, and its like list supplies every row.
     */
    private ArrayList<NewsEventsUtils> newseventsdata;
    
    LayoutInflater inflater;
    
    public Likes_adapter(Context context, ArrayList<NewsEventsUtils> Allnewseventdata) {
        
        // Cache the LayoutInflate to avoid asking for a new one each time.
        this.context = context;
        newseventsdata = Allnewseventdata;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Created once per adapter, so every row goes through the same loader for remote profile
        // pictures.
        imageLoader = new ImageLoader(context);
    }
    
    public int getCount() {
        // The row count is the size of the first entry's like list, so the list passed in must
        // hold at least one entry or this throws.
        return newseventsdata.get(0).getLikedata().size();
    }
    
    /**
     * Returns null here and zero below, because getView looks each row up by position instead.
     */
    public Object getItem(int arg0) {
        return null;
    }
    
    public long getItemId(int arg0) {
        return 0;
    }
    
    @SuppressWarnings("deprecation")
    public View getView(final int position, View convertView, ViewGroup arg2) {
        
        View vi = null;
        RowHolder holder;
        // Both timestamps share this pattern, so the stored liked-on value must be in
        // day-month-year hour:minute:second form; otherwise parsing fails and the time label keeps
        // its inflated text.
        final SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        if (vi == null) {
            holder = new RowHolder();
            vi = inflater.inflate(R.layout.like_adapter, null);
            
            holder.time = (TextView) vi.findViewById(R.id.time);
            holder.name = (TextView) vi.findViewById(R.id.name);
            holder.profile_image = (ImageView) vi.findViewById(R.id.profile_image);
           
            holder.name.setText(newseventsdata.get(0).getLikedata().get(position).getLikedbyname());
            
            // The current time is formatted and parsed back through the same pattern, which drops
            // milliseconds, so both sides are compared at whole-second precision.
            String Date2 = df.format(Calendar.getInstance().getTime());
            String Date1 = newseventsdata.get(0).getLikedata().get(position).getLikedon();
            
            // Show how long ago the like was made, relative to now
            try {
                Date d1 = df.parse(Date2);
                
                Date d2 = df.parse(Date1);
                // Takes the stored time minus now, so a past like gives a negative difference;
                // each unit is split out by integer division and then made non-negative below.
                long diff = d2.getTime() - d1.getTime();
                
                // Example: a gap of 3,725,000 ms gives 5 seconds, 2 minutes, 1 hour and 0 days;
                // the negative of that gives -5, -2 and -1 before the sign flips.
                long diffSeconds = diff / 1000 % 60;
                long diffMinutes = diff / (60 * 1000) % 60;
                long diffHours = diff / (60 * 60 * 1000) % 24;
                long diffDays = diff / (24 * 60 * 60 * 1000);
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
                // The branches go from the smallest unit up, and each later test relies on the
                // earlier ones having ruled out the all-zero cases; a gap of 1 minute 40 seconds
                // therefore reaches the minutes branch and reads "1  min ago".
                if (diffDays == 0 && diffHours == 0 && diffMinutes == 0 && diffSeconds == 0) {
                    holder.time.setText("now");
                } else if (diffDays == 0 && diffHours == 0 && diffMinutes == 0) {
                    // Only seconds differ here, so a gap of 1 to 20 seconds reads "few Sec ago"
                    // and a gap of 21 to 59 seconds shows the count.
                    if (diffSeconds <= 20 && diffSeconds > 0) {
                        holder.time.setText("few Sec ago");
                    } else {
                        holder.time.setText(diffSeconds + " " + " Sec ago");
                    }
                    
                } else if (diffDays == 0 && diffHours == 0) {
                    if (diffMinutes <= 1) {
                        holder.time.setText(diffMinutes + " " + " min ago");
                        
                    } else {
                        holder.time.setText(diffMinutes + " " + " mins ago");
                    }
                }
                
                else if (diffDays == 0) {
                    if (diffHours <= 1) {
                        holder.time.setText(diffHours + " " + " hour ago");
                        
                    } else {
                        
                        holder.time.setText(diffHours + " " + " hours ago");
                    }
                }
                
                else if (diffDays == 1) {
                    // A gap of exactly one whole day reads "Yesterday", and 2 to 6 days print the
                    // count. Exact multiples of 7 up to 28 print weeks, and any other count below
                    // 30 falls to the final else, so 10 days reads "10  days ago".
                    holder.time.setText("Yesterday");
                }
                
                else if (diffDays == 2) {
                    
                    holder.time.setText(diffDays + " " + " days ago");
                }
                
                else if (diffDays == 3) {
                    
                    holder.time.setText(diffDays + " " + " days ago");
                }
                
                else if (diffDays == 4) {
                    
                    holder.time.setText(diffDays + " " + "days ago");
                }
                
                else if (diffDays == 5) {
                    
                    holder.time.setText(diffDays + " " + "days ago");
                }
                
                else if (diffDays == 6) {
                    
                    holder.time.setText(diffDays + " " + "days ago");
                }
                
                else if (diffDays == 7) {
                    
                    holder.time.setText("1  week ago");
                }
                
                else if (diffDays == 14) {
                    
                    holder.time.setText("2  weeks ago");
                }
                
                else if (diffDays == 21) {
                    
                    holder.time.setText("3  weeks ago");
                }
                
                else if (diffDays == 28) {
                    
                    holder.time.setText("4  weeks ago");
                }
                
                else if (diffDays >= 30) {
                    
                    // Integer division by 30 turns days into months, so 95 days gives 3 and "3
                    // months ago"; diffDays keeps this month count afterwards.
                    diffDays = diffDays / 30;
                    
                    if (diffDays <= 1) {
                        holder.time.setText(diffDays + " " + " month ago");
                        
                    } else {
                        
                        holder.time.setText(diffDays + " " + " months ago");
                    }
                    
                } else {
                    holder.time.setText(diffDays + " " + " days ago");
                }
                
                // Runs after the whole chain and reads diffDays as the chain left it, which is the
                // month count whenever the 30-day branch ran; a value of at least 365 replaces the
                // text with a year phrase.
                if (diffDays >= 365) {
                    
                    diffDays = diffDays / 365;
                    
                    if (diffDays <= 1) {
                        holder.time.setText(diffDays + " " + " year ago");
                        
                    } else {
                        
                        holder.time.setText(diffDays + " " + " years ago");
                    }
                }
                
            } catch (Exception e) {
                // Any parse or format failure is only logged, and the row is still returned with
                // its name and picture.
                e.printStackTrace();
            }
            
            // A non-null, non-empty URL is loaded through the image loader; anything else gets the
            // bundled placeholder, decoded straight from the raw drawable.
            if (newseventsdata.get(0).getLikedata().get(position).getUserimageurl() != null && !newseventsdata.get(0).getLikedata().get(position).getUserimageurl().equalsIgnoreCase("")) {
                
                imageLoader.DisplayImage(newseventsdata.get(0).getLikedata().get(position).getUserimageurl(), holder.profile_image);
                
            }  else {
                holder.profile_image.setImageBitmap(BitmapFactory.decodeStream(context.getResources().openRawResource(R.drawable.userplaceholder)));
            }
            
        }
       
        // Each call returns the row inflated during that call.
        return vi;
        
    }
    
    /**
     * Holds the three views found in a row, so each is looked up once per inflation.
     */
    class RowHolder {
        
        TextView name, time;
        ImageView profile_image;
        
    }
    
   
}

/*
 * Feeds a list view with a mix of date header rows and news or event rows built from the given
 * list, and opens a detail screen when an item row is tapped. getView chooses the layout from each
 * entry's section flag. Headers show a rearranged created-on date, while item rows get their
 * title, text, author, counts, category label and image only when the tag passed to the
 * constructor is "p". Each item row's click handler reads and writes the static temp flag and the
 * drawer_ll view on Leave_Management, so while that flag is cleared a tap only hides the drawer.
 * Later taps start News_Event_second for category N and News_Event_third otherwise, passing the
 * entry's fields as intent extras.
 */
package com.valdanix.schoolAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdanix.downloadimages.ImageLoader_news;
import com.valdanix.schoolsapp.Allnews_eventutills;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.News_Event_second;
import com.valdanix.schoolsapp.News_Event_third;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class NewsEvents_Adapter extends BaseAdapter {
    Bitmap bitmap;

    private Handler handler;
    private Context mContext;
    /**
     * One loader per adapter, used for every item row's image.
     */
    private ImageLoader_news imageLoader;

    ArrayList<String> permi = new ArrayList<String>();

    private ArrayList<Allnews_eventutills> mAllnewseventdata;

    private LayoutInflater mInflater;
    String[] month = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec" };
    /**
     * Compared case-insensitively with "p" in getView; any other value leaves item rows with their
     * inflated defaults plus the click handler.
     */
    private String tag;
    String no, year;

    public NewsEvents_Adapter(Context context,
                              ArrayList<Allnews_eventutills> Allnewseventdata, String tag1,
                              ArrayList<String> permi1) {
        this.mAllnewseventdata = Allnewseventdata;
        this.mContext = context;
        imageLoader = new ImageLoader_news(mContext);
        tag = tag1;
        permi = permi1;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        // One row per entry, section headers included, so each position matches its list index
        // directly.
        return mAllnewseventdata.size();
    }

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

        if (vi == null) {

            // Both faces are loaded from assets on every getView call, and tf1 styles the header
            // text.
            final Typeface tf = Typeface.createFromAsset(
                    mContext.getAssets(), "fonts/Roboto-MediumItalic.ttf");
            final Typeface tf1 = Typeface.createFromAsset(
                    mContext.getAssets(), "fonts/verdanai.ttf");
            if (mAllnewseventdata.get(position).isSection()) {

                // Section header row: created-on date parts rearranged for display
                vi = mInflater.inflate(R.layout.section_row, null);
                // The created-on string is split on hyphens and needs at least three parts, or the
                // indexing below throws.
                String d[] = mAllnewseventdata.get(position).getCreatedon().split("-");

				TextView section_text = (TextView) vi.findViewById(R.id.app_txt);
				// Shows the second part, then the first as an integer, which drops a leading zero,
				// then the third; for example, 09-Jun-2021 would read "Jun 9, 2021". A non-numeric
				// first part throws NumberFormatException.
				section_text.setText(d[1] + " " + Integer.parseInt(d[0])+", "+d[2]);
				section_text.setTypeface(tf1);
            } else {


                holder = new RowHolder();
                vi = mInflater.inflate(R.layout.newsevent_first_adapter, null);

                holder.heading = (TextView) vi.findViewById(R.id.title);
                holder.desc = (TextView) vi.findViewById(R.id.detail);
                holder.teachername = (TextView) vi
                        .findViewById(R.id.Teachername);

                holder.tvcategory = (TextView) vi.findViewById(R.id.newsevents);

                holder.tvlike = (TextView) vi.findViewById(R.id.likenumber);

                holder.tvcomment = (TextView) vi
                        .findViewById(R.id.commentnumber);

                holder.principal = (TextView) vi.findViewById(R.id.request);

                holder.icons = (ImageView) vi.findViewById(R.id.image);

                holder.layoutimage = (RelativeLayout) vi.findViewById(R.id.llimage);

                holder.ll_principal = (LinearLayout) vi.findViewById(R.id.lltextprincipal);

                holder.ll = (LinearLayout) vi.findViewById(R.id.ll_row);


                Typeface tf4 = Typeface.createFromAsset(
                        mContext.getAssets(), "fonts/Roboto-Regular.ttf");
                Typeface tf5 = Typeface.createFromAsset(
                        mContext.getAssets(), "fonts/MyriadPro-Regular.otf");
                holder.divider_txt = (TextView) vi.findViewById(R.id.divider_txt);
                // Hides this row's bottom divider when the next entry is a section header, so no
                // divider sits directly above a header. This look-ahead runs only for rows that
                // are not last and only for lists with more than two entries.
                if (mAllnewseventdata.size() != position + 1 && mAllnewseventdata.size() > 2) {

                    if (mAllnewseventdata.get(position+1).isSection()){
                        holder.divider_txt.setVisibility(View.GONE);
                    }

                }
                if (mAllnewseventdata.size() == position){
                    holder.divider_txt.setVisibility(View.GONE);
                }
                if (tag.equalsIgnoreCase("p")) {

                    holder.heading.setText(mAllnewseventdata.get(position)
                            .getTitle());
                    holder.heading.setTypeface(tf4);
                    holder.desc.setText(mAllnewseventdata.get(position)
                            .getDescription());
                    holder.desc.setTypeface(tf4);

                    holder.teachername.setTypeface(tf4);
                    holder.tvcategory.setTypeface(tf4);
                    holder.principal.setTypeface(tf5);


                    holder.teachername.setText("By "
                            + mAllnewseventdata.get(position)
                            .getCreatedby() + " ");

                    holder.tvlike.setText(mAllnewseventdata.get(position)
                            .getLikecount());

                    holder.tvcomment.setText(mAllnewseventdata.get(position)
                            .getCommentcount());

                    String category = mAllnewseventdata.get(position)
                            .getCategory();

                    // N labels the row as news and E as events; any other category value leaves
                    // the label as inflated.
                    if (category.equalsIgnoreCase("N")) {

                        holder.tvcategory.setText("| News");
                    }
                    if (category.equalsIgnoreCase("E")) {

                        holder.tvcategory.setText(" | Events");
                    }
                    // With an image URL, the image area is shown and the picture is loaded through
                    // the loader, and a Principal role alias also reveals the principal badge.
                    // Without a URL, the school logo is set as the image view's background
                    // instead.
                    if (mAllnewseventdata.get(position)
                            .getImageurl() != null && !mAllnewseventdata.get(position)
                            .getImageurl().equalsIgnoreCase("")) {
                        
                        holder.layoutimage.setVisibility(View.VISIBLE);
                        imageLoader.DisplayImage(mAllnewseventdata.get(position).getImageurl(), holder.icons);

                        if (mAllnewseventdata.get(position).getRolealias().equalsIgnoreCase("Principal")) {
                            holder.ll_principal.setVisibility(View.VISIBLE);
                            holder.principal.setText("Principal");
                        }

                    } else {
                            holder.icons.setBackgroundResource(R.drawable.school_logo_small);
                    }
                }

                holder.ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // First tap only closes the drawer; later taps open the item
                        if (!Leave_Management.temp) {

                            // Setting the shared flag sends the next tap on any row to the detail
                            // branch.
                            Leave_Management.temp = true;
                            Leave_Management.drawer_ll.setVisibility(View.GONE);


                        } else if (Leave_Management.temp) {
                            boolean temp1 = true;
                            for (int i = 0; i < mAllnewseventdata.size(); i++) {
                            }

                            if (temp1) {
                                Intent intentnewsandevents = null;

                                // Category N opens the news detail screen, and every other
                                // category, E included, opens the events one.
                                if (mAllnewseventdata.get(position).getCategory()
                                        .equalsIgnoreCase("N")) {
                                    intentnewsandevents = new Intent(
                                            mContext,
                                            News_Event_second.class);
                                } else {
                                    intentnewsandevents = new Intent(
                                            mContext,
                                            News_Event_third.class);
                                }

                                // The entry id is sent under both the id key and the newsid key.
                                String id = mAllnewseventdata.get(position).getNewseventid();
                                intentnewsandevents.putExtra("id", id);
                                intentnewsandevents.putExtra("NewsTitle",
                                        mAllnewseventdata.get(position).getTitle());
                                intentnewsandevents.putExtra("NewsDesc",
                                        mAllnewseventdata.get(position).getDescription());

                                intentnewsandevents.putExtra("Image",
                                        mAllnewseventdata.get(position).getImageurl());

                                // Passes both the plain created-on date and the date-with-time
                                // string, under Newsdate and NewsTime.
                                String Createdonwithtime = mAllnewseventdata.get(position).getCreatedonwithtime();
                                String Createdon = mAllnewseventdata.get(position).getCreatedon();
                                intentnewsandevents.putExtra("Newsdate",
                                        Createdon);
                                intentnewsandevents.putExtra("NewsTime",
                                        Createdonwithtime);

                                intentnewsandevents.putExtra("createdBy",
                                        mAllnewseventdata.get(position)
                                                .getCreatedby());

                                intentnewsandevents.putExtra("Category",
                                        mAllnewseventdata.get(position).getCategory());

                                intentnewsandevents.putExtra("Likes",
                                        mAllnewseventdata.get(position).getLikecount());
                                intentnewsandevents.putExtra("Comment",
                                        mAllnewseventdata.get(position)
                                                .getCommentcount());

                                intentnewsandevents.putExtra(
                                        "newsid",
                                        mAllnewseventdata.get(position)
                                                .getNewseventid());

                                // Started from the context the adapter was built with.
                                mContext.startActivity(intentnewsandevents);
                            }
                        }

                    }
                });
            }
        }

        return vi;

    }

    /**
     * Holds the views found in a freshly inflated item row, so getView and the click handler use
     * them without repeated lookups.
     */
    class RowHolder {

        TextView heading, desc, teachername, tvcategory, tvlike,
                tvcomment, principal, teacher_principal,year,divider_txt;
        ImageView arrow, icons;
        LinearLayout ll_principal, ll_teacher;
        RelativeLayout layoutimage;
        LinearLayout ll;
    }
}

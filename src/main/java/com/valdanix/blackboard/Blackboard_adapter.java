/*
 * Builds the rows of the blackboard list from a list of Blackboardutills items, using a
 * date-header layout for items flagged as sections and a post layout for all others. Post rows
 * show the title, the author, and an image or video icon chosen from the item's media fields.
 * Tapping a post row reads and changes the static state in Leave_Management: if its flag is false,
 * the tap only sets it and hides the drawer; once it is true, the item's fields are packed into an
 * Intent that opens Blackboard_detail, which reads them back under the same extra keys.
 */
package com.valdanix.blackboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdanix.schoolsapp.Leave_Management;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

public class Blackboard_adapter extends BaseAdapter {
    String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Holds the caller's list by reference, so getCount and every row lookup by position see
     * whatever that list holds when the adapter is asked.
     */
    private ArrayList<Blackboardutills> blackboardutills = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    ArrayList<String> permi = new ArrayList<>();

    public Blackboard_adapter(Context c, ArrayList<Blackboardutills> blackboardutills, ArrayList<String> permi) {
        mContext = c;
        this.blackboardutills = blackboardutills;
        this.permi = permi;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count equals the item count, with section headers and posts counted alike.
        return blackboardutills.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * Caches the views of a post row and is stored as that row's tag, so the tag read just after
     * inflation finds the same views.
     */
    class RowHolder {

        TextView heading;
        TextView divider_txt;
        TextView teachername;
        LinearLayout ll_row;
        ImageView imaView;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View row = null;
        // Loaded on every call, but applied only to the date text of section header rows.
        Typeface tf1 = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Italic.ttf");

        // The item's section flag picks the layout: false inflates the post layout, true inflates
        // the section header layout.
        if (!blackboardutills.get(position).isSection()) {

            if (row == null) {
                final RowHolder holder = new RowHolder();
                row = mInflater.inflate(R.layout.blackboard_adapter, null);
                holder.divider_txt = (TextView) row.findViewById(R.id.divider_txt);
                holder.heading = (TextView) row.findViewById(R.id.heading);
                holder.teachername = (TextView) row.findViewById(R.id.teacher);
                holder.ll_row = (LinearLayout) row.findViewById(R.id.ll_row);
                holder.imaView = (ImageView) row.findViewById(R.id.imageview);
                row.setTag(holder);

            } else {
                final RowHolder holder = (RowHolder) row.getTag();
            }
            final RowHolder holder = (RowHolder) row.getTag();
            // Hides the divider when the next item is a section header and the list has more than
            // two items; for items [section, post, section, post] at position 1, size 4 is not 2,
            // 4 is more than 2 and item 2 is a section, so the divider is hidden.
            if (blackboardutills.size() != position + 1 && blackboardutills.size() > 2 && blackboardutills.get(position + 1).isSection()) {
                holder.divider_txt.setVisibility(View.GONE);
            }
            if (blackboardutills.size() == position) {
                holder.divider_txt.setVisibility(View.GONE);
            }
            // An empty or null title or author leaves that view's text unchanged from the layout.
            if (blackboardutills.get(position).getTitle() != null && !blackboardutills.get(position).getTitle().equalsIgnoreCase("")) {
                holder.heading.setText(blackboardutills.get(position).getTitle());
            }
            if (blackboardutills.get(position).getCreatedbyname() != null && !blackboardutills.get(position).getCreatedbyname().equalsIgnoreCase("")) {
                holder.teachername.setText("By " + blackboardutills.get(position).getCreatedbyname());
            }

            // isvideo is compared as text to "true" in any case; either icon appears only when
            // imageurl is non-empty, and a null isvideo or imageurl throws a NullPointerException
            // here.
            if (blackboardutills.get(position).getIsvideo().equalsIgnoreCase("true")) {
                if (!blackboardutills.get(position).getImageurl().equalsIgnoreCase("")) {
                    holder.imaView.setVisibility(View.VISIBLE);
                    holder.imaView.setImageResource(R.drawable.blackboard_video);
                }
            } else if (!blackboardutills.get(position).getImageurl().equalsIgnoreCase("")) {
                holder.imaView.setVisibility(View.VISIBLE);
                holder.imaView.setImageResource(R.drawable.blackboard_image);
            }


            holder.ll_row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // the first tap only closes the drawer
                    if (!Leave_Management.temp) {
                        // The flag is static in Leave_Management, so setting it here makes the
                        // next tap on any row open the detail screen.
                        Leave_Management.temp = true;
                        Leave_Management.drawer_ll.setVisibility(View.GONE);
                    } else if (Leave_Management.temp) {
                        boolean t = true;
                        for (int j = 0; j < blackboardutills.size(); j++) {
                        }
                        if (t) {
                            // Every field Blackboard_detail reads is copied from the item at the
                            // position captured when this row was built.
                            Intent blackboard_detail = new Intent(mContext, Blackboard_detail.class);

                            blackboard_detail.putExtra("BlackboardHeading", blackboardutills.get(position).getTitle());

                            String Createdon = blackboardutills.get(position).getCreatedon();
                            blackboard_detail.putExtra("createdon", Createdon);
                            blackboard_detail.putExtra("createdBy", blackboardutills.get(position).getCreatedbyname());
                            blackboard_detail.putExtra("description", blackboardutills.get(position).getDescription());
                            blackboard_detail.putExtra("imageurl", blackboardutills.get(position).getImageurl());
                            blackboard_detail.putExtra("videoembededcode", blackboardutills.get(position).getVideoembededcode());
                            blackboard_detail.putExtra("isvideo", blackboardutills.get(position).getIsvideo());
                            blackboard_detail.putExtra("FileName", blackboardutills.get(position).getFileName());
                            // The image list goes in as a string list; the detail screen forwards
                            // it to the full-screen viewer.
                            blackboard_detail.putStringArrayListExtra("imagesurl", blackboardutills.get(position).getImagesurl());
                            mContext.startActivity(blackboard_detail);
                        }
                    }

                }
            });
        } else {
            if (row == null) {
                row = mInflater.inflate(R.layout.section_row, null);
                // The date is split on "-" and needs three parts with a numeric first part:
                // "05-Mar-2015" becomes "5 Mar, 2015", dropping the leading zero through parseInt;
                // a non-numeric first part throws NumberFormatException and fewer parts throw
                // ArrayIndexOutOfBoundsException.
                String Createdon = blackboardutills.get(position).getCreatedon();
                String[] d = Createdon.split("-");
                TextView section_text = (TextView) row.findViewById(R.id.app_txt);
                section_text.setText((Integer.parseInt(d[0])) + " " + d[1] + ", " + d[2]);
                section_text.setTypeface(tf1);
            }
        }
        return row;
    }
}

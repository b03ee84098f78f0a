/*
 * Lets a user post a news item or an event, optionally with images, to the school server. On
 * submit, onCreate's click handler checks the form, then a plain background thread sends the
 * fields to the createnewsevent service and parses the reply into create_util. The thread then
 * signals the main-thread handler, which either finishes or starts UploadFileToServer to send each
 * image chosen through the gallery screen to the upload URL from that reply. The two date pickers
 * fill eventfrom and eventto, which only the event branch sends and compares.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.apache.commons.httpclient.NameValuePair;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.FormBodyPart;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Create_news extends Activity {

    /**
     * from_date and to_date are only display fields; the values actually sent and compared are
     * eventfrom and eventto.
     */
    private EditText  from_date, to_date;
    private LinearLayout layout_back,  layout_event, layout_news,choose_file;
    private CheckBox check_event, check_news;
    private Button submitt;
    /**
     * resp holds the raw reply text of the create call; category is set to "N" or "E" on each
     * submit depending on which checkbox is checked.
     */
    private String resp = "", description, userid, category,uploadurl="";
    /**
     * eventfrom and eventto start empty, so the event branch of submit treats an empty string as a
     * date not yet picked.
     */
    private String branchid, eventfrom = "", eventto = "";
    private ImageView imageview;
    private TextView no_file;
    private String title ,fromdate, todate ;
    private EditText edit_title, edit_news_comment, edit_event_comment;
    /**
     * Replaced wholesale by the parsed reply on the worker thread; only element 0 is read, for the
     * success flag, upload URL and news/event id.
     */
    private ArrayList<Create_news_utils> create_util = new ArrayList<Create_news_utils>();
    /**
     * dateFormat (dd-MM-yyyy) is used only for what the user sees, while dateFormatto (MMM dd,
     * yyyy) is used both for the strings sent to the server and for parsing them back when
     * comparing the two dates.
     */
    private SimpleDateFormat dateFormat,dateFormatto;
    private DatePickerDialog fromDatePickerDialog, toDatePickerDialog;

    /**
     * Shared by both date pickers, so picking a from date also moves where the to picker opens
     * next time.
     */
    private Calendar newdate;
    private Handler handler,handler2;

    private ProgressDialog dialog;
    /**
     * Stays null until the gallery screen returns successfully; the handler uses null to mean
     * there are no images to upload.
     */
    String[] all_path;
    Webservices webservices;
    String ba1, filePath;
    Bitmap yourSelectedImage;
   /**
    * Set to the multipart length just before each upload so the progress listener can turn bytes
    * sent into a percentage.
    */
   long totalSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      Mint.initAndStartSession(Create_news.this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.create_news);

        edit_title = (EditText) findViewById(R.id.edit_title);
        from_date = (EditText) findViewById(R.id.from_date_edit);
        to_date = (EditText) findViewById(R.id.to_date_edit);
        edit_news_comment = (EditText) findViewById(R.id.edit_news_comment);
        edit_event_comment = (EditText) findViewById(R.id.edit_event_comment);

        submitt = (Button) findViewById(R.id.submite_button);
        check_event = (CheckBox) findViewById(R.id.check_event);
        check_news = (CheckBox) findViewById(R.id.check_news);
        layout_event = (LinearLayout) findViewById(R.id.layout_event);
        layout_news = (LinearLayout) findViewById(R.id.layout_news);
        layout_back = (LinearLayout) findViewById(R.id.layout_back);
        choose_file = (LinearLayout) findViewById(R.id.choose_file);

        imageview = (ImageView) findViewById(R.id.imageview);
        no_file = (TextView) findViewById(R.id.no_file);


        // Locale.US keeps the month abbreviations from MMM in English whatever the device
        // language, so the server sees one fixed form.
        dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormatto = new SimpleDateFormat("MMM dd, yyyy", Locale.US);
        newdate = Calendar.getInstance();
        webservices=new Webservices();

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.parseColor("#cf9f0d"));
        gd.setCornerRadius(10);

        submitt.setBackgroundDrawable(gd);
        // Checked before the listener is attached, so no change callback fires and the news layout
        // must be shown by hand.
        check_news.setChecked(true);
        layout_news.setVisibility(View.VISIBLE);
        layout_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        // Request code 200 must match the check in onActivityResult, or the chosen paths are never
        // stored.
        choose_file.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(Create_news.this, CustomGalleryActivity.class);
                startActivityForResult(i, 200);
            }
        });

        from_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both dialogs are rebuilt on every tap so the to dialog opens at the latest value
                // of newdate.
                setDateTimeField();
                fromDatePickerDialog.show();

            }
        });
        to_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setDateTimeField();
                toDatePickerDialog.show();

            }
        });

        // keeps the news and event checkboxes mutually exclusive
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Only a box becoming checked is handled, and the other box's resulting uncheck is
                // ignored here, so the listener does not loop. Unchecking a box by hand does
                // nothing, and submit treats anything other than a checked news box as an event.
                if (arg1) {
                    switch (arg0.getId()) {
                    case R.id.check_news:
                        check_news.setChecked(true);
                        check_event.setChecked(false);
                        layout_event.setVisibility(View.GONE);
                        layout_news.setVisibility(View.VISIBLE);

                        break;
                    case R.id.check_event:
                        check_event.setChecked(true);
                        check_news.setChecked(false);
                        layout_event.setVisibility(View.VISIBLE);
                        layout_news.setVisibility(View.GONE);

                        break;

                    default:
                        break;
                    }

                }
            }
        };

        check_event.setOnCheckedChangeListener(listener);
        check_news.setOnCheckedChangeListener(listener);

        // Built in onCreate on the main thread, so messages posted from the worker threads run
        // here, where touching dialogs, toasts and finish() is allowed.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                    // Any success value other than "false", compared without regard to case,
                    // counts as success; the record must exist on the server before images can be
                    // named with its id.
                    if (!create_util.get(0).getSuccess().equalsIgnoreCase("false")) {
                        if(all_path!=null)
                        {
                            // The progress dialog is left open here and is dismissed by the upload
                            // task when it finishes.
                            new UploadFileToServer().execute();
                        }
                        else
                        {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            finish();
                        }

                    }
                    else
                    {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        Toast.makeText(Create_news.this, "Unable to submit, please try again", 3000).show();
                    }
            }
        };



        submitt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A blank or whitespace-only title is rejected before any dialog is shown, so this
                // path has nothing to dismiss.
                title = edit_title.getText().toString();
                if (!title.trim().equalsIgnoreCase("")) {
                    dialog = ProgressDialog.show(Create_news.this, "", "Submitting...");

                    if (check_news.isChecked()) {
                        category = "N";
                        description = edit_news_comment.getText().toString();

                            // Requires at least one child info entry because the user and branch
                            // ids sent are taken from its first element.
                            if (Webservices.childInfoList.size() != 0 && !title.trim().equalsIgnoreCase("") && !category.equalsIgnoreCase("") && !description.trim().equalsIgnoreCase("")) {

                                userid = Webservices.childInfoList.get(0).getUserid();
                                branchid = Webservices.childInfoList.get(0).getBranchid();

                                if (Webservices.isInternetConnected(Create_news.this)) {
                                    try
                                    {

                                        // The network call runs off the main thread; the captured
                                        // fields are read inside run(), after this method has set
                                        // them.
                                        Thread thread = new Thread() {
                                            public void run() {

                                                NameValuePair[] params = {new NameValuePair("userid", userid),new NameValuePair("branchid", branchid),new NameValuePair("title", title), new NameValuePair("category", category),new NameValuePair("description", description)};

                                                // The endpoint is built from the shared SERVER base
                                                // plus a fixed path, and both news and events use
                                                // the same one.
                                                resp = webservices.callWebserviceforcreatenews_event(params,Webservices.SERVER + "/schoolweb/api/createnewsevent");

                                                 create_util=webservices.Parsecreate_news_event(resp);
                                                handler.sendEmptyMessage(0);

                                            };
                                        };

                                        thread.start();

                                    }
                                    catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                else
                                {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(Create_news.this, "No internet connection", 3000).show();
                                }
                            }
                            else
                            {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(Create_news.this, "Please provide all informations", 3000).show();
                            }

                    } else {
                        // Reached whenever the news box is not checked, including when neither box
                        // is checked.
                        category = "E";
                        description = edit_event_comment.getText().toString();

                            // Besides the news checks, both event dates must have been picked
                            // through the dialogs, which is the only place eventfrom and eventto
                            // are set.
                            if (Webservices.childInfoList.size() != 0 && !title.trim().equalsIgnoreCase("") && !description.trim().equalsIgnoreCase("") && !category.equalsIgnoreCase("") && !eventfrom.equalsIgnoreCase("") && !eventto.equalsIgnoreCase("")) {

                                userid = Webservices.childInfoList.get(0).getUserid();
                                branchid = Webservices.childInfoList.get(0).getBranchid();

                                if (Webservices.isInternetConnected(Create_news.this)) {
                                    // Both strings are parsed back with the same MMM dd, yyyy
                                    // pattern that wrote them; a result of 0 or more lets an event
                                    // end on the same day it starts, while an end before the start
                                    // is rejected.
                                    if(dateFormatto.parse(eventto, new ParsePosition(0)).compareTo(dateFormatto.parse(eventfrom, new ParsePosition(0)))>=0)
                                    {
                                        try
                                        {

                                            Thread thread = new Thread() {
                                                public void run() {

                                                    // Same request as for news plus the two date
                                                    // strings, in the MMM dd, yyyy form.
                                                    NameValuePair[] params = {new NameValuePair("userid", userid), new NameValuePair("branchid", branchid), new NameValuePair("title", title),new NameValuePair("category", category), new NameValuePair("description", description), new NameValuePair("eventfrom", eventfrom), new NameValuePair("eventto", eventto)};

                                                    resp = webservices.callWebserviceforcreatenews_event(params,Webservices.SERVER + "/schoolweb/api/createnewsevent");

                                                    create_util=webservices.Parsecreate_news_event(resp);
                                                    handler.sendEmptyMessage(0);

                                                };
                                            };

                                            thread.start();

                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    else
                                    {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        Toast.makeText(Create_news.this, "Please provide valid event date", 3000).show();
                                    }


                                }
                                else
                                {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    Toast.makeText(Create_news.this, "No internet connection", 3000).show();
                                }
                            }
                            else
                            {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Toast.makeText(Create_news.this, "Please provide all informations", 3000).show();
                            }

                    }
                } else {
                    Toast.makeText(Create_news.this, "Please provide all informations", 3000).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the gallery request is handled; a cancelled or failed result keeps any paths stored
        // from an earlier pick.
        if (requestCode == 200) {

            if (resultCode == RESULT_OK) {
                all_path = data.getStringArrayExtra("all_path");


            }
        }

    }

    /**
     * Creates both pickers; the from picker always opens on today, the to picker on whatever
     * newdate holds.
     */
    protected void setDateTimeField() {
        Calendar newCalendar = Calendar.getInstance();
        fromDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker passes a zero-based month, the same convention Calendar.set
                        // uses, so the values go straight in.
                        newdate.set(year, monthOfYear, dayOfMonth);
                        eventfrom=dateFormatto.format(newdate.getTime());

                        from_date.setText(dateFormat.format(newdate.getTime()));
                    }

                }, newCalendar.get(Calendar.YEAR),
                newCalendar.get(Calendar.MONTH),
                newCalendar.get(Calendar.DAY_OF_MONTH));

        toDatePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        newdate.set(year, monthOfYear, dayOfMonth);
                        eventto=dateFormatto.format(newdate.getTime());
                        to_date.setText(dateFormat.format(newdate.getTime()));
                    }

                }, newdate.get(Calendar.YEAR), newdate.get(Calendar.MONTH),
                newdate.get(Calendar.DAY_OF_MONTH));

    }
    /**
     * Sends the images one per HTTP POST, one after another, in the order the gallery returned
     * them, then closes the screen.
     */
    private class UploadFileToServer extends AsyncTask<Void, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {


        }

        @Override
        protected String doInBackground(Void... params) {

            String responseString = null;
            // A new client and request are made for each file, all aimed at the upload URL taken
            // from the create reply.
            for(int i=0;i<all_path.length;i++) {
                HttpClient httpclient = new DefaultHttpClient();
                HttpPost httppost = new HttpPost(create_util.get(0).getUploadurl());

                try {
                    AndroidMultiPartEntity entity = new AndroidMultiPartEntity(
                            new AndroidMultiPartEntity.ProgressListener() {

                                @Override
                                public void transferred(long num) {
                                    // Gives the percentage of the current file's body sent so far;
                                    // for example 512 of 2048 bytes is 0.25, which becomes 25.
                                    publishProgress((int) ((num / (float) totalSize) * 100));
                                }

                                public void onProgress(int progress) {

                                }


                            });

                    File sourceFile = new File(all_path[i]);
                    FileBody mFileBody = new FileBody(sourceFile);
                    // Images are named by record id and a one-based position; with id 42 the
                    // second path becomes "42_2.jpg", whatever the source file's real name or
                    // type.
                    String mUploadFileName= "" + create_util.get(0).getNewseventid()+"_"+(i+1)+".jpg";
                    FormBodyPart mFormBodyPart = new FormBodyPart("fileupload",mFileBody)
                    {
                        // Overridden so the part's Content-Disposition carries the generated name
                        // instead of the source file's name.
                        @Override
                        protected void generateContentDisp(ContentBody body)
                        {
                            String s = "; filename=\""+ mUploadFileName + "\"";
                            addField("Content-Disposition", "form-data; name=\"fileupload\"" + s);

                        }
                    };
                    // Every request carries a text part named action with the value create next to
                    // the file part.
                    entity.addPart("action", new StringBody("create"));
                    entity.addPart(mFormBodyPart);
                    // Read before execute so totalSize is already set when the listener first
                    // reports bytes.
                    totalSize = entity.getContentLength();
                    httppost.setEntity(entity);

                    HttpResponse response = httpclient.execute(httppost);
                    HttpEntity r_entity = response.getEntity();

                    int statusCode = response.getStatusLine().getStatusCode();
                    // On 200 the body text is kept; a later file's result replaces it, so only the
                    // last file's outcome reaches onPostExecute.
                    if (statusCode == 200) {
                        responseString = EntityUtils.toString(r_entity);
                    } else {
                        responseString = "Error occurred! Http Status Code: "
                                + statusCode;
                        // A non-200 status stops the loop, so later images are not sent and this
                        // message is the one returned.
                        break;
                    }

                } catch (ClientProtocolException e) {
                    // Protocol and I/O failures are turned into text and the loop moves on to the
                    // next file.
                    responseString = e.toString();
                } catch (IOException e) {
                    responseString = e.toString();
                }
            }

            // Null if no request completed, for example when the gallery returned an empty path
            // array.
            return responseString;

        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            if (dialog != null) {
                dialog.dismiss();
            }
            // Whatever the upload outcome, the dialog is dismissed and the screen closes; a toast
            // appears only when statusError returns a non-null message.
            String error = Webservices.statusError(result, result);
            if (error != null) {
                Toast.makeText(Create_news.this, error, 3000).show();
            }
            finish();

        }

    }

}

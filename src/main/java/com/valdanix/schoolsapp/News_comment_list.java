/*
 * Shows the comments on one news item, chosen by the "newsid" intent extra, and lets the signed-in
 * user post a new comment. On start, with no connection and a cached file for that id,
 * OfflineLoadList reads the cached JSON. With a connection, LoadList fetches the item from the
 * server and hands the raw JSON to Webservices.generateNoteOnSD. Both tasks write their parsed
 * result into the shared newseventsdata field, then bind the list adapter and update the comment
 * count on News_Event_second. The send button posts the text with a Volley PUT, and on success
 * starts LoadList again.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdanix.schoolAdapter.Comments_Adapter;
import com.valdanix.webservices.Webservices;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class News_comment_list extends Activity {
    private PullToRefreshListView lv;
    LinearLayout ll_back;
    Comments_Adapter adapter;
    /**
     * Shared by both load tasks. A task replaces it with a new list and does not add to it, and
     * only the element at index 0 is read for the comments and the count.
     */
    public ArrayList<NewsEventsUtils> newseventsdata = new ArrayList<>();

    EditText news_edittext;
    ImageButton news_send_button;

    /**
     * Hold the "success" and "errormsg" strings from the status object of the most recent PUT
     * response.
     */
    private String SucessMSG, ErrorMSG;
    Webservices webservices;

    /**
     * Holds the task from the latest online load, whether it was started in onCreate or after a
     * successful post.
     */
    private LoadList loadList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        setContentView(R.layout.news_comment_list);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        lv = (PullToRefreshListView) findViewById(R.id.listofnewscomment);
        news_send_button = (ImageButton) findViewById(R.id.news_send_btn);
        news_edittext = (EditText) findViewById(R.id.apply_news_editbox);

        webservices = new Webservices();

        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // With no connection and no cached file, nothing is loaded and the list stays empty. If
        // the "newsid" extra is missing, string concatenation gives the suffix "null".
        if (!Webservices.isInternetConnected(News_comment_list.this)) {
            File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/news_comments" + getIntent().getStringExtra("newsid"));
            if (yourFile.exists()) {
                new OfflineLoadList().execute();
            }
        }

        // Connectivity is checked again here rather than with else. isFinishing stops a load from
        // starting for an activity that is already closing.
        if (Webservices.isInternetConnected(News_comment_list.this) && !isFinishing()) {
            loadList = (LoadList) new LoadList().execute("");
        }

        // sends the comment for this news item

        news_send_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The user id comes from the first entry of Webservices.childInfoList. If that
                // list is empty, the click does nothing at all.
                if (Webservices.childInfoList.size() != 0) {
                    // Hides the soft keyboard before posting, using the button's window token.
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(news_send_button.getWindowToken(), 0);

                    String comment = news_edittext.getText().toString();
                    String id = getIntent().getStringExtra("newsid");
                    String useridno = Webservices.childInfoList.get(0).getUserid();
                    // The news id, user id and text must each be non-null before a post is
                    // attempted. Empty text is still sent, and the server's reply decides what the
                    // user sees.
                    if (id != null) {
                        if (useridno != null) {
                            if (comment != null) {
                                try {

                                    // Connectivity is checked again at click time, because it may
                                    // have changed since onCreate.
                                    if (Webservices.isInternetConnected(News_comment_list.this)) {
                                        Apply_Leave_PUT_Methode(id, useridno, comment);
                                    } else {
                                        Toast.makeText(News_comment_list.this, "Please check internet connection.", 3000).show();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                    }
                }

            }
        });

    }


    // posts a comment on the news item via PUT

    private void Apply_Leave_PUT_Methode(String newseventid, String userid, String commenttext) {
        // Tag under which AppController queues the request.
        String cancel_req_tag = "json_obj_req";

        // Shown before the request is queued and hidden in both the response listener and the
        // error listener.
        final ProgressDialog pDialog = new ProgressDialog(News_comment_list.this);

        //Creating a json object
        JSONObject jsonObject = new JSONObject();
        // Builds the body with the fields newseventid, userid and commenttext. A JSONException is
        // ignored, so the request is still sent with whatever fields were added.
        try {
            jsonObject.put("newseventid", newseventid);
            jsonObject.put("userid", userid);
            jsonObject.put("commenttext", commenttext);

        } catch (JSONException e1) {
        }

        pDialog.setMessage("submitting...");
        pDialog.show();
        // The same JSON object is passed to the constructor and serialized again in the getBody
        // override below.
        JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(Request.Method.PUT, Webservices.SERVER + "/schoolweb/api/newsevents", jsonObject,
                new Response.Listener<JSONObject>() {

                    private String successMSG;
                    private String errorMSG;

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());
                        try {
                            // The response must hold a "status" object with both "success" and
                            // "errormsg". If either is missing, a JSONException is printed and the
                            // code skips to hiding the dialog.
                            JSONObject dataObj = new JSONObject(response.toString());
                            JSONObject statusObj = dataObj.getJSONObject("status");

                            successMSG = statusObj.getString("success");
                            errorMSG = statusObj.getString("errormsg");
                            ErrorMSG = errorMSG;
                            SucessMSG = successMSG;

                            // The comparison is on the string value. For example,
                            // {"status":{"success":"true","errormsg":""}} shows the posted toast,
                            // reloads the list and clears the text box.
                            if ("true".equals(successMSG)) {
                                Toast.makeText(News_comment_list.this, "Your comment has been posted", 3000).show();
                                if (Webservices.isInternetConnected(News_comment_list.this) && !isFinishing()) {
                                    loadList = (LoadList) new LoadList().execute("");
                                }
                                news_edittext.setText("");
                            } else {
                                // Any other success value, such as "false", shows this prompt. The
                                // errormsg text is not displayed.
                                Toast.makeText(News_comment_list.this, "Please input text", 3000).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        //hide the dialog
                        pDialog.hide();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged. The user gets no toast, and the typed
                // text stays in the box.
                VolleyLog.d("Error", "Error: " + error.getMessage());
                //hide the dialog
                pDialog.hide();
            }
        })

        {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json; charset=utf-8");
                return headers;
            }

            @Override
            public byte[] getBody() {
                // Encodes the JSON as UTF-8. If that encoding were unsupported, the body would be
                // returned as null.
                byte[] body = null;
                try {
                    Log.i("json", jsonObject.toString());
                    body = jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;
            }

        };

        //Adding the json request to the queue
        AppController.getInstance().addToRequestQueue(jsonObjPutReq, cancel_req_tag);

    }

    /**
     * Fetches the news item with its comments from the server on a background thread, then binds
     * it on the UI thread.
     */
    class LoadList extends AsyncTask<String, Void, Void> {

        private ArrayList<NewsEventsUtils> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {

            try {
                if (Webservices.childInfoList.size() != 0) {
                    // Runs only when childInfoList has an entry. The request uses only the news
                    // id, not the user id.
                    String jsonout = webservices.callWebserviceNewsEventsecond(null, Webservices.SERVER + "/schoolweb/api/getnewsevent?newseventid=" + getIntent().getStringExtra("newsid"));

                    list = webservices.callWebserviceNewsEventsDetail(jsonout);

                    // An empty parse result leaves newseventsdata and the cache as they were. A
                    // failed fetch therefore keeps any data already loaded.
                    if (list.size() != 0) {
                        newseventsdata = list;
                        Webservices.generateNoteOnSD("news_comments" + getIntent().getStringExtra("newsid"), jsonout);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                // If newseventsdata is empty, get(0) throws IndexOutOfBoundsException, which is
                // caught here. A new adapter is bound only when the first item has at least one
                // comment.
                if (newseventsdata.get(0).getCommentdata().size() != 0) {
                    adapter = new Comments_Adapter(News_comment_list.this, newseventsdata);
                    lv.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newseventsdata.size() != 0) {
                // For example, a count of "12" is shown as "12", and "0" is shown as "0".
                // total_comments is a static view on News_Event_second.
                if (!newseventsdata.get(0).getCommentcount().equalsIgnoreCase("0")) {
                    News_Event_second.total_comments.setText(newseventsdata.get(0).getCommentcount());
                } else {
                    News_Event_second.total_comments.setText(0 + "");
                }
            }

        }
    }

    /**
     * Loads the same screen from the cached JSON file when there is no connection, and binds it
     * the same way as LoadList.
     */
    class OfflineLoadList extends AsyncTask<String, Void, Void> {

        private ArrayList<NewsEventsUtils> list = new ArrayList<>();

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(String... params) {
            String jsonout = "";
            try {
                // Uses the same path that onCreate checked before starting this task.
                File yourFile = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB/news_comments" + getIntent().getStringExtra("newsid"));
                FileInputStream stream = new FileInputStream(yourFile);
                try {
                    FileChannel fc = stream.getChannel();
                    // Maps the whole file read-only and decodes it with the platform default
                    // charset. If any exception occurs, jsonout stays as the empty string and is
                    // still passed to the parser.
                    MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                    jsonout = Charset.defaultCharset().decode(bb).toString();
                } finally {
                    stream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            list = webservices.callWebserviceNewsEventsDetail(jsonout);

            if (list.size() != 0) {
                newseventsdata = list;
                // Passes the JSON it just read back to generateNoteOnSD under the same name.
                Webservices.generateNoteOnSD("news_comments" + getIntent().getStringExtra("newsid"), jsonout);
            }

            return null;
        }

        /**
         * Same binding and count update as LoadList.onPostExecute.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (newseventsdata.get(0).getCommentdata().size() != 0) {
                    adapter = new Comments_Adapter(News_comment_list.this, newseventsdata);
                    lv.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (newseventsdata.size() != 0) {
                if (!newseventsdata.get(0).getCommentcount().equalsIgnoreCase("0")) {
                    News_Event_second.total_comments.setText(newseventsdata.get(0).getCommentcount());
                } else {
                    News_Event_second.total_comments.setText(0 + "");
                }
            }

        }
    }


}

/*
 * Shows, for one notification whose id arrives as the "Notificationid" intent extra, the people
 * who have and have not seen it, as a list with a total count. A background thread either sends a
 * PUT with that id and the first child record's user id through the app's Volley queue, or, when
 * offline, reads the response saved earlier for that id from a file under the app's files
 * directory. Either path parses the JSON "data" object into one Notification_status_utills with
 * five per-category lists, stores it in the static notification_status_utills list and sends
 * message 0 to handler2. The handler, created by initHandler on the UI thread, turns the seen and
 * unseen entries into list rows, sets the count label on Notification_status and dismisses the
 * progress dialog. cacheFile builds the cache path and rejects ids that would place the file
 * anywhere but directly inside its cache directory.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdanix.schoolAdapter.Notification_all_users_adapter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All loading starts in onCreate: parsing runs on a worker thread or in the Volley listener, while
 * list and label updates happen only in handler2 on the UI thread.
 */
public class Notification_all_users extends Activity {
    /**
     * Progress dialog that stays up for the whole load; the Volley callbacks hide it, handler2
     * dismisses it, and the branches with nothing to load dismiss it directly.
     */
    ProgressDialog pDialog;
    /**
     * Static and public, so the parsed result is reachable from outside this activity; it is
     * cleared at the start of every load and handler2 reads only its first element.
     */
    public static ArrayList<Notification_status_utills> notification_status_utills = new ArrayList<Notification_status_utills>();
    ListView lv;
    /**
     * Rows handed to the adapter: seen entries first, then unseen ones, each tagged with a status
     * string. Only handler2 fills it, appending to whatever the list already holds.
     */
    ArrayList<Notification_all_utills> seenutills = new ArrayList<Notification_all_utills>();
    Notification_all_users_adapter adapter;
    /**
     * Assigned by initHandler after the load thread has been started; both load paths report a
     * finished parse by sending it message 0.
     */
    Handler handler2;

    /**
     * Shows the layout and the dialog, starts the load thread, then creates handler2. Volley
     * delivers responses on the main thread by default, and the main thread cannot run the
     * response listener until onCreate returns, so by then handler2 has been assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notifiction_seen);
        // List that receives the adapter built in handler2.
        lv=(ListView)findViewById(R.id.listofseen_notification);
        pDialog = new ProgressDialog(Notification_all_users.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Worker thread that chooses between the network and the cached copy, so the connectivity
        // check and the file read stay off the UI thread.
        Thread notification_thread = new Thread() {
            @Override
            public void run() {

                // Emptying the shared list first means the element handler2 reads at index 0 comes
                // from this load and not from an earlier notification.
                notification_status_utills.clear();
                // Tag handed to AppController together with the request when it is queued.
                String tag_json_obj = "json_obj_req";
                JSONObject jsonObject = new JSONObject();

                // Without a child record there is no logged-in user id, so nothing is requested or
                // read and the outer else dismisses the dialog.
                if (Webservices.childInfoList.size() != 0) {

                    // Id of the notification to show, passed in by whoever started this activity;
                    // it names both the request and the cache file.
                    String id=getIntent().getStringExtra("Notificationid");
                    System.out.println("===id=="+id);
                    // The first child record's user id stands for the logged-in user: it is sent
                    // as loginuserid and is also used to drop that user's own entries from every
                    // parsed list.
                    String userid=Webservices.childInfoList.get(0).getUserid();
                    // Both values are needed for the request body and the cache name; if either is
                    // null, neither the network nor the cache branch runs.
                    if(id!=null&&userid!=null){
                    // Connected: ask the server, which also refreshes the cached copy. Not
                    // connected: fall back to that cached copy in the else branch.
                    if (Webservices.isInternetConnected(Notification_all_users.this)) {
                    // JSONObject.put only throws for a null name or a non-finite number, neither
                    // of which applies to these two string values with fixed names.
                    try {
                        jsonObject.put("notificationid", id);
                        jsonObject.put("loginuserid", userid);
                    } catch (JSONException e1) {
                    }
                    // PUT whose body is {"notificationid": id, "loginuserid": userid}; the success
                    // listener parses and caches the reply, and the error listener only logs and
                    // hides the dialog.
                    JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(
                            Request.Method.PUT,
                            Webservices.SERVER + "/schoolweb/api/notificationdetail?", jsonObject,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // Debug print of the raw reply before it is cached and parsed.
                                    System.out.println("===response in put=="
                                            + response);

                                    // Cache the response so it can be shown offline later
                                    if (cacheFile(getIntent().getStringExtra("Notificationid")) != null) {
                                        // The write happens only when cacheFile accepts the id,
                                        // and it uses the same "notification_all_users" + id name
                                        // that the offline branch later looks for.
                                        Webservices.generateNoteOnSD("notification_all_users"+getIntent().getStringExtra("Notificationid"),response.toString());
                                    }

                                    try {
                                        // The reply is parsed again from its text, and the local
                                        // object is then narrowed to its "data" member; a missing
                                        // "data" throws into the catch below, so nothing is added
                                        // and handler2 gets no message.
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        jsonObject=jsonObject.getJSONObject("data");

                                        // The three top-level fields are read with getString, so
                                        // each must be present in "data" or the whole parse is
                                        // abandoned.
                                        Notification_status_utills notification_status=new Notification_status_utills();
                                        notification_status.setIsallowreply(jsonObject.getString("isallowreply"));
                                        notification_status.setNotificationid(jsonObject.getString("notificationid"));
                                        notification_status.setNotificationtype(jsonObject.getString("notificationtype"));

                                        // Entries of the logged-in user are skipped in every list
                                        JSONArray jsonArrays1=jsonObject.getJSONArray("SeenUsers");
                                        // Local list that shadows the activity field of the same
                                        // name inside this block; it holds only this
                                        // notification's seen entries.
                                        ArrayList<Seenutills> seenutills=new ArrayList<Seenutills>();
                                        if(jsonArrays1!=null) {
                                            // Each element must be a JSON object, because
                                            // getJSONObject throws otherwise and the whole parse
                                            // is abandoned, including any lists already built.
                                            for (int i = 0; i < jsonArrays1.length(); i++) {
                                                JSONObject jsonObject2 = jsonArrays1.getJSONObject(i);

                                                // childInfoList is shared static state read again
                                                // for every element; if it has become empty by the
                                                // time the reply arrives, every element is dropped.
                                                if (Webservices.childInfoList.size() != 0) {
                                                    if (jsonObject2.optString("responsebyid") != null) {
                                                        // Entries written by the logged-in user are skipped,
                                                        // compared without regard to case: with user id
                                                        // "abc12", an entry with responsebyid "ABC12" is
                                                        // dropped and one with "xyz9" is kept.
                                                        if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                            Seenutills seenUtil = new Seenutills();

                                                            // Each field is copied with optString, so a missing
                                                            // field becomes an empty string instead of aborting
                                                            // the parse.
                                                            seenUtil.setImageurl(jsonObject2.optString("imageurl"));
                                                            seenUtil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                            seenUtil.setResponse(jsonObject2.optString("response"));
                                                            seenUtil.setResponseby(jsonObject2.optString("responseby"));
                                                            seenUtil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                            seenUtil.setResponsedon(jsonObject2.optString("responsedon"));
                                                            seenUtil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                            seenutills.add(seenUtil);
                                                        }
                                                    }
                                                }
                                            }
                                            // The list is attached even when it is empty, for
                                            // example when every entry belonged to the logged-in
                                            // user, so handler2 then finds size 0 rather than no
                                            // list.
                                            notification_status.setSeenutills(seenutills);
                                        }

                                        // Unseen users get the same filter and the same field
                                        // copying; together with the seen list they are the rows
                                        // handler2 builds.
                                        JSONArray jsonArrays2=jsonObject.getJSONArray("UnseenUsers");
                                        ArrayList<Unseenutills> unseenutills=new ArrayList<Unseenutills>();
                                        if(jsonArrays2!=null){
                                            for (int i = 0; i < jsonArrays2.length(); i++) {
                                                JSONObject jsonObject2 = jsonArrays2.getJSONObject(i);

                                                if (Webservices.childInfoList.size() != 0) {
                                                    if (jsonObject2.optString("responsebyid") != null) {
                                                        if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                            Unseenutills unseenUtil = new Unseenutills();

                                                            unseenUtil.setImageurl(jsonObject2.optString("imageurl"));
                                                            unseenUtil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                            unseenUtil.setResponse(jsonObject2.optString("response"));
                                                            unseenUtil.setResponseby(jsonObject2.optString("responseby"));
                                                            unseenUtil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                            unseenUtil.setResponsedon(jsonObject2.optString("responsedon"));
                                                            unseenUtil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                            unseenutills.add(unseenUtil);
                                                        }
                                                    }
                                                }
                                            }
                                            notification_status.setUnseenutills(unseenutills);
                                        }

                                        // Reply messages follow the same pattern; getJSONArray
                                        // throws if "ReplyMessages" is missing or not an array,
                                        // which discards the seen and unseen lists already parsed.
                                        JSONArray jsonArrays3=jsonObject.getJSONArray("ReplyMessages");
                                        ArrayList<ReplyMessagesutills> replyMessagesutills=new ArrayList<ReplyMessagesutills>();
                                        if(jsonArrays3!=null){
                                            for (int i = 0; i < jsonArrays3.length(); i++) {
                                                JSONObject jsonObject2 = jsonArrays3.getJSONObject(i);

                                                if (Webservices.childInfoList.size() != 0) {
                                                    if (jsonObject2.optString("responsebyid") != null) {
                                                        if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                            ReplyMessagesutills replyutil = new ReplyMessagesutills();
                                                            replyutil.setImageurl(jsonObject2.optString("imageurl"));
                                                            replyutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                            replyutil.setResponse(jsonObject2.optString("response"));
                                                            replyutil.setResponseby(jsonObject2.optString("responseby"));
                                                            replyutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                            replyutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                            replyutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                            replyMessagesutills.add(replyutil);

                                                        }
                                                    }
                                                }
                                            }
                                            notification_status.setReplyMessagesutills(replyMessagesutills);
                                        }

                                        // Users who answered yes to a permission request, parsed
                                        // with the same filter; a failure here also discards every
                                        // earlier category, because the status object is stored
                                        // only at the end.
                                        JSONArray jsonArrays4=jsonObject.getJSONArray("PermissionYesUsers");
                                        ArrayList<PermissionYesUsersutills> permissionYesUsers=new ArrayList<PermissionYesUsersutills>();
                                        if(jsonArrays4!=null){
                                            for (int i = 0; i < jsonArrays4.length(); i++) {
                                                JSONObject jsonObject2 = jsonArrays4.getJSONObject(i);

                                                if (Webservices.childInfoList.size() != 0) {
                                                    if (jsonObject2.optString("responsebyid") != null) {
                                                        if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                            PermissionYesUsersutills yesutil = new PermissionYesUsersutills();
                                                            yesutil.setImageurl(jsonObject2.optString("imageurl"));
                                                            yesutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                            yesutil.setResponse(jsonObject2.optString("response"));
                                                            yesutil.setResponseby(jsonObject2.optString("responseby"));
                                                            yesutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                            yesutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                            yesutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                            permissionYesUsers.add(yesutil);
                                                        }
                                                    }
                                                }

                                            }
                                            notification_status.setPermissionYesUsers(permissionYesUsers);
                                        }

                                        // Users who answered no, the last of the five categories
                                        // and parsed the same way as the others.
                                        JSONArray jsonArrays5=jsonObject.getJSONArray("PermissionNoUsers");
                                        ArrayList<PermissionNoUsersutills> permissionNoUsers=new ArrayList<PermissionNoUsersutills>();
                                        if(jsonArrays5!=null){
                                            for (int i = 0; i < jsonArrays5.length(); i++) {
                                                JSONObject jsonObject2 = jsonArrays5.getJSONObject(i);

                                                if (Webservices.childInfoList.size() != 0) {
                                                    if (jsonObject2.optString("responsebyid") != null) {
                                                        if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                            PermissionNoUsersutills noutil = new PermissionNoUsersutills();
                                                            noutil.setImageurl(jsonObject2.optString("imageurl"));
                                                            noutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                            noutil.setResponse(jsonObject2.optString("response"));
                                                            noutil.setResponseby(jsonObject2.optString("responseby"));
                                                            noutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                            noutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                            noutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                            permissionNoUsers.add(noutil);
                                                        }
                                                    }
                                                }

                                            }
                                            notification_status.setPermissionNoUsers(permissionNoUsers);
                                        }

                                        // The status object is added only after all five arrays
                                        // have parsed, so the shared list gains either one
                                        // complete result or nothing.
                                        notification_status_utills.add(notification_status);
                                        // This listener already runs on the main thread, so the
                                        // message is queued and handled only after this method
                                        // returns, which is after the hide below.
                                        handler2.sendEmptyMessage(0);
                                    } catch (JSONException e) {
                                        // A malformed reply is only printed; no message is sent,
                                        // so the list stays empty and the count label is not
                                        // updated.
                                        e.printStackTrace();
                                    }
                                    // Runs whether or not the parse succeeded; handler2, when it
                                    // runs, also dismisses the same dialog.
                                    pDialog.hide();
                                }
                            }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Also reached on timeout, because the retry policy below rethrows
                            // instead of retrying.
                            VolleyLog.d("Error", "Error: " + error.getMessage());
                            System.out.println("===erore in put=="
                                    + error);
                            // No message is sent to handler2 on failure, so the list stays empty
                            // and the count label keeps its previous text.
                            pDialog.hide();

                        }
                    });
                    // Custom retry policy: each attempt may take up to 55000 ms (55 s), and retry
                    // rethrows, so the first failure or timeout goes straight to the error
                    // listener with no second attempt.
                    jsonObjPutReq.setRetryPolicy(new RetryPolicy() {

                        @Override
                        public int getCurrentTimeout() {
                            return 55000;

                        }

                        @Override
                        public int getCurrentRetryCount() {
                            return 55000;
                        }

                        @Override
                        public void retry(VolleyError error)
                                throws VolleyError {
                            // Throwing from retry is how a Volley policy tells the queue to stop
                            // and report the error.
                            throw error;
                        }
                    });
                    // Queuing hands the request to AppController's Volley queue; the listeners
                    // above fire later on the main thread.
                    AppController.getInstance().addToRequestQueue(jsonObjPutReq,
                            tag_json_obj);

                }
                    else{
                        // Offline: load the cached response from the app's own files
                        File yourFile = cacheFile(getIntent().getStringExtra("Notificationid"));
                        // cacheFile only builds a path and never creates the file, so existence is
                        // checked here; a null result means the id was rejected, which is treated
                        // the same as having no cache.
                        if(yourFile != null && yourFile.exists()){
                            // A second worker is started from the first one, and it does the file
                            // read and the parse.
                            Thread adda = new Thread() {
                                @Override
                                public void run() {
                                    // Starts as a single space; if the read fails it keeps that
                                    // value, the JSON parse below then throws, and the final catch
                                    // prints the error.
                                    String jsonOutput=" ";
                                    try {
                                        // The path is built again from the intent extra and gives
                                        // the same file as the existence check above.
                                        File yourFile = cacheFile(getIntent().getStringExtra("Notificationid"));
                                        FileInputStream stream = new FileInputStream(yourFile);
                                        try {
                                            FileChannel fc = stream.getChannel();
                                            // Maps the whole file read-only, using its current
                                            // size as the length, and decodes it with the platform
                                            // default charset, which is UTF-8 on Android.
                                            MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, fc.size());
                                            jsonOutput = Charset.defaultCharset().decode(bb).toString();
                                        }
                                        finally {
                                            // The finally block closes the stream even when the
                                            // mapping or the decoding throws.
                                            stream.close();
                                        }
                                    }
                                    catch (Exception e) {
                                        // Any read failure is only printed; jsonOutput keeps its
                                        // initial value.
                                        e.printStackTrace();

                                    }
                                    try {

                                        // The text just read is written back under the same name
                                        // that the online branch writes to.
                                        Webservices.generateNoteOnSD("notification_all_users"+getIntent().getStringExtra("Notificationid"),jsonOutput);

                                        if (jsonOutput != null)
                                        {
                                            // Same parse as in the online listener: the same five
                                            // categories, the same filter on the user's own
                                            // entries and the same optString copying. Any change
                                            // to one parser has to be repeated in the other.
                                            JSONObject jsonObject = new JSONObject(jsonOutput);
                                            jsonObject=jsonObject.getJSONObject("data");

                                            // The scalar fields again use getString and must be
                                            // present.
                                            Notification_status_utills notification_status=new Notification_status_utills();
                                            notification_status.setIsallowreply(jsonObject.getString("isallowreply"));
                                            notification_status.setNotificationid(jsonObject.getString("notificationid"));
                                            notification_status.setNotificationtype(jsonObject.getString("notificationtype"));

                                            // Seen users from the cached reply, filtered against
                                            // the current first child record's user id.
                                            JSONArray jsonArrays1=jsonObject.getJSONArray("SeenUsers");
                                            ArrayList<Seenutills> seenutills=new ArrayList<Seenutills>();
                                            if(jsonArrays1!=null) {
                                                for (int i = 0; i < jsonArrays1.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArrays1.getJSONObject(i);

                                                    // The per-element check on childInfoList drops every
                                                    // entry if that shared list is empty when the cache
                                                    // is read.
                                                    if (Webservices.childInfoList.size() != 0) {
                                                        if (jsonObject2.optString("responsebyid") != null) {
                                                            if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                                Seenutills seenUtil = new Seenutills();

                                                                seenUtil.setImageurl(jsonObject2.optString("imageurl"));
                                                                seenUtil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                                seenUtil.setResponse(jsonObject2.optString("response"));
                                                                seenUtil.setResponseby(jsonObject2.optString("responseby"));
                                                                seenUtil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                                seenUtil.setResponsedon(jsonObject2.optString("responsedon"));
                                                                seenUtil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                                seenutills.add(seenUtil);
                                                            }
                                                        }
                                                    }
                                                }
                                                notification_status.setSeenutills(seenutills);
                                            }

                                            // Unseen users from the cached reply, handled like the
                                            // seen list.
                                            JSONArray jsonArrays2=jsonObject.getJSONArray("UnseenUsers");
                                            ArrayList<Unseenutills> unseenutills=new ArrayList<Unseenutills>();
                                            if(jsonArrays2!=null){
                                                for (int i = 0; i < jsonArrays2.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArrays2.getJSONObject(i);

                                                    if (Webservices.childInfoList.size() != 0) {
                                                        if (jsonObject2.optString("responsebyid") != null) {
                                                            if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                                Unseenutills unseenUtil = new Unseenutills();
                                                                unseenUtil.setImageurl(jsonObject2.optString("imageurl"));
                                                                unseenUtil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                                unseenUtil.setResponse(jsonObject2.optString("response"));
                                                                unseenUtil.setResponseby(jsonObject2.optString("responseby"));
                                                                unseenUtil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                                unseenUtil.setResponsedon(jsonObject2.optString("responsedon"));
                                                                unseenUtil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                                unseenutills.add(unseenUtil);
                                                            }
                                                        }
                                                    }
                                                }
                                                notification_status.setUnseenutills(unseenutills);
                                            }

                                            // Reply messages from the cache; a missing array
                                            // throws and discards every category already parsed.
                                            JSONArray jsonArrays3=jsonObject.getJSONArray("ReplyMessages");
                                            ArrayList<ReplyMessagesutills> replyMessagesutills=new ArrayList<ReplyMessagesutills>();
                                            if(jsonArrays3!=null){
                                                for (int i = 0; i < jsonArrays3.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArrays3.getJSONObject(i);

                                                    if (Webservices.childInfoList.size() != 0) {
                                                        if (jsonObject2.optString("responsebyid") != null) {
                                                            if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                                ReplyMessagesutills replyutil = new ReplyMessagesutills();
                                                                replyutil.setImageurl(jsonObject2.optString("imageurl"));
                                                                replyutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                                replyutil.setResponse(jsonObject2.optString("response"));
                                                                replyutil.setResponseby(jsonObject2.optString("responseby"));
                                                                replyutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                                replyutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                                replyutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                                replyMessagesutills.add(replyutil);

                                                            }
                                                        }
                                                    }
                                                }
                                                notification_status.setReplyMessagesutills(replyMessagesutills);
                                            }

                                            // Yes answers from the cache, filtered the same way.
                                            JSONArray jsonArrays4=jsonObject.getJSONArray("PermissionYesUsers");
                                            ArrayList<PermissionYesUsersutills> permissionYesUsers=new ArrayList<PermissionYesUsersutills>();
                                            if(jsonArrays4!=null){
                                                for (int i = 0; i < jsonArrays4.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArrays4.getJSONObject(i);

                                                    if (Webservices.childInfoList.size() != 0) {
                                                        if (jsonObject2.optString("responsebyid") != null) {
                                                            if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                                PermissionYesUsersutills yesutil = new PermissionYesUsersutills();
                                                                yesutil.setImageurl(jsonObject2.optString("imageurl"));
                                                                yesutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                                yesutil.setResponse(jsonObject2.optString("response"));
                                                                yesutil.setResponseby(jsonObject2.optString("responseby"));
                                                                yesutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                                yesutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                                yesutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                                permissionYesUsers.add(yesutil);
                                                            }
                                                        }
                                                    }

                                                }
                                                notification_status.setPermissionYesUsers(permissionYesUsers);
                                            }

                                            // No answers from the cache, the last category before
                                            // the result is stored.
                                            JSONArray jsonArrays5=jsonObject.getJSONArray("PermissionNoUsers");
                                            ArrayList<PermissionNoUsersutills> permissionNoUsers=new ArrayList<PermissionNoUsersutills>();
                                            if(jsonArrays5!=null){
                                                for (int i = 0; i < jsonArrays5.length(); i++) {
                                                    JSONObject jsonObject2 = jsonArrays5.getJSONObject(i);

                                                    if (Webservices.childInfoList.size() != 0) {
                                                        if (jsonObject2.optString("responsebyid") != null) {
                                                            if (!jsonObject2.optString("responsebyid").equalsIgnoreCase(Webservices.childInfoList.get(0).getUserid())) {
                                                                PermissionNoUsersutills noutil = new PermissionNoUsersutills();
                                                                noutil.setImageurl(jsonObject2.optString("imageurl"));
                                                                noutil.setIsAccepted(jsonObject2.optString("IsAccepted"));
                                                                noutil.setResponse(jsonObject2.optString("response"));
                                                                noutil.setResponseby(jsonObject2.optString("responseby"));
                                                                noutil.setResponsebyid(jsonObject2.optString("responsebyid"));
                                                                noutil.setResponsedon(jsonObject2.optString("responsedon"));
                                                                noutil.setResponsedondb(jsonObject2.optString("responsedondb"));
                                                                permissionNoUsers.add(noutil);
                                                            }
                                                        }
                                                    }

                                                }
                                                notification_status.setPermissionNoUsers(permissionNoUsers);
                                            }

                                            // As in the online path, the result is stored only
                                            // when every array has parsed.
                                            notification_status_utills.add(notification_status);
                                        }
                                        // Sent from the worker thread; the Handler queues the
                                        // message on the main thread's looper, where handler2
                                        // builds the list. It is not sent when the parse threw.
                                        handler2.sendEmptyMessage(0);
                                    } catch (JSONException e) {

                                        e.printStackTrace();
                                    }

                                }


                            };
                            // Starting this thread ends the outer worker's part of the offline
                            // load.
                            adda.start();


                        }else{
                            // Nothing is cached for this id, so only the dialog goes; the list
                            // stays empty and the count label is left untouched.
                            pDialog.dismiss();
                        }

                    }
                }
                }else{
                    // No child records: no user id is available, so the load ends here.
                    pDialog.dismiss();
                }

            }
        };

        // Started before handler2 exists; only the offline worker could reach handler2 without
        // waiting for onCreate to return.
        notification_thread.start();

        // Cleared here and then rebuilt by initHandler on the main thread.
        handler2 = null;
        initHandler();
    }

    /**
     * Path of the cached reply for one notification: a file named "notification_all_users" + id
     * inside "RENBEFEN_DB" under the app's files directory. It returns null when the resolved file
     * would not sit directly in that directory, or when resolving the path fails.
     */
    private File cacheFile(String notificationId) {
        File base = new File(AppController.getInstance().getFilesDir(), "RENBEFEN_DB");
        // String concatenation turns a null id into the text "null", so a null id still gives a
        // name.
        File file = new File(base, "notification_all_users" + notificationId);
        try {
            // Canonical paths resolve ".", ".." and symbolic links. With id "7" the parent is the
            // cache directory and the file is returned. With id "/x" the file lands in a
            // "notification_all_users" subdirectory, the parents differ and null is returned.
            File parent = file.getCanonicalFile().getParentFile();
            if (parent == null || !parent.equals(base.getCanonicalFile())) {
                return null;
            }
        } catch (IOException e) {
            // A failure to resolve the path is treated as no usable cache file.
            return null;
        }
        return file;
    }

    /**
     * Creates handler2 with the no-argument Handler constructor, which binds it to the calling
     * thread's looper; onCreate calls this on the main thread, so handleMessage can touch the list
     * and the label.
     */
    private void initHandler() {

        handler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message content is ignored; any message means a parse finished.
                super.handleMessage(msg);
                // Closes the loading dialog whether or not any rows follow.
                if (pDialog != null) {
                    pDialog.dismiss();
                }


                // An empty shared list means no parse result is stored, and the count is shown as
                // 0.
                if(notification_status_utills.size()!=0){
                    // Only element 0 is read, which is the single result this load added after
                    // clearing the list.
                    if(notification_status_utills.get(0).getSeenutills().size()!=0){
                        for(int i=0;i<notification_status_utills.get(0).getSeenutills().size();i++){
                            Notification_all_utills utills=new Notification_all_utills();
                            utills.setImageurl(notification_status_utills.get(0).getSeenutills().get(i).getImageurl());
                            utills.setIsAccepted(notification_status_utills.get(0).getSeenutills().get(i).getIsAccepted());
                            utills.setResponse(notification_status_utills.get(0).getSeenutills().get(i).getResponse());
                            utills.setResponseby(notification_status_utills.get(0).getSeenutills().get(i).getResponseby());
                            utills.setResponsebyid(notification_status_utills.get(0).getSeenutills().get(i).getResponsebyid());
                            utills.setResponsedon(notification_status_utills.get(0).getSeenutills().get(i).getResponsedon());
                            utills.setResponsedondb(notification_status_utills.get(0).getSeenutills().get(i).getResponsedondb());
                            // The status tag is the only thing that tells seen rows apart from
                            // unseen ones in the merged list.
                            utills.setStatus("Seen");
                            // Seen entries go in first, so the list shows them before all unseen
                            // entries.
                            seenutills.add(utills);
                        }
                    }
                    // Unseen entries are appended after the seen ones. With 3 seen and 2 unseen,
                    // rows 0 to 2 are "Seen", rows 3 and 4 are "Unseen", and the label shows 5.
                    if(notification_status_utills.get(0).getUnseenutills().size()!=0){
                        for(int i=0;i<notification_status_utills.get(0).getUnseenutills().size();i++){
                            Notification_all_utills utills=new Notification_all_utills();
                            utills.setImageurl(notification_status_utills.get(0).getUnseenutills().get(i).getImageurl());
                            utills.setIsAccepted(notification_status_utills.get(0).getUnseenutills().get(i).getIsAccepted());
                            utills.setResponse(notification_status_utills.get(0).getUnseenutills().get(i).getResponse());
                            utills.setResponseby(notification_status_utills.get(0).getUnseenutills().get(i).getResponseby());
                            utills.setResponsebyid(notification_status_utills.get(0).getUnseenutills().get(i).getResponsebyid());
                            utills.setResponsedon(notification_status_utills.get(0).getUnseenutills().get(i).getResponsedon());
                            utills.setResponsedondb(notification_status_utills.get(0).getUnseenutills().get(i).getResponsedondb());
                            // Marks the appended rows as not yet seen.
                            utills.setStatus("Unseen");
                            seenutills.add(utills);
                        }
                    }

                    // all_count is a static view on the Notification_status class; it shows the
                    // number of rows in the merged list.
                    Notification_status.all_count.setText(String.valueOf(seenutills.size()));
                    // A new adapter is built over the merged rows and replaces any adapter already
                    // on the list.
                    adapter=new Notification_all_users_adapter(Notification_all_users.this,seenutills);
                    lv.setAdapter(adapter);

                }else {
                    // No stored result, so the count reads 0 and the list keeps whatever adapter
                    // it had.
                    Notification_status.all_count.setText(String.valueOf(0));
                }
            }
        };
    }
}

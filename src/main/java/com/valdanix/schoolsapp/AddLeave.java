/*
 * Lets a user apply for leave for the student whose id arrives in the launching intent. The user
 * picks a leave type from a list supplied by the intent, picks from and to dates, and types a
 * reason. The date pickers and the spinner listener fill the shared fields FromeDate, TOdate and
 * leaves, which both buttons then check in the same order. When every check passes and Webservices
 * reports a connection, Apply_Leave_PUT_Methode sends the values as JSON in a PUT request through
 * the AppController queue. On a success status the form is cleared and the activity finishes;
 * otherwise the server's message is shown in errormsg.
 */
package com.valdanix.schoolsapp;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.valdanix.schoolAdapter.AddLeaveAdpter;
import com.valdanix.webservices.Webservices;
import com.renbefen.sanawer.R;
import com.splunk.mint.Mint;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddLeave extends Activity{
    private TextView select_date;
    /**
     * id is read from the intent again in each button handler, so this copy only holds the value
     * from the latest click.
     */
    String Meds,Oths,id;
    /**
     * FromeDate and TOdate hold the picked dates as yyyy-MM-dd text and stay null until a picker
     * sets them; ErrorMSG and SucessMSG keep the last status strings the server returned.
     */
    private String FromeDate,TOdate,ErrorMSG,SucessMSG;
    /**
     * dateFormatter (dd-MM-yyyy) formats what the user sees in the date boxes, while
     * simpleDateFormat (yyyy-MM-dd) formats what is compared and sent; both use Locale.US so the
     * output does not depend on the device locale.
     */
    private SimpleDateFormat dateFormatter,simpleDateFormat;
    /**
     * Both dialogs are rebuilt by setDateTimeField on every click of a date box.
     */
    private DatePickerDialog fromDatePickerDialog,toDatePickerDialog;
    private EditText fromDate,ToDate,Massageleave_editbox;
    private TextView errormsg;
    private ImageButton applysendbutton;
    private String fontPath = "fonts/Roboto-Bold.ttf";
    private String fontPath1 ="fonts/Roboto-Regular.ttf";
    private Button Submit;
    /**
     * Shared by both pickers: each onDateSet writes its choice here, and the to-date picker opens
     * at whatever this holds, so after a from date is chosen the to picker starts on that day.
     */
    Calendar newDate ;
    boolean temp=true;
    private Spinner spinnerDropDown;
    private AddLeaveAdpter addLeaveAdpter;
    private ArrayList<LeaveTypeUtils> leaveTypeArrayList;
    private ProgressDialog pDialog;
    /**
     * position and leaves follow the spinner's current entry; leaves is the leave type text that
     * the checks compare and the request sends.
     */
    int position;
    String leaves;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the Mint session for this activity before any layout or listener setup.
        Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");
        // setContentView must come before allId and the findViewById calls below, because they
        // look up views in this layout.
        setContentView(R.layout.addnewleave);
		
		/*----------Find Id's---------*/
        allId();
        // The error line starts hidden; date clicks and spinner selections hide it again, so a
        // server message stays up only until the user changes a date or the leave type.
        errormsg.setVisibility(View.GONE);

		/*-------Leave Type Data-------*/

        leaveTypeArrayList = new ArrayList<LeaveTypeUtils>();

        // The leave types come from the launching intent as a parcelable list; the same list backs
        // the spinner adapter and the lookup in onItemSelected.
        leaveTypeArrayList = getIntent().getParcelableArrayListExtra("leavetype");
        addLeaveAdpter = new AddLeaveAdpter(this, leaveTypeArrayList);
        spinnerDropDown.setAdapter(addLeaveAdpter);

        Submit = (Button) findViewById(R.id.submite_button);
        applysendbutton = (ImageButton) findViewById(R.id.apply_send_btn);
        select_date = (TextView)findViewById(R.id.select_date);
        dateFormatter = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        id = getIntent().getStringExtra("studentid");

        // Starts at the current moment, so the to-date picker opens on today until some date has
        // been picked.
        newDate = Calendar.getInstance();

        GradientDrawable gd = new GradientDrawable();
        gd.setColor((0xffcf9f0d)); // Changes this drawbale to use a single color instead of a gradient
        // The radius is in pixels, so the rounding looks smaller on denser screens.
        gd.setCornerRadius(10);
        Submit.setBackgroundDrawable(gd);

        Typeface tf = Typeface.createFromAsset(getAssets(), fontPath);
        select_date.setTypeface(tf);
		
		/*--------Set From Date----------*/
        fromDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                errormsg.setVisibility(View.GONE);

                // setDateTimeField must run first because it creates the dialog shown next;
                // recreating it on each click lets the to picker open at the latest newDate.
                setDateTimeField();

                fromDatePickerDialog.show();

            }
        });

		/*-------Set To date----------*/
        ToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                errormsg.setVisibility(View.GONE);

                setDateTimeField();

                toDatePickerDialog.show();

            }
        });

		/*------Spinner---------*/

        spinnerDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                errormsg.setVisibility(View.GONE);

                // The selected position indexes leaveTypeArrayList, the same list the adapter
                // shows, so leaves becomes the text of the chosen entry.
                position =spinnerDropDown.getSelectedItemPosition();


                leaves =leaveTypeArrayList.get(position).getLeavetype();
            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }

        });

        // The checks run in order: student id, reason, leave type, from date, to date, then date
        // order; the first one that fails shows its toast and stops the rest.
        Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                    String LeaveResone = Massageleave_editbox.getText().toString();

                    id = getIntent().getStringExtra("studentid");

                    // This button needs a non-null, non-empty student id, while the image button
                    // below rejects only the literal text null.
                    if (id != null && !id.equalsIgnoreCase("")) {
                        if (!LeaveResone.equalsIgnoreCase("")) {
                            // The placeholder entry's text is Choose Leave Type, compared ignoring
                            // case; any other selected type passes.
                            if (!leaves.equalsIgnoreCase("Choose Leave Type")) {
                                if (FromeDate != null && !FromeDate.equalsIgnoreCase("")) {
                                    if (TOdate != null && !TOdate.equalsIgnoreCase("")) {
                                        // Both strings are zero-padded yyyy-MM-dd, so text order
                                        // matches calendar order: the year is compared first, then
                                        // the month, then the day. Equal dates give 0, so a
                                        // one-day leave passes.
                                        if(TOdate.compareTo(FromeDate)>=0) {

                                            // When isInternetConnected returns false, no request
                                            // is sent and this handler shows no message.
                                            if (Webservices.isInternetConnected(AddLeave.this)) {
                                                Apply_Leave_PUT_Methode(id, FromeDate, TOdate, leaves, LeaveResone);
                                            }
                                        }else{
                                            Toast.makeText(AddLeave.this, "To date should be after From date.", 3000).show();
                                        }
                                    } else {
                                        Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                                    }
                                } else {
                                    Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                                }
                            } else {
                                Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                            }
                        } else {

                            Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                        }
                    } else {
                        Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                    }

            }

        });

        // Runs the same checks as Submit, after first hiding the soft keyboard from this button's
        // window.
        applysendbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(applysendbutton.getWindowToken(),
                        0);


                    String LeaveResone = Massageleave_editbox.getText().toString();

                    id = getIntent().getStringExtra("studentid");

                    // Only the literal string null, in any case, is rejected here; an empty id
                    // passes this check.
                    if (!id.equalsIgnoreCase("null")) {
                        if (!LeaveResone.equalsIgnoreCase("")) {
                            if (!leaves.equalsIgnoreCase("Choose Leave Type")) {
                                if (FromeDate != null && !FromeDate.equalsIgnoreCase("")) {
                                    if (TOdate != null && !TOdate.equalsIgnoreCase("")) {
                                        if(TOdate.compareTo(FromeDate)>=0) {

                                            if (Webservices.isInternetConnected(AddLeave.this)) {
                                                Apply_Leave_PUT_Methode(id, FromeDate, TOdate, leaves, LeaveResone);
                                            }
                                        } else {
                                            Toast.makeText(AddLeave.this, "To date should be after From date.", 3000).show();

                                        }
                                    } else {
                                        Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                                    }
                                } else {
                                    Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                                }
                            } else {
                                Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                            }
                        } else {
                            Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                        }
                    } else {
                        Toast.makeText(AddLeave.this, "Please provide all your information.", 3000).show();
                    }

            }
        });

    }

    /**
     * Builds both date dialogs afresh. The from dialog opens on today's date from a new Calendar,
     * and the to dialog opens on newDate, so it follows the latest pick from either dialog. Each
     * listener stores its date as yyyy-MM-dd for the request and shows it as dd-MM-yyyy in its
     * box.
     */
    protected void setDateTimeField() {

        Calendar newCalendar = Calendar.getInstance();

		/*---------- From Dialog------*/

        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            /** Method is called when date is successfully set by the user.**/
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, the same as Calendar.set expects, so no adjustment is
                // needed; picking the third month passes 2.
                newDate.set(year, monthOfYear, dayOfMonth);
                FromeDate =  simpleDateFormat.format(newDate.getTime());
                fromDate.setText(dateFormatter.format(newDate.getTime()));

            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

		/*---------- to Dialog------*/

        toDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Writing the same newDate as the from picker means the last date picked in either
                // dialog seeds the next to dialog.
                newDate.set(year, monthOfYear, dayOfMonth);
                TOdate= simpleDateFormat.format(newDate.getTime());
                ToDate.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newDate.get(Calendar.YEAR), newDate.get(Calendar.MONTH), newDate.get(Calendar.DAY_OF_MONTH));

    }

	/*------Find id's------*/

    private void allId(){

        // Looks up the views that the listeners use; Submit, the image button and the title label
        // are looked up in onCreate instead.
        errormsg = (TextView)findViewById(R.id.errormsgtxt);
        Massageleave_editbox = (EditText)findViewById(R.id.apply_leave_editbox);
        spinnerDropDown = (Spinner)findViewById(R.id.leaveType);
        fromDate = (EditText)findViewById(R.id.form_date_edit);
        ToDate = (EditText)findViewById(R.id.to_date_edit);


    }


	/*------PUT Method--------*/

    private void Apply_Leave_PUT_Methode(String StudentID,String FromeDate, String ToDate, String LeaveType, String LeaveResone) {

        // The parameters FromeDate and ToDate hide the fields of the same names, so inside this
        // method ToDate is the yyyy-MM-dd string and the EditText must be reached as
        // AddLeave.this.ToDate.
        String url = Webservices.SERVER + "/schoolweb/api/leave";
        String tag_json_obj = "json_obj_req";

		/*--------JSON Object--------*/
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries five keys (studentid, fromdate, todate, leavetype, leavereason),
            // with both dates in yyyy-MM-dd form.
            jsonObject.put("studentid",StudentID);
            jsonObject.put("fromdate", FromeDate);
            jsonObject.put("todate", ToDate);
            jsonObject.put("leavetype", LeaveType);
            jsonObject.put("leavereason", LeaveResone);


        } catch (JSONException e1) {
        }

		/*--------Progressbar To set message----------*/

        pDialog = new ProgressDialog(this);
        // The dialog is shown before the request is queued, is hidden by either response listener,
        // and is dismissed in onPause if the activity is left first.
        pDialog.setMessage("submitting...");
        pDialog.show();


		/*---------Send Data a server and get response---------*/

        JsonObjectRequest jsonObjPutReq = new JsonObjectRequest(Request.Method.PUT,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    private String errorMSG;
                    private String successMSG;

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("Response", response.toString());

                        try {

                            // The expected shape is an object named status holding success and
                            // errormsg strings; if either is missing, the JSONException is printed
                            // and the form is neither changed nor shown a message.
                            JSONObject status = new JSONObject(response.toString()).getJSONObject("status");

                            successMSG = status.getString("success");
                            errorMSG = status.getString("errormsg");

                            ErrorMSG = errorMSG;

                            SucessMSG = successMSG;

                            // Success means the exact string true, compared case-sensitively; any
                            // other value shows the server's errormsg text.
                            if ("true".equals(successMSG)) {

                                fromDate.setText("");
                                // Qualified with AddLeave.this because the ToDate parameter hides
                                // the EditText field.
                                AddLeave.this.ToDate.setText("");
                                Massageleave_editbox.setText("");
                                // Index 0 is the first spinner entry.
                                spinnerDropDown.setSelection(0);
                                Toast.makeText(AddLeave.this, "Leave applied sucessfully", 3000).show();
                                // finish() only schedules the close, so the lines after it still
                                // run.
                                finish();
                                errormsg.setVisibility(View.GONE);
                            }else {

                                errormsg.setVisibility(View.VISIBLE);

                                errormsg.setText(ErrorMSG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Placed after the try/catch so the dialog is hidden whether parsing
                        // succeeds or not.
                        pDialog.hide();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors are only logged; the user sees nothing beyond the dialog
                // going away.
                VolleyLog.d("Error", "Error: " + error.getMessage());

                // hide the progress dialog
                pDialog.hide();
            }
        }) {

            /** Passing some request headers**/
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                // Declares the body as UTF-8 JSON, matching the bytes that getBody produces.
                headers.put("Content-Type", "application/json; charset=utf-8");

                return headers;

            }

            @Override
            public byte[] getBody() {
                byte[] body = null;
                try {
                    Log.i("json", jsonObject.toString());
                    // Serialises the jsonObject built above; Java always supports UTF-8, so the
                    // catch below is not reached for this charset.
                    body = jsonObject.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return body;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjPutReq,tag_json_obj);


    }

    @Override
    protected void onPause() {
        super.onPause();
        // pDialog stays null until the first request, so the check is needed; dismissing here
        // removes a dialog left showing by a pending request when the activity leaves the
        // foreground.
        if(pDialog!=null){
            pDialog.dismiss();
        }
    }


    private boolean validation()
    {

        if(leaveTypeArrayList.get(position).getDescription()=="Choose Leave Type")
        {
            temp=false;
            Toast.makeText(AddLeave.this, "Please select Leave Type", Toast.LENGTH_SHORT).show();
        }



        if(fromDate.getText().toString().length()==0)
        {
            fromDate.setError(" Please enter valid Date");
            temp=false;

        }
        fromDate.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                fromDate.setError(null);
                temp=false;
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
                fromDate.setError(null);
                temp=false;
            }
        });

        if(ToDate.getText().toString().length()==0)
        {
            ToDate.setError(" Please enter valid Date");
            temp=false;

        }
        ToDate.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                ToDate.setError(null);
                temp=false;
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
                ToDate.setError(null);
                temp=false;
            }
        });

        if(Massageleave_editbox.getText().toString().length()==0)
        {
            temp=false;
            Massageleave_editbox.setError(" Please enter your message");
        }
        Massageleave_editbox.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                Massageleave_editbox.setError(null);
                temp=false;
            }
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            public void afterTextChanged(Editable s) {
                Massageleave_editbox.setError(null);
                temp=false;
            }
        });

        return temp;
    }

}

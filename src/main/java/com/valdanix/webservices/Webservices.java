/*
 * Connects the Android app to the school server's REST API. Request helpers send a form-encoded
 * POST or PUT, or a plain GET, through Apache Commons HttpClient and return the raw reply body as
 * a String. Parse helpers turn that JSON into lists of model objects, and callers usually pass a
 * request helper's result straight to the matching parser. A few methods fetch, save a copy of the
 * raw reply in the app's files directory, and parse in one call. Network and JSON errors are
 * mostly caught and printed rather than thrown, so a failure usually shows up as an empty string,
 * an empty or partly built list, or an object with unset fields. Several parsers and the
 * status-checking POST helpers write the server's error text into the static ERROR_MSG, and the
 * login parser refills the static childInfoList, so both hold whatever the most recent such call
 * left there.
 */
package com.valdanix.webservices;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.valdanix.blackboard.Blackboardutills;
import com.valdanix.school.ChildInfo;
import com.valdanix.school.LoginUtil;
import com.valdanix.schoolsapp.AllAttendanceData;
import com.valdanix.schoolsapp.AppController;
import com.valdanix.schoolsapp.AllAttendanceStatusData;
import com.valdanix.schoolsapp.AllAttendanceutils;
import com.valdanix.schoolsapp.AllCalenderData;
import com.valdanix.schoolsapp.AllCircularData;
import com.valdanix.schoolsapp.AllCommentsUtil;
import com.valdanix.schoolsapp.AllLikesUtils;
import com.valdanix.schoolsapp.AllNotificationData;
import com.valdanix.schoolsapp.All_Rewardsdata;
import com.valdanix.schoolsapp.All_sent_notification_utills;
import com.valdanix.schoolsapp.Allnews_eventutills;
import com.valdanix.schoolsapp.Allutils;
import com.valdanix.schoolsapp.Allweakdays;
import com.valdanix.schoolsapp.AttendanceAllData;
import com.valdanix.schoolsapp.Attendence_weekdays;
import com.valdanix.schoolsapp.CommentUtils;
import com.valdanix.schoolsapp.Conductutils;
import com.valdanix.schoolsapp.Create_news_utils;
import com.valdanix.schoolsapp.Dash_countutills;
import com.valdanix.schoolsapp.DaysUtils_Teacher;
import com.valdanix.schoolsapp.Get_Reward_Listdata;
import com.valdanix.schoolsapp.LeaveTypeUtils;
import com.valdanix.schoolsapp.Leave_mngt_search_utills;
import com.valdanix.schoolsapp.NewsEventsUtils;
import com.valdanix.schoolsapp.NotificationDetailUtils;
import com.valdanix.schoolsapp.Notification_another_profile_utills;
import com.valdanix.schoolsapp.Notification_class_sectionutills;
import com.valdanix.schoolsapp.Notification_class_studentsutills;
import com.valdanix.schoolsapp.Notification_count_data;
import com.valdanix.schoolsapp.Notification_role_utills;
import com.valdanix.schoolsapp.Period;
import com.valdanix.schoolsapp.Period2;
import com.valdanix.schoolsapp.Repliedblocksutills;
import com.valdanix.schoolsapp.Repliedblockutills_first;
import com.valdanix.schoolsapp.Resend_notification_utills;
import com.valdanix.schoolsapp.ResponseMessagesUtils;
import com.valdanix.schoolsapp.Reward_popuputils;
import com.valdanix.schoolsapp.Teacher_periodutills;
import com.valdanix.schoolsapp.Teacher_time_Period2;
import com.valdanix.schoolsapp.Teacher_time_table_classsectionutills;
import com.valdanix.schoolsapp.Time_table_teacherutills;
import com.valdanix.schoolsapp.Time_tableutills;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.util.EncodingUtil;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Webservices {

    // Base url: the school server, set with the system property school.server
	public static final String SERVER = System.getProperty("school.server", "http://203.0.113.10");
	/**
	 * Every endpoint below except LEAVEREQUEST and CHANGE_PROFILE_PIC is built by appending to
	 * this prefix. Constants ending in '?' take a query string appended by the caller, so
	 * TIME_TABLE + "key=value" gives SERVER + "/schoolweb/api/timetable?key=value"; the rest are
	 * complete paths.
	 */
	private static final String BASEURL              = SERVER + "/schoolweb/api/";
	public static final String LOGIN                 = BASEURL + "login";    
	public static final String FORGETPASS               = BASEURL + "forgotPassword";
	public static final String REWARDS               = BASEURL + "viewprofile?";
	public static final String REWARD_EDIT               = BASEURL + "userprofile";
	public static final String REWARD_POPUP               = BASEURL + "rewards?";
	/**
	 * Holds exactly the same text as REWARD_POPUP; the two constants differ only in name, so
	 * whether a call reads or marks seen depends on the request method a caller uses, not on the
	 * URL.
	 */
	public static final String REWARD_POPUP_SEEN               = BASEURL + "rewards?";
	public static final String TIME_TABLE               = BASEURL + "timetable?";
	public static final String ATTENDANCEDATA        = BASEURL + "attendance?";
	public static final String ATTENDANCESTATUS      = BASEURL + "attendancestatus";
	public static final String ATTENDANCE			 = BASEURL + "attendance";	
	public static final String ATTANDANCE            = BASEURL + "attendancenotification?studentid=";
	public static final String LEAVETYPES            = BASEURL + "leavetypes";
	/**
	 * Built from SERVER instead of BASEURL, but the concatenation yields the same text as BASEURL
	 * + "leave?", identical to PARENTDATA. A change to the BASEURL path segment would not reach
	 * this constant.
	 */
	public static final String LEAVEREQUEST          = SERVER + "/schoolweb/api/leave?";
	public static final String APPROVEREJECT         = BASEURL + "leave";	
	public static final String PARENTDATA            = BASEURL + "leave?";
	public static final String TEACHERCASE           = BASEURL + "teacherclasssubjects?";
	/**
	 * Same string as TEACHERCASE; both point at the teacher class-subject listing.
	 */
	public static final String ALL_CLASS_SECTION     = BASEURL + "teacherclasssubjects?";
	public static final String ALL_CLASS_STUDENTS    = BASEURL + "classstudents?";
	public static final String CIRCULAR              = BASEURL + "circular";  
	public static final String BLACKBOARD            = BASEURL + "blackboard";  
	/**
	 * NOTIFICATIONPOST, NOTIFICATIONPOSTYESNO, NOTIFICATION and NOTIFICATION_COUNT all resolve to
	 * the same URL, so the request method and query string a caller adds are what separate them.
	 */
	public static final String NOTIFICATIONPOST      = BASEURL + "notification";  
	public static final String NOTIFICATIONPOSTYESNO = BASEURL + "notification";  
	public static final String NOTIFICATION          = BASEURL + "notification";  
	public static final String NOTIFICATION_COUNT    = BASEURL + "notification";  
	public static final String LEAVE_SEARCH    		 = BASEURL + "searchuser?";  
	public static final String SENT_NOTIFICTION      = BASEURL + "sentnotifications?";
	public static final String NOTIFICATIONDETAIL    = BASEURL + "notificationdetail";  
	public static final String NOTIFICATION_STATUS    = BASEURL + "notificationdetail?";  
	public static final String DASHBOARD_COUNT		 = BASEURL + "unseenbadgecounts?";  
	public static final String CALENDER              = BASEURL + "newsevents";  
	public static final String NEWSEVENT             = BASEURL + "newsevents";  
	public static final String GETNEWSEVENT          = BASEURL + "getnewsevent?";  
	public static final String CHANGE_PASSWORD       = BASEURL + "changepassword?";  
	public static final String SEEN_LEAVE_COUNT      = BASEURL + "markseenleave?";  
	public static final String SEEN_CONDUCT_COUNT    = BASEURL + "conduct?";  
	public static final String SEEN_NEWSEVENTS_COUNT = BASEURL + "markseennewsevent?";  
	public static final String SEEN_CIRCULAR_COUNT   = BASEURL + "circular?";  
	public static final String CONDUCT               = BASEURL + "conduct?";  
	/**
	 * The only entry with no server prefix: it is a relative path, so a caller has to join it to a
	 * base URL before handing it to a request helper.
	 */
	public static final String CHANGE_PROFILE_PIC    = "ManageUser/ChangeProfilePicAPI";
	public static final String DEVICE_REGISTRATION	 = BASEURL + "devicetoken";  
	public static final String CREATE_NEWS_EVENTS	 = BASEURL + "createnewsevent";  
	public static final String CREATE_NOTIFICTION	 = BASEURL + "notification?"; 
	public static final String NOTIFICATION_ALL_ROLES= BASEURL + "rolelist?"; 
	public static final String NOTIFICATION_ANOTHER_PROFILE=BASEURL + "users?"; 
	public static final String TEACHER_TIME_TABLE = BASEURL + "OtherTimeTable?"; 
	public static final String NEW_NOTIFICATION_POST = BASEURL + "notificationresponse?"; 
	public static final String NOTIFICATION_RESEND = BASEURL + "notificationdetail?"; 
	public static final String ALLOW_REPLY_UPDATE_NOTIFICATION = BASEURL + "lockunlocknotification?"; 

	/**
	 * Static and shared by every instance. ParseLogin replaces it with a new list whose first
	 * element is the logged-in user's own profile and whose later elements are that user's
	 * children, so code reading it has to run after a login reply has been parsed.
	 */
	public static ArrayList<ChildInfo> childInfoList=new ArrayList<ChildInfo>();
	/**
	 * Last error text reported by the server. The status-checking POST helpers write it when
	 * success is false, and many parsers write it when their data array is empty. Nothing here
	 * resets it to "" on success, so it is only meaningful right after a call that reported
	 * failure.
	 */
	public static String ERROR_MSG="";

	/**
	 * Static holder for the profile parsed by parseWebserviceReward. Each call replaces it, and
	 * when parsing completes it holds exactly one entry, which every instance then sees.
	 */
	public static ArrayList<All_Rewardsdata> mArrayList=new ArrayList<All_Rewardsdata>();
	/**
	 * Written only by parseteacherdata. It keeps its value between calls on the same instance, so
	 * when that parse fails the method returns the previous class name, or null on a fresh
	 * instance.
	 */
	private String result;
	/**
	 * Replaced with a new list at the start of each ParseNotification call and returned as is, so
	 * the caller's reference and this field point at the same list until the next parse.
	 */
	ArrayList<AllNotificationData> mArrayList1=new ArrayList<AllNotificationData>();
	/**
	 * Replaced by ParseSent_Notification on each call. After a non-empty parse it ends up pointing
	 * at the sorted, sectioned list that the method returns.
	 */
	ArrayList<All_sent_notification_utills> mArrayList2=new ArrayList<All_sent_notification_utills>();
	/**
	 * True only when the active network's type is Wi-Fi or mobile data; other transport types give
	 * false. When there is no active network, getActiveNetworkInfo returns null, the getType call
	 * throws, the empty catch discards the exception and both flags stay false.
	 */
	public static boolean isInternetConnected(Context ctx) 
	{
		boolean haveConnectedWifi = false;
		boolean isMobileConnected = false;
		try {
			ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI)
			{
				haveConnectedWifi = true;
			}
			else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)
			{
				isMobileConnected = true;
			}
		}catch(Exception e)
		{
		}
		return (haveConnectedWifi || isMobileConnected);// Return true if either wifi or mobile data is connected otherwise return false
	}

	/**
	 * Toast needs a thread with a Looper, normally the UI thread. The request helpers in this
	 * class block on network I/O, so results are usually reported through this method only after
	 * returning to that thread.
	 */
	public static void showToast(final Context context, final String message) {
		Toast.makeText(context, message, 3000).show();
	}

	/**
	 * Posts the pairs as a UTF-8 form body, then inspects the reply's status object. If
	 * status.success reads as false in any case, the method stores status.errormsg in ERROR_MSG
	 * and returns the literal "false". Any other parseable reply is returned unchanged. A request
	 * that throws leaves the body "", so callers see one of three results: "", "false", or the raw
	 * JSON.
	 */
	public String callWebserviceforupdate_allow_repy_notification(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		// 55000 ms, 55 seconds, is the limit for establishing the connection. No separate read
		// timeout is set here, so a server that accepts the connection but answers slowly can hold
		// the call longer.
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			// A body that is not JSON, including the "" left by a failed request, throws here. The
			// catch skips the status check, so the body comes back exactly as received.
			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			// getString turns a JSON boolean false into the text false, so both {"success":false}
			// and {"success":"FALSE"} count as failure. A missing success or errormsg key throws
			// JSONException, and the raw body is returned instead of "false".
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}
	/**
	 * Same POST-then-status-check sequence as callWebserviceforupdate_allow_repy_notification. A
	 * successful reply comes back as raw JSON, which parseresend_notification can read.
	 */
	public String callWebserviceforresend_notification(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}

	/**
	 * Reads the two push-notification fields from the data object into a one-element list. If data
	 * or either key is missing, the JSONException is caught and the list comes back empty, so size
	 * 0 means the reply could not be read and size 1 means both fields were present.
	 */
	public ArrayList<Resend_notification_utills> parseresend_notification(String result)
	{	

		ArrayList<Resend_notification_utills> tempList=new ArrayList<Resend_notification_utills>();
		JSONObject jObj;
		try {
			jObj = new JSONObject(result);
			jObj =jObj.getJSONObject("data");

			Resend_notification_utills att = new Resend_notification_utills();

			att.setPushNotificationMessage(jObj.getString("PushNotificationMessage"));
			att.setPushNotificationSuccess(jObj.getString("PushNotificationSuccess"));

			tempList.add(att);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * Marks leave items as seen with the same form POST and status check as the other status-aware
	 * helpers. On failure it returns "false" with the message in ERROR_MSG; otherwise it returns
	 * the raw body, or "" if the request threw.
	 */
	public String callWebserviceforseen_leave(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}
	/**
	 * Conduct counterpart of callWebserviceforseen_leave. Request, header, timeout and status
	 * handling are identical, so the two differ only in the URL and pairs the caller supplies.
	 */
	public String callWebserviceforseen_conduct(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}
	/**
	 * Same seen-marking POST for news and events. A reply without a status object returns
	 * unchanged after the caught JSONException, just as with the other status-aware POSTs.
	 */
	public String callWebserviceforseen_newsevents(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {


			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}

	/**
	 * Same seen-marking POST for circulars, with the same three possible results: "", "false" with
	 * ERROR_MSG set, or the raw reply.
	 */
	public String callWebserviceforseen_circular(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}
	//        chnages password
	public String callWebserviceforchange_password(NameValuePair[] register_device, String url) {
		// Password change uses the same status-aware POST. Because a rejected change returns the
		// literal "false", callers compare against that text and show ERROR_MSG.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}



	/**
	 * Sends a GET to path exactly as given and returns the body. HttpClient does not throw on an
	 * HTTP error status, so a 4xx or 5xx reply still returns whatever body the server sent. Only a
	 * thrown exception leaves the result as "".
	 */
	public String callWebserviceforLeave_mngt_search_list(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Maps each element of the top-level data array to one search result. getString makes all six
	 * keys mandatory: an element missing one throws, ends the loop there, and the results built
	 * before it are returned.
	 */
	public ArrayList<Leave_mngt_search_utills> parseLeave_mngt_search_list(String result)
	{	
		JSONObject jObj ;
		ArrayList<Leave_mngt_search_utills> tempList = new ArrayList<Leave_mngt_search_utills>();
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Leave_mngt_search_utills class_sectionutills=new Leave_mngt_search_utills();

					class_sectionutills.setDisplayname(jObj.getString("displayname"));
					class_sectionutills.setClassname(jObj.getString("classname"));
					class_sectionutills.setClasssectionid(jObj.getString("classsectionid"));
					class_sectionutills.setImageurl(jObj.getString("imageurl"));
					class_sectionutills.setRollno(jObj.getString("rollno"));
					class_sectionutills.setUserid(jObj.getString("userid"));

					tempList.add(class_sectionutills);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * GET for the teacher's class-section list. As with the other GET helpers, the whole request,
	 * including any query string, has to be in path.
	 */
	public String callWebserviceforclass_section_list(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Reads data.subjectclasses and keeps only the first entry for each classsectionid. Entries
	 * (section 5, maths), (section 5, science) and (section 7, maths) give two rows, for section 5
	 * with maths and section 7 with maths. Order follows first appearance in the reply.
	 */
	public ArrayList<Notification_class_sectionutills> parseclass_section(String result)
	{	
		JSONObject jObj ;
		ArrayList<Notification_class_sectionutills> tempList = new ArrayList<Notification_class_sectionutills>();
		try {
			jObj = new JSONObject(result);
			jObj = jObj.getJSONObject("data");
			JSONArray jsonArray = jObj.getJSONArray("subjectclasses");
			// Class-section ids already emitted. Checking against it is what drops the repeats.
			ArrayList<String> classsectionid=new ArrayList<String>();
			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Notification_class_sectionutills class_sectionutills=new Notification_class_sectionutills();
					// Every row starts unselected, with the flag stored as the string false rather
					// than a boolean.
					class_sectionutills.setIsSelect("false");
					class_sectionutills.setBatchid(jObj.getString("batchid"));
					class_sectionutills.setClassname(jObj.getString("classname"));
					class_sectionutills.setClasssectionid(jObj.getString("classsectionid"));
					class_sectionutills.setSubjectid(jObj.getString("subjectid"));
					class_sectionutills.setSubjectname(jObj.getString("subjectname"));
					// A later entry for an already-seen class section is dropped with its subject,
					// so the kept row carries whichever subject the server listed first.
					if(classsectionid.contains(jObj.getString("classsectionid")))
					{

					}
					else
					{
						classsectionid.add(jObj.getString("classsectionid"));
						tempList.add(class_sectionutills);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}


	/**
	 * GET for the students of a class section; the response body is returned even for an HTTP
	 * error status.
	 */
	public String callWebserviceforclass_students_list(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Reads the top-level data array into student rows, each starting unselected. The keys are
	 * case-sensitive and mixed (imageUrl, RollNoNew, StudentId, StudentName), and all four are
	 * required through getString, so one missing key stops the list at that student.
	 */
	public ArrayList<Notification_class_studentsutills> parseclass_students(String result)
	{	
		JSONObject jObj ;
		ArrayList<Notification_class_studentsutills> tempList = new ArrayList<Notification_class_studentsutills>();
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Notification_class_studentsutills class_studentsutills=new Notification_class_studentsutills();
					class_studentsutills.setIsSelect("false");
					class_studentsutills.setImageUrl(jObj.getString("imageUrl"));
					class_studentsutills.setRollNoNew(jObj.getString("RollNoNew"));
					class_studentsutills.setStudentId(jObj.getString("StudentId"));
					class_studentsutills.setStudentName(jObj.getString("StudentName"));
					tempList.add(class_studentsutills);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * GET for the list of roles a notification can be addressed to.
	 */
	public String callWebservicefornotification_role_list(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * One role row per data element, all unselected at first. Branch, main role and role alias
	 * fields are required; a missing one ends parsing and returns the roles read so far.
	 */
	public ArrayList<Notification_role_utills> parsenotification_role_list(String result)
	{	
		JSONObject jObj ;
		ArrayList<Notification_role_utills> tempList = new ArrayList<Notification_role_utills>();
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Notification_role_utills role_utills=new Notification_role_utills();
					role_utills.setIsSelect("false");
					role_utills.setBranchid(jObj.getString("branchid"));
					role_utills.setMainroleid(jObj.getString("mainroleid"));
					role_utills.setMainrolename(jObj.getString("mainrolename"));
					role_utills.setRolealiasid(jObj.getString("rolealiasid"));
					role_utills.setRolealiasname(jObj.getString("rolealiasname"));
					tempList.add(role_utills);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * GET for users that can be picked as recipients.
	 */
	public String callWebservicefornotification_another_user(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * One recipient row per data element, each starting unselected. All nine keys are read with
	 * getString and must be present; MiddleName too, so a user without it in the reply stops the
	 * list there.
	 */
	public ArrayList<Notification_another_profile_utills> parsenotification_another_profile_list(String result)
	{	
		JSONObject jObj ;
		ArrayList<Notification_another_profile_utills> tempList = new ArrayList<Notification_another_profile_utills>();
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Notification_another_profile_utills role_utills=new Notification_another_profile_utills();
					role_utills.setIsSelect("false");
					role_utills.setBranchId(jObj.getString("BranchId"));
					role_utills.setDisplayUserName(jObj.getString("DisplayUserName"));
					role_utills.setFirstName(jObj.getString("FirstName"));
					role_utills.setImageurl(jObj.getString("imageurl"));
					role_utills.setLastName(jObj.getString("LastName"));
					role_utills.setMiddleName(jObj.getString("MiddleName"));
					role_utills.setUserId(jObj.getString("UserId"));
					role_utills.setRoleAliasId(jObj.getString("RoleAliasId"));
					role_utills.setUserName(jObj.getString("UserName"));

					tempList.add(role_utills);

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	/**
	 * GET for rewards awaiting a popup; returns "" only when the request throws.
	 */
	public String callWebservicereward_popup(NameValuePair[] notificationrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Builds one popup entry per element of data. Ten text fields are required; AssignedOn is
	 * optional and, when non-empty, holds epoch seconds. A non-numeric AssignedOn makes
	 * Long.parseLong throw NumberFormatException, which the JSONException catch does not handle,
	 * so it propagates to the caller.
	 */
	public ArrayList<Reward_popuputils> Parsereward_popup(String result)
	{	


		ArrayList<Reward_popuputils> tempList=new ArrayList<Reward_popuputils>();
		JSONObject jObj;
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			if(jsonArray!=null)
			{

				for(int i=0;i<jsonArray.length();i++){
					Reward_popuputils att = new Reward_popuputils();
					jObj= jsonArray.getJSONObject(i);

					att.setAssignedBy(jObj.getString("AssignedBy"));
					att.setAssignedByRoleName(jObj.getString("AssignedByRoleName"));
					att.setAssignedByUserId(jObj.getString("AssignedByUserId"));
					att.setAssignedOnDb(jObj.getString("AssignedOnDb"));
					att.setRewardTitle(jObj.getString("RewardTitle"));
					att.setRewardIconPath(jObj.getString("RewardIconPath"));
					att.setIconName(jObj.getString("IconName"));
					att.setStudentRewardId(jObj.getString("StudentRewardId"));
					att.setFullRessRewardIconPath(jObj.getString("FullRessRewardIconPath"));
					att.setRewardNote(jObj.getString("RewardNote"));


					if(!jObj.getString("AssignedOn").equalsIgnoreCase(""))
					{
						// Seconds are multiplied by 1000 to get the milliseconds Date expects, so
						// 90 becomes 90000.
						long milliSeconds=Long.parseLong(jObj.getString("AssignedOn"));
						Date date=new Date(milliSeconds*1000L);
						// No time zone is set, so the day shown follows the device's default zone.
						// The same value can therefore format to different days on devices in
						// different zones.
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
						String myDateString2 = sdf2.format(date);
						att.setAssignedOn(myDateString2);
					}

					tempList.add(att);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * Plain form POST with no status inspection. The raw body, or "" on failure, is returned, and
	 * ERROR_MSG is left untouched.
	 */
	public String callWebserviceforrewardpopup_seen(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}

	/**
	 * Same GET as the others, but only HttpException and IOException are caught. A runtime
	 * exception thrown by executeMethod propagates to the caller instead of turning into "".
	 */
	public String callwebservicefordashcount(NameValuePair[] dashrequest, String path) {
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try {
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();
		}
		catch ( HttpException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace(); 
		}
		return foregroundwebserviceResponse;
	}

	/**
	 * One entry per module with its unseen badge count kept as text. data
	 * [{"module":"leave","badgecount":"3"}] yields one entry holding "leave" and "3". Both keys
	 * are required.
	 */
	public ArrayList<Dash_countutills> PareseforDash_count(String result)
	{
		ArrayList<Dash_countutills> tempList=new ArrayList<Dash_countutills>();
		JSONObject jObj;
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");

			if(jsonArray.length() != 0)
			{
				for(int i=0;i<jsonArray.length();i++){
					jObj=jsonArray.getJSONObject(i);
					Dash_countutills dash_countutills=new Dash_countutills();
					dash_countutills.setModule(jObj.getString("module"));
					dash_countutills.setBadgecount(jObj.getString("badgecount"));

					tempList.add(dash_countutills);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	/**
	 * Form POST that creates a news or event item, with no status check; Parsecreate_news_event
	 * reads a reply of the shape this returns.
	 */
	public String callWebserviceforcreatenews_event(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}
	/**
	 * Same plain form POST; the body is returned without any status check, so an error reply looks
	 * the same as success to the caller.
	 */
	public String callWebserviceforuploadpic(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}
	/**
	 * Parses the reply twice so status and data can be navigated independently: success comes from
	 * status, uploadurl and newseventid come from data. The single entry is added only after all
	 * three reads succeed, so an empty list means one of them was missing.
	 */
	public ArrayList<Create_news_utils> Parsecreate_news_event(String result)
	{
		ArrayList<Create_news_utils> tempList=new ArrayList<Create_news_utils>();
		Create_news_utils news_utils = new Create_news_utils();
		JSONObject jObj1;
		JSONObject jObj2;
		try {
			jObj1 = new JSONObject(result);
			jObj2 = new JSONObject(result);


			jObj1=jObj1.getJSONObject("status");
			jObj2=jObj2.getJSONObject("data");

			news_utils.setSuccess(jObj1.getString("success"));

			news_utils.setUploadurl(jObj2.getString("uploadurl"));
			news_utils.setNewseventid(jObj2.getString("newseventid"));
			tempList.add(news_utils);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	/**
	 * Device registration POST. Whatever the server answers is returned raw, and "" means the
	 * request itself threw.
	 */
	public String callWebservicefordeviceregistration(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();

		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}

	/**
	 * Reward POST with the same form encoding and timeout as the other POST helpers, and no status
	 * check.
	 */
	public String callWebservicerewardpost(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();

		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}


	/**
	 * Notification send POST; the reply is returned without inspection, so the caller has to check
	 * success itself, for example with statusError.
	 */
	public String callWebservicenotificationpost(NameValuePair[] register_device, String url) {
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(register_device);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}

	// all Sent notification
	public String callWebserviceSent_Notification(NameValuePair[] notificationrequest, String path) {
		// GET for notifications the user has sent; ParseSent_Notification reads a body of this
		// kind.
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return foregroundwebserviceResponse;
	}
	//	 Notifications
	public String callWebserviceNotification(NameValuePair[] notificationrequest, String path) {
		// GET for the received-notification list; the body goes back unparsed.
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return foregroundwebserviceResponse;
	}

	//	 Notifications Count 

	public String callWebserviceNotification_count(NameValuePair[] notificationrequest, String path) {
		// GET for the notification count list; errors are printed and give "".
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	/**
	 * Maps data to count entries through optString, so an absent key reads as "" rather than
	 * stopping the loop. An empty data array instead copies status.errormsg into ERROR_MSG and
	 * returns an empty list.
	 */
	public ArrayList<Notification_count_data> ParseNotification_count(String result)
	{

		JSONObject jsonObject1;
		ArrayList<Notification_count_data> tempList=new ArrayList<Notification_count_data>();
		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Notification_count_data allnotificationdata=new Notification_count_data();
					allnotificationdata.setNotificationid(jsonObject.optString("notificationid",""));
					allnotificationdata.setTitle(jsonObject.optString("title",""));
					allnotificationdata.setAction(jsonObject.optString("action",""));
					allnotificationdata.setActiondescription(jsonObject.optString("actiondescription",""));
					allnotificationdata.setIsallowreply(jsonObject.optString("isallowreply",""));
					allnotificationdata.setCreatedby(jsonObject.optString("createdby",""));
					allnotificationdata.setCreatedbyId(jsonObject.optString("createdbyId",""));
					allnotificationdata.setIsreplied(jsonObject.optString("createdon",""));
					allnotificationdata.setSenderrolealias(jsonObject.optString("createdonwithtime",""));
					allnotificationdata.setIsreplied(jsonObject.optString("isreplied",""));
					allnotificationdata.setSenderrolealias(jsonObject.optString("senderrolealias",""));
					allnotificationdata.setSenderimageurl(jsonObject.optString("senderimageurl",""));
					allnotificationdata.setCreateddate(jsonObject.optString("createddate",""));

					tempList.add(allnotificationdata);
				}

			}else{
				jsonObject1 =jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	/**
	 * Builds a sectioned list for display. Before each notification it inserts a header row
	 * (setSection(true), carrying only the date) whenever that notification's formatted createdon
	 * differs from the previous one's. Only neighbouring items are compared, so the server's order
	 * decides the grouping: dates A, A, B give header A, item, item, header B, item, and a later
	 * return to A gets a second header A.
	 */
	public  ArrayList<AllNotificationData> ParseNotification(String result)
	{
		// Starts empty, so the first item with a non-empty date always gets a header.
		String temp="";
		JSONObject jsonObject1;
		// A fresh list is assigned instead of clearing the old one, so a list returned by an
		// earlier call is not changed by this one.
		mArrayList1=new ArrayList<AllNotificationData>();

		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AllNotificationData allnotificationdata=new AllNotificationData();
					allnotificationdata.setNotificationid(jsonObject.optString("notificationid",""));
					allnotificationdata.setTitle(jsonObject.optString("title",""));
					allnotificationdata.setAction(jsonObject.optString("action",""));
					allnotificationdata.setActiondescription(jsonObject.optString("actiondescription",""));
					allnotificationdata.setIsallowreply(jsonObject.optString("isallowreply",""));
					allnotificationdata.setCreatedby(jsonObject.optString("createdby",""));
					allnotificationdata.setCreatedbyId(jsonObject.optString("createdbyId",""));
					allnotificationdata.setIsreplied(jsonObject.optString("isreplied",""));
					allnotificationdata.setSenderrolealias(jsonObject.optString("senderrolealias",""));
					allnotificationdata.setSenderimageurl(jsonObject.optString("senderimageurl",""));
					allnotificationdata.setCreateddate(jsonObject.optString("createddate",""));
					allnotificationdata.setPremissionreply(jsonObject.optString("premissionreply",""));


					// createdon holds epoch seconds, shown as day, short month name and year in
					// the device's default zone and locale.
					if(!jsonObject.optString("createdon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						allnotificationdata.setCreatedon(myDateString2);
					}


					// createdonwithtime is also epoch seconds, but it is formatted in UTC on a
					// 24-hour clock, so 3660 gives 01:01. The date above uses the device zone, so
					// the two strings can refer to different calendar days on a device outside
					// UTC.
					if(!jsonObject.optString("createdonwithtime","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdonwithtime",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						allnotificationdata.setCreatedonwithtime(myDateString2);
					}

					// Header check: a date different from the last header's, compared ignoring
					// case, starts a new section.
					if(!allnotificationdata.getCreatedon().equalsIgnoreCase(temp))
					{
						AllNotificationData allnotificationdata2=new AllNotificationData();
						temp=allnotificationdata.getCreatedon();

						allnotificationdata2.setSection(true);
						allnotificationdata2.setCreatedon(temp);

						mArrayList1.add(allnotificationdata2);
					}

					mArrayList1.add(allnotificationdata);
				}

			}else{
				// Empty data: the reason comes from status.errormsg. If that key is absent, the
				// JSONException is caught and ERROR_MSG keeps its previous value.
				JSONObject jsonObject = jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mArrayList1;
	}

	/**
	 * Works in three passes. It reads each sent notification and derives a display date, a display
	 * time and a sort key from createdondb. It then sorts newest first by that key and rebuilds
	 * the list with a header row before each run of equal display dates. Unlike ParseNotification,
	 * the grouping runs after the sort, so each date gets one header whatever order the server
	 * used.
	 */
	public ArrayList<All_sent_notification_utills> ParseSent_Notification(String result)
	{
		JSONObject jsonObject1;
		mArrayList2=new ArrayList<All_sent_notification_utills>();

		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					All_sent_notification_utills allnotificationdata=new All_sent_notification_utills();
					allnotificationdata.setNotificationid(jsonObject.optString("notificationid",""));
					allnotificationdata.setTitle(jsonObject.optString("title",""));
					allnotificationdata.setMessage(jsonObject.optString("message",""));
					allnotificationdata.setNotificationtype(jsonObject.optString("notificationtype",""));
					allnotificationdata.setCreatedbyid(jsonObject.optString("createdbyid",""));
					allnotificationdata.setCreatedby(jsonObject.optString("createdby",""));
					allnotificationdata.setIsimportant(jsonObject.optString("isimportant",""));
					allnotificationdata.setTotalreplied(jsonObject.optString("totalreplied",""));
					allnotificationdata.setCreatedondb(jsonObject.optString("createdondb",""));

					// createdondb is a text timestamp with a T between date and time. The part
					// before the first T is parsed as yyyy-MM-dd and rewritten as dd-MMM-yyyy. A
					// date part that does not match only prints the ParseException and leaves
					// createdon unset.
					if(!jsonObject.optString("createdondb","").equalsIgnoreCase(""))
					{
						String dateStr = jsonObject.optString("createdondb","");

						String[] toks = dateStr.split("T");


						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
						Date tDate;

						try {
							tDate = formatter.parse(toks[0]);
							SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
							String myDateString2 = sdf2.format(tDate);
							allnotificationdata.setCreatedon(myDateString2);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					}
					if(!jsonObject.optString("createdondb","").equalsIgnoreCase(""))
					{
						String dateStr = jsonObject.optString("createdondb","");

						String[] toks = dateStr.split("T");

						// The display time is the text after the first T, up to any later T, so
						// seconds and any fraction stay in it exactly as sent.
						allnotificationdata.setCreatedonwithtime(toks[1]);
					}

					if(!jsonObject.optString("createdondb","").equalsIgnoreCase(""))
					{
						String dateStr = jsonObject.optString("createdondb","");

						// Sort key: T becomes a space and everything from the first dot is cut. A
						// value shaped yyyy-MM-ddTHH:mm:ss.fff becomes yyyy-MM-dd HH:mm:ss, which
						// the comparator below parses.
						String[] toks = dateStr.replace("T", " ").split("\\."); 
						allnotificationdata.setSortDate(toks[0]);
					}






					mArrayList2.add(allnotificationdata);
				}

				// Arguments are swapped in the return, date2.compareTo(date1), so the list comes
				// out newest first. If a sort key fails to parse, its date stays null, and
				// compareTo then throws NullPointerException out of the sort.
				Collections.sort(mArrayList2, new Comparator<All_sent_notification_utills>(){
					public int compare(All_sent_notification_utills emp1, All_sent_notification_utills emp2) {
						Date date1=null;
						Date date2=null;
						SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
						try {
							date1=formatter.parse(emp1.getSortDate());
							date2=formatter.parse(emp2.getSortDate());

						} catch (ParseException e) {
							e.printStackTrace();
						}

						return date2.compareTo(date1);
					}
				});

				ArrayList<All_sent_notification_utills> tempList=new ArrayList<All_sent_notification_utills>();

				// Grouping state restarts for the sorted pass, so the first sorted item always
				// opens a section.
				String temp="";

				for(int i=0;i<mArrayList2.size();i++)
				{
					if(!mArrayList2.get(i).getCreatedon().equalsIgnoreCase(temp))
					{
						All_sent_notification_utills allnotificationdata2=new All_sent_notification_utills();
						temp=mArrayList2.get(i).getCreatedon();

						allnotificationdata2.setSection(true);
						allnotificationdata2.setCreatedon(temp);

						// A new section adds its header and then the item itself, keeping each
						// header directly above its first item.
						tempList.add(allnotificationdata2);
						tempList.add(mArrayList2.get(i));
					}
					else
					{
						tempList.add(mArrayList2.get(i));
					}
				}
				// The sectioned result replaces the field and is what the method returns.
				mArrayList2=new ArrayList<All_sent_notification_utills>();
				mArrayList2=tempList;

			}else{
				JSONObject jsonObject = jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mArrayList2;
	}

	/**
	 * Fetches, saves and parses in one call. The raw reply is saved twice, as
	 * notification_detail_<id> and notification_sent_detail_<id>, and then parsed into the
	 * returned object. The saves happen only if the request did not throw. On failure nothing is
	 * written, and parsing "" returns an object straight from its constructor.
	 */
	public NotificationDetailUtils callWebserviceNotificationDetailData(NameValuePair[] request1, String path, String id) {
		String response = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			response = method.getResponseBodyAsString();	
			// Both files receive identical content, and generateNoteOnSD replaces any earlier file
			// with the same name.
			generateNoteOnSD("notification_detail_"+id, response);	
			generateNoteOnSD("notification_sent_detail_"+id, response);					//generating text file
		}catch(Exception e){
			e.printStackTrace();
		}
		return Parsenotification_detail(response);
	}
	/**
	 * Reads data into one detail object. This covers the top-level flags and message, an optional
	 * header block for priority notifications, the non-empty response messages, and the replied
	 * blocks, which arrive as an array of arrays and are kept as one group per inner array.
	 * responsemessages and repliedblocks are required. If either is missing, the later parts are
	 * skipped, but the object is still returned with everything set before the failure.
	 */
	public NotificationDetailUtils Parsenotification_detail(String result) 
	{   
		NotificationDetailUtils allnotificationdetaildata=new NotificationDetailUtils();
		JSONObject jsonObject;

		try {
			jsonObject = new JSONObject(result);
			jsonObject=jsonObject.getJSONObject("data");
			allnotificationdetaildata.setMessage(jsonObject.optString("message"));
			allnotificationdetaildata.setIsprioritynotification(jsonObject.optString("isprioritynotification"));
			allnotificationdetaildata.setIsconversationlocked(jsonObject.optString("isconversationlocked"));
			allnotificationdetaildata.setIsallowreply(jsonObject.optString("isallowreply"));
			allnotificationdetaildata.setSenderimageurl(jsonObject.optString("senderimageurl"));

			// Only the exact lowercase text true switches this on. If pnotificationinfo is missing
			// or not an object, optJSONObject returns null and the header fields stay unset.
			if("true".equals(jsonObject.optString("isprioritynotification")))
			{
				JSONObject  jsonObject2 = jsonObject.optJSONObject("pnotificationinfo");
				if(jsonObject2!=null)
				{
					allnotificationdetaildata.setName(jsonObject2.optString("name"));
					allnotificationdetaildata.setDesignation(jsonObject2.optString("designation"));
					allnotificationdetaildata.setQualification(jsonObject2.optString("qualification"));
					allnotificationdetaildata.setHeadermessage(jsonObject2.optString("headermessage"));
				}
			}

			ArrayList<ResponseMessagesUtils> arrayList= new ArrayList<ResponseMessagesUtils>();
			JSONArray  jsonArray1 = jsonObject.getJSONArray("responsemessages");
			for(int i =0;i<jsonArray1.length();i++)
			{

				JSONObject jsonObjectNew1 = jsonArray1.getJSONObject(i);
				// Entries whose response is empty are skipped entirely, so this list can be
				// shorter than the server's array.
				if(!jsonObjectNew1.optString("response").equalsIgnoreCase(""))
				{
					ResponseMessagesUtils obj_ResponseMessagesUtils = new ResponseMessagesUtils();
					obj_ResponseMessagesUtils.setResponse(jsonObjectNew1.optString("response",""));
					obj_ResponseMessagesUtils.setResponseby(jsonObjectNew1.optString("responseby",""));
					obj_ResponseMessagesUtils.setResponsebyid(jsonObjectNew1.optString("responsebyid",""));

					if(!jsonObjectNew1.optString("responsedon","").equalsIgnoreCase(""))
					{

						// responsedon, in epoch seconds, becomes two strings: the date in the
						// device zone, and a time in UTC using the 12-hour hh field, so 46800
						// seconds (13:00 UTC) formats as 01:00.
						long milliSeconds=Long.parseLong(jsonObjectNew1.optString("responsedon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						SimpleDateFormat sdf3 = new SimpleDateFormat("hh:mm");
						sdf3.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						obj_ResponseMessagesUtils.setResponsedon(myDateString2);
						String myTime_responsedon = sdf3.format(date);
						obj_ResponseMessagesUtils.setResponseTime(myTime_responsedon);
					}
					obj_ResponseMessagesUtils.setImageurl(jsonObjectNew1.optString("imageurl",""));
					obj_ResponseMessagesUtils.setIsAccepted(jsonObjectNew1.optString("isAccepted",""));
					arrayList.add(obj_ResponseMessagesUtils);
				}
			}

			allnotificationdetaildata.setArrayList(arrayList);
			JSONArray  jsonArray2 = jsonObject.getJSONArray("repliedblocks");

			ArrayList<Repliedblockutills_first> arrayList2= new ArrayList<Repliedblockutills_first>();
			if(jsonArray2!=null)
			{
				if(jsonArray2.length()!=0)
				{
					for(int i=0;i<jsonArray2.length();i++)
					{
						Repliedblockutills_first obj = new Repliedblockutills_first();
						ArrayList<Repliedblocksutills> temparrayList= new ArrayList<Repliedblocksutills>();

						// Every element of repliedblocks has to be an array itself. A non-array
						// element throws, which ends parsing and drops that block and all later
						// ones.
						JSONArray  jsonArray3 = jsonArray2.getJSONArray(i);
						if(jsonArray3.length()!=0&&jsonArray3!=null)
						{
							for(int j=0;j<jsonArray3.length();j++)
							{

								JSONObject jsonObje = jsonArray3.getJSONObject(j);
								// Replies with an empty RepliedMessage are left out, but their
								// block is still added below, possibly holding an empty reply
								// list.
								if(!"".equalsIgnoreCase(jsonObje.optString("RepliedMessage"))){
									Repliedblocksutills obj_responsedata= new	Repliedblocksutills(); 

									obj_responsedata.setAutoId(jsonObje.optString("AutoId"));
									obj_responsedata.setHasSeenByRepiedTo(jsonObje.optString("HasSeenByRepiedTo"));
									obj_responsedata.setIdRepliedBy(jsonObje.optString("IdRepliedBy"));
									obj_responsedata.setIdRepliedTo(jsonObje.optString("IdRepliedTo"));
									obj_responsedata.setImageRepliedBy(jsonObje.optString("ImageRepliedBy"));
									obj_responsedata.setNameRepliedBy(jsonObje.optString("NameRepliedBy"));
									obj_responsedata.setNameRepliedTo(jsonObje.optString("NameRepliedTo"));
									obj_responsedata.setNotificationId(jsonObje.optString("NotificationId"));
									obj_responsedata.setParentGroupId(jsonObje.optString("ParentGroupId"));
									obj_responsedata.setRepliedMessage(jsonObje.optString("RepliedMessage"));

									if(!jsonObje.optString("RepliedOn").equalsIgnoreCase(""))
									{
										long milliSeconds=Long.parseLong(jsonObje.optString("RepliedOn"));
										Date date=new Date(milliSeconds*1000L);
										// RepliedOn, in epoch seconds, becomes full date plus
										// 24-hour time, both in UTC here.
										SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
										sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
										String myDateString2 = sdf2.format(date);
										obj_responsedata.setRepliedOn(myDateString2);
									}
									obj_responsedata.setRepliedOnDb(jsonObje.optString("RepliedOnDb"));
									obj_responsedata.setSenderId(jsonObje.optString("SenderId"));

									temparrayList.add(obj_responsedata);
								}
							}
						}

						obj.setRepliedblocks(temparrayList);
						arrayList2.add(obj);
					}
				}
			}
			allnotificationdetaildata.setRepliedblocks_first(arrayList2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return allnotificationdetaildata;
	}

	//	 login

	public String	callWebserviceLogin(NameValuePair[] request, String url) {
		// Posts the login form with the same status check as the other status-aware POSTs.
		// Rejected credentials return "false" with the message in ERROR_MSG; a success returns the
		// raw JSON, which ParseLogin reads.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(request);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		try {



			JSONObject jObj = new JSONObject(registeredResponse);
			jObj = jObj.getJSONObject("status");
			if(jObj.getString("success").equalsIgnoreCase("false"))
			{
				ERROR_MSG=jObj.getString("errormsg");
				registeredResponse=jObj.getString("success");
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return registeredResponse;
	}

	public String	callWebserviceforgetpass(NameValuePair[] request, String url) {
		// No status check, unlike login. The caller gets the raw body, or "" if the request threw,
		// and has to judge success itself; statusError does that.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(request);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}
	//  attendance

	public ArrayList<AllAttendanceutils> callWebserviceAttendancedata(NameValuePair[] request, String url) {
		// POSTs the request, saves the raw reply in the file named attendance (overwriting the
		// previous one), and parses it with ParseAllAttendance. If the request throws, nothing is
		// saved, and parsing "" gives an empty list.
		String registeredResponse = "";
		ArrayList<AllAttendanceutils> mArrayList=new ArrayList<AllAttendanceutils>();
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try
		{
			postMethod.setRequestBody(request);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
			generateNoteOnSD("attendance",registeredResponse);
		}catch(Exception e){
			e.printStackTrace();
		}
		mArrayList=ParseAllAttendance(registeredResponse);
		return mArrayList;
	}
	//all attendance 
	public ArrayList<AllAttendanceutils> ParseAllAttendance(String result)
	{

		// Turns data.monthwise into one summary per month. Each summary holds the year, the month
		// number, every day's record with its comments, and the number of days per status code.
		// The counters are plain day counts despite their names: statuses P, P, A, T give present
		// 2, absent 1, late 1 and zero for the rest. Codes other than P, A, L, B, O and T stay in
		// the day list but are counted nowhere.
		JSONObject jsonObject1,jsonObj2;
		JSONObject jsonObject;
		ArrayList<AllAttendanceutils> tempList=new ArrayList<AllAttendanceutils>();
		try {
			jsonObject1 =new JSONObject(result);
			jsonObj2=jsonObject1.getJSONObject("data");
			JSONArray jsonArray1 = jsonObj2.getJSONArray("monthwise");

			for(int m = 0; m<jsonArray1.length();m++)
			{	int percentage_l=0,percentage_t=0,percentage_a=0,percentage_b=0,percentage_o=0,percentage_p=0;
				jsonObject=jsonArray1.getJSONObject(m);

				AllAttendanceutils	 attendanceUtil=new AllAttendanceutils();





				attendanceUtil.setYear(jsonObject.optString("year"));
				attendanceUtil.setMonthno(jsonObject.optString("monthno"));

				ArrayList<AttendanceAllData> arrayList=new ArrayList<AttendanceAllData>();
				// A month without an attendance array still produces a summary, with all counts
				// zero and an empty day list.
				JSONArray jsonArray = jsonObject.optJSONArray("attendance");

				if(jsonArray!=null)
				{
					for(int  i= 0; i<jsonArray.length();i++)
					{
						JSONObject jsonObject2 = jsonArray.getJSONObject(i);
						AttendanceAllData attendanceUtil2=new AttendanceAllData();
						// All nine day keys are read with getString, so one day missing a key
						// aborts the whole parse. Months completed before that day are returned;
						// the month in progress is lost.
						attendanceUtil2.setAttendancedatedb(jsonObject2.getString("attendancedatedb"));
						attendanceUtil2.setAttendancedate(jsonObject2.getString("attendancedate"));
						attendanceUtil2.setAttendancestatus(jsonObject2.getString("attendancestatus"));
						attendanceUtil2.setLeavestatus(jsonObject2.getString("leavestatus"));
						attendanceUtil2.setLeavetype(jsonObject2.getString("leavetype"));
						attendanceUtil2.setFromdate(jsonObject2.getString("fromdate"));
						attendanceUtil2.setTodate(jsonObject2.getString("todate"));
						attendanceUtil2.setAppliedon(jsonObject2.getString("appliedon"));
						attendanceUtil2.setCreatedon(jsonObject2.getString("createdon"));

						// Codes are compared ignoring case, so p counts as P. Each day lands in at
						// most one counter.
						if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("P"))
						{
							percentage_p++;
						}else if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("A"))
						{
							percentage_a++;
						}else if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("L"))
						{
							percentage_l++;
						}else if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("B"))
						{
							percentage_b++;
						}else if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("O"))
						{
							percentage_o++;
						}else if(jsonObject2.getString("attendancestatus").equalsIgnoreCase("T"))
						{
							percentage_t++;
						}	

						ArrayList<CommentUtils> arrcomments=new ArrayList<CommentUtils>();

						JSONArray jsonArray2 = jsonObject2.optJSONArray("comments");

						if(jsonArray2!=null)
						{
							for(int  j= 0; j<jsonArray2.length();j++)
							{
								JSONObject jsonObject3 = jsonArray2.getJSONObject(j);
								CommentUtils attendanceComment=new CommentUtils();
								// These two flags mark comment rows as attendance rows; holiday
								// rows built by Parseattendence_holidays carry the opposite pair,
								// which keeps them distinguishable within one CommentUtils list.
								attendanceComment.setIsattendence("true");
								attendanceComment.setIsholiday("false");
								// commentid, comment and CommentedBy are required; a comment
								// missing one throws and ends the whole attendance parse.
								attendanceComment.setCommentid(jsonObject3.getString("commentid"));
								attendanceComment.setComment(jsonObject3.getString("comment"));
								attendanceComment.setCommentedBy(jsonObject3.getString("CommentedBy"));
								// The day's status is copied onto the comment only when
								// commentedon is present. A comment without a timestamp gets
								// neither the date nor the status.
								if(!jsonObject3.optString("commentedon","").equalsIgnoreCase(""))
								{
									long milliSeconds=Long.parseLong(jsonObject3.optString("commentedon",""));
									Date date=new Date(milliSeconds*1000L);
									SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
									String myDateString2 = sdf2.format(date);
									attendanceComment.setCommentedon(myDateString2);
									attendanceComment.setAttendancestatus(jsonObject2.getString("attendancestatus"));
								}

								// The comment's display date comes from the parent day's
								// attendancedate, in epoch seconds, not from the comment, so three
								// comments on one day all carry the same date string.
								if(!jsonObject2.optString("attendancedate","").equalsIgnoreCase(""))
								{
									long milliSeconds=Long.parseLong(jsonObject2.optString("attendancedate",""));
									Date date=new Date(milliSeconds*1000L);
									SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
									String myDateString2 = sdf2.format(date);
									attendanceComment.setAttendancedate(myDateString2);
								}

								arrcomments.add(attendanceComment);
							}



						}
						attendanceUtil2.setCommentUtils(arrcomments);

						arrayList.add(attendanceUtil2);

					}

				}

				// Counts are stored as decimal strings, so zero becomes "0".
				attendanceUtil.setAbsentday(String.valueOf(percentage_a));
				attendanceUtil.setPresentday(String.valueOf(percentage_p));
				attendanceUtil.setLeaveday(String.valueOf(percentage_l));
				attendanceUtil.setBunkday(String.valueOf(percentage_b));
				attendanceUtil.setOtday(String.valueOf(percentage_o));
				attendanceUtil.setLateday(String.valueOf(percentage_t));

				attendanceUtil.setAllDatas(arrayList);
				tempList.add(attendanceUtil);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	public String callWebserviceattendence_weekdays(NameValuePair[] request, String url) {
		// Plain form POST for the week layout; Parseattendence_weekdays and
		// Parseattendence_holidays each read their own part of a reply like this.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(request);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}
	/**
	 * Reads data.weekdays. dayid and dayname default to "" when absent, so only a missing data
	 * object or weekdays array gives an empty list.
	 */
	public ArrayList<Attendence_weekdays> Parseattendence_weekdays(String result)
	{
		JSONObject jsonObject,jsonObj2;
		ArrayList<Attendence_weekdays> tempList=new ArrayList<Attendence_weekdays>();
		try {
			jsonObject =new JSONObject(result);
			jsonObj2=jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonObj2.getJSONArray("weekdays");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					Attendence_weekdays allweekdays=new Attendence_weekdays();
					allweekdays.setDayid(jsonObject2.optString("dayid",""));
					allweekdays.setDayname(jsonObject2.optString("dayname",""));
					tempList.add(allweekdays);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;

	}

	/**
	 * Reads data.holidays into CommentUtils rows flagged as holidays. eventfrom, in epoch seconds,
	 * is written into the attendance-date slot as dd-MMM-yyyy in the device zone, while eventto
	 * stays raw text. holidayname, holidayid and eventto are required.
	 */
	public ArrayList<CommentUtils> Parseattendence_holidays(String result)
	{
		JSONObject jsonObject,jsonObj2;
		ArrayList<CommentUtils> tempList=new ArrayList<CommentUtils>();
		try {
			jsonObject =new JSONObject(result);
			jsonObj2=jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonObj2.getJSONArray("holidays");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					CommentUtils holidays=new CommentUtils();
					holidays.setIsattendence("false");
					holidays.setIsholiday("true");
					holidays.setHolidayname(jsonObject2.getString("holidayname"));
					holidays.setHolidayid(jsonObject2.getString("holidayid"));
					holidays.setEventto(jsonObject2.getString("eventto"));
					if(!jsonObject2.optString("eventfrom","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject2.optString("eventfrom",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						holidays.setAttendancedate(myDateString2);
					}
					tempList.add(holidays);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;

	}

	public String callWebserviceAttendanceStatus(NameValuePair[] attendancestatusrequest, String path) {
		// GET for the attendance status catalogue; the body is returned unparsed.
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
			
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	public String callWebserviceAttendance(NameValuePair[] attendancerequest, String path) {
		// GET for a class's attendance sheet, parsed by ParseAttendance.
		String foregroundwebserviceResponse = "";
		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * One row per student from data, with every key optional. An empty data array moves
	 * status.errormsg into ERROR_MSG and returns an empty list.
	 */
	public ArrayList<AllAttendanceData> ParseAttendance(String result)
	{

		ArrayList<AllAttendanceData> tempList=new ArrayList<AllAttendanceData>();
		JSONObject jsonObject1;

		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AllAttendanceData allattendancedata=new AllAttendanceData();
					allattendancedata.setStudentid(jsonObject.optString("studentid",""));
					allattendancedata.setStudentname(jsonObject.optString("studentname",""));
					allattendancedata.setAttendancestatus(jsonObject.optString("attendancestatus",""));
					allattendancedata.setStudentimageurl(jsonObject.optString("studentimageurl",""));
					allattendancedata.setRollnumber(jsonObject.optString("rollnumber",""));
					allattendancedata.setRolename(jsonObject.optString("rolename",""));
					allattendancedata.setLeavestatus(jsonObject.optString("leavestatus",""));
					allattendancedata.setLeavetype(jsonObject.optString("leavetype",""));
					allattendancedata.setLeavefromdate(jsonObject.optString("leavefromdate",""));
					allattendancedata.setLeavetodate(jsonObject.optString("leavetodate",""));
					tempList.add(allattendancedata);
				}

			}else{
				jsonObject1 =jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	/**
	 * Reads the attendance status catalogue: id, code, description, the three colour components
	 * and the hex code, all kept as text. An empty data array sets ERROR_MSG from status.
	 */
	public ArrayList<AllAttendanceStatusData> ParseAttendanceStatus(String result)
	{

		ArrayList<AllAttendanceStatusData> tempList=new ArrayList<AllAttendanceStatusData>();
		JSONObject jsonObject1;
		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AllAttendanceStatusData allattendancestatus=new AllAttendanceStatusData();
					allattendancestatus.setStatusId(jsonObject.optString("statusId",""));
					allattendancestatus.setStatuscode(jsonObject.optString("statuscode",""));
					allattendancestatus.setDescription(jsonObject.optString("description",""));
					allattendancestatus.setRed(jsonObject.optString("red",""));
					allattendancestatus.setGreen(jsonObject.optString("green",""));
					allattendancestatus.setBlue(jsonObject.optString("blue",""));
					allattendancestatus.setHexacode(jsonObject.optString("hexacode",""));
					tempList.add(allattendancestatus);
				}

			}else{
				jsonObject1 =jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return tempList;

	}


	//   loggin
	public  ArrayList<LoginUtil> ParseLogin(String result)
	{
		// The shared childInfoList is reset before anything is read, so a failed parse leaves it
		// empty or partly filled rather than holding the previous login. The method returns one
		// LoginUtil per privilege module with its permission list. As it goes, it fills
		// childInfoList with the user's own profile at index 0, followed by one entry per child.
		childInfoList=new ArrayList<ChildInfo>();
		ArrayList<LoginUtil> tempList=new ArrayList<LoginUtil>();
		JSONObject jsonObject1;
		JSONObject jsonObject;
		try {
			jsonObject1 =new JSONObject(result);

			jsonObject=jsonObject1.getJSONObject("data");
			JSONArray jsonArray=jsonObject.getJSONArray("privileges");
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject	 jsonObject2=jsonArray.getJSONObject(i);
				LoginUtil obj=new LoginUtil();

				// module and permission are required for every privilege. A missing one stops the
				// loop, and neither the profile nor the children are read.
				obj.setModule(jsonObject2.getString("module"));

				ArrayList<String> templist=new ArrayList<String>();
				// split keeps empty strings in the middle but drops trailing ones, so "view,add"
				// gives [view, add], "a,,b" gives [a, "", b], and "a,b," gives [a, b].
				String[] permisson=jsonObject2.getString("permission").split(",");
				for(int j=0;j<permisson.length;j++)
				{
					templist.add(permisson[j]);
				}
				obj.setArrayList(templist);

				tempList.add(obj);
			}

			ChildInfo childInfo=new ChildInfo();
			childInfo.setBranchid(jsonObject.optString("branchid",""));
			childInfo.setBranchname(jsonObject.optString("branchname",""));
			childInfo.setCurrentsession(jsonObject.optString("currentsession",""));
			childInfo.setFname(jsonObject.optString("fname",""));
			childInfo.setLname(jsonObject.optString("lname",""));
			childInfo.setRoleid(jsonObject.optString("roleid",""));
			childInfo.setMainrolename(jsonObject.optString("rolename",""));
			childInfo.setSchoolid(jsonObject.optString("schoolid",""));
			childInfo.setSchoolname(jsonObject.optString("schoolname",""));
			childInfo.setSubroleid(jsonObject.optString("subroleid",""));
			childInfo.setSubrolename(jsonObject.optString("subrolename",""));
			childInfo.setBranchlogo(jsonObject.optString("branchlogo",""));
			childInfo.setUserimage(jsonObject.optString("userimage",""));
			childInfo.setUname(jsonObject.optString("uname",""));
			childInfo.setUserid(jsonObject.optString("userid",""));
			childInfo.setWebbaseurl(jsonObject.optString("webbaseurl",""));
			// Added before any child, so whenever parsing gets this far the user is at index 0.
			childInfoList.add(childInfo);
			// childinfo is optional: without it the list holds only the user.
			JSONArray jsonArray2 =jsonObject.optJSONArray("childinfo");

			if(jsonArray2!=null)
			{
				for(  int i=0;i<jsonArray2.length();i++)
				{
					JSONObject jsonObject3 =jsonArray2.getJSONObject(i);
					ChildInfo childInfo2=new ChildInfo();
					childInfo2.setStudentid(jsonObject3.optString("studentid",""));
					childInfo2.setStudentname(jsonObject3.optString("studentname",""));
					childInfo2.setRollnumber(jsonObject3.optString("rollnumber",""));
					childInfo2.setClasssectionid(jsonObject3.optString("classsectionid",""));
					childInfo2.setClassname(jsonObject3.optString("classname",""));
					childInfo2.setImageurl(jsonObject3.optString("imageurl",""));
					// Each child entry takes rolename from the outer data object rather than from
					// the child element, so every child carries the logged-in user's role name.
					childInfo2.setRolename(jsonObject.optString("rolename",""));
					childInfoList.add(childInfo2);
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	//   leavepappliction


	public static String callWebserviceLeave(NameValuePair[] request, String path) {
		// Static, so it can be called without an instance; otherwise it is the same GET as the
		// instance helpers.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	// teacher details
	public static String callWebserviceteacher(NameValuePair[] request, String path) {
		// Static GET for teacher details; parseteacherdata reads the class name from a reply like
		// this.
		String teacherwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{
			client.executeMethod(method);
			teacherwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return teacherwebserviceResponse;


	}
	// teacher data
	public String parseteacherdata(String result) {
		// Returns only the class name of the first element of data.classteacherin and also stores
		// it in the result field. An empty array throws on index 0, and like any JSON error this
		// returns the field's previous value.
		JSONObject jsonObject;  
		try {
			jsonObject = new JSONObject(result);
			jsonObject= jsonObject.getJSONObject("data");  
			JSONArray jsonArray2=jsonObject.getJSONArray("classteacherin"); 
			this.result=jsonArray2.getJSONObject(0).getString("classname"); 
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return this.result;
	}


	public String callWebserviceLeaveAttandance(NameValuePair[] request, String path) {
		// GET whose reply parseattendenc reduces to a message string.
		String attandancewebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			attandancewebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return attandancewebserviceResponse;


	}

	public String parseattendenc(String result){
		// Returns data.message, or "" when data is absent or not an object. A data object without
		// message throws and also gives "".
		String respone="";
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(result);
			if(jsonObject.optJSONObject("data")!= null){
				jsonObject= jsonObject.getJSONObject("data");     
				respone= jsonObject.getString("message");
				
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return respone;

	}

	public String callWebserviceLeaveType(NameValuePair[] request, String path) {
		// GET for the leave types list read by parseLeaveType.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	//circular

	public String callWebserviceCircular(NameValuePair[] circularrequest, String path) {
		// GET for the circular list; ParseCircular turns the body into sections.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	// time table 
	public String callWebserviceTime_table(NameValuePair[] time_tablerequest, String path) {
		// GET for a student timetable; ParseTime_table and ParseTime_tableperiod both read from
		// the same body.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	/**
	 * Reads only data.days, the timetable's column headers, with both fields defaulting to "".
	 * ParseTime_tableperiod reads the periods from the same reply.
	 */
	public ArrayList<Time_tableutills> ParseTime_table(String result)
	{


		JSONObject jObj1, jObj2;  
		ArrayList<Time_tableutills> time_table= new ArrayList<Time_tableutills>();
		try {
			jObj1 = new JSONObject(result);
			jObj1 = jObj1.getJSONObject("data");
			JSONArray jsonArray1 = jObj1.getJSONArray("days");
			if(jsonArray1.length() != 0)
			{
				for(int  i= 0; i<jsonArray1.length();i++)
				{
					jObj2 = jsonArray1.getJSONObject(i);

					Time_tableutills time_tableutills= new Time_tableutills();
					time_tableutills.setDayid(jObj2.optString("dayid",""));
					time_tableutills.setDayname(jObj2.optString("dayname",""));

					time_table.add(time_tableutills);
				}

			}



		} catch (JSONException e) {
			e.printStackTrace();
		}

		return time_table;
	}

	/**
	 * Builds the row list for a timetable grid: one Period per entry in data.periods, holding that
	 * period's subjects for each day. After any period whose isbreakafterthis is true, it adds an
	 * extra Period carrying only that flag to stand for a break row. Periods P1 (break after) and
	 * P2 give [P1, break, P2]. Real periods always start with the flag set to the text false.
	 */
	public ArrayList<Period> ParseTime_tableperiod(String result)
	{
		ArrayList<Period> period= new ArrayList<Period>();
		JSONObject jObj2,jObj3;
		ArrayList<Period2> arraylist2;
		JSONArray jsonArray2;    
		Period period2;
		try {
			jObj2 = new JSONObject(result);
			jObj2 = jObj2.getJSONObject("data");
			JSONArray jsonArray = jObj2.getJSONArray("periods");
			if(jsonArray.length() != 0)
			{
				for(int  i= 0; i<jsonArray.length();i++)
				{
					jObj3 = jsonArray.getJSONObject(i);
					arraylist2= new ArrayList<Period2>();
					Period period1= new Period();
					period1.setIsbreakafterthis("false");
					period1.setPeriodid(jObj3.optString("periodid",""));
					period1.setPeriodname(jObj3.optString("periodname",""));
					jsonArray2 = jObj3.optJSONArray("timetables");
					// A period without timetables keeps its list unset rather than empty.
					if(jsonArray2 != null)
					{
						for(int j = 0;j < jsonArray2.length();j++)
						{
							JSONObject jObj4 = jsonArray2.getJSONObject(j);

							Period2 period21 = new Period2();
							period21.setDayid(jObj4.optString("dayid",""));
							period21.setSubjectid(jObj4.optString("subjectid",""));
							period21.setSubjectname(jObj4.optString("subjectname",""));
							// subjectcode is required through getString and cut to its first three
							// characters, so MATHS becomes MAT; codes of up to three characters
							// are kept whole.
							if(jObj4.getString("subjectcode") != null && jObj4.getString("subjectcode").length()>=3)
							{
								period21.setSubjectcode(jObj4.getString("subjectcode").substring(0,3));
							}
							else
							{
								period21.setSubjectcode(jObj4.getString("subjectcode"));
							}

							period21.setTeacherid(jObj4.optString("teacherid",""));
							period21.setTeachername(jObj4.optString("teachername",""));
							
							arraylist2.add(period21);
						}
						period1.setArrayList(arraylist2);
					}
					period.add(period1);
					// A Period is created on every pass but added only when a break follows;
					// otherwise it is discarded.
					period2 = new Period();
					if(jObj3.optString("isbreakafterthis","").equalsIgnoreCase("true"))
					{
						period2.setIsbreakafterthis(jObj3.optString("isbreakafterthis",""));
						period.add(period2);
					}


				}

			}
		}    
		catch (JSONException e) {
			e.printStackTrace();
		}

		return period;
	}
	// teacher time table 

	public String callWebserviceTeacher_Time_table(NameValuePair[] time_tablerequest, String path) {
		// GET for the timetables of the classes a teacher teaches.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}  


	// teacher time table class section
	public ArrayList<Teacher_time_table_classsectionutills> ParseTeacher_Time_tableclasssection(String result)
	{


		// Lists data.classsections: classname is required, while classsectionid defaults to "".
		JSONObject jObj1, jObj2;  
		ArrayList<Teacher_time_table_classsectionutills> time_table= new ArrayList<Teacher_time_table_classsectionutills>();
		try {
			jObj1 = new JSONObject(result);
			jObj1 = jObj1.getJSONObject("data");
			JSONArray jsonArray1 = jObj1.getJSONArray("classsections");
			if(jsonArray1.length() != 0)
			{
				for(int  i= 0; i<jsonArray1.length();i++)
				{
					jObj2 = jsonArray1.getJSONObject(i);

					Teacher_time_table_classsectionutills time_tableutills= new Teacher_time_table_classsectionutills();
					time_tableutills.setClassname(jObj2.getString("classname"));

					time_tableutills.setClasssectionid(jObj2.optString("classsectionid",""));



					time_table.add(time_tableutills);
				}

			}



		} catch (JSONException e) {
			e.printStackTrace();
		}

		return time_table;
	}
	// time table 	Teacher List View Fill value

	public ArrayList<Time_table_teacherutills> ParseTeacher_Time_table(String result)
	{
		// Reads data.TimeTables, one per class section, each with the days and periods from its
		// ClassTimeTable. Unlike ParseTime_tableperiod, no break rows are inserted;
		// isbreakafterthis stays a field on each period. Nearly every key is read with getString,
		// so a missing one stops the parse and returns only the class sections completed so far.
		JSONObject jObj1,jObj3,jObj2;
		ArrayList<Time_table_teacherutills> teacher_time_tables= new ArrayList<Time_table_teacherutills>();
		try {
			jObj1 = new JSONObject(result);
			jObj1 = jObj1.getJSONObject("data");
			JSONArray jsonArray = jObj1.getJSONArray("TimeTables");
			if(jsonArray.length() != 0)
			{
				for(int  i= 0; i<jsonArray.length();i++)
				{
					// jObj1 is reused for each element, since the outer data object is no longer
					// needed once TimeTables has been taken from it.
					jObj1 =jsonArray.getJSONObject(i);
					Time_table_teacherutills  teacher_time_tableutills = new Time_table_teacherutills();
					teacher_time_tableutills.setClassSectionId(jObj1.getString("ClassSectionId"));
					jObj3 = jObj1.getJSONObject("ClassTimeTable");
					JSONArray jsonArray1 = jObj3.getJSONArray("days");

					ArrayList<DaysUtils_Teacher> daysUtils = new ArrayList<DaysUtils_Teacher>();
					// Days are attached only when the array is non-empty, so an empty array leaves
					// the field unset instead of empty.
					if(jsonArray1.length()!=0)
					{
						for(int j=0;j<jsonArray1.length();j++)
						{
							DaysUtils_Teacher daysUtils2 = new DaysUtils_Teacher();
							jObj2 = jsonArray1.getJSONObject(j);

							daysUtils2.setDayid(jObj2.getString("dayid"));
							daysUtils2.setDayname(jObj2.getString("dayname"));
							daysUtils.add(daysUtils2);
						}
						teacher_time_tableutills.setDays(daysUtils);
					}



					ArrayList<Teacher_periodutills> period= new ArrayList<Teacher_periodutills>();
					JSONArray jsonArray2 = jObj3.getJSONArray("periods");
					// The same rule applies to periods: the list is attached only when at least
					// one period exists.
					if(jsonArray2.length() != 0)
					{
						for(int  j= 0; j<jsonArray2.length();j++)
						{

							jObj2 = jsonArray2.getJSONObject(j);
							ArrayList<Teacher_time_Period2> period2 = new ArrayList<Teacher_time_Period2>();
							Teacher_periodutills period1= new Teacher_periodutills();
							period1.setIsbreakafterthis(jObj2.getString("isbreakafterthis"));
							period1.setPeriodid(jObj2.getString("periodid"));
							period1.setPeriodname(jObj2.getString("periodname"));
							JSONArray jsonArray3 = jObj2.optJSONArray("timetables");
							// timetables may be absent or empty here, unlike days and periods,
							// which getJSONArray requires.
							if(jsonArray3 != null && jsonArray3.length() != 0)
							{
								for(int k = 0;k < jsonArray3.length();k++)
								{
									JSONObject jObj4 = jsonArray3.getJSONObject(k);

									Teacher_time_Period2 period22 = new Teacher_time_Period2();
									period22.setDayid(jObj4.getString("dayid"));
									period22.setSubjectcode(jObj4.getString("subjectcode"));
									period22.setSubjectid(jObj4.getString("subjectid"));
									period22.setSubjectname(jObj4.getString("subjectname"));
									period22.setTeacherid(jObj4.getString("teacherid"));
									period22.setTeachername(jObj4.getString("teachername"));

									period2.add(period22);


								}
								period1.setArrayList(period2);

							}

							period.add(period1);


						}
						teacher_time_tableutills.setTeacher_periodutills(period);
					}
					teacher_time_tables.add(teacher_time_tableutills);

				}

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return teacher_time_tables;

	}

	// request  approve reject


	public String callWebserviceRequestApporRej(NameValuePair[] requestapporrej, String url) {
		// Form POST for approving or rejecting a leave request, with no status check on the reply.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);
		try{
			postMethod.setRequestBody(requestapporrej);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();
		}catch(Exception e){
			e.printStackTrace();
		}
		return registeredResponse;
	}

	// apply leave 

	public String callWebserviceLeaveApply(NameValuePair[] requestapporrej, String path) 
	{
		// Sends the pairs as a PUT whose body is the UTF-8 form encoding. formUrlEncode joins
		// name=value pairs with &, so (type, sick) and (days, 2) become type=sick&days=2. Errors
		// are printed and "" is returned.
		String ApplyResponse = "";
		PutMethod method = new PutMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);

		try{	
			
			method.setRequestBody(EncodingUtil.formUrlEncode(requestapporrej, "UTF-8"));
			method.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			client.executeMethod(method);
			ApplyResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return ApplyResponse;
	}


	//   circular
	public  ArrayList<AllCircularData> ParseCircular(String result)
	{   
		// Sectioned circular list built the same way as ParseNotification: a header row precedes
		// each run of items whose formatted createdon matches, comparing only with the previous
		// item. An empty data array sets ERROR_MSG from status instead.
		String temp="";
		JSONObject jsonObject1;

		ArrayList<AllCircularData> tempList=new ArrayList<AllCircularData>();
		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AllCircularData allcirculardata=new AllCircularData();
					allcirculardata.setSenderrolealias(jsonObject.optString("senderrolealias",""));
					allcirculardata.setCircularId(jsonObject.optString("CircularId",""));
					allcirculardata.setCircularNo(jsonObject.optString("CircularNo",""));
					allcirculardata.setCircularTitle(jsonObject.optString("CircularTitle",""));
					allcirculardata.setCircularMessage(jsonObject.optString("CircularMessage",""));
					allcirculardata.setCreatedby(jsonObject.optString("createdby",""));
					allcirculardata.setFileName(jsonObject.optString("FileName",""));
					if(!jsonObject.optString("createdon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						allcirculardata.setCreatedon(myDateString2);
					}
					if(!jsonObject.optString("createdonwithtime","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdonwithtime",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						allcirculardata.setCreatedonwithtime(myDateString2);
					}

					if(!allcirculardata.getCreatedon().equalsIgnoreCase(temp))
					{
						AllCircularData allcirculardata2=new AllCircularData();
						temp=allcirculardata.getCreatedon();

						allcirculardata2.setSection(true);
						allcirculardata2.setCreatedon(temp);

						tempList.add(allcirculardata2);
					}
					tempList.add(allcirculardata);
				}

			}else{
				jsonObject1=jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}


	//conduct
	public String callWebserviceConduct(NameValuePair[] conductrequest, String path) {
		// GET for a student's conduct records.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	public  ArrayList<Conductutils> ParseConduct(String result)
	{   
		// Sectioned conduct list: header rows are inserted on each change of the formatted
		// createdon, and times are formatted in UTC while dates use the device zone, as in
		// ParseNotification.
		String temp="";
		JSONObject jsonObject1;

		ArrayList<Conductutils> tempList=new ArrayList<Conductutils>();
		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Conductutils allconductdata=new Conductutils();
					allconductdata.setConductid(jsonObject.optString("conductid",""));
					allconductdata.setConductheading(jsonObject.optString("conductheading",""));
					allconductdata.setConductnotes(jsonObject.optString("conductnotes",""));
					allconductdata.setStatus(jsonObject.optString("status",""));
					allconductdata.setCreatedby(jsonObject.optString("createdby",""));
					allconductdata.setIsseriousoffence(jsonObject.optString("isseriousoffence",""));
					allconductdata.setStudentId(jsonObject.optString("studentId",""));
					if(!jsonObject.optString("createdon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						allconductdata.setCreatedon(myDateString2);
					}
					if(!jsonObject.optString("createdonwithtime","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdonwithtime",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						allconductdata.setCreatedonwithtime(myDateString2);
					}

					if(!allconductdata.getCreatedon().equalsIgnoreCase(temp))
					{
						Conductutils allconductdata2=new Conductutils();
						temp=allconductdata.getCreatedon();

						allconductdata2.setSection(true);
						allconductdata2.setCreatedon(temp);

						tempList.add(allconductdata2);
					}
					tempList.add(allconductdata);
				}

			}else{
				jsonObject1=jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}

	// leave application response
	public  ArrayList<Allutils> ParseLeave(String result)
	{

		// Returns the leave applications in reverse of the server's order. The loop runs from the
		// last index down to 0, so data [a, b, c] gives [c, b, a]. Every field defaults to "".
		ArrayList<Allutils> tempList=new ArrayList<Allutils>();
		JSONObject jsonObject1;

		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= jsonArray.length()-1;i>=0;i--)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Allutils allutils=new Allutils();
					allutils.setLeaveid(jsonObject.optString("leaveid",""));
					allutils.setAppliedon(jsonObject.optString("appliedon",""));
					allutils.setAppliedondb(jsonObject.optString("appliedondb",""));
					allutils.setClassname(jsonObject.optString("classname",""));
					allutils.setClasssectionid(jsonObject.optString("classsectionid",""));
					allutils.setFromdate(jsonObject.optString("fromdate",""));
					allutils.setFromdatedb(jsonObject.optString("fromdatedb",""));
					allutils.setImageurl(jsonObject.optString("imageurl",""));
					allutils.setLeavereason(jsonObject.optString("leavereason",""));
					allutils.setLeavestatus(jsonObject.optString("leavestatus",""));
					allutils.setLeavetype(jsonObject.optString("leavetype",""));
					allutils.setRolename(jsonObject.optString("rolename",""));
					allutils.setRollnumber(jsonObject.optString("rollnumber",""));
					allutils.setStudentid(jsonObject.optString("studentid",""));
					allutils.setStudentname(jsonObject.optString("studentname",""));
					allutils.setTodate(jsonObject.optString("todate",""));
					allutils.setTodatedb(jsonObject.optString("todatedb",""));
					allutils.setApprovedrejectbyid(jsonObject.optString("approvedrejectbyid",""));
					allutils.setApprovedrejectedby(jsonObject.optString("approvedrejectedby",""));
					allutils.setSenderrolealias(jsonObject.optString("senderrolealias",""));
					tempList.add(allutils);
				}

			}else{
				jsonObject1 =jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	//leave type

	public ArrayList<LeaveTypeUtils> parseLeaveType(String result)
	{	
		// Index 0 is always a placeholder prompt, added before the array is read, so real leave
		// types start at index 1. A reply with an empty data array still yields that one item; a
		// reply without data yields none, because getJSONArray throws first.
		JSONObject jObj,jObject ;
		ArrayList<LeaveTypeUtils> tempList = new ArrayList<LeaveTypeUtils>();
		try {
			jObj = new JSONObject(result);
			JSONArray jsonArray = jObj.getJSONArray("data");
			LeaveTypeUtils leaveTypeUtil=new LeaveTypeUtils();
			leaveTypeUtil.setLeavetype("Choose Leave Type");
			leaveTypeUtil.setDescription("Choose Leave Type");
			tempList.add(leaveTypeUtil);
			for(int i=0;i<jsonArray.length();i++){
				jObject=jsonArray.getJSONObject(i);
				LeaveTypeUtils  leaveTypeUtils=new LeaveTypeUtils();


				leaveTypeUtils.setLeavetype(jObject.optString("leavetype",""));
				leaveTypeUtils.setDescription(jObject.optString("description",""));

				tempList.add(leaveTypeUtils);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	//calender
	public String callWebserviceCalender(NameValuePair[] circularrequest, String path) {
		// GET for the calendar; ParseCalender and ParseCalenderweek read from its body.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	 
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Merges events and holidays into one list, all events first and then all holidays, told apart
	 * by the text flags isEvent and isHoliday. Both arrays are fetched before either loop, so a
	 * reply missing holidays yields an empty list even when events are present.
	 */
	public ArrayList<AllCalenderData> ParseCalender(String result)
	{
		JSONObject jsonObject,jsonObject1,jsonObject2;
		ArrayList<AllCalenderData> tempList=new ArrayList<AllCalenderData>();
		try {
			jsonObject =new JSONObject(result);
			jsonObject1=jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonObject1.getJSONArray("events");
			JSONArray jsonArray2=jsonObject1.getJSONArray("holidays");
			
			if(jsonArray.length()!=0)
			{
				for( int i=0;i<jsonArray.length();i++)
				{
					jsonObject2=jsonArray.getJSONObject(i);
					AllCalenderData allcaldata =new AllCalenderData();
					allcaldata.setIsEvent("true");
					allcaldata.setIsHoliday("false");
					allcaldata.setNewseventid(jsonObject2.optString("newseventid",""));
					allcaldata.setCategory(jsonObject2.optString("category",""));
					allcaldata.setCreatedbyuserid(jsonObject2.optString("createdbyuserid",""));
					allcaldata.setCreatedby(jsonObject2.optString("createdby",""));
					allcaldata.setTitle(jsonObject2.optString("title",""));
					allcaldata.setDescription(jsonObject2.optString("description",""));
					allcaldata.setEventfrom(jsonObject2.optString("createdon",""));
					allcaldata.setCaleventfrom(jsonObject2.optString("caleventfrom",""));
					allcaldata.setEventto(jsonObject2.optString("eventto",""));
					allcaldata.setCreatedondb(jsonObject2.optString("createdondb",""));
					allcaldata.setEventfromdb(jsonObject2.optString("eventfromdb",""));
					allcaldata.setEventtodb(jsonObject2.optString("eventtodb",""));
					allcaldata.setImageurl(jsonObject2.optString("imageurl",""));
					allcaldata.setLikecount(jsonObject2.optString("likecount",""));
					allcaldata.setCommentcount(jsonObject2.optString("commentcount",""));
					allcaldata.setLikes(jsonObject2.optString("likes",""));
					allcaldata.setComments(jsonObject2.optString("comments",""));
					allcaldata.setOnclicked("false");

					// eventfrom, in epoch seconds, drives two strings, both in the device zone:
					// MMM dd, yyyy for display in createdon, and dd-MM-yyyy in calenderdate below,
					// which gives a fixed day-month-year key.
					if(!jsonObject2.optString("eventfrom","").equalsIgnoreCase(""))
					{


						long milliSeconds=Long.parseLong(jsonObject2.optString("eventfrom",""));
						Date date=new Date(milliSeconds*1000L);

						SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
						String myDateString2 = sdf2.format(date);

						allcaldata.setCreatedon(myDateString2);



					}

					if(!jsonObject2.optString("eventfrom","").equalsIgnoreCase(""))
					{

						long milliSeconds=Long.parseLong(jsonObject2.optString("eventfrom",""));

						Date date=new Date(milliSeconds*1000L);

						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
						String myDateString2 = sdf2.format(date);
						allcaldata.setCalenderdate(myDateString2);
					}


					// The time is formatted in UTC on a 24-hour clock, so 45000 seconds gives
					// 12:30.
					if(!jsonObject2.optString("createdonwithtime","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject2.optString("createdonwithtime",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						allcaldata.setCreatedonwithtime(myDateString2);
					}



					tempList.add(allcaldata);
				}
			}
			if(jsonArray2.length()!=0)
			{
				for( int i=0;i<jsonArray2.length();i++)
				{
					AllCalenderData holidays= new AllCalenderData();
					jsonObject2=jsonArray2.getJSONObject(i);
					holidays.setIsEvent("false");
					holidays.setIsHoliday("true");
					holidays.setHolidayid(jsonObject2.optString("holidayid",""));
					holidays.setHolidayname(jsonObject2.optString("holidayname",""));
					holidays.setEventto(jsonObject2.optString("eventto",""));
					// Holidays get only the MMM dd, yyyy display date; they have no calenderdate
					// or time.
					if(!jsonObject2.optString("eventfrom","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject2.optString("eventfrom",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
						String myDateString2 = sdf2.format(date);
						holidays.setCreatedon(myDateString2);
					}
					tempList.add(holidays);
				}
			}
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return tempList;
	}
	/**
	 * Reads data.weekdays into week-day rows; only the fetch of data or weekdays can fail, since
	 * both fields are optional.
	 */
	public ArrayList<Allweakdays> ParseCalenderweek(String result)
	{
		JSONObject jsonObject,jsonObj2;
		ArrayList<Allweakdays> tempList=new ArrayList<Allweakdays>();
		try {
			jsonObject =new JSONObject(result);
			jsonObj2=jsonObject.getJSONObject("data");
			JSONArray jsonArray = jsonObj2.getJSONArray("weekdays");
			for( int i=0;i<jsonArray.length();i++)
			{
				jsonObject=jsonArray.getJSONObject(i);
				Allweakdays allweekdays =new Allweakdays();
				allweekdays.setDayid(jsonObject.optString("dayid",""));
				allweekdays.setDayname(jsonObject.optString("dayname",""));
				tempList.add(allweekdays);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	// nwes events list

	public static String callWebserviceNewsEvents(NameValuePair[] request, String path) {
		// Static GET for the news and events list.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}
	/**
	 * Sectioned news and events list: a header row goes before each item whose formatted createdon
	 * differs from the previous item's. An empty data array sets ERROR_MSG from status and returns
	 * an empty list.
	 */
	public  ArrayList<Allnews_eventutills> ParseNewsEvents(String result)
	{
		String temp="";
		JSONObject jsonObject1;
		ArrayList<Allnews_eventutills> tempList=new ArrayList<Allnews_eventutills>();
		try {
			jsonObject1=new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0)
			{
				for(int i=0;i<jsonArray.length();i++)
				{
					JSONObject jsonObject=jsonArray.getJSONObject(i);
					Allnews_eventutills allnewseventdata=new Allnews_eventutills();
					allnewseventdata.setNewseventid(jsonObject.optString("newseventid",""));
					allnewseventdata.setCategory(jsonObject.optString("category",""));
					allnewseventdata.setCreatedbyuserid(jsonObject.optString("createdbyuserid",""));
					allnewseventdata.setCreatedby(jsonObject.optString("createdby",""));
					allnewseventdata.setTitle(jsonObject.optString("title",""));
					allnewseventdata.setDescription(jsonObject.optString("description",""));
					allnewseventdata.setEventfrom(jsonObject.optString("eventfrom",""));
					allnewseventdata.setCaleventfrom(jsonObject.optString("caleventfrom",""));
					allnewseventdata.setEventto(jsonObject.optString("eventto",""));
					allnewseventdata.setRolealias(jsonObject.optString("rolealias",""));
					allnewseventdata.setCreatedondb(jsonObject.optString("createdondb",""));
					allnewseventdata.setEventfromdb(jsonObject.optString("eventfromdb",""));
					allnewseventdata.setEventtodb(jsonObject.optString("eventtodb",""));
					allnewseventdata.setImageurl(jsonObject.optString("imageurl",""));
					allnewseventdata.setLikecount(jsonObject.optString("likecount",""));
					allnewseventdata.setCommentcount(jsonObject.optString("commentcount",""));
					allnewseventdata.setLikes(jsonObject.optString("likes",""));
					allnewseventdata.setComments(jsonObject.optString("comments",""));

					if(!jsonObject.optString("createdon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						allnewseventdata.setCreatedon(myDateString2);
					}
					if(!jsonObject.optString("createdonwithtime","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdonwithtime",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						allnewseventdata.setCreatedonwithtime(myDateString2);
					}

					if(!allnewseventdata.getCreatedon().equalsIgnoreCase(temp))
					{
						Allnews_eventutills allnewseventdata2=new Allnews_eventutills();
						temp=allnewseventdata.getCreatedon();

						allnewseventdata2.setSection(true);
						allnewseventdata2.setCreatedon(temp);

						tempList.add(allnewseventdata2);
					}
					tempList.add(allnewseventdata);
				}
			}
			else
			{
				jsonObject1=jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject1.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	// news events and calender details
	public String callWebserviceNewsEventsecond(NameValuePair[]NewsEventsecond, String path) {
		// GET for one news or event item, parsed by callWebserviceNewsEventsDetail.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	/**
	 * Makes no request; it parses an already fetched detail reply into a one-element list. likes,
	 * comments and imagesurls are required arrays. The detail is added only at the very end, so if
	 * any of them is missing the list comes back empty.
	 */
	public ArrayList<NewsEventsUtils> callWebserviceNewsEventsDetail(String result) {
		JSONObject jObj;
		ArrayList<NewsEventsUtils> tempList=new ArrayList<NewsEventsUtils>();
		ArrayList<AllLikesUtils> like_arrlist=new ArrayList<AllLikesUtils>();
		ArrayList<AllCommentsUtil> comments_arrlist=new ArrayList<AllCommentsUtil>();
		try {
			jObj = new JSONObject(result);
			jObj=jObj.getJSONObject("data");

			NewsEventsUtils newseventdetail=new NewsEventsUtils();
			newseventdetail.setNewseventid(jObj.optString("newseventid",""));
			newseventdetail.setCategory(jObj.optString("category",""));
			newseventdetail.setCreatedbyuserid(jObj.optString("createdbyuserid",""));
			newseventdetail.setCreatedby(jObj.optString("createdby",""));
			newseventdetail.setTitle(jObj.optString("title",""));
			newseventdetail.setDescription(jObj.optString("description",""));
			
			// createdon and createdonwithtime are kept exactly as the server sent them here,
			// whereas ParseNewsEvents formats both.
			newseventdetail.setCreatedon(jObj.optString("createdon",""));
			newseventdetail.setCreatedonwithtime(jObj.optString("createdonwithtime",""));
			
			
			// eventfrom, in epoch seconds, is formatted twice: as MMM dd, yyyy for display here,
			// and as dd-MM-yyyy into calenderdate further down, both in the device zone. An empty
			// value leaves both unset.
			if(!jObj.optString("eventfrom","").equalsIgnoreCase(""))
			{


				long milliSeconds=Long.parseLong(jObj.optString("eventfrom",""));
				Date date=new Date(milliSeconds*1000L);

				SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
				String myDateString2 = sdf2.format(date);

				newseventdetail.setEventfrom(myDateString2);


			}
			newseventdetail.setCaleventfrom(jObj.optString("caleventfrom",""));
			if(!jObj.optString("eventto","").equalsIgnoreCase(""))
			{
				// eventto gets the same display format as eventfrom; no calendar key is made for
				// it.
				long milliSeconds=Long.parseLong(jObj.optString("eventto",""));
				Date date=new Date(milliSeconds*1000L);
				SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
				String myDateString2 = sdf2.format(date);
				newseventdetail.setEventto(myDateString2);

			}


			if(!jObj.optString("eventfrom","").equalsIgnoreCase(""))
			{

				long milliSeconds=Long.parseLong(jObj.optString("eventfrom",""));

				Date date=new Date(milliSeconds*1000L);

				SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
				String myDateString2 = sdf2.format(date);
				newseventdetail.setCalenderdate(myDateString2);
			}
			newseventdetail.setRolealias(jObj.optString("rolealias",""));
			newseventdetail.setCreatedondb(jObj.optString("createdondb",""));
			newseventdetail.setEventfromdb(jObj.optString("eventfromdb",""));
			newseventdetail.setEventtodb(jObj.optString("eventtodb",""));
			newseventdetail.setImageurl(jObj.optString("imageurl",""));
			newseventdetail.setLikecount(jObj.optString("likecount",""));
			newseventdetail.setCommentcount(jObj.optString("commentcount",""));



			JSONArray jsonArray = jObj.getJSONArray("likes");
			JSONArray jsonArray2=jObj.getJSONArray("comments");

			if (jsonArray.length() != 0) 
			{

				for( int i=0 ; i < jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					AllLikesUtils likeutils = new AllLikesUtils();
					likeutils.setLikedbyid(jsonObject.optString("likedbyid",""));
					likeutils.setLikeid(jsonObject.optString("likeid",""));
					likeutils.setLikedbyname(jsonObject.optString("likedbyname",""));
					likeutils.setLikedondb(jsonObject.optString("likedondb",""));
					// likedon, in epoch seconds, becomes date plus 24-hour time in UTC.
					if(!jsonObject.optString("likedon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("likedon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						likeutils.setLikedon(myDateString2);
					}
					likeutils.setUserimageurl(jsonObject.optString("userimageurl",""));
					likeutils.setBranchid(jsonObject.optString("branchid",""));
					likeutils.setRolename(jsonObject.optString("rolename",""));
					like_arrlist.add(likeutils);
				}
			}
			if (jsonArray2.length() != 0) 
			{

				for( int i=0 ; i < jsonArray2.length();i++)
				{
					JSONObject jsonObject2 = jsonArray2.getJSONObject(i);
					AllCommentsUtil commentutil = new AllCommentsUtil();
					commentutil.setCommentid(jsonObject2.optString("commentid",""));
					commentutil.setCommentedbyname(jsonObject2.optString("commentedbyname",""));
					commentutil.setCommentedbyid(jsonObject2.optString("commentedbyid",""));
					commentutil.setCommentedondb(jsonObject2.optString("commentedondb",""));

					// commentedon uses the same UTC date-and-time format as likedon.
					if(!jsonObject2.optString("commentedon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject2.optString("commentedon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
						sdf2.setTimeZone(TimeZone.getTimeZone("UTC"));
						String myDateString2 = sdf2.format(date);
						commentutil.setCommentedon(myDateString2);
					}


					commentutil.setCommenttext(jsonObject2.optString("commenttext",""));
					commentutil.setUserimageurl(jsonObject2.optString("userimageurl",""));
					commentutil.setBranchid(jsonObject2.optString("branchid",""));
					commentutil.setRolename(jsonObject2.optString("rolename",""));
					comments_arrlist.add(commentutil);
				}
			}
			newseventdetail.setLikedata(like_arrlist);
			newseventdetail.setCommentdata(comments_arrlist);
			ArrayList<String> imageurls=new ArrayList<String>();
			JSONArray jarr=jObj.getJSONArray("imagesurls");

			for(int i=0;i<jarr.length();i++)
			{
				// Elements are read with getString, so each URL is taken as text in array order.
				imageurls.add(jarr.getString(i));
			}


			newseventdetail.setImageUrls(imageurls);


			tempList.add(newseventdetail);


		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}
	//	 news events like count

	public String newseventslikecount(NameValuePair[] request, String url) {
		// Form POST for liking a news or event item; the raw reply is returned without a status
		// check.
		String registeredResponse = "";
		PostMethod postMethod = new PostMethod(url);
		HttpClient httpClient = new HttpClient();
		httpClient.setConnectionTimeout(55000);

		try{
			postMethod.setRequestBody(request);
			postMethod.setRequestHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			httpClient.executeMethod(postMethod);
			registeredResponse = postMethod.getResponseBodyAsString();

		}catch(Exception e){
			e.printStackTrace();
		}

		return registeredResponse;
	}
	/**
	 * Only the path is used, so the caller builds the full query string into it.
	 */
	public String callWebserviceReward(String path) {
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{	
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	/**
	 * Parses a user profile with its rewards into one All_Rewardsdata and publishes it through the
	 * static mArrayList. The list is cleared and refilled only after the rewards array has been
	 * read, so a reply without rewards returns the empty list created at the start.
	 */
	public ArrayList<All_Rewardsdata> parseWebserviceReward(String result)
	{

		mArrayList=new ArrayList<All_Rewardsdata>();

		JSONObject jsonObject;
		ArrayList<Get_Reward_Listdata> rewardsDataList = new ArrayList<Get_Reward_Listdata>(); 

		JSONArray jsonArray;
		try {
			jsonObject = new JSONObject(result);
			jsonObject=jsonObject.getJSONObject("data");
			All_Rewardsdata newseventdetail=new All_Rewardsdata();
			newseventdetail.setRolename(jsonObject.optString("rolename",""));
			// The literal text null, as well as an absent or empty value, becomes "", so "null"
			// gives "" and "12" gives "12".
			if(!jsonObject.optString("rollnumber","").equalsIgnoreCase("null") && !jsonObject.optString("rollnumber","").equalsIgnoreCase(""))
				newseventdetail.setRollnumber(jsonObject.optString("rollnumber",""));
			else
				newseventdetail.setRollnumber("");
			newseventdetail.setAdditionalinfo(jsonObject.optString("additionalinfo",""));
			newseventdetail.setAdmissiondate(jsonObject.optString("admissiondate",""));
			newseventdetail.setAdmissionno(jsonObject.optString("admissionno",""));
			newseventdetail.setClasssection(jsonObject.optString("classsection",""));
			newseventdetail.setCurrentaddress(jsonObject.optString("currentaddress",""));
			newseventdetail.setDateofjoining(jsonObject.optString("dateofjoining",""));
			newseventdetail.setDetailofchildren(jsonObject.optString("detailofchildren",""));
			newseventdetail.setDob(jsonObject.optString("dob",""));
			newseventdetail.setEmailid(jsonObject.optString("emailid",""));
			newseventdetail.setEmergencycontactno(jsonObject.optString("emergencycontactno",""));
			newseventdetail.setFathercontactno(jsonObject.optString("fathercontactno",""));
			newseventdetail.setFathername(jsonObject.optString("fathername",""));
			newseventdetail.setFatheroccupation(jsonObject.optString("fatheroccupation",""));
			newseventdetail.setGender(jsonObject.optString("gender",""));
			newseventdetail.setGuardiancontactno(jsonObject.optString("guardiancontactno",""));
			newseventdetail.setGuardianname(jsonObject.optString("guardianname",""));
			newseventdetail.setImageurl(jsonObject.optString("imageurl",""));
			newseventdetail.setLoginname(jsonObject.optString("loginname",""));
			newseventdetail.setMedicalhistory(jsonObject.optString("medicalhistory",""));
			newseventdetail.setMeritalstatus(jsonObject.optString("meritalstatus",""));
			newseventdetail.setMothercontactno(jsonObject.optString("mothercontactno",""));
			newseventdetail.setMothername(jsonObject.optString("mothername",""));
			newseventdetail.setMotheroccupation(jsonObject.optString("motheroccupation",""));
			newseventdetail.setPermanentaddress(jsonObject.optString("permanentaddress",""));
			newseventdetail.setSiblingname(jsonObject.optString("siblingname",""));
			newseventdetail.setTeachertype(jsonObject.optString("teachertype",""));
			newseventdetail.setUsercontactno(jsonObject.optString("usercontactno",""));
			newseventdetail.setUserdisplayname(jsonObject.optString("userdisplayname",""));
			newseventdetail.setHousename(jsonObject.optString("housename",""));
			newseventdetail.setModeoftransport(jsonObject.optString("modeoftransport",""));
			jsonArray= jsonObject.getJSONArray("rewards");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject2 = jsonArray.getJSONObject(i);
					Get_Reward_Listdata likeutils = new Get_Reward_Listdata();
					likeutils.setAssignedby(jsonObject2.optString("assignedby",""));
					likeutils.setAssignedondb(jsonObject2.optString("assignedondb",""));
					likeutils.setRewardnote(jsonObject2.optString("rewardnote",""));
					likeutils.setIconName(jsonObject2.optString("IconName",""));
					likeutils.setRewardTitle(jsonObject2.optString("RewardTitle",""));
					likeutils.setRewardurl(jsonObject2.optString("rewardurl",""));
					likeutils.setStudentRewardId(jsonObject2.optString("StudentRewardId",""));

					if(!jsonObject2.optString("assignedon","").equalsIgnoreCase(""))
					{
						// assignedon, in epoch seconds, is formatted as MMM dd, yyyy in the device
						// zone; an empty value leaves the field unset.
						long milliSeconds=Long.parseLong(jsonObject2.optString("assignedon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("MMM dd, yyyy");
						String myDateString2 = sdf2.format(date);
						likeutils.setAssignedon(myDateString2);
					}


					rewardsDataList.add(likeutils);
				}
			}
			mArrayList.clear();
			newseventdetail.setGet_Reward_Listdatas(rewardsDataList);

			mArrayList.add(newseventdetail);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mArrayList;
	}

	//        balckboard
	public String callWebservicebalckboard(NameValuePair[] blackboardrequest, String path) {
		// GET for the blackboard list.
		String foregroundwebserviceResponse = "";

		GetMethod method = new GetMethod(path);
		HttpClient client= new HttpClient();
		client.setConnectionTimeout(55000);
		try{
			client.executeMethod(method);
			foregroundwebserviceResponse = method.getResponseBodyAsString();	
		}
		catch(Exception e){
			e.printStackTrace();
		}

		return foregroundwebserviceResponse;
	}

	/**
	 * Sectioned blackboard list: a header row is inserted whenever the formatted createdon differs
	 * from the previous item's. An empty data array sets ERROR_MSG from status and returns an
	 * empty list.
	 */
	public ArrayList<Blackboardutills> ParseBlackboard(String result)
	{   
		String temp="";
		JSONObject jsonObject1;

		ArrayList<Blackboardutills> tempList=new ArrayList<Blackboardutills>();
		try {
			jsonObject1 =new JSONObject(result);
			JSONArray jsonArray = jsonObject1.getJSONArray("data");
			if(jsonArray.length()!=0){
				for(int  i= 0; i<jsonArray.length();i++)
				{
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					Blackboardutills blackboarddata=new Blackboardutills();
					blackboarddata.setBlackboardid(jsonObject.optString("blackboardid",""));
					blackboarddata.setCreatedbyid(jsonObject.optString("createdbyid",""));
					blackboarddata.setCreatedbyname(jsonObject.optString("createdbyname",""));
					blackboarddata.setCreatedondb(jsonObject.optString("createdondb",""));
					blackboarddata.setCreatorrole(jsonObject.optString("creatorrole",""));
					blackboarddata.setDescription(jsonObject.optString("description",""));
					blackboarddata.setImageurl(jsonObject.optString("imageurl",""));

					ArrayList<String> arr=new ArrayList<String>();


					if(blackboarddata.getImagesurl()!=null)
					{
						JSONArray jarr;
						// Any exception while reading imagesurl is discarded, leaving that item
						// with an empty or partial URL list without affecting the others.
						try {
							jarr = jsonObject.getJSONArray("imagesurl");
							if(jarr!=null)
							{

								for(int j=0;j<jarr.length();j++)
								{
									arr.add(jarr.getString(j));
								}
							}
						} catch (Exception e) {
						}
					}
					// Set for every item, so each one carries a list even when no URLs were read.
					blackboarddata.setImagesurl(arr);

					blackboarddata.setFileName(jsonObject.optString("FileName",""));
					blackboarddata.setIsvideo(jsonObject.optString("isvideo",""));
					blackboarddata.setTitle(jsonObject.optString("title",""));
					blackboarddata.setUpdatedon(jsonObject.optString("updatedon",""));
					blackboarddata.setVideoembededcode(jsonObject.optString("videoembededcode",""));


					// createdon, in epoch seconds, is formatted as dd-MMM-yyyy in the device zone,
					// and the header check below groups items by this string.
					if(!jsonObject.optString("createdon","").equalsIgnoreCase(""))
					{
						long milliSeconds=Long.parseLong(jsonObject.optString("createdon",""));
						Date date=new Date(milliSeconds*1000L);
						SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy");
						String myDateString2 = sdf2.format(date);
						blackboarddata.setCreatedon(myDateString2);
					}

					if(!blackboarddata.getCreatedon().equalsIgnoreCase(temp))
					{
						Blackboardutills blackboarddata2=new Blackboardutills();
						temp=blackboarddata.getCreatedon();

						blackboarddata2.setSection(true);
						blackboarddata2.setCreatedon(temp);

						tempList.add(blackboarddata2);
					}

					tempList.add(blackboarddata);
				}

			}else{
				JSONObject jsonObject = jsonObject1.getJSONObject("status");
				ERROR_MSG=jsonObject.getString("errormsg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return tempList;
	}


	/** The error a server reply reports: null when it succeeded, unreadable when it can't be read. */
	public static String statusError(String response, String unreadable) {
		// success is read with getBoolean, which accepts a JSON boolean or the strings true and
		// false in any case. A non-JSON body or a missing status, success or errormsg ends in the
		// catch and returns unreadable. {"status":{"success":false,"errormsg":"x"}} returns x, and
		// "" returns unreadable.
		try {
			JSONObject status = new JSONObject(response).getJSONObject("status");
			return status.getBoolean("success") ? null : status.getString("errormsg");
		} catch (Exception e) {
			e.printStackTrace();
			return unreadable;
		}
	}

	/**
	 * Writes sBody to a file named sFileName inside a fixed subfolder of the app's internal files
	 * directory, creating the folder on first use. FileWriter is opened without append, so each
	 * call replaces that file's previous contents. The Context comes from
	 * AppController.getInstance(), so callers pass none.
	 */
	public static void generateNoteOnSD(String sFileName, String sBody){
		try
		{
			File root = new File(AppController.getInstance().getFilesDir().getAbsolutePath(), "RENBEFEN_DB");
			if (!root.exists()) {
				// The result of mkdirs is not checked. If the folder cannot be created, the
				// FileWriter below throws IOException, which is printed, and nothing is saved.
				root.mkdirs();
			}
			File gpxfile = new File(root, sFileName);
			FileWriter writer = new FileWriter(gpxfile);
			writer.append(sBody);
			writer.flush();
			writer.close();
		}catch (IOException e) {
			e.printStackTrace();
		}


	}
}

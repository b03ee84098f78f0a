/*
 * Turns incoming push intents, delivered through a wakeful broadcast, into system notifications.
 * onHandleIntent sorts each intent by its cloud-messaging type. Send errors and deletions get a
 * generic text; data messages wait about three seconds and then use the alert and pingmodule
 * extras. sendNotification maps the module code to a display name and picks the activity a tap
 * opens. That is MainActivity, with freshly built dashboard and badge data, for rewards;
 * Leave_Management for other modules; or Login when no credentials are saved. The wake lock is
 * released at the end of onHandleIntent.
 */
package com.valdanix.school;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.valdanix.schooldatabase.Databasedata;
import com.valdanix.schooldatabase.RenbeFenDatabase;
import com.valdanix.schoolsapp.Dash_countutills;
import com.valdanix.schoolsapp.Leave_Management;
import com.valdanix.schoolsapp.MainActivity;
import com.valdanix.webservices.Webservices;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.renbefen.sanawer.R;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class GCMNotificationIntentService extends IntentService {

	/**
	 * Reassigned from the clock before each post, so each notification gets its own id and request
	 * code and does not replace an earlier one.
	 */
	public int NOTIFICATION_ID = (int) System.currentTimeMillis();
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder mNotifyBuilder;
	private RenbeFenDatabase database;
	private static ArrayList<LoginUtil> arrayList = new ArrayList<LoginUtil>();
	Intent resultIntent;
	Webservices webservices;
	public static final String TAG = "GCMNotificationIntentService";
	public GCMNotificationIntentService() {
		super("GcmIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);
		// Fetched on each intent, because sendNotification needs the database for the reward
		// path's cached login lookup.
		database = RenbeFenDatabase.getSingalton(this);
		webservices = new Webservices();
		// An intent with no extras posts nothing but still releases the wake lock below.
		if (!extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
				sendNotification("Send error: " + extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				sendNotification("Deleted messages on server: "
						+ extras.toString());
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Runs three times with a one-second sleep each, so a data message is delayed
				// about three seconds before its notification appears.
				for (int i = 0; i < 3; i++) {
					Log.i(TAG, "Working... " + (i + 1) + "/5 @ "
							+ SystemClock.elapsedRealtime());
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
					}
				}

				Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());

				// alert becomes the notification text and pingmodule selects both the tab name and
				// the destination activity.
				sendNotification(extras.getString("alert"),
						extras.getString("pingmodule"));

				Log.i(TAG, "Received: " + extras.toString());
			}
		}

		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	/**
	 * The default module "Notification" maps to itself. With credentials saved, it therefore opens
	 * Leave_Management.
	 */
	private void sendNotification(String msg) {

		sendNotification(msg, "Notification");
	}

	@SuppressLint("NewApi")
	private void sendNotification(String msg, String module) {

		// Codes are compared ignoring case. For example, "rewards" becomes "Reward", which is the
		// only value that leads to the dashboard branch below; unknown codes pass through
		// unchanged.
		if (module.equalsIgnoreCase("NewsEvents")) {

			module = "News & Events";
		} else if (module.equalsIgnoreCase("Notification")) {

			module = "Notification";
		} else if (module.equalsIgnoreCase("Circular")) {

			module = "Circular";
		} else if (module.equalsIgnoreCase("Balckboard")) {

			module = "Blackboard";
		} else if (module.equalsIgnoreCase("LeaveApplication")) {

			module = "Leave Management";
		}

		else if (module.equalsIgnoreCase("Rewards")) {

			module = "Reward";
		}

		else if (module.equalsIgnoreCase("Attendance")) {

			module = "Attendance";
		}

		// Login.pref is a static field that is set only when Login's onCreate has run in this
		// process, so it is loaded here from the same "Preference" file.
		if (Login.pref == null) {
			Login.pref = getSharedPreferences("Preference", 0);
		}

		Intent resultIntent;
		// Credentials count as saved only when both are non-null, non-empty and not the literal
		// text "null".
		if (!"".equalsIgnoreCase(Login.pref.getString("Username", null))
				&& !"".equalsIgnoreCase(Login.pref.getString("Password",
						null))
				&& !"null".equalsIgnoreCase(Login.pref.getString(
						"Username", null))
				&& !"null".equalsIgnoreCase(Login.pref.getString(
						"Password", null))
				&& Login.pref.getString("Username", null) != null
				&& Login.pref.getString("Password", null) != null) {

			if (module.equalsIgnoreCase("Reward")) {

				ArrayList<LoginUtil> temploginUtils = new ArrayList<LoginUtil>();
				// Rebuilds the module list that MainActivity expects from the login reply cached
				// for these credentials; a cache miss leaves an empty list.
				Databasedata getdata = database.getdata(Login.pref.getString(
						"Username", null), Login.pref.getString("Password",
						null));
				ArrayList<LoginUtil> loginUtils = new ArrayList<LoginUtil>();

				if (getdata != null)
					temploginUtils = webservices.ParseLogin(getdata
							.getDashboard());
				// Blocks this worker thread on a network call. It reads the first entry of the
				// static Webservices.childInfoList, which must be non-empty here or get(0) throws.
				String resp = webservices.callwebservicefordashcount(
						null,
						Webservices.SERVER + "/campusweb/api/unseenbadgecounts?"
								+ "userid="
								+ Webservices.childInfoList.get(0)
										.getUserid()
								+ "&branchid="
								+ Webservices.childInfoList.get(0)
										.getBranchid()
								+ "&sessionid="
								+ Webservices.childInfoList.get(0)
										.getCurrentsession());

				ArrayList<Dash_countutills> dash_count = webservices
						.PareseforDash_count(resp);
				resultIntent = new Intent(this, MainActivity.class);
				resultIntent.putParcelableArrayListExtra("data",
						temploginUtils);
				resultIntent.putParcelableArrayListExtra("das_count",
						dash_count);
			} else {
				resultIntent = new Intent(this, Leave_Management.class);
			}
		} else {

			resultIntent = new Intent(this, Login.class);

		}

		// msg and tab reach whichever activity was chosen, so it can open on the module that
		// triggered the notification.
		resultIntent.putExtra("msg", msg);
		resultIntent.putExtra("tab", module);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The time-based value also serves as the request code, and FLAG_ONE_SHOT lets each
		// pending intent fire only once.
		NOTIFICATION_ID = (int) System.currentTimeMillis();
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this,
				NOTIFICATION_ID, resultIntent,
				PendingIntent.FLAG_ONE_SHOT);

		Drawable myDrawable = getResources().getDrawable(R.drawable.snawer_icon);
		// This cast needs the icon resource to load as a BitmapDrawable.
		Bitmap bitmap = ((BitmapDrawable) myDrawable).getBitmap();

		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		mNotifyBuilder = new NotificationCompat.Builder(this)
				.setContentTitle("Campus App")
				.setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
				.setContentText(msg).setSmallIcon(getNotificationIcon())
				.setLargeIcon(bitmap);

		mNotifyBuilder.setContentIntent(resultPendingIntent);

		// For vibration
		mNotifyBuilder.setVibrate(new long[] { 1000, 1000, 1000, 1000, 1000 });

		// for blinking the led
		mNotifyBuilder.setLights(Color.RED, 3000, 3000);

		// for sound
		Uri soundUri = RingtoneManager
				.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Uses the device's default notification sound, together with the vibration pattern and
		// the red light blinking three seconds on and three seconds off.
		mNotifyBuilder.setSound(soundUri);

		mNotifyBuilder.setContentText(msg);
		mNotifyBuilder.setAutoCancel(true);

		Notification n = mNotifyBuilder.build();
		n.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;

		// Posted under the same id that was used as the pending intent's request code.
		mNotificationManager.notify(NOTIFICATION_ID, mNotifyBuilder.build());
	}

	/**
	 * Both branches name the same drawable, so the result does not depend on the SDK level.
	 */
	private int getNotificationIcon() {
		boolean useWhiteIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO);
		return useWhiteIcon ? R.drawable.snawer_icon : R.drawable.snawer_icon;
	}
}

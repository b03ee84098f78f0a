package com.valdanix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and never fills the TabWidget,
 * so the app's tab hosts (Leave_Management, FragmentTabHost, TabActivity) can't work under it. These
 * empty shadows put the real TabHost and TabSpec code back.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * A TabActivity starts its tabs through ActivityThread, which asks this about each intent with
	 * a system context that Robolectric never makes: none of the app's intents is an SDK sandbox's.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandbox {
		/**
		 * Returns false for every intent, so TabActivity starts each tab as an ordinary activity.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}

package com.valdanix;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.widget.TabHost;

/**
 * Robolectric's own TabHost shadow keeps tabs in a list of its own and never fills the TabWidget,
 * so the app's tab hosts (Leave_Management, FragmentTabHost, TabActivity) can't work under it. These
 * empty shadows put the real TabHost and TabSpec code back.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}

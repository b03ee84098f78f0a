package com.valdanix;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.widget.TabHost;

/**
 * Android's own TabHost in place of Robolectric's stand-in (ShadowTabHost keeps the tabs in a list
 * of its own and puts no tab views in the TabWidget, so the app's tab screen can't work with it).
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Android's own TabSpec, which the real TabHost reads. */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}
}

package com.valdanix;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.widget.TabHost;

/**
 * TabHost as on a device. Robolectric's own ShadowTabHost keeps the tabs in a list and never adds
 * their indicator views to the TabWidget, so the app's tab screen (which reads those views) fails.
 * These shadows implement nothing: every TabHost and TabSpec method runs its real code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

package com.valdanix;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.widget.TabHost;

/**
 * Robolectric's own TabHost shadow keeps the tabs in a list and never adds their indicator views to
 * the TabWidget, so the app's tab host (Leave_Management) finds no tab views. This shadow replaces
 * it and leaves every TabHost method to the real framework code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	/** Its tab specs, likewise left to the real code. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

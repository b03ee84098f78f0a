package com.valdanix;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import android.widget.TabHost;

/**
 * Lets the framework's own TabHost run. Robolectric's built-in shadow keeps the tabs in a list of
 * its own and never puts their indicators in the TabWidget, so the tab host screen's
 * getTabWidget().getChildAt(i) and getCurrentTabView() are null there.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}

// Stand-in for the Splunk Mint crash-reporting library (not served by any registry): a plain
// stand-in with the one member the app calls; it reports nothing.
package com.splunk.mint;

import android.content.Context;

public class Mint {

	public static void initAndStartSession(Context context, String apiKey) {
	}
}

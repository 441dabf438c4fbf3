/*
 * Stand-in for the engine's PSNetwork helper (the engine is not rebuilt here): it keeps the activity
 * that init hands it.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNetwork {
	public static Activity activity;

	public static void init(Activity activity) {
		PSNetwork.activity = activity;
	}
}

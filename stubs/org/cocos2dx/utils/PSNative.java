/*
 * Stand-in for the engine's PSNative helper (the engine is not rebuilt here): it keeps the activity
 * that init hands it.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {
	public static Activity activity;

	public static void init(Activity activity) {
		PSNative.activity = activity;
	}
}

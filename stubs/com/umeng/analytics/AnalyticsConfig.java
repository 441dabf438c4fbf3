/*
 * Stand-in for Umeng's AnalyticsConfig (its server is not reachable here): each setting is logged
 * under the tag "AnalyticsConfig".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsConfig {
	public static void setAppkey(Context context, String appkey) {
		Log.i("AnalyticsConfig", "setAppkey " + appkey);
	}

	public static void setChannel(String channel) {
		Log.i("AnalyticsConfig", "setChannel " + channel);
	}
}

/*
 * Stand-in for Umeng's game analytics agent (its server is not reachable here): each event is
 * logged with its values under the tag "UMGameAgent"; nothing is sent.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static void event(String name, Object... values) {
		StringBuilder line = new StringBuilder(name);
		for (Object value : values) {
			line.append(' ').append(value);
		}
		Log.i("UMGameAgent", line.toString());
	}

	public static void setDebugMode(boolean debug) {
		event("setDebugMode", debug);
	}

	public static void init(Context context) {
		event("init");
	}

	public static void setTraceSleepTime(boolean trace) {
		event("setTraceSleepTime", trace);
	}

	/**
	 * Only the context's class name is logged here; Umeng's agent uses onResume and onPause to
	 * time a session, which this stub does not do.
	 */
	public static void onResume(Context context) {
		event("onResume", context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		event("onPause", context.getClass().getSimpleName());
	}

	public static void startLevel(String level) {
		event("startLevel", level);
	}

	public static void failLevel(String level) {
		event("failLevel", level);
	}

	public static void finishLevel(String level) {
		event("finishLevel", level);
	}

	public static void pay(double money, double coin, int source) {
		event("pay", money, coin, source);
	}

	public static void pay(double money, String item, int number, double price, int source) {
		event("pay", money, item, number, price, source);
	}

	public static void buy(String item, int number, double price) {
		event("buy", item, number, price);
	}

	public static void use(String item, int number, double price) {
		event("use", item, number, price);
	}

	public static void bonus(double coin, int trigger) {
		event("bonus", coin, trigger);
	}

	public static void bonus(String item, int number, double price, int trigger) {
		event("bonus", item, number, price, trigger);
	}

	public static void onProfileSignIn(String userID) {
		event("onProfileSignIn", userID);
	}

	public static void onProfileSignOff() {
		event("onProfileSignOff");
	}

	public static void setPlayerLevel(int level) {
		event("setPlayerLevel", level);
	}
}

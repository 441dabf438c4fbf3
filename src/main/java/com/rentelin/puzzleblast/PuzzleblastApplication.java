/*
 * Keeps the SIM carrier as a static ID. onCreate sets it to kCarrierTelecom and marks it
 * initialised, so getCarrierID, which Puzzleblast forwards, returns Telecom. getProviderID would
 * read the SIM operator only if nothing was initialised yet.
 */
package com.rentelin.puzzleblast;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PuzzleblastApplication extends Application {
	public static int kCarrierNone = 0;
	public static int kCarrierUnicom = 1;
	public static int kCarrierMobile = 2;
	public static int kCarrierTelecom = 3;

	@Override
	public void onCreate() {
		Log.e("ERROR", "========PuzzleblastApplication========" + "onCreate");
		_carrierID = kCarrierTelecom;
		_carrierInitialized = true;
	}

	private static boolean _carrierInitialized = false;
	private static int _carrierID = kCarrierTelecom;

	public static int getCarrierID() {
		return _carrierID;
	}

	/**
	 * Reads the SIM's MCC+MNC code: 46000, 46002 or 46007 give Mobile, 46001 gives Unicom and
	 * 46003 gives Telecom. Null or any other code gives kCarrierNone.
	 */
	public int getProviderID() {
		if (_carrierInitialized) {
			return _carrierID;
		}
		TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		int carrierID = kCarrierNone;
		if (operator != null) {
			if (operator.equals("46000") || operator.equals("46002")
					|| operator.equals("46007")) {
				// 中国移动
				carrierID = kCarrierMobile;
			} else if (operator.equals("46001")) {
				// 中国联通
				carrierID = kCarrierUnicom;
			} else if (operator.equals("46003")) {
				// 中国电信
				carrierID = kCarrierTelecom;
			}
		}
		// The result is cached and the flag is set, so later calls skip the TelephonyManager
		// lookup.
		_carrierID = carrierID;
		_carrierInitialized = true;
		return _carrierID;
	}
}

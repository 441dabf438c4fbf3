/*
 * Hosts the Cocos2d-x game and gives public static entry points for exiting, more games, paying,
 * restarting and reading the carrier ID. onCreate stores the activity in _sharedInstance, which
 * the static methods rely on, so they need onCreate to have run first. A purchase goes from
 * payBill onto the UI thread into EgamePay.pay. Its listener writes a result code to _billCode and
 * calls onPayCallback, which shows a toast and sends the code to the Lua global payResponse on the
 * GL thread. The Back key opens the payment SDK's exit dialog instead of closing the game.
 */
package com.rentelin.puzzleblast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

import java.util.HashMap;
import java.util.Map;

public class Puzzleblast extends Cocos2dxActivity {
	public static final String kAppID = "YOUR_WX_APP_ID";
	/**
	 * These are user-facing texts; onPayCallback picks one per result code and falls back to
	 * kUnknownDesc.
	 */
	public static final String kAppName = "捉妖友人帐";
	public static final String kSuccDesc = "购买成功";
	public static final String kFailedDesc = "购买失败";
	public static final String kCancelledDesc = "已取消购买";
	public static final String kTimeoutDesc = "购买超时";
	public static final String kDeniedDesc = "购买拒绝";
	public static final String kUnknownDesc = "购买失败，未知错误";
	public static final String kCarrierNoneDesc = "无卡状态无法进行支付";

	/**
	 * onPayCallback compares _billCode with these by reference (==), so _billCode must hold these
	 * exact constants, not equal strings built elsewhere.
	 */
	public static final String kCodeSucc = "successed";
	public static final String kCodeFailed = "failed";
	public static final String kCodeCancelled = "cancelled";
	public static final String kCodeTimeout = "timeout";
	public static final String kCodeDenied = "denied";
	public static final String kCodeUnknown = "unknown";

	static {
		// Loads the native game library when the class first initialises, before onCreate runs.
		System.loadLibrary("game");
	}

	/**
	 * Holds the result of the latest purchase; a pay listener sets it immediately before calling
	 * onPayCallback, which reads it.
	 */
	static String _billCode;

	/**
	 * payBill, onPayCallback, callLuaOnGLWithName and restartGame dereference this, so calling
	 * them before onCreate throws a NullPointerException.
	 */
	public static Puzzleblast _sharedInstance;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PSNative.init(this);
		PSNetwork.init(this);
		_sharedInstance = this;
		EgamePay.init(this);
		UmengSDK.initWithActivity(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resume and pause are forwarded to UmengSDK so analytics sessions follow the activity
		// lifecycle.
		UmengSDK.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		UmengSDK.onPause(this);
	}

	public static void exitGame() {
		Log.e("ERROR", "========exitGame========");
		EgamePay.exit(_sharedInstance, new EgameExitListener() {

			@Override
			public void exit() {
				// 如果返回用户确认退出,游戏可以做相应的状态保存、退出动画等逻辑,最后调用~(本行代码退出)
				_sharedInstance.finish();
				// System.exit ends the whole process, including the native engine, right after the
				// activity finishes.
				System.exit(0);
			}

			@Override
			public void cancel() {
				// 可以在这做关闭退出对话框相关的操作 返回用户取消退出
				Toast.makeText(_sharedInstance, "取消退出", Toast.LENGTH_SHORT)
						.show();
			}

		});
	}

	public static void moreGames() {
		Log.e("ERROR", "======moreGames======");
		EgamePay.moreGame(_sharedInstance);
	}

	/**
	 * Only billID reaches the payment request as toolsAlias; userUin, billRmb and goodName are
	 * only logged.
	 */
	public static void payBill(final String billID, String userUin,String billRmb, String goodName) {
		Log.e("ERROR", "===payBill===");
		Log.e("ERROR", "===billID===" + billID);
		Log.e("ERROR", "===userUin===" + userUin);
		Log.e("ERROR", "===billRmb===" + billRmb);
		Log.e("ERROR", "===goodName===" + goodName);

		// The payment request is posted to the UI thread, so payBill returns before the purchase
		// finishes and the result arrives later through the listener.
		_sharedInstance.runOnUiThread(new Runnable() {
			public void run() {
				HashMap<String, String> payParams = new HashMap<String, String>();
				payParams.put("toolsAlias", billID);
				payParams.put("priority", "sms");
				EgamePay.pay(_sharedInstance, payParams, new EgamePayListener() {

					@Override
					public void paySuccess(Map<String, String> params) {
						_billCode = kCodeSucc;
						onPayCallback();
					}

					@Override
					public void payFailed(Map<String, String> params, int errorCode) {
						Log.e("ERROR", "支付失败：错误代码：" + params + "errorCode:" + errorCode);
						_billCode = kCodeFailed;
						onPayCallback();
					}

					@Override
					public void payCancel(Map<String, String> params) {
						_billCode = kCodeCancelled;
						onPayCallback();
					}
				});
			}
		});
	}

	/**
	 * Maps the stored code to a toast text, for example kCodeCancelled gives kCancelledDesc, while
	 * null or any other value gives kUnknownDesc. It then toasts on the UI thread and passes the
	 * raw code to Lua.
	 */
	public static void onPayCallback() {
		String codeStr = _billCode;
		String codeDesc = kUnknownDesc;
		if (codeStr == kCodeSucc) {
			codeDesc = kSuccDesc;
		} else if (codeStr == kCodeCancelled) {
			codeDesc = kCancelledDesc;
		} else if (codeStr == kCodeFailed) {
			codeDesc = kFailedDesc;
		} else if (codeStr == kCodeTimeout) {
			codeDesc = kTimeoutDesc;
		}
		final String toastDesc = codeDesc;

		_sharedInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(_sharedInstance, toastDesc, Toast.LENGTH_LONG)
						.show();
			}
		});

		// Lua receives the same code string that chose the toast, even when it is null or
		// unmatched.
		_sharedInstance.callLuaOnGLWithName("payResponse", codeStr);
	}

	/**
	 * Queues the Lua call on the GL thread, where Cocos2d-x runs Lua, instead of calling it from
	 * the UI or SDK thread.
	 */
	public void callLuaOnGLWithName(final String funcName, final String funcArg) {
		_sharedInstance.runOnGLThread(new Runnable() {
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(funcName,
						funcArg);
			}
		});
	}

	/**
	 * Returns the application's static carrier value, which PuzzleblastApplication.onCreate sets
	 * to kCarrierTelecom.
	 */
	public static int getCarrierID() {
		return PuzzleblastApplication.getCarrierID();
	}

	public static void restartGame() {
		Log.e("ERROR", "=====restartGame=====");
		_sharedInstance.restartApp();
	}

	public void restartApp() {
		// Schedules the Load splash to start 100 ms from now through AlarmManager, then kills the
		// process, so the app comes back through the splash screen.
		Intent mStartActivity = new Intent(this, Load.class);
		int mPendingIntentId = 123456;
		PendingIntent mPendingIntent = PendingIntent.getActivity(this,
				mPendingIntentId, mStartActivity,
				PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC,
				System.currentTimeMillis() + 100, mPendingIntent);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.e("ERROR", "========onKeyDown========" + "keyCode:" + keyCode);
		boolean ret = false;
		// Back opens the exit confirmation; returning true consumes the key so the activity is not
		// closed directly.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitGame();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

}

/*
 * Stand-in for the billing SDK (the billing service is not rebuilt here). pay answers unpaid
 * (payFailed) unless a test's own call sets another answer for the next pay; exit shows a dialog
 * whose two buttons call the listener's exit() and cancel(); moreGame only logs, as there is no store.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public enum Answer { SUCCESS, FAILED, CANCEL }

	/** Error code given with payFailed: no billing service here. */
	public static final int NO_SERVICE = -1;

	private static Answer nextAnswer = Answer.FAILED;

	/** For tests: the answer of the next pay only; later ones are unpaid again. */
	public static void answerNextPay(Answer answer) {
		nextAnswer = answer;
	}

	public static void init(Activity activity) {
		Log.i("EgamePay", "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		Log.i("EgamePay", "pay " + params);
		Answer answer = nextAnswer;
		nextAnswer = Answer.FAILED;
		if (answer == Answer.SUCCESS) {
			listener.paySuccess(params);
		} else if (answer == Answer.CANCEL) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, NO_SERVICE);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity)
				.setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity activity) {
		Log.i("EgamePay", "moreGame " + activity.getClass().getName());
	}
}

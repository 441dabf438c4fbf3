/*
 * Runs the static entry points of the Puzzleblast activity that game code calls (exit, more games,
 * pay, restart and analytics) against a Robolectric-built activity. Their effects are read back
 * from the stubbed SDKs' log lines by tag through TestSupport.messages, and from the toasts,
 * dialogs and alarms that Robolectric records. Exits are caught by exitStatusOf. Steps run the
 * paused main looper with idle() before they read any result.
 */
package com.rentelin.puzzleblast;

import static com.rentelin.puzzleblast.TestSupport.exitStatusOf;
import static com.rentelin.puzzleblast.TestSupport.messages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	private Puzzleblast game;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start, resume and visible. StartTest shows
		// that creation is where the static calls get their shared instance.
		game = Robolectric.buildActivity(Puzzleblast.class).setup().get();
	}

	private static void idle() {
		// Posted work, such as click handlers, pay callbacks and toasts, runs only when the main
		// looper is idled, so this must come before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	@Test
	public void backOpensTheExitDialogWhichCancelsOrExits() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(game.isFinishing());

		// The second dialog is opened through the static call rather than the key. The positive
		// button ends in System.exit(0). The activity is already finishing afterwards, so finish
		// happens before the exit, because the exception thrown at exit stops the rest of that
		// path.
		Puzzleblast.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, exitStatusOf(() -> press(dialog, DialogInterface.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void otherKeysAreNotTakenForExit() {
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// Robolectric resets recorded dialogs between tests, so null means this key opened none.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void moreGamesHandsTheActivityToTheStore() {
		Puzzleblast.moreGames();
		// The stub logs the class name of the activity it is given, so this proves the game hands
		// over its own activity.
		assertEquals("moreGame " + Puzzleblast.class.getName(), last(messages("EgamePay")));
	}

	private static String last(List<String> lines) {
		// An empty list gives get(-1), which throws IndexOutOfBoundsException, so a call that
		// logged nothing fails the test.
		return lines.get(lines.size() - 1);
	}

	private static void assertPaid(String toast, String code) {
		idle();
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		// The bridge stub logs "name(value)", so this checks that the Lua global payResponse got
		// the outcome code.
		assertEquals("payResponse(" + code + ")", last(messages("Cocos2dxLuaJavaBridge")));
	}

	@Test
	public void payOutcomesReachToastAndLua() {
		Puzzleblast.payBill("bill7", "uin", "2", "coins");
		// The params map is logged through its toString as key=value pairs, which is what the
		// contains checks match.
		String pay = last(messages("EgamePay"));
		assertTrue(pay, pay.contains("toolsAlias=bill7") && pay.contains("priority=sms"));
		// With no answer set, the stub answers payFailed.
		assertPaid(Puzzleblast.kFailedDesc, "failed");

		// The answer holds for one pay only; the stub resets it to FAILED.
		EgamePay.answerNextPay(EgamePay.Answer.SUCCESS);
		Puzzleblast.payBill("bill7", "uin", "2", "coins");
		assertPaid(Puzzleblast.kSuccDesc, "successed");

		EgamePay.answerNextPay(EgamePay.Answer.CANCEL);
		Puzzleblast.payBill("bill7", "uin", "2", "coins");
		assertPaid(Puzzleblast.kCancelledDesc, "cancelled");

		// None of the stub's three answers leads to denied, so the code field is set directly and
		// the callback is called on its own.
		Puzzleblast._billCode = Puzzleblast.kCodeDenied;
		Puzzleblast.onPayCallback();
		assertPaid(Puzzleblast.kUnknownDesc, "denied");
	}

	@Test
	public void restartSchedulesLoadThenExits() {
		long before = System.currentTimeMillis();
		assertEquals(0, exitStatusOf(Puzzleblast::restartGame));
		long after = System.currentTimeMillis();

		ScheduledAlarm alarm = shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		// before and after bracket the call, so the trigger must be 100 ms past some moment inside
		// it; for example, with before=1000 and after=1003 it must fall in 1100..1103.
		assertTrue(alarm.triggerAtTime >= before + 100 && alarm.triggerAtTime <= after + 100);
		ShadowPendingIntent restart = shadowOf(alarm.operation);
		assertTrue(restart.isActivityIntent());
		assertEquals(123456, restart.getRequestCode());
		assertEquals(PendingIntent.FLAG_CANCEL_CURRENT, restart.getFlags());
		// The restart goes through the Load splash, not straight to the game.
		assertEquals(Load.class.getName(), restart.getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void levelEventsCarryTheLevel() {
		UmengSDK.startLevel("3-1");
		UmengSDK.faiLevel("3-1");
		UmengSDK.finishLevel("3-2");
		// faiLevel is expected to log failLevel.
		assertEquals(List.of("startLevel 3-1", "failLevel 3-1", "finishLevel 3-2"), analytics(3));
	}

	private static List<String> analytics(int lastEvents) {
		List<String> events = messages("UMGameAgent");
		// Returns only the last n events, skipping those logged at creation and resume; it throws
		// if fewer than n were logged.
		return events.subList(events.size() - lastEvents, events.size());
	}

	@Test
	public void purchasesCarryTheirValues() {
		// The float arguments reach the logged line as doubles, so 6f appears as "6.0".
		UmengSDK.payWithCoin(6f, 60f, 2);
		UmengSDK.payWithItem(3f, "bomb", 2, 1.5f, 1);
		assertEquals(List.of("pay 6.0 60.0 2", "pay 3.0 bomb 2 1.5 1"), analytics(2));
	}

	@Test
	public void itemsBoughtAndUsedCarryTheirValues() {
		UmengSDK.buyItem("bomb", 2, 10f);
		UmengSDK.useItem("hammer", 1, 5f);
		assertEquals(List.of("buy bomb 2 10.0", "use hammer 1 5.0"), analytics(2));
	}

	@Test
	public void bonusesCarryTheirValues() {
		UmengSDK.bonusCoin(50f, 3);
		UmengSDK.bonusItem("star", 1, 5f, 2);
		assertEquals(List.of("bonus 50.0 3", "bonus star 1 5.0 2"), analytics(2));
	}

	@Test
	public void playerEventsCarryTheirValues() {
		UmengSDK.onProfileSignIn("u42");
		UmengSDK.setPlayerLevel(7);
		UmengSDK.onProfileSignOff();
		assertEquals(List.of("onProfileSignIn u42", "setPlayerLevel 7", "onProfileSignOff"), analytics(3));
	}
}

/*
 * Follows the launch path from the launcher intent through two timed splash activities into the
 * game. It then checks what creating and resuming the game hands to the engine helpers, billing
 * and analytics stubs, and which carrier is reported. Results come from Robolectric shadows of
 * activities, the looper and telephony, and from stub log lines by tag.
 */
package com.rentelin.puzzleblast;

import static com.rentelin.puzzleblast.TestSupport.messages;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import java.util.List;

import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherShowsBothSplashScreensThenTheGame() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof PuzzleblastApplication);
		// The manifest's launcher entry must be the first splash, Load1.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Load1.class.getName(), launch.getComponent().getClassName());

		Load1 load1 = Robolectric.buildActivity(Load1.class, launch).create().start().resume().get();
		// Each splash is told apart by the exact ARGB colour of its first content view.
		assertEquals(0xFF1A3A6B, shownColor(load1));
		Intent toLoad = startedAfter(load1, 2000);
		assertEquals(Load.class.getName(), toLoad.getComponent().getClassName());

		Load load = Robolectric.buildActivity(Load.class, toLoad).create().start().resume().get();
		assertEquals(0xFFE07B1F, shownColor(load));
		Intent toGame = startedAfter(load, 5000);
		assertEquals(Puzzleblast.class.getName(), toGame.getComponent().getClassName());
		// The game activity must stay alive after a normal start.
		assertFalse(Robolectric.buildActivity(Puzzleblast.class, toGame).setup().get().isFinishing());
	}

	private static int shownColor(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// A first child without a ColorDrawable background throws ClassCastException here.
		return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
	}

	/** Nothing starts before the splash time; then the next screen starts with a fade, this one finishes. */
	private static Intent startedAfter(Activity splash, long millis) {
		ShadowActivity shadow = shadowOf(splash);
		// Idling to one millisecond short and then one more pins the delay exactly: for 2000,
		// nothing has started at 1999 ms and the next screen has started at 2000 ms.
		ShadowLooper.idleMainLooper(millis - 1, MILLISECONDS);
		assertNull(shadow.peekNextStartedActivity());
		assertFalse(splash.isFinishing());
		ShadowLooper.idleMainLooper(1, MILLISECONDS);
		assertTrue(splash.isFinishing());
		assertEquals(android.R.anim.fade_in, shadow.getPendingTransitionEnterAnimationResourceId());
		assertEquals(android.R.anim.fade_out, shadow.getPendingTransitionExitAnimationResourceId());
		// Unlike peek above, this takes the intent off the queue.
		return shadow.getNextStartedActivity();
	}

	@Test
	public void gameStartUpHandsOnTheActivityAndSetsUpAnalytics() {
		// Only create runs, so the logs hold only what creation does.
		Puzzleblast game = Robolectric.buildActivity(Puzzleblast.class).create().get();
		assertSame(game, PSNative.activity);
		assertSame(game, PSNetwork.activity);
		assertSame(game, Puzzleblast._sharedInstance);
		// The exact lists also prove that each init runs once and that nothing else is logged at
		// creation.
		assertEquals(List.of("init"), messages("EgamePay"));
		assertEquals(List.of("setDebugMode true", "init", "setTraceSleepTime false"), messages("UMGameAgent"));
		assertEquals(List.of("setAppkey YOUR_UMENG_APPKEY", "setChannel jinli"), messages("AnalyticsConfig"));
	}

	@Test
	public void resumeAndPauseMakeAnAnalyticsSession() {
		ActivityController<Puzzleblast> game = Robolectric.buildActivity(Puzzleblast.class).create();
		game.start().resume().pause();
		List<String> events = messages("UMGameAgent");
		// subList(3, …) skips the three creation events checked in the test above, leaving one
		// resume and one pause.
		assertEquals(List.of("onResume Puzzleblast", "onPause Puzzleblast"), events.subList(3, events.size()));
	}

	@Test
	public void carrierIsTelecomWhateverTheSim() {
		PuzzleblastApplication app = (PuzzleblastApplication) RuntimeEnvironment.getApplication();
		// Any SIM operator set here must still give the telecom constant from both methods.
		shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("46000");
		assertEquals(PuzzleblastApplication.kCarrierTelecom, Puzzleblast.getCarrierID());
		assertEquals(PuzzleblastApplication.kCarrierTelecom, app.getProviderID());
	}
}

/*
 * Shows the load1 layout for two seconds, then opens Load with a fade and finishes itself; Load in
 * turn opens Puzzleblast, so the screens run Load1, Load, game.
 */
package com.rentelin.puzzleblast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.meldevo.puzzleblast.egame.R;

public class Load1 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load1);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				/* Continue to the second splash screen. */
				Intent mainIntent = new Intent(Load1.this, Load.class);
				Load1.this.startActivity(mainIntent);
				Load1.this.overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);
				Load1.this.finish();
			}

		}, LOAD_DISPLAY_TIME);
	}

	/**
	 * Milliseconds before the hand-off to Load; 2000 is two seconds.
	 */
	private static final int LOAD_DISPLAY_TIME = 2000;

}

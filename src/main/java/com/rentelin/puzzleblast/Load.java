/*
 * Shows the load layout as a splash screen, then after five seconds opens the Puzzleblast game
 * activity with a fade and finishes itself, so Back cannot return to the splash.
 */
package com.rentelin.puzzleblast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.meldevo.puzzleblast.egame.R;

public class Load extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("ERROR", "------" + "Load" + "-------" + "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.load);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
					/* Start the game activity after the splash delay. */
					Intent mainIntent = new Intent(Load.this, Puzzleblast.class);
					Load.this.startActivity(mainIntent);
					Load.this.overridePendingTransition(
							android.R.anim.fade_in, android.R.anim.fade_out);
					Load.this.finish();
			}

		}, LOAD_DISPLAY_TIME);
	}

	/**
	 * The delay is in milliseconds for postDelayed, so 5000 keeps the splash up for five seconds.
	 */
	private static final int LOAD_DISPLAY_TIME = 5000;
}

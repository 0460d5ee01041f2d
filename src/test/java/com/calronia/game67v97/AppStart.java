/*
 * Launches MainActivity under Robolectric with a listener that prints each command and payload,
 * then drains the main looper.
 */
package com.calronia.game67v97;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirolia.ul.CommonBaseSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start: launches the app as the game would and prints what reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() {
		// Installed before the activity is built, so results sent during onCreate are printed too.
		CommonBaseSdk.sJsonRpcListener = (cmd, data) -> System.out.println("to the game: " + cmd + " " + data);
		Robolectric.buildActivity(MainActivity.class).setup();
		// Runs the tasks that start-up posted to the main looper, so their results print as well.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

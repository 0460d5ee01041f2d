/*
 * Checks CommonChannel: in a landscape activity init sets the exit flag and passes landscape to
 * the SDK. The exit screen opens ContainerActivity with fixed extras and ends the process only on
 * the negative button. The flash callback runs synchronously, and after the activity is destroyed
 * showThirdExit throws IllegalStateException.
 */
package com.mirolia.ul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;

import com.calronia.game67v97.GameHost;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonChannelTest {

	@Test
	@Config(qualifiers = "land")
	public void initSetsTheExitFlagAndFollowsALandscapeActivity() {
		GameHost.start("{}");
		assertTrue(CommonChannel.hasThirdExit());
		assertTrue(CommonChannel.isLandscape);
		// The orientation reaches the UCGameSdk init params under "gameParams".
		GameParamInfo game = (GameParamInfo) UCGameSdk.defaultSdk().getInitParams().get("gameParams");
		assertEquals(UCOrientation.LANDSCAPE, game.getOrientation());
	}

	// Opens the exit screen and answers it with that button.
	private static void answerExitScreen(GameHost game, int button) {
		CommonChannel.showThirdExit();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		// In the default portrait start the screen_orientation extra is false.
		assertFalse(intent.getBooleanExtra("screen_orientation", true));
		assertEquals(2050, intent.getIntExtra("function_code", 0));
		// Launched here because Robolectric doesn't start activities; the container then shows an
		// AlertDialog.
		Robolectric.buildActivity(ContainerActivity.class, intent).setup();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		GameHost.idle();
	}

	@Test
	public void exitScreenStaysOrExits() {
		GameHost game = GameHost.start("{}").get();
		assertFalse(GameHost.exits(() -> answerExitScreen(game, AlertDialog.BUTTON_POSITIVE)));
		assertFalse(GameHost.exits(() -> ContainerActivity.callback.onFinished("{}")));
		// Neither the positive button nor onFinished, even with text that isn't JSON, exits or
		// finishes the activity.
		assertFalse(GameHost.exits(() -> ContainerActivity.callback.onFinished("not json")));
		assertFalse(game.isFinishing());
		// Only the negative button exits and finishes the game activity.
		assertTrue(GameHost.exits(() -> answerExitScreen(game, AlertDialog.BUTTON_NEGATIVE)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void flashCallbackRunsAtOnceOnTheCaller() {
		Thread[] ranOn = new Thread[1];
		CommonChannel.showThirdFlashWithCallback(() -> ranOn[0] = Thread.currentThread(), null);
		// The callback ran before the call returned, on the calling thread; the null second
		// argument is accepted.
		assertSame(Thread.currentThread(), ranOn[0]);
	}

	@Test(expected = IllegalStateException.class)
	public void destroyReleasesMatrix() {
		// Destroying the activity runs CommonChannel.onDestroy, after which showThirdExit throws.
		GameHost.start("{}").pause().stop().destroy();
		CommonChannel.showThirdExit();
	}
}

/*
 * Each test restarts with adv_class set to CommonYoutouAdv and forgets what init reported. The
 * tests check which configs leave the adapter silent, and the splash dialog's layout, its show and
 * close events and the isCloseSplash switch. They also check the event order of video, banner and
 * interstitial, and that a blank id reports fail.
 */
package com.mirolia.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calronia.game67v97.GameHost;
import com.eclipsesource.json.JsonObject;
import com.mirolia.ul.CPResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CommonYoutouAdvTest {
	private static final JsonObject REQUEST = JsonObject.readFrom("{\"id\":9}");

	// Starts with Youtou as the ad adapter and forgets what init reported.
	private static GameHost start(String edits) {
		// Edits are appended inside the same object after adv_class, so each one must start with a
		// comma.
		GameHost game = GameHost.start("{\"adv_class\":\"com.mirolia.adv.CommonYoutouAdv\"" + edits + "}").get();
		// Drops init's reports so the checks see only calls made afterwards.
		GameHost.forget();
		return game;
	}

	private static void assertReported(String... events) {
		assertEquals(Arrays.asList(events), GameHost.advEvents());
		assertEquals(REQUEST, GameHost.last(CommonBaseAdv.Lua_Cmd_AdvResult).get("request"));
	}

	private static void closeLatestAd() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameHost.idle();
	}

	@Test
	public void initStartsTheSdkOnlyWhenSwitchedOn() {
		// Each of these configs switches the adapter off, so a splash request reports nothing.
		for (String off : new String[] {",\"isUUCloseAdv\":\"0\"", ",\"isUUCloseAdv\":null", ",\"youtou_adv_ptappid\":\"0\""}) {
			start(off);
			GameHost.idle();
			CommonBaseAdv.sAdvInterface.showSplashAdv(REQUEST);
			assertEquals(Collections.emptyList(), GameHost.advEvents());
		}
		start(",\"youtou_adv_videoid\":null");
		CommonBaseAdv.sAdvInterface.showVideoAdv(REQUEST);
		GameHost.idle();
		// Even without youtou_adv_videoid a video dialog appears; its text ends in 100.
		assertEquals("视频广告 100", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	// Shows the splash and gives its root: background colour, background image, logo, skip.
	private static ViewGroup showSplash() {
		CommonBaseAdv.sAdvInterface.showSplashAdv(REQUEST);
		GameHost.idle();
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	private static int imageOf(ViewGroup splash, int child) {
		return shadowOf(((ImageView) splash.getChildAt(child)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void splashShowsWhenReadyAndReportsShowAndClose() {
		GameHost game = start("");
		ViewGroup splash = showSplash();
		assertEquals(Color.BLACK, ((ColorDrawable) splash.getBackground()).getColor());
		// Child 0 is the background image, b_bg in portrait.
		assertEquals(CPResourceUtil.getDrawableId(game, "b_bg"), imageOf(splash, 0));
		assertEquals(CPResourceUtil.getDrawableId(game, "demo_splash_logo"), imageOf(splash, 1));
		assertReported("success");
		splash.getChildAt(2).performClick();
		GameHost.idle();
		// Clicking skip (child 2) adds close after success.
		assertReported("success", "close");

		start(",\"isCloseSplash\":\"true\",\"youtou_adv_splashid\":\"yt-closed\"");
		// reset clears the earlier dialog, so the null check below means no new dialog was shown.
		ShadowDialog.reset();
		CommonBaseAdv.sAdvInterface.showSplashAdv(REQUEST);
		GameHost.idle();
		assertNull(ShadowDialog.getLatestDialog());

		// Set before start, so the new activity is landscape and the background becomes a_bg.
		RuntimeEnvironment.setQualifiers("land");
		game = start("");
		assertEquals(CPResourceUtil.getDrawableId(game, "a_bg"), imageOf(showSplash(), 0));
	}

	@Test
	public void videoPlaysWhenReady() {
		start("");
		CommonBaseAdv.sAdvInterface.showVideoAdv(REQUEST);
		GameHost.idle();
		assertReported("success");
		closeLatestAd();
		CommonBaseAdv.sAdvInterface.showVideoAdv(REQUEST);
		GameHost.idle();
		// The second request adds no event; the list stays success then close.
		assertReported("success", "close");
	}

	@Test
	public void bannerLoadsThenShowsOrReportsFail() {
		start("");
		CommonBaseAdv.sAdvInterface.showBannerAdv(REQUEST);
		GameHost.idle();
		// A banner reports ready, then show, then success, in that order.
		assertReported("ready", "show", "success");

		start(",\"youtou_adv_bannerid\":\"\"");
		CommonBaseAdv.sAdvInterface.showBannerAdv(REQUEST);
		// The failing load reports after a delay, so the looper runs 1 s ahead.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertReported("fail");
	}

	@Test
	public void interstitialLoadsShowsAndCloses() {
		start(",\"youtou_adv_ptappid\":\"0\"");
		CommonBaseAdv.sAdvInterface.showInterstitialAdv(REQUEST);
		GameHost.idle();
		// Even with youtou_adv_ptappid "0" the interstitial reports ready, success and show, and
		// close once dismissed.
		assertReported("ready", "success", "show");
		closeLatestAd();
		assertReported("ready", "success", "show", "close");

		start(",\"youtou_adv_ptappid\":\"0\",\"youtou_adv_interid\":\"\"");
		CommonBaseAdv.sAdvInterface.showInterstitialAdv(REQUEST);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertReported("fail");
	}
}

/*
 * Covers CommonUcAdv: init preloads an interstitial and a video, and a splash asked for right
 * after advInit starts UcActivity only once the looper idles. The splash layout puts the ad over
 * the logo, reports success or fail, and closes on skip or on a timeout that restarts with each
 * new request. Video and interstitial show when ready, report, and load the next. Config edits
 * that blank an id make that load fail. The last test checks that ScheduledManager runs each
 * uncancelled job once at its time.
 */
package com.mirolia.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.calronia.game67v97.GameHost;
import com.eclipsesource.json.JsonObject;
import com.mirolia.ul.CPResourceUtil;
import com.mirolia.utils.timer.schedule.Job;
import com.mirolia.utils.timer.schedule.ScheduledManager;
import com.mirolia.utils.timer.trigger.SimpleTrigger;
import com.mirolia.utils.timer.trigger.Trigger;
import com.uc.UcActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonUcAdvTest {
	private static final JsonObject REQUEST = JsonObject.readFrom("{\"id\":7}");

	private static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private static void assertReported(JsonObject request, String... events) {
		assertEquals(Arrays.asList(events), GameHost.advEvents());
		assertEquals(request, GameHost.last(CommonBaseAdv.Lua_Cmd_AdvResult).get("request"));
	}

	@Test
	public void initLoadsAnInterstitialAVideoAndAnEarlierSplash() throws Exception {
		GameHost game = GameHost.start("{}").get();
		assertEquals(1, GameHost.logged("ucadv", "Inser onReady"));
		assertEquals(1, GameHost.logged("ucadv", "video onReady"));

		Field isinit = CommonUcAdv.class.getDeclaredField("isinit");
		isinit.setAccessible(true);
		// isinit is private and static; resetting it by reflection lets advInit run again as at
		// first start.
		isinit.set(null, false); // as in a new process
		shadowOf(game).clearNextStartedActivities();
		CommonBaseAdv.sAdvInterface.advInit();
		CommonBaseAdv.sAdvInterface.showSplashAdv(REQUEST);
		// The request starts no activity at once; UcActivity starts only after the main looper
		// idles.
		assertNull(shadowOf(game).getNextStartedActivity());
		GameHost.idle();
		assertEquals(UcActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		// A blank uc_adv_appid makes init log a failure and load neither ad; idleFor lets the
		// delayed callbacks run.
		GameHost.start("{\"uc_adv_appid\":\"\"}");
		idleFor(1);
		assertEquals(1, GameHost.logged("ucadv", "init fail"));
		assertEquals(0, GameHost.logged("ucadv", "Inser onReady"));
		assertEquals(0, GameHost.logged("ucadv", "video onReady"));
	}

	// Asks for a splash and runs the UcActivity that it starts.
	private static UcActivity showSplash(String config) {
		GameHost game = GameHost.start(config).get();
		CommonBaseAdv.sAdvInterface.showSplashAdv(REQUEST);
		// Robolectric records started activities but doesn't launch them, so the captured intent
		// is built into a UcActivity here.
		UcActivity splash = Robolectric.buildActivity(UcActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
		GameHost.idle();
		return splash;
	}

	@Test
	public void splashShowsTheAdOverTheLogoAndClosesOnSkip() {
		UcActivity splash = showSplash("{}");
		ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		int height = splash.getResources().getDisplayMetrics().heightPixels;
		// The container splits the screen height 5 to 1: at 1920 px, the ad area gets 1600 px
		// above a 320 px logo.
		assertEquals(5 * height / 6, container.getChildAt(0).getLayoutParams().height);
		assertEquals(height / 6, container.getChildAt(1).getLayoutParams().height);
		assertEquals(CPResourceUtil.getDrawableId(splash, "demo_splash_logo"),
				shadowOf(container.getChildAt(1).getBackground()).getCreatedFromResId());
		// The reported request is {"type":"splash"}, not the REQUEST passed in.
		assertReported(JsonObject.readFrom("{\"type\":\"splash\"}"), "success");
		ViewGroup ad = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
		assertEquals(2, container.getChildCount());
		// The ad view's second child is the skip control; clicking it finishes the splash.
		ad.getChildAt(1).performClick();
		GameHost.idle();
		assertTrue(splash.isFinishing());

		// With a blank uc_adv_splash the load fails after a delay, which reports fail and finishes
		// the splash.
		splash = showSplash("{\"uc_adv_splash\":\"\"}");
		idleFor(1);
		assertReported(JsonObject.readFrom("{\"type\":\"splash\"}"), "fail");
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashTimesOutOnlyOnTheNewestTrigger() {
		UcActivity splash = showSplash("{}");
		idleFor(5);
		// A second request at 5 s reschedules the timeout. At 11 s the splash is still open, so
		// the first timeout did not end it; by 16 s, 11 s after the second request, it has closed.
		UcActivity.showUcSplashAdv(REQUEST);
		idleFor(6);
		assertFalse(splash.isFinishing());
		idleFor(5);
		assertTrue(splash.isFinishing());
	}

	private static void closeLatestAd() {
		// The positive button of the newest dialog closes the ad shown in it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		GameHost.idle();
	}

	@Test
	public void videoShowsWhenReadyAndLoadsTheNext() {
		GameHost.start("{}");
		CommonBaseAdv.sAdvInterface.showVideoAdv(REQUEST);
		GameHost.idle();
		// Showing a video reports nothing yet; success comes only when it is closed.
		assertTrue(GameHost.advEvents().isEmpty());
		closeLatestAd();
		assertReported(REQUEST, "success");
		// Closing loads the next video, which logs a second onReady.
		assertEquals(2, GameHost.logged("ucadv", "video onReady"));
	}

	@Test
	public void videoErrorReportsFailAndLoadsAgainAndAShowWithNoneReadyOnlyLoads() {
		GameHost.start("{\"uc_adv_video\":\"\"}");
		idleFor(1);
		assertEquals(Arrays.asList("fail"), GameHost.advEvents());
		CommonBaseAdv.sAdvInterface.showVideoAdv(REQUEST);
		GameHost.idle();
		// No ad was ready, so nothing was shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		idleFor(1);
		// Three fails by now, the last one carrying REQUEST.
		assertReported(REQUEST, "fail", "fail", "fail");
	}

	@Test
	public void interstitialShowsWhenReadyAndLoadsTheNextOnClose() {
		GameHost.start("{}");
		CommonBaseAdv.sAdvInterface.showInterstitialAdv(REQUEST);
		GameHost.idle();
		// The interstitial reports success as soon as it shows, unlike the video, which reports on
		// close.
		assertReported(REQUEST, "success");
		AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
		closeLatestAd();
		assertFalse(ad.isShowing());
		// Closing hides the dialog and loads the next interstitial, which logs a second onReady.
		assertEquals(2, GameHost.logged("ucadv", "Inser onReady"));

		GameHost.start("{\"uc_adv_interid\":\"\"}");
		idleFor(1);
		assertEquals(Arrays.asList("fail"), GameHost.advEvents());
	}

	@Test
	public void timerRunsEachJobOnceAtItsTimeUnlessCancelled() {
		List<String> ran = new ArrayList<String>();
		Job job = new Job() {
			@Override
			public void execute(Trigger trigger) {
				ran.add(trigger.getName());
			}
		};
		Date due = new Date(System.currentTimeMillis() + 2000);
		ScheduledManager.getInstance().schedule(new SimpleTrigger("a", due, job));
		ScheduledManager.getInstance().schedule(new SimpleTrigger("b", due, job));
		// Cancelling "b" removes its pending run; cancelling "unknown" does nothing.
		ScheduledManager.getInstance().cancel("b");
		ScheduledManager.getInstance().cancel("unknown");
		idleFor(1);
		assertTrue(ran.isEmpty());
		// By about 7 s, past the 2 s due time, only "a" has run, and only once.
		idleFor(6);
		assertEquals(Arrays.asList("a"), ran);
	}
}

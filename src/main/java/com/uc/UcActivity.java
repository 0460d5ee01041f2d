/*
 * Hosts the NGA splash ad in its own Activity, which CommonUcAdv.showSplashAdv launches. onCreate
 * posts a layout that gives the top five sixths of the screen height to an ad frame and the bottom
 * sixth to a logo image. It then loads the welcome ad into that frame and schedules a close after
 * 10 seconds. The ad's click, close and error events, or that timer, call removeSplash, which
 * finishes the Activity on the main looper.
 */
package com.uc;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mirolia.adv.CommonBaseAdv;
import com.mirolia.ul.CPResourceUtil;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.utils.timer.schedule.Job;
import com.mirolia.utils.timer.schedule.ScheduledManager;
import com.mirolia.utils.timer.trigger.SimpleTrigger;
import com.mirolia.utils.timer.trigger.Trigger;

import java.util.Date;

public class UcActivity extends Activity {

	/**
	 * Non-null once a layout has been built; removeSplash finishes the Activity only in that case.
	 */
	static private RelativeLayout container = null;
	private static String Tag = "ucadv";
	private static Activity ucactivity = null;
	/**
	 * This is the request reported to showAdvSuccess/showAdvFail. It is static, so each call to
	 * showUcSplashAdv replaces it.
	 */
	private static JsonValue mjson;
	// 回调
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must be set before showUcSplashAdv runs, because the posted runnable builds every
		// view from ucactivity.
		ucactivity = this;

		// The request reported to CommonBaseAdv is this fresh object, not the JSON that was passed
		// to CommonUcAdv.showSplashAdv.
		JsonObject json = new JsonObject();
		json.set("type", "splash");
		showUcSplashAdv(json);
	}

	public static void showUcSplashAdv(final JsonValue json) {
		mjson = json;
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				container = new RelativeLayout(ucactivity);
				FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);

				// 获取分辨率
				DisplayMetrics metrics = new DisplayMetrics();
				ucactivity.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				int height = metrics.heightPixels;

				FrameLayout adFrame = new FrameLayout(ucactivity);
				ImageView img = new ImageView(ucactivity);

				img.setBackgroundResource(CPResourceUtil.getDrawableId(ucactivity,"demo_splash_logo"));
						
				// For example, a display 1920 pixels high gives the ad frame 5*1920/6 = 1600 and
				// the logo 1920/6 = 320. With integer division a pixel can be left over: 1000
				// gives 833 and 166.
				RelativeLayout.LayoutParams paramsAdFrame = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 5*height/6);
				RelativeLayout.LayoutParams paramsimg = new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, height/6);

				paramsAdFrame.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				paramsimg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				container.addView(adFrame,paramsAdFrame);
				container.addView(img,paramsimg);

				// The container is attached to the content view before onCreateSplash loads the ad
				// into its top frame.
				ucactivity.addContentView(container, containerParams);
				onCreateSplash(adFrame);
				// Cancelling any pending closeSplash trigger by name keeps a single timer, so a
				// repeat call restarts the 10 second window instead of adding a second one.
				ScheduledManager.getInstance().cancel("closeSplash");
				// Fires once, 10000 ms after scheduling; it removes the splash and then cancels
				// its own trigger by name.
				SimpleTrigger task = new SimpleTrigger(
						"closeSplash", new Date(System.currentTimeMillis()+10000), new Job()
				{
					@Override
					public void execute(Trigger trigger) {
						removeSplash();
						ScheduledManager.getInstance().cancel(
								trigger.getName());
					}
				});
				ScheduledManager.getInstance().schedule(task);
			}
		});
	}

	// 移除欢迎页
	private static void removeSplash() {
		// Posted to the main looper so finish runs on the main thread, whether the timer job or an
		// ad callback made the call.
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (container != null) {
					CommonBaseSdk.sConfigJsonObject.get("main_activity").asString();
					ucactivity.finish();
				}
			}
		});

	}


	/**
	 * Loads the splash ad into the given frame. If a config key is missing, the placeholder id
	 * strings are used instead.
	 */
	private static void onCreateSplash(FrameLayout adFrame) {
		// Only show and error report to CommonBaseAdv; click and close just leave the splash
		// through removeSplash.
		NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

			@Override
			public <T extends NGAdController> void onReadyAd(T adController) {
			}

			@Override
			public void onShowAd() {
				CommonBaseAdv.showAdvSuccess(mjson);
			}

			@Override
			public void onClickAd() {
				removeSplash();
			}

			@Override
			public void onCloseAd() {
				removeSplash();
			}

			@Override
			public void onTimeTickAd(long p0) {

			}

			@Override
			public void onErrorAd(int code, String msg) {
				Log.e(Tag, "splash fail:" + code + msg);
				CommonBaseAdv.showAdvFail(mjson);
				removeSplash();
			}

			@Override
			public void onRequestAd() {

			}

		};

		// 创建开屏
		String appId = CommonBaseSdk.GetJsonVal(CommonBaseSdk.sConfigJsonObject,"uc_adv_appid", "YOUR_UC_APP_ID");
		String welcomeId = CommonBaseSdk.GetJsonVal(CommonBaseSdk.sConfigJsonObject,"uc_adv_splash", "YOUR_UC_SPLASH_ID");
		NGAWelcomeProperties propertiesSplash = new NGAWelcomeProperties(ucactivity, appId, welcomeId,adFrame);
		propertiesSplash.setListener(mAdListener);
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(propertiesSplash);
	}

}

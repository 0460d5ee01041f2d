/*
 * Connects the com.sduiz.wokcq.ubmi SDK for splash, interstitial, rewarded video and floating
 * banner ads, and relays each callback to the matching CommonBaseAdv report with the latest
 * request JSON. advInit returns early when isUUCloseAdv is "0" and otherwise reads placement ids
 * from sConfigJsonObject. It runs the M setup calls and, unless the pt publisher id is "0",
 * registers an IStdListener whose callbacks prepare the splash and load video. Each show method
 * stores its request in mjson before calling into the SDK.
 */
package com.mirolia.adv;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.sduiz.wokcq.ubmi.Cfg;
import com.sduiz.wokcq.ubmi.IStdListener;
import com.sduiz.wokcq.ubmi.M;
import com.sduiz.wokcq.ubmi.std.FB;
import com.sduiz.wokcq.ubmi.std.IFloatBannerListener;
import com.sduiz.wokcq.ubmi.std.ISpotListener;
import com.sduiz.wokcq.ubmi.std.ISpreadListener;
import com.sduiz.wokcq.ubmi.std.IVideoListener;
import com.sduiz.wokcq.ubmi.std.SP;
import com.sduiz.wokcq.ubmi.std.SSP;
import com.sduiz.wokcq.ubmi.std.V;
import com.mirolia.ul.CPResourceUtil;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.ul.CommonChannel;
import com.mirolia.ul.CommonTool;

public class CommonYoutouAdv extends CommonBaseAdv implements AdvInterface {

	//视频id
	private static String videoId = "";
	//插屏id
	private static String interId = "";
	//闪屏id
	private static String splashId = "";
	private static JsonValue mjson = null;
	/**
	 * Armed by each showInterstitialAdv call and cleared by the first onShowFail, so repeated show
	 * failures for one request report failure only once.
	 */
	private static boolean isFirstShowFail = false;


	@Override
	public void advInit() {
		// isUUCloseAdv is read from CommonTool.configInfo rather than sConfigJsonObject, and its
		// default "0" makes a missing key skip all ad setup.
		String sIsUUCloseAdv = GetJsonVal(JsonObject.readFrom(CommonTool.configInfo),"isUUCloseAdv","0");
		if("0".equals(sIsUUCloseAdv))
			return;
		interId = GetJsonVal(sConfigJsonObject, "youtou_adv_interid", "100");
		splashId = GetJsonVal(sConfigJsonObject, "youtou_adv_splashid", "100");
		videoId = GetJsonVal(sConfigJsonObject, "youtou_adv_videoid", "100");
		String znBannerTypeId = GetJsonVal(sConfigJsonObject, "youtou_adv_zntokenid", "YOUR_ZN_TOKEN_ID");
		String znPubID = GetJsonVal(sConfigJsonObject, "youtou_adv_znappid", "YOUR_ZN_APP_ID");
		String ptPublisherId = GetJsonVal(sConfigJsonObject, "youtou_adv_ptappid", "YOUR_PT_APP_ID");
		String ptAppKey = GetJsonVal(sConfigJsonObject, "youtou_adv_pttokenid", "YOUR_PT_TOKEN_ID");
		Cfg cfg = new Cfg();
		cfg.mChannelID = "youtou";
		M.c(sActivity, cfg); // 配置sdk, 需要在M.itd之前执行

		M.ism(sActivity, znPubID, znBannerTypeId);// 初始化sdk模式
		// With a pt publisher id of "0", M.itd is skipped and neither createSplash nor createVideo
		// runs from here. Splash and video shows then depend only on SSP.iR and V.iR returning
		// true.
		if(!"0".equals(ptPublisherId))
		{
			M.itd(sActivity, ptPublisherId, ptAppKey, new IStdListener() {
				@Override
				public void notifyPreInitDone() { //预加载回调
					// isCloseSplash defaults to true, so a splash is prepared only when the config
					// sets it to false explicitly.
					boolean isCloseSplash = CommonBaseSdk.GetJsonValBoolean(JsonObject.readFrom(CommonTool.configInfo),"isCloseSplash",true);
					if(!isCloseSplash)
						createSplash();
				}

				@Override
				public void notifyInitDone() { //初始化回调
					createVideo();
				}
				@Override
				public void notifyFirstInit() { //第一次初始化回调
				}
				@Override
				public void notifyInitFail() { //初始化失败回调
				}

			});
		}

	}
	/**
	 * Each callback reads mjson when it fires, so results go to whichever request last called a
	 * show method; success is reported on onPlayCompleted, not on close.
	 */
	private void createVideo(){
		V.l(sActivity, videoId, new IVideoListener() {
			@Override
			public void onClose() {
				CommonBaseAdv.showAdvAdClose(mjson);
			}
			@Override
			public void onClick() {
				CommonBaseAdv.showAdvAdClick(mjson);
			}
			@Override
			public void onReady(boolean arg0) {
				CommonBaseAdv.showAdvAdReady(mjson);
			}
			@Override
			public void onPlayStart() {
			}
			@Override
			public void onPlayInterrupted() {
			}
			@Override
			public void onPlayFail(int arg0) {
				CommonBaseAdv.showAdvFail(mjson);
			}
			@Override
			public void onPlayCompleted() {
				CommonBaseAdv.showAdvSuccess(mjson);
			}
		});
	}

	private void createSplash(){
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				SSP.sBC(CommonBaseSdk.sActivity, Color.BLACK); //启屏页背景色
				SSP.sLG(CommonBaseSdk.sActivity, CPResourceUtil.getDrawableId(CommonBaseSdk.sActivity, "demo_splash_logo")); //启屏页中央logo
				// b_bg is used in portrait and a_bg when CommonChannel.isLandscape is true; both
				// are looked up by drawable name through CPResourceUtil.
				String bgimg = "b_bg";
				if(CommonChannel.isLandscape){
					bgimg = "a_bg";
				}
				SSP.sBI(CommonBaseSdk.sActivity, CPResourceUtil.getDrawableId(CommonBaseSdk.sActivity, bgimg)); //启屏页背景图
				SSP.s(CommonBaseSdk.sActivity, splashId, new ISpreadListener(){
					@Override
					public void onClose() {
						CommonBaseAdv.showAdvAdClose(mjson);
					}
					@Override
					public void onClick() {
						CommonBaseAdv.showAdvAdClick(mjson);
					}
					@Override
					public void onLoadSucc() {
					}
					@Override
					public void onLoadFail(int i) {
					}
					@Override
					public void onShowFinish() {
					}
					@Override
					public void onShowFail(int i) {
						CommonBaseAdv.showAdvFail(mjson);
					}
					@Override
					public void onShow() {
						CommonBaseAdv.showAdvSuccess(mjson);
					}
				});
			}
		});
	}


	/**
	 * Loads nothing itself: unless createSplash has run and SSP.iR returns true for splashId, the
	 * call only records mjson and reports nothing.
	 */
	@Override
	public void showSplashAdv(JsonValue json) {
		mjson = json;
		if(SSP.iR(sActivity,splashId)){
			SSP.sL(sActivity,splashId);
		}
	}

	@Override
	public void showVideoAdv(JsonValue json) {
		mjson = json;
		if(V.iR(sActivity,videoId))
			V.sL(sActivity, videoId);
	}

	@Override
	public void showBannerAdv(JsonValue json) {
		mjson = json;
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The banner id is read from config on every call, and each call gives FB.s a new
				// listener. Load success reports ready, show reports show then success, and load
				// failure is only logged.
				String bannerId = GetJsonVal(CommonBaseSdk.sConfigJsonObject,"youtou_adv_bannerid","YOUR_YOUTOU_BANNER_ID");
				FB.s(CommonBaseSdk.sActivity, bannerId, 2, new IFloatBannerListener() {
					@Override
					public void onLoadSucc() {
						Log.e("youtou","");
						CommonBaseAdv.showAdvAdReady(mjson);
					}

					@Override
					public void onLoadFail(int i) {
						Log.e("youtou",""+i);
					}

					@Override
					public void onShow() {
						CommonBaseAdv.showAdvAdShow(mjson);
						CommonBaseAdv.showAdvSuccess(mjson);
					}

					@Override
					public void onShowFail(int i) {
						Log.e("youtou",""+i);
						CommonBaseAdv.showAdvFail(mjson);
					}

					@Override
					public void onClick() {
						CommonBaseAdv.showAdvAdClick(mjson);
					}

					@Override
					public void onClose() {
						CommonBaseAdv.showAdvAdClose(mjson);
					}
				});
			}
		});

	}

	@Override
	public void showInterstitialAdv(JsonValue json) {
		mjson = json;
		isFirstShowFail = true;
		// Unlike video and splash, each call passes a new ISpotListener straight to SP.s, with no
		// readiness check first.
		SP.s(sActivity,interId, new ISpotListener() {
			@Override
			public void onClose() {
				CommonBaseAdv.showAdvAdClose(mjson);
			}
			@Override
			public void onClick() {
				CommonBaseAdv.showAdvAdClick(mjson);
			}
			@Override
			public void onLoadSucc() {
				CommonBaseAdv.showAdvAdReady(mjson);
			}
			@Override
			public void onLoadFail(int arg0) {
			}
			@Override
			public void onShow() {
				CommonBaseAdv.showAdvSuccess(mjson);
				CommonBaseAdv.showAdvAdShow(mjson);
			}
			@Override
			public void onShowFail(int arg0) {
				// isFirstShowFail is static, so a newer showInterstitialAdv call re-arms it for
				// listeners from earlier calls as well.
				if(isFirstShowFail)
				{
					isFirstShowFail = false;
					CommonBaseAdv.showAdvFail(mjson);
				}
			}
		});
	}

	@Override
	public void showGiftAdv(JsonValue json) {

	}

	@Override
	public void showNativeAdv(JsonValue json) {

	}

	@Override
	public void showIconAdv(JsonValue json) {

	}

	@Override
	public void advOnStart() {

	}

	@Override
	public void advOnDestroy() {

	}

	@Override
	public void advOnRestart() {

	}

	@Override
	public void advOnStop() {

	}

	@Override
	public void advOnResume() {

	}

	@Override
	public void advOnPause() {

	}

	@Override
	public void advOnBackPressed() {

	}

}

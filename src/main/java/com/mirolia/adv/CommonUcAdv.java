/*
 * Shows interstitial, rewarded video and splash ads through the cn.sirius.nga SDK and reports each
 * result to CommonBaseAdv using the most recent request JSON. advInit reads the app and placement
 * ids from sConfigJsonObject and posts SDK init to the main looper. On success it preloads one
 * interstitial and one video, and their listeners keep the ready controller in a static field. A
 * show call uses a stored controller, or otherwise only starts a load. A splash is shown by
 * launching com.uc.UcActivity, and a splash request made before init is held for the init
 * callback.
 */
package com.mirolia.adv;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.RelativeLayout;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.CommonBaseSdk;

import java.util.HashMap;
import java.util.Map;

public class CommonUcAdv extends CommonBaseAdv implements AdvInterface {

	private static String Tag = "ucadv";
	private static String appId;
	/**
	 * Set by the insert listener's onReadyAd once an interstitial has loaded, and reset to null on
	 * close; showInterstitialAdv treats non-null as an ad ready to show.
	 */
	private static NGAInsertController mController;// 插屏
	private static NGAWelcomeProperties propertiesSplash; // 开屏
	private static RelativeLayout container; // 欢迎页
	private static NGAVideoController mControllerVideo;//视频
	/**
	 * Holds the request from the latest show call of any kind. Every listener reports to this
	 * field when its callback fires, so a later show call changes where an earlier ad's result is
	 * reported.
	 */
	private static JsonValue mjson;
	/**
	 * A splash request made before init; init success shows it and init failure reports it failed.
	 */
	private static JsonValue splashJson;
	private static String insertPosId;
	private static String welcomeId;
	private static String videoPosId;
	public void advInit() {
		final Runnable r = new Runnable() {
			public void run() {
				initSdk(sActivity, new NGASDK.InitCallback() {

					@Override
					public void success() {
						// isinit must be true before showSplashAdv is called below; otherwise that
						// call would only store splashJson again, and the next line would then
						// discard it.
						isinit = true;
						onCreateInter();
						onCreateVideo();
						// A splash request made before init only stored splashJson, so it is
						// started here once init succeeds.
						if(splashJson!=null)
							showSplashAdv(splashJson);
						splashJson = null;
						Log.e(Tag, "init sus");
					}

					@Override
					public void fail(Throwable arg0) {
						Log.e(Tag, "init fail");
						if(splashJson!=null)
							CommonBaseAdv.showAdvFail(splashJson);
						splashJson = null;
					}
				});
			}
		};
		r.run();
	}

	private void initSdk(final Activity activity, final NGASDK.InitCallback initCallback) {
		appId = GetJsonVal(sConfigJsonObject,"uc_adv_appid", "YOUR_UC_APP_ID");
		insertPosId = GetJsonVal(sConfigJsonObject,"uc_adv_interid", "YOUR_UC_INTER_ID");
		videoPosId =GetJsonVal(sConfigJsonObject,"uc_adv_video", "YOUR_UC_VIDEO_ID");
		welcomeId =GetJsonVal(sConfigJsonObject,"uc_adv_splash", "YOUR_UC_SPLASH_ID");
		// Init is posted, so initSdk returns before ngasdk.init runs; success or fail reaches
		// advInit's callback afterwards.
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				final NGASDK ngasdk = NGASDKFactory.getNGASDK();
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("appId", appId);// 注明appID
				params.put("debugMode", false);// 关闭debug模式
				ngasdk.init(sActivity, params, initCallback);// 调用sdk的初始化接口
			}
		});

	}

	NGAVideoListener mAdVidListener = new NGAVideoListener(){

		@Override
		public void onShowAd() {
		}

		@Override
		public void onClickAd() {
		}

		// Video success is reported when the ad closes, not in onCompletedAd. The used controller
		// is destroyed and a new video is loaded, so the next showVideoAdv can find one ready.
		@Override
		public void onCloseAd() {

			if (mControllerVideo != null) {
				mControllerVideo.destroyAd();// 销毁广告
				mControllerVideo = null;
			}
			CommonBaseAdv.showAdvSuccess(mjson);
			onCreateVideo();
		}

		@Override
		public void onCompletedAd() {
		}

		@Override
		public void onErrorAd(int arg0, String msg) {
			Log.e(Tag,"video fail:"+arg0+msg);
			CommonBaseAdv.showAdvFail(mjson);
			if (mControllerVideo != null) {
				mControllerVideo.destroyAd();// 销毁广告
				mControllerVideo = null;
			}
			onCreateVideo();
		}

		@Override
		public void onRequestAd() {
		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			Log.e(Tag,"video onReady");
			mControllerVideo = (NGAVideoController) controller;
		}

	};


	private void onCreateVideo() {
		// 创建标的物对象
		NGAVideoProperties properties = new NGAVideoProperties(sActivity, appId, videoPosId);
		// 设置监听
		properties.setListener(mAdVidListener);

		// 获取SDK实例，加载广告
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(properties);
	}

	NGAInsertListener mAdListener = new NGAInsertListener() {

		// An interstitial error reports failure but starts no new load here; the next load happens
		// when an ad closes or when showInterstitialAdv runs with no controller stored.
		@Override
		public void onErrorAd(int arg0, String msg) {
			Log.e(Tag,"inter fail:"+arg0+msg);
			CommonBaseAdv.showAdvFail(mjson);
		}

		@Override
		public void onRequestAd() {
		}

		@Override
		public <T extends NGAdController> void onReadyAd(T controller) {
			Log.e(Tag,"Inser onReady");
			mController = (NGAInsertController) controller;
		}

		@Override
		public void onShowAd() {
			CommonBaseAdv.showAdvSuccess(mjson);
		}

		@Override
		public void onClickAd() {

		}

		@Override
		public void onCloseAd() {
			if (mController != null) {
				mController.cancelAd();// 取消加载
				mController.closeAd();// 关闭已打开的插屏广告
				mController = null;
			}
			onCreateInter();
		}

	};

	private void onCreateInter() {
		// 创建插屏
		NGAInsertProperties mProperties = new NGAInsertProperties(sActivity,appId, insertPosId,null);
		mProperties.setListener(mAdListener);
		NGASDK ngasdk = NGASDKFactory.getNGASDK();
		ngasdk.loadAd(mProperties);
	}

	private static boolean isinit = false;



	/**
	 * Once init is done, this starts UcActivity from sActivity. UcActivity reports with its own
	 * {type: splash} object, so the json passed here only updates mjson.
	 */
	public void showSplashAdv(JsonValue json){
		mjson = json;
		if(isinit)
		{
			Class UcActivity = null;
			try {
				UcActivity= Class.forName("com.uc.UcActivity");
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClass(sActivity,UcActivity);
			sActivity.startActivity(intent);
		}
		else
			splashJson = json;
	}


	@Override
	public void showBannerAdv(JsonValue json) {

	}

	@Override
	public void showVideoAdv(final JsonValue json) {
		// Posted to the main looper. With no stored controller this call shows nothing and only
		// loads; after that, a load error reports failure for this json, while a ready ad waits
		// for the next call.
		mjson = json;
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mControllerVideo!=null) {
					mControllerVideo.showAd();
				}
				else{
					onCreateVideo();
				}
			}
		});
	}

	@Override
	public void showInterstitialAdv(final JsonValue json) {
		// As in showVideoAdv, an ad shows only if an interstitial controller is already stored;
		// otherwise this call just starts a load.
		mjson = json;
		Handler mainHandler = new Handler(
				Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mController != null) {
					mController.showAd();
				}
				else{
					onCreateInter();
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

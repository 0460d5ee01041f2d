/*
 * MainActivity calls advInit once at start, and the game then calls show* with its request JSON.
 * The advOn* hooks are the adapter's share of the activity lifecycle and the back key; the adapter
 * is reached through CommonBaseAdv.sAdvInterface.
 */
package com.mirolia.adv;

import com.eclipsesource.json.JsonValue;

/** What the game asks of an ad adapter; each request is the game's JSON for that ad. */
public interface AdvInterface {
	void advInit();
	void showSplashAdv(JsonValue json);
	void showBannerAdv(JsonValue json);
	void showVideoAdv(JsonValue json);
	void showInterstitialAdv(JsonValue json);
	void showGiftAdv(JsonValue json);
	void showNativeAdv(JsonValue json);
	void showIconAdv(JsonValue json);
	void advOnStart();
	void advOnDestroy();
	void advOnRestart();
	void advOnStop();
	void advOnResume();
	void advOnPause();
	void advOnBackPressed();
}

// Stand-in for the Youtou ad SDK's entry point (no registry serves it): configure, then init,
// reported on the main looper. It has one mode, so ism changes nothing.
package com.sduiz.wokcq.ubmi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class M {
	private static Cfg cfg;

	public static void c(Context context, Cfg config) {
		cfg = config;
	}

	public static void ism(Context context, String pubId, String tokenId) {
	}

	// Fails without a configured channel or with a blank publisher id or key.
	public static void itd(Context context, String publisherId, String appKey, IStdListener listener) {
		Handler main = new Handler(Looper.getMainLooper());
		if (cfg == null || cfg.mChannelID == null || publisherId == null || publisherId.isEmpty()
				|| appKey == null || appKey.isEmpty()) {
			main.post(listener::notifyInitFail);
		} else {
			main.post(listener::notifyPreInitDone);
			main.post(listener::notifyInitDone);
		}
	}
}

// Stand-in for the Youtou ad SDK's video: l loads, iR says if loaded, sL plays it through once.
package com.sduiz.wokcq.ubmi.std;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class V {
	private static final Map<String, IVideoListener> loaded = new HashMap<>();

	public static void l(Context context, String id, IVideoListener listener) {
		Ads.load(id, () -> listener.onPlayFail(1), () -> {
			loaded.put(id, listener);
			listener.onReady(true);
		});
	}

	public static boolean iR(Context context, String id) {
		return loaded.containsKey(id);
	}

	public static void sL(Context context, String id) {
		IVideoListener listener = loaded.remove(id);
		if (listener == null) {
			return;
		}
		Ads.show(context, "视频广告 " + id, listener::onClick, listener::onClose);
		Ads.main.post(listener::onPlayStart);
		Ads.main.post(listener::onPlayCompleted);
	}
}

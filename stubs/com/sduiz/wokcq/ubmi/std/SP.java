// Stand-in for the Youtou ad SDK's spot (interstitial): s loads it and shows it in a dialog.
package com.sduiz.wokcq.ubmi.std;

import android.content.Context;

public class SP {
	public static void s(Context context, String id, ISpotListener listener) {
		Ads.load(id, () -> {
			listener.onLoadFail(1);
			listener.onShowFail(1);
		}, () -> {
			listener.onLoadSucc();
			Ads.show(context, "插屏广告 " + id, listener::onClick, listener::onClose);
			listener.onShow();
		});
	}
}

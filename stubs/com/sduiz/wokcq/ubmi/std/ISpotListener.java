// Stand-in for the Youtou ad SDK: spot (interstitial) events.
package com.sduiz.wokcq.ubmi.std;

public interface ISpotListener {
	void onClose();

	void onClick();

	void onLoadSucc();

	void onLoadFail(int code);

	void onShow();

	void onShowFail(int code);
}

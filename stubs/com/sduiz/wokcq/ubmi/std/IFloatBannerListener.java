// Stand-in for the Youtou ad SDK: float banner events.
package com.sduiz.wokcq.ubmi.std;

public interface IFloatBannerListener {
	void onLoadSucc();

	void onLoadFail(int code);

	void onShow();

	void onShowFail(int code);

	void onClick();

	void onClose();
}

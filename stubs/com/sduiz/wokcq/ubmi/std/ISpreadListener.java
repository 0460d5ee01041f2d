// Stand-in for the Youtou ad SDK: splash events.
package com.sduiz.wokcq.ubmi.std;

public interface ISpreadListener {
	void onClose();

	void onClick();

	void onLoadSucc();

	void onLoadFail(int code);

	void onShowFinish();

	void onShowFail(int code);

	void onShow();
}

// Stand-in for the 360 game center SDK's result callback: data is the screen's JSON result.
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}

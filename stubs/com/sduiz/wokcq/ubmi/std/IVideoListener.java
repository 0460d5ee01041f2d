// Stand-in for the Youtou ad SDK: video events.
package com.sduiz.wokcq.ubmi.std;

public interface IVideoListener {
	void onClose();

	void onClick();

	void onReady(boolean ready);

	void onPlayStart();

	void onPlayInterrupted();

	void onPlayFail(int code);

	void onPlayCompleted();
}

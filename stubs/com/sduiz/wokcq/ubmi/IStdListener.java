// Stand-in for the Youtou ad SDK's init callbacks.
package com.sduiz.wokcq.ubmi;

public interface IStdListener {
	void notifyPreInitDone();

	void notifyInitDone();

	void notifyFirstInit();

	void notifyInitFail();
}

// Stand-in for the NGA ad SDK: welcome ad events, with the countdown tick.
package cn.sirius.nga.properties;

public interface NGAWelcomeListener extends NGAdListener {
	void onTimeTickAd(long millisLeft);
}

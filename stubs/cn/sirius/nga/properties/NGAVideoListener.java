// Stand-in for the NGA ad SDK: video ad events, with the end of playback.
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {
	void onCompletedAd();
}

// Stand-in for the NGA ad SDK: a loaded ad, handed over in onReadyAd.
package cn.sirius.nga.properties;

public interface NGAdController {
	void showAd();
}

// Stand-in for the NGA ad SDK: a loaded video ad.
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
	void destroyAd();
}

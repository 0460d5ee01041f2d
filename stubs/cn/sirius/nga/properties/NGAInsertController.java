// Stand-in for the NGA ad SDK: a loaded insert ad.
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
	void cancelAd();

	void closeAd();
}

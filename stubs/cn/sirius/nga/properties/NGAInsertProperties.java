// Stand-in for the NGA ad SDK: an insert (interstitial) ad request.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
	public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
		super(activity, appId, posId);
	}
}

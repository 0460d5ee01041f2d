// Stand-in for the NGA ad SDK: a rewarded video ad request.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
	public NGAVideoProperties(Activity activity, String appId, String posId) {
		super(activity, appId, posId);
	}
}

// Stand-in for the NGA ad SDK: what an ad request names (activity, app id, position id, listener).
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAProperties {
	public final Activity activity;
	public final String appId;
	public final String posId;
	public NGAdListener listener;

	NGAProperties(Activity activity, String appId, String posId) {
		this.activity = activity;
		this.appId = appId;
		this.posId = posId;
	}

	public void setListener(NGAdListener listener) {
		this.listener = listener;
	}
}

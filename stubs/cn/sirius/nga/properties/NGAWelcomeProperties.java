// Stand-in for the NGA ad SDK: a welcome (splash) ad request, shown in the given container.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {
	public final ViewGroup container;

	public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
		super(activity, appId, posId);
		this.container = container;
	}
}

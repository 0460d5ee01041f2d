/*
 * Holds the raw config text and reads the app's label through the activity stored in
 * CommonBaseSdk.
 */
package com.mirolia.ul;

public class CommonTool {

	public static String configInfo; // 配置文件的原文

	public static String getApplicationName() {
		// Throws NullPointerException if CommonBaseSdk.sActivity has not been set yet.
		return CommonBaseSdk.sActivity.getApplicationInfo()
				.loadLabel(CommonBaseSdk.sActivity.getPackageManager()).toString();
	}
}

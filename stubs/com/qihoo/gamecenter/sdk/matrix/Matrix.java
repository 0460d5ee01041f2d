// Stand-in for the 360 game center SDK's entry point: init and release against an activity, and
// its screens started in ContainerActivity.
package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	private static Activity initialised;

	public static void init(Activity activity) {
		initialised = activity;
	}

	public static void destroy(Activity activity) {
		if (initialised == activity) {
			initialised = null;
		}
	}

	// The screen hands its result to callback; the SDK must be initialised first.
	public static void invokeActivity(Activity activity, Intent intent, IDispatcherCallback callback) {
		if (initialised == null) {
			throw new IllegalStateException("Matrix is not initialised");
		}
		ContainerActivity.callback = callback;
		activity.startActivity(intent);
	}
}

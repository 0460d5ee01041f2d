/*
 * Forwards debug messages to Android's Log under the caller's tag.
 */
package com.mirolia.ul;

import android.util.Log;

public class CommonLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

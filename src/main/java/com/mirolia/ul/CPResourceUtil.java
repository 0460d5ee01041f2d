/*
 * Resolves drawable ids from names at run time through Resources.getIdentifier, looking only in
 * the app's own package.
 */
package com.mirolia.ul;

import android.content.Context;

public class CPResourceUtil {

	// 0 when the app has no drawable of that name.
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}

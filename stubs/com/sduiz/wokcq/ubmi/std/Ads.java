// Stand-in helper for the Youtou ad SDK: loading on the main looper and the plain ad dialog.
package com.sduiz.wokcq.ubmi.std;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

final class Ads {
	static final Handler main = new Handler(Looper.getMainLooper());

	// A blank or "YOUR_" id is refused a second later, as a failed request would be; a good one loads.
	static void load(String id, Runnable refused, Runnable loaded) {
		if (id == null || id.trim().isEmpty() || id.startsWith("YOUR_")) {
			main.postDelayed(refused, 1000);
		} else {
			main.post(loaded);
		}
	}

	static AlertDialog show(Context context, String text, Runnable onClick, Runnable onClose) {
		return new AlertDialog.Builder(context).setMessage(text)
				.setNeutralButton("查看", (d, w) -> onClick.run())
				.setPositiveButton("关闭", (d, w) -> onClose.run())
				.show();
	}
}

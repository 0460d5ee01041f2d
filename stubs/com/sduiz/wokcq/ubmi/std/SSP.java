// Stand-in for the Youtou ad SDK's splash: set its colour, logo and background, s loads, iR says
// if loaded, sL shows it full screen until skipped.
package com.sduiz.wokcq.ubmi.std;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one listener per loaded id, and sL removes it before showing, so each load shows once and
 * iR then turns false. The colour and images set beforehand apply to every later splash.
 */
public class SSP {
	private static final Map<String, ISpreadListener> loaded = new HashMap<>();
	private static int background;
	private static int logo;
	private static int image;

	public static void sBC(Context context, int color) {
		background = color;
	}

	public static void sLG(Context context, int resId) {
		logo = resId;
	}

	public static void sBI(Context context, int resId) {
		image = resId;
	}

	public static void s(Context context, String id, ISpreadListener listener) {
		Ads.load(id, () -> listener.onLoadFail(1), () -> {
			loaded.put(id, listener);
			listener.onLoadSucc();
		});
	}

	public static boolean iR(Context context, String id) {
		return loaded.containsKey(id);
	}

	public static void sL(Context context, String id) {
		ISpreadListener listener = loaded.remove(id);
		if (listener == null) {
			return;
		}
		Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		FrameLayout root = new FrameLayout(context);
		root.setBackgroundColor(background);
		root.setOnClickListener(v -> listener.onClick());
		ImageView back = new ImageView(context);
		back.setImageResource(image);
		root.addView(back, new FrameLayout.LayoutParams(-1, -1));
		ImageView center = new ImageView(context);
		center.setImageResource(logo);
		root.addView(center, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		Button skip = new Button(context);
		skip.setText("跳过");
		skip.setOnClickListener(v -> {
			dialog.dismiss();
			listener.onShowFinish();
			listener.onClose();
		});
		root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
		dialog.setContentView(root);
		dialog.show();
		Ads.main.post(listener::onShow);
	}
}

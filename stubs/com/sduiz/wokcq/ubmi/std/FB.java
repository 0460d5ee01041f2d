// Stand-in for the Youtou ad SDK's float banner: s loads it and shows it at the top (position 1)
// or bottom of the activity, with a close button.
package com.sduiz.wokcq.ubmi.std;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class FB {
	public static void s(Context context, String id, int position, IFloatBannerListener listener) {
		Ads.load(id, () -> {
			listener.onLoadFail(1);
			listener.onShowFail(1);
		}, () -> {
			listener.onLoadSucc();
			LinearLayout banner = new LinearLayout(context);
			banner.setBackgroundColor(Color.DKGRAY);
			TextView text = new TextView(context);
			text.setText("横幅广告 " + id);
			text.setTextColor(Color.WHITE);
			text.setOnClickListener(v -> listener.onClick());
			Button close = new Button(context);
			close.setText("关闭");
			close.setOnClickListener(v -> {
				((ViewGroup) banner.getParent()).removeView(banner);
				listener.onClose();
			});
			banner.addView(text);
			banner.addView(close);
			((Activity) context).addContentView(banner, new FrameLayout.LayoutParams(-1, -2,
					position == 1 ? Gravity.TOP : Gravity.BOTTOM));
			listener.onShow();
		});
	}
}

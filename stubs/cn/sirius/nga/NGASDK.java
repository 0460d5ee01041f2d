// Stand-in for the NGA ad SDK (no registry serves it). A blank or "YOUR_" id gets the error
// callback a second later, as a failed request would; a good one loads a plain ad. Callbacks come
// on the main looper.
package cn.sirius.nga;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdListener;

import java.util.Map;

public class NGASDK {
	public interface InitCallback {
		void success();

		void fail(Throwable error);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	private static boolean bad(Object id) {
		return id == null || id.toString().trim().isEmpty() || id.toString().startsWith("YOUR_");
	}

	public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
		if (bad(params.get("appId"))) {
			handler.postDelayed(() -> callback.fail(new IllegalArgumentException("bad appId")), 1000);
		} else {
			handler.post(callback::success);
		}
	}

	public void loadAd(NGAProperties properties) {
		NGAdListener listener = properties.listener;
		if (bad(properties.appId) || bad(properties.posId)) {
			handler.postDelayed(() -> listener.onErrorAd(1, "bad id " + properties.posId), 1000);
			return;
		}
		handler.post(listener::onRequestAd);
		if (properties instanceof NGAWelcomeProperties) {
			handler.post(() -> showWelcome((NGAWelcomeProperties) properties));
		} else {
			handler.post(() -> listener.onReadyAd(new PlainAd(properties)));
		}
	}

	// The welcome ad goes into the given container: the ad itself, and a skip button that closes.
	private void showWelcome(NGAWelcomeProperties properties) {
		LinearLayout ad = new LinearLayout(properties.activity);
		ad.setOrientation(LinearLayout.VERTICAL);
		ad.setBackgroundColor(Color.DKGRAY);
		TextView text = new TextView(properties.activity);
		text.setText("开屏广告 " + properties.posId);
		text.setTextColor(Color.WHITE);
		text.setOnClickListener(v -> properties.listener.onClickAd());
		Button skip = new Button(properties.activity);
		skip.setText("跳过");
		skip.setOnClickListener(v -> properties.listener.onCloseAd());
		ad.addView(text);
		ad.addView(skip);
		properties.container.addView(ad);
		properties.listener.onShowAd();
	}

	// A ready insert or video ad: shown as a plain dialog; a video plays through at once.
	private class PlainAd implements NGAInsertController, NGAVideoController {
		private final NGAProperties properties;
		private AlertDialog dialog;

		PlainAd(NGAProperties properties) {
			this.properties = properties;
		}

		@Override
		public void showAd() {
			NGAdListener listener = properties.listener;
			dialog = new AlertDialog.Builder(properties.activity).setMessage("广告 " + properties.posId)
					.setNeutralButton("查看", (d, w) -> listener.onClickAd())
					.setPositiveButton("关闭", (d, w) -> listener.onCloseAd())
					.show();
			handler.post(listener::onShowAd);
			if (listener instanceof NGAVideoListener) {
				handler.post(((NGAVideoListener) listener)::onCompletedAd);
			}
		}

		@Override
		public void cancelAd() {
		}

		@Override
		public void closeAd() {
			if (dialog != null) {
				dialog.dismiss();
			}
		}

		@Override
		public void destroyAd() {
			closeAd();
		}
	}
}

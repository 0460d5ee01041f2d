// Stand-in for the UC game SDK (no registry serves it): init, pay and exit, reported to the
// registered receivers' @Subscribe methods on the main looper. Pay answers unpaid unless a test
// has called setPaid(true).
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

public class UCGameSdk {
	private static final UCGameSdk sdk = new UCGameSdk();
	// One receiver per receiver class: a channel object made again replaces its old receivers.
	private final Map<Class<?>, SDKEventReceiver> receivers = new LinkedHashMap<>();
	private SDKParams initParams;
	private SDKParams payParams;
	private boolean paid;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void registerSDKEventReceiver(SDKEventReceiver receiver) {
		receivers.put(receiver.getClass(), receiver);
	}

	public void initSdk(Activity activity, SDKParams params) {
		Object game = params.get("gameParams");
		boolean complete = given(params.get("app_id")) && given(params.get("app_key")) && game instanceof GameParamInfo && ((GameParamInfo) game).getGameId() > 0;
		initParams = complete ? params : null;
		send(complete ? 1 : 2, complete ? null : "app_id, app_key and gameParams are required");
	}

	private static boolean given(Object value) {
		return value != null && !value.toString().isEmpty();
	}

	public SDKParams getInitParams() {
		return initParams;
	}

	public SDKParams getPayParams() {
		return payParams;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void pay(Activity activity, SDKParams params) throws AliNotInitException {
		if (initParams == null) {
			throw new AliNotInitException();
		}
		payParams = params;
		if (paid) {
			Bundle data = new Bundle();
			data.putString("response", "order " + params.get("cp_order_id") + " paid");
			send(7, data);
		} else {
			send(8, "not paid");
		}
	}

	public void exit(Activity activity, SDKParams params) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", (d, w) -> send(15, "exit"))
				.setNegativeButton("取消", (d, w) -> send(16, "cancel"))
				.show();
	}

	private void send(int event, Object arg) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (SDKEventReceiver receiver : receivers.values()) {
				for (Method m : receiver.getClass().getDeclaredMethods()) {
					Subscribe s = m.getAnnotation(Subscribe.class);
					if (s != null && s.event() == event) {
						try {
							m.setAccessible(true);
							m.invoke(receiver, m.getParameterCount() == 0 ? new Object[0] : new Object[] {arg});
						} catch (ReflectiveOperationException e) {
							throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
						}
					}
				}
			}
		});
	}
}

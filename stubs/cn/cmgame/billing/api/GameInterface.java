// Stand-in for China Mobile's game billing SDK: only its exit dialog.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;

public class GameInterface {

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("退出", (d, w) -> callback.onConfirmExit())
				.setNegativeButton("取消", (d, w) -> callback.onCancelExit())
				.show();
	}
}

// Stand-in for the 360 game center SDK's screen host. Function 2050, the exit screen, offers stay
// and exit and hands {"which":0} (stay) or {"which":1} (exit) to the invoking callback.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class ContainerActivity extends Activity {
	public static IDispatcherCallback callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getIntent().getIntExtra("function_code", 0) != 2050) {
			finish();
			return;
		}
		new AlertDialog.Builder(this).setMessage("确定退出游戏吗？").setCancelable(false)
				.setPositiveButton("继续游戏", (d, w) -> finishWith(0))
				.setNegativeButton("退出", (d, w) -> finishWith(1))
				.show();
	}

	private void finishWith(int which) {
		finish();
		callback.onFinished("{\"which\":" + which + "}");
	}
}

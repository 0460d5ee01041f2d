/*
 * Connects the game's shared SDK hooks to the Matrix game-center SDK. init starts Matrix, records
 * the screen orientation and copies the exit and pay flags into CommonBaseSdk. It must run after
 * CommonBaseSdk.sActivity is set. showThirdExit opens the SDK's ContainerActivity, and
 * mQuitCallback ends the game unless the returned "which" is 0. The pay, pause and splash hooks do
 * nothing here: payment returns an empty string and the splash callback runs directly. onDestroy
 * closes Matrix.
 */
package com.mirolia.ul;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

////////////////////////////////////////////////////////////////
//////////////////////////360渠道/////////////////////////////
public class CommonChannel {
	public static boolean _hasThirdExit = false; // 是否使用渠道的退出界面
	public static boolean _hasThirdPay = false; // 是否使用渠道的第三方支付（如支付宝）
	public static boolean _hasThirdFlash = false; // 是否使用渠道的闪屏界面
	public static boolean _hasGamePause = false; // 是否使用渠道的游戏中心界面
	public static boolean isLandscape = false; // 游戏界面是否横屏
	
	public static void init() {
		Matrix.init(CommonBaseSdk.sActivity);
		// Only ORIENTATION_LANDSCAPE counts as landscape; portrait, square or undefined
		// orientations all give false.
		isLandscape = CommonBaseSdk.sActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Only the exit flag is turned on, so CommonBaseSdk sees a channel exit screen but no
		// channel payment.
		_hasThirdExit = true;
		CommonBaseSdk.isThirdExit = _hasThirdExit;
		CommonBaseSdk.isThirdPay = _hasThirdPay;
    }

    public static boolean hasThirdExit() {
    	return _hasThirdExit;
    }

    public static boolean hasGamePause() {
    	return _hasGamePause;
    }
    
    public static void showGamePause() {
    }
    
    // 弹出的退出告示框，由各个渠道自行实现
    public static void showThirdExit() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", false); // true表示强制竖屏，false表示强制横屏
        bundle.putInt("function_code", 2050);    // 代表功能为退出
 
        Intent intent = new Intent(CommonBaseSdk.sActivity, ContainerActivity.class); 
        intent.putExtras(bundle);
    	Matrix.invokeActivity(CommonBaseSdk.sActivity, intent, mQuitCallback);
    }

    // 退出界面的回调
    private static IDispatcherCallback mQuitCallback = new IDispatcherCallback() {
    	@Override
    	public void onFinished(String data) {
    		try{
    			// Any parse failure or missing "which" ends in the catch below and leaves the game
    			// running.
    			int which = JsonObject.readFrom(data).get("which").asInt();
    			switch(which) {
    				// A which of 0 keeps the game running; any other value, for example 1 or 2,
    				// quits.
    				case 0:
                        break;
                    default:
                    	// 渠道的确认退出
                    	CommonBaseSdk.sActivity.finish();
            			// finish alone closes the activity but leaves the process alive; exit(0)
            			// ends it.
            			System.exit(0);
                        break;
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	}
    };

    public static boolean hasThirdPay() {
    	return _hasThirdPay;
    }
    
    // 弹出的支付界面，由各个渠道自行实现
    public static String showThirdPay(final JsonValue jvData) {
    	return "";
    }

    public static boolean hasThirdFlash() {
    	return false;
    }
    
    // 弹出的闪屏界面，由各个渠道自行实现
    public static void showThirdFlashWithCallback(final ICallback icb, final Activity activity) {
    	// hasThirdFlash always returns false, so the callback runs at once on the caller's thread.
    	if (hasThirdFlash()) {
    		new Handler(Looper.getMainLooper()).post(new Runnable() {
            	@Override
            	public void run() {
            		icb.doCallback();
            	}            
            });
    	} else {
    		icb.doCallback();
    	}
    }
    
    public static void onDestroy() {
    	// Pairs with Matrix.init in init, on the same activity.
    	Matrix.destroy(CommonBaseSdk.sActivity);
    }

    public static void onRestart() {}
    public static void onStop() {}
    public static void onResume() {}
    public static void onPause() {}
}

/*
 * Everything here is static and shared: the start sets sActivity and sConfigJsonObject, a channel
 * sets the two flags before ResultChannelInfo reads them, and every result goes through
 * JsonRpcCall. The instance methods are do-nothing hooks that channels may override; the base
 * versions return empty strings.
 */
package com.mirolia.ul;

import android.app.Activity;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

/**
 * What every channel and ad adapter shares: the game's activity, the config, the channel flags and
 * the one way results reach the game (JsonRpcCall).
 */
public class CommonBaseSdk {

	/** The game engine, which is the host and not in this project, sets this to receive results. */
	public interface JsonRpcListener {
		void onJsonRpcCall(String cmd, JsonObject data);
	}

	public static final String Lua_Cmd_ResultChannelInfo = "ResultChannelInfo";
	public static final String Lua_Cmd_PayResult = "PayResult";

	public static JsonRpcListener sJsonRpcListener;
	public static Activity sActivity;
	public static JsonObject sConfigJsonObject;
	public static String sdkJavaName;
	public static boolean isThirdExit = false; // 是否使用渠道的退出界面
	public static boolean isThirdPay = false; // 是否使用渠道的支付界面

	// A missing object or key gives the default; a number or boolean is read as its text.
	public static String GetJsonVal(JsonObject obj, String key, String def) {
		JsonValue val = obj == null ? null : obj.get(key);
		if (val == null) {
			return def;
		}
		// Values that are not strings come back as their JSON text: 42 gives "42", true gives
		// "true", and an object gives its serialized form.
		return val.isString() ? val.asString() : val.toString();
	}

	public static int GetJsonValInt(JsonObject obj, String key, int def) {
		// The default goes to text and back, so a missing key gives def. A present non-integer
		// such as 7.5 becomes "7.5", and parseInt then throws NumberFormatException.
		return Integer.parseInt(GetJsonVal(obj, key, String.valueOf(def)));
	}

	public static boolean GetJsonValBoolean(JsonObject obj, String key, boolean def) {
		// parseBoolean never throws: any text other than "true" (in any case), such as "1", gives
		// false.
		return Boolean.parseBoolean(GetJsonVal(obj, key, String.valueOf(def)));
	}

	public static void JsonRpcCall(String cmd, JsonObject data) {
		CommonLog.d("JsonRpcCall", cmd + " " + data);
		// With no listener installed, the result is only logged and then dropped.
		if (sJsonRpcListener != null) {
			sJsonRpcListener.onJsonRpcCall(cmd, data);
		}
	}

	public JsonObject ResultChannelInfo() {
		// Reads the static flags at call time, so a channel must set them before calling this.
		JsonObject channelInfo = new JsonObject();
		channelInfo.add("isThirdExit", isThirdExit);
		channelInfo.add("isThirdPay", isThirdPay);
		return channelInfo;
	}

	public void onMDestroy() {
	}

	/**
	 * Default hooks for channels that don't override them: they return an empty string and do
	 * nothing else.
	 */
	public String OpenMemberCenter(JsonValue parms) {
		return "";
	}

	public String ExitGame(JsonValue parms) {
		return "";
	}

	public String SetCharInfo(JsonValue parms) {
		return "";
	}
}

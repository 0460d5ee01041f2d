/*
 * The six public helpers differ only in the event name they pass to showAdvEvent. That method
 * wraps the name and the caller's request into one object and sends it through the inherited
 * JsonRpcCall, so ad results reach the game the same way as channel results.
 */
package com.mirolia.adv;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.mirolia.ul.CommonBaseSdk;

/**
 * Base of the ad adapters. Each showAdv* call reports one ad event to the game as
 * Lua_Cmd_AdvResult {"event": ..., "request": the game's request, or null}.
 */
public class CommonBaseAdv extends CommonBaseSdk {

	/**
	 * Command name used for every ad event, whatever its kind.
	 */
	public static final String Lua_Cmd_AdvResult = "AdvResult";

	// The adapter that the start created from the config; the game calls it through here.
	public static AdvInterface sAdvInterface;

	public static void showAdvSuccess(JsonValue json) {
		showAdvEvent("success", json);
	}

	public static void showAdvFail(JsonValue json) {
		showAdvEvent("fail", json);
	}

	public static void showAdvAdClose(JsonValue json) {
		showAdvEvent("close", json);
	}

	public static void showAdvAdClick(JsonValue json) {
		showAdvEvent("click", json);
	}

	public static void showAdvAdReady(JsonValue json) {
		showAdvEvent("ready", json);
	}

	public static void showAdvAdShow(JsonValue json) {
		showAdvEvent("show", json);
	}

	private static void showAdvEvent(String event, JsonValue json) {
		JsonObject data = new JsonObject();
		data.add("event", event);
		// Json.NULL keeps the "request" key present when there was no request, giving for example
		// {"event":"fail","request":null}.
		data.add("request", json == null ? Json.NULL : json);
		JsonRpcCall(Lua_Cmd_AdvResult, data);
	}
}

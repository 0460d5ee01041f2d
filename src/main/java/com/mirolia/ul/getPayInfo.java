/*
 * All three getters go through get, which reads the parsed config on every call, so
 * CommonBaseSdk.sConfigJsonObject must be set before any of them runs.
 */
package com.mirolia.ul;

import com.eclipsesource.json.JsonValue;

/**
 * Reads a pay point from the config's "payPoints" object, keyed by payId. An unknown payId gives
 * null.
 */
public class getPayInfo {

	public static String getpayCode(String payId) {
		return get(payId, "payCode");
	}

	// 价格，单位为分
	public static String getPrice(String payId) {
		return get(payId, "price");
	}

	public static String getproName(String payId) {
		return get(payId, "proName");
	}

	private static String get(String payId, String key) {
		// If the config has no "payPoints", or it is not an object, this throws instead of
		// returning null.
		JsonValue point = CommonBaseSdk.sConfigJsonObject.get("payPoints").asObject().get(payId);
		return CommonBaseSdk.GetJsonVal(point == null ? null : point.asObject(), key, null);
	}
}

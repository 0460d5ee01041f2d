/*
 * Connects the game's script layer to the UC game SDK for startup, payment and exit. initSdk reads
 * the app id, key and game id from the shared config and starts the SDK. The constructor registers
 * the receivers first, because the SDK reports its results to them by event number. V2_openPay
 * keeps the request in Pparms so the later pay events can echo it back through JsonRpcCall.
 * V2_exitGame only asks the SDK to exit; the exit receiver finishes the activity and ends the
 * process.
 */
package com.mirolia.ul;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.paysdk.common.utils.PhoneInfoUtil;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class CommonUC extends CommonBaseSdk {

	public static String OrderNo;
	public static boolean isMusicEnable=true;
	public static List<billingConfig> bListConfig = null;
	

	/**
	 * Holds the most recent pay request. The pay receivers send it back as payData. A second
	 * V2_openPay before a result arrives overwrites it, so both results carry the newer request.
	 */
	private static JsonValue Pparms;

	public static boolean isRepeated;
	
	public static String payCode;
	public static String billingIndex;
	public static boolean useSms;

	public static JsonValue orderParms;

	// The SDK reports init, pay and exit only to registered receivers, so they go in before initSdk.
	public CommonUC() {
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiverInit);
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiverPay);
		UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiverExit);
	}

	/**
	 * Wraps the payload with the gateway URL and path from the config. A missing gateWayUrl or
	 * gateWayPath key makes get return null and throws.
	 */
	public static JsonObject SDKFormatGateWay(String uid, JsonObject jsonData) {
		JsonObject jsonParms = new JsonObject();
		jsonParms.add("gatewayurl", sConfigJsonObject.get("gateWayUrl").asString());
		jsonParms.add("gatewaypath", sConfigJsonObject.get("gateWayPath").asString());
		jsonParms.add("uid", uid);
		jsonParms.add("data", jsonData);
		return jsonParms;
	}

	public static void initSdk() {
		// Set before init so the base class can address this class by name.
		sdkJavaName = "com.mirolia.ul.CommonUC";
		try {			
			ucInit();
			
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	public static void ucInit(){
		try{
			// A missing key throws on asString, and a non-numeric uc_gameid throws in parseInt.
			// Either one is only logged, and the SDK is never initialised.
			final String appId = sConfigJsonObject.get("uc_mm_appid").asString();
            final String appKey = sConfigJsonObject.get("uc_mm_appkey").asString();
            final String gameId = sConfigJsonObject.get("uc_gameid").asString();
			GameParamInfo gameParamInfo = new GameParamInfo();
			gameParamInfo.setGameId(Integer.parseInt(gameId));
			if(CommonChannel.isLandscape){
				gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
			}else{
				gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
			}

			SDKParams sdkParams = new SDKParams();
			sdkParams.put("gameParams", gameParamInfo);
			sdkParams.put("app_id", appId);
			sdkParams.put("app_key", appKey);
			// This call does not return the outcome; success or failure arrives at
			// eventReceiverInit as event 1 or 2.
			UCGameSdk.defaultSdk().initSdk(sActivity, sdkParams);


		}catch (Exception e){
			Log.e("faak", "uc init fail:"+e.toString());
		}
	}


	@Override
	public JsonObject ResultChannelInfo() {
		// The info goes to the script side through JsonRpcCall, not through the return value.
		JsonObject channelInfo = super.ResultChannelInfo();
		channelInfo.add("chn", "UC");
    	channelInfo.set("isThirdExit", true);
		CommonLog.d("commonSdk", "ResultChannelInfo----->" + channelInfo.toString());
		JsonRpcCall(Lua_Cmd_ResultChannelInfo, channelInfo);

		return null;
	}
	public static  String V2_openMoreGame(JsonValue parms) {
		CommonLog.d("commonSdk", "V2_openMoreGame  uc");
		return "";
	}
	public static boolean isMusicEnabled() {//音效显示开关，默认开
		return true;
	}
	/**
	 * Builds the table only once, while bListConfig is null. An entry missing a field gets a
	 * default: index "000", not repeated, money and number 0, SMS on. An entry that is not an
	 * object throws.
	 */
	public static void setBillingConfig(){
        if(bListConfig == null && sConfigJsonObject != null){
			JsonValue jsonVal = sConfigJsonObject.get("billing");
			if(jsonVal != null){
				JsonArray billingMap = jsonVal.asArray();
				if(billingMap != null){
					bListConfig = new ArrayList<billingConfig>();
			        for(int i = 0 ; i < billingMap.size();i++){
			            billingConfig bConfig = new billingConfig();
			            JsonObject temp = billingMap.get(i).asObject();
			            bConfig.billingIndex = GetJsonVal(temp, "billingIndex", "000");
			            bConfig.isRepeated = GetJsonVal(temp, "isRepeated", "false").equalsIgnoreCase("true");
			            bConfig.money = GetJsonValInt(temp, "money", 0);
			            bConfig.number = GetJsonValInt(temp, "number", 0);
			            bConfig.useSms = GetJsonVal(temp, "useSms", "true").equalsIgnoreCase("true");
			            bListConfig.add(bConfig);
			        }
				}
			}
		}
	}
	/**
	 * Matches on number when the query's number is positive, otherwise on money. The first match
	 * in config order wins. For example, a query with number 0 and money 600 returns the first
	 * entry with money 600. A null query is returned as is; no match, or no table, gives null.
	 */
	public static billingConfig getBillingConfig(billingConfig bconfig){
		if(bconfig == null){
			return bconfig;
		}
        if(bListConfig != null && sConfigJsonObject != null){
            if(bListConfig.size() > 0){
                for(int i = 0 ; i < bListConfig.size(); i++){
                    billingConfig temp = bListConfig.get(i);
                    if(bconfig.number > 0){
                        if(temp.number == bconfig.number)
                            return temp;
                    }else{
                        if(temp.money == bconfig.money)
                        	return temp;
                    }
                }
            }
        }
        return null;
	}
	private static void showToast(String hints){
 		Toast.makeText(sActivity.getApplicationContext(), hints, Toast.LENGTH_SHORT).show();
 	}
	
	@Override
	public void onMDestroy() {
	}
	
	public static String V2_exitGame(JsonValue parms) {
		// The SDK exit call runs on the main thread. This method returns "" at once, before the
		// user answers.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
	        @Override
	        public void run() {	
	        	
	    		try {
					UCGameSdk.defaultSdk().exit(sActivity, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
	    			
	        }
	    });
		
		return "";
	}
	

	
	@Override
	public String OpenMemberCenter(JsonValue parms) {
		return "OK";
	}

	@Override
	public String ExitGame(JsonValue parms) {
		return "OK";
	}


	/**
	 * Both init events are only logged; no state changes and the script side is not told.
	 */
	private SDKEventReceiver eventReceiverInit = new SDKEventReceiver() {

		@Subscribe(event = 1)
		private void onInitSucc() {
			// 成功
            Log.e("uc","inin success");

		}

		@Subscribe(event = 2)
		private void onInitFailed(String desc) {
			// 失败
			Log.e("uc","inin fail");


		}

	};
	private SDKEventReceiver eventReceiverPay = new SDKEventReceiver() {


		@Subscribe(event = 7)
		private void onPaySucc(Bundle data) {
			data.getString("response");

			JsonObject jsonParms = new JsonObject();
			// The script side tells the two outcomes apart by code: 1 here, 0 in onPayFailed and
			// in the synchronous failure path of V2_openPay.
			jsonParms.add("code", 1);
			jsonParms.add("msg", "支付成功");


			jsonParms.add("payData", Pparms);
			CommonBaseSdk.JsonRpcCall(CommonBaseSdk.Lua_Cmd_PayResult, jsonParms);

			//强制附状态值
			data.putString("result", "00");
		}

		@Subscribe(event = 8)
		private void onPayFailed(String msg) {
			// 支付失败
			JsonObject jsonParms = new JsonObject();
			jsonParms.add("code", 0);
			jsonParms.add("msg", "支付失败");
			jsonParms.add("payData", Pparms);

			CommonBaseSdk.JsonRpcCall(CommonBaseSdk.Lua_Cmd_PayResult, jsonParms);

		}

	};
	/**
	 * Reads payInfo.payId and looks up the pay code, price and product name for it. It stores the
	 * request and hands the order to the SDK. The result reaches the script through
	 * eventReceiverPay. The return value is always "OK".
	 */
	public static String V2_openPay(JsonValue parms) {
		try {
			JsonObject o = parms.asObject().get("payInfo").asObject();
			String Paycode;
			String Price;
			String ProName;
			//判断当前计费类型
			int payId_int = CommonBaseSdk.GetJsonValInt(o, "payId", 1);
			String payId = String.valueOf(payId_int);
			Paycode = getPayInfo.getpayCode(payId);
			//金额
			Price = String.valueOf(Float.valueOf(getPayInfo.getPrice(payId))/100);

			//道具名
			ProName = getPayInfo.getproName(payId);
			String gameName = CommonTool.getApplicationName();

			Log.e("fuck","ProName---->"+ProName);
			Log.e("fuck","yuan---->"+Price);
			Log.e("fuck","payCode_---->"+Paycode);
			Log.e("fuck","orderParms---->"+parms);
			Pparms=parms;
			SDKParams sdkParams = new SDKParams();
			sdkParams.put("app_name",gameName);
			sdkParams.put("product_name",ProName);
			sdkParams.put("order_amount", Price);
			sdkParams.put("attach_info", "ATTACHINFOtest");
			// The order id is the current time in milliseconds, so two orders in the same
			// millisecond get the same id.
			sdkParams.put("cp_order_id", "" + System.currentTimeMillis());
			sdkParams.put("pay_code", Paycode);

			try {
                UCGameSdk.defaultSdk().pay(sActivity, sdkParams);
			} catch (IllegalArgumentException | AliNotInitException e) {
				JsonObject jsonParms = new JsonObject();
				jsonParms.add("code", 0);
				jsonParms.add("msg", "支付失败");
				jsonParms.add("payData", Pparms);
				CommonBaseSdk.JsonRpcCall(CommonBaseSdk.Lua_Cmd_PayResult, jsonParms);
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}
		return "OK";
	}
	//设置角色的信息
	@Override
	public String SetCharInfo(JsonValue parms) {
		return "";
	}



	private SDKEventReceiver eventReceiverExit = new SDKEventReceiver() {

		@Subscribe(event = 15)
		private void onExit(String desc) {

			// operator 1 needs the extra exit dialog before closing
			if(PhoneInfoUtil.getOperatorByMnc(PhoneInfoUtil.getOperator(sActivity))==1)
			{
				// Confirming finishes the activity and ends the process; cancelling keeps the game
				// running.
				GameInterface.exit(sActivity, new GameInterface.GameExitCallback() {
					
					@Override
					public void onConfirmExit() {
						sActivity.finish();
						System.exit(0);
						
					}
					
					@Override
					public void onCancelExit() {
						
					}
				});
			}else{

				// Every other operator closes at once, with no second dialog.
				sActivity.finish();
				System.exit(0);
			}

		}

		@Subscribe(event = 16)
		private void onExitCanceled(String desc) {
			// 退出框被取消;
		}

	};

}

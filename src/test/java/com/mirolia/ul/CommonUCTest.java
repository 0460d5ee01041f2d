/*
 * Reads back what CommonUC handed to UCGameSdk.defaultSdk(). Init passes the configured ids and
 * orientation, and pay turns a pay point into code, name, amount and app name, then reports the
 * result. Unknown pay ids reach nothing, and exit dialogs depend on the SIM operator. The gateway
 * object merges config with uid and data, and billing entries are parsed once and looked up.
 */
package com.mirolia.ul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.param.SDKParams;

import com.calronia.game67v97.GameHost;
import com.eclipsesource.json.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CommonUCTest {

	@Test
	public void initHandsTheSdkTheConfiguredGame() {
		GameHost.start("{}");
		SDKParams params = UCGameSdk.defaultSdk().getInitParams();
		GameParamInfo game = (GameParamInfo) params.get("gameParams");
		// The app id, key and game id come from the default config; PORTRAIT is the start's
		// orientation.
		assertEquals("1101 uc-app-key-1101 880011 PORTRAIT",
				params.get("app_id") + " " + params.get("app_key") + " " + game.getGameId() + " " + game.getOrientation());
		assertEquals(1, GameHost.logged("uc", "inin success"));

		// A blank uc_mm_appid makes init log "inin fail".
		GameHost.start("{\"uc_mm_appid\":\"\"}");
		assertEquals(1, GameHost.logged("uc", "inin fail"));
	}

	// Pays for a pay point and gives what the SDK was handed.
	private static String pay(JsonObject request) {
		// V2_openPay answers "OK" at once; the SDK call and the result arrive after the looper
		// idles.
		assertEquals("OK", CommonUC.V2_openPay(request));
		GameHost.idle();
		SDKParams p = UCGameSdk.defaultSdk().getPayParams();
		return p.get("pay_code") + " " + p.get("product_name") + " " + p.get("order_amount") + " " + p.get("app_name");
	}

	@Test
	public void payHandsTheSdkThePayPointAndReportsTheResult() {
		GameHost.start("{}");
		JsonObject request = JsonObject.readFrom("{\"payInfo\":{\"payId\":1}}");
		// order_amount comes out as a decimal: 6.0 for pay point 1 and 12.0 for pay point 2.
		assertEquals("001 60钻石 6.0 Calronia Game", pay(request));
		// Unpaid, the SDK reports code 0, and payData echoes the whole request.
		assertEquals("{\"code\":0,\"msg\":\"支付失败\",\"payData\":" + request + "}",
				GameHost.last(CommonBaseSdk.Lua_Cmd_PayResult).toString());

		// setPaid(true) makes the next pay succeed; it is reset in finally so other tests start
		// unpaid.
		UCGameSdk.defaultSdk().setPaid(true);
		try {
			request = JsonObject.readFrom("{\"payInfo\":{\"payId\":2}}");
			assertEquals("002 130钻石 12.0 Calronia Game", pay(request));
			assertEquals("{\"code\":1,\"msg\":\"支付成功\",\"payData\":" + request + "}",
					GameHost.last(CommonBaseSdk.Lua_Cmd_PayResult).toString());
		} finally {
			UCGameSdk.defaultSdk().setPaid(false);
		}
	}

	@Test
	public void payWithoutAKnownPayPointPaysNothing() {
		GameHost.start("{}");
		SDKParams before = UCGameSdk.defaultSdk().getPayParams();
		assertEquals("OK", CommonUC.V2_openPay(JsonObject.readFrom("{\"payInfo\":{\"payId\":99}}")));
		assertEquals("OK", CommonUC.V2_openPay(JsonObject.readFrom("{}")));
		GameHost.idle();
		// Neither call reached the SDK, so the pay params are the very same object and the only
		// command recorded is the one from the start.
		assertSame(before, UCGameSdk.defaultSdk().getPayParams());
		assertEquals(1, GameHost.cmds.size());
	}

	private static void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		GameHost.idle();
	}

	// Starts the game with that SIM and opens the SDK's exit dialog.
	private static GameHost exitWithSim(String operator) {
		GameHost game = GameHost.start("{}").get();
		// Set after start, so it is read when exit is called.
		shadowOf((TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
		CommonUC.V2_exitGame(null);
		GameHost.idle();
		return game;
	}

	@Test
	public void exitOnChinaMobileAsksAgain() {
		GameHost game = exitWithSim("46000");
		click(AlertDialog.BUTTON_NEGATIVE);
		CommonUC.V2_exitGame(null);
		GameHost.idle();
		// With SIM operator 46000, positive on the first dialog opens a second confirm, and
		// negative there keeps the game running.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("确定退出游戏吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		CommonUC.V2_exitGame(null);
		GameHost.idle();
		click(AlertDialog.BUTTON_POSITIVE);
		// Two positives in a row exit the process and finish the activity.
		assertTrue(GameHost.exits(() -> click(AlertDialog.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void exitOnOtherSimFinishesAtOnce() {
		GameHost game = exitWithSim("46001");
		// With SIM operator 46001 the first positive already exits.
		assertTrue(GameHost.exits(() -> click(AlertDialog.BUTTON_POSITIVE)));
		assertTrue(game.isFinishing());
	}

	@Test
	public void gatewayCarriesConfigUidAndData() {
		GameHost.start("{}");
		// gatewayurl and gatewaypath come from the config, followed by uid and data in that key
		// order.
		assertEquals("{\"gatewayurl\":\"http://localhost:8080\",\"gatewaypath\":\"/gateway/pay\",\"uid\":\"u7\",\"data\":{\"a\":1}}",
				CommonUC.SDKFormatGateWay("u7", JsonObject.readFrom("{\"a\":1}")).toString());
	}

	// The entry found for that number and money, as index, repeated and sms.
	private static String billing(int number, int money) {
		billingConfig wanted = new billingConfig();
		wanted.number = number;
		wanted.money = money;
		billingConfig found = CommonUC.getBillingConfig(wanted);
		return found == null ? null : found.billingIndex + " " + found.isRepeated + " " + found.useSms + " " + found.money;
	}

	@Test
	public void billingConfigIsReadOnceAndFoundByNumberOrMoney() {
		GameHost.start("{}");
		CommonUC.setBillingConfig();
		Object list = CommonUC.bListConfig;
		CommonUC.setBillingConfig();
		// The second call keeps the same list object, so the entries are parsed only once.
		assertSame(list, CommonUC.bListConfig);
		// A nonzero number decides the match: number 2 finds 002 even though its money, 1200,
		// differs from the 600 asked.
		assertEquals("002 false true 1200", billing(2, 600));
		// Number 0 falls back to money, and 600 finds 001.
		assertEquals("001 true false 600", billing(0, 600));
		// Number 9 matches nothing, and money is then not used, so the result is null despite
		// 001's 600.
		assertNull(billing(9, 600));
		// A null query gives null and does not throw.
		assertNull(CommonUC.getBillingConfig(null));
	}
}

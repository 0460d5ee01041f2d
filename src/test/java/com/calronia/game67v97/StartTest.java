/*
 * Starts the app through GameHost and checks the channel flags, the channel info sent to the game,
 * and the adapter built from the default config. Also checks that a config without uc_gameid still
 * leaves the activity running, and how the GetJsonVal readers fall back and read each JSON kind.
 * The last tests cover drawable lookup by name and the permissions the manifest declares.
 */
package com.calronia.game67v97;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;

import com.eclipsesource.json.JsonObject;
import com.mirolia.adv.CommonBaseAdv;
import com.mirolia.adv.CommonUcAdv;
import com.mirolia.ul.CPResourceUtil;
import com.mirolia.ul.CommonBaseSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startBringsUpChannelsAndAds() {
		GameHost.start("{}");
		// The flags are static, so they show what the start's channel code set.
		assertTrue(CommonBaseSdk.isThirdExit);
		assertFalse(CommonBaseSdk.isThirdPay);
		assertEquals(1, GameHost.logged("uc", "inin success"));
		// The payload holds the two flags plus a "chn" key, compared in this key order.
		assertEquals("{\"isThirdExit\":true,\"isThirdPay\":false,\"chn\":\"UC\"}",
				GameHost.last(CommonBaseSdk.Lua_Cmd_ResultChannelInfo).toString());
		// The default config's "adv_class" names CommonUcAdv.
		assertTrue(CommonBaseAdv.sAdvInterface instanceof CommonUcAdv);
		assertEquals(1, GameHost.logged("ucadv", "init sus"));
	}

	@Test
	public void startWithoutGameIdEndsUcInitInItsCatch() {
		GameHost game = GameHost.start("{\"uc_gameid\":null}").get();
		assertEquals(1, GameHost.logged("faak", "uc init fail"));
		assertEquals(0, GameHost.logged("uc", "inin success"));
		// onCreate let no exception escape, so the activity was created and is not finishing.
		assertFalse(game.isFinishing());
	}

	@Test
	public void configValuesFallBackAndReadEveryKind() {
		JsonObject o = JsonObject.readFrom("{\"s\":\"7\",\"n\":42,\"b\":true}");
		assertEquals("d", CommonBaseSdk.GetJsonVal(null, "s", "d"));
		assertEquals("d", CommonBaseSdk.GetJsonVal(o, "missing", "d"));
		assertEquals("42", CommonBaseSdk.GetJsonVal(o, "n", "d"));
		// "7" is a string parsed to 7, while 42 is a number read through its text "42".
		assertEquals(7, CommonBaseSdk.GetJsonValInt(o, "s", 0));
		assertEquals(42, CommonBaseSdk.GetJsonValInt(o, "n", 0));
		assertEquals(5, CommonBaseSdk.GetJsonValInt(o, "missing", 5));
		assertTrue(CommonBaseSdk.GetJsonValBoolean(o, "b", false));
		// A null object gives the default, which becomes "true" and parses back to true.
		assertTrue(CommonBaseSdk.GetJsonValBoolean(null, "b", true));
	}

	@Test
	public void drawablesAreFoundByName() {
		assertTrue(CPResourceUtil.getDrawableId(RuntimeEnvironment.getApplication(), "demo_splash_logo") != 0);
		// getIdentifier returns 0 for a name with no drawable.
		assertEquals(0, CPResourceUtil.getDrawableId(RuntimeEnvironment.getApplication(), "no_such_drawable"));
	}

	@Test
	public void manifestDeclaresThePermissionNames() throws Exception {
		Set<String> declared = new HashSet<String>();
		for (PermissionInfo permission : RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.calronia.game67v97", PackageManager.GET_PERMISSIONS).permissions) {
			declared.add(permission.name);
		}
		// Manifest is this package's own class, not android.Manifest; its constants name
		// permissions the app declares itself.
		assertTrue(declared.contains(Manifest.permission.PUSH_PROVIDER));
		assertTrue(declared.contains(Manifest.permission.PUSH_WRITE_PROVIDER));
		assertTrue(declared.contains(Manifest.permission.PROCESS_PUSH_MSG));
	}
}

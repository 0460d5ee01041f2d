/*
 * start stores the config edits, installs a listener that appends each command and payload to two
 * parallel lists, and builds this subclass. Its readConfig override then applies the edits before
 * MainActivity parses the config. The other helpers query those lists and Robolectric's log. All
 * state is static, so each start discards what earlier steps recorded.
 */
package com.calronia.game67v97;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.eclipsesource.json.JsonObject;
import com.mirolia.ul.CommonBaseSdk;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Plays the game engine in tests: starts the launcher with some config keys replaced and keeps what reaches the game. */
public class GameHost extends MainActivity {
	public static final List<String> cmds = new ArrayList<String>();
	public static final List<JsonObject> sent = new ArrayList<JsonObject>();
	private static JsonObject configEdits;
	private static boolean exitCalled;

	// A null value in edits removes that key.
	public static ActivityController<GameHost> start(String edits) {
		configEdits = JsonObject.readFrom(edits);
		CommonBaseSdk.sJsonRpcListener = (cmd, data) -> {
			cmds.add(cmd);
			sent.add(data);
		};
		// Cleared before setup, so only what this start produces is kept and the two lists stay
		// index-aligned.
		forget();
		ActivityController<GameHost> controller = Robolectric.buildActivity(GameHost.class).setup();
		idle();
		return controller;
	}

	@Override
	protected String readConfig() throws IOException {
		JsonObject config = JsonObject.readFrom(super.readConfig());
		// Edits apply in order. {"uc_gameid":null} removes that key, {"uc_adv_appid":""} replaces
		// its value with an empty string, and an unknown key is added.
		for (JsonObject.Member edit : configEdits) {
			if (edit.getValue().isNull()) {
				config.remove(edit.getName());
			} else {
				config.set(edit.getName(), edit.getValue());
			}
		}
		return config.toString();
	}

	public static void forget() {
		cmds.clear();
		sent.clear();
		ShadowLog.clear();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static JsonObject last(String cmd) {
		// If the command was never sent, lastIndexOf gives -1 and get throws
		// IndexOutOfBoundsException.
		return sent.get(cmds.lastIndexOf(cmd));
	}

	// The ad events sent to the game, in order.
	public static List<String> advEvents() {
		List<String> events = new ArrayList<String>();
		for (int i = 0; i < cmds.size(); i++) {
			if (cmds.get(i).equals("AdvResult")) {
				// cmds and sent share indexes, so the i-th command's payload is sent.get(i).
				events.add(sent.get(i).get("event").asString());
			}
		}
		return events;
	}

	public static int logged(String tag, String msg) {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Counts prefix matches, so a longer message that starts with msg also counts.
			count += item.msg.startsWith(msg) ? 1 : 0;
		}
		return count;
	}

	// Whether the action called System.exit, which is stopped so the test JVM stays.
	public static boolean exits(Runnable action) {
		exitCalled = false;
		// The empty checkPermission lets every other check pass; only checkExit steps in.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exitCalled = true;
				// Throwing stops System.exit from ending the JVM, and the flag tells the catch
				// below that this exception came from an exit call.
				throw new SecurityException("exit");
			}
		});
		try {
			action.run();
		} catch (RuntimeException e) {
			// Other runtime exceptions are rethrown; once exit was called, any runtime exception
			// is swallowed.
			if (!exitCalled) {
				throw e;
			}
		} finally {
			// Removed in finally so later tests run without this manager.
			System.setSecurityManager(null);
		}
		return exitCalled;
	}
}

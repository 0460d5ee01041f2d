/*
 * Sets the shared activity first, then reads config.json into both CommonTool.configInfo and the
 * parsed sConfigJsonObject, so every later step can read it. Next it runs CommonChannel.init,
 * CommonUC.initSdk and ResultChannelInfo, and finally builds the ad adapter by reflection and
 * calls its advInit. Any exception along the way aborts onCreate as one RuntimeException.
 */
package com.calronia.game67v97;

import android.app.Activity;
import android.os.Bundle;

import com.eclipsesource.json.JsonObject;
import com.mirolia.adv.AdvInterface;
import com.mirolia.adv.CommonBaseAdv;
import com.mirolia.ul.CommonBaseSdk;
import com.mirolia.ul.CommonChannel;
import com.mirolia.ul.CommonTool;
import com.mirolia.ul.CommonUC;

import java.io.IOException;
import java.util.Scanner;

/**
 * The app's start: loads the config, brings up the 360 and UC channels, tells the game the channel
 * info and starts the ad adapter that the config names.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come first: CommonTool.getApplicationName and other static helpers read the
		// activity from this field.
		CommonBaseSdk.sActivity = this;
		try {
			CommonTool.configInfo = readConfig();
			CommonBaseSdk.sConfigJsonObject = JsonObject.readFrom(CommonTool.configInfo);
			CommonChannel.init();
			CommonUC channel = new CommonUC();
			CommonUC.initSdk();
			channel.ResultChannelInfo();
			// The config's "adv_class" must name an AdvInterface class with a public no-argument
			// constructor; otherwise forName, the constructor lookup or the cast throws, and the
			// catch below rethrows it.
			AdvInterface adv = (AdvInterface) Class.forName(
					CommonBaseSdk.sConfigJsonObject.get("adv_class").asString()).getDeclaredConstructor().newInstance();
			CommonBaseAdv.sAdvInterface = adv;
			adv.advInit();
		} catch (Exception e) {
			throw new RuntimeException("start failed", e);
		}
	}

	// The config asset's text.
	protected String readConfig() throws IOException {
		// The \A delimiter matches only at the start of input, so next() returns the whole asset
		// as one token; an empty asset makes next() throw NoSuchElementException.
		return new Scanner(getAssets().open("config.json"), "UTF-8").useDelimiter("\\A").next();
	}

	@Override
	protected void onDestroy() {
		CommonChannel.onDestroy();
		super.onDestroy();
	}
}

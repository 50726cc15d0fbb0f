/*
 * Checks WebviewUtils' login URL and report data after initPhoneInfo runs before each test with
 * the Robolectric application and its window manager. The login test traces three base URLs
 * through the separator choice. The report test checks fixed device fields, that the first-launch
 * flag is consumed, that the activation code stays stable, and how HttpEntity treats non-string
 * Bundle values. SDKConfig.SDKGAME_URL is static shared state, so restoreUrl puts it back after
 * each test.
 */
package com.mimetra.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import com.mimetra.sdk.html5apk.SDKConfig;
import com.mimetra.sdk.utils.HttpEntity;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebviewUtilsTest {

	/**
	 * Read when the test instance is built, before any test body changes the static value.
	 */
	private final String defaultUrl = SDKConfig.SDKGAME_URL;

	@Before
	public void initPhoneInfo() {
		Application app = RuntimeEnvironment.getApplication();
		WebviewUtils.initPhoneInfo(app, (WindowManager) app.getSystemService(Application.WINDOW_SERVICE));
	}

	@After
	public void restoreUrl() {
		SDKConfig.SDKGAME_URL = defaultUrl;
	}

	@Test
	public void loginUrlJoinsGameParamsAndReportData() throws Exception {
		String url = WebviewUtils.getLoginURL();
		String prefix = "http://h5.game.example/h5apphaslog.html?game_id=YOUR_GAME_ID&game_key=YOUR_GAME_KEY&data=";
		assertTrue(url, url.startsWith(prefix));
		JSONObject data = new JSONObject(URLDecoder.decode(url.substring(prefix.length()), "UTF-8"));
		assertEquals("com.mimetra.h5", data.getString("PACKAGE_NAME"));
		// Expected "1" here, while getReportData in the next test, called after initPhoneInfo,
		// must give "0".
		assertEquals("1", data.getString("IS_FIRSTLAUNCH"));

		// A base URL ending in "?" must get no extra separator before game_id.
		SDKConfig.SDKGAME_URL = "http://h/p?";
		assertTrue(WebviewUtils.getLoginURL().startsWith("http://h/p?game_id=YOUR_GAME_ID&game_key=YOUR_GAME_KEY&data="));
		// A base URL that already has a query must get "&" before game_id.
		SDKConfig.SDKGAME_URL = "http://h/p?s=1";
		assertTrue(WebviewUtils.getLoginURL().startsWith("http://h/p?s=1&game_id=YOUR_GAME_ID&game_key=YOUR_GAME_KEY&data="));
	}

	@Test
	public void reportDataHoldsDeviceFieldsAndConsumesFirstLaunch() throws Exception {
		// initPhoneInfo already sent the day's first report
		JSONObject data = new JSONObject(WebviewUtils.getReportData());
		assertEquals("com.mimetra.h5", data.getString("PACKAGE_NAME"));
		assertEquals("1", data.getString("PACKAGE_VERSION"));
		assertEquals("YOUR_GAME_ID", data.getString("GAME_ID"));
		assertEquals("h5zy", data.getString("PT_CODE"));
		assertEquals("0", data.getString("IS_FIRSTLAUNCH"));
		// Only the length is fixed: DEVICE_CODE is expected to be 32 characters.
		assertEquals(32, data.getString("DEVICE_CODE").length());
		String guid = data.getString("ACTIVATION_CODE");
		// A second call must give the same ACTIVATION_CODE, so the code is not made anew on each
		// call.
		assertEquals(guid, new JSONObject(WebviewUtils.getReportData()).getString("ACTIVATION_CODE"));

		Bundle params = new Bundle();
		params.putString("PHONE_MODEL", "custom");
		params.putInt("EXTRA", 5);
		HttpEntity entity = new HttpEntity(params);
		assertEquals("custom", entity.get("PHONE_MODEL"));
		// The int value is expected to read as ""; only string values from the Bundle come
		// through.
		assertEquals("", entity.get("EXTRA"));
	}
}

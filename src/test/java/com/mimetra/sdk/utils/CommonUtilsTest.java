/*
 * Checks CommonUtils helpers against Robolectric's application. It covers the publish channel read
 * from an asset, MD5 hex digests, the version code and SDKConfig lookups, screen resolution with
 * and without real metrics, the advertising id, permission checks and toasts.
 */
package com.mimetra.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void publishChannelIsTheLastChannelLineOfTheAsset() {
		assertEquals("google_play", CommonUtils.getpublishPlatformFromAssets("publish.properties", app));
		// A missing asset is expected to give "" rather than throw.
		assertEquals("", CommonUtils.getpublishPlatformFromAssets("missing.properties", app));
	}

	@Test
	public void md5GivesLowercaseHexOrEmptyOnFailure() {
		// Lowercase hex of the known MD5 of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", CommonUtils.getMd5EncryptionStr("abc"));
		assertEquals("ba08216f13dd1742157412386eee1225", CommonUtils.getMd5EncryptionStr("\u6e38\u620f", "UTF-8"));
		// An unknown charset or a null input is expected to give "" instead of an exception.
		assertEquals("", CommonUtils.getMd5EncryptionStr("abc", "no-such-charset"));
		assertEquals("", CommonUtils.getMd5EncryptionStr(null));
	}

	@Test
	public void packageAndDeviceHelpers() {
		assertEquals("1", CommonUtils.getVersionCode(app));
		assertEquals("YOUR_GAME_ID", CommonUtils.getGame_ID());
		// An SDKConfig field name that does not exist is expected to give "".
		assertEquals("", CommonUtils.reflectSDKConfigValue("NO_SUCH_FIELD"));
		assertTrue(CommonUtils.getScreenResolution(app).matches("\\d+x\\d+"));
		// Before API 17 there are no real metrics: the app window's size is given.
		String windowSize = CommonUtils.getScreenResolution(app);
		int sdk = Build.VERSION.SDK_INT;
		// A real width of 1080 is set so that the API-16 call would show it if real metrics were
		// read.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRealWidth(1080);
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 16);
		try {
			assertEquals(windowSize, CommonUtils.getScreenResolution(app));
		} finally {
			// SDK_INT is static, so it is restored even if the assertion fails.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		// With no advertising id available in this environment, "" is expected.
		assertEquals("", CommonUtils.getGoogleAdvertisingId(app));

		// Denied until it is granted on the shadow application below.
		assertFalse(CommonUtils.checkPermission(app, Manifest.permission.READ_PHONE_STATE));
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		assertTrue(CommonUtils.checkPermission(app, Manifest.permission.READ_PHONE_STATE));

		CommonUtils.showToast(app, "hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}
}

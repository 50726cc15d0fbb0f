/*
 * Checks ApplicationPrefUtils against Robolectric's application context. It covers a remembered
 * user name and password that read back as plain text but are stored differently, and a
 * first-login flag that reports a newer version once. It also covers settings kept apart by key
 * and by preference file name.
 */
package com.mimetra.sdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationPrefUtilsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void rememberedAccountIsStoredEncryptedAndReadPlain() {
		ApplicationPrefUtils.setRememberUserData(context, "player01");
		ApplicationPrefUtils.setRememberPwdData(context, "s3cret!");
		assertEquals("player01", ApplicationPrefUtils.getRememberUserData(context, null));
		// The password is looked up with the user name it was saved for.
		assertEquals("s3cret!", ApplicationPrefUtils.getRememberPwdData(context, "player01"));

		String storedName = ApplicationPrefUtils.getSharedPreferences(context).getString(ApplicationPrefUtils.PREFIX_USERNAME, "");
		String storedPwd = ApplicationPrefUtils.getSharedPreferences(context).getString(ApplicationPrefUtils.PREFIX_PASSWORD, "");
		// The stored text must be non-empty and must not contain the plain value.
		assertFalse(storedName.isEmpty() || storedName.contains("player01"));
		assertFalse(storedPwd.isEmpty() || storedPwd.contains("s3cret"));
		// The same scheme must not give identical stored text for the name and the password.
		assertNotEquals(storedName, storedPwd);
	}

	@Test
	public void firstLoginIsOneAfterNewVersionThenTheStoredFlag() {
		ApplicationPrefUtils.setFirstLoginFlag(context, 0);
		// versionCode 1 of the manifest is newer than none recorded
		assertEquals(1, ApplicationPrefUtils.getFirstLoginFlag(context));
		// The newer-version answer is given only once; the next read must give the stored 0.
		assertEquals(0, ApplicationPrefUtils.getFirstLoginFlag(context));
	}

	@Test
	public void settingsAreKeptPerKeyAndFile() {
		// null is expected before any setSID, and setSID is then expected to fill what
		// getServerCode reads.
		assertNull(ApplicationPrefUtils.getServerCode(context));
		ApplicationPrefUtils.setSID(context, "s12");
		assertEquals("s12", ApplicationPrefUtils.getServerCode(context));
		ApplicationPrefUtils.setUserLevel(context, 30);
		assertEquals(30, ApplicationPrefUtils.getUserLevel(context));
		ApplicationPrefUtils.setRememberAccount(context, true);
		assertTrue(ApplicationPrefUtils.getRememberAccount(context));
		// Remembering the account must leave auto-login off.
		assertFalse(ApplicationPrefUtils.getAutoLoginFlag(context, null));

		ApplicationPrefUtils.setThridPayMentStatus(context, "card", true);
		assertTrue(ApplicationPrefUtils.getThridPayMentStatus(context, "card"));
		// The payment status is kept in the UPGRADE_APPBILLING_CACHE file under the method name.
		assertTrue(ApplicationPrefUtils.getBoolean(context, ApplicationPrefUtils.UPGRADE_APPBILLING_CACHE, "card", false));
		// That status must not leak into the default preferences file.
		assertFalse(ApplicationPrefUtils.getSharedPreferences(context).contains("card"));

		ApplicationPrefUtils.setString(context, "game", "role", "mage");
		assertEquals("mage", ApplicationPrefUtils.getString(context, "game", "role", "none"));
		// The same key in another file is absent there, so the given default comes back.
		assertEquals("none", ApplicationPrefUtils.getString(context, "other", "role", "none"));
	}
}

/*
 * Swaps the default cookie handler for one that releases a latch on the first HTTP answer, then
 * builds MainActivity and waits for that answer. It then drains the main Looper so the posted
 * callback runs before the loaded URL is printed.
 */
package com.mimetra.h5;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.net.CookieManager;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app here, where Robolectric is its host: builds MainActivity,
 * runs the main Looper until the runtime report is answered, and prints the URL the view loaded.
 * README's start command runs it (not a test: the default test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		// HttpURLConnection hands every answer's headers to the default cookie handler
		final CountDownLatch answered = new CountDownLatch(1);
		// This handler stores no cookies; its only job is to signal that response headers arrived.
		CookieManager.setDefault(new CookieManager() {
			@Override
			public void put(URI uri, Map<String, List<String>> headers) {
				answered.countDown();
			}
		});
		Robolectric.buildActivity(MainActivity.class).setup();
		// On a timeout the run goes on, so the printed URL then reflects a state with no reply
		// handled.
		if (!answered.await(15, TimeUnit.SECONDS)) {
			System.out.println("the stats server did not answer the report");
		}
		// the answer reaches the app as a callback posted to the main Looper
		Thread.sleep(200);
		// put fires when the headers are read, before the body is read and the callback is posted,
		// hence the pause before idle runs every queued main-thread task.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("loaded URL: " + WebviewUtils.m_browser.getUrl());
	}
}

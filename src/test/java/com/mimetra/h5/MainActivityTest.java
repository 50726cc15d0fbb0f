/*
 * Starts MainActivity against a local HTTP server that answers the runtime report, then checks the
 * report's fields and the loaded login URL. The server binds the JVM's proxy port, so requests
 * sent through that proxy arrive here, and its handler queues each request body. Once a report
 * arrives the main Looper is idled, and the form body is split into fields. Each of those fields
 * must reappear with the same value in the JSON that follows "&data=" in the loaded URL.
 */
package com.mimetra.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startReportsDeviceAndLoadsLoginPage() throws Exception {
		// the stats server's host reaches this server through the JVM's http.proxyPort
		final BlockingQueue<String> reports = new ArrayBlockingQueue<>(4);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
		server.createContext("/controller/pt.php", exchange -> {
			reports.add(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
			byte[] reply = "{\"result\":1,\"msg\":\"ok\"}".getBytes();
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			// Blocks the test thread for up to 10 s; null means no request reached
			// /controller/pt.php.
			String report = reports.poll(10, TimeUnit.SECONDS);
			assertNotNull("no report reached the stats server", report);
			shadowOf(Looper.getMainLooper()).idle();

			Map<String, String> fields = new HashMap<>();
			for (String pair : report.split("&")) {
				// The limit of 2 keeps any '=' inside a value as part of that value.
				String[] kv = pair.split("=", 2);
				fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
			assertEquals("com.mimetra.h5", fields.get("PACKAGE_NAME"));
			assertEquals("YOUR_GAME_ID", fields.get("GAME_ID"));

			String url = WebviewUtils.m_browser.getUrl();
			assertEquals(WebviewUtils.getLoginURL(), url);
			// +6 skips the "&data=" marker itself; the rest is URL-decoded because the JSON is
			// percent-encoded within the URL.
			JSONObject data = new JSONObject(URLDecoder.decode(url.substring(url.indexOf("&data=") + 6), "UTF-8"));
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// The field name is the assertion message, so a failure names the mismatched
				// field.
				assertEquals(field.getKey(), field.getValue(), data.getString(field.getKey()));
			}
		} finally {
			server.stop(0);
		}
	}
}

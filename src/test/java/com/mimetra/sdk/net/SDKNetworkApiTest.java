/*
 * Runs SDKNetworkApi and BaseApi against a local HttpServer on a free port, whose status and reply
 * each test sets through fields. The handler records the last exchange and body, and the api's
 * callback writes a text outcome. awaitOutcome polls for that outcome, idling the main Looper so
 * posted callbacks run. The tests map replies to callbacks: a 2xx reply with result 1 gives
 * onSDKSuccess, another result or non-JSON gives onServerError with the message, and a non-2xx
 * status or a refused connection gives onNetworkError.
 */
package com.mimetra.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SDKNetworkApiTest {

	private HttpServer server;
	private String url;
	/**
	 * Default 200; a test sets 500 to force the network-error path.
	 */
	private int status = 200;
	private String reply;
	/** the last request, and its body */
	private volatile HttpExchange request;
	/**
	 * Volatile because the server's handler thread writes these fields and the test thread reads
	 * them.
	 */
	private volatile String requestBody;
	/**
	 * Written by callbacks that run during idle() on the test thread; reset to null before reusing
	 * the api in one test.
	 */
	private String outcome;

	private final SDKNetworkApi api = new SDKNetworkApi(new SDKNetworkApi.SDKNetworkCallback() {
		@Override
		public void onSDKSuccess(JSONObject result) {
			outcome = "success " + result;
		}

		@Override
		public void onServerError(String message) {
			outcome = "server " + message;
		}

		@Override
		public void onNetworkError() {
			outcome = "network";
		}
	});

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the OS choose a free port, which the url field then reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api", exchange -> {
			requestBody = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			request = exchange;
			// reply is read at request time, so each test sets it before calling the api.
			byte[] bytes = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(status, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String awaitOutcome() throws InterruptedException {
		// Gives up after 200 rounds of 25 ms, about 5 s, and then returns null, which fails the
		// caller's assertEquals.
		for (int i = 0; i < 200 && outcome == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return outcome;
	}

	@Test
	public void postRequestSendsFormAndHeadersAndGivesSuccess() throws Exception {
		reply = "{\"result\":1,\"data\":\"d\"}";
		HashMap<String, String> param = new HashMap<>();
		param.put("NAME", "a b&c");
		// A null-valued entry is expected to be left out of the body entirely.
		param.put("SKIPPED", null);
		api.postRequest(url, param);
		assertEquals("success {\"result\":1,\"data\":\"d\"}", awaitOutcome());
		assertEquals("POST", request.getRequestMethod());
		// A space becomes + and & becomes %26 in the form body.
		assertEquals("NAME=a+b%26c", requestBody);
		assertEquals("android", request.getRequestHeaders().getFirst("platform"));
		// The agent header is expected to be the device model, a slash, and the Android release.
		assertEquals(Build.MODEL + "/" + Build.VERSION.RELEASE, request.getRequestHeaders().getFirst("agent"));
	}

	@Test
	public void compatiblePostSendsValuesAsText() throws Exception {
		reply = "{\"result\":1}";
		HashMap<String, Object> param = new HashMap<>();
		param.put("level", 5);
		api.compatiblePost(url, param);
		assertEquals("success {\"result\":1}", awaitOutcome());
		// The Integer 5 is expected to travel as the text "5".
		assertEquals("level=5", requestBody);
	}

	@Test
	public void otherResultGivesServerErrorWithMessage() throws Exception {
		reply = "{\"result\":0,\"msg\":\"x\"}";
		api.postRequest(url, new HashMap<String, String>());
		assertEquals("server x", awaitOutcome());

		// Without this reset awaitOutcome would return the first call's outcome at once.
		outcome = null;
		reply = "not json";
		api.postRequest(url, new HashMap<String, String>());
		// A non-JSON reply is expected to give onServerError with an empty message, hence "server
		// ".
		assertEquals("server ", awaitOutcome());
	}

	@Test
	public void httpFailureOrNoConnectionGivesNetworkError() throws Exception {
		status = 500;
		reply = "{\"result\":1}";
		api.postRequest(url, new HashMap<String, String>());
		assertEquals("network", awaitOutcome());

		outcome = null;
		int closedPort;
		// Binding port 0 and closing the socket at once leaves a port number that nothing is
		// listening on.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		api.postRequest("http://127.0.0.1:" + closedPort + "/api", new HashMap<String, String>());
		assertEquals("network", awaitOutcome());
	}

	@Test
	public void getSendsParamsInQueryToSubclass() throws Exception {
		reply = "{\"result\":1}";
		final String[] dealt = new String[1];
		BaseApi getApi = new BaseApi(null) {
			@Override
			public void onDealSuccess(int code, String result) {
				dealt[0] = code + " " + result;
				// Set only so that awaitOutcome stops polling; the check itself uses dealt.
				outcome = "dealt";
			}
		};
		HashMap<String, String> param = new HashMap<>();
		param.put("id", "7");
		getApi.get(url + "?s=1", param);
		awaitOutcome();
		assertEquals("1 {\"result\":1}", dealt[0]);
		assertEquals("GET", request.getRequestMethod());
		// The query already in the URL is kept, and the param is appended after "&".
		assertEquals("s=1&id=7", request.getRequestURI().getQuery());
	}
}

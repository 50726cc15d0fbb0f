/*
 * Runs HTTP requests on a cached thread pool and hands each outcome to a callback on the main
 * thread. get and delete put params into the query string through withQuery, while post and put
 * form-encode them into the body through encodeParams. The five-argument post sends a raw body and
 * puts its params in the query instead. request passes the work to execute, which gives the body
 * text for a 2xx reply and null for anything else. One shared instance from getInstance owns the
 * executor and the handler.
 */
package com.mimetra.sdk.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <pre>
 * 基于HttpURLConnection的网络操作类
 * 请求在后台线程执行，回调在主线程中返回
 * 2xx返回调用onSuccess，其他状态码或连接异常调用onFailure
 * </pre>
 */
public class NetworkUtils implements Network {

	/**
	 * Milliseconds, used for both the connect and the read timeout, so a stalled server ends in
	 * onFailure after about 15 s per stage.
	 */
	private static final int TIMEOUT = 15000;

	private static NetworkUtils instance;

	private final ExecutorService mExecutor = Executors.newCachedThreadPool();
	/**
	 * Bound to the main Looper, so callbacks always run on the UI thread whichever worker
	 * finished; Robolectric tests must idle that Looper to see them.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * The instance is created lazily on the first call. The method is synchronized so that two
	 * first callers cannot build two instances, each with its own pool.
	 */
	public static synchronized NetworkUtils getInstance() {
		if (instance == null) {
			instance = new NetworkUtils();
		}
		return instance;
	}

	@Override
	public void get(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback) {
		request("GET", withQuery(url, params), headers, null, callback);
	}

	@Override
	public void post(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback) {
		request("POST", url, headers, encodeParams(params), callback);
	}

	/**
	 * <pre>
	 * content为请求体，参数拼接在请求地址中
	 * </pre>
	 */
	public void post(String url, Map<String, String> headers,
			Map<String, String> params, byte[] content, NetworkCallback callback) {
		request("POST", withQuery(url, params), headers, content, callback);
	}

	@Override
	public void put(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback) {
		request("PUT", url, headers, encodeParams(params), callback);
	}

	@Override
	public void delete(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback) {
		request("DELETE", withQuery(url, params), headers, null, callback);
	}

	private void request(final String method, final String url,
			final Map<String, String> headers, final byte[] body,
			final NetworkCallback callback) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// The blocking network call stays on the worker thread; only its outcome is posted
				// to the handler.
				final String result = execute(method, url, headers, body);
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// A 2xx reply with an empty body gives "" rather than null, so it still
						// counts as a success.
						if (result != null) {
							callback.onSuccess(result);
						} else {
							callback.onFailure();
						}
					}
				});
			}
		});
	}

	/**
	 * @return 2xx时返回内容，其他状态码或异常时为null
	 */
	private String execute(String method, String url,
			Map<String, String> headers, byte[] body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					conn.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				// Caller headers were set first, so a Content-Type the caller gives takes
				// precedence over this form-encoded default.
				if (conn.getRequestProperty("Content-Type") == null) {
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			// getResponseCode sends the request and waits for the reply, so the body must already
			// be written by this point.
			int code = conn.getResponseCode();
			// For example, 200 and 204 go on to read the body, while 404 or 500 give null and
			// therefore onFailure.
			if (code < 200 || code >= 300) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, len);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, including the early null return for a non-2xx status.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String withQuery(String url, Map<String, String> params) {
		byte[] query = encodeParams(params);
		if (query == null) {
			return url;
		}
		String separator = url.contains("?") ? (url.endsWith("?") ? "" : "&") : "?";
		// URL-encoded text is plain ASCII, so the platform charset turns the bytes back into the
		// same characters.
		return url + separator + new String(query);
	}

	/**
	 * <pre>
	 * 将参数URL编码为 key=value&key=value，无参数时为null
	 * </pre>
	 */
	private static byte[] encodeParams(Map<String, String> params) {
		// null is how callers learn there is no query to append and no body to send.
		if (params == null || params.isEmpty()) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// Pairs follow the map's iteration order; '&' goes only between pairs, never in
				// front of the first one.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// Spaces become + and & becomes %26, so {NAME="a b&c"} encodes as "NAME=a+b%26c".
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			e.printStackTrace();
		}
		return sb.toString().getBytes();
	}
}

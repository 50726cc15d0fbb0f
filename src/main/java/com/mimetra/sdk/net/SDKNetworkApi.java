/*
 * A concrete request class in which one callback receives every outcome: the same
 * SDKNetworkCallback serves as BaseApi's error callback and as the success receiver. Callers pass
 * parameter maps to postRequest or compatiblePost, which filter them and POST through BaseApi.
 * Replies with result 1 come back parsed as a JSONObject.
 */
package com.mimetra.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * SDK的网络操作类，用于网络数据请求返回的处理
 * <p>Note:<p>
 * 服务器返回的数据全部以json格式返回
 * 对返回的错误码等进行在此处做处理，去除重复操作
 * </pre>
 */
public class SDKNetworkApi extends BaseApi {

	private SDKNetworkCallback mCallback;

	public SDKNetworkApi(SDKNetworkCallback callback) {
		super(callback);
		mCallback = callback;
	}

	@Override
	public void onDealSuccess(int code, String result) {
		JSONObject root = null;
		try {
			root = new JSONObject(result);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// The finally block makes sure onSDKSuccess runs even when parsing fails, passing null
			// in that case.
			mCallback.onSDKSuccess(root);
		}
	}

	/**
	 * <pre>
	 * 将参数拼接进行POST方式请求
	 * </pre>
	 * 
	 * @param requestUrl
	 *            请求连接
	 * @param param
	 *            条件参数
	 */
	public void postRequest(String requestUrl, HashMap<String, String> param) {
		Map<String, String> initParam = new HashMap<>();
		Iterator<Map.Entry<String, String>> iter = param.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String value = entry.getValue();
			// Entries with null values are dropped, and the copy leaves the caller's map
			// unchanged.
			if (value != null) {
				initParam.put(entry.getKey(), value);
			}
		}
		System.out.println("--httpEntity--" + initParam);
		super.post(requestUrl, initParam);
	}

	/**
	 * <pre>
	 * 将参数名URL编码后拼接进行POST方式请求
	 * </pre>
	 * 
	 * @param requestUrl
	 *            请求地址
	 * @param param
	 *            条件
	 */
	public void compatiblePost(String requestUrl, HashMap<String, Object> param) {
		Map<String, String> initParam = new HashMap<String, String>();
		Iterator<Map.Entry<String, Object>> iter = param.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			Object value = entry.getValue();
			if (value != null) {
				try {
					// Only keys are URL-encoded, and values become their toString text. For
					// example, key "a b" with value 5 is sent as "a+b" = "5". Null values are
					// skipped.
					initParam.put(
							URLEncoder.encode(entry.getKey(),
									"UTF-8"), value.toString());
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}
		super.post(requestUrl, initParam);
	}

	/**
	 * <pre>
	 * SDKNetworkCallback
	 * 内部接口继承标准接口{@link NetworkErrorCallback}
	 * 实现方法onSDKSuccess
	 * 该方法得到服务器返回状态码为成功后调用
	 * 具体对返回内容进行处理
	 * </pre>
	 */
	public interface SDKNetworkCallback extends NetworkErrorCallback {

		/**
		 * <pre>
		 * @param result
		 * 			服务器返回的内容，解析失败时为null
		 * </pre>
		 */
		void onSDKSuccess(JSONObject result);
	}
}

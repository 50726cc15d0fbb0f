/*
 * Base for request classes: each subclass sends GET or POST calls through the shared NetworkUtils
 * instance with common headers, and receives the raw reply as the NetworkCallback. The reply's
 * JSON "result" field decides the route. A value of 1 goes to the subclass's onDealSuccess,
 * anything else goes to the error callback's onServerError with the "msg" text, and a transport
 * failure goes to onNetworkError.
 */
package com.mimetra.sdk.net;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 * SDK封装接口，用于统一提供网络请求服务。
 * 具体处理类继承该类，并实现（onDealSuccess）方法来处理自己的业务逻辑.
 * 
 * */
public abstract class BaseApi implements NetworkCallback {

	private static final String VERSION_NAME = "versionName";
	private static final String VERSION_CODE = "versionCode";
	private static final String AGENT = "agent";
	private static final String PLATFORM = "platform";

	private static final int SUCCESS = 1;

	protected NetworkErrorCallback mErrorCallBack;

	private Map<String, String> mHeader;

	public BaseApi(NetworkErrorCallback callback) {
		this.mErrorCallBack = callback;

		// 初始化公共请求Header, 由Android平台、设备型号和系统版本组成
		mHeader = new HashMap<>();
		// Example: a device whose model is "X" on release "10" sends agent "X/10" along with
		// platform "android".
		mHeader.put(PLATFORM, "android");
		mHeader.put(AGENT, Build.MODEL + "/" + Build.VERSION.RELEASE);
	}

	/**
	 * <pre>
	 * 以Get方式请求
	 * @param url		请求连接
	 * */
	protected void get(String url) {
		NetworkUtils.getInstance().get(url, mHeader, null, this);
	}

	/**
	 * <pre>
	 * 以Get方式请求
	 * @param url		请求连接
	 * @param param		请求参数
	 * */
	protected void get(String url, Map<String, String> param) {
		NetworkUtils.getInstance().get(url, mHeader, param, this);
	}

	/**
	 * <pre>
	 * 以POST方式请求
	 * @param url		请求连接
	 * */
	protected void post(String url) {
		NetworkUtils.getInstance().post(url, mHeader, null, this);
	}

	/**
	 * <pre>
	 * 以POST方式请求
	 * @param url		请求连接
	 * @param param		请求参数
	 * */
	protected void post(String url, Map<String, String> param) {
		NetworkUtils.getInstance().post(url, mHeader, param, this);
	}

	/**
	 * <pre>
	 * 以POST方式请求
	 * @param url		请求连接
	 * @param param		请求参数
	 * @param content	请求内容
	 * */
	protected void post(String url, Map<String, String> param, byte[] content) {
		NetworkUtils.getInstance().post(url, mHeader, param, content, this);
	}

	/**
	 * <pre>
	 * 解析json String 并获取其中message
	 * <p>Note:<p>
	 * message ==> JSONObject.optString("msg")
	 * 
	 * @param result
	 * 				请求返回的json String
	 * */
	private String getMessage(String result) {
		String message = "";
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing "msg" gives "" via optString, and unparseable text keeps the initial "".
			message = jsonObject.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return message;
	}

	/**
	 * <pre>
	 * NetworkCallback回调时的操作。
	 * 判断服务器返回的状态码是否与常量一致。
	 * <p>Note:<p>
	 * 只有SUCCESS一种状态。
	 * 返回成功后就调用接口{@link BaseApi#onDealSuccess(int, String)}该接口用于处理自己的业务逻辑。
	 * 
	 * <p>返回失败或者其他状态返回调用</p>
	 * {@link NetworkErrorCallback#onServerError(String)}
	 * @param result
	 * 				请求返回的json String
	 * */
	@Override
	public void onSuccess(String result) {
		// Example: {"result":1} calls onDealSuccess(1, result); {"result":0,"msg":"bad"} calls
		// onServerError("bad"); non-JSON text gives -1 and an empty message.
		int resultCode = getServerResponseCode(result);
		if (resultCode == SUCCESS) {
			onDealSuccess(resultCode, result);
		} else {
			// mErrorCallBack must be non-null, because every reply that is not a success reaches
			// it.
			mErrorCallBack.onServerError(getMessage(result));
		}
	}

	/**
	 * <pre>
	 * NetworkCallback回调时的操作。
	 * 当前连接出现异常时，调用该方法。
	 * 
	 * @see		BaseApi#onSuccess(String)
	 * */
	@Override
	public void onFailure() {
		// No reply text exists on this path, so only the network-error branch is reported.
		mErrorCallBack.onNetworkError();
	}

	/**
	 * <pre>
	 * 根据属性result获得返回状态
	 * @param result
	 * 				请求返回的json String
	 * 
	 * @return	状态码，解析失败时为-1
	 * */
	protected int getServerResponseCode(String result) {
		int resultCode = -1;
		try {
			JSONObject jsonObject = new JSONObject(result);
			// optInt returns 0 when "result" is absent or not numeric, so such replies also take
			// the error path; only a parse failure keeps -1.
			resultCode = jsonObject.optInt("result");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultCode;
	}

	/**
	 * <pre>
	 * 接口调用成功后的处理方法
	 * 子类实现，以便根据服务器返回做具体的处理业务逻辑
	 * 
	 * @param code
	 * 				处理结果
	 * @param result
	 * 				请求返回的json String
	 * */
	public abstract void onDealSuccess(int code, String result);
}

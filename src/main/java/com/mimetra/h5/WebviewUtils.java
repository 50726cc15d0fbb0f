/*
 * Builds the game page address for the web view and sends a one-off device report. initPhoneInfo
 * sets up PhoneInfo and then calls reportRuntime, which posts an HttpEntity and keeps its text in
 * m_value. getReportData refreshes m_value without posting. getLoginURL reads the base address and
 * game keys from SDKConfig by field name and appends m_value, so one of those two must run first
 * or the data parameter comes out empty.
 */
package com.mimetra.h5;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.example.test_webview_demo.utils.X5WebView;
import com.mimetra.sdk.html5apk.SDKConfig;
import com.mimetra.sdk.net.SDKNetworkApi;
import com.mimetra.sdk.utils.HttpEntity;
import com.mimetra.sdk.utils.PhoneInfo;

import java.lang.reflect.Field;
import java.net.URLEncoder;

import org.json.JSONObject;

public class WebviewUtils {
	private static final String TAG = WebviewUtils.class.getSimpleName();

	public static WebviewUtils m_this;
	public static X5WebView m_browser;
	private static String m_value;

	public static void initPhoneInfo(Context context, WindowManager windowManager) {
		// 初始化手机信息
		PhoneInfo.getInstance().initCellPhoneInfo(context, windowManager);
		// 上报运行时状态
		reportRuntime();
	}

	/**
	 * <pre>
	 *  拼接取得要加载的URL地址
	 * </pre>
	 */
	public static String getLoginURL() {

		// 得到页面服务器服务器地址
		String Url = GetValue("SDKGAME_URL");

		// 拼接页面参数
		if (Url.indexOf("?") > 0) {
			// Example: a base ending in "page.html?" gains "game_id=%s&game_key=%s" with no
			// separator, while "page.html?a=1" gains it with a leading "&".
			if (Url.substring(Url.length() - 1).equals("?")) {
				Url += "game_id=%s&game_key=%s";
			} else {
				Url += "&game_id=%s&game_key=%s";
			}

		} else {
			Url += "?game_id=%s&game_key=%s";
		}

		// 进行页面参数格式化
		Url = String.format(Url, GetValue("GAME_ID"), GetValue("GAME_KEY"));
		// m_value is null until reportRuntime or getReportData runs; toURLEncoded then returns ""
		// and the result ends in "&data=".
		String Value = toURLEncoded(m_value);
		return Url + "&data=" + Value;
	}

	/**
	 * <pre>
	 * 通过反射从SDKConfig取得键值，失败时返回空字符串
	 * </pre>
	 * 
	 * @param fieldName
	 */
	public static String GetValue(String fieldName) {
		String s = "";
		try {
			// Only static fields work, since get(null) has no instance. A missing or inaccessible
			// field is caught and yields "", and a null field value becomes the text "null".
			Field oField = SDKConfig.class.getDeclaredField(fieldName);
			Object oValue = oField.get(null);
			s = String.valueOf(oValue);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * <pre>
	 * 将一个字符串转换成URLEncoded的编码格式
	 * </pre>
	 * 
	 * @param value
	 */
	public static String toURLEncoded(String value) {
		if (value == null || value.equals("")) {
			return "";
		}
		try {
			String str = new String(value.getBytes(), "UTF-8");
			// Spaces become "+", and any failure yields "" rather than an exception.
			str = URLEncoder.encode(str, "UTF-8");
			return str;
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * @Description:运行时状态上报
	 */
	static void reportRuntime() {
		String requestURL = "http://clickdata.example/controller/pt.php?";
		// 隐式传参
		Bundle bundle = new Bundle();
		HttpEntity httpEntity = new HttpEntity(bundle);
		System.out.println("--httpEntity--" + httpEntity);
		SDKNetworkApi reportApi = new SDKNetworkApi(
				new SDKNetworkApi.SDKNetworkCallback() {
					@Override
					public void onSDKSuccess(JSONObject result) {
					}

					@Override
					public void onNetworkError() {
					}

					@Override
					public void onServerError(String message) {
					}
				});
		// Stored before posting so getLoginURL can embed the same data; the callbacks above ignore
		// every outcome.
		m_value = httpEntity.toString();
		reportApi.postRequest(requestURL, httpEntity);
	}

	public static String getReportData() {
		Bundle bundle = new Bundle();
		HttpEntity httpEntity = new HttpEntity(bundle);
		System.out.println("--httpEntity--" + httpEntity);
		m_value = httpEntity.toString();
		return m_value;
	}
}

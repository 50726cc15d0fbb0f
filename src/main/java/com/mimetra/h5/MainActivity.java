/*
 * Makes the X5 view fill the screen and stores it in WebviewUtils.m_browser. It then gathers phone
 * info through WebviewUtils and loads the login URL into that view.
 */
package com.mimetra.h5;

import android.app.Activity;
import android.os.Bundle;

import com.example.test_webview_demo.utils.X5WebView;

/**
 * <pre>
 * 游戏入口：初始化手机信息并上报后，在X5 WebView中加载登录页面
 * </pre>
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		X5WebView browser = new X5WebView(this);
		setContentView(browser);
		// The load below goes through this static field, and the tests read the loaded URL back
		// from it.
		WebviewUtils.m_browser = browser;
		WebviewUtils.initPhoneInfo(this, getWindowManager());
		WebviewUtils.m_browser.loadUrl(WebviewUtils.getLoginURL());
	}
}

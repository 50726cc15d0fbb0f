/*
 * Creates an X5 WebView with JavaScript turned on, whose client loads every link the page follows
 * back into this same view.
 */
package com.example.test_webview_demo.utils;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * <pre>
 * 加载H5游戏页面的X5 WebView
 * 开启JavaScript，页面内的跳转留在本视图中打开
 * </pre>
 */
public class X5WebView extends WebView {

	public X5WebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is loaded here, and returning true tells the view that the client has
				// already handled it.
				view.loadUrl(url);
				return true;
			}
		});
	}
}

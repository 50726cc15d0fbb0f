package com.mimetra.sdk.net;

/**
 * <pre>
 * 请求服务器回调接口。
 * 不同线程会有不同的回调方式，该接口定义基本的回调操作。
 * 
 * */
public interface NetworkCallback {

	/**
	 * <pre>
	 * 当服务器请求成功时，返回服务器传回的内容
	 * @param result
	 * 			服务器结果
	 * */
	public void onSuccess(String result);

	/**
	 * <pre>
	 * 当服务器请求失败时，调用该方法处理
	 * 
	 * */
	public void onFailure();
}

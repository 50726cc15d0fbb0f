package com.mimetra.sdk.net;

import java.util.Map;

/**
 * <pre>
 * 网络操作接口
 * 
 * 可以根据不同的项目定义不同的网络操作类来实现该接口
 * 即可替换请求方式
 * 
 * */
public interface Network {

	/**
	 * <pre>
	 * Get方式请求服务器
	 * 
	 * @param url
	 * 				请求地址
	 * @param headers
	 * 				头部
	 * @param params
	 * 				请求参数
	 * @param callback
	 * 				请求成功、失败或其他失败回调
	 * */
	void get(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback);

	/**
	 * <pre>
	 * Post方式请求服务器
	 * 
	 * @param url
	 * 				请求地址
	 * @param headers
	 * 				头部
	 * @param params
	 * 				请求参数
	 * @param callback
	 * 				请求成功、失败或其他失败回调
	 * */
	void post(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback);

	/**
	 * <pre>
	 * Put方式请求服务器
	 * 
	 * @param url
	 * 				请求地址
	 * @param headers
	 * 				头部
	 * @param params
	 * 				请求参数
	 * @param callback
	 * 				请求成功、失败或其他失败回调
	 * */
	void put(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback);

	/**
	 * <pre>
	 * Delete方式请求服务器
	 * 
	 * @param url
	 * 				请求地址
	 * @param headers
	 * 				头部
	 * @param params
	 * 				请求参数
	 * @param callback
	 * 				请求成功、失败或其他失败回调
	 * */
	void delete(String url, Map<String, String> headers,
			Map<String, String> params, NetworkCallback callback);
}

/*
 * Reads the active network from ConnectivityManager and gives its type name only if it is
 * connected. No network, a disconnected one, or an exception gives "".
 */
package com.mimetra.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The type of the active network (WIFI, MOBILE, ...), "" where there is none.
 */
public class NetUtil {

	public static String getNetWorkType(Context context) {
		try {
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return info.getTypeName();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

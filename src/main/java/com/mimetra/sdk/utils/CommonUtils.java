/*
 * Static helpers that read device, locale, package and build facts, look up build-time values from
 * SDKConfig by field name through reflection, and hash strings to lowercase hex MD5. The lookups
 * that touch assets, telephony, secure settings, package info or reflection are wrapped in a catch
 * and hand back an empty string or "0" on the caught exception instead of throwing, so callers
 * such as HttpEntity can put results straight into a map. No state is kept apart from the hex
 * lookup table, and no call order is needed.
 */
package com.mimetra.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.mimetra.sdk.html5apk.SDKConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class CommonUtils {

	public static final String TAG = CommonUtils.class.getSimpleName();


	/**
	 * Milliseconds since the epoch; getTime below divides by 1000 for seconds instead.
	 */
	public static String getSystemTimeMillis() {
		return String.valueOf(System.currentTimeMillis());
	}

	/**
	 * Reads every line of the asset file and keeps the text after the first '=' of the last line
	 * containing "publishChannel", trimmed, e.g. "publishChannel = gp" gives "gp". A line with no
	 * '=' gives indexOf -1, so substring starts at 0 and the whole trimmed line is kept. A missing
	 * file or read error leaves "".
	 */
	public static String getpublishPlatformFromAssets(String fileName,
			Context context) {
		String Result = "";
		try (InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open(fileName));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			String line = "";
			while ((line = bufReader.readLine()) != null) {
				Log.d("getFromAssets", "line:" + line);
				if (line.contains("publishChannel")) {
					Result = line
							.substring(line.indexOf("=") + 1, line.length())
							.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Result;
	}

	/**
	 * True only when the current binder caller, or this app itself outside a binder call, holds
	 * the permission.
	 */
	public static boolean checkPermission(Context context, String permission) {
		int result = context.checkCallingOrSelfPermission(permission);
		return result == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Returns "" when the telephony ID is null or when the lookup throws, for example a
	 * SecurityException without the phone-state permission.
	 */
	public static String getDeviceId(Context mContext) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getDeviceId() == null) {
				imei = "";
			} else {
				imei = telephonyManager.getDeviceId();
			}
		} catch (Exception e) {
		}
		return imei;
	}

	// get project package
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}


	/**
	 * Falls back to "0" only when the package manager cannot find this app's own package.
	 */
	public static String getVersionCode(Context context) {
		String versionCodeStr;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
			versionCodeStr = String.valueOf(pi.versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			versionCodeStr = String.valueOf(0);
		}
		return versionCodeStr;
	}


	/**
	 * get device language
	 */
	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * get device country
	 */
	public static String getSystemCountry() {
		return Locale.getDefault().getCountry();
	}

	public static String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getSDKVersion() {
		return String.valueOf(android.os.Build.VERSION.SDK_INT);
	}

	public static String getDevicePlate() {
		return "android";
	}

	public static String getDeviceType() {
		return Build.MODEL;
	}

	/**
	 * Returns "" if the resolver call throws, but a null setting value is passed through as null.
	 */
	public static String getAndroidID(Context mContext) {
		String android_id = "";
		try{
			android_id = Settings.Secure.getString(mContext.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		}catch (Exception e){
			System.out.println("--------------getAndroidID--------Exception------" + e.getMessage());
			android_id = "";
		}

		return android_id;
	}

	public static String getMobileEquipmentIdentity(Context mContext) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) mContext
					.getSystemService(Context.TELEPHONY_SERVICE);

			if (telephonyManager.getDeviceId() == null) {
				imei = "";
			} else {
				imei = telephonyManager.getDeviceId();
			}
		} catch (Exception e) {

		}

		return imei;
	}

	/**
	 * Each of these getters reads one static SDKConfig field by its exact name through
	 * reflectSDKConfigValue, so a name that does not match an SDKConfig field yields "".
	 */
	public static String getPt_Code() {
		return reflectSDKConfigValue("PT_CODE");
	}

	public static String getGame_ID() {
		return reflectSDKConfigValue("GAME_ID");
	}

	public static String getPlat_Form() {
		return reflectSDKConfigValue("PLAT_FORM");
	}

	/**
	 * Looks up the field spelled REFERERR_TYPE as written here; HttpEntity stores the result under
	 * the REFERER_TYPE key.
	 */
	public static String getReferer_Type() {
		return reflectSDKConfigValue("REFERERR_TYPE");
	}

	public static String getReferer() {
		return reflectSDKConfigValue("REFERER");
	}

	public static String getReferer_Param() {
		return reflectSDKConfigValue("REFERER_PARAMS");
	}

	public static String getAd_param() {
		return reflectSDKConfigValue("AD_PARAM");
	}

	public static String getAd_type() {
		return reflectSDKConfigValue("AD_TYPE");
	}

	/**
	 * Integer division drops the milliseconds, e.g. 12345 ms gives "12".
	 */
	public static String getTime() {
		long time = System.currentTimeMillis() / 1000;// 获取系统时间的10位的时间戳
		String strTime = String.valueOf(time);
		return strTime;
	}

	/**
	 * field.get(null) reads a static field; String.valueOf turns a null field value into "null",
	 * not "". A missing field, or one reflection may not access, leaves "" after printing the
	 * stack trace.
	 */
	public static String reflectSDKConfigValue(String fieldName) {
		String fieldValue = "";
		try {
			Field field = SDKConfig.class.getDeclaredField(fieldName);
			fieldValue = String.valueOf(field.get(null));

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}

		return fieldValue;
	}


	/**
	 * Toast needs a thread with a Looper, normally the main thread.
	 */
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}



	/**
	 * Class.forName throws rather than returning null when Play services are absent, so that case
	 * lands in the catch and gives "". When the class loads, the static getPlayAdId(Context) of
	 * the helper class is called by reflection and its result returned as is.
	 */
	public static String getGoogleAdvertisingId(Context context) {
		try {
			if (Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient") != null) {
				Class apiClass = Class
						.forName("com.atlas.gamesdk.util.GoogleAdvertisingApi");
				return (String) apiClass.getDeclaredMethod("getPlayAdId", Context.class).invoke(apiClass, context);
			}
		} catch (Exception e) {
			System.out.println("google-play-services_lib not available" + e.getMessage());
		}
		return "";
	}

	/**
	 * Hashes the bytes in the platform default charset into 32 lowercase hex characters; any
	 * exception, including a null input, yields "".
	 */
	public static String getMd5EncryptionStr(String input) {
		String value = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(input.getBytes());
			value = toHexString(md5.digest());
		} catch (Exception e) {
		}
		return value;

	}

	/**
	 * An unknown charset name throws inside the try, so the result is "".
	 */
	public static String getMd5EncryptionStr(String input, String encode) {
		String value = "";
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(input.getBytes(encode));
			value = toHexString(md5.digest());
		} catch (Exception e) {
		}
		return value;

	}

	/**
	 * Maps a 4-bit value 0 to 15 to its lowercase hex digit.
	 */
	private static char[] hexChar = { '0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Two digits per byte, high nibble first; masking before the unsigned shift keeps negative
	 * bytes in range, e.g. byte -1 (0xff) indexes 15 twice and gives "ff".
	 */
	private static String toHexString(byte[] b) throws Exception {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (int i = 0; i < b.length; i++) {
			sb.append(hexChar[(b[i] & 0xf0) >>> 4]);
			sb.append(hexChar[b[i] & 0x0f]);
		}
		return sb.toString();
	}

	/**
	 * Result looks like "1080x2340". From API 17, getRealMetrics includes the system bars; older
	 * versions use getMetrics, which leaves out screen decorations and so can report a smaller
	 * size.
	 */
	public static String getScreenResolution(Context context) {
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			windowManager.getDefaultDisplay().getRealMetrics(dm);
		} else {
			windowManager.getDefaultDisplay().getMetrics(dm);
		}
		String width = String.valueOf(dm.widthPixels);
		String height = String.valueOf(dm.heightPixels);
		return width + "x" + height;

	}

	public static String getTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		// Long display name in the default locale, not the zone ID.
		return tz.getDisplayName();
	}

	/**
	 * A new random UUID on every call; nothing is stored.
	 */
	public static String getGUID() {
		String strGUID = UUID.randomUUID().toString();
		return strGUID;
	}

	/**
	 * Also a new random UUID per call, unrelated to PhoneInfo.getDeviceCode, which is an MD5 of
	 * IMEI and MAC.
	 */
	public static String getDeviceCode() {
		String strGUID = UUID.randomUUID().toString();
		return strGUID;
	}

}

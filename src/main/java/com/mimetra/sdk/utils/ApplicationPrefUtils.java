/*
 * Stores the SDK's persistent values in Android SharedPreferences. Fixed keys such as device IDs,
 * login flags, server code and user level live in the app's default preferences file. Payment
 * switches and the generic boolean and string helpers use a private file whose name the caller
 * chooses. Every setter writes through commit, which saves synchronously and whose result is
 * ignored. The remembered user name and password pass through EncryptUtils with KEY, and the
 * first-login flag also depends on the app version code stored here.
 */
package com.mimetra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 全局参数保存工具
 */
public class ApplicationPrefUtils {

	public final static String TAG = "ApplicationPrefUtils";

	/*
	 * 计费点的缓存文件
	 * */
	public final static String UPGRADE_APPBILLING_CACHE = "UpgradeAppBillingCache";

	/**
	 * 首次启动标志
	 */
	public static final String PREFIX_FIRSTSTART = "FIRST_START";

	/**
	 * Holds an int rather than a boolean: 1 means first login and 0 means not, and an absent entry
	 * reads as 1.
	 */
	public static final String PREFIX_FIRSTLOGIN = "FIRST_LOGIN";

	/**
	 * 储存首次启动时间
	 */
	public static final String PREFIX_FIRSTSTART_TIME = "FIRST_START_TIME";

	/**
	 * 是否已发送次留
	 */
	public static final String PREFIX_RETENTION_1 = "RATE1DAY_FLAG"; 

	/**
	 * 记录版本号
	 */
	public static final String PREFIX_VERSIONCODE = "VERSION_CODE"; 

	/**
	 * 协议阅读状态刷新
	 */
	public static final String PREFIX_AGREEMENT = "AGREEMENT_STATUS"; 

	/**
	 * 自动登陆的标志
	 */
	public static final String PREFIX_AUTOLOGINFLAG = "AUTOLOGIN"; 

	/**
	 * 保存玩家上次登陆的服务器
	 */
	public static final String PREFIX_SERVERCODE = "SERVER_CODE";

	/**
	 * 用户等级
	 */
	public static final String PREFIX_USERLEVEL = "USER_LEVEL";

	/**
	 * 上次登陆的游戏账号的密码
	 */
	public static final String PREFIX_PASSWORD = "PASSWORD";

	/**
	 * 上次登陆的游戏账号名
	 */
	public static final String PREFIX_USERNAME = "USERNAME";

	/**
	 * 上次登陆的游戏账号的type
	 */
	public static final String PREFIX_USERTYPE = "USERTYPE";

	/**
	 * 上次登陆的玩家的imei
	 */
	public static final String PREFIX_IMEI = "IMEI";

	/**
	 * 上次登陆的玩家的androidID(ANDROIDID)
	 */
	public static final String PREFIX_ANDROIDID = "ANDROIDID";

	/**
	 * 非加密之后玩家的设备androidID(UEANDROIDID)
	 */
	public static final String PREFIX_UNENCRYPTION_ANDROIDID = "UEANDROIDID";

	/**
	 * 设备型号
	 */
	public static final String PREFIX_DEVICE_TYPE = "DEVICE_TYPE";

	/**
	 * google广告ID
	 */
	public static final String PREFIX_GOOGLE_ID = "ADID";

	/**
	 * 发布平台渠道
	 */
	public static final String PREFIX_PUBLISH_PLATFORM = "PUBLISH_PLATFORM";

	/**
	 * 协议语言
	 */
	public static final String PREFIX_LOCALE = "LOCALE";

	/**
	 * 记住账号的Key
	 */
	public static final String PREFIX_REMEMBER_ACCOUNT = "remember_account";

	/**
	 * 存取的标识Key
	 */
	public static final String KEY_ACCOUNTS = "accounts";

	/**
	 * 加密解密的key
	 */
	protected final static String KEY = "CHANGEME";

	/**
	 * 限制注册账号的条数
	 */
	public static final int LIMIT_ACCOUNTS = 10;

	/**
	 * The app's default preferences file, shared with anything else that uses PreferenceManager;
	 * every fixed-key getter and setter below goes through it.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Opens a separate file named by fileName in MODE_PRIVATE. Each name is an independent key
	 * space, so the same key in two files holds two values.
	 */
	public static SharedPreferences getSharedPreferences(Context context,
			String fileName) {
		SharedPreferences sp = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		return sp;
	}

	/**
	 * <pre>
	 * 根据前缀(prefix)对应的账号生成不同的存储key
	 * </pre>
	 */
	private static String makeAccountSpecificPrefKey(String accountName,
			String prefix) {
		return prefix + accountName;
	}

	/**
	 * 设置设备型号
	 * 
	 * @param deviceType
	 */
	public static void setDeviceType(Context context, String deviceType) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_DEVICE_TYPE, deviceType).commit();
	}

	/**
	 * 获取设备型号
	 * 
	 * @return 设备型号
	 */
	public static String getDeviceType(Context context) {
		// String getters here return null when the key was never set, so callers must handle null.
		return getSharedPreferences(context).getString(PREFIX_DEVICE_TYPE, null);
	}

	/**
	 * 设置google广告ID
	 * 
	 * @param gpid
	 */
	public static void setGoogleAdveriseId(Context context, String gpid) {
		SharedPreferences sp = getSharedPreferences(context);
		// Stored as given with no format check; reading it back before any set gives null.
		sp.edit().putString(PREFIX_GOOGLE_ID, gpid).commit();
	}

	/**
	 * 获取google广告ID
	 * 
	 * @return google广告ID
	 */
	public static String getGoogleAdveriseId(Context context) {
		return getSharedPreferences(context).getString(PREFIX_GOOGLE_ID, null);
	}

	/**
	 * 设置UEAndroidID
	 * 
	 * @param UEAndroidID
	 */
	public static void setUEAndroidId(Context context, String UEAndroidID) {
		SharedPreferences sp = getSharedPreferences(context);
		// Kept apart from the ANDROIDID entry; the two keys are independent and can hold different
		// values.
		sp.edit().putString(PREFIX_UNENCRYPTION_ANDROIDID, UEAndroidID)
				.commit();
	}

	/**
	 * 获取UEAndroidID
	 * 
	 * @return UEAndroidID
	 */
	public static String getUEAndroidId(Context context) {
		return getSharedPreferences(context).getString(
				PREFIX_UNENCRYPTION_ANDROIDID, null);
	}

	/**
	 * 设置android id
	 * 
	 * @param androidId
	 */
	public static void setAndroidId(Context context, String androidId) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_ANDROIDID, androidId).commit();
	}

	/**
	 * 获取android id
	 * 
	 * @return android id
	 */
	public static String getAndroidId(Context context) {
		return getSharedPreferences(context).getString(PREFIX_ANDROIDID, null);
	}

	/**
	 * 设置设备imei
	 * 
	 * @param IMEI
	 */
	public static void setDeviceIMEI(Context context, String IMEI) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_IMEI, IMEI).commit();
	}

	/**
	 * 获取设备imei
	 * 
	 * @return imei
	 */
	public static String getDeviceIMEI(Context context) {
		return getSharedPreferences(context).getString(PREFIX_IMEI, null);
	}

	/**
	 * 设置是否是首次启动。
	 * 
	 * @param firstStart
	 */
	public static void setFirstStartFlag(Context context, boolean firstStart) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_FIRSTSTART, firstStart).commit();
	}

	/**
	 * 判断是否是首次启动
	 */
	public static boolean getFirstStartFlag(Context context) {
		// Defaults to false, so a fresh install reads as not a first start until something stores
		// true.
		return getSharedPreferences(context).getBoolean(PREFIX_FIRSTSTART,
				false);
	}

	/**
	 * 设置是否是首次登录。
	 * 
	 * @param firstLogin
	 *            0：不是首次登录。 1：首次登录
	 */
	public static void setFirstLoginFlag(Context context, int firstLogin) {
		SharedPreferences sp = getSharedPreferences(context);
		// No range check is done: any int is stored, though the getter's callers read 1 as first
		// login and 0 as not.
		sp.edit().putInt(PREFIX_FIRSTLOGIN, firstLogin).commit();
	}

	/**
	 * 判断是否是首次登录
	 * 
	 * @return 0：不是首次登录。 1：首次登录或版本已更新
	 */
	public static int getFirstLoginFlag(Context context) {
		// Example: a fresh install has stored version 0, and current version 5 makes isUpdate
		// true, saves 5 and returns 1. The next call sees 5 > 5 as false and returns the stored
		// flag, or 1 if setFirstLoginFlag was never called.
		SharedPreferences sp = getSharedPreferences(context);
		// 升级时默认所有账号均为首次登录
		return isUpdate(context) ? 1 : sp.getInt(PREFIX_FIRSTLOGIN, 1);
	}

	/**
	 * 是否更换了version code，更换时记录新的version code
	 * 
	 * @param context
	 */
	private static boolean isUpdate(Context context) {
		int pre = getVersionCode(context);
		int currVersionCode = Integer
				.valueOf(CommonUtils.getVersionCode(context));
		// This check has a side effect: a higher version code is saved at once, so only the first
		// check after an upgrade reports it. A lower code is neither saved nor reported.
		boolean isUpdate = currVersionCode > pre;
		if (isUpdate) {
			setVersionCode(context, currVersionCode);
		}
		return isUpdate;
	}

	/**
	 * 设置VersionCode
	 * 
	 * @param context
	 * @param versionCode
	 */
	private static void setVersionCode(Context context, int versionCode) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putInt(PREFIX_VERSIONCODE, versionCode).commit();
	}

	/**
	 * 获得VersionCode
	 * 
	 * @param context
	 */
	private static int getVersionCode(Context context) {
		// Returns 0 when nothing is stored, so any positive current version code counts as an
		// update the first time it is checked.
		return getSharedPreferences(context).getInt(PREFIX_VERSIONCODE, 0);
	}

	/**
	 * 设置首次运行时间
	 * 
	 * @param StartRuntime
	 */
	public static void setFirstStartTime(Context context, String StartRuntime) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_FIRSTSTART_TIME, StartRuntime).commit();
	}

	/**
	 * 获得首次运行时间
	 */
	public static String getFirstStartTime(Context context) {
		// Returns whatever text the caller stored, with no time format enforced, or null if it was
		// never set.
		return getSharedPreferences(context).getString(
				PREFIX_FIRSTSTART_TIME, null);
	}

	/**
	 * 设置是否已发送次留的flag
	 * 
	 * @param sendFlag
	 */
	public static void setRATE1DAY_FLAG(Context context, boolean sendFlag) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_RETENTION_1, sendFlag).commit();
	}

	/**
	 * 判断是否已经发送次留的flag
	 */
	public static boolean getRATE1DAY_FLAG(Context context) {
		// A missing entry reads as false, meaning the flag was never set.
		return getSharedPreferences(context)
				.getBoolean(PREFIX_RETENTION_1, false);
	}

	/**
	 * 设置协议阅读状态刷新
	 * 
	 * @param flag
	 */
	public static void setAGreementStatus(Context context, boolean flag) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_AGREEMENT, flag).commit();
	}

	/**
	 * 获取协议阅读状态刷新
	 */
	public static boolean getAGreementStatus(Context context) {
		return getSharedPreferences(context).getBoolean(PREFIX_AGREEMENT, false);
	}

	/**
	 * 设置服务器code
	 * 
	 * @param serverCode
	 */
	public static void setServerCode(Context context, String serverCode) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putString(PREFIX_SERVERCODE, serverCode).commit();
	}

	/**
	 * 获取服务器code
	 * 
	 * @return 服务器code
	 */
	public static String getServerCode(Context context) {
		// Returns whatever setServerCode or setSID wrote last, or null.
		return getSharedPreferences(context).getString(PREFIX_SERVERCODE, null);
	}

	/* 设置SID (和服务器code 保留一个就可以了)*/
	public static void setSID(Context context, String serverCode) {
		SharedPreferences sp = getSharedPreferences(context);
		// Writes the same SERVER_CODE key as setServerCode, so the SID and the server code always
		// hold the same value and the last write wins.
		sp.edit().putString(PREFIX_SERVERCODE, serverCode).commit();
	}

	/**
	 * 获取SID (和服务器code 保留一个就可以了)
	 * @return 服务器code
	 */
	public static String getSID(Context context) {
		return getSharedPreferences(context).getString(PREFIX_SERVERCODE, null);
	}

	/**
	 * 设置用户等级
	 * @param userLevel 用户等级
	 */
	public static void setUserLevel(Context context, int userLevel) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putInt(PREFIX_USERLEVEL, userLevel).commit();
	}

	/**
	 * 获取用户等级
	 * 
	 * @return 用户等级
	 */
	public static int getUserLevel(Context context) {
		// Returns 0 when no level was stored.
		return getSharedPreferences(context).getInt(PREFIX_USERLEVEL, 0);
	}

	/**
	 * 存储游戏账号的密码
	 * @param passWord
	 */
	public static void setRememberPwdData(Context context, String passWord) {
		SharedPreferences sp = getSharedPreferences(context);
		String encryptPWord = passWord;
		try {
			// The encrypted text is what gets stored under PASSWORD. There is one slot, so each
			// call replaces the previously remembered password.
			encryptPWord = EncryptUtils.encryptDES(encryptPWord, KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sp.edit().putString(PREFIX_PASSWORD, encryptPWord)
				.commit();
	}

	/**
	 * 获取游戏账号的密码
	 * @param userName
	 */
	public static String getRememberPwdData(Context context, String userName) {
		// userName does not affect the lookup; the single PASSWORD entry is read. A missing entry
		// is read as "" and decrypted, and if decryption throws, the method returns null.
		String getPWord = getSharedPreferences(context).getString(
				PREFIX_PASSWORD, "");
		String password = null;
		try {
			password = EncryptUtils.decryptDES(getPWord, KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return password;
	}

	/**
	 * 存储上次成功登陆的游戏账号，用于下次登陆可以默认填充
	 * @param userName
	 */
	public static void setRememberUserData(Context context, String userName) {
		SharedPreferences sp = getSharedPreferences(context);
		String encryptUname = userName;
		try {
			encryptUname = EncryptUtils.encryptDES(encryptUname, KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sp.edit().putString(PREFIX_USERNAME, encryptUname).commit();
	}

	/**
	 * 获取上次成功登陆的游戏账号
	 * @param userName
	 */
	public static String getRememberUserData(Context context, String userName) {
		// Reads the single USERNAME entry regardless of the userName argument; an exception during
		// decryption leaves the result null.
		String getUName = getSharedPreferences(context).getString(PREFIX_USERNAME, "");
		String username = null;
		try {
			username = EncryptUtils.decryptDES(getUName, KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return username;
	}

	/**
	 * 设置自动登陆
	 * @param autoLoginFlag
	 */
	public static void setAutoLoginFlag(Context context, boolean autoLoginFlag) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putBoolean(PREFIX_AUTOLOGINFLAG, autoLoginFlag).commit();
	}

	/**
	 * 获取是否自动登陆
	 * @param userName
	 */
	public static boolean getAutoLoginFlag(Context context, String userName) {
		// The userName argument does not affect the lookup. The flag is stored once for the app
		// and defaults to false.
		return getSharedPreferences(context).getBoolean(PREFIX_AUTOLOGINFLAG,
				false);
	}

	/**
	 * 设置记住帐号密码
	 * @param autoLogin
	 */
	public static void setRememberAccount(Context context, Boolean autoLogin) {
		SharedPreferences sp = getSharedPreferences(context);
		// autoLogin is a boxed Boolean that putBoolean unboxes, so passing null throws a
		// NullPointerException.
		sp.edit().putBoolean(PREFIX_REMEMBER_ACCOUNT, autoLogin).commit();
	}

	/**
	 * 获取记住帐号密码状态
	 */
	public static boolean getRememberAccount(Context context) {
		return getSharedPreferences(context).getBoolean(
				PREFIX_REMEMBER_ACCOUNT, false);
	}

	/**
	 * 获取发布平台渠道
	 */
	public static String getPublishPlatform(Context context) {
		return getSharedPreferences(context).getString(
				PREFIX_PUBLISH_PLATFORM, null);
	}

	/**
	 * 设置发布平台渠道
	 * @param publishPlatform
	 */
	public static void setPublishPlatform(Context context,
			String publishPlatform) {
		SharedPreferences sp = getSharedPreferences(context);
		// Paired with getPublishPlatform, which returns null until this has been called.
		sp.edit().putString(PREFIX_PUBLISH_PLATFORM, publishPlatform).commit();
	}

	/**
	 * 设置转换的协议语言
	 * 
	 * @param locale
	 */
	public static void setSDKLocale(Context context, int locale) {
		SharedPreferences sp = getSharedPreferences(context);
		sp.edit().putInt(PREFIX_LOCALE, locale).commit();
	}

	/**
	 * 获取转换的协议语言
	 */
	public static int getSDKLocale(Context context) {
		// Returns 0 when no locale code was stored.
		return getSharedPreferences(context).getInt(PREFIX_LOCALE, 0);
	}

	/**
	 * 根据对应的key设置计费点开关
	 * @param context
	 * @param key		需要保存的key
	 * 
	 */
	public static void setThridPayMentStatus(Context context, String key,
			boolean status) {
		// Payment switches live in the UPGRADE_APPBILLING_CACHE file, apart from the default
		// preferences, so their keys cannot clash with the fixed keys above.
		SharedPreferences sp = getSharedPreferences(context,
				UPGRADE_APPBILLING_CACHE);
		sp.edit().putBoolean(key, status).commit();
	}

	/**
	 * 判断key对应的计费点开关是否成功开启
	 * @param context
	 * @param key
	 */
	public static boolean getThridPayMentStatus(Context context, String key) {
		SharedPreferences sp = getSharedPreferences(context,
				UPGRADE_APPBILLING_CACHE);
		// An unknown key reads as false, so that switch counts as off.
		return sp.getBoolean(key, false);
	}

	/**
	 * 在fileName指定的偏好文件中设置key对应的boolean
	 *
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static void setBoolean(Context context, String fileName, String key,
			boolean value) {
		// fileName must match the one later passed to getBoolean, because each name is a separate
		// store.
		SharedPreferences sp = getSharedPreferences(context, fileName);
		sp.edit().putBoolean(key, value).commit();
	}

	/**
	 * 获取fileName指定的偏好文件中key对应的boolean
	 * @param context
	 * @param fileName
	 * @param key
	 * @param defaultValue
	 */
	public static boolean getBoolean(Context context, String fileName,
			String key, boolean defaultValue) {
		SharedPreferences sp = getSharedPreferences(context, fileName);
		return sp.getBoolean(key, defaultValue);
	}

	/**
	 * 在fileName指定的偏好文件中设置key对应的字符串
	 * @param context
	 * @param fileName
	 * @param key
	 * @param value
	 */
	public static void setString(Context context, String fileName, String key,
			String value) {
		SharedPreferences sp = getSharedPreferences(context, fileName);
		sp.edit().putString(key, value).commit();

	}

	/**
	 * 获取fileName指定的偏好文件中key对应的字符串
	 * @param context
	 * @param fileName
	 * @param key
	 * @param defaultValue
	 */
	public static String getString(Context context, String fileName,
			String key, String defaultValue) {
		SharedPreferences sp = getSharedPreferences(context, fileName);
		// defaultValue is returned when the key is absent from that file.
		return sp.getString(key, defaultValue);
	}

}

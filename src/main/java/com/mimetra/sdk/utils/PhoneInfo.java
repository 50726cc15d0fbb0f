/*
 * Process-wide holder of device, app and session attributes, reached through a lazily created
 * singleton. initCellPhoneInfo stores the Context and caches device values; getScreenRatio,
 * getGuid, getActiveTime and getIsFirstLaunch use that Context, the last three reading and writing
 * the "37DATA" SharedPreferences file, so it must run before them. The remaining fields are plain
 * getter and setter state for login, user, binding and deep-link data, and access to them is not
 * synchronized.
 */
package com.mimetra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class PhoneInfo {

	/**
	 * volatile so the double-checked locking in getInstance publishes a fully built object to
	 * other threads.
	 */
	private static volatile PhoneInfo instance = null;
	/**
	 * Zero-length array used only as the monitor in getInstance.
	 */
	private static byte[] lock = new byte[0];

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getAppLanguage() {
		return appLanguage;
	}

	public void setAppLanguage(String appLanguage) {
		this.appLanguage = appLanguage;
	}

	public String getDeepLinkURL() {
		return deepLinkURL;
	}

	public void setDeepLinkURL(String deepLinkURL) {
		this.deepLinkURL = deepLinkURL;
	}

	private String appLanguage;
	private String deepLinkURL;


	public String getVersionCode() {
		return versionCode;
	}

	private String versionCode;


	/**
	 * The unlocked first test skips locking once the instance exists; the second test inside the
	 * lock stops two threads that both saw null from building two instances.
	 */
	public static PhoneInfo getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new PhoneInfo();
				}
			}
		}
		return instance;
	}

	public String getGameCode() {
		return GameCode;
	}

	private WindowManager windowmanager;
	private String GameCode;
	private String Guid;
	private String DeviceType;
	private String ueDeviceID;
	private String gpid;
	private String DeviceID;
	private String IMEI;
	private String Apps;
	private String NetType;
	private String MAC;
	private String packageName;
	private String Advertiser;
	private String Ptcode;
	private String GameId;
	private String userId;
	private Context ctx;
	private String timeStamp;
	private String userName;
	private String userEmail;
	private String fbuserId;
	private String fbuserName;
	private String BINDING_USER;
	private String displayName;
	private String screenRatio;
	private String customUserId;
	private String serverId;
	/**
	 * Starts as "", while the other String fields start null until set.
	 */
	private String LOGIN_ACCOUNT = "";
	private String webviewToken;
	private String ThirdPlatform;

	public String getThirdPlatform() {
		return ThirdPlatform;
	}

	public void setThirdPlatform(String thirdPlatform) {
		ThirdPlatform = thirdPlatform;
	}

	public String getCustomUserId() {
		return customUserId;
	}

	public void setCustomUserId(String customUserId) {
		this.customUserId = customUserId;
	}

	private boolean loginStatus;

	public boolean getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(boolean loginStatus) {
		this.loginStatus = loginStatus;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public boolean isBind() {
		return isBind;
	}

	public void setBind(boolean isBind) {
		this.isBind = isBind;
		System.out.println("obtain current bind status:" + isBind);
	}

	private boolean isBind;

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}

	public String getGameId() {
		return GameId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public String getUeDeviceID() {
		return ueDeviceID;
	}


	public void setUeDeviceID(String ueDeviceID) {
		this.ueDeviceID = ueDeviceID;
	}


	public String getGpid() {
		return gpid;
	}

	public void setGpid(String gpid) {
		this.gpid = gpid;
	}

	public String getDeviceID() {
		return DeviceID;
	}

	public void setDeviceID(String deviceID) {
		this.DeviceID = deviceID;
	}

	public String getIMEI() {
		return IMEI;
	}

	public String getApps() {
		return Apps;
	}

	public String getNetType() {
		return NetType;
	}

	public String getMAC() {
		return MAC;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getFbuserId() {
		return fbuserId;
	}

	public String getFbuserName() {
		return fbuserName;
	}

	public void setFbuserName(String fbuserName) {
		this.fbuserName = fbuserName;
	}

	public String getPtcode() {
		return Ptcode;
	}

	public String getAdvertiser() {
		return Advertiser;
	}

	public String getPublishPlatform() {
		return PublishPlatform;
	}

	private String PublishPlatform;

	public void setFbuserId(String fbuserId) {
		this.fbuserId = fbuserId;
	}

	public int getFirstRunFlag() {
		return firstRunFlag;
	}

	public void setFirstRunFlag(int firstRunFlag) {
		this.firstRunFlag = firstRunFlag;
	}

	public int getDeeplinkFlag() {
		return deeplinkFlag;
	}

	public void setDeeplinkFlag(int deeplinkFlag) {
		this.deeplinkFlag = deeplinkFlag;
	}

	private int firstRunFlag;
	private int deeplinkFlag;

	public String getBINDING_USER() {
		return BINDING_USER;
	}

	public String getLOGIN_ACCOUNT() {
		return LOGIN_ACCOUNT;
	}

	/**
	 * Writes the same deeplinkFlag field as setDeeplinkFlag, so type and flag share one value.
	 */
	public void setDeeplinkType(int deeplinkType) {
		this.deeplinkFlag = deeplinkType;
	}

	public void setBINDING_USER(String bINDING_USER) {
		BINDING_USER = bINDING_USER;
	}

	public void setLOGIN_ACCOUNT(String lOGIN_ACCOUNT) {
		LOGIN_ACCOUNT = lOGIN_ACCOUNT;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	private void setWebviewToken(String token) {
		this.webviewToken = token;
	}

	public String getWebviewToken() {

		return this.webviewToken;

	}

	private void setDisplayName(String name) {
		this.displayName = name;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	/**
	 * Recomputes from the display on every call and keeps only the latest result in screenRatio;
	 * needs ctx from initCellPhoneInfo.
	 */
	public String getScreenRatio() {
		screenRatio = CommonUtils.getScreenResolution(ctx);
		return screenRatio;
	}

	/**
	 * The first call with nothing stored makes a random UUID and commits it, writing synchronously
	 * on the calling thread; later calls return the stored one, so it stays the same across
	 * launches while the app's data is kept.
	 */
	public String getGuid() {
		SharedPreferences sp = ctx.getSharedPreferences("37DATA",
				Context.MODE_PRIVATE);
		String strGuid = sp.getString("GUID", "");
		if (strGuid == null || strGuid.isEmpty()) {
			strGuid = UUID.randomUUID().toString();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("GUID", strGuid);
			editor.commit();
		}
		Guid = strGuid;
		return Guid;
	}

	/**
	 * Stores the seconds timestamp of the first call and returns that stored value afterwards, so
	 * it marks the first call rather than the current time.
	 */
	public String getActiveTime() {
		SharedPreferences sp = ctx.getSharedPreferences("37DATA",
				Context.MODE_PRIVATE);
		String strActiveTime = sp.getString("ACTIVETIME", "");
		if (strActiveTime == null || strActiveTime.isEmpty()) {
			strActiveTime = CommonUtils.getTime();
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("ACTIVETIME", strActiveTime);
			editor.commit();
		}

		return strActiveTime;
	}

	/**
	 * Compares today's date in the default time zone, formatted yyyy-MM-dd, with the stored date:
	 * a match returns "0"; otherwise today is saved and "1" returned, so a second call on the same
	 * day returns "0".
	 */
	public String getIsFirstLaunch() {
		SharedPreferences sp = ctx.getSharedPreferences("37DATA",
				Context.MODE_PRIVATE);
		String strLastLaunchDate = sp.getString("LASTLAUNCH", "");

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String strThisLaunchDate = sDateFormat.format(new Date());
		if (strLastLaunchDate.equals(strThisLaunchDate)) {
			return "0";
		} else {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("LASTLAUNCH", strThisLaunchDate);
			editor.commit();
			return "1";
		}
	}

	public String getDeviceCode() {
		// String concatenation turns a null field into the text "null", so before
		// initCellPhoneInfo this hashes "nullnull", while an empty IMEI simply adds nothing.
		String DeviceCode = CommonUtils.getMd5EncryptionStr(IMEI + MAC);
		return DeviceCode;
	}

	/**
	 * Caches device values as they are at call time, so later changes such as network type appear
	 * only after it runs again. DeviceID is the MD5 hex of the Android ID kept raw in ueDeviceID,
	 * Apps is the UUID persisted by DeviceUUIDFactory, and Ptcode and GameId are set to fixed
	 * strings.
	 */
	public void initCellPhoneInfo(Context context, WindowManager wm) {
		ctx = context;
		windowmanager = wm;
		DeviceType = CommonUtils.getDeviceType();
		ueDeviceID = CommonUtils.getAndroidID(context);
		DeviceID = CommonUtils.getMd5EncryptionStr(ueDeviceID);
		IMEI = CommonUtils.getDeviceId(context);
		MAC = MacAddressUtil.getMacAddress(context);
		NetType = NetUtil.getNetWorkType(context);
		DeviceUUIDFactory deviceUUIDFactory = new DeviceUUIDFactory(context);
		Apps = deviceUUIDFactory.getDeviceUUID().toString();
		Ptcode = "37";
		versionCode = CommonUtils.getVersionCode(context);
		GameId = "1";
		packageName = context.getPackageName();
	}
}

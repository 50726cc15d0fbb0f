/*
 * Key strings for the entries HttpEntity puts into its map; the string values, not the constant
 * names, become the JSON keys, so changing a value changes the JSON that HttpEntity produces while
 * renaming a constant does not.
 */
package com.mimetra.sdk.utils;

public class Constant {
    public final static String PACKAGENAME = "PACKAGE_NAME";
    public final static String MAC = "MAC";
    public final static String PACKAGEVERSION = "PACKAGE_VERSION";
    public final static String PUBLISHPLATFORM = "PUBLISH_PLATFORM";
    public final static String PHONEMODEL = "PHONE_MODEL";
    /**
     * HttpEntity fills this key with the MD5 of the Android ID, while UEANDROIDID below carries
     * the raw value.
     */
    public final static String ANDROIDID = "ANDROIDID";
    public final static String IMEI = "IMEI";
    public final static String IDFA = "IDFA";
    public final static String NETTYPE = "NET_TYPE";
    public final static String LANGUAGE = "LANGUAGE";
    public final static String OSVERSION = "OS_VERSION";
    public final static String SDKVERSION = "SDK_VERSION";
    /**
     * HttpEntity puts this key twice, and the SDKConfig PT_CODE value put second is the one kept.
     */
    public final static String PTCODE = "PT_CODE";
    /**
     * The constant name and its key differ: DEVICEPLATE writes the key "DEVICEFORM".
     */
    public final static String DEVICEPLATE = "DEVICEFORM";
    public final static String BROWSER = "BROWSER";
    public final static String PLATFORM = "PLAT_FORM";
    public final static String REFERERTYPE = "REFERER_TYPE";
    public final static String REFERER = "REFERER";
    public final static String REFERERPARAM = "REFERER_PARAM";
    public final static String ADPARAM = "AD_PARAM";
    public final static String ADTYPE = "AD_TYPE";
    public final static String ACTIVATIONCODE = "ACTIVATION_CODE";
    public final static String DEVICECODE = "DEVICE_CODE";
    public final static String ACTIVATIONTIME = "ACTIVATION_TIME";
    public final static String LAUNCHTIME = "LAUNCH_TIME";
    /**
     * SCREENRESOL writes the key "RESOLUTION", filled from PhoneInfo.getScreenRatio as
     * "widthxheight".
     */
    public final static String SCREENRESOL = "RESOLUTION";
    public final static String GAMEID = "GAME_ID";
    public final static String ISFIRSTLAUNCH = "IS_FIRSTLAUNCH";
    public final static String CUSTOMUSERID = "CUSTOM_USERID";
    public final static String APPS = "APPS";
    public final static String UEANDROIDID = "UEANDROIDID";

    public final static String GAMESERVERID = "data_ game_server_id";
    public final static String THIRDPLATFORM = "THIRD_PLATFORM";

}

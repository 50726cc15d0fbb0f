/*
 * Builds a flat string-to-string map of device, app and SDKConfig attributes, then lets caller
 * Bundle entries add to or replace them; toString renders the map as a JSON object and getBytes
 * encodes that text. Values come from the PhoneInfo singleton, so initCellPhoneInfo must have run
 * first, or several getters return null and those that read SharedPreferences or the screen fail
 * on a null Context.
 */
package com.mimetra.sdk.utils;

import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpEntity extends HashMap<String, String> implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Caller params are put last, so a Bundle key equal to a built-in key replaces the built-in
     * value.
     */
    public HttpEntity(Bundle params) {
        put(Constant.PACKAGENAME, PhoneInfo.getInstance().getPackageName());
        put(Constant.MAC, PhoneInfo.getInstance().getMAC());
        put(Constant.PACKAGEVERSION, PhoneInfo.getInstance().getVersionCode());
        put(Constant.PUBLISHPLATFORM, PhoneInfo.getInstance().getPublishPlatform());
        put(Constant.PHONEMODEL, PhoneInfo.getInstance().getDeviceType());
        put(Constant.ANDROIDID, PhoneInfo.getInstance().getDeviceID());
        put(Constant.UEANDROIDID, PhoneInfo.getInstance().getUeDeviceID());
        put(Constant.IMEI, PhoneInfo.getInstance().getIMEI());
        put(Constant.IDFA, "");
        put(Constant.NETTYPE, PhoneInfo.getInstance().getNetType());
        put(Constant.THIRDPLATFORM, PhoneInfo.getInstance().getThirdPlatform());
        put(Constant.LANGUAGE, CommonUtils.getSystemLanguage());
        put(Constant.OSVERSION, CommonUtils.getOSVersion());
        put(Constant.SDKVERSION, CommonUtils.getSDKVersion());
        put(Constant.PTCODE, PhoneInfo.getInstance().getPtcode());
        put(Constant.DEVICEPLATE, CommonUtils.getDevicePlate());

        put(Constant.BROWSER, "");
        put(Constant.PLATFORM, CommonUtils.getPlat_Form());
        // Replaces the PhoneInfo Ptcode put above, since the map keeps one value per key.
        put(Constant.PTCODE, CommonUtils.getPt_Code());
        put(Constant.REFERERTYPE, CommonUtils.getReferer_Type());
        put(Constant.REFERER, CommonUtils.getReferer());
        put(Constant.REFERERPARAM, CommonUtils.getReferer_Param());
        put(Constant.ADPARAM, CommonUtils.getAd_param());
        put(Constant.ADTYPE, CommonUtils.getAd_type());
        // getGuid, getActiveTime and getIsFirstLaunch may write SharedPreferences, so building an
        // entity has side effects; IS_FIRSTLAUNCH is "1" only for the first such call on a
        // calendar day.
        put(Constant.ACTIVATIONCODE, PhoneInfo.getInstance().getGuid());
        put(Constant.DEVICECODE, PhoneInfo.getInstance().getDeviceCode());
        put(Constant.ACTIVATIONTIME,
                PhoneInfo.getInstance().getActiveTime());
        put(Constant.LAUNCHTIME, CommonUtils.getTime());
        put(Constant.SCREENRESOL, PhoneInfo.getInstance().getScreenRatio());
        put(Constant.GAMEID, CommonUtils.getGame_ID());
        put(Constant.ISFIRSTLAUNCH,
                PhoneInfo.getInstance().getIsFirstLaunch());

        Set<String> keySet = params.keySet();
        for (String key : keySet) {
            // getString returns null for a missing key or a non-String value; null and empty
            // values are both stored as "", so no Bundle-supplied entry is null.
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) {
                put(key, value);
            } else {
                put(key, "");
            }
        }
    }

    /**
     * Pairs alternating arguments as key then value, e.g. ("a", 1, "b", "x") gives
     * {"a":1,"b":"x"}; an odd count returns "{}", keys pass through String.valueOf, and putOpt
     * skips a pair whose value is null.
     */
    protected static String createJson(Object... keyvalues) {
        int len = keyvalues.length;
        JSONObject json = new JSONObject();
        if (len % 2 != 0) {
            return json.toString();
        }
        try {
            for (int i = 0; i < len / 2; i++) {
                json.putOpt(String.valueOf(keyvalues[i * 2]),
                        keyvalues[i * 2 + 1]);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public String toString() {
        // An empty map short-circuits to "{}", what an empty JSONObject would also print.
        if (isEmpty()) {
            return "{}";
        }
        JSONObject Json = new JSONObject();
        Set<Entry<String, String>> entrySet = this.entrySet();
        Iterator<Entry<String, String>> iterator = entrySet
                .iterator();
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                // JSONObject.put with a null value removes the key, so null-valued entries are
                // left out of the JSON.
                Json.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return Json.toString();
    }

    public byte[] getBytes() {
        // Encodes the JSON text in the platform default charset.
        String str = toString();
        return !TextUtils.isEmpty(str) ? str.getBytes() : null;
    }
}

/*
 * Holds channel, game and referral settings as static fields that WebviewUtils.GetValue reads by
 * field name through reflection, so renaming a field breaks those lookups.
 */
package com.mimetra.sdk.html5apk;

/**
 * <pre>
 * SDK配置信息
 * </pre>
 */
public class SDKConfig {

	/**
	 * 渠道标记
	 */
	public static final String PT_CODE = "h5zy";
	public static final String PLAT_FORM = "h5zy";
	
	public static final String GAME_ID = "YOUR_GAME_ID";
	public static final String GAME_KEY = "YOUR_GAME_KEY";
	
	/**
	 * The only non-final field, so it can be reassigned at runtime before getLoginURL reads it.
	 */
	public static String SDKGAME_URL = "http://h5.game.example/h5apphaslog.html";

	public static final String REFERERR_TYPE = "h503";

	public static final String REFERER_PARAMS = "2967577";

	public static final String AD_PARAM = "38930tlguilai";
	
	public static final String TRANSPARENT = "";
	
	public static final String REFERER = "h5_gdt_1";
	
	public static final String AD_TYPE = "";
}

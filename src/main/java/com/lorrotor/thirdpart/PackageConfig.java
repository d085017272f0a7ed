package com.lorrotor.thirdpart;

/**
 * Build settings of the store managers. With debug on, UC and Xiaomi point
 * UnityChatPlugin.HttpHost at debug_callback_url.
 */
public class PackageConfig {
	/**
	 * Off by default, so debug_callback_url is not used.
	 */
	public static boolean debug = false;
	public static String debug_callback_url = "";
	public static int UC_GAMEID = 0;
}

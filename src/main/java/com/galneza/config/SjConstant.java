/*
 * Static app settings that start at zero or empty and can be changed at run time; localpay sends
 * APP_ID as text. getResourceId only delegates to ResourceUtil.
 */
package com.galneza.config;

import android.content.Context;

import com.galneza.utils.ResourceUtil;

public class SjConstant {
    public static int APP_ID = 0;
    public static String APP_KEY = "";
    public static int START_APPID = 0;
    public static String CHANNELID_APP = "0";
    public static String FZW_API_ACCESS_TOKEN = "";
    public static boolean DD_LOGIN = true;

    public static int getResourceId(Context context, String name, String type) {
        return ResourceUtil.getResourceId(context, name, type);
    }
}

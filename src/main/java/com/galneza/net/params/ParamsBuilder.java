/*
 * Builds the form fields for a password login. appId stays an Integer until it is sent, and the
 * package name comes from the given context.
 */
package com.galneza.net.params;

import android.content.Context;

import java.util.HashMap;

public class ParamsBuilder {
    public static HashMap<String, Object> buildLoginParams(Context context, int appId, String userName, String pwd, String channelId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("app_id", appId);
        params.put("user_name", userName);
        params.put("password", pwd);
        params.put("channel_id", channelId);
        params.put("package_name", context.getPackageName());
        return params;
    }
}

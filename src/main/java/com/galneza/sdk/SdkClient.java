/*
 * Single entry point for the notice request.
 */
package com.galneza.sdk;

import android.content.Context;

import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.net.UrlManager;
import com.galneza.net.client.sign.SignUtil;
import com.galneza.utils.TimeStampUtil;

import java.util.HashMap;

public class SdkClient {
    private static final SdkClient instance = new SdkClient();

    public static SdkClient getInstance() {
        return instance;
    }

    public ApiAsyncTask getNotice(Context context, int appId, String appKey, String agent, ApiRequestListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("agent", agent);
        String time = TimeStampUtil.getTimeStamp();
        // The sign covers only appid and agent, because sign and time are added after it. With
        // appid 5 and agent a, it hashes "agent=a&appid=5&" followed by appKey and time.
        params.put("sign", SignUtil.sign(params, appKey, time));
        params.put("time", time);
        ApiAsyncTask task = new ApiAsyncTask(UrlManager.getInstance().getUrl(UrlManager.NOTICE), params, listener);
        // execute() starts the task at once. The returned task lets a caller cancel it.
        task.execute();
        return task;
    }
}

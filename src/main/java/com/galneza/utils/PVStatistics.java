/*
 * Sends usage events by name to the statistics address, unsigned and without waiting for the
 * result.
 */
package com.galneza.utils;

import com.galneza.http.ApiAsyncTask;
import com.galneza.http.ApiRequestListener;
import com.galneza.net.UrlManager;

import java.util.HashMap;

public class PVStatistics {
    private static final PVStatistics instance = new PVStatistics();

    public static PVStatistics getInstance() {
        return instance;
    }

    public void push(String event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("event", event);
        // AsyncTask.execute must be called on the main thread. A non-1 code still lands in the
        // empty onSuccess, and only a failed request is logged.
        new ApiAsyncTask(UrlManager.getInstance().getUrl(UrlManager.STATISTICS), params, new ApiRequestListener() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onError(int code) {
                LogUtil.debug("statistics not sent: " + code);
            }
        }).execute();
    }
}

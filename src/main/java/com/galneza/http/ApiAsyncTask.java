/*
 * Wraps one form POST. doInBackground builds and sends it and turns the JSON answer into a
 * LoginResult. onPostExecute passes that result to the listener, or -1 on any failure.
 */
package com.galneza.http;

import android.os.AsyncTask;

import com.galneza.user.LoginResult;
import com.galneza.utils.LogUtil;

import java.util.Iterator;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * Posts form params off the main thread; the listener gets the answer on the main thread.
 */
public class ApiAsyncTask extends AsyncTask<Void, Void, LoginResult> {
    private final String url;
    private final Map<String, Object> params;
    private final ApiRequestListener listener;

    public ApiAsyncTask(String url, Map<String, Object> params, ApiRequestListener listener) {
        this.url = url;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected LoginResult doInBackground(Void... voids) {
        try {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Values go through String.valueOf, so an Integer 5 is sent as "5" and a null
                // value as "null".
                body.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            Request request = new Request.Builder().url(url).post(body.build()).build();
            JSONObject json = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
            LoginResult result = new LoginResult();
            // Only code 1 counts as success, but other codes still reach onSuccess, with isSuccess
            // false.
            result.setSuccess(json.optInt("code") == 1);
            JSONObject data = json.optJSONObject("data");
            // A missing or non-object data leaves the map empty instead of failing.
            for (Iterator<String> keys = data == null ? null : data.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                result.getData().put(key, data.get(key));
            }
            return result;
        } catch (Exception e) {
            LogUtil.error(e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        if (result != null) {
            listener.onSuccess(result);
        } else {
            listener.onError(-1);
        }
    }
}

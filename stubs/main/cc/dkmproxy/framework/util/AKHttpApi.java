/*
 * Stand-in for the host framework's HTTP client: makes the request off the main thread and hands
 * the parsed JSON to the callback on the main thread, an empty object when the request or its
 * parsing fails.
 */
package cc.dkmproxy.framework.util;

import android.os.Handler;
import android.os.Looper;

import cc.dkmproxy.framework.utils.http.IHttpRequestJsonCallBack;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AKHttpApi {

	public enum ProxySdkHttpMethod { POST }

	public void send(final ProxySdkHttpMethod method, final String url, final String body, final IHttpRequestJsonCallBack callBack) {
		new Thread() {
			@Override
			public void run() {
				JSONObject json;
				try {
					RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body == null ? "" : body);
					Request request = new Request.Builder().url(url).method(method.name(), requestBody).build();
					json = new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
				} catch (Exception e) {
					AKLogUtil.d("request failed: " + e);
					json = new JSONObject();
				}
				final JSONObject result = json;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callBack.callBack(result);
					}
				});
			}
		}.start();
	}
}

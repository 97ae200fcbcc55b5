/*
 * Stand-in for the host framework's entry point: the host sets its activity and its result
 * callback, the channel's plug-ins read them.
 */
package cc.dkmproxy.openapi;

import android.app.Activity;

import org.json.JSONObject;

public class AkSDK {

	public interface ResultCallback {
		void onResult(int code, JSONObject data);
	}

	private static final AkSDK instance = new AkSDK();
	private Activity activity;
	private ResultCallback resultCallback;

	public static AkSDK getInstance() {
		return instance;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public ResultCallback getResultCallback() {
		return resultCallback;
	}

	public void setResultCallback(ResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}
}

package cc.dkmproxy.framework.utils.http;

import org.json.JSONObject;

/**
 * Stand-in for the host framework's HTTP callback: receives the parsed response on the main thread.
 */
public interface IHttpRequestJsonCallBack {
	void callBack(JSONObject jsob);
}

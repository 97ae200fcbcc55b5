/*
 * Stand-in for the host framework's HTTP callback: receives the parsed response on the main thread.
 */
package cc.dkmproxy.framework.utils.http;

import org.json.JSONObject;

public interface IHttpRequestJsonCallBack {
	void callBack(JSONObject jsob);
}

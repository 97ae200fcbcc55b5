/*
 * Stand-in for the host framework's request helpers.
 */
package cc.dkmproxy.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class AKHttpUtil {

	public interface SuccessCallback {
		void onSuccess(JSONObject data);

		void onFaile(String msg);
	}

	public static JSONObject jsonParam(String uid, String serverId, String roleLevel) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("uid", uid);
		json.put("serverID", serverId);
		json.put("roleLevel", roleLevel);
		return json;
	}
}

/*
 * Stand-in for the host framework's logger.
 */
package cc.dkmproxy.framework.util;

import android.util.Log;

public class AKLogUtil {
	public static void d(String msg) {
		Log.d("AKSDK", String.valueOf(msg));
	}
}

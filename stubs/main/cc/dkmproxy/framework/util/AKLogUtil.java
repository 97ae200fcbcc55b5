package cc.dkmproxy.framework.util;

import android.util.Log;

/**
 * Stand-in for the host framework's logger.
 */
public class AKLogUtil {
	public static void d(String msg) {
		Log.d("AKSDK", String.valueOf(msg));
	}
}

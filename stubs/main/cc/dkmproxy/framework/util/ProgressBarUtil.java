/*
 * Stand-in for the host framework's progress indicator: a progress dialog on the given activity.
 */
package cc.dkmproxy.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressBarUtil {
	private static ProgressDialog dialog;

	public static void showProgressBar(Activity activity) {
		hideProgressBar(activity);
		dialog = ProgressDialog.show(activity, null, "请稍候...");
	}

	public static void hideProgressBar(Activity activity) {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}

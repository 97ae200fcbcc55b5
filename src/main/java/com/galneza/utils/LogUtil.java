/*
 * Logs under one tag. String.valueOf turns a null message into "null" instead of throwing.
 */
package com.galneza.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "galneza";

    public static void debug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}

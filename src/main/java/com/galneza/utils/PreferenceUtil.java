package com.galneza.utils;

import android.content.Context;

/**
 * Created by BaseActivity for its screens; nothing in the SDK reads preferences through it yet.
 */
public class PreferenceUtil {
    public PreferenceUtil(Context context) {
    }
}

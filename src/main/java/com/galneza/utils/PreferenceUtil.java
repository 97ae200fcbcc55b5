/*
 * Takes a Context and stores nothing.
 */
package com.galneza.utils;

import android.content.Context;

/** Made by BaseActivity; nothing reads preferences through it yet. */
public class PreferenceUtil {
    public PreferenceUtil(Context context) {
    }
}

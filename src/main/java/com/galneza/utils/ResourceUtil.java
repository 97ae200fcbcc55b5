/*
 * Looks up a resource id by name in the app's package; an unknown name gives 0.
 */
package com.galneza.utils;

import android.content.Context;

public class ResourceUtil {
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}

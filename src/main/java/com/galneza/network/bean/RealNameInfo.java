/*
 * Gson sets real_name_required from the JSON key of that name; if the key is absent, it stays
 * false.
 */
package com.galneza.network.bean;

public class RealNameInfo {
    private boolean real_name_required;

    public boolean isRealNameRequired() {
        return real_name_required;
    }
}

/*
 * Outcome of one ApiAsyncTask call: success means code 1, and data holds the answer's data
 * entries. The map is never null.
 */
package com.galneza.user;

import java.util.HashMap;
import java.util.Map;

public class LoginResult {
    private boolean success;
    private Map<String, Object> data = new HashMap<>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Map<String, Object> getData() {
        return data;
    }
}

/*
 * Gson fills uid and token from JSON keys of the same names; there are no setters.
 */
package com.galneza.net.bean;

public class LoginData {
    private String uid;
    private String token;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Builds each endpoint by appending a fixed path to BASE_URL: getUrl(LOGIN) gives BASE_URL
 * followed by "login". BASE_URL must therefore end with a slash, and a type outside 0 to 4 throws
 * ArrayIndexOutOfBoundsException.
 */
package com.galneza.net;

/**
 * The channel server's addresses, all on one base address that the game sets.
 */
public class UrlManager {
    public static final int NOTICE = 0;
    public static final int STATISTICS = 1;
    public static final int LOGIN = 2;
    public static final int REAL_NAME = 3;
    public static final int BIND_PHONE = 4;

    public static String BASE_URL = "http://localhost/";

    /**
     * The order here must match the constants above; for example, index 2 is "login".
     */
    private static final String[] PATHS = {"notice", "statistics", "login", "realname", "bindphone"};
    private static final UrlManager instance = new UrlManager();

    public static UrlManager getInstance() {
        return instance;
    }

    public String getUrl(int type) {
        return BASE_URL + PATHS[type];
    }
}

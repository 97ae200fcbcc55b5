/*
 * Current Unix time in whole seconds as text; for example, 1234567 ms gives "1234".
 */
package com.galneza.utils;

public class TimeStampUtil {
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}

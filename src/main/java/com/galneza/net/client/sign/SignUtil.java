/*
 * Makes request signatures from params, a token and a time.
 */
package com.galneza.net.client.sign;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class SignUtil {
    /**
     * MD5 in hex over the params sorted by name ("k=v&..."), then the access token and the time.
     */
    public static String sign(Map<String, Object> params, String token, String time) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy fixes the key order whatever the map type. For example, {b=2, a=1} with
        // token T and time 100 hashes "a=1&b=2&T100".
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append(token).append(time);
        try {
            StringBuilder hex = new StringBuilder();
            // The UTF-8 bytes are hashed, and each of the 16 digest bytes becomes two lowercase
            // hex digits, giving 32 characters.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

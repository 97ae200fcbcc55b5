/*
 * Encrypts text with an AES key derived from the given key string.
 */
package com.galneza.utils.crypto;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {
    /**
     * AES keyed by the MD5 of the key, so the server holding the key can reverse it; Base64 text.
     */
    public static String encrypt(String data, String key) throws Exception {
        // MD5 always yields 16 bytes, so this is AES-128 whatever the key's length.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));
        // PKCS5 pads to 16-byte blocks, so 5 bytes of input give 16 bytes, which is 24 Base64
        // characters on one line.
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}

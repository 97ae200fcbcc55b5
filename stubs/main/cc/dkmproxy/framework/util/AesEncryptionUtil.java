/*
 * Stand-in for the host framework's AES helper: AES/CBC/PKCS5Padding with the key's and IV's UTF-8
 * bytes fitted to 16, in URL-safe Base64 so that the text survives a query string.
 */
package cc.dkmproxy.framework.util;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptionUtil {
	public static String encrypt(String text, String key, String iv) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"),
				new IvParameterSpec(Arrays.copyOf(iv.getBytes("UTF-8"), 16)));
		return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}

package com.kk.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Encrypts the membership status the app keeps on the device (AES through {@link AESUtil}, with a
 * key made from the app's key string). decrypt undoes encrypt; data that does not decrypt comes
 * back as an empty JSON object, which reads as no membership.
 */
public class DecryptUtil {
    private static final String KEY_SOURCE = "YOUR_PRIVILEGE_KEY";

    public static byte[] encrypt(byte[] plain) {
        try {
            return cipher().encrypt(plain, plain.length);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public static String decrypt(byte[] data, int len) {
        try {
            return new String(cipher().decrypt(data, len), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "{}";
        }
    }

    private static AESUtil cipher() throws Exception {
        return new AESUtil(MessageDigest.getInstance("MD5").digest(KEY_SOURCE.getBytes(StandardCharsets.UTF_8)));
    }
}

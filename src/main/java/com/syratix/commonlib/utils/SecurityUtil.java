package com.syratix.commonlib.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of texts sent to the server: AES (ECB, PKCS5 padding) with the key's UTF-8 bytes,
 * written as Base64 on one line.
 */
public class SecurityUtil {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** The key must be 16, 24 or 32 bytes long. */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }
}

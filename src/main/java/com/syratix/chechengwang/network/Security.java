package com.syratix.chechengwang.network;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The key of the request header's encryption. It is not stored: it is the first 16 hex digits of
 * the MD5 digest of this class's name.
 */
public class Security {

    public static String getKey() {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(Security.class.getName().getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Computes HMAC-MD5 over UTF-8 text with a UTF-8 key and returns the 16-byte digest as 32
 * lowercase hex characters.
 */
package com.beltatro.android_m.utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 签名摘要
 */
public class DigestUtil {

    private static final String HMAC_MD5 = "HmacMD5";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * HMAC-MD5 签名，返回小写十六进制串
     *
     * @param value 要签名的内容
     * @param key   密钥，可为空串
     */
    public static String hmacSign(String value, String key) {
        byte[] keyBytes = key.getBytes(UTF_8);
        // SecretKeySpec 不接受空密钥；HMAC 把密钥用 0 补足到块长，所以空密钥与一个 0 字节的密钥结果相同
        if (keyBytes.length == 0) {
            keyBytes = new byte[1];
        }
        try {
            Mac mac = Mac.getInstance(HMAC_MD5);
            mac.init(new SecretKeySpec(keyBytes, HMAC_MD5));
            byte[] digest = mac.doFinal(value.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble and then the low one, so each byte becomes two
                // characters. For example, 0xA3 (negative as a Java byte) becomes "a3", and the
                // mask keeps sign extension out of the high nibble.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // HmacMD5 is a standard JCA algorithm, so a failure here is turned into an unchecked
            // exception instead of being passed to callers.
            throw new IllegalStateException(e);
        }
    }
}

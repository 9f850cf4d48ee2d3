/*
 * Encrypts a string with AES using a fixed 16-byte key and returns the ciphertext as Base64 text
 * with no line breaks.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 传给网页/分享链接的用户 id 加密: AES/ECB/PKCS5Padding, 结果 Base64
 */
public class AesUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 与服务端约定的 16 字节密钥
     */
    private static final String KEY = "evmetroZnjAesKey";

    /**
     * @return 加密后的 Base64 文本, 失败时为 ""
     */
    public static String AES_Encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string is 16 ASCII characters, so its UTF-8 bytes form a 128-bit AES key.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure ends here, including a null content, so callers get an empty string and
            // never null.
            return "";
        }
    }
}

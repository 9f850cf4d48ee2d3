/*
 * Encrypts a string with DESede in ECB mode with PKCS5 padding, using a fixed key, and returns the
 * bytes as Base64. Each call builds a new key factory and cipher, so there is no shared state
 * between calls.
 */
package com.evmetro.znj.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * 网页代发请求(Html5 页面 agent 请求, 加密方式 "3DES")的参数加密: DESede/ECB/PKCS5Padding, 结果 Base64
 */
public class AesEncryptionUtil {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * 与服务端约定的 24 字节密钥
     */
    private static final String KEY = "evmetroZnjDesedeKey12345";

    public static String encode(String plainText) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        // DESedeKeySpec needs at least 24 key bytes and throws InvalidKeyException otherwise.
        cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESedeKeySpec(KEY.getBytes(UTF_8))));
        // A null plainText throws NullPointerException, and all failures propagate through the
        // declared Exception.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(UTF_8));
        // NO_WRAP gives one line with no newline characters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}

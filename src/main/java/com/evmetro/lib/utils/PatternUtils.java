/*
 * Static helpers that check money amount strings against a fixed regex and turn a gesture pattern
 * into a lowercase hexadecimal SHA-1 string.
 */
package com.evmetro.lib.utils;

import com.evmetro.lib.view.PatternView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 手势密码与金额格式
 */
public class PatternUtils {

    /** 手势密码每行的点数 */
    private static final int PATTERN_SIZE = 3;

    /**
     * 金额：非负数，整数部分不以多余的 0 开头，最多两位小数
     */
    private static final Pattern MONEY = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");

    private PatternUtils() {
    }

    /**
     * Null is rejected. Examples: "0", "12.5" and "3.05" match; "012", "1.", "1.234" and "-1" do
     * not.
     */
    public static boolean isMoney(String str) {
        return str != null && MONEY.matcher(str).matches();
    }

    /**
     * 手势(按经过的点依次记为 行*3+列 的字节)的 SHA-1，十六进制小写
     */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        // A null or empty pattern hashes zero bytes. Each cell becomes one byte, row*3+column, so
        // the 3x3 grid maps to 0..8; row 2, column 1 gives 7.
        byte[] bytes = new byte[pattern == null ? 0 : pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            PatternView.Cell cell = pattern.get(i);
            bytes[i] = (byte) (cell.getRow() * PATTERN_SIZE + cell.getColumn());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking to 0..255 gives exactly two hex digits per byte, so a 20-byte digest
                // yields 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 is an algorithm every Java platform must provide, so this branch is not
            // expected to run.
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Static helpers for money arithmetic and formatting, phone and card number display, input checks
 * and filters, emoji removal, keyword highlighting and limiting an amount typed into an EditText.
 * The money methods turn each double into a BigDecimal through Double.toString, so the short
 * decimal text is what gets rounded HALF_UP to the scale. The regex patterns are compiled once
 * into static fields and shared by every call. No other state is kept.
 */
package com.evmetro.znj.util;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 金额计算、手机号、输入过滤等小工具
 */
public class Tool {

    /**
     * A leading 1 followed by exactly ten more digits, so the whole string is 11 digits.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern LETTER = Pattern.compile(".*[a-zA-Z].*");
    private static final Pattern DIGIT = Pattern.compile(".*\\d.*");
    /**
     * Chinese characters in U+4E00..U+9FA5, ASCII letters, digits and underscore. The + makes an
     * empty string fail.
     */
    private static final Pattern VALID_NAME = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z0-9_]+$");

    /**
     * 金额保留两位小数
     */
    public static String getString(double value) {
        return getString(value, 2);
    }

    /**
     * @param scale 保留的小数位
     */
    public static String getString(double value, int scale) {
        // Going through Double.toString makes 2.675 round to "2.68". new BigDecimal(2.675) would
        // hold the binary value just below it and give "2.67". toPlainString never uses exponent
        // form, and 12 gives "12.00". NaN or infinity throws NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double getDouble(double value, int scale) {
        // Rounds the same way but returns a double, so trailing zeros are lost; for example, 1.005
        // with scale 2 gives 1.01.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double v1, double v2, int scale) {
        // Adds exactly and rounds once at the end, so add(0.1, 0.2, 2) is 0.3 and not
        // 0.30000000000000004.
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double subtract(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double multiply(double v1, double v2, int scale) {
        // The exact product is rounded once; for example, multiply(19.99, 3, 2) gives 59.97.
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 金额去掉末尾无用的 0: "12.00" 显示为 "12", "12.50" 显示为 "12.5"
     */
    public static String keepString2Int(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        try {
            // Trims, then strips zeros. "12.50" gives "12.5", and "100" stays "100" because
            // toPlainString prints 1E+2 in full. Text that isn't a number comes back unchanged,
            // untrimmed.
            return new BigDecimal(value.trim()).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 32 位小写 MD5
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null str throws inside the try and ends in the catch below.
            byte[] bytes = digest.digest(str.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff prints negative bytes as two hex digits, so the 16 bytes give
                // 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure, including null input, gives "".
            return "";
        }
    }

    /**
     * 11 位手机号
     */
    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * 隐藏手机号中间四位: 138****1234
     */
    public static String getPhone(String phone) {
        // Shorter input comes back unmasked. Longer input keeps the first 3 and last 4 characters
        // with exactly four stars between, so 13 characters become 3 + 4 + 4.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 隐藏手机号中间四位
     */
    public static String hidePhoneBy4(String phone) {
        return getPhone(phone);
    }

    /**
     * 手机号分段显示: 138 1234 5678
     */
    public static String getPhoneBySlip(String phone) {
        // Only strings of exactly 11 characters are split, as 3-4-4.
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }

    /**
     * 卡号每四位空一格
     */
    public static String formString(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            // A space goes before every fourth character, so "6222021234" becomes "6222 0212 34".
            // Spaces already in the input count as characters.
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(str.charAt(i));
        }
        return builder.toString();
    }

    /**
     * 密码同时含有字母和数字
     */
    public static boolean isHasTChar(String password) {
        // Other characters are allowed as long as both kinds appear; for example, "abc123!" is
        // true.
        return password != null && LETTER.matcher(password).matches() && DIGIT.matcher(password).matches();
    }

    /**
     * 只含汉字、字母、数字、下划线
     */
    public static boolean isValidChar(String str) {
        return str != null && VALID_NAME.matcher(str).matches();
    }

    /**
     * 只留下汉字
     */
    public static String filterCharByZw(String str) {
        return str == null ? null : str.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }

    /**
     * 只留下数字和字母
     */
    public static String filterByNumA(String str) {
        return str == null ? null : str.replaceAll("[^a-zA-Z0-9]", "");
    }

    /**
     * 去掉特殊字符, 留下汉字、字母和数字
     */
    public static String replaceSpecialChar(String str) {
        return str == null ? null : str.replaceAll("[^\\u4e00-\\u9fa5a-zA-Z0-9]", "");
    }

    /**
     * 去掉表情符号
     */
    public static String filterEmoji(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        int i = 0;
        // Stepping by code point tests and drops an emoji above U+FFFF whole, rather than half a
        // surrogate pair.
        while (i < str.length()) {
            int codePoint = str.codePointAt(i);
            if (!isEmoji(codePoint)) {
                builder.appendCodePoint(codePoint);
            }
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    private static boolean isEmoji(int codePoint) {
        // Any code point from U+1F000 up counts. The variation selector FE0F and the zero-width
        // joiner 200D are dropped too, so joined sequences leave no stray parts.
        return codePoint >= 0x1F000
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    /**
     * 逗号分隔的参数名
     */
    public static List<String> slipParams(String params) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(params)) {
            return list;
        }
        // Pieces are trimmed and blanks dropped, so " a, ,b," gives [a, b].
        for (String param : params.split(",")) {
            String key = param.trim();
            if (!key.isEmpty()) {
                list.add(key);
            }
        }
        return list;
    }

    /**
     * 标题中的搜索词标红
     */
    public static void highlightByWord(TextView textView, String text, String keyWord) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(keyWord)) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        int color = textView.getResources().getColor(R.color.common_highlight);
        // The search is case-sensitive and resumes after each match, so matches never overlap:
        // "aa" in "aaa" marks only 0..2.
        int index = text.indexOf(keyWord);
        while (index >= 0) {
            // A fresh span is needed each time, because setting the same span object again moves
            // it instead of adding a range.
            spannable.setSpan(new ForegroundColorSpan(color), index, index + keyWord.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyWord, index + keyWord.length());
        }
        textView.setText(spannable);
    }

    /**
     * 金额输入: 最多 digits 位小数, 以"."开头补"0", 整数部分不以多个 0 开头
     */
    public static void editZeroLimit(CharSequence sequence, int digits, EditText editText) {
        // The order is: cut extra decimals, then prefix a "0", then drop one leading zero.
        String text = sequence.toString();
        String limited = text;
        int dot = limited.indexOf('.');
        // With digits 2, "12.345" has 3 decimals, so it is cut to "12.34".
        if (dot >= 0 && limited.length() - dot - 1 > digits) {
            limited = limited.substring(0, dot + digits + 1);
        }
        if (limited.startsWith(".")) {
            limited = "0" + limited;
        }
        // "05" becomes "5" and "0.5" is kept. A call removes one zero, so "005" becomes "05".
        if (limited.length() > 1 && limited.startsWith("0") && limited.charAt(1) != '.') {
            limited = limited.substring(1);
        }
        // setText notifies the EditText's text watchers. Skipping it when nothing changed stops a
        // watcher that calls this from repeating forever.
        if (!limited.equals(text)) {
            editText.setText(limited);
            Editable editable = editText.getText();
            // After a rewrite, the cursor goes to the end.
            editText.setSelection(editable.length());
        }
    }
}

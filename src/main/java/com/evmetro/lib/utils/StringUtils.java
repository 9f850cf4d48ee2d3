/*
 * String helpers: emptiness and whitespace checks that include the full-width space, null-to-empty
 * conversion, stripping whitespace and a fixed set of ASCII and full-width punctuation, and
 * resource lookups. It also provides two-decimal money formatting and comparison through
 * BigDecimal, and turns product specification strings into display text.
 */
package com.evmetro.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 姓名、地址等输入中不允许出现的特殊字符
     */
    private static final Pattern SPECIAL_CHARS =
            Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\\"]");

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 为空或只含空白字符(含全角空格)
     */
    public static boolean isEmptyOrSpace(CharSequence str) {
        if (str == null) {
            return true;
        }
        // An empty sequence returns true because the loop has nothing to reject.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!Character.isWhitespace(c) && c != '\u3000') {
                return false;
            }
        }
        return true;
    }

    /**
     * 内容是否只由回车、换行和空白组成(没有实际内容)
     */
    public static boolean isEnter(String content) {
        if (content == null) {
            // null gives false here, whereas isEmptyOrSpace returns true for null; an empty string
            // gives true.
            return false;
        }
        return content.replaceAll("[\\s\\u3000]", "").length() == 0;
    }

    /**
     * null 转为空串
     */
    public static String checkNull(String str) {
        return str == null ? "" : str;
    }

    /**
     * 去掉所有空格(手机号等带分隔空格的输入)
     */
    public static String trimSpace(String str) {
        if (str == null) {
            return null;
        }
        // \s also removes tabs and line breaks, not only spaces.
        return str.replaceAll("\\s", "");
    }

    /**
     * 去掉特殊字符
     */
    public static String StringFilter(String str) {
        if (str == null) {
            return null;
        }
        Matcher m = SPECIAL_CHARS.matcher(str);
        // Trims after the removal, so " Tom! " becomes "Tom".
        return m.replaceAll("").trim();
    }

    public static String getString(Context context, int resId, Object... args) {
        // With no arguments, the plain getString is used, so the resource text is returned without
        // format processing.
        if (args == null || args.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, args);
    }

    public static String[] getStringArray(Context context, int resId) {
        return context.getResources().getStringArray(resId);
    }

    /**
     * 金额保留两位小数(四舍五入)，如 12.5 -> "12.50"
     */
    public static String keepTwo(double value) {
        // Double.toString yields the shortest decimal, so 2.675 stays "2.675" and HALF_UP gives
        // "2.68". NaN or infinity makes BigDecimal throw NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 比较两个金额，避免 double 直接比较的精度问题
     *
     * @return d1 大于 d2 返回 1，相等返回 0，小于返回 -1
     */
    public static int compareTwoDouble(double d1, double d2) {
        // compareTo ignores scale, so 2.0 and 2.00 compare as 0; NaN or infinity throws
        // NumberFormatException.
        return new BigDecimal(Double.toString(d1)).compareTo(new BigDecimal(Double.toString(d2)));
    }

    /**
     * 把商品规格串转为显示文字。
     * 规格串由 "_" 分隔多个规格，每个规格为 "规格项id-规格名-规格值id-规格值-规格编码"，
     * 如 "1-颜色-11-红色-c1_2-尺寸-21-XL-c2" 显示为 "颜色:红色 尺寸:XL"。
     */
    public static String getSpecificationString(String specification) {
        if (isEmpty(specification)) {
            return "";
        }
        List<String> items = new ArrayList<>();
        for (String part : specification.split("_")) {
            // Empty segments, such as those from "__" or a leading "_", are skipped.
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            String[] fields = part.split("-");
            // Exactly five fields are required. A segment whose name contains "-" splits into more
            // fields and is shown raw.
            if (fields.length == 5) {
                items.add(fields[1] + ":" + fields[3]);
            } else {
                items.add(part);
            }
        }
        // Joined with single spaces; the result is empty if every segment was skipped.
        return TextUtils.join(" ", items);
    }
}

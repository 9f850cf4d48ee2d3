/*
 * Formats times for display. Timestamps, whether numbers or numeric strings, are normalized from
 * seconds or milliseconds and rendered with SimpleDateFormat in the CHINA locale and the device's
 * default time zone. They can also be compared with a server "now" to produce relative text such
 * as minutes ago, hours ago or yesterday. Playback and countdown durations are split with plain
 * arithmetic instead of calendars. String entry points go through parse and fall back to the raw
 * text or the device clock when parsing fails. A static verification timestamp is shared by all
 * callers.
 */
package com.evmetro.lib.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务端的时间戳以秒为单位；传入毫秒值(13 位)时按毫秒处理。
 */
public class TimeUtils {

    /**
     * Unit sizes in seconds, because relative differences are computed after timestamps are
     * reduced to seconds.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 小于该值的时间戳视为秒 */
    private static final long MAX_SECONDS = 100000000000L;

    /** 最近一次验证(指纹/手势)通过的时间，0 表示需要重新验证 */
    private static long sTimeStamp;

    /**
     * 播放进度(毫秒)转为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public String stringForTime(int millis) {
        // Instance method that only delegates to the static formatSecondTime.
        return formatSecondTime(millis);
    }

    public static long getTimeStamp() {
        return sTimeStamp;
    }

    public static void setTimeStamp(long timeStamp) {
        sTimeStamp = timeStamp;
    }

    private static long toMillis(long time) {
        // Values under 1e11 are taken as seconds: 1700000000 becomes 1700000000000 ms, while a
        // 13-digit millisecond value passes through unchanged. Any millisecond value more than
        // about three years after the epoch is above the cut-off.
        return time < MAX_SECONDS ? time * 1000L : time;
    }

    private static long toSeconds(long time) {
        return time < MAX_SECONDS ? time : time / 1000L;
    }

    private static String format(long millis, String pattern) {
        // A new SimpleDateFormat is built per call because instances are not thread-safe; output
        // uses the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    private static Long parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Integer strings parse directly; a decimal string such as "1700000000.5" falls back
            // to Double and is truncated toward zero. Null, blank or non-numeric text yields null.
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(time.trim());
            } catch (NumberFormatException e1) {
                return null;
            }
        }
    }

    /**
     * 时间戳(字符串)按 pattern 格式化；不是数字时原样返回
     */
    public static String formatTime(String time, String pattern) {
        Long value = parse(time);
        if (value == null) {
            // Non-numeric input is returned unchanged and null becomes "", so already formatted
            // text passes through.
            return time == null ? "" : time;
        }
        return formatTime(value, pattern);
    }

    public static String formatTime(long time, String pattern) {
        return format(toMillis(time), pattern);
    }

    public static String converToDateStr(long time, String pattern) {
        return formatTime(time, pattern);
    }

    public static String converToDateStr(String time, String pattern) {
        return formatTime(time, pattern);
    }

    /**
     * 当前时间按 pattern 格式化
     */
    public static String getNowString(String pattern) {
        return format(System.currentTimeMillis(), pattern);
    }

    /**
     * 服务端时间(时间戳或 "yyyy-MM-dd HH:mm:ss")转为 "yyyy-MM-dd HH:mm:ss"，为空时取本机当前时间
     */
    public static String getCurrentTime(String serverTime) {
        // Three cases: a numeric value is formatted; text containing a space is taken as already
        // formatted and returned trimmed; anything else, including null or empty, falls back to
        // the device clock.
        Long value = parse(serverTime);
        if (value != null) {
            return format(toMillis(value), "yyyy-MM-dd HH:mm:ss");
        }
        if (!TextUtils.isEmpty(serverTime) && serverTime.trim().contains(" ")) {
            return serverTime.trim();
        }
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 播放进度(毫秒)转为 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String formatSecondTime(int millis) {
        // Negative progress clamps to zero and integer division drops the leftover milliseconds.
        // Example: 3725000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds, so
        // "01:02:05".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 倒计时剩余秒数转为 "mm:ss"，满一小时为 "HH:mm:ss"，满一天为 "d天HH:mm:ss"
     */
    public static String getDayTime(long remainingSeconds) {
        // Example: 90061 s is 1 day, 1 hour, 1 minute and 1 second, giving "1天01:01:01"; a
        // negative value shows "00:00".
        long total = Math.max(remainingSeconds, 0);
        long days = total / DAY;
        long hours = total % DAY / HOUR;
        long minutes = total % HOUR / MINUTE;
        long seconds = total % MINUTE;
        if (days > 0) {
            return String.format(Locale.CHINA, "%d天%02d:%02d:%02d", days, hours, minutes, seconds);
        }
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 时间戳所在的日(1-31)
     */
    public static int getDay(long time) {
        Calendar calendar = Calendar.getInstance();
        // The input goes through toMillis, so seconds or milliseconds both work; the day of month
        // is taken in the default time zone.
        calendar.setTimeInMillis(toMillis(time));
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 时间戳(秒)所在的月(1-12)
     */
    public static int getMonthBySeconds(long seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(toMillis(seconds));
        // Calendar.MONTH is zero-based, hence the +1; despite the name, millisecond input also
        // works because of toMillis.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 毫秒时间的年、月(1-12)、日
     */
    public static int[] getYMD(long millis) {
        Calendar calendar = Calendar.getInstance();
        // Unlike getDay, the input is used as milliseconds with no seconds normalization.
        calendar.setTimeInMillis(millis);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 相对服务端当前时间的发布时间：刚刚、x分钟前、x小时前，一天以上今年内为 "MM-dd"，往年为 "yyyy-MM-dd"
     */
    public static String getTimeFormatText(String createTime, String serverTime) {
        Long create = parse(createTime);
        if (create == null) {
            return createTime == null ? "" : createTime;
        }
        Long now = parse(serverTime);
        // When serverTime is not numeric the device clock in milliseconds is used; the long
        // overload normalizes either unit.
        return getTimeFormatText(create, now == null ? System.currentTimeMillis() : now);
    }

    public static String getTimeFormatText(long createTime, long serverTime) {
        // Both values are reduced to seconds so mixed units compare correctly. Example: create
        // 1000 and server 4600 give a diff of 3600 s, which is not under an hour, so "1小时前". A
        // diff under 60 s, including a negative one, gives "刚刚".
        long create = toSeconds(createTime);
        long diff = toSeconds(serverTime) - create;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        if (diff < DAY) {
            return diff / HOUR + "小时前";
        }
        // From one day on the absolute date is shown, with the year only when it differs from the
        // server's year; create is in seconds here, so it is scaled back to milliseconds.
        return isSameYear(create * 1000L, toMillis(serverTime))
                ? format(create * 1000L, "MM-dd") : format(create * 1000L, "yyyy-MM-dd");
    }

    /**
     * 屏蔽时间：同 {@link #getTimeFormatText(long, long)}
     */
    public static String getShieldTime(long serverTime, long time) {
        // The argument order is swapped relative to getTimeFormatText: server time comes first
        // here.
        return getTimeFormatText(time, serverTime);
    }

    /**
     * 消息时间。type 1(会话详情)：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，往年 "yyyy-MM-dd HH:mm"；
     * 其他(消息列表)：今天 "HH:mm"，昨天 "昨天"，今年 "MM-dd"，往年 "yyyy-MM-dd"。
     */
    public static String formatNewsTime(long createTime, long serverTime, int type) {
        long create = toMillis(createTime);
        long now = toMillis(serverTime);
        boolean withTime = type == 1;
        // Counts calendar days, not 24-hour spans. A message at 23:50 viewed at 00:10 is
        // "yesterday" after only 20 minutes. A creation time later than now gives a negative count
        // and falls through to the date formats.
        int days = dayDiff(create, now);
        if (days == 0) {
            return format(create, "HH:mm");
        }
        if (days == 1) {
            return withTime ? "昨天 " + format(create, "HH:mm") : "昨天";
        }
        if (isSameYear(create, now)) {
            return format(create, withTime ? "MM-dd HH:mm" : "MM-dd");
        }
        return format(create, withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
    }

    public static String formatNewsTime(String createTime, String serverTime, int type) {
        Long create = parse(createTime);
        if (create == null) {
            return createTime == null ? "" : createTime;
        }
        Long now = parse(serverTime);
        // A non-numeric server time falls back to the device clock, as in getTimeFormatText.
        return formatNewsTime(create, now == null ? System.currentTimeMillis() : now, type);
    }

    private static boolean isSameYear(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR);
    }

    /**
     * 两个时刻相隔的自然日数(now 所在日减去 time 所在日)
     */
    private static int dayDiff(long time, long now) {
        Calendar c1 = startOfDay(time);
        Calendar c2 = startOfDay(now);
        // Rounding absorbs 23- or 25-hour days across daylight-saving changes, so the quotient
        // still lands on a whole day count.
        return (int) Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (double) (DAY * 1000L));
    }

    /**
     * Truncates to local midnight in the default time zone so that two instants compare by date
     * only.
     */
    private static Calendar startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}

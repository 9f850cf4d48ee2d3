/*
 * Checks TimeUtils formatting against fixed instants around NOON, in seconds unless a method takes
 * milliseconds. The default time zone is set to Asia/Shanghai before each test and restored after
 * it, since the expected texts are wall-clock times in that zone. Relative texts take the server
 * time as an argument, so no result depends on the machine's clock.
 */
package com.evmetro.lib.utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/**
 * 时间格式化：服务端时间戳(秒)的显示、倒计时、播放进度、相对时间
 */
public class TimeUtilsTest {

    /** 2018-01-01 12:00:00 (北京时间) */
    private static final long NOON = 1514779200L;
    private static final long HOUR = 3600L;
    private static final long DAY = 24 * HOUR;

    private TimeZone defaultZone;

    @Before
    public void setUp() {
        defaultZone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
    }

    @Test
    public void formatTimeTakesSecondsAndMillis() {
        assertEquals("2018-01-01 12:00", TimeUtils.formatTime(String.valueOf(NOON), "yyyy-MM-dd HH:mm"));
        assertEquals("2018.01.01", TimeUtils.converToDateStr(NOON * 1000L, "yyyy.MM.dd"));
        assertEquals("01月01日 12:00", TimeUtils.formatTime(NOON, "MM月dd日 HH:mm"));
    }

    @Test
    public void formatTimeKeepsTextThatIsNoTimestamp() {
        // Text that does not parse as a number comes back unchanged, and null becomes the empty
        // string.
        assertEquals("2018-01-01", TimeUtils.formatTime("2018-01-01", "yyyy.MM.dd"));
        assertEquals("", TimeUtils.formatTime((String) null, "yyyy.MM.dd"));
    }

    @Test
    public void countDownShowsMinutesHoursAndDays() {
        // Below an hour the countdown shows minutes and seconds only, from one hour it adds hours,
        // and from one day it puts a day count in front. Negative input shows zero.
        assertEquals("14:59", TimeUtils.getDayTime(15 * 60 - 1));
        assertEquals("00:00", TimeUtils.getDayTime(-5));
        assertEquals("01:00:01", TimeUtils.getDayTime(HOUR + 1));
        assertEquals("2天03:04:05", TimeUtils.getDayTime(2 * DAY + 3 * HOUR + 4 * 60 + 5));
    }

    @Test
    public void playProgressInMillisShowsMinutesAndSeconds() {
        assertEquals("01:05", TimeUtils.formatSecondTime(65_000));
        assertEquals("01:00:00", TimeUtils.formatSecondTime(3_600_000));
        // stringForTime drops the leftover 999 ms instead of rounding, so 123999 ms shows as 2 min
        // 3 s.
        assertEquals("02:03", new TimeUtils().stringForTime(123_999));
    }

    @Test
    public void publishTimeIsRelativeToServerTime() {
        String server = String.valueOf(NOON);
        assertEquals("刚刚", TimeUtils.getTimeFormatText(String.valueOf(NOON - 59), server));
        assertEquals("5分钟前", TimeUtils.getTimeFormatText(String.valueOf(NOON - 5 * 60), server));
        // Under a minute gives 刚刚 and under an hour gives minutes; 23 h 1 s back is still shown in
        // hours.
        assertEquals("23小时前", TimeUtils.getTimeFormatText(String.valueOf(NOON - 23 * HOUR - 1), server));
        // Ten days back within the server's year shows only month and day, while seven days back
        // across the year boundary, on the next line, shows the full date.
        assertEquals("05-31", TimeUtils.getTimeFormatText(String.valueOf(NOON + 150 * DAY), String.valueOf(NOON + 160 * DAY)));
        assertEquals("2017-12-25", TimeUtils.getTimeFormatText(String.valueOf(NOON - 7 * DAY), server));
    }

    @Test
    public void messageTimeByCalendarDay() {
        assertEquals("09:30", TimeUtils.formatNewsTime(NOON - 2 * HOUR - 30 * 60, NOON, 3));
        // formatNewsTime counts calendar days, not elapsed hours, so 13 h before NOON is already
        // the previous day. The third argument decides whether the time of day is appended to such
        // labels.
        assertEquals("昨天", TimeUtils.formatNewsTime(NOON - 13 * HOUR, NOON, 3));
        assertEquals("昨天 23:00", TimeUtils.formatNewsTime(NOON - 13 * HOUR, NOON, 1));
        assertEquals("12-27 12:00", TimeUtils.formatNewsTime(String.valueOf(NOON + 360 * DAY),
                String.valueOf(NOON + 363 * DAY), 1));
        assertEquals("2017-12-30", TimeUtils.formatNewsTime(NOON - 2 * DAY, NOON, 3));
    }

    @Test
    public void yearMonthDayOfTimestamps() {
        int[] ymd = TimeUtils.getYMD(NOON * 1000L);
        assertEquals(2018, ymd[0]);
        assertEquals(1, ymd[1]);
        assertEquals(1, ymd[2]);
        assertEquals(12, TimeUtils.getMonthBySeconds(NOON - DAY));
        assertEquals(16, TimeUtils.getDay(NOON + 15 * DAY));
    }
}

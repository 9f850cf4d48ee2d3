/*
 * Keeps only the offset between the server clock and the device clock, so getServerTime follows
 * the device clock between calibrations.
 */
package com.evmetro.znj.common;

/**
 * 服务器时间: 由响应头 Date 校准(见 DateInterceptor), 单位秒
 */
public class ServerTimeManager {
    /**
     * volatile, so an offset written on a network thread is seen by readers on other threads.
     */
    private static volatile long offsetMillis;

    public static void setServerTime(long serverTimeMillis) {
        // For example, server 1,000,000 ms and device 999,000 ms give an offset of 1000. At a
        // later device time of 1,004,000, getServerTime returns 1005 seconds.
        offsetMillis = serverTimeMillis - System.currentTimeMillis();
    }

    public static long getServerTime() {
        // Before any calibration the offset is 0, so this is device time in seconds.
        return (System.currentTimeMillis() + offsetMillis) / 1000;
    }
}

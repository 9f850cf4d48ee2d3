/*
 * Checks three helpers. StringUtils.keepTwo formats an amount with exactly two decimals, rounding
 * half up. compareTwoDouble returns -1, 0 or 1 by amount. PatternUtils.isMoney accepts
 * non-negative input with at most two decimals.
 */
package com.evmetro.lib.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 金额：两位小数显示、比较、输入格式
 */
public class MoneyTest {

    @Test
    public void keepTwoRoundsHalfUpToTwoDecimals() {
        assertEquals("12.50", StringUtils.keepTwo(12.5));
        // 1.005 has no exact double form, yet it must become 1.01, so the rounding cannot work on
        // the raw binary value alone.
        assertEquals("1.01", StringUtils.keepTwo(1.005));
        assertEquals("0.00", StringUtils.keepTwo(0));
        assertEquals("5000.00", StringUtils.keepTwo(4999.999));
    }

    @Test
    public void compareTwoDoubleComparesAmounts() {
        assertEquals(0, StringUtils.compareTwoDouble(5000.0, 5000));
        assertEquals(1, StringUtils.compareTwoDouble(5000.01, 5000));
        assertEquals(-1, StringUtils.compareTwoDouble(0, 0.01));
    }

    @Test
    public void moneyInputHasAtMostTwoDecimals() {
        assertTrue(PatternUtils.isMoney("0"));
        assertTrue(PatternUtils.isMoney("0.5"));
        assertTrue(PatternUtils.isMoney("120.05"));
        assertFalse(PatternUtils.isMoney("1.234"));
        // A leading zero before other digits, a trailing point and the empty string are all
        // rejected.
        assertFalse(PatternUtils.isMoney("01"));
        assertFalse(PatternUtils.isMoney("-1"));
        assertFalse(PatternUtils.isMoney("1."));
        assertFalse(PatternUtils.isMoney(""));
    }
}

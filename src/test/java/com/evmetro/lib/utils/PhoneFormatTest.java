/*
 * Checks AddSpaceTextWatcher.format with the mobile phone type, and StringUtils.trimSpace, which
 * removes those spaces again.
 */
package com.evmetro.lib.utils;

import org.junit.Test;

import static com.evmetro.lib.utils.AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType;
import static org.junit.Assert.assertEquals;

/**
 * 手机号输入：按 3-4-4 加空格，提交前去掉空格
 */
public class PhoneFormatTest {

    @Test
    public void mobileNumberGetsSpacesAfterThirdAndSeventhDigit() {
        assertEquals("138 1234 5678", AddSpaceTextWatcher.format("13812345678", mobilePhoneNumberType));
        // A space is added only once a digit follows the group, so three digits get none and four
        // get one.
        assertEquals("138 1", AddSpaceTextWatcher.format("1381", mobilePhoneNumberType));
        assertEquals("138", AddSpaceTextWatcher.format("138", mobilePhoneNumberType));
    }

    @Test
    public void reformattingMovesMisplacedSpaces() {
        // Spaces typed in the wrong places are dropped first, so the result depends only on the
        // digits.
        assertEquals("138 1234 5678", AddSpaceTextWatcher.format("1381 2345 678", mobilePhoneNumberType));
        assertEquals("138 1234 5", AddSpaceTextWatcher.format("138 1234 5", mobilePhoneNumberType));
    }

    @Test
    public void trimSpaceGivesBackTheDigits() {
        assertEquals("13812345678", StringUtils.trimSpace("138 1234 5678"));
    }
}

/*
 * Checks PatternUtils.patternToSha1String on lists of PatternView cells. One known list must give
 * a fixed hash, and the same three cells in reverse order must give a different one, so drawing
 * order is part of the stored pattern.
 */
package com.evmetro.lib.utils;

import com.evmetro.lib.view.PatternView;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 手势密码按经过的点(行*3+列)的顺序取 SHA-1 保存和比对
 */
public class PatternUtilsTest {

    @Test
    public void patternHashIsSha1OfCellIndexes() {
        // 0,1,2,5,8：上边一横再沿右边向下
        String sha = PatternUtils.patternToSha1String(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(0, 1),
                PatternView.Cell.of(0, 2), PatternView.Cell.of(1, 2), PatternView.Cell.of(2, 2)));
        // Any change to how cells become the hashed input changes this value, and patterns saved
        // earlier would stop matching.
        assertEquals("ffec1e70d113b0b96c7e6cb2b33460e24407a96e", sha);
    }

    @Test
    public void sameCellsInOtherOrderAreAnotherPattern() {
        String forward = PatternUtils.patternToSha1String(Arrays.asList(PatternView.Cell.of(0, 0), PatternView.Cell.of(1, 1),
                PatternView.Cell.of(2, 2)));
        String backward = PatternUtils.patternToSha1String(Arrays.asList(PatternView.Cell.of(2, 2), PatternView.Cell.of(1, 1),
                PatternView.Cell.of(0, 0)));
        assertNotEquals(forward, backward);
    }
}

/*
 * Chain handler for seven images in three sizes.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 7 张图: 左上一张大图, 右边上下两张, 下面一行四张(共 12 列)
 */
public class SpanOfCount7 extends SpanHandler {

    /**
     * Areas 36 + 2 x 18 + 4 x 9 = 108 fill nine rows of 12 columns.
     */
    private static final Span[] SPANS = {new Span(6, 6), new Span(6, 3), new Span(6, 3), new Span(3, 3), new Span(3, 3), new Span(3, 3), new Span(3, 3)};

    @Override
    protected int getCount() {
        return 7;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

/*
 * Chain handler for eight images in three sizes.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 8 张图: 上面两张大图, 中间一行四张, 下面两张(共 4 列)
 */
public class SpanOfCount8 extends SpanHandler {

    /**
     * Areas 2 x 4 + 4 x 1 + 2 x 2 = 16 fill four rows of 4 columns.
     */
    private static final Span[] SPANS = {new Span(2, 2), new Span(2, 2), new Span(1, 1), new Span(1, 1), new Span(1, 1), new Span(1, 1), new Span(2, 1), new Span(2, 1)};

    @Override
    protected int getCount() {
        return 8;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

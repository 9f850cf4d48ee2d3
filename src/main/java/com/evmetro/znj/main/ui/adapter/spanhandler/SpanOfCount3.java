/*
 * Chain handler for three images.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 3 张图: 左边一张大图, 右边上下两张(共 8 列)
 */
public class SpanOfCount3 extends SpanHandler {

    /**
     * Areas 16 + 8 + 8 = 32 fill four rows of 8 columns.
     */
    private static final Span[] SPANS = {new Span(4, 4), new Span(4, 2), new Span(4, 2)};

    @Override
    protected int getCount() {
        return 3;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

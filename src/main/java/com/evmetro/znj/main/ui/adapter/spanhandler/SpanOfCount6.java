/*
 * Chain handler for six images: one large and five of equal smaller size.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 6 张图: 左上一张大图, 右边上下两张, 下面一行三张(共 12 列)
 */
public class SpanOfCount6 extends SpanHandler {

    /**
     * Areas 64 + 5 x 16 = 144 fill twelve rows of 12 columns.
     */
    private static final Span[] SPANS = {new Span(8, 8), new Span(4, 4), new Span(4, 4), new Span(4, 4), new Span(4, 4), new Span(4, 4)};

    @Override
    protected int getCount() {
        return 6;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

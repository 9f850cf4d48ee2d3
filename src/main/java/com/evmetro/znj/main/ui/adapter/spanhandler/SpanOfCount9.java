/*
 * Chain handler for nine images: one large and eight of equal smaller size.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 9 张图: 左上一张大图, 右边两行两列, 下面一行四张(共 20 列)
 */
public class SpanOfCount9 extends SpanHandler {

    /**
     * Areas 100 + 8 x 25 = 300 fill fifteen rows of 20 columns.
     */
    private static final Span[] SPANS = {new Span(10, 10), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5)};

    @Override
    protected int getCount() {
        return 9;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

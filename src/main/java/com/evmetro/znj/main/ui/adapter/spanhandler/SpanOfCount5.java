/*
 * Chain handler for five images: one large and four small.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 5 张图: 左边一张大图, 右边两行两列(共 20 列)
 */
public class SpanOfCount5 extends SpanHandler {

    /**
     * Areas 100 + 4 x 25 = 200 fill ten rows of 20 columns.
     */
    private static final Span[] SPANS = {new Span(10, 10), new Span(5, 5), new Span(5, 5), new Span(5, 5), new Span(5, 5)};

    @Override
    protected int getCount() {
        return 5;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

/*
 * Chain handler for two images of one cell each.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 2 张图: 一行两张(共 2 列)
 */
public class SpanOfCount2 extends SpanHandler {

    /**
     * Two 1x1 spans fill one row of 2 columns.
     */
    private static final Span[] SPANS = {new Span(1, 1), new Span(1, 1)};

    @Override
    protected int getCount() {
        return 2;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

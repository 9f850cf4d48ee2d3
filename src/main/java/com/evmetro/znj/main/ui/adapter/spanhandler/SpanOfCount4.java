/*
 * Chain handler for four images of equal size.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 4 张图: 两行两列(共 4 列)
 */
public class SpanOfCount4 extends SpanHandler {

    /**
     * Four 2x2 areas sum to 16, filling four rows of 4 columns.
     */
    private static final Span[] SPANS = {new Span(2, 2), new Span(2, 2), new Span(2, 2), new Span(2, 2)};

    @Override
    protected int getCount() {
        return 4;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

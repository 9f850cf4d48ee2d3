/*
 * Chain handler for a single image.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 1 张图: 占满一行(共 2 列)
 */
public class SpanOfCount1 extends SpanHandler {

    /**
     * A single 2x1 span fills one row of 2 columns.
     */
    private static final Span[] SPANS = {new Span(2, 1)};

    @Override
    protected int getCount() {
        return 1;
    }

    @Override
    protected Span[] getSpans() {
        return SPANS;
    }
}

/*
 * Chain of handlers that picks the grid span of one image from the total image count. Each handler
 * answers only for its own count and otherwise forwards to the next handler set with
 * setNextHandler. When no handler matches, the result is a 1x1 span.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 照片墙的排列: 每个处理者负责一种图片张数, 不是自己负责的张数交给下一个(责任链)
 */
public abstract class SpanHandler {

    private SpanHandler nextHandler;

    public void setNextHandler(SpanHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    /**
     * @return 负责的图片张数
     */
    protected abstract int getCount();

    /**
     * @return 每张图的占位, 长度等于 {@link #getCount()}
     */
    protected abstract Span[] getSpans();

    /**
     * @param total    图片总数
     * @param position 第几张
     */
    public Span handle(int total, int position) {
        if (total == getCount()) {
            Span[] spans = getSpans();
            // position must be non-negative; a position past the array also falls back to 1x1.
            return position < spans.length ? spans[position] : new Span(1, 1);
        }
        if (nextHandler != null) {
            return nextHandler.handle(total, position);
        }
        return new Span(1, 1);
    }
}

/*
 * Immutable pair giving the columns, then the rows, that one image occupies in the photo grid.
 */
package com.evmetro.znj.main.ui.adapter.spanhandler;

/**
 * 照片墙里一张图占的列数和行数
 */
public class Span {
    public final int colSpan;
    public final int rowSpan;

    public Span(int colSpan, int rowSpan) {
        this.colSpan = colSpan;
        this.rowSpan = rowSpan;
    }
}

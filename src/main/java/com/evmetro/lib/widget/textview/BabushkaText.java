/*
 * Builds styled text from an ordered list of pieces, each with its own colour, pixel size and
 * optional rounded background. Pieces collect in mPieces until display turns them into one
 * SpannableStringBuilder. Each piece's range gets size and colour spans, or, if the piece has a
 * background, a single replacement span that measures and draws it. Nothing changes on screen
 * until display is called.
 */
package com.evmetro.lib.widget.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 由多段不同样式（颜色、字号、圆角背景）的文字拼成的 TextView：
 * reset() 清空，addPiece() 逐段加入，display() 显示
 */
public class BabushkaText extends TextView {

    private final List<Piece> mPieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addPiece(Piece piece) {
        // Only queues the piece; the visible text stays the same until display.
        mPieces.add(piece);
    }

    /**
     * 清空所有段和显示的文字
     */
    public void reset() {
        mPieces.clear();
        setText("");
    }

    /**
     * 按加入的顺序显示所有段
     */
    public void display() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Piece piece : mPieces) {
            int start = builder.length();
            builder.append(piece.text);
            int end = builder.length();
            // A piece with no characters adds no range, so it is skipped before any span is set.
            if (start == end) {
                continue;
            }
            // A background piece gets only the replacement span, which applies the piece's own
            // size and colour, so it skips the spans below.
            if (piece.backgroundColor != 0) {
                builder.setSpan(new RoundedBackgroundSpan(piece), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                continue;
            }
            // Zero means unset for both size and colour, so a colour value of 0 cannot be chosen
            // for the text.
            if (piece.textSize > 0) {
                builder.setSpan(new AbsoluteSizeSpan(piece.textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (piece.textColor != 0) {
                builder.setSpan(new ForegroundColorSpan(piece.textColor), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(builder);
    }

    /**
     * 画圆角背景的一段文字
     */
    private static class RoundedBackgroundSpan extends ReplacementSpan {
        private final Piece piece;

        RoundedBackgroundSpan(Piece piece) {
            this.piece = piece;
        }

        private void apply(Paint paint) {
            if (piece.textSize > 0) {
                paint.setTextSize(piece.textSize);
            }
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The paint is shared with the rest of the line, so its size is restored after
            // measuring; fm is not changed, so the line metrics follow the paint's own size.
            float oldSize = paint.getTextSize();
            apply(paint);
            int width = Math.round(paint.measureText(text, start, end));
            paint.setTextSize(oldSize);
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            float oldSize = paint.getTextSize();
            int oldColor = paint.getColor();
            apply(paint);
            float width = paint.measureText(text, start, end);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The box runs from ascent to descent around the baseline: baseline 100 with ascent
            // -30 and descent 8 gives a box from 70 to 108.
            RectF rect = new RectF(x, y + fm.ascent, x + width, y + fm.descent);
            paint.setColor(piece.backgroundColor);
            canvas.drawRoundRect(rect, piece.radius, piece.radius, paint);
            // Without its own colour the piece is drawn in the paint's incoming colour; size and
            // colour are both restored afterwards so later text is unaffected.
            paint.setColor(piece.textColor != 0 ? piece.textColor : oldColor);
            canvas.drawText(text, start, end, x, y, paint);
            paint.setTextSize(oldSize);
            paint.setColor(oldColor);
        }
    }

    /**
     * 一段文字及其样式
     */
    public static class Piece {
        private final String text;
        private final int textColor;
        private final int textSize;
        private final int backgroundColor;
        private final float radius;

        private Piece(Builder builder) {
            // A null text is stored as an empty string so display can append it.
            this.text = builder.text == null ? "" : builder.text;
            this.textColor = builder.textColor;
            this.textSize = builder.textSize;
            this.backgroundColor = builder.backgroundColor;
            this.radius = builder.radius;
        }

        public static class Builder {
            private final String text;
            /**
             * These fields start at 0, which display and the span treat as not set.
             */
            private int textColor;
            private int textSize;
            private int backgroundColor;
            private float radius;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            /**
             * @param textSize 像素
             */
            public Builder textSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            public Builder backgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            /**
             * 背景的圆角半径（像素）
             */
            public Builder corner(float radius) {
                this.radius = radius;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}

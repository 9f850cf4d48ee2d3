/*
 * Draws a fixed three-step progress bar: for each step a filled dot, a ring around the current
 * step, a label underneath, and a line to the next step. onMeasure fixes the height from text
 * size, spacing and ring diameter and computes the label baseline. setCheckedPosition chooses
 * which dots and lines are colored and redraws. onDraw then walks the three steps left to right
 * using those values; active steps take a warm color by index, inactive ones a light gray.
 */
package com.evmetro.znj.mine.order.logistics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import java.util.Arrays;

public class HorizontalStepView extends View {

    private final int COUNT = 3;
    /**
     * Color of each step by index, also used as the gradient stops of the connecting lines.
     */
    private final int[] COLORS = {Color.parseColor("#ffdc00"), Color.parseColor("#ffbe00"), Color.parseColor("#ff9900")};

    private int defaultColor = Color.parseColor("#eeeeee");

    /**
     * 画笔
     */
    // 实心圆
    private Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 空心圆
    private Paint mOutterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 文字
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    // line
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 各步骤文本
     */
    private String[] txts;
    /**
     * 当前位置
     */
    private int checkedPosition = 0;
    /**
     * 边框宽度
     */
    private int boderWidth;
    /**
     * 基线
     */
    private int baseLine;
    /**
     * 线颜色 可配置
     */
    private int[] lineColor = new int[3];
    /**
     * 文本大小
     */
    private int textSize;

    /**
     * 文本与圆距离
     */
    private int verticalSpace;
    /**
     * 外圆半径
     */
    private int outerRadius;
    /**
     * 内圆半径
     */
    private int innerRadius;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        verticalSpace = Util.getDimensionPixelSize(R.dimen.dp_7);
        outerRadius = Util.getDimensionPixelSize(R.dimen.dp_8);
        innerRadius = Util.getDimensionPixelSize(R.dimen.dp_5);
        initPaint();
        // Starts with every line colored; setCheckedPosition overwrites these entries.
        lineColor[0] = COLORS[0];
        lineColor[1] = COLORS[1];
        lineColor[2] = COLORS[2];
    }

    private void initPaint() {
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(Util.getDimensionPixelSize(R.dimen.dp_3));

        mInnerPaint.setStyle(Paint.Style.FILL);

        mOutterPaint.setStyle(Paint.Style.STROKE);
        boderWidth = Util.getDimensionPixelSize(R.dimen.dp_1);
        mOutterPaint.setStrokeWidth(boderWidth);

        textSize = Util.getDimensionPixelSize(R.dimen.font_size_13);
        int txtColor = Util.resolveColor(R.color.font_color_333333_gray);
        mTextPaint.setColor(txtColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn without labels; when labels exist there must be at least three, as each
        // step reads txts[i].
        if (txts == null || txts.length == 0) return;

        int w = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        int cx = getPaddingLeft() + outerRadius, cy = outerRadius + getPaddingTop();
        // Step pitch: with content width 600, outerRadius 16 and no padding, span is 300 - 16 =
        // 284. Centers then land at 16, 300 and 584, putting the first ring's left edge at 0 and
        // the last ring's right edge at 600.
        int span = (w) / (COUNT - 1) - outerRadius;

        for (int i = 0; i < COUNT; i++) {
            boolean isCheckedCenter = (i == checkedPosition);
            boolean isNextCheckedCenter = (i + 1 == checkedPosition);
            int nexti = i + 1;
            // A line starts and ends at the edge of the neighbouring circle: the ring radius next
            // to the current step, which has a ring, and the dot radius otherwise.
            int startX = isCheckedCenter ? (cx + outerRadius) : (cx + innerRadius);
            int endX = cx + span;
            endX -= isNextCheckedCenter ? outerRadius : innerRadius;

            if (i < COUNT - 1) {
                // 下一段未激活时整段使用默认色
                int endColor = lineColor[nexti];
                // If the next step's line color is gray, the whole segment is gray; otherwise it
                // fades from this step's color to the next. With checkedPosition 1, the first
                // segment fades from the first to the second color and the second segment is plain
                // gray.
                int startColor = endColor == defaultColor ? defaultColor : lineColor[i];
                Shader mShader = new LinearGradient(startX, cy, endX, cy, startColor,
                        endColor, Shader.TileMode.REPEAT);
                mLinePaint.setShader(mShader);
                canvas.drawLine(startX, cy, endX, cy, mLinePaint);
            }

            // Steps up to and including the current one are colored; later ones are gray.
            int circlecolor = i <= checkedPosition ? COLORS[i] : defaultColor;

            mInnerPaint.setColor(circlecolor);
            drawInnerCircle(canvas, cx, cy);

            if (isCheckedCenter) {
                mOutterPaint.setColor(circlecolor);
                drawOutterCircle(canvas, cx, cy);
            }

            drawText(canvas, cx, txts[i]);

            cx += span;
        }
    }

    private void drawOutterCircle(Canvas canvas, int cx, int cy) {
        canvas.drawCircle(cx, cy, outerRadius, mOutterPaint);
    }

    private void drawInnerCircle(Canvas canvas, int cx, int cy) {
        canvas.drawCircle(cx, cy, innerRadius, mInnerPaint);
    }

    private void drawText(Canvas canvas, int cx, String txt) {
        canvas.drawText(txt, cx, baseLine, mTextPaint);
    }

    private int caclBaseLine() {
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        int h = getMeasuredHeight();
        // Centers the label vertically in the bottom textSize pixels of the view: the band runs
        // from h - textSize to h, and subtracting half of top + bottom moves from its center to
        // the baseline. E.g. h 60, textSize 20, top -19 and bottom 5 give (100 + 19 - 5) / 2 = 57.
        return ((h + (h - textSize)) - fontMetrics.bottom - fontMetrics.top) / 2;
    }

    public void setCheckedPosition(int position) {
        this.checkedPosition = position;
        // Line colors follow the position: 0 colors only the first entry, so both segments draw
        // gray; 1 colors the first two; any other value colors all three.
        if (checkedPosition == 0) {
            lineColor[0] = COLORS[0];
            lineColor[1] = defaultColor;
            lineColor[2] = defaultColor;
        } else if (checkedPosition == 1) {
            lineColor[0] = COLORS[0];
            lineColor[1] = COLORS[1];
            lineColor[2] = defaultColor;
        } else {
            // Copied so that later writes in the other branches cannot change COLORS through a
            // shared array.
            lineColor = Arrays.copyOf(COLORS, COLORS.length);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height covers paddingTop, the ring diameter, the label gap and one text height; bottom
        // padding is not added.
        int h = textSize + verticalSpace + outerRadius * 2 + getPaddingTop();
        int widthSize = getDefaultSize(0, widthMeasureSpec);
        setMeasuredDimension(widthSize, h);
        // Runs after setMeasuredDimension because caclBaseLine reads the measured height.
        baseLine = caclBaseLine();
    }


}

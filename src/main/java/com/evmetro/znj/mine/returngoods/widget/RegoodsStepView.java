/*
 * Draws a four-step horizontal progress bar for a return request: a gradient line across the
 * padded width, one evenly spaced marker per step, and a label under each marker.
 * setCheckedPosition maps a request state code to the current step index, statePosition, rewrites
 * labels in TXTS, then invalidates. onDraw greys the line from the current step onward. It draws
 * an icon at the current step and filled circles at the others, and it sizes and colours each
 * label by whether it comes before, at or after that step. onMeasure fixes the height from the
 * marker and text sizes, then computes the label baselines that the draw helpers read.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

/**
 * 退货进度view
 */

public class RegoodsStepView extends View {
    /**
     * 审核中
     */
    public static final int STATE_CHECKING = 1;
    /**
     * 退货中
     */
    public static final int STATE_RETURNING = 2;
    /**
     * 已退货
     */
    public static final int STATE_RETURNED = 3;
    // 总数量
    private final int COUNT = 4;
    // 线条颜色
    private final int COLORS[] = new int[]{Color.parseColor("#ff8a65"), Color.parseColor("#e52f17")};
    /**
     * One fill colour per step index, used for steps up to and including statePosition; later
     * steps use defaultColor.
     */
    private final int Circle_COLORS[] = new int[]{Color.parseColor("#ff8a65"), Color.parseColor("#ff6434"), Color
            .parseColor("#ff5722"), Color.parseColor("#e52f17")};
    /**
     * Per-instance array that setCheckedPosition rewrites in place.
     */
    private final String[] TXTS = new String[]{"申请退货", "审核中", "退货中", "已退货"};
    private Paint mInnerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 时间文字
    private Paint checkTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 场景文字
    private TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int defaultColor;
    // 当前图片显示位置
    private int statePosition = 1;
    // -1:已取消申请;0:审核中;1,3,4:退货中;2:审核被拒;5:已退货
    private int reGoodsState = 0;

    private int innerRadius;
    private int bigRadius;
    /**
     * Computed in onMeasure by caclBaseLine and read by drawText.
     */
    private int baseLine; // 中间基线
    private int checkBaseLine; // 审核基线
    private String checkTime; // 审核的时间
    private int verticalSpace;
    private int verticalSpace_4dp;

    private int textColor;
    private int textSize;

    public RegoodsStepView(Context context) {
        this(context, null);
    }

    public RegoodsStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalSpace = Util.getDimensionPixelSize(R.dimen.dp_5);
        verticalSpace_4dp = Util.getDimensionPixelSize(R.dimen.dp_4);
        innerRadius = Util.getDimensionPixelSize(R.dimen.dp_4);
        // 大圆半径
        bigRadius = Util.getDimensionPixelSize(R.dimen.dp_8);
        defaultColor = Color.parseColor("#cccccc");

        textFontColor_cc = Util.resolveColor(R.color.font_color_cccccc_white);
        textFontColor_99 = Util.resolveColor(R.color.font_color_999999_gray);
        textFontColor_red = Util.resolveColor(R.color.font_color_e52f17_red);

        textFontSize_11 = Util.getDimensionPixelSize(R.dimen.dp_11);
        textFontSize_12 = Util.getDimensionPixelSize(R.dimen.dp_12);
        textFontSize_14 = Util.getDimensionPixelSize(R.dimen.dp_16);

        // Has to follow the size and colour lookups, because it copies those fields into the
        // paints.
        initPaint();
    }

    private void initPaint() {
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(Util.getDimensionPixelSize(R.dimen.dp_3));

        mInnerPaint.setStyle(Paint.Style.FILL);
        mInnerPaint.setColor(defaultColor);

        textSize = textFontSize_14;
        textColor = textFontColor_99;
        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        checkTextPaint.setColor(Util.resolveColor(R.color.font_color_333333_gray));
        checkTextPaint.setTextSize(textFontSize_11);
        checkTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example with width 320, 10px padding on each side and innerRadius 8: realWidth is 300
        // and distance is 100, so the markers sit at x 18, 118, 218 and 318 and the line runs from
        // 18 to 318. distance is truncated, so a realWidth of 301 still spaces the markers by 100
        // while the line ends at 319.
        int textBeside = getPaddingLeft() + getPaddingRight();
        int realWidth = getMeasuredWidth() - textBeside;

        boolean currState = true;

        int startD = getPaddingLeft() + innerRadius;
        int left = startD;
        // Line and circles are centred at height bigRadius, the radius of the largest marker, so
        // that marker fits from the top of the view.
        int startH = bigRadius;
        int distance = realWidth / (COUNT - 1);
        // 先画线
        int startR = left;
        int endR = startR + realWidth;
        // The full gradient is drawn first; the grey segment drawn at the current step then covers
        // it from there to the end.
        drawLine(canvas, startR, startH, realWidth, endR);
        for (int i = 0; i < COUNT; i++) {
            // 内部半径
            int innertRadius = innerRadius;
            // 内部填充色
            int innerColor = defaultColor;
            innerColor = i <= statePosition ? Circle_COLORS[i] : defaultColor;
            innertRadius = i == statePosition ? bigRadius : innerRadius;
            currState = i == statePosition;
            // Only the current step starts a grey segment, running from its centre to the line's
            // end.
            if (currState) {
                // 当前位置之后的线段画成灰色
                drawGrayLine(canvas, left, startH, endR);
            }
            mInnerPaint.setColor(innerColor);
            // 被拒或取消时不画中间的圆点
            if (reGoodsState == 2 && i == 2 || reGoodsState == -1 && i == 1) {
                // Radius 0 makes drawInnerCircle draw nothing. Together with the next check, state
                // 2 hides the dot of step 2, and state -1 hides the dots of steps 1 and 2.
                innertRadius = 0;
            }
            if (reGoodsState == -1 && i == 2) {
                innertRadius = 0;
            }
            if (currState) {
                // 当前状态
                Drawable drawable = null;
                // The icon follows reGoodsState, not statePosition; states 2 and 5 both sit at
                // step 3 but get different icons.
                switch (reGoodsState) {
                    case 0: // 0:审核中
                        drawable = Util.getDrawable(R.drawable.ic_step_sh_ing);
                        break;
                    case 1: // 1:3点任意都是退货中
                    case 3:
                    case 4:
                        drawable = Util.getDrawable(R.drawable.ic_step_ing);
                        break;
                    case 2:
                    case -1: // 失败
                        drawable = Util.getDrawable(R.drawable.ic_step_fail);
                        break;
                    case 5: // 成功
                        drawable = Util.getDrawable(R.drawable.ic_step_success);
                        break;
                }
                int imgW_H = Util.getDimensionPixelSize(R.dimen.dp_14);
                // innertRadius is bigRadius here, so the icon's left edge sits half the big radius
                // left of the step centre; with bigRadius 16 that is 8px left. Its top is at 0 and
                // it is dp_14 square.
                int iconStart = left - innertRadius / 2;
                drawable.setBounds(iconStart, 0, iconStart + imgW_H, imgW_H);
                drawable.draw(canvas);
            } else {
                drawInnerCircle(canvas, left, startH, innertRadius);
            }
            // 场景
            if (i < statePosition) {
                textSize = textFontSize_12;
                textColor = textFontColor_99;
            } else if (i == statePosition) {
                textSize = textFontSize_14;
                textColor = textFontColor_red;
            } else {
                textSize = textFontSize_12;
                textColor = textFontColor_cc;
            }
            // The shared textSize and textColor fields are reset for each step. Earlier steps use
            // textFontSize_12 with the _99 colour, the current step uses textFontSize_14 in red,
            // and later steps use textFontSize_12 with the _cc colour.
            mTextPaint.setColor(textColor);
            mTextPaint.setTextSize(textSize);
            // 文字
            drawText(canvas, left, TXTS[i]);
            left += distance;
        }
    }

    /**
     * 绘制线路
     */
    private void drawLine(Canvas canvas, int lineStart, int startHeight, int viewWidth, int lineEnd) {
        // The gradient runs from the line's own start to its end.
        Shader shader = new LinearGradient(lineStart, startHeight, lineEnd, startHeight, COLORS[0], COLORS[1],
                Shader.TileMode.REPEAT);
        mLinePaint.setShader(shader);
        canvas.drawLine(lineStart, startHeight, lineEnd, startHeight, mLinePaint);
    }

    /**
     * 绘制灰色线路
     */
    private void drawGrayLine(Canvas canvas, int lineStart, int startHeight, int lineEnd) {
        // A gradient with both stops set to defaultColor acts as solid grey. It has to replace the
        // shader, because mLinePaint still holds the coloured one from drawLine.
        Shader shader = new LinearGradient(lineStart, startHeight, lineEnd, startHeight, defaultColor, defaultColor,
                Shader.TileMode.REPEAT);
        mLinePaint.setShader(shader);
        canvas.drawLine(lineStart, startHeight, lineEnd, startHeight, mLinePaint);
    }

    /**
     * 绘制内部园
     */
    private void drawInnerCircle(Canvas canvas, int positionLeft, int startHeight, int radius) {
        canvas.drawCircle(positionLeft, startHeight, radius, mInnerPaint);
    }

    /**
     * 绘制文字
     *
     * @param positionLeft
     * @param text
     */
    private void drawText(Canvas canvas, int positionLeft, String text) {
        // baseLine comes from onMeasure, so this relies on a measure pass having happened before
        // drawing.
        canvas.drawText(text, positionLeft, baseLine, mTextPaint);
    }

    /**
     * 绘制时间文字
     *
     * @param positionLeft
     * @param text
     */
    private void drawTimeText(Canvas canvas, int positionLeft, String text) {
        canvas.drawText(text, positionLeft, checkBaseLine, checkTextPaint);
    }

    /**
     * 代码设置当前状态
     *
     * @param state
     */
    public void setCheckedPosition(int state) {
        // Example: state 2 moves the icon to the last step, index 3. It labels step 1 as rejected,
        // blanks step 2 and labels step 3 as failed. States 5 and -1 also land on step 3, and
        // states 1, 3 and 4 land on step 2.
        reGoodsState = state;
        switch (reGoodsState) {
            case 0: // 0:审核中
                statePosition = 1;
                TXTS[1] = "审核中";
                break;
            case 1: // 1:3点任意都是退货中
            case 3:
            case 4:
                statePosition = 2;
                TXTS[1] = "审核通过";
                break;
            case 2: // 失败
                statePosition = 3;
                TXTS[1] = "审核被拒";
                TXTS[2] = "";
                TXTS[3] = "退货失败";
                break;
            case 5: // 成功
                statePosition = 3;
               TXTS[1] = "审核通过";
                break;
            case -1:
                statePosition = 3;
                TXTS[1] = "";
                TXTS[2] = "";
                TXTS[3] = "已取消申请";
                break;
        }
        // Only drawing changes; the measured size does not depend on the state.
        invalidate();
    }

    /**
     * 审核时间
     *
     * @param time
     */
    public void setCheckTime(String time) {
        checkTime = time;
    }

    /**
     * Returns the baseline that centres the label in the band from H - textFontSize_14 -
     * 2*textFontSize_11 - 2*verticalSpace_4dp down to H, the measured height. A label's centre is
     * at baseline + (top + bottom) / 2, so (bandTop + bandBottom - top - bottom) / 2 puts it at
     * the band's middle.
     */
    private int caclBaseLine() {
        Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
        int measuredHeight = getMeasuredHeight();
        return (measuredHeight + (measuredHeight - textFontSize_14 - textFontSize_11 - verticalSpace_4dp -
                textFontSize_11 - verticalSpace_4dp) - fontMetrics.bottom - fontMetrics.top) / 2;
    }

    /**
     * Same centring, for the band from H - textFontSize_11 down to H, using the smaller paint's
     * metrics; drawTimeText reads the result.
     */
    private int checkBaseLine() {
        Paint.FontMetricsInt fontCheckTime = checkTextPaint.getFontMetricsInt();
        int measuredHeight = getMeasuredHeight();
        return (measuredHeight + (measuredHeight - textFontSize_11) - fontCheckTime.bottom - fontCheckTime.top) / 2;
    }

    /**
     * Declared below the constructor, but Java sets them to 0 before any constructor body runs,
     * and the constructor assigns them before initPaint reads them.
     */
    int textFontColor_cc;
    int textFontColor_99;
    int textFontColor_red;

    int textFontSize_11;
    int textFontSize_12;
    int textFontSize_14;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The requested height spec is ignored, while the width follows the spec through
        // getDefaultSize. At density 2, with textFontSize_14 at 32px, this gives 32 + 32 + 10 + 8
        // + 22 = 104.
        int height = bigRadius * 2 + textFontSize_14 + verticalSpace + verticalSpace_4dp + textFontSize_11;
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), height);
        // Both baselines read getMeasuredHeight, so they must be computed after
        // setMeasuredDimension.
        baseLine = caclBaseLine();
        checkBaseLine = checkBaseLine();
    }
}

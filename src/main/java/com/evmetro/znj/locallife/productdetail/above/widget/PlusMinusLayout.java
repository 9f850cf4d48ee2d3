/*
 * A quantity picker: a label at the left, and at the right a minus button, a count field and a
 * plus button, laid out by hand. A rounded border with two dividers is drawn around the three
 * controls. Clicks change count between 1 and maxCount, write it back into the field and refresh
 * the button icons. setCount and setMaxCount go through the same refresh.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

public class PlusMinusLayout extends ViewGroup implements View.OnClickListener {

    private TextView mLabel;
    private ImageView mMinus;
    private ImageView mPlus;
    private EditText mCountEditText;

    /**
     * In pixels; the same width is used for the border and for offsetting the divider lines.
     */
    private int strokeWidth = 2;
    private int count = 1;
    private int maxCount = 20;
    private RectF mRectF = new RectF();
    private Paint mPaint;
    private int corner;

    public PlusMinusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlusMinusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PlusMinusLayout(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_plus_minus, this);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(Util.resolveColor(R.color.bg_color_cccccc_white));
        mPaint.setStyle(Paint.Style.STROKE);
        corner = Util.getDimensionPixelSize(R.dimen.dp_2);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabel = ((TextView) findViewById(R.id.num_label));
        mMinus = ((ImageView) findViewById(R.id.minus_imageview));
        mPlus = ((ImageView) findViewById(R.id.plus_imageview));
        mCountEditText = ((EditText) findViewById(R.id.count_edittext));
        mMinus.setOnClickListener(this);
        mPlus.setOnClickListener(this);
        updateButtonState();
    }

    private void updateButtonState() {
        // Making minus unclickable at 1 is what keeps the unchecked decrement in onClick from
        // going below 1 by tapping.
        mMinus.setClickable(count > 1);
        mMinus.setImageResource(count > 1 ? R.drawable.ic_minus_enable : R.drawable.ic_minus_disable);
        mPlus.setImageResource(count < maxCount ? R.drawable.ic_plus_enable : R.drawable.ic_plus_disable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize with 0 takes the spec's size for EXACTLY and AT_MOST, and gives 0 when
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            LayoutParams lp = childView.getLayoutParams();
            // Children are measured with no padding subtracted; padding is applied only when
            // positioning them in onLayout.
            int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            childView.measure(childWidthSpec, childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        int labelHeight = mLabel.getMeasuredHeight();
        int labelWidth = mLabel.getMeasuredWidth();
        // The label is centred vertically; the other controls fill the full height.
        int top = (measuredHeight - labelHeight) / 2;
        mLabel.layout(paddingLeft, top, paddingLeft + labelWidth, top + labelHeight);

        // Controls are placed right to left. With width 300, right padding 10 and widths 40, 60
        // and 40, plus spans 250-290, the field 190-250 and minus 150-190. top is reused as a
        // right edge.
        top = measuredWidth - paddingRight;
        int pLeft = top - mPlus.getMeasuredWidth();
        mPlus.layout(pLeft, 0, top, measuredHeight);

        top = pLeft;
        pLeft = top - mCountEditText.getMeasuredWidth();
        mCountEditText.layout(pLeft, 0, top, measuredHeight);

        top = pLeft;
        pLeft = top - mMinus.getMeasuredWidth();
        mMinus.layout(pLeft, 0, top, measuredHeight);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int right = getMeasuredWidth() - getPaddingRight();
        // The border spans the three controls together, 150-290 in the example above.
        int left = right - mPlus.getMeasuredWidth() - mCountEditText.getMeasuredWidth() - mMinus.getMeasuredWidth();
        int height = getMeasuredHeight();
        mRectF.set(left, 0, right, height);
        canvas.drawRoundRect(mRectF, corner, corner, mPaint);

        // The dividers sit on the plus and minus inner edges, shifted half a stroke inward
        // (integer 2/2 = 1), giving 249 and 191 in the example.
        float px = right - mPlus.getMeasuredWidth() - strokeWidth / 2;
        canvas.drawLine(px, 0, px, height, mPaint);
        px = left + mMinus.getMeasuredWidth() + strokeWidth / 2;
        canvas.drawLine(px, 0, px, height, mPaint);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.plus_imageview:
                // At the limit, plus leaves count unchanged and shows a toast.
                if (count >= maxCount) {
                    ToastUtil.showShortToast(R.string.product_detail_max_count);
                } else {
                    count += 1;
                }
                break;
            case R.id.minus_imageview:
                count -= 1;
                break;
        }
        // The field is rewritten after every click, including the one that hit the limit.
        mCountEditText.setText(String.valueOf(count));
        updateButtonState();
    }

    public int getCount() {
        return count;
    }

    /**
     * The value is taken as given, with no clamping to 1 or maxCount; only the icons and minus's
     * clickability follow it.
     */
    public void setCount(int count) {
        this.count = count;
        mCountEditText.setText(String.valueOf(count));
        updateButtonState();
    }

    /**
     * Lowering the maximum does not change the current count, only the plus icon.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        updateButtonState();
    }

}

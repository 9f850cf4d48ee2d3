/*
 * Wraps an EditText child with id comment_content, caps its trimmed text at 200 characters and
 * draws the number of characters left in the bottom-right corner on top of the children. A text
 * watcher updates that count, redraws and tells the listener whether any non-blank text is
 * present; getContentText also returns the text trimmed.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

public class CountDownEditText extends FrameLayout {
    private EditText mContentEditText;
    private int inputLength;
    private final int MAX_INPUT_COUNT = 200;

    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private final int textSize;
    private InputContentChangeListener mInputListener;

    public CountDownEditText(Context context) {
        this(context, null);
    }

    public CountDownEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = Util.getDimensionPixelSize(R.dimen.font_size_super_small);
        mTextPaint.setColor(Util.resolveColor(R.color.font_color_999999_gray));
        mTextPaint.setTextSize(textSize);
        // Right alignment makes the x given to drawText the right end of the count, so it ends at
        // the right padding.
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Starts out showing the full allowance of 200.
        text = getString(MAX_INPUT_COUNT);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentEditText = (EditText) findViewById(R.id.comment_content);
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Measured after trimming, so whitespace-only input counts as zero and is reported
                // as empty.
                inputLength = mContentEditText.getText().toString().trim().length();

                if (inputLength >= MAX_INPUT_COUNT) {
                    // The watcher detaches while it replaces the text so setText does not re-enter
                    // this method. Trimming also drops leading and trailing spaces; e.g. 205
                    // pasted characters keep the first 200 of the trimmed text and leave 0
                    // remaining.
                    mContentEditText.removeTextChangedListener(this);

                    String subText = mContentEditText.getText().toString().trim().substring(0, MAX_INPUT_COUNT);
                    mContentEditText.setText(subText);
                    mContentEditText.addTextChangedListener(this);
                    // Puts the cursor at the end of the shortened text.
                    mContentEditText.setSelection(MAX_INPUT_COUNT);
                    inputLength = MAX_INPUT_COUNT;
                }

                // E.g. 150 characters typed shows the message for 50 left.
                text = getString(MAX_INPUT_COUNT - inputLength);
                invalidate();

                if (mInputListener != null) {
                    mInputListener.onChange(inputLength > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private String getString(int count) {
        return Util.getString(R.string.post_comment_max_input_text_count, count);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the count sits over the text box.
        super.dispatchDraw(canvas);
        int baseLineY = caclBaseLine();
        canvas.drawText(text, getMeasuredWidth() - getPaddingRight(), baseLineY, mTextPaint);
    }

    /**
     * Centres the count vertically in a band textSize tall that ends at the bottom padding edge:
     * the band's middle minus the middle of the font's top and bottom metrics. E.g. height 100,
     * bottom padding 10 and textSize 20 give a band from 70 to 90; with metrics top -19 and bottom
     * 5 the baseline is (90 + 70 - 5 + 19) / 2 = 87.
     */
    private int caclBaseLine() {
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        int paddingBottom = getMeasuredHeight() - getPaddingBottom();
        int top = paddingBottom;
        int bottom = paddingBottom - textSize;
        return (top + bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
    }

    public void setHint(int resId) {
        // Requires onFinishInflate to have found the EditText.
        mContentEditText.setHint(resId);
    }

    public String getContentText() {
        return mContentEditText.getText().toString().trim();
    }

    public int getInputLength() {
        return inputLength;
    }

    public void setInputListener(InputContentChangeListener listener) {
        this.mInputListener = listener;
    }
}

/*
 * Custom numeric PIN entry. It draws a row of mPasswordLength square cells and marks the filled
 * ones with dots or per-position characters. Digits arrive through onKeyDown, through the numeric
 * input connection from onCreateInputConnection, or through insert and delete. Each change to the
 * password goes through endBatchEdit, which truncates to the limit, notifies the PasswordListener
 * and redraws. On attach it requests help info from the API. If the first entry, with commas and
 * spaces removed, is long enough, the view switches from dots to those characters. The request's
 * observer is disposed on detach.
 */
package com.evmetro.znj.mine.settings.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.help.HelpInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 输入密码
 */
public class PasswordView extends View {

    /**
     * Dot radius of 7 dp. The field initialiser runs after the View super constructor, so
     * getContext() is already available.
     */
    private final int CIPHER_HOLDER_RADIUS = DensityUtils.dpToPixel(getContext(), 7);
    /**
     * Default cell count, replaced by the first PasswordView styleable attribute when it is
     * present.
     */
    private int mPasswordLength = 6;
    private int mCornerRadius;

    private int mCellLength;
    private int mCellLineColor;
    private int mCellLineStrokeWidth;

    /**
     * Characters drawn per position when text mode is on. Digit i uses index i, so the array needs
     * at least mPasswordLength characters.
     */
    private char[] CIPHER_TEXT_HOLDER;
    private String mCipherText;
    private int mTextSize;
    private boolean mDrawTextCipherHolder;//圆圈or文本
    private int mTextCipherColor;

    private Paint mPaintForCipherHolder;
    private Paint mPaintForCell;

    /**
     * Always a SpannableStringBuilder; the casts in delete, insert, onKeyDown and getEditableText
     * depend on that.
     */
    private CharSequence mPassword;

    private InputMethodManager mInputMethodManager;

    private PasswordListener mPasswordListener;
    private SimpleDisposableObserver<List<HelpInfo>> simpleDisposableObserver;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PasswordView);
        // Index 0 is the first attribute declared in the PasswordView styleable; the default of 6
        // is kept if it is absent.
        mPasswordLength = a.getInt(0, mPasswordLength);
        a.recycle();

        mCornerRadius = DensityUtils.dpToPixel(getContext(), 5);
        // Lets the view take focus from touch, which it needs before it receives key events and an
        // input connection.
        setFocusableInTouchMode(true);

        mCellLength = DensityUtils.dpToPixel(getContext(), 44);
        mCellLineColor = Color.parseColor("#CCCCCC");
        mCellLineStrokeWidth = 1;

        mCipherText = getContext().getString(R.string.settings_cipher_holder);
        mTextSize = DensityUtils.dpToPixel(getContext(), 22);
        mDrawTextCipherHolder = false;
        mTextCipherColor = Util.resolveColor(R.color.font_color_e52f17_red);

        // Reused by onDraw to measure glyphs, so no Rect is allocated on each frame.
        bound = new Rect();
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        mPaintForCell = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForCell.setColor(mCellLineColor);
        mPaintForCell.setStyle(Paint.Style.STROKE);
        mPaintForCell.setStrokeWidth(mCellLineStrokeWidth);

        mPaintForCipherHolder = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintForCipherHolder.setColor(Color.BLACK);
        mPaintForCipherHolder.setStyle(Paint.Style.FILL);
        CIPHER_TEXT_HOLDER = mCipherText.toCharArray();

        ViewUtils.setBackgroundDrawable(this, DrawableUtils.makeRoundDrawable(Color.WHITE, Color.parseColor("#CCCCCC"), 1, mCornerRadius, AwesomeTextView.ViewGroupPosition.SOLO));

        mPassword = new SpannableStringBuilder("");
    }

    /**
     * The paint keeps the new text size and colour, so dots drawn after showTextCipher(false) also
     * use the text colour.
     */
    public void setCipherText(String cipherText) {
        this.mCipherText = cipherText;
        CIPHER_TEXT_HOLDER = mCipherText.toCharArray();
        this.mDrawTextCipherHolder = true;
        mPaintForCipherHolder.setTextSize(mTextSize);
        mPaintForCipherHolder.setColor(mTextCipherColor);
        requestLayout();
    }

    public void showTextCipher(boolean show) {
        mDrawTextCipherHolder = show;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always equals one cell. A wrap or unspecified width is the cells plus one stroke
        // around and between each: 6 cells of 132 px at 1 px give 792 + 7 = 799. An exact width
        // recomputes the cell size instead: 300 px gives (300 - 7) / 6 = 48 px, and the remainder
        // is dropped.
        int widthmode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = mCellLength;
        int width = 0;
        switch (widthmode) {
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                width = mCellLength * mPasswordLength + mCellLineStrokeWidth * (mPasswordLength + 1);
                break;
            case MeasureSpec.EXACTLY: {
                int widthSize = MeasureSpec.getSize(widthMeasureSpec);
                mCellLength = (widthSize - mCellLineStrokeWidth * (mPasswordLength + 1)) / mPasswordLength;
                heightSize = mCellLength;
                width = widthSize;
                break;
            }
        }
        setMeasuredDimension(width, heightSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Each loop step moves one cell plus one stroke to the right and draws a vertical divider.
        // That gives mPasswordLength - 1 dividers inside the rounded border of the background.
        canvas.translate(mCellLineStrokeWidth, 0);
        //绘制分割线
        for (int i = 1; i < mPasswordLength; i++) {
            canvas.translate(mCellLength + mCellLineStrokeWidth, 0);
            canvas.drawLine(0, 0, 0, mCellLength, mPaintForCell);
        }
        canvas.restore();
        canvas.save();
        // An empty password needs only the dividers.
        if (mPassword.length() == 0) {
            return;
        }
        // 绘制黑点、文本
        for (int i = 0; i < mPassword.length(); i++) {
            // Stops at the cell count even if the text were longer.
            if (i >= mPasswordLength || TextUtils.isEmpty(String.valueOf(mPassword.charAt(i)))) {
                break;
            }
            if (mDrawTextCipherHolder) {
                // Translations add up. The first character sits at the stroke offset, and each
                // later one moves one cell plus one stroke, matching the divider spacing.
                canvas.translate(mCellLineStrokeWidth + (i == 0 ? 0 : mCellLength), 0);
                mPaintForCipherHolder.getTextBounds(String.valueOf(CIPHER_TEXT_HOLDER[i]), 0, 1, bound);
                // Centres the glyph. Horizontally it uses half the unused width. The baseline is
                // (cell - top - bottom) / 2, which puts the middle of the glyph bounds at half a
                // cell, because top is negative.
                offsetX = (mCellLength - bound.width()) / 2;
                offsetY = (mCellLength - bound.top - bound.bottom) / 2;
                canvas.drawText(String.valueOf(CIPHER_TEXT_HOLDER[i]), offsetX, offsetY, mPaintForCipherHolder);
            } else {
                // The first dot moves to the centre of cell 0, and each later dot moves one cell
                // plus one stroke. With 132 px cells and a 1 px stroke the dots sit at x = 66,
                // 199, 332.
                canvas.translate((i == 0 ? mCellLength / 2 : (mCellLength + mCellLineStrokeWidth)), i == 0 ? mCellLength / 2 : 0);
                canvas.drawCircle(0, 0, CIPHER_HOLDER_RADIUS, mPaintForCipherHolder);
            }
        }
        canvas.restore();
    }

    private int offsetX;
    private int offsetY;

    private Rect bound;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setPasswordListener(PasswordListener passwordListener) {
        mPasswordListener = passwordListener;
    }

    public String getPassword() {
        return mPassword.toString();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            // Hides the soft keyboard whenever the window loses focus.
            mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new request starts on each attach, with three fixed selector strings. Retries come
        // from transformerRetryWhen.
        simpleDisposableObserver = RetrofitManager.getInstance()
            .getApiService()
            .getHelpInfoList("gdmmParams", "PAY", "PASSWORD")
            .map(RxUtil.<List<HelpInfo>>transformerJson())
            .compose(RxUtil.<List<HelpInfo>>transformerRetryWhen())
            .subscribeWith(new SimpleDisposableObserver<List<HelpInfo>>() {
                @Override
                public void onNext(List<HelpInfo> helpInfoList) {
                    super.onNext(helpInfoList);
                    if (!ListUtils.isEmpty(helpInfoList)) {
                        String helpInfo = helpInfoList.get(0).getValue();
                        if (TextUtils.isEmpty(helpInfo)) return;
                        // Only the first entry is used. After commas and spaces are removed, a
                        // result shorter than the cell count is ignored, so a 6-cell view needs at
                        // least 6 characters to switch to text mode.
                        String cipherHolder = helpInfo.replace(",", "").replace(" ", "");
                        if (TextUtils.isEmpty(cipherHolder) || cipherHolder.length() < mPasswordLength)
                            return;
                        setCipherText(cipherHolder);
                    }
                }
            });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the request's callback from calling setCipherText once the view is detached.
        simpleDisposableObserver.dispose();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for a numeric keyboard; typed input then goes through PasswordViewInputConnection.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER;
        return new PasswordViewInputConnection(this);
    }

    public interface PasswordListener {
        void passwordComplete(String passwordText);

        void passwordChange(String passwordText, boolean completed);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        synchronized (this) {
            // Keys with a modifier are ignored but still consumed, because true is returned either
            // way. Only BACK returns false and propagates.
            if (event.getMetaState() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (mPassword.length() == 0) {
                            return true;
                        }
                        // Removes the last digit. Execution then skips the digit branch and
                        // reaches endBatchEdit.
                        mPassword = ((SpannableStringBuilder) mPassword).delete(mPassword.length() - 1,
                            mPassword.length());
                        break;
                    case KeyEvent.KEYCODE_BACK:
                        return false;
                    default:
                        break;
                }
                // Digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 appends "7".
                // Digits beyond the cell count are consumed but dropped.
                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                    if (mPassword.length() >= mPasswordLength) {
                        return true;
                    }
                    mPassword = ((SpannableStringBuilder) mPassword).append(
                        String.valueOf(keyCode - KeyEvent.KEYCODE_0));
                }
                // Reached after deletions, appended digits and any other unmodified non-BACK key,
                // so the listener is notified even when nothing changed.
                endBatchEdit();
            }
            return true;
        }
    }

    public void delete() {
        if (mPassword.length() == 0) {
            return;
        }
        mPassword = ((SpannableStringBuilder) mPassword).delete(mPassword.length() - 1, mPassword.length());
        endBatchEdit();
    }

    /**
     * Accepts any string, not just a single digit. endBatchEdit trims any overflow, so inserting
     * "12" at length 5 of 6 keeps only the "1".
     */
    public void insert(String key) {
        if (mPassword.length() >= mPasswordLength) {
            return;
        }
        mPassword = ((SpannableStringBuilder) mPassword).append(key);
        endBatchEdit();
    }

    public Editable getEditableText() {
        return (Editable) mPassword;
    }

    public void beginBatchEdit() {
    }

    public void endBatchEdit() {
        // Truncation keeps the first mPasswordLength characters.
        if (mPassword.length() > mPasswordLength) {
            mPassword = mPassword.subSequence(0, mPasswordLength);
        }
        if (null != mPasswordListener) {
            // passwordChange always receives an empty string; only the completed flag carries
            // information.
            mPasswordListener.passwordChange("", mPassword.length() == mPasswordLength);
            if (mPassword.length() == mPasswordLength) {
                // When the password is full, passwordComplete fires 500 ms later with the password
                // as it is at that moment. An edit during the delay therefore changes what is
                // reported.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPasswordListener.passwordComplete(getPassword());
                    }
                }, 500);
            }
        }
        invalidate();
    }
}

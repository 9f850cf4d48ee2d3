/*
 * Asks for a purchase password and lets the buyer continue only when the trimmed input's MD5
 * matches the stored value. onFinishInflate styles the views and attaches a watcher that strips
 * special characters as the user types. setBuyPassword must run before confirmation: it stores the
 * expected hash, clears the field and focuses it shortly after. On confirm, empty input shows a
 * toast. A match hides the keyboard, clears the field and calls the listener with the view given
 * to setClickView. A mismatch clears the field and shows an error toast.
 */
package com.evmetro.znj.locallife.productdetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.ZNJEditTextListener;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class BuyPasswordLayout extends LinearLayout {
    EditText mInputPwdEditText;
    Button mConfirmButton;
    /**
     * Callback for a correct password and the view handed to it. Both stay null until their
     * setters run; with no listener, a correct entry only clears the field.
     */
    private View.OnClickListener listener;
    private View mView;

    /**
     * Expected MD5 hash. While it is null or empty, valifyBuyPassword returns false for any input.
     */
    private String password;

    public BuyPasswordLayout(Context context) {
        super(context);
    }

    public BuyPasswordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BuyPasswordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);

        // Both backgrounds use the same 4dp corner radius: a grey fill for the field inside a
        // white panel.
        int radius = Util.getDimensionPixelSize(R.dimen.dp_4);
        Drawable drawable1 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_cccccc_white), radius);
        ViewUtils.setBackgroundDrawable(mInputPwdEditText, drawable1);

        Drawable drawable2 = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), radius);
        ViewUtils.setBackgroundDrawable(this, drawable2);

        new ZNJEditTextListener(new ZNJEditTextListener.ZNJWatcher() {
            @Override
            public void onTextChanged(List<EditText> editTexts, boolean hasFocus) {
                // Changes reported while the field lacks focus are ignored.
                if (!hasFocus) {
                    return;
                }
                String input = mInputPwdEditText.getText().toString().trim();
                String replacedStr = Tool.replaceSpecialChar(input);
                // The field is rewritten only when cleaning changed the text. The cursor is then
                // moved to the end, because setText resets the selection.
                if (!input.equals(replacedStr)) {
                    ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_illegal);
                    mInputPwdEditText.setText(replacedStr);
                    mInputPwdEditText.setSelection(replacedStr.length());
                }
            }

            @Override
            public void onEditTextInput(List<EditText> editTexts) {

            }
        }, mInputPwdEditText);
    }

    /**
     * Runs on a confirm button click, through the binding class.
     */
    public void onConfirmClick() {
        if (StringUtils.isEmpty(mInputPwdEditText.getText().toString().trim())) {
            ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_isempty);
            return;
        }
        if (valifyBuyPassword()) {
            // The host context must be a GoodsDetailActivity, or this cast throws
            // ClassCastException.
            Util.hideSoftInputFromWindow((GoodsDetailActivity) getContext());
            // The field is cleared before the callback, so it is empty if the dialog is shown
            // again.
            mInputPwdEditText.setText(null);
            if (listener != null) {
                listener.onClick(mView);
            }
        } else {
            mInputPwdEditText.setText(null);
            ToastUtil.showShortToast(R.string.product_detail_shopping_pwd_error);
        }
    }

    // The stored buy password is an MD5 hash of the plain input
    public boolean valifyBuyPassword() {
        if (StringUtils.isEmpty(password)) return false;
        // Trimming before hashing means leading and trailing spaces never affect the match.
        return password.equals(Tool.md5(mInputPwdEditText.getText().toString().trim()));
    }

    public void setBuyPassword(String password) {
        this.password = password;
        mInputPwdEditText.setText(null);
        // Focus is requested 200 ms later rather than at once. GoodsBottombar shows the dialog
        // right after calling this method, so focus lands after the dialog appears.
        mInputPwdEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                mInputPwdEditText.requestFocus();
            }
        }, 200L);
    }

    public void setClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setClickView(View view) {
        mView = view;
    }
}

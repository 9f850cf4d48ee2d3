/*
 * Lets the user check some of one order's cards and shows a single QR code for the chosen serials.
 * The VouchersItem arrives as the parcelable extra "intent_key_object" and is handed to
 * VouchersListLayout, which renders the rows and tracks the checked serials. The QR button's
 * clickability and background follow whether any card is checked. Clicks reach onCreateQrCode
 * through SelectVouchersActivity_ViewBinding.
 */
package com.evmetro.znj.mine.vouchers;

import android.os.Bundle;
import android.widget.Button;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.Map;

public class SelectVouchersActivity extends BaseActivity{
    /**
     * These three views are assigned by SelectVouchersActivity_ViewBinding.
     */
    ToolbarActionbar mToolbar;
    VouchersListLayout mFlexboxLayout;
    Button mBtnQrCode;

    VouchersItem vouchersItem;

    @Override
    protected void parserIntent() {
        vouchersItem = getIntent().getParcelableExtra("intent_key_object");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_select_vouchers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(R.string.vouchers_select);
        bindListener();
        mFlexboxLayout.setData(vouchersItem);
    }

    private void bindListener() {
        mFlexboxLayout.setCheckedChangeListener(new VouchersListLayout.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                // checked is true when at least one card is checked in the list layout, not only
                // when all of them are.
                mBtnQrCode.setClickable(checked);
                int drawableId = checked ? R.drawable.bg_red_shadow : R.drawable.bg_gray_shadow;
                ViewUtils.setBackgroundDrawable(mBtnQrCode, Util.getDrawable(drawableId));
            }
        });
    }

    public void onCreateQrCode() {
        // The toast covers taps that still reach this method while nothing is checked.
        if (mFlexboxLayout.checkedMap.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_at_least_one_choice);
            return;
        }
        StringBuffer buffer = new StringBuffer();
        int goodsCount = mFlexboxLayout.checkedMap.size();
        // Each serial is followed by an underscore, so A1 and B2 give "A1_B2_". The order follows
        // HashMap iteration, not row order.
        for (Map.Entry<String, Object> entry : mFlexboxLayout.checkedMap.entrySet()) {
            buffer.append(entry.getKey()).append("_");
        }
        CouponQrCodeDialog.QrCodeCloseListener listner = new CouponQrCodeDialog.QrCodeCloseListener() {
            @Override
            public void closeListner() {}
        };
        // The count passed is the number of checked serials.
        QrCodeUtil.showQrCode(this, buffer.toString(), goodsCount, listner);
    }

}

/*
 * A payment-screen block showing the delivery recipient, or an "add address" prompt when there is
 * none. The constructor reads a divider flag and background colour from XML attributes and
 * inflates its own children. onFinishInflate binds the children, applies those values and sets the
 * empty state. setData switches between the filled and the empty state. The click handler uses
 * getAddressId to choose between the address list and the add-address screen.
 */
package com.evmetro.znj.locallife.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.address.AddressItemBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

public class RecipientLayout extends LinearLayout {
    @BindView(R.id.pay_recipient)
    LinearLayout mRecipientLayout;
    @BindView(R.id.pay_recipient_address)
    TextView mRecipientAddress;
    @BindView(R.id.pay_recipient_name)
    TextView mRecipientName;
    @BindView(R.id.pay_recipient_phone)
    TextView mRecipientPhone;
    @BindView(R.id.pay_divider)
    ImageView mDivider;
    @BindView(R.id.pay_detail_address)
    LinearLayout mDetailAddressLayout;
    @BindView(R.id.pay_jump_arrow)
    ImageView mJumpArrow;
    @BindView(R.id.pay_default_address)
    AwesomeTextView mDefaultAddress;

    @BindView(R.id.pay_add_address)
    TextImageView mAddAddress;

    private int showDivider;
    private int bgColor;
    private AddressItemBean addressItemBean;

    public RecipientLayout(Context context) {
        this(context, null);
    }

    public RecipientLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecipientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 1 of the styleable is read as the divider flag (default 0), and index 0 as the
        // background colour (default white).
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecipientLayout, defStyleAttr, 0);
        try {
            showDivider = typedArray.getInt(1, 0);
            bgColor = typedArray.getColor(0, Util.resolveColor(R.color.bg_white));
        } finally {
            // The TypedArray is recycled in finally so that it is returned even if a read throws.
            typedArray.recycle();
        }
        inflate(context, R.layout.layout_recipient_info, this);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        // This runs only when the view is inflated from XML. Built in code, the bound fields stay
        // null and the click listener is never set.
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The divider shows for any non-zero flag, so it is hidden by default.
        mDivider.setVisibility(showDivider == 0 ? GONE : VISIBLE);
        //默认无地址则显示地址浮层
        mRecipientLayout.setVisibility(GONE);
        mDetailAddressLayout.setVisibility(GONE);
        mAddAddress.setVisibility(VISIBLE);
        mRecipientLayout.setBackgroundColor(bgColor);
        mDetailAddressLayout.setBackgroundColor(bgColor);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A positive id opens the address list with the current address marked. With no
                // address (-1), the user goes to the add-address screen instead.
                if (getAddressId() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intent_key_type", 1);
                    bundle.putInt("key_tag_id", getAddressId());
                    NavigationUtil.toAddressListActivity((Activity) getContext(), bundle);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("addressType", 1);
                    bundle.putInt("intent_key_type", 1);
                    NavigationUtil.toAddAddress(getContext(), bundle);
                }
            }
        });
    }

    public void setData(AddressItemBean addressItemBean) {
        this.addressItemBean = addressItemBean;
        // Null resets to the add-address prompt, and getAddressId then returns -1.
        if (addressItemBean == null) {
            mRecipientLayout.setVisibility(GONE);
            mDetailAddressLayout.setVisibility(GONE);
            mDefaultAddress.setVisibility(GONE);
            mJumpArrow.setVisibility(GONE);
            mAddAddress.setVisibility(VISIBLE);
        } else {
            String addressStr = addressItemBean.getRegionName() + addressItemBean.getAddressName();
            mRecipientAddress.setText(addressStr);
            mRecipientName.setText(addressItemBean.getConsignee());
            mRecipientPhone.setText(addressItemBean.getPhone());
            // Only the low bit of the default flag marks a default address. For example, 1 or 3
            // show the badge, and 0 or 2 hide it.
            boolean isDefault = (addressItemBean.getIsDefault() & 0x01) == 1;
            mDefaultAddress.setVisibility(isDefault ? VISIBLE : GONE);
            mJumpArrow.setVisibility(VISIBLE);
            mRecipientLayout.setVisibility(VISIBLE);
            mDetailAddressLayout.setVisibility(VISIBLE);
            mAddAddress.setVisibility(GONE);
        }
    }

    /**
     * Only rewrites the address line, adding the label prefix. It does not change visibility or
     * the stored address, and null is ignored.
     */
    public void setRecipientAddress(AddressItemBean addressItemBean) {
        if (addressItemBean != null) {
            String str = Util.getString(R.string.confirm_order_address) + addressItemBean.getRegionName() + addressItemBean.getAddressName();
            mRecipientAddress.setText(str);
        }
    }

    public void showContent(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Returns -1 when there is no address or its id string is empty. Otherwise it parses the id,
     * so "42" gives 42. A non-numeric id makes Integer.valueOf throw NumberFormatException.
     */
    public int getAddressId() {
        if (addressItemBean == null || StringUtils.isEmpty(addressItemBean.getUserAddressId())) {
            return -1;
        }
        return Integer.valueOf(addressItemBean.getUserAddressId());
    }

}

/*
 * Builds a list of titled rows describing how a purchase can be used, with one row for each
 * non-empty field of ProductDetailInfo, in a fixed order: expiry date, usable range, reservation
 * info, usage rule, delivery area, warm prompt. setData clears the container and inflates a fresh
 * item view for each field through makeItemView. mContainer is bound in onFinishInflate, so
 * setData must be called after inflation.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.util.Util;

public class PurchaseInstructionsLayout extends LinearLayout {

    @BindView(R.id.purchase_instructions_container)
    LinearLayout mContainer;

    public PurchaseInstructionsLayout(Context context) {
        super(context);
    }

    public PurchaseInstructionsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PurchaseInstructionsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null data hides the whole layout. Non-null data never sets visibility, so a layout hidden by
     * an earlier null call stays hidden.
     */
    public void setData(ProductDetailInfo data) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }
        // Cleared first so that repeated calls replace the rows instead of appending to them. For
        // example, if only usageRule and warmPrompt are non-empty, two rows result, with the usage
        // rule first.
        mContainer.removeAllViews();

        String expiryDate = data.getExpiryDate();
        String usableRange = data.getUsableRange();
        String reserveInformation = data.getReserveInformation();
        String usageRule = data.getUsageRule();
        String deliveryArea = data.getDeliveryArea();
        String warmPrompt = data.getWarmPrompt();

        // A field that StringUtils.isEmpty reports as empty gets no row. The title text comes from
        // a string resource, and the field's value is the description.
        if (!StringUtils.isEmpty(expiryDate)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_expiry_date),
                    expiryDate));
        }
        if (!StringUtils.isEmpty(usableRange)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_usable_range),
                    usableRange));
        }
        if (!StringUtils.isEmpty(reserveInformation)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_reserve_info),
                    reserveInformation));
        }
        if (!StringUtils.isEmpty(usageRule)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_usage_rule),
                    usageRule));
        }
        if (!StringUtils.isEmpty(deliveryArea)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_delivery_area),
                    deliveryArea));
        }
        if (!StringUtils.isEmpty(warmPrompt)) {
            mContainer.addView(makeItemView(
                    Util.getString(R.string.product_detail_purchase_info_warm_prompt),
                    warmPrompt));
        }
    }

    private View makeItemView(String title, String desc) {
        // The item is inflated with a null parent, so the layout_ attributes of its root are not
        // applied, and addView gives it the container's default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_purchase_instructions, null);
        TextView titleTextView = (TextView) view.findViewById(R.id.purchase_instructions_title);
        TextView descTextView = (TextView) view.findViewById(R.id.purchase_instructions_desc);
        titleTextView.setText(title);
        descTextView.setText(desc);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding here fills mContainer; before inflation finishes it is still null.
        ButterKnife.bind(this);
    }
}

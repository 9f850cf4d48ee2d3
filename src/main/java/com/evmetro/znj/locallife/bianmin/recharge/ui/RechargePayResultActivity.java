/*
 * Shows the result of a successful bill or top-up payment from intent extras. The pay type chooses
 * the toolbar title, icon and name, and the amount is shown as money. Each title, paired with the
 * detail at the same index, becomes one row in the bottom box. For the water, electric and gas
 * types, the toolbar also gets a right-side action that opens the matching recharge record list.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayTypeEnum;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

public class RechargePayResultActivity extends BaseActivity {
    ToolbarActionbar mToolbar;
    View mTopBox;
    LinearLayout mBottomBox;

    ImageView icon;
    TextView name;
    TextView amount;

    private ArrayList<String> payResultTitle;
    private ArrayList<String> payResultDetail;
    private PayTypeEnum payType;
    private String payAmount;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // The keys match those that MobileRechargeActivity.paySuccess writes. A missing type extra
        // gives -1, which is passed to getPayTypeEnum unchanged.
        payType = PayTypeEnum.getPayTypeEnum(getIntent().getIntExtra("key_pay_type_native_int", -1));
        payAmount = getIntent().getStringExtra("intent_key_amount");
        payResultTitle = getIntent().getStringArrayListExtra("key_pay_result_title");
        payResultDetail = getIntent().getStringArrayListExtra("key_pay_result_detail");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_water_recharge_pay_result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // payType is dereferenced here, so getPayTypeEnum must have returned a value when
        // parserIntent ran.
        mToolbar.setTitle(payType.getToolBarTitle());

        if (payType == PayTypeEnum.Water || payType == PayTypeEnum.Electric || payType == PayTypeEnum.Gas) {
            mToolbar.setRigthText(R.string.bianmin_water_recharge_menu, R.color.font_color_e52f17_red, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Passes the same native int, so the record list opens for the utility that
                    // was paid.
                    bundle.putInt("key_recharge_type", payType.getNativeInt());
                    NavigationUtil.toWaterRechargeRecord(RechargePayResultActivity.this, bundle);
                }
            });
        }

        icon.setImageResource(payType.getIcon());
        name.setText(payType.getName());
        Util.setupMoneyTextView(amount, payAmount, 0.608F);

        // When there are no titles, both the rows and the two rounded backgrounds are skipped.
        if (ListUtils.isEmpty(payResultTitle)) {
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < payResultTitle.size(); i++) {
            View item = inflater.inflate(R.layout.layout_pay_result_item, mBottomBox, false);
            TextView title = (TextView) item.findViewById(R.id.pay_result_item_title);
            TextView detail = (TextView) item.findViewById(R.id.pay_result_item_detail);
            title.setText(payResultTitle.get(i));
            // Details are read by the title index, so the detail list must be at least as long as
            // the title list.
            detail.setText(payResultDetail.get(i));
            mBottomBox.addView(item);
        }

        // Both boxes get a white fill, a stroke of width 1 in E1E1E1 and a 15dp radius. The top
        // box uses the BOTTOM position and the bottom box uses SOLO.
        GradientDrawable bottomDrawable = DrawableUtils.makeRoundDrawable(
                0xffffffff,
                0xffE1E1E1,
                1,
                DensityUtils.dpToPixel(this, 15),
                AwesomeTextView.ViewGroupPosition.SOLO);

        GradientDrawable topDrawable = DrawableUtils.makeRoundDrawable(
                0xffffffff,
                0xffE1E1E1,
                1,
                DensityUtils.dpToPixel(this, 15),
                AwesomeTextView.ViewGroupPosition.BOTTOM);

        ViewUtils.setBackgroundDrawable(mTopBox, topDrawable);
        ViewUtils.setBackgroundDrawable(mBottomBox, bottomDrawable);
    }
}

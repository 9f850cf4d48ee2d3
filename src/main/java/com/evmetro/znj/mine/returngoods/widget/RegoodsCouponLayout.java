/*
 * Lists a customer's consumption codes as rows of check boxes and tracks which ones are ticked.
 * showContent rebuilds the rows from a VouchersInfo list. Each box's listener adds its item to
 * selectItemList or removes it, then notifies the optional CouponSelectChange. checkList keeps the
 * boxes in row order so isAllSelect and allSelect can act on them. getConsumerCouponList turns the
 * current selection into one comma-joined code string with a count. couponView is bound by
 * ButterKnife in onFinishInflate, so showContent must run after that.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.returngoods.bean.CouponSelectedItem;
import com.evmetro.znj.mine.vouchers.VouchersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择消费码
 */
public class RegoodsCouponLayout extends LinearLayout {
    LinearLayout couponView;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds items in the order they were ticked, not in row order.
     */
    List<VouchersInfo> selectItemList = new ArrayList<>();
    List<CheckBox> checkList = new ArrayList<>();
    private final int screenW;
    CouponSelectChange selectChange;

    public RegoodsCouponLayout(Context context) {
        this(context, null);
    }

    public RegoodsCouponLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setSelectChange(CouponSelectChange selectChange) {
        this.selectChange = selectChange;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    /**
     * Clears the old rows and the old selection first, so null or an empty list leaves the view
     * empty with nothing selected. Removing the views does not fire the old check listeners, so
     * selectChange is not called for the selection that is dropped.
     */
    public void showContent(List<VouchersInfo> infos, int consumeType) {
        selectItemList.clear();
        checkList.clear();
        couponView.removeAllViews();
        if (ListUtils.isEmpty(infos)) {
            return;
        }
        for (int i = 0; i < infos.size(); i++) {
            int status = infos.get(i).getStatus();
            // Statuses 1 and 3 are always hidden; status 2 is hidden only when consumeType is 0.
            if (status == 3 || status == 1 || (consumeType == 0 && status == 2)) {
                // 这些状态的消费码不显示
            } else {
                View view = mLayoutInflater.inflate(R.layout.regoods_coupon_item, null);
                TextView couponNameTv = (TextView) view.findViewById(R.id.tv_coupon_name);
                TextView couponCodeTv = (TextView) view.findViewById(R.id.tv_coupon_code);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.iv_coupon_check);
                final VouchersInfo item = infos.get(i);
                // The label number uses the index in the full list, so hidden entries leave gaps.
                // With statuses 1, 0, 0 the rows read 消费码2 and 消费码3.
                couponNameTv.setText("消费码" + (i + 1));
                couponCodeTv.setText(item.getCardSn());
                // setChecked fires this listener only when a box's state really changes. allSelect
                // therefore triggers one selectChange call per box it flips.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            selectItemList.add(item);
                        } else {
                            selectItemList.remove(item);
                        }
                        if (selectChange != null) {
                            selectChange.selectChange();
                        }
                    }
                });
                couponView.addView(view);
                checkList.add(checkBox);
            }
        }
    }

    // 消费码是不是全部勾选
    public boolean isAllSelect() {
        // With no visible rows this reports false, not true.
        if (ListUtils.isEmpty(checkList)) {
            return false;
        }
        for (int i = 0; i < checkList.size(); i++) {
            if (!checkList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    // 全部勾选
    public void allSelect(boolean check) {
        if (ListUtils.isEmpty(checkList)) {
            return;
        }
        for (int i = 0; i < checkList.size(); i++) {
            checkList.get(i).setChecked(check);
        }
    }

    // 获取选中的消费码
    public CouponSelectedItem getConsumerCouponList() {
        // Returns null rather than an empty item when nothing is ticked, so callers have to check
        // for null.
        if (ListUtils.isEmpty(selectItemList)) {
            return null;
        }
        StringBuffer cardCodes = new StringBuffer();
        int size = selectItemList.size();
        for (VouchersInfo item : selectItemList) {
            cardCodes.append(item.getCardSn());
            // A comma is added after every item except the one whose index is last. Ticking codes
            // A and then B gives "A,B" with num 2.
            if (selectItemList.indexOf(item) < size - 1) {
                cardCodes.append(",");
            }
        }
        CouponSelectedItem item = new CouponSelectedItem();
        item.setCardCodes(cardCodes.toString());
        item.setNum(selectItemList.size());
        return item;
    }

    private void initView() {
    }

    public interface CouponSelectChange {
        void selectChange();
    }
}

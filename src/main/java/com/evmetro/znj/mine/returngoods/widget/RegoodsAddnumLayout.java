/*
 * A plus and minus counter for how many items to return. The count lives only as the text of
 * numsEdit: each press of the subtract or add view reads that text, steps it by one, and writes it
 * back only if the result stays between 1 and totalNum. ButterKnife fills the three view fields in
 * onFinishInflate, so the buttons and numChange need inflation to have finished. totalNum starts
 * at 0, so until setTotalNum is called every increase ends in the limit toast.
 */
package com.evmetro.znj.mine.returngoods.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

/**
 * 申请退货商品数量加减
 */

public class RegoodsAddnumLayout extends LinearLayout {
    AwesomeTextView subButton;
    TextView numsEdit;
    AwesomeTextView addButtonTv;
    /**
     * Upper bound checked in numChange; the lower bound of 1 is fixed in that method.
     */
    private int totalNum = 0;

    public RegoodsAddnumLayout(Context context) {
        super(context);
    }

    public RegoodsAddnumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RegoodsAddnumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置商品数目，商品数不能要低于1且不能超过该数目
     *
     * @param totalNum 商品数目
     */
    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to run before initView, because initView styles numsEdit and would otherwise
        // find it null.
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        GradientDrawable gradientDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white),
                Util.resolveColor(R.color.color_cccccc_white), 2, 0, 2, AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(numsEdit, gradientDrawable);
    }

    public void sub() {
        numChange(0);
    }

    public void add() {
        numChange(1);
    }

    /**
     * Type 0 decrements and any other value increments. Example with totalNum 3 and text "2": add
     * gives 3, which is shown, and the add view turns unclickable and grey because 3 is not below
     * 3; a second add gives 4 and only shows the toast. Integer.parseInt throws
     * NumberFormatException if the text is not a whole number.
     */
    public void numChange(int type) {
        int nums = Integer.parseInt(numsEdit.getText().toString());
        if (type == 0) {
            nums--;
        } else {
            nums++;
        }
        // A result below 1 is dropped silently, leaving the text and both button states unchanged.
        if (nums <= 0) {
            return;
        }
        if (nums > totalNum) {
            ToastUtil.showShortToast(R.string.regoods_num_tips);
            return;
        }
        // Button states are refreshed only after an accepted change, so before the first press
        // their look comes from the layout.
        subButton.setClickable(nums != 1);
        subButton.setDefaultColor(nums == 1 ? R.color.color_cccccc_white : R.color.color_333333_gray, nums == 1 ? R.color
                .color_cccccc_white : R.color.color_333333_gray);
        addButtonTv.setClickable(nums < totalNum);
        addButtonTv.setDefaultColor(nums < totalNum ? R.color.color_333333_gray : R.color.color_cccccc_white, nums < totalNum ? R.color
                .color_333333_gray : R.color.color_cccccc_white);
        numsEdit.setText(nums + "");
    }
}

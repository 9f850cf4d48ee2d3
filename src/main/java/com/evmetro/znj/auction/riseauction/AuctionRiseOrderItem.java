/*
 * Shows a row of six equal-width buttons that add multiples of a bid increment. The constructor
 * creates the buttons and sets only their styles. initData supplies the increment, current price
 * and target input and labels the buttons. A click then highlights that button and writes the
 * current price plus the increment times its multiple into the input. Clicks before initData only
 * change the highlight, because nothing is filled while the input or price is null.
 */
package com.evmetro.znj.auction.riseauction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;

import java.math.BigDecimal;

/**
 * 增价拍出价页的快捷加价：按加价幅度的 1、2、3、5、10、20 倍，点选后把“当前价 + 加价”填入输入框
 */
public class AuctionRiseOrderItem extends LinearLayout {

    private static final int[] MULTIPLES = {1, 2, 3, 5, 10, 20};

    /**
     * Holds one button per entry of MULTIPLES, in the same order, so a single index picks both a
     * button and its multiple.
     */
    private final TextView[] mButtons = new TextView[MULTIPLES.length];
    private double mAddPrice;
    private String mMyPrice;
    private EditText mEditText;

    public AuctionRiseOrderItem(Context context) {
        this(context, null);
    }

    public AuctionRiseOrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < MULTIPLES.length; i++) {
            final int index = i;
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBtnView(index, true);
                }
            });
            // Zero width with weight 1 gives every button the same share of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            addView(button, params);
            mButtons[i] = button;
        }
        // Draws all buttons unselected.
        setBtnView(-1, false);
    }

    /**
     * @param addPrice 加价幅度
     * @param myPrice  当前价
     * @param editText 出价输入框
     */
    public void initData(double addPrice, String myPrice, EditText editText) {
        mAddPrice = addPrice;
        mMyPrice = myPrice;
        mEditText = editText;
        for (int i = 0; i < MULTIPLES.length; i++) {
            mButtons[i].setText("+" + StringUtils.keepTwo(addPrice * MULTIPLES[i]));
        }
    }

    /**
     * 高亮第 index 个（-1 时都不高亮）；fill 为 true 时把对应出价填入输入框
     */
    public void setBtnView(int index, boolean fill) {
        for (int i = 0; i < mButtons.length; i++) {
            boolean selected = i == index;
            mButtons[i].setSelected(selected);
            mButtons[i].setTextColor(getResources().getColor(selected ? R.color.white : R.color.color_333333_gray));
            mButtons[i].setBackgroundResource(selected ? R.color.font_color_e52f17_red : R.color.color_f9f9f9);
        }
        if (fill && index >= 0 && mEditText != null && mMyPrice != null) {
            // For example, myPrice "1000", an increment of 50 and the fourth button (multiple 5)
            // give 1000 + 250 = 1250, which keepTwo then formats into the input. myPrice must
            // parse as a decimal number; anything else makes the BigDecimal constructor throw
            // NumberFormatException.
            BigDecimal price = new BigDecimal(mMyPrice).add(new BigDecimal(mAddPrice * MULTIPLES[index]));
            String text = StringUtils.keepTwo(price.doubleValue());
            mEditText.setText(text);
            // Puts the cursor after the new text.
            mEditText.setSelection(text.length());
        }
    }
}

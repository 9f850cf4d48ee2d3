/*
 * Shows a count in num_tv and a convert button, both taken from this layout's XML children once
 * inflation finishes. Button clicks go to the ConvertClickListener set most recently.
 * changeButtonState switches the button between clickable with a red fill and unclickable with a
 * gray fill, optionally replacing its label. The layout itself consumes any touch that its
 * children do not.
 */
package com.evmetro.znj.mine.reward.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;

public class ConvertButtonLayout extends LinearLayout {

    private LayoutInflater mLayoutInflater;
    private String nums;
    @BindView(R.id.num_tv)
    TextView catFoodNum;
    @BindView(R.id.convert_btn)
    AwesomeTextView convertBtn;
    private final int screenW;

    ConvertClickListener convertListener;

    public ConvertButtonLayout(Context context) {
        this(context, null);
    }

    public ConvertButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setConvertListener(ConvertClickListener mConvertListener) {
        convertListener = mConvertListener;
    }

    public void setNums(String numStr) {
        nums = numStr;
        // Call only after inflation finishes, because catFoodNum is null until onFinishInflate
        // binds it.
        catFoodNum.setText(nums);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding follows super.onFinishInflate so the XML children already exist, and initView
        // runs after binding so convertBtn is set.
        ButterKnife.bind(this, this);

        initView();
    }

    private void initView() {

        convertBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made while no listener is set are ignored.
                if (convertListener != null) {
                    convertListener.convertClick();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims every touch that reaches the layout itself, so it does not fall
        // through to views behind it.
        return true;
    }

    public void changeButtonState(boolean isEnable, String str) {
        // A null or empty label keeps the current button text.
        if (!TextUtils.isEmpty(str)) {
            convertBtn.setText(str);
        }

        if (!isEnable) {
            convertBtn.setClickable(isEnable);
            convertBtn.setDefaultFillColor(R.color.bg_color_dddddd_gray);
        } else {
            convertBtn.setClickable(isEnable);
            convertBtn.setDefaultFillColor(R.color.color_e52f17_red);
        }
    }


    public interface ConvertClickListener {
        void convertClick();
    }

}

/*
 * Title bar for the sign-in screen, whose child views come from XML and are bound after inflation.
 * The back icon finishes the host Activity and the rule text opens the help center, so the view
 * needs a context that is a BaseActivity. Fading through setAlpha also swaps the back icon and the
 * title colour.
 */
package com.evmetro.znj.locallife.sign;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.locallife.sign.signview.SignRuleDialog;
import com.evmetro.znj.util.NavigationUtil;

public class SignTitleLayout extends RelativeLayout {

    @BindView(R.id.sign_title_back_iv)
    ImageView sign_title_back_iv;
    @BindView(R.id.sign_title_word_tv)
    TextView sign_title_word_tv;
    @BindView(R.id.sign_title_rule_tv)
    TextView sign_title_rule_tv;
    @BindView(R.id.sign_title_layout_view)
    View sign_title_layout_view;

    public SignTitleLayout(Context context) {
        super(context);
    }

    public SignTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding waits until inflation finishes because the child views exist only then, and initView
     * runs after the bind because it uses the bound fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {
        sign_title_back_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        sign_title_rule_tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries only the module key HELPCENTER_SIGNIN to the help center
                // navigation.
                Bundle bundle = new Bundle();
                bundle.putString("key_help_center_module", "HELPCENTER_SIGNIN");
                NavigationUtil.toHelpCenterMain((BaseActivity) getContext(), bundle);


            }
        });
    }

    /**
     * Does not call super, so the bar itself stays opaque and only sign_title_layout_view fades.
     * Only exactly 1 gives the normal back icon and gray title; any other value, even 0.99, gives
     * the pressed icon and white text.
     */
    @Override
    public void setAlpha(float alpha) {
        if (alpha == 1) {
            sign_title_back_iv.setImageResource(R.drawable.ic_back_normal);
            sign_title_word_tv.setTextColor(getResources().getColor(R.color.color_333333_gray));
        } else {
            sign_title_back_iv.setImageResource(R.drawable.ic_back_press);
            sign_title_word_tv.setTextColor(getResources().getColor(R.color.white));
        }
        sign_title_layout_view.setAlpha(alpha);
    }

    public void setTitleStr(String value) {
        sign_title_word_tv.setText(value);
    }


    /**
     * Calls show before getData because the dialog builds its adapter in onCreate, which runs on
     * first show; rules that load while the adapter is null are dropped.
     */
    public void showRuleDialog() {
        SignRuleDialog dialog = new SignRuleDialog(getContext(), null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getData();
    }

}

/*
 * Shows a reward block: an entry button, a count line and a grid of rewarder avatars. The host
 * passes the reward data with setRewardBean and the activity with setContext, and the button hands
 * both to RewardPermissions.toReward. rewardPermissions is cancelled when the view leaves its
 * window. showContent toggles the entry and empty-state views, then sizes the avatar grid to at
 * most six columns across two fixed rows before filling it.
 */
package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.flexbox.BoxGridLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.mine.refund.RewardPermissions;
import com.evmetro.znj.mine.reward.bean.RewardBean;
import com.evmetro.znj.mine.reward.bean.RewardPersonBean;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;

public class MyReward extends LinearLayout {
    Context mContext;
    private TextView reward_nor_tv, reward_person_num;
    private LinearLayout reward_sel_ll;
    private BoxGridLayout mBoxGridRecord;
    RewardPermissions rewardPermissions;
    private ImageView reward_button_iv;
    private LinearLayout reward_enter_layout;
    /**
     * Set from the bean by setRewardBean; stays -1 until a non-null bean arrives.
     */
    private int rewardType = -1;
    private RewardBean rewardBean;
    private String resourceId;
    private LayoutInflater mLayoutInflater;

    public MyReward(Context context) {
        super(context);
        init();
    }

    public MyReward(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mLayoutInflater is assigned only in this constructor, and showContent inflates every
        // avatar cell with it.
        mLayoutInflater = LayoutInflater.from(context);
        init();
    }

    public MyReward(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mContext is set only here, and the button click casts it to BaseActivity, so this must be
     * called with an activity before the button is tapped.
     */
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public void setRewardBean(RewardBean rewardBean){
        this.rewardBean = rewardBean;
        // A null bean is still stored, but rewardType and resourceId keep their previous values.
        if(rewardBean != null){
            rewardType = rewardBean.getType();
            resourceId = rewardBean.getResourceId();
        }
    }

    private void init() {
        rewardPermissions = new RewardPermissions();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mBoxGridRecord = (BoxGridLayout) findViewById(R.id.reward_record_boxgrid);

        reward_button_iv = (ImageView) findViewById(R.id.reward_button_iv);
        reward_nor_tv = (TextView) findViewById(R.id.reward_nor_tv);
        reward_sel_ll = (LinearLayout) findViewById(R.id.reward_sel_ll);
        reward_person_num = (TextView) findViewById(R.id.reward_person_num);
        reward_enter_layout = (LinearLayout) findViewById(R.id.reward_enter_layout);

        reward_button_iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardPermissions.toReward((BaseActivity) mContext,rewardBean);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rewardPermissions.cancel();
    }

    public void showContent(RewardRecordBean bean) {
        if (bean == null) return;
        //canReward为0时隐藏打赏入口
        if (bean.getCanReward() == 0) {
            reward_enter_layout.setVisibility(GONE);
        } else {
            reward_enter_layout.setVisibility(VISIBLE);
        }

        int rewardNum = bean.getRewardNum();
        ArrayList<RewardPersonBean> rewardList = bean.getRewardList();
        // When the list has entries the avatar row shows and the empty text hides; with no entries
        // it is the other way round.
        int size = rewardList.size();
        if (size>0) {
            reward_sel_ll.setVisibility(View.VISIBLE);
            reward_nor_tv.setVisibility(View.GONE);
        }else {
            reward_sel_ll.setVisibility(View.GONE);
            reward_nor_tv.setVisibility(View.VISIBLE);
        }
        // rewardNum is used both as the format argument of reward_num and as the substring passed
        // to Util.setColorSpannable together with the red font colour.
        SpannableStringBuilder spannableStringBuilder = Util.setColorSpannable(String.format(getContext().getString(R.string.reward_num),rewardNum+""),rewardNum+"",Color.TRANSPARENT, Util.resolveColor(R.color.font_color_ff6666_red),false);
        reward_person_num.setText(spannableStringBuilder);
        
        final int vSpan = 5, hSpan = 5;
        int x = 6;
        int spanHoriz = DensityUtils.dpToPixel(getContext(), hSpan);
        int spanVertical = DensityUtils.dpToPixel(getContext(), vSpan);
        int boxDimension = DensityUtils.dpToPixel(getContext(), 40);
        int totalWidth;
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) mBoxGridRecord.getLayoutParams();

        //固定两行高度，每行最多6列
        int totalHeight = boxDimension * 2 + spanVertical;
        if (size >= 6) {
            totalWidth = spanVertical * 5 + boxDimension * 6;
        } else {
            totalWidth = spanVertical * (size - 1) + boxDimension * size;
            x = size;
        }

        // The column count x goes first, with the horizontal spacing passed twice; the layout
        // params are then rewritten with the computed size.
        mBoxGridRecord.setData(x, spanHoriz, spanHoriz, -1);
        linearLayoutParams.width = totalWidth;
        linearLayoutParams.height = totalHeight;
        mBoxGridRecord.setLayoutParams(linearLayoutParams);
        // Old avatars are removed first so that repeated calls don't stack cells.
        mBoxGridRecord.removeAllViews();
        for(RewardPersonBean personBean:rewardList){
            // Each cell is inflated without a parent and gets its uid as a string and its image
            // URL before being added in list order.
            View view = mLayoutInflater.inflate(R.layout.reward_user_head_iv,null);
            MyImageView imageView = (MyImageView) view.findViewById(R.id.head_image);
            imageView.setUid(""+personBean.getUid());
            imageView.setImageURI(personBean.getImgUrl());
            mBoxGridRecord.addView(view);
        }
    }
}

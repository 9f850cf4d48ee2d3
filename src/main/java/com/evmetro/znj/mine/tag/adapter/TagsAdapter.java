/*
 * Binds a list of user tags (medals) into rows of image, name and an action button. The button's
 * text, color, enabled state and click action depend on each tag's status code. setData swaps in
 * the whole list and redraws it. setForMedalGot only changes the wording and action for
 * already-earned tags, so one adapter serves both the all-tags and earned-tags lists. Every button
 * that has an action opens the tag's link URL from the activity passed to the constructor.
 */
package com.evmetro.znj.mine.tag.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null until setData runs; getItemCount then returns 0, so nothing is bound.
     */
    private List<UserTagBean> mData;

    /**
     * Activity used as the starting point when a button opens a tag's link.
     */
    private Activity mFrom;

    private boolean forMedalGot=false;

    public TagsAdapter(Activity from) {
        mFrom = from;
    }

    /**
     * The list is kept by reference, and notifyDataSetChanged rebinds every row.
     */
    public void setData(List<UserTagBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TagsItemViewHolder(inflater.inflate(R.layout.layout_tags_list_item,parent,
                false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TagsItemViewHolder)holder).bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        if(mData!=null) {
            return mData.size();
        }
        return 0;
    }

    // 主要的区别, 在于显示成功状态的时候, 按钮分为 "查看详情" 和 "已获得"
    public void setForMedalGot(boolean forMedalGot) {
        // No notify call follows, so the flag applies to rows bound after it is set; set it before
        // setData to affect the first draw.
        this.forMedalGot = forMedalGot;
    }

    // 内部类
    class TagsItemViewHolder extends AbstractItemViewHolder {

        SimpleDraweeView image;
        TextView desc;
        AwesomeTextView operation;

        public TagsItemViewHolder(View itemView) {
            super(itemView);
            // Each row gets a white background with corners rounded by 3dp, converted to pixels
            // for the current screen density.
            ViewUtils.setBackgroundDrawable(itemView,
                    DrawableUtils.makeRoundDrawable(Color.WHITE,
                            DensityUtils.dpToPixel(itemView.getContext(), 3f)));
        }

        @Override
        public void bindViewHolder(int position) {
            final UserTagBean userTagBean = mData.get(position);
            image.setImageURI(userTagBean.getPic());
            desc.setText(userTagBean.getName());
            // 状态 (0：未申请，1：已获得，2：审核中，3：未通过)
            switch (userTagBean.getStatus()){
                case 3:
                    operation.setEnabled(true);
                    // A rejected tag stays enabled, so the user can tap through to the tag's page
                    // and apply again.
                    operation.setText("审核未通过");
                    operation.setDefaultColor(R.color.bg_color_e52f17_red);
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                        }
                    });
                    break;
                case 2:
                    // The button is disabled while the tag is under review, so it takes no taps.
                    operation.setEnabled(false);
                    operation.setDefaultColor(R.color.bg_color_dddddd_gray);
                    operation.setText("审核中");
                    break;
                case 1:
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_99cc33_green);
                    // For example, with forMedalGot true an earned tag shows a view-details button
                    // that opens the link; with it false the button shows an already-earned label.
                    if(forMedalGot) {
                        operation.setText("查看详情");
                        operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                            }
                        });
                    }else {
                        operation.setText("已获得");
                        // Clears any listener left from an earlier binding of this recycled
                        // holder, so the earned label does nothing when tapped.
                        operation.setOnClickListener(null);
                    }
                    break;
                case 0:
                    operation.setEnabled(true);
                    operation.setDefaultColor(R.color.color_ff9900_yellow);
                    // An unapplied tag shows an apply button in yellow that opens the tag's link.
                    operation.setText("去申请");
                    operation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NavigationUtil.toHtml5(mFrom, userTagBean.getLinkUrl(), null);
                        }
                    });
                    break;
            }
        }
    }
}

/*
 * Builds the rows of a pop-up menu into contentView, one inflated layout_right_pop_item per entry.
 * Each row is tagged with its index, and all rows share one click listener that can read that tag
 * to tell them apart. Rows come either from a string list with an icon TypedArray and two unread
 * counts, or from MenuInfo objects carrying their own name, icon and count. setShowFlag should be
 * called before showContent, since the string-based builder reads showIcon to decide whether icons
 * are required and shown.
 */
package com.evmetro.znj.news.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.List;

public class RightPopLayout extends LinearLayout {
    LinearLayout contentView;
    private LayoutInflater mLayoutInflater;
    /**
     * Defaults to true, so icons are expected unless setShowFlag(false) is called.
     */
    private boolean showIcon = true;

    public RightPopLayout(Context context) {
        this(context, null);
    }

    public RightPopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setShowFlag(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    private void initView() {

    }

    /**
     * Each call clears the old rows first. The menu is left empty for an empty list, or when icons
     * are enabled and the icon array is missing or its length differs from the list size.
     */
    public void showContent(List<String> menuStrList, TypedArray menuIconTypedArray, int unReadBadge1, int unReadBadge2, boolean showLine, View.OnClickListener onClickListener) {
        contentView.removeAllViews();
        if (ListUtils.isEmpty(menuStrList)) {
            return;
        }
        if (showIcon && (menuIconTypedArray == null || menuIconTypedArray.length() != menuStrList.size())) {
            return;
        }
        int size = menuStrList.size();
        // With showLine false the last entry is left out: four strings give three rows.
        if (!showLine) {
            size = size - 1;
        }
        for(int i = 0; i < size; i ++) {
            View itemView = mLayoutInflater.inflate(R.layout.layout_right_pop_item, null);
            View itemLayout = itemView.findViewById(R.id.pop_item_ll);
            ImageView img = (ImageView)itemView.findViewById(R.id.pop_item_img_iv);
            BadgeView badeView = (BadgeView)itemView.findViewById(R.id.pop_item_point_iv);
            TextView text = (TextView)itemView.findViewById(R.id.pop_item_text_tv);
            View line = itemView.findViewById(R.id.pop_item_line);
            BadgeViewUtil.setBadgeNumber(badeView, i, unReadBadge1, unReadBadge2);
            text.setText(menuStrList.get(i));
            // The separator test uses the full list size, so with four strings and showLine false,
            // rows 0 to 2 all keep their separators.
            line.setVisibility(i < menuStrList.size() - 1 ? VISIBLE : GONE);
            // The index tag goes on the inner pop_item_ll, the view that receives the click.
            itemLayout.setTag(i);
            itemLayout.setOnClickListener(onClickListener);
            img.setVisibility(VISIBLE);
            if (showIcon) {
                // Entries in the icon array that are not resources fall back to ic_pop_message.
                img.setImageResource(menuIconTypedArray.getResourceId(i, R.drawable.ic_pop_message));
            } else {
                img.setVisibility(GONE);
            }
            contentView.addView(itemView);
        }
    }
    /**
     * Same as the full version with showLine true, so every entry is rendered.
     */
    public void showContent(List<String> menuStrList, TypedArray menuIconTypedArray, int unReadBadge1, int unReadBadge2, View.OnClickListener onClickListener) {
        showContent( menuStrList, menuIconTypedArray, unReadBadge1, unReadBadge2, true, onClickListener);
    }

    /**
     * This variant ignores showIcon and sets the index tag on the row root; every row but the last
     * gets a separator.
     */
    public void showContent(List<MenuInfo> menuInfos, View.OnClickListener onClickListener) {
        contentView.removeAllViews();

        for(int i = 0;i < menuInfos.size();i ++) {
            MenuInfo info = menuInfos.get(i);
            View itemView = inflateView(info.getMenuName(), info.getDrawableId(), info.getUnReadMsgNum(), i < menuInfos.size() - 1);
            itemView.setTag(i);
            itemView.setOnClickListener(onClickListener);
            contentView.addView(itemView);
        }
    }

    private View inflateView(String text, int imgId, int unReadMsgNum, boolean hasLine) {
        View itemView = mLayoutInflater.inflate(R.layout.layout_right_pop_item, null);
        ImageView img = (ImageView) itemView.findViewById(R.id.pop_item_img_iv);
        BadgeView badeView = (BadgeView) itemView.findViewById(R.id.pop_item_point_iv);
        TextView textView = (TextView) itemView.findViewById(R.id.pop_item_text_tv);
        View line = itemView.findViewById(R.id.pop_item_line);
        textView.setText(text);
        img.setImageResource(imgId);
        // The badge shows only for a positive count, e.g. 0 hides it and 3 shows it.
        badeView.setVisibility(unReadMsgNum > 0 ? VISIBLE : GONE);
        badeView.setNumber(unReadMsgNum);
        line.setVisibility(hasLine ? VISIBLE : GONE);
        return itemView;
    }


}

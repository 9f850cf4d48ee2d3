/*
 * Builds a styled TextView for each Label and keeps the chosen labels in mSelectItems; each row's
 * selected state comes from that list and drives both the background and the text color. A click
 * toggles a label in multi-choice mode, or replaces the selection in single-choice mode once
 * setSelectItem has been called, then refreshes the views and notifies the listener. Labels are
 * matched with Label.equals, so a label rebuilt with the same text, id, parent id and code counts
 * as selected.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字标签的适配器: 点一个标签切换它的选中状态 (setSelectItem 后为单选), 选中的标签用 active 颜色
 */
public class StringLabelAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<Label> mData;
    /**
     * Compared with Label.equals; setSelectItems accepts labels that are not in mData.
     */
    private final List<Label> mSelectItems = new ArrayList<>();
    /**
     * Once setSelectItem sets it, it stays true: setSelectItems and cancelAllOption leave it as it
     * is.
     */
    private boolean singleChoice;
    private LabelWithListener<Label> mListener;

    public StringLabelAdapter(Context context, List<Label> data) {
        mContext = context;
        // A null list becomes an empty one so getCount returns 0.
        mData = data == null ? new ArrayList<Label>() : data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Label getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOnSubscribeListener(LabelWithListener<Label> listener) {
        mListener = listener;
    }

    /**
     * 单选, 选中给出的标签 (null 表示都不选)
     */
    public void setSelectItem(Label label) {
        singleChoice = true;
        mSelectItems.clear();
        if (label != null) {
            mSelectItems.add(label);
        }
        notifyDataSetChanged();
    }

    public void setSelectItems(List<Label> labels) {
        mSelectItems.clear();
        if (labels != null) {
            mSelectItems.addAll(labels);
        }
        notifyDataSetChanged();
    }

    public List<Label> getSelectItems() {
        // A copy, so callers can change the selection only through the adapter.
        return new ArrayList<>(mSelectItems);
    }

    public void cancelAllOption() {
        mSelectItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Label label = getItem(position);
        // Only a TextView is reused; any other convertView is dropped for a new TextView, and all
        // styling is applied again because the row may have shown another label.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        int paddingH = DensityUtils.dpToPixel(mContext, 8);
        int paddingV = DensityUtils.dpToPixel(mContext, 3);
        textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setText(label.getText());

        // A label that gives a fill color but no font color counts as filled: its text defaults to
        // white and its edge to the fill color, so a solid chip gets no contrasting border.
        boolean filled = label.getDefaultFillColor() != 0 && label.getDefaultFontColor() == 0;
        int defaultFont = color(label.getDefaultFontColor(), filled ? R.color.white : R.color.font_color_333333_gray);
        int activeFont = color(label.getActiveFontColor(), R.color.font_color_e52f17_red);
        int defaultFill = color(label.getDefaultFillColor(), R.color.bg_white);
        int activeFill = color(label.getActiveFillColor(), R.color.bg_white);
        int defaultEdge = color(label.getDefaultEdgeColor(), filled ? label.getDefaultFillColor() : R.color.bg_color_cccccc_white);
        int activeEdge = color(label.getActiveEdgeColor(), R.color.bg_color_e52f17_red);
        int stroke = DensityUtils.dpToPixel(mContext, 1);
        int radius = DensityUtils.dpToPixel(mContext, 2);

        ViewUtils.setBackgroundDrawable(textView, DrawableUtils.getStateListDrawable(defaultFill, activeFill, defaultFill,
                defaultEdge, activeEdge, defaultEdge, stroke, radius, AwesomeTextView.ViewGroupPosition.SOLO, true));
        textView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{activeFont, defaultFont}));
        // Sets the state_selected entry used by the text color list, so selected labels take the
        // active font color.
        textView.setSelected(mSelectItems.contains(label));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLabelClick(label);
            }
        });
        return textView;
    }

    private void onLabelClick(Label label) {
        // In single-choice mode clicking the selected label keeps it selected; only multi-choice
        // mode deselects on click.
        if (singleChoice) {
            mSelectItems.clear();
            mSelectItems.add(label);
        } else if (mSelectItems.contains(label)) {
            mSelectItems.remove(label);
        } else {
            mSelectItems.add(label);
        }
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemSelect(label);
        }
    }

    private int color(int colorId, int defaultColorId) {
        // 0 means the label set no color resource, so the fallback resource is loaded instead.
        return mContext.getResources().getColor(colorId != 0 ? colorId : defaultColorId);
    }
}

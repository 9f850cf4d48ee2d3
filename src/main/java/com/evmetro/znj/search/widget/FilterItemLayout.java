/*
 * Shows one titled filter section: a title and a wrapping grid of labels whose width is fitted to
 * the screen. showContent builds a fresh StringLabelAdapter and marks as selected the labels whose
 * ids appear in the given map. It forwards each tapped label to the LabalSelectListener.
 * resetSelect clears the current adapter's selection and leaves the caller's map alone.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterItemLayout extends LinearLayout {

    private LayoutInflater mLayoutInflater;
    LabalSelectListener labalSelectListener;
    private int screenW;
    TextView filter_title;

    LabelLayout filter_label_layout;

    public FilterItemLayout(Context context) {
        this(context, null);
    }

    public FilterItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        // The screen width is read once here, and showContent uses it to size the labels.
        screenW = context.getResources().getDisplayMetrics().widthPixels;
    }

    public FilterItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabalSelectListener(LabalSelectListener labalSelectListener) {
        this.labalSelectListener = labalSelectListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    private void initView() {

    }

    /**
     * Keeps the order of labelList and picks only labels whose id is a key in the map. A null map
     * gives null rather than an empty list.
     */
    private List<Label> getSelectedItems(List<Label> labelList , Map<Integer, Label> selectedLabelMap){

        List<Label> serchedItemList = new ArrayList<Label>();
        if(selectedLabelMap !=null){
            for (Label label: labelList){
                boolean isContains = selectedLabelMap.containsKey(label.getId());
                if(isContains){
                    serchedItemList.add(label);
                }
            }
            return  serchedItemList;
        }else {
            return  null;
        }

    }

    StringLabelAdapter adapter;
    public void showContent(String title,List<Label> labelList,Map<Integer, Label> selectedLabelMap){

        // An empty label list returns before the title is set, which leaves the section blank.
        if(ListUtils.isEmpty(labelList))

            return;

        int gap = DensityUtils.dpToPixel(getContext(),10);
        int gap2 = DensityUtils.dpToPixel(getContext(),15);
        // Worked example: if gap is 30px and gap2 is 45px, a 1080px screen gives (1080 - 90 - 90)
        // / 4 = 225px per label. That leaves room for four columns with three 10dp and two 15dp
        // spacings.
        int w = (screenW - gap * 3 - gap2 * 2) / 4;
        filter_title.setText(title);
        int dimen = Util.getDimensionPixelSize(R.dimen.dp_10);
        // A transparent divider sized by dp_10 spaces the labels apart without drawing a visible
        // line.
        Drawable drawable = DrawableUtils.makeLine(dimen, dimen,Util.resolveColor(R.color.transparent));
        filter_label_layout.setDividerDrawable(drawable);
        filter_label_layout.setShowDivider(2);

        // Each call makes a new adapter that replaces any earlier one, so resetSelect always acts
        // on the labels currently shown.
        adapter = new StringLabelAdapter(getContext(),labelList);
        adapter.setSelectItems(getSelectedItems(labelList,selectedLabelMap));
        filter_label_layout.setAdapter(adapter,new FlexboxLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setOnSubscribeListener(new LabelWithListener<Label>() {
            @Override
            public void onItemSelect(Label data) {
                // The listener field is read at tap time, so a listener set after showContent
                // still receives taps. When none is set, taps are dropped.
                if(labalSelectListener!=null)
                    labalSelectListener.onSelect(data);
            }
        });
    }



    public void resetSelect(){
        // Before the first showContent with labels there is no adapter, so this does nothing.
        if(adapter==null)
            return;
        adapter.cancelAllOption();
    }

    /**
     * Package-private, so only classes in this package, such as FilterContentLayout, can implement
     * it.
     */
    interface LabalSelectListener{
        void onSelect(Label label);
    }
}

/*
 * Builds one filter section per TypeBean, each a FilterItemLayout filled with that type's items as
 * labels. All sections share one selection map keyed by label id. showContent uses the map to
 * preselect labels, and taps come back through onSelect, which toggles the label in the map.
 * getmSelectedLabelMap and clearMap expose that map, while resetSelect only clears the sections'
 * own selection.
 */
package com.evmetro.znj.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.search.model.TypeBean;
import com.evmetro.znj.search.model.TypeItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterContentLayout extends LinearLayout implements FilterItemLayout.LabalSelectListener {

    private LayoutInflater mLayoutInflater;

    /**
     * Keyed by label id alone, so two labels with the same id under different types share one
     * entry.
     */
    private Map<Integer, Label> mSelectedLabelMap = new HashMap<>();

    LinearLayout filterContentView;

    List<FilterItemLayout> layoutList = new ArrayList<FilterItemLayout>();


    public FilterContentLayout(Context context) {
        this(context, null);
    }

    public FilterContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);
        initView();
    }

    public void showContent(List<TypeBean> typeBeen){

        // A null or empty list leaves the previous sections and layoutList as they were.
        if(typeBeen ==null || typeBeen.isEmpty())
            return;

        filterContentView.removeAllViews();
        layoutList.clear();

        List<Label> labels = null;
        for(TypeBean bean: typeBeen){
            labels = convertToLabel(bean);
            // With a null root, the row's own layout_ attributes are dropped and addView applies
            // this LinearLayout's default params.
            View view = mLayoutInflater.inflate(R.layout.layout_filter_item,null);
            FilterItemLayout filterItemLayout = (FilterItemLayout)view.findViewById(R.id.filter_item_layout);
            // The section reads the map only while it builds its preselection, so later changes to
            // the map show up only on the next showContent.
            filterItemLayout.showContent(bean.getTypeName(),labels,mSelectedLabelMap);
            filterItemLayout.setLabalSelectListener(this);
            filterContentView.addView(view);
            layoutList.add(filterItemLayout);
        }
    }


    public void resetSelect(){
        for (FilterItemLayout layout: layoutList){
            // Leaves mSelectedLabelMap untouched; call clearMap as well to drop the stored
            // selection.
            layout.resetSelect();
        }
    }

    private List<Label> convertToLabel(TypeBean bean){

        List<TypeItemBean> strList = bean.getStrList();
        // Returns null for a type without items. FilterItemLayout.showContent then returns early,
        // so the row is still added but has no title or labels.
        if(ListUtils.isEmpty(strList))
            return  null;
        List<Label> list = new ArrayList<Label>();
        for (TypeItemBean s:strList){
                list.add(new Label.Builder(s.getName()).parentId(bean.getType()).id(s.getGoodsTypeId()).build());
        }
        return list;
    }

    private void initView() {

    }

    @Override
    public void onSelect(Label label) {
        updateSelectedType(label);
    }

    private  void updateSelectedType(Label label){
        // Tapping label id 7 once adds it; tapping it again removes it.
        boolean isContains = mSelectedLabelMap.containsKey(label.getId());
        if(isContains)
            mSelectedLabelMap.remove(label.getId());
        else
            mSelectedLabelMap.put(label.getId(),label);
    }

    public void clearMap(){
        mSelectedLabelMap.clear();
    }

    /**
     * Replaces the map reference, and sections already shown keep their earlier preselection.
     */
    public void setmSelectedLabelMap(Map<Integer, Label> mSelectedLabelMap) {
        this.mSelectedLabelMap = mSelectedLabelMap;
    }

    public Map<Integer, Label> getmSelectedLabelMap() {
        return mSelectedLabelMap;
    }
}

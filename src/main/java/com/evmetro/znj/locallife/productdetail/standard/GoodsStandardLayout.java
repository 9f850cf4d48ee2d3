/*
 * Lays out one row per product specification category, each with a title and a set of selectable
 * labels. It keeps the chosen label for each code in an insertion-ordered map. The map is seeded
 * from the default product's selected options and updated on every label click. It is read back
 * both as display strings and as the query for the matching product. An optional LabelWithListener
 * is notified after each click, once the map already holds the new choice.
 */
package com.evmetro.znj.locallife.productdetail.standard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.MapUtils;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.label.LabelWithListener;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.locallife.productdetail.entity.StandardItem;
import com.evmetro.znj.util.Util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoodsStandardLayout extends FlexboxLayout {
    /**
     * Keyed by label code; LinkedHashMap keeps first-insertion order, so re-selecting a code
     * replaces its label without moving it in the built strings.
     */
    private Map<String, Label> checkedMap = new LinkedHashMap<>();
    private ShapeDrawable childDivider;
    private LabelWithListener listener;

    public GoodsStandardLayout(Context context) {
        this(context, null);
    }

    public GoodsStandardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsStandardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Horizontal divider drawn between the category rows.
        Drawable divider = DrawableUtils.makeDividerHorizontal(1,
                Util.getDimensionPixelSize(R.dimen.dp_10), 0, Util.resolveColor(R.color.divide_eeeeee));
        setDividerDrawable(divider);

        int size = Util.getDimensionPixelSize(R.dimen.dp_10);
        // Transparent 10dp square used as spacing between labels within one row.
        childDivider = DrawableUtils.makeLine(size, size, Util.resolveColor(R.color.transparent));
    }

    /**
     * The checked map is only added to here, never cleared, so earlier choices for codes absent
     * from the product's selection remain.
     */
    public void setStandard(ProductDetailInfo detailInfo) {
        if(detailInfo == null) {
            return;
        }

        // 保存已经选中的规格
        ProductInfo defaultProductInfo = detailInfo.getDefaultProductInfo();
        if(defaultProductInfo != null) {
            Map<String, Label> selectedStandardMap = defaultProductInfo.getSelectedStandardMap();
            if(!MapUtils.isEmpty(selectedStandardMap)) {
                checkedMap.putAll(selectedStandardMap);
            }
        }

        List<StandardItem> standardItems = detailInfo.getStandardItems();
        // With no standard items the method returns before removeAllViews, so the rows already
        // shown stay.
        if(ListUtils.isEmpty(standardItems)) {
            return;
        }

        removeAllViews();

        for (StandardItem item : standardItems) {
            // 没有子元素就过滤掉
            if(ListUtils.isEmpty(item.getItems())) {
                continue;
            }

            // Each category becomes a full-width row whose height wraps its labels.
            addView(inflateItemView(item), new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View inflateItemView(StandardItem item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item_product_standard, null);

        LabelLayout labelLayout = (LabelLayout) view.findViewById(R.id.dialog_product_standard_options);
        labelLayout.setDividerDrawable(childDivider);
        TextView name = (TextView) view.findViewById(R.id.dialog_product_standard_name);

        name.setText(item.getCategory());

        StringLabelAdapter adapter = new StringLabelAdapter(getContext(), item.getLabels(item));
        // The preselection looks up by the standard item's code while clicks store by the label's
        // code, so a row shows its choice only when these codes agree.
        adapter.setSelectItem(checkedMap.get(item.getCode()));
        labelLayout.setAdapter(adapter);
        adapter.setOnSubscribeListener(new LabelWithListener<Label>() {

            @Override
            public void onItemSelect(Label item) {
                // The map is updated before the outer listener runs, so that handler already sees
                // the new choice.
                checkedMap.put(item.getCode(), item);
                if(listener != null) {
                    listener.onItemSelect(item);
                }
            }
        });

        return view;
    }

    public void setLabelWithListener(LabelWithListener listener) {
        this.listener = listener;
    }

    public Map<String, Label> getCheckedStandardMap() {
       // Returns the live map, not a copy, so changes made by callers show up here.
       return checkedMap;
    }

    public String getCheckedStandardStr() {
        // Example: entries Red then L give "Red L " with a trailing space; an empty map gives an
        // empty string.
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Label> entry : checkedMap.entrySet()) {
            builder.append(entry.getValue().getText()).append(" ");
        }
        return builder.toString();
    }

    /**
     * Same order, with each label's category in front: entries for Colour Red and Size L give
     * "Colour:Red Size:L ".
     */
    public String getCheckedGoodsStandardStr() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Label> entry : checkedMap.entrySet()) {
            Label value = entry.getValue();
            builder.append(value.getCategory())
                    .append(":")
                    .append(value.getText())
                    .append(" ");
        }
        return builder.toString();
    }
}

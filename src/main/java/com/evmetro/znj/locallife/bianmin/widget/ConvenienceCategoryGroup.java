/*
 * Shows one category as a title above a flowing set of item tiles, each with an image and a
 * caption. The constructor inflates the group layout into this view and works out one tile width.
 * onFinishInflate then looks up the title and the flow box. setData reuses those two views to
 * rebuild the tiles from the category's project list, and it needs onFinishInflate to have run
 * first.
 */
package com.evmetro.znj.locallife.bianmin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.widget.FlowLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategoryItem;
import com.evmetro.znj.util.NavigationUtil;

public class ConvenienceCategoryGroup extends FrameLayout {
    private TextView title;
    private FlowLayout box;
    private ConvenienceCategory mData;
    /**
     * Tile width in pixels, computed once in the constructor so that four tiles share the screen
     * width.
     */
    private int width;

    public ConvenienceCategoryGroup(Context context) {
        this(context, null);
    }

    public ConvenienceCategoryGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenienceCategoryGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.layout_convenience_category_group, this);

        // The screen width minus 26dp of spacing, split into four columns with integer division.
        // For example, on a 1080px screen where 26dp is 78px, each tile is (1080 - 78) / 4 = 250px
        // wide.
        width = (DensityUtils.getScreenWidthPixel(context) - DensityUtils.dpToPixel(context, 26)) / 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        title = (TextView) findViewById(R.id.convenience_category_group_title);
        box = (FlowLayout) findViewById(R.id.convenience_category_group_items_box);
    }

    /**
     * A null category is stored, but the tiles already shown are left in place. Any other category
     * clears the box first, so repeated calls replace the tiles rather than adding to them.
     */
    public void setData(ConvenienceCategory data) {
        mData = data;
        if (mData == null) {
            return;
        }
        title.setText(mData.getName());
        box.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final ConvenienceCategoryItem item : mData.getConvenienceProjectList()) {
            // This view is passed as parent only so the layout's params can be resolved;
            // attachToRoot false leaves the tile detached until it is added to the box.
            View itemView = inflater.inflate(R.layout.layout_convenience_category_group_item, this, false);
            SimpleDraweeView image = (SimpleDraweeView) itemView.findViewById(R.id.convenience_category_group_item_image);
            TextView title = (TextView) itemView.findViewById(R.id.convenience_category_group_item_title);
            image.setImageURI(item.getImgUrl());

            // Only the image reacts to taps. The item captured by this loop iteration is handed to
            // the navigation helper.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationUtil.toCommonAd(getContext(), item);
                }
            });
            title.setText(item.getTitle());

            // A fixed width with wrap-content height, so tiles keep equal widths whatever their
            // captions.
            LayoutParams params = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            box.addView(itemView, params);
        }
    }
}

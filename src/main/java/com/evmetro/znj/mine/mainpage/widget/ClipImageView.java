/*
 * Adds no behaviour of its own to SimpleDraweeView. Each of the four constructors passes its
 * arguments unchanged to the matching SimpleDraweeView constructor, so image loading, scaling and
 * hierarchy setup all come from the parent class.
 */
package com.evmetro.znj.mine.mainpage.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 个人主页顶部的封面图：高度随下拉变化时按中心裁剪显示
 */
public class ClipImageView extends SimpleDraweeView {

    public ClipImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

/*
 * Holds the views of one parent row in an expandable RecyclerView list, as public fields that an
 * adapter fills in after ButterKnife binds them.
 */
package com.evmetro.znj.community.forum.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ParentViewHolder;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;

public class ExpandableGroupHolder extends ParentViewHolder {

    public ImageView ivHost;

    public SimpleDraweeView userIcon;

    public TextView userName;

    public TextView tvLevel;

    public TextView tvLou;

    public TextView tvDate;

    public TextView tvContent;

    public PopulateImgLayout imgContainer;


    public ExpandableGroupHolder(View itemView) {
        super(itemView);
        // Runs after the parent constructor has taken the row view; a field ButterKnife does not
        // bind stays null.
        ButterKnife.bind(this, itemView);
    }
}

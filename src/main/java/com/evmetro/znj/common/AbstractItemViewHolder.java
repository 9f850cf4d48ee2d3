package com.evmetro.znj.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表条目的 ViewHolder: 创建时用 ButterKnife 绑定控件, {@link #bindViewHolder(int)} 填入第 position 项的数据
 */
public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {

    public AbstractItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public abstract void bindViewHolder(int position);
}

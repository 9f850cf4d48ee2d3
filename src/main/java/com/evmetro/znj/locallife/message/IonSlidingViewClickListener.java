/*
 * Callbacks for a tap on a conversation row and on its revealed delete button, each given the
 * row's position.
 */
package com.evmetro.znj.locallife.message;

import android.view.View;

/**
 * 可侧滑删除的会话条目的点击
 */
public interface IonSlidingViewClickListener {
    void onItemClick(View view, int position);

    void onDeleteBtnCilck(View view, int position);
}

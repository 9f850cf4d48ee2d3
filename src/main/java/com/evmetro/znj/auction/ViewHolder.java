/*
 * A plain RecyclerView holder that only wraps an item view.
 */
package com.evmetro.znj.auction;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Lays out up to nine album images in a spannable grid, with each cell's row and column span
 * chosen by a chain of span handlers from the item count and the cell position. setData fills the
 * parallel URL and image-id lists that a tapped cell passes to the album preview, together with
 * its position. setActivity must be called before a tap can navigate, and setData must be called
 * before rows are bound.
 */
package com.evmetro.znj.main.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.adapter.spanhandler.Span;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanHandler;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount1;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount2;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount3;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount4;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount5;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount6;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount7;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount8;
import com.evmetro.znj.main.ui.adapter.spanhandler.SpanOfCount9;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.SpannableGridLayoutManager;

public class PhotoWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the image URLs of every bean, at the same indexes as mUserAlbumImageIds, including any
     * beyond the nine cells shown.
     */
    private ArrayList<String> images = new ArrayList();
    private List<MainPageImageBean> mData;
    private boolean isUserSelf;
    private ArrayList<String> mUserAlbumImageIds;
    private Activity mActivity;

    /**
     * Is the head of the handler chain, and every span lookup enters the chain here.
     */
    private final SpanHandler mSpanHandler;

    public PhotoWallAdapter() {
        isUserSelf = false;
        // Links nine handlers in order from one to nine. Only the head is kept, so the rest are
        // reached only through setNextHandler links.
        mSpanHandler = new SpanOfCount1();
        SpanHandler spanOfCount2 = new SpanOfCount2();
        SpanHandler spanOfCount3 = new SpanOfCount3();
        SpanHandler spanOfCount4 = new SpanOfCount4();
        SpanHandler spanOfCount5 = new SpanOfCount5();
        SpanHandler spanOfCount6 = new SpanOfCount6();
        SpanHandler spanOfCount7 = new SpanOfCount7();
        SpanHandler spanOfCount8 = new SpanOfCount8();
        SpanOfCount9 spanOfCount9 = new SpanOfCount9();
        mSpanHandler.setNextHandler(spanOfCount2);
        spanOfCount2.setNextHandler(spanOfCount3);
        spanOfCount3.setNextHandler(spanOfCount4);
        spanOfCount4.setNextHandler(spanOfCount5);
        spanOfCount5.setNextHandler(spanOfCount6);
        spanOfCount6.setNextHandler(spanOfCount7);
        spanOfCount7.setNextHandler(spanOfCount8);
        spanOfCount8.setNextHandler(spanOfCount9);
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setUserAlbumImageIds(ArrayList<String> userAlbumImageIds) {
        mUserAlbumImageIds = userAlbumImageIds;
    }

    public void setUserSelf(boolean userSelf) {
        isUserSelf = userSelf;
    }

    /**
     * Rebuilds the URL list in place and replaces the id list. data must not be null, because it
     * is iterated.
     */
    public void setData(List<MainPageImageBean> data) {
        mData = data;
        images.clear();
        ArrayList<String> userAlbumImageIds = new ArrayList<String>();
        for (MainPageImageBean bean : data) {
            images.add(bean.getImgUrl());
            userAlbumImageIds.add(bean.getHomepageImgId());
        }
        setUserAlbumImageIds(userAlbumImageIds);
        notifyDataSetChanged();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each cell is a bare SimpleDraweeView with a light grey background. default_pic is shown
        // while loading and when loading fails.
        SimpleDraweeView view = new SimpleDraweeView(parent.getContext());
        view.setBackgroundColor(0xFFEEEEEE);

        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setFailureImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchy.setPlaceholderImage(R.drawable.default_pic, ScalingUtils.ScaleType.CENTER_INSIDE);

        return new FlowViewHolder(view);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SimpleDraweeView imageView = (SimpleDraweeView)holder.itemView;
        imageView.setImageURI(mData.get(position).getImgUrl());

        // The span is set on every bind, because a recycled view may carry the span of another
        // position.
        setItemViewColumnRowSpan(imageView, position);

        imageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // position is final so the listener can open the preview at this cell's index
                // within the full URL and id lists.
                NavigationUtil.toPreviewAlbum(mActivity, images, position, mUserAlbumImageIds,isUserSelf);
            }
        });
    }

    private void setItemViewColumnRowSpan(View itemView, int position) {

        SpannableGridLayoutManager.LayoutParams layoutParams = (SpannableGridLayoutManager.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            // A view with no layout params yet gets new grid params with WRAP_CONTENT in both
            // directions.
            layoutParams = new SpannableGridLayoutManager.LayoutParams(
                    SpannableGridLayoutManager.LayoutParams.WRAP_CONTENT,
                    SpannableGridLayoutManager.LayoutParams.WRAP_CONTENT);
        }

        // The span chain gets the shown count, which is at most nine, not the full data size.
        final int totalSpan = getItemCount();
        int curColSpan;
        int curRowSpan;

        Span span = mSpanHandler.handle(totalSpan, position);
        curColSpan = span.colSpan;
        curRowSpan = span.rowSpan;

        // New params are applied only when a span changes, since setLayoutParams requests a new
        // layout.
        if (layoutParams.rowSpan != curRowSpan || layoutParams.colSpan != curColSpan) {
            layoutParams.rowSpan = curRowSpan;
            layoutParams.colSpan = curColSpan;
            itemView.setLayoutParams(layoutParams);
        }
    }


    public int getItemCount() {
        if (mData != null) {
            // The data size passes through Util.clamp with bounds 0 and 9, so the grid shows no
            // more cells than the nine-handler chain covers.
            return Util.clamp(mData.size(), 0, 9);
        }
        return 0;
    }

    class FlowViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView imageView;
        FlowViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView)itemView;
        }
    }
}

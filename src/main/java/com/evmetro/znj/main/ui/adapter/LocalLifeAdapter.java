/*
 * Shows a local-life list whose row types, view holders and item count all come from a
 * LocalLifeModel. The adapter holds only the context and that model, and it hands each bind to the
 * holder's own bindViewHolder. setLocalLifeModel must be called before rows can be created,
 * because onCreateViewHolder asks the model for holders. Extra hot-recommend items are added
 * through the model, and the list is then fully refreshed.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.model.LocalLifeModel;

import java.util.List;

public class LocalLifeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LocalLifeModel mLocalLifeModel;

    public LocalLifeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Before any model is set, the default view type is used, and getItemCount returns 0, so
        // no rows are requested.
        if (mLocalLifeModel != null) {
            return mLocalLifeModel.getType(position);
        }
        return super.getItemViewType(position);
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The model builds every holder, so each one it returns must be an AbstractItemViewHolder
        // for the cast in onBindViewHolder to succeed.
        return mLocalLifeModel.getViewHolder(inflater, parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AbstractItemViewHolder) holder).bindViewHolder(position);
    }

    @Override public int getItemCount() {
        return (mLocalLifeModel != null) ? mLocalLifeModel.getCount() : 0;
    }

    public void setLocalLifeModel(LocalLifeModel model) {
        // The first call keeps the given instance. Later calls pass the new model into that kept
        // instance's setData, so the adapter always works with the first model object.
        if (mLocalLifeModel == null) {
            mLocalLifeModel = model;
        } else {
            mLocalLifeModel.setData(model);
        }
        notifyDataSetChanged();
    }

    public int getHotRecommendGoodId(int position) {
        ProductInfo item = mLocalLifeModel.getHotRecommendGoodItem(position);
        // Returns -1 when the model has no hot-recommend item at that position.
        if (null != item) {
            return item.getGoodsId();
        }
        return -1;
    }

    public void addHotRecommendData(List<ProductInfo> hotRecommendProductInfoList) {
        // Hot-recommend data added before any model is set is dropped without a refresh.
        if (mLocalLifeModel != null) {
            mLocalLifeModel.addHotRecommendData(hotRecommendProductInfoList);
            notifyDataSetChanged();
        }
    }
}

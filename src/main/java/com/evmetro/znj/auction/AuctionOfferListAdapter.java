/*
 * Binds bid records to list rows, where each row is a new OfferPriceView built in code and each
 * bind passes the item at that position to the view's setData.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.auction.bean.AuctionOfferItem;
import com.evmetro.znj.auction.riseauction.OfferPriceView;

public class AuctionOfferListAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder,
        AuctionOfferItem,String,String> {
    private Context mContext;
    public AuctionOfferListAdapter(Context context){
        this.mContext = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        OfferPriceView offerPriceView = new OfferPriceView(mContext);
        return new ViewHolder(offerPriceView);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast of itemView to OfferPriceView holds because onCreateItemViewHolder builds every
        // holder around one; a null item leaves the row unchanged.
        if (viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) viewHolder;
            AuctionOfferItem item = getItem(position);
            if (item != null){
                ((OfferPriceView) holder.itemView).setData(item);
            }
        }
    }
}

/*
 * Shows searched products as selectable rows in a RecyclerView. onCreateItemViewHolder inflates a
 * row whose holder binds its views and forwards each tap, with the adapter position, to the
 * listener. onBindItemViewHolder fills image, name, formatted price and selected state from the
 * ProductInfo at that position. The adapter only reads isSelected, so the listener has to change
 * the item and rebind the row before the check mark moves.
 */
package com.evmetro.znj.community.forum.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 发帖时可添加的商品列表, 点击选中/取消
 */
public class AddGoodsInfoAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, ProductInfo, Void, Void> {

    /**
     * Used only to resolve the price string resource during binding.
     */
    private Context mContext;
    private ItemClickListener mListener;

    public interface ItemClickListener {
        void onClickItem(int position);
    }

    public AddGoodsInfoAdapter(Context context, ItemClickListener listener) {
        mContext = context;
        mListener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_goods_info, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder vh = (ItemViewHolder) holder;
        ProductInfo info = getItem(position);
        vh.goodsImg.setImageURI(info.getThumbnail());
        vh.goodsName.setText(info.getName());
        // The price is inserted as the format argument of the add_goods_price string resource.
        vh.goodsPrice.setText(mContext.getString(R.string.add_goods_price, info.getPrice()));
        // setSelected switches the image's selector state, so the selected look comes from the
        // drawable rather than from code.
        vh.selectIv.setSelected(info.isSelected());
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_goods_img)
        SimpleDraweeView goodsImg;
        @BindView(R.id.add_goods_name)
        TextView goodsName;
        @BindView(R.id.add_goods_price)
        TextView goodsPrice;
        @BindView(R.id.add_goods_select)
        ImageView selectIv;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The lambda reads the adapter's mListener through the holder's outer-instance
            // reference, which is why the holder class is not static.
            itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION, which is -1, while the
                    // item is being removed or laid out. That value is passed to the listener
                    // unchanged.
                    mListener.onClickItem(getAdapterPosition());
                }
            });
        }
    }
}

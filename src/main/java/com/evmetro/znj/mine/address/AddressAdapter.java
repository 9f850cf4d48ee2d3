/*
 * Renders a user's saved addresses as RecyclerView rows, each showing the consignee, phone, a
 * default-address marker and the full address text. Each bind reads the currently selected address
 * id from shared preferences to label the matching row, and the isUseAddress mode decides whether
 * that label is shown. Edit taps open the add-address screen with the row's bean. Delete taps are
 * passed by adapter position to a callback that the owner sets through setDeteleCallback.
 */
package com.evmetro.znj.mine.address;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;

public class AddressAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AddressItemBean, Void, Void> {
    /**
     * Null until setDeteleCallback is called, so delete taps before then do nothing.
     */
    DeteleAddressCallBack deteleCallback;

    public AddressAdapter(Context context) {
        this.mContext = context;
    }

    public void setDeteleCallback(DeteleAddressCallBack callBack) {
        deteleCallback = callBack;
    }

    private Context mContext;
    /**
     * Mode flag that is also copied into the edit bundle; only the value 1 makes the selection
     * label visible.
     */
    private int isUseAddress;

    interface DeteleAddressCallBack {
        void deteleCall(int position);
    }

    public void setIsUseAddress(int isUseAddress) {
        this.isUseAddress = isUseAddress;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_address_manage, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AddressItemBean item = getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder holder2 = (ItemViewHolder) holder;
            holder2.userName.setText(item.getConsignee());
            String phone = Tool.getPhoneBySlip(item.getPhone());
            holder2.userPhone.setText(phone);
            // An isDefault of 0 hides the marker, and any other value, such as 1, shows it.
            if (item.getIsDefault() == 0) {
                holder2.item_addr_default_iv.setVisibility(View.GONE);
            } else {
                holder2.item_addr_default_iv.setVisibility(View.VISIBLE);
            }
            // The stored id is read again on every bind, so after a notify the rows show the
            // latest selection.
            String curAddressid = SharedPreferenceManager.instance().getSelectAddress();
            if (!TextUtils.isEmpty(curAddressid) && curAddressid.equals(item.getUserAddressId())) {
                holder2.addrSelectTv.setText("已选择");
            } else {
                // Cleared on purpose, because a recycled holder may still carry the label from
                // another row.
                holder2.addrSelectTv.setText(null);
            }
            holder2.addrSelectTv.setVisibility(isUseAddress == 1 ? View.VISIBLE : View.GONE);
            // Region and address name are joined with no separator between them.
            holder2.addrContentTv.setText(item.getRegionName() + item.getAddressName());
            // Set again on each bind because the listener captures this row's item; if it were
            // not, a recycled holder would edit the address it showed before.
            holder2.addrEditTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("addressType", 2);
                    bundle.putInt("intent_key_type", isUseAddress);
                    bundle.putSerializable("addressitemBean", item);
                    NavigationUtil.toAddAddress(mContext, bundle);
                }
            });
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.addr_manage_username)
        public TextView userName;
        @BindView(R.id.addr_manage_userphone)
        public TextView userPhone;
        ImageView item_addr_default_iv;
        @BindView(R.id.addr_manage_content)
        public TextView addrContentTv;
        @BindView(R.id.addr_manage_edit)
        public TextView addrEditTv;
        @BindView(R.id.addr_manage_select)
        public TextView addrSelectTv;
        @BindView(R.id.addr_manage_detele)
        public TextView addrDeleteTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registered once per holder. The position is read when the tap happens, through
            // getAdapterPosition, so it stays correct after rows move; it can be
            // RecyclerView.NO_POSITION if the holder is no longer bound, and that value goes to
            // the callback unchanged.
            addrDeleteTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (deteleCallback != null) {
                        deteleCallback.deteleCall(getAdapterPosition());
                    }
                }
            });
        }
    }
}

/*
 * Renders one card per VouchersItem in the item_vouchers layout and fills each card with a
 * numbered row for every VouchersInfo the item holds. The list-level status given at construction
 * applies to the whole list. It sets the end-time color and the card background, and it decides
 * whether the QR icon shows. Each card row is styled instead from that card's own status by
 * setVouchersItem. Tapping the QR icon opens a selection screen when an item holds several cards,
 * and otherwise shows a QR code for its single card straight away.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StrikeThruTextView;
import com.evmetro.znj.mine.order.CouponQrCodeDialog;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.List;

public class AllVouchersAdapter extends RecyclerArrayAdapter<AllVouchersAdapter.ViewHolder, VouchersItem, Void, Void> {
    private Context mContext;
    /**
     * List-level status, fixed for the adapter's life: 1 or 2 give the normal card background, 0
     * shows the QR icon and the darker end-time color.
     */
    private int status;

    public AllVouchersAdapter(Context context, int status) {
        super();
        this.mContext = context;
        this.status = status;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_vouchers, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        // The same position lookup is repeated at click time in the ViewHolder through
        // getAdapterPosition.
        VouchersItem info = getItem(position);
        // Any status other than 1 or 2, including 0, falls through to bg_coupon_card_press.
        boolean canSelect = status == 2 || status == 1;
        holder.mGoodsName.setText(info.getGoodsName());
        // The int end time is formatted by TimeUtils as yyyy-MM-dd before it reaches the
        // placeholder text view.
        holder.mEndTime.setTxt(TimeUtils.converToDateStr(info.getEndTime(), "yyyy-MM-dd"));
        int colorId = status == 0 ? R.color.font_color_666666_gray : R.color.font_color_999999_gray;
        holder.mEndTime.setTextColor(Util.resolveColor(colorId));
        // Rows are rebuilt on every bind because a recycled holder still carries the previous
        // item's rows in mFlexboxLayout.
        populateVouchers(holder.mFlexboxLayout, info.getGoodsCardList());
        int drawableId = canSelect ? R.drawable.bg_coupon_card_normal : R.drawable.bg_coupon_card_press;
        ViewUtils.setBackgroundDrawable(holder.mContainer, Util.getDrawable(drawableId));
    }

    private void populateVouchers(LinearLayout parent, List<VouchersInfo> vouchersList) {
        // Clearing first keeps a recycled container from stacking old rows under new ones, and a
        // null or empty list leaves the container empty.
        parent.removeAllViews();
        if (vouchersList == null || vouchersList.isEmpty()) return;

        for (int i = 0; i < vouchersList.size(); i++) {
            VouchersInfo vouchersInfo = vouchersList.get(i);
            // Inflated without a parent, so the row gets its layout params only when it is added
            // at the end of the loop.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vouchers, null);
            PlaceHolderTextView firstLine = (PlaceHolderTextView) view.findViewById(R.id.vouchers_name);
            StrikeThruTextView secondLine = (StrikeThruTextView) view.findViewById(R.id.vouchers_no);
            BabushkaText thirdLine = (BabushkaText) view.findViewById(R.id.vouchers_status_date);

            // The index is one-based, so the third card in the list shows 3.
            firstLine.setTxt(i+1);
            firstLine.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
            secondLine.setText(Tool.formString(vouchersInfo.getCardSn()));
            // Color, strike-through and the status line are applied per card, independent of the
            // list-level status.
            setVouchersItem(secondLine, thirdLine, vouchersInfo);
            secondLine.getPaint().setAntiAlias(true);

            // -1 is MATCH_PARENT width, and every row has the fixed dp_65 height.
            parent.addView(view, new LinearLayout.LayoutParams(-1, Util.getDimensionPixelSize(R.dimen.dp_65)));
        }
    }


    /**
     * Clears the pieces left by an earlier bind, adds pieces chosen by the card's own status, then
     * calls display to render them. A status outside 0 to 3 adds no pieces, so the date line
     * renders empty.
     */
    private void setVouchersItem(StrikeThruTextView codeView, BabushkaText dateView, final VouchersInfo vouchersInfo) {
        dateView.reset();
        switch (vouchersInfo.getStatus()) {
            case 0:
                codeView.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
                codeView.setStrikeThru(false);
                dateView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_can_spending),
                        R.color.font_color_99cc00_green, R.dimen.font_size_13));
                break;
            case 1:
                codeView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                dateView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_has_been_spending),
                        R.color.font_color_999999_gray, R.dimen.font_size_13));
                // Only status 1 adds a second piece, the use date, in a smaller font after the
                // label.
                dateView.addPiece(Util.createPiece(TimeUtils.converToDateStr(vouchersInfo.getUseDate(), "yyyy-MM-dd"),
                        R.color.font_color_999999_gray, R.dimen.font_size_small));
                break;
            case 2:
                codeView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                codeView.setStrikeThru(false);
                dateView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_deprecated),
                        R.color.font_color_999999_gray, R.dimen.font_size_13));
                break;
            case 3:
                codeView.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
                codeView.setStrikeThru(false);
                dateView.addPiece(Util.createPiece(Util.getString(R.string.vouchers_returned_1),
                        R.color.font_color_999999_gray, R.dimen.font_size_13));
                break;
            default:
                break;
        }
        dateView.display();
    }

    /**
     * Fields are filled by ButterKnife.bind, and the QR icon's visibility is set once per holder
     * because the adapter's status never changes.
     */
    final class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout mFlexboxLayout;
        TextView mGoodsName;
        PlaceHolderTextView mEndTime;
        LinearLayout mContainer;
        ImageView mQrCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mQrCode.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
            mQrCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition reads the holder's current position at click time, so the
                    // position captured at bind is not used.
                    VouchersItem item = getItem(getAdapterPosition());

                    // With more than one card, the whole item goes under "intent_key_object", the
                    // same key SelectVouchersActivity.parserIntent reads back.
                    if (item.getGoodsCardList().size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("intent_key_object", item);
                        NavigationUtil.toSelectVouchers(mContext, bundle);
                    } else {
                        CouponQrCodeDialog.QrCodeCloseListener listner = new CouponQrCodeDialog.QrCodeCloseListener() {
                            @Override
                            public void closeListner() {}
                        };
                        // A single card gets a QR code built from its serial with a count of 1,
                        // and the close listener does nothing.
                        QrCodeUtil.showQrCode(mContext, item.getGoodsCardList().get(0).getCardSn(),1, listner);
                    }
                }
            });
        }

    }
}

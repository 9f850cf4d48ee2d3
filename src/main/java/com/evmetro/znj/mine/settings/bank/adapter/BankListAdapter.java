/*
 * Lists the user's bank cards in a RecyclerView. Each row can be swiped to show set-as-default and
 * delete actions. Those actions go to BankPresenter only after the swipe layout has finished
 * closing. When not in view mode, tapping a card returns that BankInfo as the activity result. For
 * that, the context given to the constructor must be a MyBankCardActivity. Rows read from the list
 * passed to setData, which getAll returns unchanged.
 */
package com.evmetro.znj.mine.settings.bank.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.refund.BankType;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankNameType;
import com.evmetro.znj.mine.settings.bank.presenter.BankPresenter;
import com.evmetro.znj.mine.settings.bank.ui.MyBankCardActivity;
import com.evmetro.znj.util.Util;

import java.util.List;

public class BankListAdapter extends RecyclerView.Adapter<BankListAdapter.BankItemViewHolder> {

    private List<BankInfo> mData;
    private Context mContext;
    private BankPresenter mPresenter;
    /**
     * When true, holders skip the tap-to-select listener, so tapping a card does nothing.
     */
    private boolean isViewMode;

    public BankListAdapter(Context context, BankPresenter presenter, boolean isViewMode) {
        mPresenter = presenter;
        mContext = context;
        this.isViewMode = isViewMode;
    }

    /**
     * Keeps the list reference as given and redraws every row. Passing null makes getItemCount
     * return 0, so the list shows empty.
     */
    public void setData(List<BankInfo> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    @Override
    public BankItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BankItemViewHolder(inflater.inflate(R.layout.layout_bank_card_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BankItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public List<BankInfo> getAll() {
        return mData;
    }

    class BankItemViewHolder extends AbstractItemViewHolder {

        SimpleDraweeView logo;
        TextView name;
        TextView type;
        TextView owner;
        TextView number;
        TextView delete;
        TextView setDefault;

        SwipeLayout bank_card_zhongxin;
        RelativeLayout mBankContainer;
        View defaultText;

        /**
         * Corner radius of 5 dp, converted to pixels for this device. It is used for both the card
         * gradient and the delete button's background.
         */
        int corner;

        public BankItemViewHolder(View itemView) {
            super(itemView);
            corner = DensityUtils.dpToPixel(itemView.getContext(), 5.0f);
            // In view mode, the constructor returns before the container listener is added.
            if (isViewMode)
                return;

            mBankContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null list is checked first, so a tap while there is no data just
                    // returns.
                    if (ListUtils.isEmpty(mData)) {
                        return;
                    }
                    // The position is read at tap time, not at bind time. This way the tap selects
                    // the card now at this row, even after the list has changed.
                    int position = getAdapterPosition();
                    BankInfo bankInfo = mData.get(position);
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_object", bankInfo);
                    // The cast requires the adapter to be built with a MyBankCardActivity context.
                    // Any other context throws ClassCastException when a card is tapped.
                    MyBankCardActivity activity = (MyBankCardActivity) mContext;
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }

        @Override
        public void bindViewHolder(int position) {

            // Scrolls the reused swipe layout back to its start. Without this, a recycled row
            // could appear with its actions still open from an earlier card.
            bank_card_zhongxin.scrollTo(0, 0);

            final BankInfo bankInfo = mData.get(position);
            logo.setImageURI(bankInfo.getImgUrl());
            name.setText(bankInfo.getBankName());
            type.setText(BankType.getBankTypeResId(bankInfo.getType()));
            owner.setText(bankInfo.getCardHolderName());
            number.setText(bankInfo.getAccount());

            // The default marker shows only when getIsDefault() returns exactly 1. Any other value
            // hides it.
            defaultText.setVisibility(bankInfo.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

            // Every card gets the same left-to-right gradient from BankNameType.Gongshang's
            // colors, whatever its bank.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    BankNameType.Gongshang.getColorList());
            gd.setCornerRadius(corner);
            gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            ViewUtils.setBackgroundDrawable(bank_card_zhongxin, gd);

            ViewUtils.setBackgroundDrawable(delete, DrawableUtils.makeRoundDrawable(
                    Util.resolveColor(R.color.color_cccccc_white), corner, AwesomeTextView.ViewGroupPosition.END));

            setDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder is kept out of recycling while it closes, so the row it animates
                    // is not rebound to another card in the meantime.
                    setIsRecyclable(false);
                    // Removing earlier listeners first ensures that only this row's current action
                    // runs when the close finishes.
                    bank_card_zhongxin.removeAllSwipeListener();
                    bank_card_zhongxin.addSwipeListener(new SimpleSwipeListener() {
                        private boolean fired;

                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            // onClose may be reported more than once, so the fired flag limits the
                            // default-card request to one call per tap.
                            if (fired) {
                                return;
                            }
                            fired = true;
                            mPresenter.setBankAsDefault(bankInfo.getId());
                        }
                    });
                    bank_card_zhongxin.close();
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike set-default, this path keeps the holder recyclable and has no
                    // once-only flag. deleteBank runs on every onClose this listener receives.
                    bank_card_zhongxin.removeAllSwipeListener();
                    bank_card_zhongxin.addSwipeListener(new SimpleSwipeListener() {
                        @Override
                        public void onClose(SwipeLayout layout) {
                            super.onClose(layout);
                            mPresenter.deleteBank(bankInfo.getId());
                        }
                    });
                    bank_card_zhongxin.close();
                }
            });
        }
    }
}

/*
 * Binds auction list rows whose layout depends on a list code fixed at construction. Each bind
 * hides every optional section first, then the switch reveals one. Code 1 shows only the name,
 * codes 11 and 13 show the current price with a right-hand figure, and codes 3 and 12 show an
 * end-time line with a closing or starting price. getValue shows amounts either as plain numbers
 * or in units of ten thousand with a smaller 万 suffix, and hasOffer decides whether the offer
 * badges appear.
 */
package com.evmetro.znj.auction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 竞拍列表适配器
 */
public class AuctionAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, AuctionInfoItem, String,
        String> {

    /**
     * Used to convert dp to pixels for the rounded backgrounds.
     */
    private Context mContext;
    /**
     * The list code that selects which row sections the switch in onBindItemViewHolder shows.
     */
    private int type;

    public AuctionAdapter(Context context, int type) {
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_auction, null);
        return new ViewHolder(view);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only this adapter's own ViewHolder is bound; any other holder type is left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final AuctionInfoItem item = getItem(position);
            // A null item skips binding entirely.
            if (item != null) {
                viewHolder.auctionLogo.setImageURI(item.getAuctionImg());
                viewHolder.tvOfferNum.setText(item.getAuctionOfferNumManual() + "人出价");
                viewHolder.tvSeeNum.setText(item.getAuctionClickNumManual() + "人围观");
                // Both rounded backgrounds use a 3dp corner radius converted to pixels for the
                // current device.
                int radiusPixel = DensityUtils.dpToPixel(mContext, 3);
                // Built from color_e52f17_red and used for the success and failed history badges.
                Drawable greenDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_e52f17_red),
                        radiusPixel);
                // Built from font_color_ff6666_red and used for both offer badges.
                Drawable redDrawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color
                        .font_color_ff6666_red), radiusPixel);
                ViewUtils.setBackgroundDrawable(viewHolder.historySuccessContainer, greenDrawable);
                ViewUtils.setBackgroundDrawable(viewHolder.historyFailed, greenDrawable);
                ViewUtils.setBackgroundDrawable(viewHolder.historyOffer, redDrawable);
                ViewUtils.setBackgroundDrawable(viewHolder.offer, redDrawable);

                int greenColor = Util.resolveColor(R.color.font_color_e52f17_red);
                int grayDeepColor = Util.resolveColor(R.color.font_color_999999_gray);
                int grayColor = Util.resolveColor(R.color.font_color_333333_gray);
                int startPriceColor;
                int rightColor;

                // Both offer badges show only when the item's money is above zero; code 13 hides
                // the plain offer badge again further down.
                viewHolder.historyOffer.setVisibility(hasOffer(item.getMoney()) ? View.VISIBLE : View.GONE);
                viewHolder.offer.setVisibility(hasOffer(item.getMoney()) ? View.VISIBLE : View.GONE);

                // Rows are recycled, so each optional section is hidden here before the switch
                // shows the ones this code needs.
                viewHolder.singleName.setVisibility(View.GONE);
                viewHolder.historyFrame.setVisibility(View.GONE);
                viewHolder.commonFrame.setVisibility(View.GONE);
                viewHolder.timer.setVisibility(View.GONE);
                viewHolder.rightLinear.setVisibility(View.GONE);
                // Any code other than 1, 3, 11, 12 or 13 leaves all these sections hidden.
                switch (type) {
                    case 1:
                        viewHolder.singleName.setVisibility(View.VISIBLE);
                        viewHolder.singleName.setText(item.getName());
                        break;
                    case 11:
                    case 13:
                        viewHolder.rightLinear.setVisibility(View.VISIBLE);
                        viewHolder.commonFrame.setVisibility(View.VISIBLE);
                        viewHolder.name.setText(item.getName());
                        // Both right-hand values start invisible but keep their space; the branch
                        // below reveals the one it fills.
                        viewHolder.rightPrice2.setVisibility(View.INVISIBLE);
                        viewHolder.rightPrice.setVisibility(View.INVISIBLE);
                        // Only a flag value of 1 selects the current auction money; any other
                        // value falls back to item.getPrice, still under the current-price label.
                        boolean hasCurrent = item.getHasAuctionMoney() == 1;
                        viewHolder.priceFlag.setText("当前价");
                        if (hasCurrent) {
                            getValue(item.getCurrentAuctionMoney(), viewHolder.price);
                        } else {
                            getValue(item.getPrice(), viewHolder.price);
                        }

                        // Code 13 shows the item's own money in rightPrice, highlights it and
                        // greys the left price. Code 11 shows the increase step in rightPrice2 and
                        // highlights the left price instead.
                        if (type == 13) {
                            viewHolder.offer.setVisibility(View.GONE);
                            viewHolder.rightFlag.setText("我的出价");
                            viewHolder.rightPrice.setVisibility(View.VISIBLE);
                            getValue(item.getMoney(), viewHolder.rightPrice);
                            rightColor = greenColor;
                            startPriceColor = grayColor;
                        } else if (type == 11) {
                            viewHolder.rightFlag.setText("加价幅度");
                            viewHolder.rightPrice2.setVisibility(View.VISIBLE);
                            getValue(item.getAuctionMoneyIncreaseRange(), viewHolder.rightPrice2);
                            startPriceColor = greenColor;
                            rightColor = grayDeepColor;
                        } else {
                            // Never reached within cases 11 and 13, but Java needs both colors
                            // assigned before the setTextColor calls.
                            startPriceColor = -1;
                            rightColor = -1;
                        }
                        viewHolder.startPriceRmb.setTextColor(startPriceColor);
                        viewHolder.price.setTextColor(startPriceColor);
                        viewHolder.rightRmb.setTextColor(rightColor);
                        break;
                    case 3:
                    case 12:
                        // setType(2) is applied before the text. The text is the end time
                        // formatted as month, day, hour and minute, followed by 结束.
                        viewHolder.timer.setVisibility(View.VISIBLE);
                        viewHolder.timer.setType(2);
                        viewHolder.timer.setText(TimeUtils.formatTime(String.valueOf(item.getAuctionEndTime()),
                                "MM月dd日 HH:mm") + "结束");
                        viewHolder.historyFrame.setVisibility(View.VISIBLE);
                        // Both outcome badges start hidden, so only the status branch below can
                        // reveal one of them.
                        viewHolder.historyFailed.setVisibility(View.GONE);
                        viewHolder.historySuccessContainer.setVisibility(View.GONE);
                        viewHolder.historyName.setText(item.getName());
                        if (type == 12) {
                            viewHolder.historyFlag.setText("起拍价");
                            getValue(item.getPrice(), viewHolder.historyPrice);
                            startPriceColor = grayColor;
                            viewHolder.historyPrice.setTextColor(startPriceColor);
                            viewHolder.historyRmb.setTextColor(startPriceColor);

                            // Status 1 reveals the success badge with the average price and status
                            // 3 reveals the failed badge; any other status shows neither.
                            switch (item.getAuctionStatus()) {
                                case 1:
                                    viewHolder.historySuccessContainer.setVisibility(View.VISIBLE);
                                    getValue(item.getAvgPrice(), viewHolder.historySuccessPrice);
                                    break;
                                case 3:
                                    viewHolder.historyFailed.setVisibility(View.VISIBLE);
                                    break;
                            }
                        } else {
                            // Code 3 shows the average price under the deal-price label, in the
                            // highlight color.
                            startPriceColor = greenColor;
                            viewHolder.historyPrice.setTextColor(startPriceColor);
                            viewHolder.historyRmb.setTextColor(startPriceColor);
                            viewHolder.historyFlag.setText("成交价");
                            getValue(item.getAvgPrice(), viewHolder.historyPrice);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Divides the value by 10000, rounding HALF_UP to two places. If that result is at least 1,
     * the rounded quotient is shown with a 万 suffix; otherwise the value itself is shown, rounded
     * to two places. The test uses the rounded quotient, so 9950 becomes 1.00 and already takes
     * the suffix, while 9949 becomes 0.99 and is shown as 9949.00 before Tool.getString formats
     * it.
     */
    private void getValue(double value, TextView textView) {
        // new BigDecimal(double) takes the double's exact binary value; rounding happens only in
        // the divide calls.
        BigDecimal baseValue = new BigDecimal(value);
        BigDecimal divideValue = baseValue.divide(new BigDecimal(10000), 2, RoundingMode.HALF_UP);
        boolean useW = divideValue.compareTo(new BigDecimal(1)) >= 0;
        String showValue = "";
        if (useW) {
            showValue = Tool.getString(divideValue.doubleValue()) + "万";
        } else {
            showValue = Tool.getString(baseValue.divide(new BigDecimal(1), 2, RoundingMode.HALF_UP).doubleValue());
        }

        if (useW) {
            SpannableString spannableString = new SpannableString(showValue);
            // Only the final character, the 万 suffix, gets an absolute size of 32 pixels.
            spannableString.setSpan(new AbsoluteSizeSpan(32), showValue.length() - 1, showValue.length(), Spannable
                    .SPAN_EXCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(showValue);
        }
    }

    /**
     * The comparison is strictly greater than zero, so zero and negative amounts count as no
     * offer.
     */
    private boolean hasOffer(double value) {
        BigDecimal price = new BigDecimal(value);
        return price.compareTo(new BigDecimal(0)) > 0;
    }


    /**
     * ButterKnife binds all the annotated fields from the row view when the holder is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.auction_logo)
        SimpleDraweeView auctionLogo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.single_name)
        TextView singleName;
        @BindView(R.id.tv_offer_num)
        TextView tvOfferNum;
        @BindView(R.id.tv_see_num)
        TextView tvSeeNum;

        /*历史*/
        @BindView(R.id.history_frame)
        FrameLayout historyFrame;
        @BindView(R.id.history_name)
        TextView historyName;
        @BindView(R.id.history_flag)
        TextView historyFlag;
        @BindView(R.id.history_price)
        TextView historyPrice;
        @BindView(R.id.history_rmb)
        TextView historyRmb;
        @BindView(R.id.history_failed)
        TextView historyFailed;
        @BindView(R.id.history_success_price)
        TextView historySuccessPrice;
        @BindView(R.id.history_success_container)
        LinearLayout historySuccessContainer;
        @BindView(R.id.history_offer)
        TextView historyOffer;
        /*通用*/
        @BindView(R.id.common_frame)
        FrameLayout commonFrame;
        @BindView(R.id.price_flag)
        TextView priceFlag;
        @BindView(R.id.start_price_rmb)
        TextView startPriceRmb;
        @BindView(R.id.price)
        TextView price;
        @BindView(R.id.timer)
        AuctionTimerTextView timer;
        @BindView(R.id.offer)
        TextView offer;

        // 右侧
        @BindView(R.id.right_linear)
        LinearLayout rightLinear;
        @BindView(R.id.right_flag)
        TextView rightFlag;
        @BindView(R.id.right_rmb)
        TextView rightRmb;
        @BindView(R.id.right_price)
        TextView rightPrice;
        @BindView(R.id.right_price2)
        TextView rightPrice2;
    }

}

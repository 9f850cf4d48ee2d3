/*
 * Turns a list of MyCatFoodItemBean records into rows, each showing a month label, a day label, a
 * styled description and a signed amount. onCreateItemViewHolder inflates one row layout into an
 * ItemViewHolder, and onBindItemViewHolder hands the position to that holder. The holder reads the
 * item and the one before it through the adapter's getItem. It picks a string resource and a sign
 * from the item's code, then passes the formatted text to spanDescString, which adds bold and
 * color spans over substrings it finds there.
 */
package com.evmetro.znj.mine.reward.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.mine.reward.bean.MyCatFoodItemBean;
import com.evmetro.znj.util.Util;

public class MyFoodStampsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, MyCatFoodItemBean, Void, Void> {

    /**
     * Used only to load the string resources that row descriptions are formatted from.
     */
    Context mContext;
    LayoutInflater inflater;

    public MyFoodStampsAdapter(Context context) {
        super();
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, since RecyclerView attaches the view itself.
        View view = inflater.inflate(R.layout.layout_item_mcatfoot, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    /**
     * Every holder comes from onCreateItemViewHolder, so the cast to ItemViewHolder holds for each
     * view type.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ItemViewHolder) viewHolder).bindViewHolder(position);
    }

    /**
     * 组合内容
     *
     * @param targetStr 完整文本
     * @param bold      需加粗字段
     * @param strGray   需要加红字段(从末尾查找)
     * @param strRed    需要加红字段
     * @return 带样式的文本，targetStr 为空时返回 null
     */
    public SpannableStringBuilder spanDescString(String targetStr, String bold, String strGray, String strRed) {
        // A null or empty text yields null rather than an empty builder, and setText(null) then
        // shows nothing.
        if (TextUtils.isEmpty(targetStr)) return null;
        SpannableStringBuilder builder = new SpannableStringBuilder(targetStr);
        // Each non-empty substring must occur in targetStr: when indexOf finds nothing, start is
        // -1 and setSpan rejects the negative range.
        if (!TextUtils.isEmpty(bold)) {
            int start = targetStr.indexOf(bold);
            int end = start + bold.length();
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(strGray)) {
            // Searched from the end: in "¥20 ... 20" the count span lands on the last "20", not on
            // the digits inside the price.
            int start = targetStr.lastIndexOf(strGray);
            int end = start + strGray.length();
            // Inclusive at the end, so text later inserted right after the colored substring also
            // takes the color.
            builder.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.color_e52f17_red)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        if (!TextUtils.isEmpty(strRed)) {
            int start = targetStr.indexOf(strRed);
            int end = start + strRed.length();
            builder.setSpan(new ForegroundColorSpan(Util.resolveColor(R.color.color_e52f17_red)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * Inner rather than static so bindViewHolder can call the enclosing adapter's getItem.
     */
    class ItemViewHolder extends com.evmetro.znj.common.AbstractItemViewHolder {
        @BindView(R.id.mouthtv)
        TextView mouthTv;
        @BindView(R.id.daytv)
        TextView dayTv;
        @BindView(R.id.contenttv)
        TextView contentTv;
        @BindView(R.id.numstv)
        TextView numsTv;

        public ItemViewHolder(View view) {
            super(view);
            // Fills the four @BindView fields from this row's view; they stay null until this
            // runs.
            ButterKnife.bind(this, view);
        }

        @Override
        public void bindViewHolder(int position) {
            // Reset first because a recycled holder may come from a row whose month label was
            // hidden; position 0 skips the comparison and always shows its month.
            mouthTv.setVisibility(View.VISIBLE);
            MyCatFoodItemBean item = getItem(position);
            if (position > 0) {
                MyCatFoodItemBean lastItem = getItem(position - 1);
                String cMouth = item.getMouthOfYear();
                // A null month never matches, so its label stays visible. When two consecutive
                // rows share a month, only the earlier row shows it.
                if (cMouth != null && cMouth.equals(lastItem.getMouthOfYear())) {
                    mouthTv.setVisibility(View.GONE);
                } else {
                    mouthTv.setVisibility(View.VISIBLE);
                }
            }
            mouthTv.setText(item.getMouthOfYear());
            String ddm = item.getDayOfMouth();
            if (!TextUtils.isEmpty(ddm) && !ddm.equals("今日")) {
                dayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPixelSize(R.dimen.dp_13));
            } else {
                dayTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Util.getDimensionPixelSize(R.dimen.dp_13));
            }
            dayTv.setText(item.getDayOfMouth());

            int type = item.getCode();
            String user = item.getAnotherUsername();
            String pName = item.getResourceName();
            String level = item.getUserLevel();
            // Names longer than five characters are cut, e.g. "ABCDEFG" becomes "ABCDE..."; pName
            // must not be null here.
            if (pName.length() > 5) {
                pName = pName.substring(0, 5) + "...";
            }
            int nums = item.getNum();
            int rewardType = item.getRewardType();
            String desc;
            SpannableStringBuilder sBuilder;
            // Codes 11 and 12 show "+" in the green color resource, and 13 and 14 show "-" in the
            // red one. Any other code sets neither contentTv nor numsTv in this call.
            switch (type) {
                //购买(价格和数量标红)
                case 11:
                    // The price reuses nums, e.g. nums 20 gives "¥20" and count text "20". The
                    // price is found with indexOf and the count with lastIndexOf, so each gets its
                    // own span.
                    String priceStr = "¥" + nums;
                    desc = String.format(mContext.getString(R.string.lp_stamps_buy_str), priceStr, nums + "");
                    sBuilder = spanDescString(desc, null, nums + "",priceStr);
                    contentTv.setText(sBuilder);
                    numsTv.setText("+" + nums);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_99cc33_green));
                    break;
                //被转赠(加粗等级，红色数量)
                case 12:
                    desc = String.format(mContext.getString(R.string.lp_stamps_give_str), level, nums + "");
                    sBuilder = spanDescString(desc, level, nums + "",null);
                    contentTv.setText(sBuilder);
                    numsTv.setText("+" + nums);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_99cc33_green));
                    break;
                //打赏(加粗昵称，红色数量)
                case 13:
                    // rewardType 3 selects the comment variant of the message; both variants take
                    // the same three arguments in the same order.
                    if (rewardType == 3) {
                        desc = String.format(mContext.getString(R.string.lp_stamps_reward_comment), user, pName, nums + "");
                    } else {
                        desc = String.format(mContext.getString(R.string.lp_stamps_reward_str), user, pName, nums + "");
                    }
                    // user is bolded only if it is non-empty and appears in the formatted message.
                    sBuilder = spanDescString(desc, user, nums + "",null);
                    contentTv.setText(sBuilder);
                    numsTv.setText("-" + nums);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
                    break;
                //转出(红色数量)
                case 14:
                    desc = String.format(mContext.getString(R.string.lp_stamps_out_str), nums + "");
                    sBuilder = spanDescString(desc, null, nums + "",null);
                    contentTv.setText(sBuilder);
                    numsTv.setText("-" + nums);
                    numsTv.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
                    break;
            }
        }
    }
}

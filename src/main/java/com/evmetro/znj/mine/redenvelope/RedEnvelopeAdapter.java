/*
 * Renders red envelopes with a header showing a Double amount, a footer String, and one row per
 * RedEnvelopeInfo. The type sets the row style: types 2 and 5 get the red icon and color and the
 * rest get gray. Type 3 shows the use date and the rest show the validity range. Only type 5 shows
 * a checkbox. In type 5, checkMap (keyed by envelope id) and deductibleAmount track the selection.
 * A tap adds or removes an envelope, but an addition is refused if the new total would exceed
 * totalAmount or maxDeductibleAmount. getCheckedRedEnvelopes returns the selection as copies
 * holding only id and amount.
 */
package com.evmetro.znj.mine.redenvelope;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.MapUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.view.MoneyTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RedEnvelopeAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, RedEnvelopeInfo,Double,String> {
    private int type;
    /**
     * Keyed by envelope id, so an id appears at most once. Whether an id is present decides its
     * checkbox image.
     */
    private Map<Integer,RedEnvelopeInfo> checkMap = new HashMap<>(); // 选中的红包
    /**
     * Running sum of the selected amounts, updated through Tool.add and Tool.subtract with the
     * argument 2.
     */
    private double deductibleAmount; // 总的抵扣现金总金额
    /**
     * Stays 0 until setMaxDeductibleAmount is called. While it is 0, any new selection with a
     * positive amount is refused.
     */
    private double maxDeductibleAmount; // 最多能抵扣的金额
    /**
     * Stays 0 when the single-argument constructor is used.
     */
    private double totalAmount;// 商品总金额

    public RedEnvelopeAdapter(int type) {
        this.type = type;
    }

    /**
     * 用于选择红包
     * @param totalAmount 商品总金额
     * @param checkedRedEnvelopes 已选中的红包
     */
    public RedEnvelopeAdapter(int type, double totalAmount, Map<Integer,RedEnvelopeInfo> checkedRedEnvelopes) {
        this.type = type;
        this.totalAmount = totalAmount;
        checkMap.clear();
        // Envelopes that are already selected are counted into deductibleAmount, so later limit
        // checks include them. For example, preselected amounts of 5 and 3 start the total at 8.
        // These preselected envelopes are not checked against the limits.
        if (!MapUtils.isEmpty(checkedRedEnvelopes)) {
            checkMap.putAll(checkedRedEnvelopes);
            for (RedEnvelopeInfo info : checkedRedEnvelopes.values()) {
                deductibleAmount = Tool.add(deductibleAmount, info.getAmount(), 2);
            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_envelope_amount, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            // The header must be set before this binds, because a null Double fails when unboxed
            // for the comparison below.
            Double amount = getHeader();
            HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            // The header is hidden when the amount is zero or negative.
            viewHolder.itemView.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
            viewHolder.mEnableAmount.setAmount(amount);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_red_envelope_footer, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    protected void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer text is hidden while the list has no rows.
        super.onBindFooterViewHolder(holder, position);
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).mFooter.setText(getFooter());
            ((FooterViewHolder) holder).mFooter.setVisibility(!ListUtils.isEmpty(getAll()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_envelope, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        RedEnvelopeInfo info = getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;

            String timeStr = getDateStr(info);
            viewHolder.mExpireTime.setText(timeStr);
            viewHolder.mRedEnvelopeName.setText(info.getName());
            viewHolder.mIcon.setImageResource(getImageResId());
            int textColor = getColor();
            viewHolder.mAmount.setSymbolColor(textColor);
            viewHolder.mAmount.setBaseColor(textColor);
            viewHolder.mAmount.setDecimalsColor(textColor);
            viewHolder.mAmount.setAmount(info.getAmount());

            viewHolder.mCheckbox.setVisibility(type == 5 ? View.VISIBLE : View.GONE); // 选择类型的显示，否则隐藏

            // Rows are recycled, so the checkbox image is recomputed from checkMap on every bind
            // instead of being kept in the view.
            boolean isSelected = checkMap != null && checkMap.containsKey(info.getId()); // 处于选中状态
            viewHolder.mCheckbox.setImageResource(isSelected ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
        }
    }
    private int getImageResId(){
        // Types 2 and 5 use the active icon and every other type uses the disabled one.
        return type == 2 || type == 5 ? R.drawable.ic_red_envelope : R.drawable.ic_red_envelope_disable;
    }

    private int getColor(){
        // Uses the same type rule as getImageResId, so the icon and the amount color always agree.
        return Util.resolveColor(type == 2 || type == 5 ? R.color.font_color_e52f17_red : R.color.font_color_999999_gray);
    }

    private String getDateStr(RedEnvelopeInfo info) {
        String time;
        // Type 3 shows the use time. Every other type shows the begin and end dates joined by "-",
        // each formatted as yyyy.MM.dd.
        if (type == 3) {
            time = Util.getString(R.string.red_envelope_used_date, TimeUtils.converToDateStr(info.getUseTime(), "yyyy.MM.dd"));
        } else {
            String beginTime = TimeUtils.converToDateStr(info.getBeginTime(), "yyyy.MM.dd");
            String endTime = TimeUtils.converToDateStr(info.getEndTime(), "yyyy.MM.dd");
            time = Util.getString(R.string.red_envelope_expire_time, beginTime.concat("-").concat(endTime));
        }
        return time;
    }
    /**
     * The fragment calls this each time a page arrives, so the latest page's limit is the one in
     * force.
     */
    public void setMaxDeductibleAmount(double maxDeductibleAmount) {
        this.maxDeductibleAmount = maxDeductibleAmount;
    }
    /**
     * 返回选中的红包信息，只有 id和抵扣现金金额
     */
    public ArrayList<RedEnvelopeInfo> getCheckedRedEnvelopes(){
        // Iterates a HashMap, so the returned order follows the map rather than the order of the
        // list.
        ArrayList<RedEnvelopeInfo> list = new ArrayList<>();
        for (Map.Entry<Integer, RedEnvelopeInfo> entry : checkMap.entrySet()) {
            // Fresh objects are built here, so the caller receives only id and amount and every
            // other field keeps its default.
            RedEnvelopeInfo info = new RedEnvelopeInfo();
            RedEnvelopeInfo tmp = entry.getValue();
            info.setAmount(tmp.getAmount());
            info.setId(tmp.getId());
            list.add(info);
        }
        return list;
    }

    final class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.red_envelope_expire_time) TextView mExpireTime;//过期时间
        @BindView(R.id.red_envelope_icon) ImageView mIcon;//红包图标
        @BindView(R.id.red_envelope_amount) MoneyTextView mAmount;//红包金额
        @BindView(R.id.red_envelope_name) TextView mRedEnvelopeName;//红包名称
        @BindView(R.id.red_envelope_checkbox) ImageView mCheckbox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            mCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectRedEnvelope();
                }
            });
        }

        private void selectRedEnvelope() {
            // The position is read at click time so it matches the row's current place in the
            // adapter.
            int position = getAdapterPosition();
            RedEnvelopeInfo info = getItem(position);
            int id = info.getId();
            if (checkMap.containsKey(id)) { // 取消选择的红包
                // The total is clamped so it never drops below 0 when an envelope is deselected.
                deductibleAmount = Math.max(0, Tool.subtract(deductibleAmount, info.getAmount(), 2));
                checkMap.remove(id);
                mCheckbox.setImageResource(R.drawable.icon_checkbox_normal);
            } else { // 新增选择的红包
                // Example: with a total of 8, totalAmount 20 and a maximum of 10, tapping an
                // envelope of 5 gives 13, which is over 10, so a toast is shown and nothing
                // changes. Tapping an envelope of 2 gives exactly 10, which is accepted because
                // the comparison is strict.
                double amount = Tool.add(deductibleAmount, info.getAmount(), 2); // 新选择的红包后抵扣的现金金额
                if (amount > totalAmount || amount > maxDeductibleAmount) {
                    ToastUtil.showShortToast(R.string.toast_select_error_more);
                    return;
                }
                deductibleAmount = amount;
                checkMap.put(id,info);
                // Only this row's image is updated directly. No adapter notification is sent.
                mCheckbox.setImageResource(R.drawable.icon_checkbox_selected);
            }
        }
    }

    /**
     * Holds the view that displays the header's amount.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.red_envelope_header_amount) MoneyTextView mEnableAmount;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Holds the text view that displays the footer string.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.red_envelope_footer) TextView mFooter;
        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

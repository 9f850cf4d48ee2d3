/*
 * Adapter for the selectable usable coupons, keeping the chosen ones in a map keyed by coupon id.
 * Each bind decides from the current choice whether a row is enabled, which shows or hides its
 * checkbox. Tapping a checkbox toggles that coupon in the map, updates the type 1 resource entries
 * and rebinds every row, so the enabled state always follows the whole choice.
 * getCheckedCouponsInfos returns new copies of the chosen coupons for the caller.
 */
package com.evmetro.znj.mine.coupons.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.MapUtils;
import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.coupons.CouponsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可使用优惠券列表适配器
 */
public class UseCouponsAdapter extends RecyclerArrayAdapter<UseCouponsAdapter.ViewHolder, CouponsInfo, Void, Void>{

    // 已选项(优惠券id, 优惠券)
    private Map<Integer, CouponsInfo> checkedOptionsMap = new HashMap<>();
    // 商品选项(resourceId)
    private Map<String, String> supportOptionsMap = new HashMap<>();

    /**
     * Resource ids become keys with null values. When a non-empty choice is passed in, it is
     * copied and the resource map is emptied.
     */
    public UseCouponsAdapter(Map<Integer, CouponsInfo> checkedOptionsMap, List<String> supportedOptionsList) {
        super();
        if (!ListUtils.isEmpty(supportedOptionsList)) {
            for (String resourceId : supportedOptionsList) {
                this.supportOptionsMap.put(resourceId, null);
            }
        }
        if (!MapUtils.isEmpty(checkedOptionsMap)) {
            this.checkedOptionsMap.putAll(checkedOptionsMap);
            this.supportOptionsMap.clear();
        }
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_coupons, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        CouponsInfo couponsInfo = getItem(position);
        boolean isEnable = true;
        // With nothing chosen, every row is enabled.
        if (!MapUtils.isEmpty(checkedOptionsMap)) {
            // A chosen coupon always stays enabled so that it can be unchecked.
            isEnable = checkedOptionsMap.containsKey(couponsInfo.getCouponId());
            if (!isEnable) { // 是否能够继续选优惠券
                // For an unchosen coupon the value left after the loop decides. A type 1 pair with
                // the same resource id disables the row and stops the loop, a type 1 pair with a
                // different resource id enables it, and any other pairing disables it. Example:
                // chosen {type 1, resource 5}; a type 1 coupon on resource 7 is enabled, a type 1
                // on resource 5 is disabled, and a type 2 coupon is disabled.
                for (Map.Entry<Integer, CouponsInfo> entry : checkedOptionsMap.entrySet()) {
                    CouponsInfo checkedOption = entry.getValue();
                    if ((checkedOption.getType() == couponsInfo.getType()) && (checkedOption.getType() == 1)) {
                        if (checkedOption.getResourceId() == couponsInfo.getResourceId()) {
                            isEnable = false;
                            break;
                        }
                        isEnable = true;
                    } else {
                        isEnable = false;
                    }
                }
            }
        }
        holder.mLayout.setData(couponsInfo, isEnable);
        setCheckBox(holder.mCheckBox, couponsInfo, isEnable);
    }

    private void setCheckBox(ImageView checkBox, CouponsInfo couponsInfo, boolean isEnable) {
        checkBox.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        // The checked image follows map membership, not the enabled flag.
        boolean isChecked = checkedOptionsMap.containsKey(couponsInfo.getCouponId());
        checkBox.setImageResource(isChecked ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
    }

    final class ViewHolder extends RecyclerView.ViewHolder {
        CouponsItemLayout mLayout;
        ImageView mCheckBox;

        public ViewHolder(View view) {
            super(view);
            // The fields are then looked up by id explicitly.
            ButterKnife.bind(this, view);
            mLayout = (CouponsItemLayout) view.findViewById(R.id.item_coupons_container);
            mCheckBox = (ImageView) view.findViewById(R.id.item_coupons_checkbox);
            mCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCoupons();
                }
            });
        }

        private void selectCoupons() {
            int position = getAdapterPosition();
            // Taps on a holder whose position is no longer valid are ignored.
            if (position < 0) {
                return;
            }
            CouponsInfo couponsInfo = getItem(position);
            int couponId = couponsInfo.getCouponId();
            // Resource ids are kept as strings in the resource map, so they are converted here.
            String resourceId = String.valueOf(couponsInfo.getResourceId());
            int type = couponsInfo.getType();

            if (checkedOptionsMap.containsKey(couponId)) {
                checkedOptionsMap.remove(Integer.valueOf(couponId));
                if (type == 1) { // 商品选项处理
                    supportOptionsMap.put(resourceId, null);
                }
            } else {
                checkedOptionsMap.put(couponId, couponsInfo);
                if (type == 1) {
                    supportOptionsMap.remove(resourceId);
                }
            }
            // A full rebind is needed because one toggle can change the enabled state of every
            // other row.
            notifyDataSetChanged();
        }
    }

    /**
     * 获取已选的优惠券列表
     */
    public ArrayList<CouponsInfo> getCheckedCouponsInfos() {
        // Only couponId, amount, type and resourceId are copied into each new CouponsInfo. The
        // order follows HashMap iteration, not list order.
        ArrayList<CouponsInfo> selectedList = new ArrayList<CouponsInfo>();
        for (Map.Entry<Integer, CouponsInfo> entry : checkedOptionsMap.entrySet()) {
            CouponsInfo option = entry.getValue();
            CouponsInfo info = new CouponsInfo();
            info.setCouponId(option.getCouponId());
            info.setAmount(option.getAmount());
            info.setType(option.getType());
            info.setResourceId(option.getResourceId());
            selectedList.add(info);
        }
        return selectedList;
    }

}

/*
 * A LinearLayout that shows one VouchersItem's name and end time, then adds a checkable row for
 * each card between its first and last child from the layout. checkedMap is the set of checked
 * card serials, and SelectVouchersActivity reads it to build the QR code. Every toggle updates the
 * row icon, the map and the select-all icon, and tells the listener whether any card is checked.
 * setData depends on the fields bound in onFinishInflate.
 */
package com.evmetro.znj.mine.vouchers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VouchersListLayout extends LinearLayout{

    /**
     * The select-all checkbox. Its selected state shows whether every row is checked.
     */
    ImageView mCheckBox;

    TextView mGoodsName;
    PlaceHolderTextView mEndTime;


    /**
     * Used as a set: keys are card serials and values are always null. Cards with the same serial
     * share one entry.
     */
    Map<String, Object> checkedMap = new HashMap<>();

    private CheckedChangeListener listener;

    public VouchersListLayout(Context context) {
        super(context);
    }

    public VouchersListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VouchersListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the header fields once children are inflated, so setData must not run earlier.
        ButterKnife.bind(this);
    }

    public void setData(VouchersItem item) {
        if (null == item) return;

        mGoodsName.setText(item.getGoodsName());
        mEndTime.setTxt(TimeUtils.converToDateStr(item.getEndTime(), "yyyy-MM-dd"));

        List<VouchersInfo> list = item.getGoodsCardList();


        if (ListUtils.isEmpty(list)) return;
        // item rows go between the first and the last child
        for(int i=0; i<list.size(); i++) {
            View view = makeItemView(i, list.get(i));
            // Inserting at i+1 keeps the first child in front. Three cards become children 1 to 3,
            // and the trailing child moves to index 4.
            addView(view, i+1, new LayoutParams(-1,
                    Util.getDimensionPixelSize(R.dimen.dp_64)));
        }
    }

    private View makeItemView(int position, final VouchersInfo info) {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_select_coupon, null);
        final ImageView checkBox = (ImageView)view.findViewById(R.id.item_select_vouchers_checkbox);
        PlaceHolderTextView mTitle = (PlaceHolderTextView)view.findViewById(R.id.item_select_vouchers_name);
        TextView mContent = (TextView) view.findViewById(R.id.item_select_vouchers_code);

        mContent.setTextColor(Util.resolveColor(R.color.color_e52f17_red));
        mContent.getPaint().setAntiAlias(true);

        if (info != null) {
            mTitle.setTxt(position + 1);
            mContent.setText(Tool.formString(info.getCardSn()));
        }

        checkBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of the row icon's selected flag.
                boolean check = checkBox.isSelected() ? false : true;
                // The toggle keys the map by the raw cardSn, not the formatted text.
                setChecked(check, checkBox, info.getCardSn());
            }
        });

        return view;
    }

    /**
     * The listener fires twice per toggle: first inside the row icon update, before the map
     * changes, then again through the select-all update, when it sees the new count.
     */
    private void setChecked(boolean checked, ImageView checkBox, String key) {
        setChecked(checkBox, checked);
        if (checked) {
            checkedMap.put(key, null);
        } else {
            checkedMap.remove(key);
        }

        // The two fixed children are excluded. With 3 rows and 5 children, select-all lights up
        // when the map holds 3 serials.
        boolean allCheckd = checkedMap.size() == getChildCount() -2;
        setChecked(mCheckBox, allCheckd);
    }

    public void onCheckedAll() {
        int count = getChildCount();
        // All rows take the inverse of the select-all icon. If it is unchecked, every row is
        // checked, including rows already checked.
        boolean checked = !mCheckBox.isSelected();

        // Skips the first and last children, which are not card rows.
        for(int i=1; i < count-1; i++) {
            LinearLayout view = (LinearLayout) getChildAt(i);

            ImageView checkBox = (ImageView)view.findViewById(R.id.item_select_vouchers_checkbox);
            TextView textView = (TextView) view.findViewById(R.id.item_select_vouchers_code);
            // Here the key is rebuilt from the row's displayed code with spaces removed, not read
            // from the VouchersInfo.
            setChecked(checked, checkBox, textView.getText().toString().trim().replaceAll(" ", ""));
        }
    }

    private void setChecked(ImageView checkBox, boolean checked) {
        checkBox.setImageResource(checked ? R.drawable.icon_checkbox_selected : R.drawable.icon_checkbox_normal);
        // The selected flag is the state that later toggles and the select-all logic read.
        checkBox.setSelected(checked);

        if (listener != null) {
            listener.onCheckedChanged(checkedMap.size() > 0);
        }
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }
}

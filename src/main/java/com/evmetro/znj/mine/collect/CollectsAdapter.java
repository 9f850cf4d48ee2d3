/*
 * Shared base for the three collection list adapters: it holds the edit-mode flag and the selected
 * items keyed by collect_id, and it inflates the common footer. Subclasses create and bind the
 * item rows, and call setCheckBox from their bind step to draw each row's check mark from
 * selectedMap and toggle it on tap. Leaving edit mode clears the selection and redraws every row.
 * getSelectMap returns the live map itself, not a copy.
 */
package com.evmetro.znj.mine.collect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.collect.bean.CollectItem;
import com.evmetro.znj.util.Util;

import java.util.HashMap;
import java.util.Map;

public class CollectsAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, Object, Void, String> {

    private int type;
    public boolean isEditState = false;
    /**
     * Keyed by collect_id, so a second item with the same id replaces the first and counts once.
     */
    public Map<Integer, CollectItem> selectedMap = new HashMap<>();

    Button cancelButton;

    public void setCancelButton(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    /**
     * Turning edit mode off drops any selection. notifyDataSetChanged then rebinds all rows, so
     * check marks appear or vanish to match the new state.
     */
    public void setEditState(boolean isEditState) {
        this.isEditState = isEditState;
        if (!this.isEditState) {
            selectedMap.clear();
        }
        notifyDataSetChanged();
    }

    public CollectsAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_collect_footer, parent, false);
        return new FooterViewHolder(view);
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * o must be a CollectItem, or the cast throws. In edit mode a tap on layout toggles the item's
     * entry in selectedMap and its icon. Outside edit mode the tap is passed to view through
     * performClick, so the row's own click handling runs instead.
     */
    public void setCheckBox(final View view, final ImageView mCheckBox, final LinearLayout layout, final Object o, final boolean isEnable) {
        final CollectItem collectItem = (CollectItem) o;
        mCheckBox.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        mCheckBox.setImageResource(selectedMap.get(collectItem.getCollect_id()) != null ? R.drawable.icon_check_sel : R.drawable.icon_check_unsel);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEnable) {
                    view.performClick();
                    return;
                }
                boolean has = selectedMap.get(collectItem.getCollect_id()) != null;
                if (!has) {
                    mCheckBox.setImageResource(R.drawable.icon_check_sel);
                    selectedMap.put(collectItem.getCollect_id(), collectItem);
                } else {
                    mCheckBox.setImageResource(R.drawable.icon_check_unsel);
                    selectedMap.remove(collectItem.getCollect_id());
                }
                // cancelButton is optional. When it is set, its background turns red while at
                // least one item is selected and gray when none are.
                if (null != cancelButton) {
                    cancelButton.setBackgroundColor(Util.resolveColor(selectedMap.size() > 0 ? R.color.bg_color_e52f17_red : R.color.bg_color_dddddd_gray));
                }
            }
        });
    }

    /**
     * Empties the selection without redrawing, so the check marks on screen stay until their rows
     * are bound again.
     */
    public void clearSelectMap() {
        selectedMap.clear();
    }

    public Map<Integer, CollectItem> getSelectMap() {
        return selectedMap;
    }
}

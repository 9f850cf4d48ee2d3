/*
 * Lists string options, marks the selected ones with a check image, and changes the selection on
 * tap, in either single-choice or multi-choice mode. A selection list passed in by the caller is
 * used directly, so taps change the caller's list as well. getSelectedString turns the selection
 * into a comma-joined string in display order.
 */
package com.evmetro.znj.mine.mainpage.model;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EditUserInfoAdapter extends RecyclerView.Adapter<EditUserInfoAdapter.ItemViewHolder> {
    /**
     * When true, a tap replaces the whole selection with the tapped item. When false, each tap
     * toggles that item in or out.
     */
    private boolean singleMode;

    private List<String> mData;
    private List<String> mSelected;

    public EditUserInfoAdapter(List<String> selected, boolean singleMode) {
        this.singleMode = singleMode;
        // A null selection becomes a new empty list, so contains, add and remove never run on
        // null.
        mSelected = selected == null ? new ArrayList<String>() : selected;
    }

    public void setData(List<String> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Walks mData rather than mSelected, so the output follows display order and leaves out
     * selected values that are not in the data. For example, data [a, b, c] with selection [c, a]
     * gives "a,c".
     */
    public String getSelectedString() {
        if (mData == null || mSelected == null) {
            return "";
        }

        StringBuilder selectedTags = new StringBuilder();
        for (int i = 0; i < mData.size(); i++) {
            String item = mData.get(i);
            if (mSelected.contains(item)) {
                selectedTags.append(item).append(",");
            }
        }

        if (selectedTags.length() == 0) {
            return "";
        }

        // Removes the trailing comma left by the loop.
        selectedTags.delete(selectedTags.length() - 1, selectedTags.length());

        return selectedTags.toString();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemViewHolder(inflater.inflate(R.layout.layout_edit_user_info, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    class ItemViewHolder extends AbstractItemViewHolder {
        View box;
        TextView name;
        ImageView img;

        public ItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            final String item = mData.get(position);
            name.setText(item);
            if (mSelected.contains(item)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.GONE);
            }
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In single mode exactly one item stays selected, and tapping the already
                    // selected item keeps it selected.
                    if (singleMode) {
                        mSelected.clear();
                        mSelected.add(item);
                    } else {
                        if (mSelected.contains(item)) {
                            mSelected.remove(item);
                        } else {
                            mSelected.add(item);
                        }
                    }
                    // Redraws every row rather than one, because in single mode another row may
                    // have lost its check.
                    notifyDataSetChanged();
                }
            });
        }
    }

}

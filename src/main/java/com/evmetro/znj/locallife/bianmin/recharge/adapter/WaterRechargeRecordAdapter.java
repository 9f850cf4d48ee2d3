/*
 * Shows payment records as an expandable list: each PayRecord is a group row, and its RecordChild
 * entries are the detail rows under it. The base class tracks expansion and flat positions; this
 * subclass only inflates the two row layouts and passes each PayRecord or RecordChild to its
 * holder's bindView.
 */
package com.evmetro.znj.locallife.bianmin.recharge.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.bianmin.recharge.model.PayRecord;
import com.evmetro.znj.locallife.bianmin.recharge.model.RecordChild;
import com.evmetro.znj.locallife.bianmin.recharge.viewholder.RecordChildViewHolder;
import com.evmetro.znj.locallife.bianmin.recharge.viewholder.RecordGroupViewHolder;
import com.evmetro.znj.locallife.bianmin.widget.expandablerecyclerview.ExpandableRecyclerAdapter;

import java.util.List;

/**
 * 缴费记录：每条记录一组，点开看明细
 */
public class WaterRechargeRecordAdapter
        extends ExpandableRecyclerAdapter<PayRecord, RecordChild, RecordGroupViewHolder, RecordChildViewHolder> {

    /**
     * The base class uses this list directly without copying it; a null list becomes an empty one.
     */
    public WaterRechargeRecordAdapter(List<PayRecord> records) {
        super(records);
    }

    @Override
    public RecordGroupViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType) {
        return new RecordGroupViewHolder(LayoutInflater.from(parentViewGroup.getContext())
                .inflate(R.layout.item_water_recharge_record_group, parentViewGroup, false));
    }

    @Override
    public RecordChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup, int viewType) {
        return new RecordChildViewHolder(LayoutInflater.from(childViewGroup.getContext())
                .inflate(R.layout.item_water_recharge_record_child, childViewGroup, false));
    }

    @Override
    public void onBindParentViewHolder(RecordGroupViewHolder parentViewHolder, int parentPosition, PayRecord parent) {
        parentViewHolder.bindView(parent);
    }

    /**
     * parentPosition and childPosition are ignored; the row is drawn from the child alone.
     */
    @Override
    public void onBindChildViewHolder(RecordChildViewHolder childViewHolder, int parentPosition, int childPosition,
                                      RecordChild child) {
        childViewHolder.bindView(child);
    }
}

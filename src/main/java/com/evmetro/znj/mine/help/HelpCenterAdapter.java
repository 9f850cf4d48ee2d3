/*
 * Adapter for the help list, with one header row at layout position 0 followed by the HelpInfo
 * rows. The header and the items use the same layout; the header shows a bold title and each item
 * shows its remark. Item taps are turned into zero-based item indexes and passed to the callback
 * given in the constructor.
 */
package com.evmetro.znj.mine.help;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;

public class HelpCenterAdapter extends
    RecyclerArrayAdapter<RecyclerView.ViewHolder, HelpInfo, String, String> {

    private Context mContext;
    private callBack callBack;

    public HelpCenterAdapter(Context mContext, callBack callBack) {
        this.mContext = mContext;
        this.callBack = callBack;
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // The title comes from the adapter's header value, set by the activity before the adapter
        // is attached.
        final String title = getHeader();
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).helpTitle.setText(title);
            ((ViewHolder) holder).helpTitle.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_help_center, null);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Layout position counts the header row, so a tap on layout position 3 reports
                // item index 2.
                int currentPosition = holder.getLayoutPosition();
                // The first row is the header
                if (currentPosition == 0) {
                    return;
                }
                currentPosition = currentPosition - 1;
                callBack.onClick(currentPosition);
            }
        });
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // The header holder gets no click listener, so taps on the header do nothing.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_help_center, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpInfo helpInfo = getItem(position);
        if (holder instanceof ViewHolder) {
            if (helpInfo != null) {
                ((ViewHolder) holder).helpTitle.setText(helpInfo.getRemark());
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView helpTitle;

        public ViewHolder(View view) {
            super(view);
            // Fills helpTitle from the inflated layout.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives zero-based item indexes with the header row already left out.
     */
    public interface callBack {
        void onClick(int position);
    }
}

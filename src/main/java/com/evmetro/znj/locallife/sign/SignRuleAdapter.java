/*
 * Shows sign-in rules in a RecyclerView, one row per SignRuleBean, relying on the base
 * RecyclerArrayAdapter for item storage and positions. Each row's holder finds its title and
 * content text views once, when it is created, and binding only sets their text.
 */
package com.evmetro.znj.locallife.sign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;

/**
 * 签到规则：每条一个标题和说明
 */
public class SignRuleAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, SignRuleBean, Void, Void> {

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_rule, parent, false);
        return new RuleViewHolder(view);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignRuleBean bean = getItem(position);
        // onCreateItemViewHolder returns only RuleViewHolder, and this cast relies on that.
        RuleViewHolder viewHolder = (RuleViewHolder) holder;
        // The title is whatever setcode holds, so any replacement with a display title must go
        // through setSetcode before binding.
        viewHolder.title.setText(bean.getSetcode());
        viewHolder.content.setText(bean.getSetvalue());
    }

    static class RuleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        RuleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.sign_rule_item_title);
            content = (TextView) itemView.findViewById(R.id.sign_rule_item_content);
        }
    }
}

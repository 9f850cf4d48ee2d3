/*
 * Fills the fans list rows with avatar, name, level and motto, opens the fan's profile on tap, and
 * shows a follow button whose state depends on who the fan is. Following goes through the shared
 * MainPagePresenter with MyFansActivity as the view. On success the whole fans list is requested
 * again rather than the row being changed in place. The list stays null until setData, which swaps
 * in the caller's list and redraws everything.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyFansActivity;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 粉丝列表：未互相关注的可以回关
 */
public class MyFansAdapter extends RecyclerView.Adapter<MyFansAdapter.ViewHolder> {

    /**
     * Owner of the list being shown; only used to pick the label of mutual-follow rows.
     */
    private final int uid;
    private final MainPagePresenter mPresenter;
    /**
     * Serves both as the Context for opening a profile and as the view passed to doFollow.
     */
    private final MyFansActivity fansView;
    private List<FollowAndFansItemBean> data;

    /**
     * @param uid 当前是谁的粉丝列表
     */
    public MyFansAdapter(int uid, MainPagePresenter presenter, MyFansActivity activity) {
        this.uid = uid;
        this.mPresenter = presenter;
        this.fansView = activity;
    }

    public void setData(List<FollowAndFansItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_my_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FollowAndFansItemBean item = data.get(position);
        holder.avatar.setImageURI(item.getHeadimg());
        holder.name.setText(item.getUserName());
        holder.userLevel.setText(Util.getString(R.string.product_detail_user_level_string, item.getUserLevel()));
        // An empty or null title falls back to the default motto text.
        holder.motto.setText(TextUtils.isEmpty(item.getTitle()) ? Util.getString(R.string.me_empty_motto2) : item.getTitle());
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_user_id", item.getUserId());
                NavigationUtil.toUserMainPage(fansView, bundle);
            }
        });
        // Rows are recycled, so both buttons are reset first: undo-follow is always hidden here,
        // and the old follow listener is cleared so it cannot fire for a row that no longer offers
        // following.
        holder.undoFollow.setVisibility(View.GONE);
        holder.follow.setOnClickListener(null);
        // A fan who is the logged-in user gets no button at all.
        if (item.getUserId() == LoginManager.getUid()) {
            holder.follow.setVisibility(View.GONE);
        } else if (item.getHasAttenEachOther() == 0) {
            holder.follow.setVisibility(View.VISIBLE);
            holder.follow.setEnabled(true);
            holder.follow.setText(R.string.mine_operation_follow);
            holder.follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPresenter.doFollow(item.getUserId(), fansView, new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.getFansUsersList();
                        }
                    });
                }
            });
        } else {
            // Any other value is a mutual follow, shown disabled. On the logged-in user's own list
            // it reads as following each other, on someone else's list as followed; for example,
            // uid 5 while logged in as 5 gives the first label.
            holder.follow.setVisibility(View.VISIBLE);
            holder.follow.setEnabled(false);
            holder.follow.setText(uid == LoginManager.getUid()
                    ? R.string.me_follow_each_other : R.string.toast_mine_operation_followed);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData has been called.
        return data != null ? data.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View container;
        SimpleDraweeView avatar;
        AwesomeTextView follow;
        AwesomeTextView userLevel;
        TextView name;
        TextView motto;
        AwesomeTextView undoFollow;

        ViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.follow_item_container);
            avatar = (SimpleDraweeView) view.findViewById(R.id.follow_item_avatar);
            follow = (AwesomeTextView) view.findViewById(R.id.follow_item_follow);
            userLevel = (AwesomeTextView) view.findViewById(R.id.follow_item_user_level);
            name = (TextView) view.findViewById(R.id.follow_item_name);
            motto = (TextView) view.findViewById(R.id.follow_item_motto);
            undoFollow = (AwesomeTextView) view.findViewById(R.id.follow_item_undo_follow);
        }
    }
}

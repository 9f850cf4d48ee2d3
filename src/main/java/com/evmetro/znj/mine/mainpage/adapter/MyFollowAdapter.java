/*
 * Shows the list of users that a given user follows, one row per FollowAndFansItemBean. Tapping a
 * row opens that user's main page. The action button depends on whose list it is: the logged-in
 * user's own list offers unfollow behind a confirm dialog, while another user's list offers
 * follow, a disabled followed label, or no button on the viewer's own row. Follow and unfollow go
 * through the shared MainPagePresenter with the activity as the view. Each success callback
 * reloads the whole list through getFollowUsersList rather than changing a single row.
 */
package com.evmetro.znj.mine.mainpage.adapter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.ui.MyFollowActivity;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class MyFollowAdapter extends RecyclerView.Adapter<MyFollowAdapter.MyFollowItemViewHolder> {
    /**
     * Owner of the list. It is compared with LoginManager.getUid() on every bind to choose which
     * button mode a row gets.
     */
    private int uid;
    private List<FollowAndFansItemBean> data;
    private MainPagePresenter mPresenter;
    private MyFollowActivity followView;

    /**
     * @param uid 当前是谁的列表
     */
    public MyFollowAdapter(int uid, MainPagePresenter presenter, MyFollowActivity activity) {
        this.uid = uid;
        this.mPresenter = presenter;
        this.followView = activity;
    }

    @Override
    public MyFollowItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MyFollowItemViewHolder(inflater.inflate(R.layout.layout_my_follow_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyFollowItemViewHolder holder, int position) {
        holder.bindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData has run.
        return data != null ? data.size() : 0;
    }

    public List<FollowAndFansItemBean> getData() {
        return data;
    }

    /**
     * Keeps the list reference as given and redraws every row. Later changes to that same list
     * appear only after another notify call.
     */
    public void setData(List<FollowAndFansItemBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    class MyFollowItemViewHolder extends AbstractItemViewHolder {
        View mContainer;
        SimpleDraweeView mAvatar;
        //关注按钮
        AwesomeTextView mFollow;
        AwesomeTextView mUserLevel;
        TextView mName;
        TextView mMotto;
        //取消关注
        AwesomeTextView mUndoFollow;

        public MyFollowItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(int position) {
            // The position is always below getItemCount, so data is non-null here.
            final FollowAndFansItemBean item = data.get(position);
            mAvatar.setImageURI(item.getHeadimg());
            mName.setText(item.getUserName());
            mUserLevel.setText(Util.getString(R.string.product_detail_user_level_string, item.getUserLevel()));
            String title = item.getTitle();
            if (TextUtils.isEmpty(title)) {
                mMotto.setText(R.string.me_empty_motto2);
            } else {
                mMotto.setText(title);
            }

            // A new listener is made on each bind so that it captures this row's item. Without
            // this, a recycled holder would open the previous user's page.
            mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("key_user_id", item.getUserId());
                    NavigationUtil.toUserMainPage(followView, bundle);
                }
            });

            //重置操作按钮的点击
            mFollow.setOnClickListener(null);
            // Both buttons are cleared because the branches below attach at most one listener.
            // Otherwise a recycled holder could keep a listener from an earlier row, for example a
            // followed row that still calls doFollow.
            mUndoFollow.setOnClickListener(null);

            //列表属于当前登录用户
            if (uid == LoginManager.getUid()) {
                //自己的列表，显示取消关注
                mFollow.setVisibility(View.GONE);
                // mFollow is hidden explicitly because a recycled holder may have shown it in the
                // other branch.
                mUndoFollow.setVisibility(View.VISIBLE);
                mUndoFollow.setText(R.string.me_undo_follow);
                mUndoFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The unfollow request is sent only from inside the dialog's confirm
                        // callback.
                        DialogUtil.showConfirmDialog(itemView.getContext(), Util.getString(R.string.confirm_undo_follow), new ConfirmCallBack() {
                            @Override
                            public void callBack() {
                                mPresenter.undoFollow(item.getUserId(), followView, new Runnable() {
                                    @Override
                                    public void run() {
                                        //取消关注成功后刷新界面
                                        mPresenter.getFollowUsersList();
                                    }
                                });
                            }
                        });
                    }
                });

            } else {
                //别人的列表，若已关注显示已关注；若未关注显示关注按钮
                mFollow.setVisibility(View.VISIBLE);
                mUndoFollow.setVisibility(View.GONE);
                // When the viewer appears in someone else's list, that row shows no action button
                // at all.
                if (item.getUserId() == LoginManager.getUid()) {
                    mFollow.setVisibility(View.GONE);
                } else if (item.getHasAttenEachOther() == 0) {
                    // A value of 0 selects the follow button, and any other value falls through to
                    // the disabled label. setEnabled(true) undoes a disabled state left on a
                    // recycled holder.
                    mFollow.setEnabled(true);
                    mFollow.setText(R.string.mine_operation_follow);
                    mFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPresenter.doFollow(item.getUserId(), followView, new Runnable() {
                                @Override
                                public void run() {
                                    //刷新界面
                                    mPresenter.getFollowUsersList();
                                }
                            });
                        }
                    });

                } else {
                    // The disabled label has no listener, because both listeners were already
                    // cleared above.
                    mFollow.setEnabled(false);
                    mFollow.setText(R.string.toast_mine_operation_followed);
                }
            }
        }
    }


}

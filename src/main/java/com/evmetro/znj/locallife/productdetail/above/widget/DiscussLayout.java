/*
 * Shows a product's discussion section: a list of posts, a "more" link and publish buttons, each
 * of which opens another screen with a bundle of forum and goods data. ButterKnife binds the child
 * views in onFinishInflate, and only then are the listeners and adapter attached. setGoodsData and
 * setDiscussItem supply the state that the click handlers read. setDiscussItem also decides
 * whether the whole section is shown at all.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.linearlistview.LinearListView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.locallife.productdetail.above.adapter.DiscussAdapter;
import com.evmetro.znj.locallife.productdetail.entity.DiscussInfo;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * The child view fields below are package-private and unannotated so that
 * DiscussLayout_ViewBinding can assign them when ButterKnife.bind runs.
 */
public class DiscussLayout extends LinearLayout {

    LinearListView mLinearListView;
    AwesomeTextView mPublishButton;
    TextImageView mMore;
    LinearLayout mEmptyView;
    LinearLayout mPublishContainer;

    private DiscussItem discussItem;
    private DiscussAdapter mAdapter;
    private String goodsName;
    private String thumbnailUrl;
    private int goodsId;

    public DiscussLayout(Context context) {
        this(context, null);
    }

    public DiscussLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscussLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter is created here, before inflation finishes, so setUpView can attach it and
        // setDiscussItem can append into it.
        mAdapter = new DiscussAdapter(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, because bindListener and setUpView dereference the bound views.
        ButterKnife.bind(this);
        bindListener();
        setUpView();
    }

    private void bindListener() {
        // This reads discussItem without a null check; it relies on mMore staying hidden until
        // setDiscussItem has stored an item with a non-empty list.
        mMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("intent_key_goods_id", String.valueOf(goodsId));
                bundle.putString("forum_post_id", discussItem.getForumId());
                bundle.putString("key_forum_name", discussItem.getForumName());
                bundle.putString("intent_key_goods_img", thumbnailUrl);
                bundle.putString("intent_key_goods_name", goodsName);
                NavigationUtil.toAllDiscuss(getContext(), bundle);
            }
        });
        mLinearListView.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Returns early when the adapter has no item at that position, so no navigation
                // happens.
                DiscussInfo discussInfo = (DiscussInfo) mAdapter.getItem(position);
                if (discussInfo == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Here the post id goes under the same key as an int, while the other bundles put
                // a forum id string under it.
                bundle.putInt("forum_post_id", discussInfo.getPostId());
                NavigationUtil.toForumDetail(getContext(), bundle);
            }
        });
    }

    /**
     * Both publish views call this through the generated binding. It does nothing until a discuss
     * item is set, and it sends a logged-out user to login instead.
     */
    public void onPublishClick() {
        if (discussItem == null) {
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(((Activity) getContext()));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("forum_post_id", discussItem.getForumId());
        bundle.putString("key_forum_name", discussItem.getForumName());
        // A post-type value of 3 is passed to the new-post screen as given.
        bundle.putInt("intent_key_post_forum_type", 3);
        bundle.putString("intent_key_goods_id", String.valueOf(goodsId));
        bundle.putString("intent_key_goods_name", goodsName);
        bundle.putString("intent_key_goods_img", thumbnailUrl);
        NavigationUtil.toPostNewForum(getContext(), bundle);
    }

    private void setUpView() {
        // The list shows mEmptyView by itself when the adapter has no rows.
        mLinearListView.setEmptyView(mEmptyView);
        mLinearListView.setAdapter(mAdapter);
    }

    /**
     * A null item, an empty forum id or an id of zero or less hides the whole layout. For example
     * "0" gives GONE and "12" gives VISIBLE. The item is stored before this check, so the publish
     * handler sees it either way.
     */
    public void setDiscussItem(DiscussItem discussItem) {
        this.discussItem = discussItem;
        if (discussItem == null ||
                StringUtils.isEmpty(discussItem.getForumId()) ||
                Integer.valueOf(discussItem.getForumId()) <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<DiscussInfo> discussInfos = discussItem.getDiscussInfos();
        boolean isEmpty = ListUtils.isEmpty(discussInfos);
        // With no posts, both the "more" link and the publish container are hidden, and only the
        // list's empty view remains.
        mMore.setVisibility(isEmpty ? GONE : VISIBLE);
        mPublishContainer.setVisibility(isEmpty ? GONE : VISIBLE);
        // Items are appended, so each call adds to whatever rows the adapter already holds.
        mAdapter.appendItems(discussInfos);
    }

    /**
     * These values only feed the navigation bundles. Until this is called they stay 0 and null.
     */
    public void setGoodsData(int goodsId, String goodsName, String thumbnailUrl) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.thumbnailUrl = thumbnailUrl;
    }
}

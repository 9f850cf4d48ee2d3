/*
 * Shows every review of one product in a plain list. The product id and an optional title come
 * from the launching intent. onCreate sets up the toolbar and adapter, then fetches the review
 * list once and replaces mComments with it. The adapter reads mComments directly, and hasContent
 * reports whether that list is non-empty for the base activity's content-or-empty check. The
 * request is held in a CompositeDisposable that is cleared in onDestroy.
 */
package com.evmetro.znj.mine.order.commment.list;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品的全部评价
 */
public class CommentListActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private final List<CommentInfo> mComments = new ArrayList<>();
    private int goodsId;
    private String goodsName;

    @Override
    protected void parserIntent() {
        // A missing id defaults to 0, which is still sent in the request.
        goodsId = getIntent().getIntExtra("intent_key_goods_id", 0);
        // The product name is read from the extra keyed "key_tag_link_url". If it is null,
        // onCreate uses the default title instead.
        goodsName = getIntent().getStringExtra("key_tag_link_url");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Everything below relies on the bound views and the intent fields being ready once
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        mToolbar.setTitle(goodsName == null ? getString(R.string.product_detail_comment) : goodsName);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(new CommentAdapter());
        // Same request pattern as the presenters: parse the JSON, retry and show loading through
        // this activity, then deliver one ProductCommentItem.
        mDisposables.add(RetrofitManager.getInstance().getLocalLifeService()
                .getGoodsCommentList("gdmmGoodsComment", "goodsCommentList", goodsId)
                .map(RxUtil.<ProductCommentItem>transformerJson())
                .compose(RxUtil.<ProductCommentItem>transformerRetryWhen(this))
                .compose(RxUtil.<ProductCommentItem>applyLoadingIndicator(this))
                .subscribeWith(new SimpleDisposableObserver<ProductCommentItem>(this) {
                    @Override
                    public void onNext(ProductCommentItem item) {
                        // Clearing before adding means a repeated delivery replaces the list
                        // rather than appending to it. A null comment list leaves it empty, which
                        // leads to the empty view.
                        mComments.clear();
                        if (item.getCommentList() != null) {
                            mComments.addAll(item.getCommentList());
                        }
                        // Redraws every row, since the whole list may have changed.
                        mRecyclerView.getAdapter().notifyDataSetChanged();
                        showContentOrEmptyView();
                    }
                }));
    }

    @Override
    protected boolean hasContent() {
        return !mComments.isEmpty();
    }

    @Override
    protected void onDestroy() {
        // clear disposes the pending request, so onNext cannot touch views after destruction.
        mDisposables.clear();
        super.onDestroy();
    }

    private class CommentAdapter extends RecyclerView.Adapter<CommentHolder> {

        @Override
        public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_comment, parent, false));
        }

        @Override
        public void onBindViewHolder(CommentHolder holder, int position) {
            // Only the text and creation time are shown. The time is formatted to minute precision
            // with the yyyy-MM-dd HH:mm pattern.
            CommentInfo info = mComments.get(position);
            holder.content.setText(info.getContent());
            holder.date.setText(TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return mComments.size();
        }
    }

    /**
     * Static, so the holder keeps no reference to the activity. Its two views are found once per
     * inflated row with findViewById.
     */
    private static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView date;

        CommentHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.item_goods_comment_content);
            date = (TextView) itemView.findViewById(R.id.item_goods_comment_date);
        }
    }
}

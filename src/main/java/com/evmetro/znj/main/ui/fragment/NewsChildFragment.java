/*
 * Shows one news category either as a pull-to-refresh article list or as a web page, chosen by the
 * link type passed in the arguments. newInstance packs the category's ids, keyword and link into
 * arguments; onCreate unpacks them and builds the adapter and presenter; onViewCreated wires only
 * the set of views that showHtml selects and hides the other. In list mode the presenter answers
 * through showContent for a full load, showNextPageArticles for paging, and onDataError or
 * hideLoading to stop the refresh indicator. In web mode the presenter is never asked for data and
 * fetchData returns early.
 */
package com.evmetro.znj.main.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.LazyFragment;
import com.evmetro.znj.common.html5.widget.ScrollSwipeRefreshLayout;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsBean;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.main.presenter.NewsChildPresenter;
import com.evmetro.znj.main.presenter.contract.NewsContract;
import com.evmetro.znj.main.ui.adapter.NewsChildFragmentAdapter;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.List;

public class NewsChildFragment extends LazyFragment<NewsContract.ChildPresenter> implements NewsContract.ChildView, ItemClickSupport.OnItemClickListener {

    /**
     * These three views are never assigned in this class, yet onViewCreated dereferences all of
     * them, so they must be set before it runs.
     */
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    ScrollSwipeRefreshLayout mWebViewPtrContainer;
    WebView mWebView;
    /**
     * Link type of the category: showHtml treats "1" and "2" as web mode and anything else as list
     * mode. A missing or null value is read back as "1", so it falls into web mode.
     */
    private String mType;
    private String mUrl;

    private RecyclerView mRecyclerView;
    private NewsChildFragmentAdapter mAdapter;
    private NewsContract.ChildPresenter mPresenter;
    private ComposeDividerItemDecoration mDividerWithTopSpacing;
    private ComposeDividerItemDecoration mDividerWithOutTopSpacing;
    private String mCategoryId;
    private String mSubjectArticleId;
    private String mKeyWord;


    /**
     * The argument keys "mCategoryId", "subjectArticleId", "key_keyword", "linkType" and "linkUrl"
     * are read back by the same names in onCreate, so both places must change together.
     */
    public static Fragment newInstance(NewsCategory newsCategory) {
        NewsChildFragment fragment = new NewsChildFragment();
        Bundle args = new Bundle();
        args.putString("mCategoryId", newsCategory.getCatId());
        args.putString("subjectArticleId", newsCategory.getSubjectArticleId());
        args.putString("key_keyword", newsCategory.getKeyword());
        args.putString("linkType", newsCategory.getLinkType());
        args.putString("linkUrl", newsCategory.getLinkUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created through
        // newInstance or otherwise be given arguments.
        mCategoryId = getArguments().getString("mCategoryId");
        mSubjectArticleId = getArguments().getString("subjectArticleId");
        mKeyWord = getArguments().getString("key_keyword");
        mType = getArguments().getString("linkType", "1");
        mUrl = getArguments().getString("linkUrl");
        // The adapter and presenter receive the argument values here; values restored later in
        // onViewCreated do not reach them.
        mAdapter = new NewsChildFragmentAdapter();
        mAdapter.setKeyWord(mKeyWord);
        mPresenter = new NewsChildPresenter(this, mCategoryId, mSubjectArticleId);
        ((NewsChildPresenter) mPresenter).setKeyWord(mKeyWord);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keyword is saved under "keyword" rather than the argument key "key_keyword", and
        // onViewCreated reads it back under "keyword".
        outState.putString("mCategoryId", mCategoryId);
        outState.putString("subjectArticleId", mSubjectArticleId);
        outState.putString("keyword", mKeyWord);
        outState.putString("linkType", mType);
        outState.putString("linkUrl", mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the saved values replace those from the arguments; they decide showHtml
        // and the fetch condition below, while the presenter and adapter built in onCreate keep
        // their own copies.
        if (null != savedInstanceState) {
            mCategoryId = savedInstanceState.getString("mCategoryId");
            mSubjectArticleId = savedInstanceState.getString("subjectArticleId");
            mKeyWord = savedInstanceState.getString("keyword");
            mType = savedInstanceState.getString("linkType", "1");
            mUrl = savedInstanceState.getString("linkUrl");
        }

        if (!showHtml()) {
            mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setVisibility(View.GONE);
            mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
            mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
            mAdapter.setContext(getContext());

            // Two decorations are built once and swapped in showContent: one pairs a 5dp strip
            // coloured 0xFFF5F5F5 with a 1px line coloured 0xFFEEEEEE, the other has only the 1px
            // line.
            Drawable spacing = DrawableUtils.makeDividerHorizontal(DensityUtils.dpToPixel(getContext(), 5.0f), 0, 0, 0xFFF5F5F5);
            mDividerWithTopSpacing = new ComposeDividerItemDecoration(spacing, DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xFFEEEEEE));
            mDividerWithOutTopSpacing = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xFFEEEEEE));

            mRecyclerView.setAdapter(mAdapter);
            mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                    // Pulling down reloads from scratch, which ends in showContent.
                    mPresenter.getData();

                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
                    // Pulling up asks for the next page, which is answered through
                    // showNextPageArticles.
                    mPresenter.getNewsArticlesForPage();
                }
            });
            // A subject article or keyword list loads at once; a plain category loads only when
            // fetchData is called from outside this method.
            if(!TextUtils.isEmpty(mSubjectArticleId) || !TextUtils.isEmpty(mKeyWord))
                fetchData();
        }else {
            mPullToRefreshRecyclerView.setVisibility(View.GONE);

            mWebViewPtrContainer.setVisibility(View.VISIBLE);
            mWebViewPtrContainer.setMyRefresh(true);
            // A refresh reloads mUrl and clears the spinner right away instead of waiting for the
            // page to finish.
            mWebViewPtrContainer.setOnRefreshListener(() -> {
                mWebView.loadUrl(mUrl);
                mWebViewPtrContainer.setRefreshing(false);
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }
            mWebView.clearCache(false);
            mWebView.getSettings().setJavaScriptEnabled(true);
            mWebView.getSettings().setSavePassword(false);
            mWebView.getSettings().setSupportZoom(true);  //是否可以缩放，默认true
            mWebView.getSettings().setLoadWithOverviewMode(true);  // 缩放至屏幕的大小
            mWebView.getSettings().setUseWideViewPort(true);  //设置此属性，可任意比例缩放。大视图模式
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局

            mWebView.loadUrl(mUrl);
        }

    }

    /**
     * For example, mType "2" gives true (web page) and "3" gives false (article list).
     */
    private boolean showHtml() {
        return "1".equals(mType) || "2".equals(mType);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void fetchData() {
        // In web mode the page was already loaded in onViewCreated, so there is nothing to fetch.
        if (showHtml())
            return;
        mPresenter.getData();
    }

    @Override
    public void setPresenter(NewsContract.ChildPresenter presenter) {
        // This replaces the presenter built in onCreate; later requests and the unsubscribe in
        // onDestroy go to the new one.
        mPresenter = presenter;
    }

    @Override
    public void showContent(NewsBean data) {
        // Both decorations are removed before one is added, so repeated loads never stack
        // dividers. With no ad items the list gets the 5dp strip plus the line; with ads it gets
        // only the line.
        mRecyclerView.removeItemDecoration(mDividerWithOutTopSpacing);
        mRecyclerView.removeItemDecoration(mDividerWithTopSpacing);

        if (ListUtils.isEmpty(data.getAdInfos())) {
            mRecyclerView.addItemDecoration(mDividerWithTopSpacing);
        } else {
            mRecyclerView.addItemDecoration(mDividerWithOutTopSpacing);
        }

        mAdapter.setHeader(data.getAdInfos());
        mAdapter.addAll(data.getArticles());
        mAdapter.setServerTime(data.getServerTime());
        mAdapter.notifyDataSetChanged();
        // Ends the pull indicator after a full load, whichever direction started it.
        mPullToRefreshRecyclerView.onRefreshComplete();
        super.showContentOrEmptyView();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Also ends any pull-to-refresh, so the indicator does not keep spinning when loading
        // stops.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void showNextPageArticles(JsonCallback<List<NewsArticle>> callback) {
        List<NewsArticle> newsArticles = callback.getData();
        // A null or empty page means there is nothing more: a toast is shown and the adapter is
        // left untouched. Otherwise the articles are appended and the server time is taken from
        // the callback as a string.
        if (newsArticles == null || newsArticles.size() == 0) {
            ToastUtil.showShortToast(R.string.toast_no_more_data);
        } else {
            mAdapter.append(newsArticles);
            mAdapter.setServerTime(String.valueOf(callback.getServerTime()));
            mAdapter.notifyDataSetChanged();
        }
        // Runs in both cases, so the pull-up footer always closes.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onDataError() {
        // Only ends the refresh indicator; the items already shown stay.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        if (mAdapter == null) {
            return;
        }
        // If getItem returns null for this position the click is ignored. Otherwise the detail
        // screen opens with the article id under "key_news_id" and its type under "key_news_type".
        NewsArticle article = mAdapter.getItem(position);
        if (article != null) {
            Bundle bundle = new Bundle();
            bundle.putString("key_news_id", article.getArticleId());
            bundle.putInt("key_news_type", article.getType());
            NavigationUtil.toNewsDetail(getActivity(), bundle);
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            // Releases the presenter's pending work before the fragment goes away.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected boolean hasContent() {
        // The adapter is null until onCreate runs, which counts as no content; after that any
        // adapter item counts.
        if (mAdapter == null) {
            return false;
        } else {
            return mAdapter.getItemCount() > 0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_news_child_fragment;
    }


}

/*
 * Shows a live-broadcast screen whose tabs come from a network request rather than from fixed
 * resources. onCreate loads three localized tab names, and onViewCreated wires the pager, tab
 * strip, top bar and error view before requesting tab info for the "bcLiveCat" service. The
 * response keeps only entries whose name matches one of those three strings, titles each by its
 * alias when present, and passes parallel title and name lists to initData. initData switches
 * between the empty and normal views, hides the tab strip for a single tab, and reloads the pager
 * adapter. The subscription is stored so onDestroy can dispose it.
 */
package com.evmetro.znj.main.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.error.ErrorData;
import com.evmetro.znj.common.error.ErrorView;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.main.presenter.contract.BroadcastContract;
import com.evmetro.znj.radio.FmNavTopBar;
import com.evmetro.znj.radio.broadcast.FmVpAdapter;
import com.evmetro.znj.radio.broadcast.model.TabIndicatorInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播
 */

public class BroadcastFragment extends BaseFragment<BroadcastContract.Presenter> {

    /**
     * Tab count at which the tab strip is hidden, since one page needs no tab selector.
     */
    private static int DEFAULT_TAB = 1;

    @BindView(R.id.tab_fm)
    TabLayout mTabLayout;

    @BindView(R.id.vp_fm)
    ViewPager mViewPager;

    @BindView(R.id.fm_nav_top_bar)
    FmNavTopBar mFmNavTopBar;

    @BindView(R.id.error_view)
    ErrorView mErrorView;

    private FmVpAdapter mFmVpAdapter;

    private DisposableObserver<List<TabIndicatorInfo>> mDisposableObserver;

    /**
     * Filled in onCreate, which runs before onViewCreated starts the request, so onNext always
     * compares server names against loaded strings.
     */
    private String broadcastTv = "";
    private String broadcastRadio = "";
    private String broadcastLive = "";


    public static BroadcastFragment newInstance() {
        Bundle args = new Bundle();
        BroadcastFragment fragment = new BroadcastFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        broadcastLive = getContext().getResources().getString(R.string.broadcast_tab_live);
        broadcastTv = getContext().getResources().getString(R.string.broadcast_tab_tv);
        broadcastRadio = getContext().getResources().getString(R.string.broadcast_tab_radio);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broadcast;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getNeedTabData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the top bar is refreshed whenever the fragment comes back to
        // the foreground.
        mFmNavTopBar.initStartAndStopOpern();
    }

    /**
     * Both lists line up by index: tabName holds the shown title and channelName the raw name for
     * the same page.
     */
    private void initData(ArrayList<String> tabName, ArrayList<String> channelName) {
        if (ListUtils.isEmpty(tabName)) {
            mErrorView.showEmptyView();
        } else {
            mErrorView.showNormalView();
        }
        // With zero tabs the strip stays visible behind the empty view; only exactly one tab hides
        // it.
        if (tabName.size() == DEFAULT_TAB) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
        setViewPagerData(tabName, channelName);
    }

    private void initView() {
        showStatusBarHolder(true);
        mFmNavTopBar.setBarImageDisplay(false, true);
        mFmNavTopBar.setBarSharedDisplay(false);
        mFmNavTopBar.setTitle(Util.getString(R.string.fm_live));
        mFmVpAdapter = new FmVpAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mFmVpAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps two pages on each side alive, so with up to three tabs every page stays attached
        // while switching.
        mViewPager.setOffscreenPageLimit(2);

        // The retry button shows loading and repeats the whole request.
        mErrorView.setData(ErrorData.builder()
                .setErrorRetryListener(null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        getNeedTabData();
                    }
                }), null);
    }

    public void setViewPagerData(ArrayList<String> tabName, ArrayList<String> channelName) {
        mFmVpAdapter.setTitle(tabName);
        mFmVpAdapter.setNamesForPosition(channelName);
        // Notifying the adapter also rebuilds the tab strip, because it was linked to the pager
        // with setupWithViewPager.
        mFmVpAdapter.notifyDataSetChanged();
    }

    public void getNeedTabData() {
        FMService service = RetrofitManager.getInstance().getFMService();
        HashMap<String, Object> datas = new HashMap<>();
        datas.put("service_name", "bcLiveCat");
        // The raw response goes through the shared JSON and retry transformers before reaching the
        // observer.
        mDisposableObserver = service.getFmTabInfo(datas)
                .map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen())
                .subscribeWith(new DisposableObserver<List<TabIndicatorInfo>>() {

                    @Override
                    public void onNext(List<TabIndicatorInfo> list) {
                        ArrayList<String> broadTitles = new ArrayList<>();
                        ArrayList<String> channelName = new ArrayList<>();
                        // A null or empty list is routed to onError, so the user sees the
                        // network-error view with retry, not the empty view.
                        if (ListUtils.isEmpty(list)) {
                            onError(new Throwable("message is null"));
                            return;
                        }
                        for (TabIndicatorInfo TabIndicatorInfo : list) {
                            String name = TabIndicatorInfo.getName();
                            // broadTitles holds aliases where set, so a repeated name is skipped
                            // only when an earlier entry stored the name itself as its title.
                            if (broadTitles.contains(name)) {
                                continue;
                            }
                            // Only the three known categories are kept; any other name is ignored,
                            // and the kept tabs follow the server's order.
                            if (name.equals(broadcastRadio) || name.equals(broadcastTv) || name.equals(broadcastLive)) {
                                String alias = TabIndicatorInfo.getAlias();
                                // Example: name equal to broadcastRadio with alias "FM" adds title
                                // "FM" and channel name broadcastRadio; an empty alias adds the
                                // name twice.
                                broadTitles.add(TextUtils.isEmpty(alias) ? name : alias);
                                channelName.add(name);
                            }
                        }
                        // If no entry matched, both lists are empty and initData shows the empty
                        // view.
                        initData(broadTitles, channelName);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Reached after the retry transformer gives up, or directly for an empty
                        // response.
                        mErrorView.showNetErrorView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Disposing stops later callbacks from touching this fragment's views after it is
        // destroyed.
        mDisposableObserver.dispose();
        super.onDestroy();
    }
}

package com.evmetro.znj.auction.riseauction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.auction.SlideViewPager;
import com.evmetro.znj.auction.bean.AuctionInfoItem;
import com.evmetro.znj.auction.presenter.AuctionDetailPresenter;
import com.evmetro.znj.auction.presenter.contract.AuctionDetailContract;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabPagerAdapter;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.util.BadgeViewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AuctionRiseDetailActivity extends BaseActivity<AuctionDetailContract.Presenter>
        implements AuctionDetailContract.AuctionRiseView {
    private AuctionDetailPresenter mPresenter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_rise_auction_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        mPresenter = new AuctionDetailPresenter(this);
        mPresenter.getAuctionDetail(auctionType, auctionId);
    }


    @BindView(R.id.toolbar_settings_point_iv)
    BadgeView mesageBadgeView;

    @BindView(R.id.pager)
    protected SlideViewPager mPager;

    @BindView(R.id.tab_layout)
    protected TabLayout mTabLayout;

    protected int mCurrentTab = 0;

    @BindView(R.id.toolbar_right)
    View rightView;

    protected TabPagerAdapter tabPagerAdapter;
    private AuctionRiseDetailInfoFragment detailInfoFragment;
    private AuctionRiseGoodsDetailFragment goodsDetailFragment;

    private String auctionId;
    private int auctionType;

    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;

    protected List<BaseFragment> getFragments(AuctionInfoItem item) {
        List<BaseFragment> list = new ArrayList<>();
        detailInfoFragment = AuctionRiseDetailInfoFragment.newInstance(auctionId, auctionType);
        list.add(detailInfoFragment);
        String descData = item == null ? null : item.getDetail();
        goodsDetailFragment = AuctionRiseGoodsDetailFragment.newInstance(descData);
        list.add(goodsDetailFragment);
        return list;
    }

    protected List<String> getPageTitles() {
        List<String> titles;
        String[] titleArray = StringUtils.getStringArray(this, R.array.auction_rise_title_array);
        titles = Arrays.asList(titleArray);
        return titles;
    }

    private void initView(AuctionInfoItem item) {
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), getFragments(item), getPageTitles());
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(tabPagerAdapter);
        mTabLayout.setupWithViewPager(mPager);
        switchFragment(mCurrentTab);
        mTabLayout.setSelectedTabView(mCurrentTab);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            auctionId = intent.getIntExtra("key_auction_id", -1) + "";
            auctionType = intent.getIntExtra("key_auction_type", 0);
            detailInfoFragment.getAuctionDetail(auctionId, auctionType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    public void switchFragment(int i) {
        mPager.setCurrentItem(i);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        auctionId = getIntent().getIntExtra("key_auction_id", -1) + "";
        auctionType = getIntent().getIntExtra("key_auction_type", 0);
    }

    @OnClick(R.id.toolbar_right)
    void rightClick() {
        mPresenter.showRightPopwindow(AuctionRiseDetailActivity.this, rightView, isHasNotReadMsg, notReadMsgNum);
    }

    @OnClick(R.id.toolbar_left)
    void leftClick() {
        super.finish();
    }

    @Override
    public void showAuctionDetail(AuctionInfoItem item, long systemTime) {
        initView(item);
    }

    @Override
    public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
        this.isHasNotReadMsg = isHasNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        BadgeViewUtil.setBadgeNumber(mesageBadgeView, isHasNotReadMsg, notReadMsgNum);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getData();
    }

    public SlideViewPager getViewPager() {
        return mPager;
    }
}

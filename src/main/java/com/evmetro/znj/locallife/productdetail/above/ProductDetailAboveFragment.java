/*
 * Fills the upper part of a goods detail screen hosted by GoodsDetailActivity, whose
 * getDetailInfo() supplies the product data read on each refresh. In onAttach the host context is
 * kept as scroll, refresh, open and click listener, and bindListener() relays events from the
 * pull-to-refresh scroll view, the sliding gallery and the snap-up section to it. The host pushes
 * data in through the public onRefresh methods, each of which fills one group of child layouts
 * from the current details. An EventBus notice with code 2 asks the host to refresh the same way a
 * pull gesture does; registration spans onCreate to onDestroy.
 */
package com.evmetro.znj.locallife.productdetail.above;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshScrollView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.community.forum.bean.RxNoticeBean;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.above.widget.CommentLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.DiscussLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.MerchantLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.ProductInfoLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.PurchaseInstructionsLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SlidingLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.SnapUpLayout;
import com.evmetro.znj.locallife.productdetail.above.widget.StoreLayout;
import com.evmetro.znj.locallife.productdetail.entity.DiscussItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductDetailAboveFragment extends BaseFragment {

    /**
     * Callbacks taken from the host context in onAttach; the relays set up in bindListener
     * null-check the scroll, open and refresh callbacks before calling them.
     */
    private PullToRefreshScrollView.OnScrollChangeListener listener;
    private SlidingLayout.OnOpenListener onOpenListener;
    private View.OnClickListener onClickListener;
    private PullToRefreshBase.OnRefreshListener onRefreshListener;

    @BindView(R.id.product_detail_ptr_scroll_view)
    PullToRefreshScrollView mPullToScrollView;
    @BindView(R.id.product_detail_sliding_layout)
    SlidingLayout mSlidingLayout;
    @BindView(R.id.product_detail_snap_up_layout)
    SnapUpLayout mSnapUpLayout;

    @BindView(R.id.product_detail_basic_layout)
    ProductInfoLayout mProductLayout;
    @BindView(R.id.evaluate_container)
    CommentLayout mCommentContainer;
    @BindView(R.id.goods_detail_discuss_layout)
    DiscussLayout mDiscussContainer;

    @BindView(R.id.product_detail_store_layout)
    StoreLayout mStoreLayout;
    @BindView(R.id.product_detail_merchant_layout)
    MerchantLayout mMerchantLayout;

    /**
     * Inflated once in onViewCreated and reused as the content of every purchase-instructions
     * dialog, refilled with the current product info before each show.
     */
    private PurchaseInstructionsLayout mPurchaseInstructionsView;

    String videoUrl = "http://media.example/video/sample.mp4";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_detail_above;
    }

    public static ProductDetailAboveFragment newInstance() {
        return new ProductDetailAboveFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the context implements any one of the four interfaces, it is cast to all four, so a
        // host that implements only some of them throws ClassCastException here.
        if (context instanceof PullToRefreshScrollView.OnScrollChangeListener
                || context instanceof PullToRefreshBase.OnRefreshListener
                || context instanceof SlidingLayout.OnOpenListener
                || context instanceof View.OnClickListener) {
            listener = (PullToRefreshScrollView.OnScrollChangeListener) context;
            onOpenListener = (SlidingLayout.OnOpenListener) context;
            onClickListener = (View.OnClickListener) context;
            onRefreshListener = (PullToRefreshBase.OnRefreshListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so notices are received across the whole
        // view lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread. Only notice code 2 acts: it asks the host to refresh, passing
     * the pull-to-refresh view as if the user had pulled; null notices and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxNoticeBean rxNoticeBean){
        if(rxNoticeBean==null){
            return;
        }
        int rxNoticeCode = rxNoticeBean.getRxNoticeCode();
        if(rxNoticeCode==2){
            if(onRefreshListener!=null){
                onRefreshListener.onRefresh(mPullToScrollView);
            }
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Gives the gallery an initial one-entry list of URLs; onRefreshData later replaces its
        // content with the product's video and images.
        List<String> tmp = Arrays.asList("http://img.example/");
        mSlidingLayout.setContent(tmp);

        // Inflated with a null parent because the view is only ever shown as dialog content, never
        // attached to this fragment's layout.
        mPurchaseInstructionsView = (PurchaseInstructionsLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_purchase_instructions, null);

        // Runs after the instructions view exists, since the product click handler set up there
        // fills and shows it.
        bindListener();
    }

    private void bindListener() {
        // Captured once so the open handler can scroll the inner ScrollView to its bottom.
        final ScrollView scrollView = mPullToScrollView.getRefreshableView();
        mPullToScrollView.setOnScrollChangeListener(new PullToRefreshScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(int scrollY) {
                if (listener != null) {
                    listener.onScrollChange(scrollY);
                }
            }
        });
        mPullToScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshView);
                }
            }
        });

        mSlidingLayout.setOnOpenListener(new SlidingLayout.OnOpenListener() {
            @Override
            public void onOpen() {
                // Opening the gallery first scrolls the inner view to its bottom, then tells the
                // host.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                if (onOpenListener != null) {
                    onOpenListener.onOpen();
                }
            }
        });

        // Snap-up clicks go straight to the host; the countdown's start and finish make the host
        // rebuild its bottom bar from the current product info.
        mSnapUpLayout.setClickListener(onClickListener);

        // Both callbacks cast the context, so they require the fragment to still be attached to a
        // GoodsDetailActivity when the countdown fires.
        mSnapUpLayout.setCallback(new SnapUpLayout.Callback() {
            @Override
            public void onStart() {
                ((GoodsDetailActivity)getContext()).onRefreshBottombar(getProductDetailInfo());
            }

            @Override
            public void onFinish() {
                ((GoodsDetailActivity)getContext()).onRefreshBottombar(getProductDetailInfo());
            }
        });

        mProductLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                // Every click except on the purchase-info item is forwarded to the host; that item
                // instead refills the shared instructions view and shows it in a dialog.
                if (id != R.id.product_detail_purchase_info) {
                    onClickListener.onClick(v);
                } else {
                    mPurchaseInstructionsView.setData(getProductDetailInfo());
                    DialogUtil.showPurchaseInstructionsDialog(getContext(), mPurchaseInstructionsView);
                }
            }
        });
    }

    /**
     * Called by the host once product details are loaded; returns early while the activity has no
     * details.
     */
    public void onRefreshData() {
        ProductDetailInfo info = getProductDetailInfo();
        if(info==null){
            return;
        }
        // The gallery receives the video URL, the video length and the image list together.
        mSlidingLayout.setContent(info.getVideoUrl(), info.getVideoSecond(), info.getImageUrls());

        // The snap-up section is shown and filled only for category id 18; for any other category
        // its visibility is left as it already was.
        boolean snaps = info.getCatId() == 18;
        if (snaps) {
            mSnapUpLayout.setVisibility(View.VISIBLE);
            mSnapUpLayout.setData(info);
        }
        mProductLayout.setData(info);
        // The discuss section takes the goods id, name and thumbnail rather than the whole info
        // object.
        mDiscussContainer.setGoodsData(info.getGoodsId(),info.getName(),info.getThumbnail());
    }

    public void onRefreshAdditionalData() {
        ProductDetailInfo info = getProductDetailInfo();
        if(info==null){
            return;
        }
        mProductLayout.setAdditionalData(info);
    }

    /**
     * Null shop info leaves both the store and merchant sections unchanged.
     */
    public void onRefreshShopInfo(ShopInfoBean shopInfo) {
        if (shopInfo != null) {
            mStoreLayout.setData(shopInfo);
            mMerchantLayout.setData(shopInfo);
        }

    }

    public void onRefreshCommentList(ProductCommentItem item) {
        if(item==null){
            return;
        }
        mCommentContainer.setData(item);
    }

    /**
     * The item is passed through without a null check, so handling of null rests with
     * DiscussLayout.
     */
    public void onRefreshDiscussList(DiscussItem item) {
        mDiscussContainer.setDiscussItem(item);
    }

    public void setRushPurchaseButtonStatus() {
        ProductDetailInfo productDetailInfo = getProductDetailInfo();
        if(productDetailInfo==null){
            return;
        }
        mSnapUpLayout.setRushPurchaseButtonStatus(productDetailInfo);
    }

    /**
     * Reads the activity's details on every call, so each refresh sees whatever the activity last
     * stored; requires a GoodsDetailActivity host, and a null result is returned as null.
     */
    private ProductDetailInfo getProductDetailInfo() {
        ProductDetailInfo info = ((GoodsDetailActivity) getContext()).getDetailInfo();
        return info == null ? null : info;
    }

    /**
     * The layout takes the quantity first and the standard text second, the reverse of this
     * method's parameters.
     */
    public void onRefreshProductStandardAndNum(String standardText,int num) {
        mProductLayout.setCheckedStandardAndNum(num,standardText);
    }

    public void onRefreshProduct() {
        ProductDetailInfo productDetailInfo = getProductDetailInfo();
        if(productDetailInfo==null){
            return;
        }
        mProductLayout.setData(productDetailInfo);
    }
    /**
     * Ends the pull-to-refresh animation; the null check covers calls after the bound views have
     * been cleared.
     */
    public void onRefreshComplete(){
        if(mPullToScrollView!=null){
            mPullToScrollView.onRefreshComplete();
        }
    }

    /**
     * Wired to the store_jump view by the generated binding. Opens the shop home page with the
     * product's shop id under intent_key_store_id, and does nothing while details are not loaded.
     */
    @OnClick(R.id.store_jump)
    public void onJumpStoreClick(){
        ProductDetailInfo detailInfo = ((GoodsDetailActivity) getContext()).getDetailInfo();
        if(detailInfo==null){
            return;
        }
        Bundle args = new Bundle();
        args.putInt("intent_key_store_id", detailInfo.getShopId());
        NavigationUtil.toShopHome(getContext(), args);
    }



    /**
     * Drops the scroll, open and click callbacks so the detached fragment no longer holds the host
     * through them.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        onOpenListener = null;
        onClickListener = null;
    }

    @Override
    public void onDestroyView() {
        // Stops the snap-up countdown before the view goes away, so its start and finish
        // callbacks, which cast the context, no longer fire.
        mSnapUpLayout.cancelCountDown();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the fragment would stay subscribed
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
}

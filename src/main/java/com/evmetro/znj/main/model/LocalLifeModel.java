package com.evmetro.znj.main.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.DividerGridItemDecoration;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.AdBanner;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.AbstractItemViewHolder;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.main.adapter.HorizontalRecommendAdapter;
import com.evmetro.znj.main.adapter.HotSellerAdapter;
import com.evmetro.znj.main.adapter.SixGridAdapter;
import com.evmetro.znj.main.widget.CategoryPager;
import com.evmetro.znj.main.widget.NoticeView;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class LocalLifeModel {

  /**
   * Each type is a distinct power of two, so getType can turn fixed position n into 1 << n. The
   * shift value is the on-screen order: position 3 is the six grid and position 7 the horizontal
   * recommend, whatever order the constants are listed in.
   */
  private static final int TYPE_BANNER_AD = 1;
  private static final int TYPE_CATEGORY = 1 << 1;
  private static final int TYPE_NANJING_HEADLINES = 1 << 2; // 南京头条
  private static final int TYPE_SIX_GRID_RECOMMEND = 1 << 3; // 6宫格推荐
  private static final int TYPE_TODAY_PUSH = 1 << 4; // 今日推荐
  // 栏目广告
  private static final int TYPE_COLUMN_ADVERTISEMENT = 1 << 5;
  private static final int TYPE_EAT_DRINK_PUSH = 1 << 6; // 吃吃喝喝活动
  private static final int TYPE_RECOMMEND_HORIZONTAL = 1 << 7; // 精品推荐
  private static final int TYPE_HOT_SELLER = 1 << 8; // 热销推荐
  private static final int TYPE_HOT_RECOMMEND_HEADER = 1 << 9; // 热门推荐头部
  private static final int TYPE_HOT_RECOMMEND = 1 << 10; // 热门推荐

  private List<AdInfo> mAdsInBanner;
  private List<CategoryBean> mCategoryList;
  private List<AdInfo> mAdsInHead;
  private List<ProductInfo> mRecommendHorizontalProducts;
  private List<AdInfo> mAdsInSix;
  private List<AdInfo> mAdsInToday;
  private List<AdInfo> mAdsInColumn;
  private List<AdInfo> mAdsInEat;
  private List<AdInfo> mAdsInPopularShop;
  private List<ProductInfo> mHotRecommendProducts;

  /**
   * Ten fixed section rows come first, then one row per hot recommend product. The 10 here must
   * match the "position > 9" test in getType and the "position - 10" offsets in
   * getHotRecommendGoodItem and HotRecommendViewHolder. For example, 3 products give 13 rows, at
   * positions 10 to 12.
   */
  public int getCount() {
    return 10 + (mHotRecommendProducts == null ? 0 : mHotRecommendProducts.size());
  }

  private boolean fromNetwork;

  public RecyclerView.ViewHolder getViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_BANNER_AD:
        return new BannerAdViewHolder(inflater.inflate(R.layout.layout_ad_banner_container, parent, false));
      case TYPE_CATEGORY:
        return new CategoryViewHolder(inflater.inflate(R.layout.layout_category_container, parent, false));
      case TYPE_NANJING_HEADLINES:
        return new NanjingHeadlinesViewHolder(inflater.inflate(R.layout.layout_nanjing_healines, parent, false));
      case TYPE_RECOMMEND_HORIZONTAL:
        return new RecommendHorizontalViewHolder(inflater.inflate(R.layout.layout_recommend_horizontal, parent, false));
      case TYPE_SIX_GRID_RECOMMEND:
        return new SixGridViewHolder(inflater.inflate(R.layout.layout_six_grid_recommend, parent, false));
      case TYPE_TODAY_PUSH:
        return new TodayPushViewHolder(inflater.inflate(R.layout.layout_today_push, parent, false));
      case TYPE_COLUMN_ADVERTISEMENT:
        return new ColumnAdViewHolder(inflater.inflate(R.layout.layout_column_ad, parent, false));
      case TYPE_EAT_DRINK_PUSH:
        return new EatDrinkViewHolder(inflater.inflate(R.layout.layout_eat_drink, parent, false));
      case TYPE_HOT_SELLER:
        return new HotSellerViewHolder(inflater.inflate(R.layout.layout_hot_seller, parent, false));
      case TYPE_HOT_RECOMMEND_HEADER:
        return new HotRecommendHeaderViewHolder(inflater.inflate(R.layout.layout_hot_recommend_header, parent, false));
      // Any type not listed here yields null.
      case TYPE_HOT_RECOMMEND:
        return new HotRecommendViewHolder(inflater.inflate(R.layout.layout_hot_recommend, parent, false));
      default:
        break;
    }
    return null;
  }

  // Positions 0-9 are the fixed sections; every later position is a hot recommend item.
  public int getType(int position) {
    return position > 9 ? TYPE_HOT_RECOMMEND : (1 << position);
  }

  /**
   * Each ad is stamped with its own id and the LOCAL_TOP module and code, which the click
   * navigation reads. The ad objects are changed in place. A null or empty list is stored
   * unchanged.
   */
  public void setAdsInBanner(List<AdInfo> ads) {
    if (!ListUtils.isEmpty(ads)) {
      for (AdInfo ad : ads) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_TOP.getModule());
        ad.setActionCode(AdEnum.LOCAL_TOP.getCode());
      }
    }
    mAdsInBanner = ads;
  }

  /**
   * Each category's action id is set from its own id, and its action type is set to "area". The
   * beans are changed in place.
   */
  public void setCategoryList(List<CategoryBean> categoryList) {
    if (!ListUtils.isEmpty(categoryList)) {
      for (CategoryBean bean : categoryList) {
        bean.setActionId(bean.getId());
        bean.setActionType("area");
      }
    }
    mCategoryList = categoryList;
  }

  public void setAdsInHead(List<AdInfo> ads) {
    if (!ListUtils.isEmpty(ads)) {
      for (AdInfo ad : ads) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_HEAD.getModule());
        ad.setActionCode(AdEnum.LOCAL_HEAD.getCode());
      }
    }
    mAdsInHead = ads;
  }

  public void setRecommendHorizontalProducts(List<ProductInfo> list) {
    mRecommendHorizontalProducts = list;
  }

  public void setAdsInSix(List<AdInfo> ads) {
    if (!ListUtils.isEmpty(ads)) {
      for (AdInfo ad : ads) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_SIX.getModule());
        ad.setActionCode(AdEnum.LOCAL_SIX.getCode());
      }
    }
    mAdsInSix = ads;
  }

  public void setAdsInToday(List<AdInfo> ads) {
    mAdsInToday = ads;
  }

  public void setAdsInColumn(List<AdInfo> ads) {
    if (!ListUtils.isEmpty(ads)) {
      for (AdInfo ad : ads) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_BANNER.getModule());
        ad.setActionCode(AdEnum.LOCAL_BANNER.getCode());
      }
    }
    mAdsInColumn = ads;
  }

  public void setAdsInEat(List<AdInfo> ads) {
    mAdsInEat = ads;
  }

  public void setAdsInPopularShop(List<AdInfo> ads) {
    if (!ListUtils.isEmpty(ads)) {
      for (AdInfo ad : ads) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_POPULAR_SHOP.getModule());
        ad.setActionCode(AdEnum.LOCAL_POPULAR_SHOP.getCode());
      }
    }
    mAdsInPopularShop = ads;
  }

  /**
   * When isLoadNew is false the list is replaced by reference, and null is accepted, which leaves
   * only the ten fixed rows. When it is true the products are appended, and products must not be
   * null.
   */
  public void setHotRecommend(List<ProductInfo> products, boolean isLoadNew) {
    if (!isLoadNew) {
      mHotRecommendProducts = products;
    } else {
      if (mHotRecommendProducts == null) {
        mHotRecommendProducts = new ArrayList<>();
      }
      mHotRecommendProducts.addAll(products);
    }
  }

  /**
   * Position is an adapter position, so it must be 10 or more. Position 10 maps to list index 0.
   */
  public ProductInfo getHotRecommendGoodItem(int position) {
    return mHotRecommendProducts != null ? mHotRecommendProducts.get(position - 10) : null;
  }

  public void addHotRecommendData(List<ProductInfo> productInfoList) {
    if (mHotRecommendProducts == null) {
      mHotRecommendProducts = new ArrayList<>();
    }
    mHotRecommendProducts.addAll(productInfoList);
  }

  public boolean isFromNetwork() {
    return fromNetwork;
  }

  public void setFromNetwork(boolean fromNetwork) {
    this.fromNetwork = fromNetwork;
  }

  /**
   * Every list reference is taken over rather than copied. The hot recommend list becomes the same
   * object in both models, so a later append through either model shows in both. The setters run
   * again on the same ad objects and stamp the same values. Popup ads are left as they are.
   */
  public void setData(LocalLifeModel model) {
    setAdsInBanner(model.mAdsInBanner);
    setCategoryList(model.mCategoryList);
    setAdsInHead(model.mAdsInHead);
    setRecommendHorizontalProducts(model.mRecommendHorizontalProducts);
    setAdsInSix(model.mAdsInSix);
    setAdsInToday(model.mAdsInToday);
    setAdsInColumn(model.mAdsInColumn);
    setAdsInEat(model.mAdsInEat);
    setAdsInPopularShop(model.mAdsInPopularShop);
    setHotRecommend(model.mHotRecommendProducts, false);
    setBigAction(model.mBigAction);
    setFromNetwork(model.isFromNetwork());
  }

  private List<PopupAdBean> mPopupAd;

  public List<PopupAdBean> getPopupAd() {
    return mPopupAd;
  }

  public void setPopupAd(List<PopupAdBean> popupAd) {
    mPopupAd = popupAd;
  }

  public List<AdInfo> getBigAction() {
    return mBigAction;
  }

  private List<AdInfo> mBigAction;

  public void setBigAction(List<AdInfo> bigAction) {
    if (!ListUtils.isEmpty(bigAction)) {
      for (AdInfo ad : bigAction) {
        ad.setActionId(ad.getAdId());
        ad.setActionModule(AdEnum.LOCAL_BIG_ACTION.getModule());
        ad.setActionCode(AdEnum.LOCAL_BIG_ACTION.getCode());
      }
    }
    this.mBigAction = bigAction;
  }

  public class BannerAdViewHolder extends AbstractItemViewHolder {

    public AdBanner mAdBanner;
    View mTopForCategory;
    SimpleDraweeView mBigActionImage;

    BannerAdViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(int position) {
      mAdBanner.setData(mAdsInBanner);
      // With no big action, a white strip with its top corners rounded to 10dp is shown above the
      // categories. Otherwise only the first big action is shown, and the strip is hidden.
      if (ListUtils.isEmpty(mBigAction)) {
        ViewUtils.setBackgroundDrawable(mTopForCategory,
            DrawableUtils.makeRoundDrawable(Color.WHITE, DensityUtils.dpToPixel(mTopForCategory.getContext(), 10f),
                AwesomeTextView.ViewGroupPosition.TOP));
        mTopForCategory.setVisibility(View.VISIBLE);
        mBigActionImage.setVisibility(View.GONE);
      } else {
        final AdInfo bigActionData = mBigAction.get(0);

        mBigActionImage.setImageURI(bigActionData.getImgUrl());
        mBigActionImage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NavigationUtil.toCommonAd(itemView.getContext(), bigActionData);
          }
        });
        mTopForCategory.setVisibility(View.GONE);
        mBigActionImage.setVisibility(View.VISIBLE);
      }
    }
  }

  class CategoryViewHolder extends AbstractItemViewHolder {

    CategoryPager mCategoryPager;

    CategoryViewHolder(View itemView) {
      super(itemView);
    }


    @Override
    public void bindViewHolder(int position) {
      mCategoryPager.setData(mCategoryList);
    }
  }

  class NanjingHeadlinesViewHolder extends AbstractItemViewHolder {

    NoticeView mNotice;

    NanjingHeadlinesViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(int position) {
      mNotice.setData(mAdsInHead);
    }

  }

  class RecommendHorizontalViewHolder extends AbstractItemViewHolder {

    RecyclerView mRecyclerView;
    private final HorizontalRecommendAdapter adapter;

    RecommendHorizontalViewHolder(View itemView) {
      super(itemView);
      mRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,
          false));

      adapter = new HorizontalRecommendAdapter();

      mRecyclerView.setAdapter(adapter);

    }


    @Override
    public void bindViewHolder(int position) {
      adapter.setData(mRecommendHorizontalProducts);
    }
  }

  class SixGridViewHolder extends AbstractItemViewHolder {

    RecyclerView recyclerView;
    private final SixGridAdapter adapter;

    SixGridViewHolder(View itemView) {
      super(itemView);

      // The six grid lays its ads out in two columns, so six ads form three rows.
      recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
      adapter = new SixGridAdapter();
      recyclerView.addItemDecoration(new DividerGridItemDecoration(itemView.getContext()));
      recyclerView.setAdapter(adapter);

    }


    @Override
    public void bindViewHolder(int position) {
      // The adapter still receives the list when it is hidden, including null or an empty list.
      if (ListUtils.isEmpty(mAdsInSix)) {
        recyclerView.setVisibility(View.GONE);
      } else {
        recyclerView.setVisibility(View.VISIBLE);
      }
      adapter.setData(mAdsInSix);
    }
  }

  class TodayPushViewHolder extends AbstractItemViewHolder {

    SimpleDraweeView todayPushImage1;
    SimpleDraweeView todayPushImage2;
    SimpleDraweeView todayPushImage3;
    SimpleDraweeView todayPushImage4;
    SimpleDraweeView todayPushImage5;
    SimpleDraweeView todayPushImage6;
    SimpleDraweeView todayPushImage7;
    SimpleDraweeView todayPushImage8;
    View todayPushTitle;
    View todayPushContent;
    View topBox;
    View bottomBox;
    /**
     * Java runs field initializers after super(itemView) returns, so this array holds whatever the
     * eight image fields refer to at that moment. It must stay declared after them and be built no
     * earlier.
     */
    SimpleDraweeView[] todayPushImages = {todayPushImage1, todayPushImage2, todayPushImage3, todayPushImage4
        , todayPushImage5, todayPushImage6, todayPushImage7, todayPushImage8};


    TodayPushViewHolder(View itemView) {
      super(itemView);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topBox.getLayoutParams();
      // The heights follow the screen width: the top box is 400/750 of it and the bottom box 0.4
      // of it. On a 1080px wide screen that is 576px and 432px.
      params.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 400f / 750f);
      topBox.setLayoutParams(params);
      params = (LinearLayout.LayoutParams) bottomBox.getLayoutParams();
      params.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 0.4);
      bottomBox.setLayoutParams(params);

    }


    @Override
    public void bindViewHolder(int position) {
      // A null or empty list hides both the title and the content.
      if (mAdsInToday == null || mAdsInToday.size() == 0) {
        todayPushTitle.setVisibility(View.GONE);
        todayPushContent.setVisibility(View.GONE);
      } else {
        todayPushTitle.setVisibility(View.VISIBLE);
        todayPushContent.setVisibility(View.VISIBLE);
        // Only the first eight ads are shown. Slots past the end of the list get an empty image
        // and no click listener, so a recycled holder keeps no earlier ad.
        for (int i = 0; i < todayPushImages.length; i++) {
          if (i < mAdsInToday.size()) {
            final AdInfo adInfo = mAdsInToday.get(i);
            String url = adInfo.getImgUrl();
            todayPushImages[i].setImageURI(url);
            todayPushImages[i].setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                NavigationUtil.toCommonAd(itemView.getContext(), adInfo);
              }
            });
          } else {
            todayPushImages[i].setImageURI("");
            todayPushImages[i].setOnClickListener(null);
          }
        }
      }
    }
  }

  class ColumnAdViewHolder extends AbstractItemViewHolder {

    SimpleDraweeView image;
    View columnAdBox;

    ColumnAdViewHolder(View itemView) {
      super(itemView);
    }

    @Override
    public void bindViewHolder(int position) {

      if (mAdsInColumn == null || mAdsInColumn.size() == 0) {
        image.setVisibility(View.GONE);
      } else {
        image.setVisibility(View.VISIBLE);
        // The height is 140/750 of the screen width, so 201px on a 1080px wide screen, with a 10dp
        // top margin.
        int h = Util.getScreenW() * 140 / 750;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h);
        params.topMargin = Util.getDimensionPixelSize(R.dimen.dp_10);
        image.setLayoutParams(params);
        image.setImageURI(mAdsInColumn.get(0).getImgUrl());
        image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // This reads the first column ad when the click happens, not when the row was bound.
            NavigationUtil.toCommonAd(itemView.getContext(), mAdsInColumn.get(0));
          }
        });

      }
    }
  }

  class EatDrinkViewHolder extends AbstractItemViewHolder {

    SimpleDraweeView eatDrinkImage1;
    SimpleDraweeView eatDrinkImage2;
    SimpleDraweeView eatDrinkImage3;
    SimpleDraweeView eatDrinkImage4;
    View eatDrinkImageContainer;
    View eatDrinkImageHeader;
    SimpleDraweeView[] eatDrinkImages = {eatDrinkImage1, eatDrinkImage2, eatDrinkImage3, eatDrinkImage4};


    EatDrinkViewHolder(View itemView) {
      super(itemView);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) eatDrinkImageContainer.getLayoutParams();
      // The container is 400/750 of the screen width tall, the same ratio as the today push top
      // box.
      params.height = (int) (DensityUtils.getScreenWidthPixel(itemView.getContext()) * 400f / 750f);
      eatDrinkImageContainer.setLayoutParams(params);
    }

    @Override
    public void bindViewHolder(int position) {
      if (mAdsInEat == null || mAdsInEat.size() == 0) {
        eatDrinkImageHeader.setVisibility(View.GONE);
        eatDrinkImageContainer.setVisibility(View.GONE);
      } else {
        eatDrinkImageHeader.setVisibility(View.VISIBLE);
        eatDrinkImageContainer.setVisibility(View.VISIBLE);
        // At most four ads are shown, limited by both the list size and the number of image slots.
        for (int i = 0; i < mAdsInEat.size() && i < eatDrinkImages.length; i++) {
          final AdInfo adInfo = mAdsInEat.get(i);
          eatDrinkImages[i].setImageURI(adInfo.getImgUrl());
          eatDrinkImages[i].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              NavigationUtil.toCommonAd(itemView.getContext(), adInfo);
            }
          });
        }
      }
    }
  }

  class HotSellerViewHolder extends AbstractItemViewHolder {

    RecyclerView mRecyclerView;
    View mHotSellerTop;
    private final HotSellerAdapter adapter;

    HotSellerViewHolder(View itemView) {
      super(itemView);


      // Hot sellers are laid out in three columns.
      mRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
      mRecyclerView.addItemDecoration(new DividerGridItemDecoration(itemView.getContext()));

      adapter = new HotSellerAdapter();
      mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void bindViewHolder(int position) {

      if (ListUtils.isEmpty(mAdsInPopularShop)) {
        mHotSellerTop.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
      } else {
        mHotSellerTop.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.VISIBLE);

      }

      adapter.setData(mAdsInPopularShop);
    }

  }

  private class HotRecommendHeaderViewHolder extends AbstractItemViewHolder {

    HotRecommendHeaderViewHolder(View itemView) {
      super(itemView);
    }


    @Override
    public void bindViewHolder(int position) {

    }
  }

  class HotRecommendViewHolder extends AbstractItemViewHolder {

    SimpleDraweeView mHotRecImage;
    ImageView mSoldOut;
    TextView mHotRecTitle;
    TextView mHotRecDesc;
    TextView mHotRecPrice;
    TextView mHotRecMarketPrice;
    TextView mHotRecSaleNum;
    LabelLayout mLabelLayout;

    HotRecommendViewHolder(View itemView) {
      super(itemView);

      // The strike-through flag is added once here. Bind only changes the text and the visibility.
      mHotRecMarketPrice.setPaintFlags(mHotRecMarketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    @Override
    public void bindViewHolder(int position) {
      final ProductInfo productInfo = mHotRecommendProducts.get(position - 10);
      mHotRecImage.setImageURI(productInfo.getThumbnail());
      // The sold-out mark shows only when stock is exactly 0.
      mSoldOut.setVisibility(productInfo.getStock() == 0 ? View.VISIBLE : View.GONE);
      mHotRecTitle.setText(productInfo.getName());
      mHotRecDesc.setText(productInfo.getDesc());
      mHotRecPrice.setText(Tool.getString(productInfo.getPrice()));

      // A value of 0 means the original price is shown. Any other value hides it.
      if (productInfo.getShowOriginalPrice() == 0) {
        mHotRecMarketPrice.setVisibility(View.VISIBLE);
        mHotRecMarketPrice.setText(StringUtils.getString(mHotRecSaleNum.getContext(),
            R.string.hot_rec_original_price, Tool.getString(productInfo.getOriginalPrice())));
      } else {
        mHotRecMarketPrice.setVisibility(View.GONE);
      }

      mHotRecSaleNum.setVisibility(productInfo.isShowSalesNum() ? View.VISIBLE : View.GONE);
      // The text is set even when the view is hidden, so it is current if the row is bound again
      // with sales shown.
      mHotRecSaleNum.setText(StringUtils.getString(mHotRecSaleNum.getContext(), R.string.hot_rec_sale_num,
          productInfo.getSalenum()));

      List<Label> labelList = productInfo.getLabelList();
      int paddingPx = Util.getDimensionPixelSize(R.dimen.dp_10);
      // A transparent 10dp by 10dp line is used as the divider drawable, so it only adds spacing
      // between labels.
      mLabelLayout.setDividerDrawable(DrawableUtils.makeLine(paddingPx, paddingPx, Util
          .resolveColor(R.color.transparent)));
      if (ListUtils.isEmpty(labelList)) {
        mLabelLayout.setVisibility(View.GONE);
      } else {
        mLabelLayout.setVisibility(View.VISIBLE);
        mLabelLayout.setAdapter(new StringLabelAdapter(mLabelLayout.getContext(), labelList));
      }
    }

  }
}

/*
 * Pairs the view and presenter of a goods-list screen. The presenter loads type filters for an
 * area and queries goods by area, type and sort. The view receives the type list, goods with an
 * isLoadMore flag, the area-button state and a load-complete signal.
 */
package com.evmetro.znj.locallife.twolevel;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.search.model.TypeItemBean;

import java.util.List;

public class GoodListContract {

    public interface View extends BaseView<Presenter> {

        void showContent(List<ProductInfo> data, boolean isLoadMore);

        void showTypeList(List<TypeItemBean> typeList);

        void showAreaButton(int isReturn);

        void loadComplete();
    }

    public interface Presenter extends BasePresenter {

        void getTypeByArea(int areaId);

        void queryGoodsList(int areaId, int goodsTypeId, int sortType);
    }
}

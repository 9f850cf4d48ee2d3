/*
 * Splits the return-goods detail screen between view and presenter. The presenter loads the
 * return's progress and, by status, calls showChecking, showReturning or showReturned, along with
 * the order, image, step and courier or logistics displays. To submit shipping, the presenter
 * reads the courier name, tracking number and remark back from the view through the three getters.
 */
package com.evmetro.znj.mine.returngoods;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressItem;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;

import java.util.List;

public class ReGoodsDetailContract {

    public interface View extends BaseView<Presenter> {

        void showOrderInfo(RegoodsProgressBean progressBean);

        void showChecking();

        void showReturning(int state);

        void showReturned(RegoodsProgressBean bean);

        void showReturnGoodsInfo(RegoodsProgressBean bean);

        void showProgressDetail(List<RegoodsProgressItem> list);

        void showImgs(List<String> imgList);

        void showLogisticsInfo(LogisticsInfo logisticsInfo);

        void setExpressCompany(List<ExpressBean> expressBeenList);

        String getExpressName();

        String getExpressCode();

        String getRemark();
    }

    public interface Presenter extends BasePresenter {

        void confirmRegoods();

        /**
         * Shows a list of courier names. callBack receives the picked name, and clickListener is
         * set as the dialog's general click listener.
         */
        void showExpressDialog(List<ExpressBean> list, OnClickListener clickListener, ItemClickCallBack callBack);
    }
}

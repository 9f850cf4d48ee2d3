/*
 * Defines the MVP contract for the bill and mobile top-up screens. A single Presenter interface
 * carries every request. Several view interfaces, each a BaseView over that same Presenter,
 * receive the results a given screen needs. PayBaseView holds the order-creation and
 * payment-option callbacks that PayView and MobileRechargeView share. MobileRechargeActivity
 * places an order in two steps: it calls checkGoodsBeforeOrder first, and its checkOrderSuccess
 * callback then calls orderHuaFei, whose onCreateOrderSuccess result starts the payment.
 */
package com.evmetro.znj.locallife.bianmin.recharge.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.locallife.bianmin.model.MobileDiscountBean;
import com.evmetro.znj.locallife.bianmin.model.MobileHintBean;
import com.evmetro.znj.locallife.bianmin.recharge.model.AccountStateAndBalanceInfo;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeAccount;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeRecord;
import com.evmetro.znj.locallife.pay.entity.ResponseCreateOrderItem;
import com.evmetro.znj.locallife.pay.entity.ResponseOrderInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.recharge.PaymentInfo;

import java.util.List;

public interface RechargeContract {

    /**
     * Every view interface below is typed with this Presenter, so one presenter type serves all
     * the recharge screens declared here.
     */
    interface Presenter extends BasePresenter {
        void getAccountList();

        void getRecordList();

        /**
         * MobileRechargeActivity passes the chosen payment option id, the selected face value
         * string as parprice, an empty order message and the stored phone number.
         */
        void orderHuaFei(int payment_type, String parprice, String order_message, String mobile);

        void orderWaterEtc(int payment_type, int bill_type, String c_code, String c_code_cfm, double amount, String order_message);

        // 获取用户余额和话费兑换比，同时显示充话费的文言提示
        void getUserBalanceAndMobileDiscount();

        void queryAccountState(int type, String c_code, String city_id);

        void getGroupList();

        void editGroup(String group_id, String group_name);

        void addGroup(String group_name);

        void deleteGroup(String groupId);

        void queryOnlinePayOptions();

        /**
         * MobileRechargeActivity calls this with pay_id 1, code "HUAFEI", id and num 0, and the
         * selected face value as price, before it calls orderHuaFei.
         */
        void checkGoodsBeforeOrder(int pay_id, String code, int id, int num, String price);

        void checkGoodsBeforeOrderForWaterEtc(int pay_id, int bill_type, String c_code, int id, int num);

        void updateAccountGroup(int bill_type, String id, int group_id);
    }

    /**
     * PayView and MobileRechargeView both extend this. onCreateOrderSuccess receives the payment
     * type chosen when the order was made, so the view can choose the matching PayFactory call.
     */
    interface PayBaseView extends BaseView<Presenter> {
        void onCreateOrderSuccess(ResponseCreateOrderItem responseItem, int paymentType);

        void showOnlinePayOptions(List<PaymentInfo> paymentTypes);
    }

    interface BaseRechargeView extends BaseView<Presenter> {
        void showAccountList(List<RechargeAccount> accountList);

        void showWhenError();

        void showGroupList(List<RechargeGroup> groupList);
    }

    interface PayRecordView extends BaseView<Presenter> {
        void showRecordList(List<RechargeRecord> recordList);

        void showWhenError();
    }

    interface PayView extends PayBaseView {
        void showValueToPay(AccountStateAndBalanceInfo response);

        void showPayingIndicator();

        void hidePayingIndicator();

        void paySuccess(ResponseOrderInfo orderInfo);

        void checkOrderSuccess();

        // 未注册水电气
        void showWithoutAccount();

        // 水电气所在地停运
        void showOutOfServiceEtc(int type, String id);

        void checkVerifyCodeSuccess();

    }

    /**
     * MobileRechargeActivity implements this. Of the two showUserBalance arguments, that activity
     * reads only the hint text, which its tips dialog shows.
     */
    interface MobileRechargeView extends PayBaseView {
        void showUserBalance(BalanceInfo balanceInfo, MobileHintBean mobileHintBean);

        void showMobileDiscountInfo(MobileDiscountBean mobileDiscountBean);

        void showPayingIndicator();

        void hidePayingIndicator();

        void paySuccess(ResponseOrderInfo orderInfo);

        void checkOrderSuccess();
    }

    interface GroupChooseView extends BaseView<Presenter> {
        void showGroupList(List<RechargeGroup> groupList);

        void showDeleteSuccess();
    }

    interface GroupAddEditView extends BaseView<Presenter> {
        void showAddSuccess();

        void showEditSuccess();
    }
}

package com.evmetro.znj.mine.settings.bank.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;

import java.util.HashMap;
import java.util.List;

public interface BankContract {

    /** 我的银行卡 */
    interface View extends BaseView<Presenter> {

        void showContent(List<BankInfo> bankInfoList);

        void onAuthenticationResult(boolean pass);
    }

    /** 添加银行卡 */
    interface AddView extends BaseView<Presenter> {

        void addBankSuccess(AddBankInfo addBankInfo);

        void showContent(AuthenticationBean authenticationBean);
    }

    /** 选择银行 */
    interface BankListView extends BaseView<Presenter> {

        void showContent(List<BankItem> bankItemList);
    }

    interface Presenter extends BasePresenter {

        void getBankCardList();

        void getAuthenticationState();

        void setBankAsDefault(int bankCardId);

        void deleteBank(int bankCardId);

        void getAuthInfo();

        void addBankCard(HashMap<String, String> params);

        void getBankItemList();
    }
}

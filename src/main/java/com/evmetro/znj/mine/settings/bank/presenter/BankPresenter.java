/*
 * Drives the bank-card screens: it loads the user's cards, sets a default, deletes a card, adds a
 * card, checks real-name status, loads identity details and lists the banks a user can pick. Each
 * request uses the shared user service and the same chain: map the response with RxUtil, retry per
 * transformerRetryWhen, show a loading indicator (getAuthInfo skips this), then hand the result to
 * a SimpleDisposableObserver registered with addSubscribe. One presenter serves several screens,
 * so its single view is cast to BankContract.View, AddView or BankListView depending on the
 * method. Each screen must call only the methods whose view type it implements.
 */
package com.evmetro.znj.mine.settings.bank.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.mine.settings.bank.model.AddBankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankInfo;
import com.evmetro.znj.mine.settings.bank.model.BankItem;
import com.evmetro.znj.mine.settings.bank.presenter.contract.BankContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 银行卡：列表、设为默认、删除、添加(需实名认证，持卡人为认证姓名)、可选银行
 */
public class BankPresenter extends RxPresenter implements BankContract.Presenter {

    /**
     * Held as the base type because the callbacks cast it to whichever contract view the calling
     * screen implements.
     */
    private final BaseView mView;
    private final UserService mUserService;

    public BankPresenter(BaseView view) {
        mView = view;
        // Fetched once here and reused for every request this presenter makes.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getBankCardList() {
        // Results go to showContent on a BankContract.View; setBankAsDefault and deleteBank call
        // back into this method to refresh the list after they succeed.
        addSubscribe(mUserService.getBankCardList()
                .map(RxUtil.<List<BankInfo>>transformerJson())
                .compose(RxUtil.<List<BankInfo>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<BankInfo>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<BankInfo>>(mView) {
                    @Override
                    public void onNext(List<BankInfo> list) {
                        super.onNext(list);
                        ((BankContract.View) mView).showContent(list);
                    }
                }));
    }

    @Override
    public void getAuthenticationState() {
        addSubscribe(mUserService.getAuthenticationState()
                .map(RxUtil.<Boolean>transformerJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean pass) {
                        super.onNext(pass);
                        // A null result counts as not authenticated, so the Boolean is never
                        // unboxed when null.
                        boolean authenticated = pass != null && pass;
                        if (authenticated) {
                            // The local flag is only set on success; a false result leaves
                            // whatever was stored before.
                            SharedPreferenceManager.instance().setRealNameAuthorityState();
                        }
                        ((BankContract.View) mView).onAuthenticationResult(authenticated);
                    }
                }));
    }

    @Override
    public void setBankAsDefault(int bankCardId) {
        addSubscribe(mUserService.setDefaultBankCard(bankCardId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // Reloads the whole list so the new default is shown; the reply value
                        // itself is not checked.
                        getBankCardList();
                    }
                }));
    }

    @Override
    public void deleteBank(int bankCardId) {
        addSubscribe(mUserService.deleteBankCard(bankCardId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // Same refresh as after setting a default, so the removed card disappears
                        // from the view.
                        getBankCardList();
                    }
                }));
    }

    @Override
    public void getAuthInfo() {
        // A cached identity record short-circuits the request, so the network is used only when
        // nothing is stored yet.
        AuthenticationBean cached = SharedPreferenceManager.instance().getAuthInfo();
        if (cached != null) {
            ((BankContract.AddView) mView).showContent(cached);
            return;
        }
        // Unlike the other calls this one shows no loading indicator; the fetched record is cached
        // before display so later calls take the early return.
        addSubscribe(mUserService.getAuthenticationInfo()
                .map(RxUtil.<AuthenticationBean>transformerJson())
                .compose(RxUtil.<AuthenticationBean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<AuthenticationBean>(mView) {
                    @Override
                    public void onNext(AuthenticationBean bean) {
                        super.onNext(bean);
                        SharedPreferenceManager.instance().saveAuthInfo(bean);
                        ((BankContract.AddView) mView).showContent(bean);
                    }
                }));
    }

    @Override
    public void addBankCard(HashMap<String, String> params) {
        // params is sent as given; the returned AddBankInfo goes to addBankSuccess on a
        // BankContract.AddView.
        addSubscribe(mUserService.addBankCard(params)
                .map(RxUtil.<AddBankInfo>transformerJson())
                .compose(RxUtil.<AddBankInfo>transformerRetryWhen(mView))
                .compose(RxUtil.<AddBankInfo>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<AddBankInfo>(mView) {
                    @Override
                    public void onNext(AddBankInfo info) {
                        super.onNext(info);
                        ((BankContract.AddView) mView).addBankSuccess(info);
                    }
                }));
    }

    @Override
    public void getBankItemList() {
        // Results are shown on a BankContract.BankListView.
        addSubscribe(mUserService.getBankItemList()
                .map(RxUtil.<List<BankItem>>transformerJson())
                .compose(RxUtil.<List<BankItem>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<BankItem>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<BankItem>>(mView) {
                    @Override
                    public void onNext(List<BankItem> list) {
                        super.onNext(list);
                        ((BankContract.BankListView) mView).showContent(list);
                    }
                }));
    }
}

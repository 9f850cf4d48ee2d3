/*
 * Loads and deletes the user's addresses over the network for an AddressManageContract.View and
 * passes the results back to it. Each request maps the JSON response, goes through the shared
 * retry transformer and shows the view's loading indicator. Each is then added to the
 * RxPresenter's subscriptions so it can be disposed. A deletion first shows a confirmation dialog,
 * sends the request only if the user confirms, and removes the item from the view only on a
 * successful response.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

public class AddressManagePresenter extends RxPresenter
    implements AddressManageContract.Presenter {
  Activity context;
  AddressManageContract.View contractView;

  public AddressManagePresenter(Activity context, AddressManageContract.View view) {
    this.context = context;
    contractView = view;
    // Registers itself with the view as soon as it is built.
    contractView.setPresenter(this);
  }

  @Override
  public void getData() {
    sendAddressList();
  }

  public void sendAddressList() {
    SimpleDisposableObserver adressNet = RetrofitManager.getInstance().getUserService()
        .getAddressList("gdmmUserAddress")
        .map(RxUtil.transformerJson())
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<List<AddressItemBean>>(contractView) {
          @Override
          public void onNext(List<AddressItemBean> addressItemBeans) {
            // Hands the whole list to the view, which adds it to its adapter.
            contractView.showContent(addressItemBeans);
          }
        });
    addSubscribe(adressNet);
  }

  public void deleteAddress(final int position) {
    // The item is looked up when the request is built, and that same object is later passed to
    // removeAddressItem.
    final AddressItemBean addressItemBean = contractView.getAddressItemByPosition(position);
    SimpleDisposableObserver detailNet = RetrofitManager.getInstance()
        .getUserService().deteleAddress("gdmmUserAddress", addressItemBean.getUserAddressId())
        .map(RxUtil.<Boolean>transformerBaseJson())
        .compose(RxUtil.transformerRetryWhen())
        .compose(RxUtil.applyLoadingIndicator(contractView))
        .subscribeWith(new SimpleDisposableObserver<Boolean>() {
          // On success, shows a toast and then removes the captured item from the view.
          @Override public void onNext(Boolean isSuccess) {
            super.onNext(isSuccess);
            ToastUtil.showShortToast(R.string.toast_delete_addresssuccess);
            contractView.removeAddressItem(addressItemBean);
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
    addSubscribe(detailNet);
  }

  //显示dializ
  public void deleteAddressDialog(final int position) {
    // The position is captured now and is used only if the user confirms.
    DialogUtil.showConfirmDialog(context,
        context.getString(R.string.address_sure_message),
        new ConfirmCallBack() {
          @Override public void callBack() {
            deleteAddress(position);
          }
        });
  }
}

/*
 * Pairs the address-list view with its presenter: the view shows a list of AddressItemBean,
 * removes one entry and returns the entry at a list position, while the presenter adds nothing
 * beyond BasePresenter.
 */
package com.evmetro.znj.mine.address;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public interface AddressManageContract {

    interface View extends BaseView<Presenter> {

        void showContent(List<AddressItemBean> addressItemBeans);

        void removeAddressItem(AddressItemBean addressItemBean);

        AddressItemBean getAddressItemByPosition(int p);
    }

    interface Presenter extends BasePresenter {
    }
}

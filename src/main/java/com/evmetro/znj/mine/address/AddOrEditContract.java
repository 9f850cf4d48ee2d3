/*
 * Contract for the add or edit address screen. The view shows and hands back an AddressItemBean
 * and a chosen address and region, while the presenter answers isAllEdit, updates the save
 * TextView and handles region selection.
 */
package com.evmetro.znj.mine.address;

import android.widget.TextView;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public interface AddOrEditContract {

    interface View extends BaseView<Presenter> {

        void showTitle(int resId);

        void showAddressInfo(AddressItemBean item);

        AddressItemBean getAddressInfo();

        void showAddressDialog();

        void showSelectAddress(String address, String region);

        void saveOrUseAddress(AddressItemBean item);
    }

    interface Presenter extends BasePresenter {

        boolean isAllEdit();

        void buttonChange(TextView saveTv);

        void showSelectAddressDialog(String regionName);

        void getAddressRegionInfo();
    }
}

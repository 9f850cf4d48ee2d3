/*
 * Drives the add/edit address screen. It holds the mode (1 adds, any other value edits), the item
 * being edited and the region id, and turns the view's form into request parameters. The view
 * hands in its input fields with int tags, and isAllEdit and buttonChange use those tags to decide
 * whether saving is allowed. Picking a region goes through getAddressRegionInfo, which stores the
 * region dictionary and then asks the view to open the picker. showSelectAddressDialog builds a
 * bottom dialog whose callbacks end in onAddressSelected or dialogclose. Each save runs with retry
 * and a loading indicator, and on success hands the form back to saveOrUseAddress.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.ViewHolder;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.mine.address.widget.AddressSelector;
import com.evmetro.znj.mine.address.widget.OnAddressSelectedListener;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOrEditPresenter extends RxPresenter implements AddOrEditContract.Presenter, OnAddressSelectedListener, AddressSelector.OnDialogCloseListener {
    AddOrEditContract.View contractView;
    Activity mContext;
    /**
     * Mode flag: 1 selects the add request and the add title. saveAddress and getTileResId treat
     * any other value as edit, while getAddressParams adds the id only for 2.
     */
    private int type;
    /**
     * Region id sent with each save. getData seeds it from the edited item, and onAddressSelected
     * replaces it with the deepest level picked.
     */
    private String regionId;
    /**
     * Input fields supplied by the view. Each field's int tag picks its extra check in isAllEdit:
     * 1 is the phone, 3 is the region.
     */
    private List<TextView> viewList;
    private AddressItemBean itemBean;
    public static String provinceId;
    public static String cityId;
    public static String areaId;
    List<AdressBean> list = new ArrayList<>();
    /**
     * The open region picker, kept so the selection and close callbacks can dismiss it. It stays
     * null until showSelectAddressDialog runs.
     */
    DialogPlus dialogPlus;

    public AddOrEditPresenter(Activity context, AddOrEditContract.View view) {
        mContext = context;
        contractView = view;
        contractView.setPresenter(this);
    }

    public void initData() {

    }

    @Override
    public void getData() {
        contractView.showTitle(getTileResId());
        if (itemBean != null) {
            regionId = itemBean.getRegionId();
            contractView.showAddressInfo(itemBean);
        }
    }

    public int getTileResId() {
        return type == 1 ? R.string.address_add_str : R.string.address_edit_str;
    }

    public void setAddressItem(AddressItemBean item) {
        itemBean = item;
    }

    public void setAddressType(int type) {
        this.type = type;
    }

    public void setViewList(List<TextView> etList) {
        this.viewList = etList;
    }

    public void saveAddress() {
        if (type == 1) {
            addNewAddress();
        } else {
            updateNewAddress();
        }
    }

    /**
     * Builds the request body from a fresh snapshot of the view's form and returns null if the
     * view gives none. regionId comes from this presenter, not from the snapshot. bestTime is left
     * out when empty, and isDefault is sent as text, so 1 becomes "1".
     */
    public Map<String, String> getAddressParams() {
        Map<String, String> map = new HashMap<>();
        AddressItemBean addressInfo = contractView.getAddressInfo();
        if (addressInfo == null) {
            return null;
        }
        // Only the edit request carries the existing address id.
        if (type == 2 && itemBean != null) {
            map.put("id", itemBean.getUserAddressId());
        }
        map.put("consignee", addressInfo.getConsignee());
        map.put("phone", addressInfo.getPhone());
        map.put("regionName", addressInfo.getRegionName());
        map.put("regionId", regionId);
        map.put("addressName", addressInfo.getAddressName());
        if (!TextUtils.isEmpty(addressInfo.getBestTime())) {
            map.put("bestTime", addressInfo.getBestTime());
        }
        map.put("isDefault", "" + addressInfo.getIsDefault());
        return map;
    }

    public void addNewAddress() {
        Map<String, String> map = getAddressParams();
        // With no form there is nothing to send, so the add is silently skipped.
        if (map == null) {
            return;
        }
        // The reply string is taken as the new address id. It is set on a new form snapshot before
        // the view saves or uses it. The observer is registered so it is disposed together with
        // the presenter.
        SimpleDisposableObserver<String> observer = RetrofitManager.getInstance().getUserService()
                .addAddress("gdmmUserAddress", map)
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))

                .subscribeWith(new SimpleDisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ToastUtil.showShortToast(R.string.toast_add_address_success);
                        AddressItemBean addressInfo = contractView.getAddressInfo();
                        addressInfo.setUserAddressId(s);
                        contractView.saveOrUseAddress(addressInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        addSubscribe(observer);
    }

    /**
     * Sends the edit. The reply is only a success flag, so the form snapshot, which keeps the
     * edited item's id, is passed back unchanged.
     */
    public void updateNewAddress() {
        Map<String, String> map = getAddressParams();
        SimpleDisposableObserver<Boolean> booleanSimpleDisposableObserver = RetrofitManager.getInstance().getUserService()
                .updateAddress("gdmmUserAddress", map)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        ToastUtil.showShortToast(R.string.toast_edit_address_success);
                        AddressItemBean addressInfo = contractView.getAddressInfo();
                        contractView.saveOrUseAddress(addressInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public boolean isAllEdit() {
        if (ListUtils.isEmpty(viewList)) {
            return false;
        }
        for (int i = 0; i < viewList.size(); i++) {
            int tag = (int) viewList.get(i).getTag();
            if (tag == 1) {
                String phone = viewList.get(i).getText().toString().trim().replaceAll(" ", "");
                if (!phone.matches("[0-9]{11}$")) {
                    return false;
                }
            } else if (tag == 3) {
                String region = viewList.get(i).getText().toString().trim();
                if (region.contains("请选择")) {
                    return false;
                }
            }
            String text = viewList.get(i).getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void buttonChange(TextView saveTv) {
        if (isAllEdit()) {
            saveTv.setClickable(true);
            saveTv.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        } else {
            saveTv.setClickable(false);
            saveTv.setBackgroundColor(Util.resolveColor(R.color.color_cccccc_white));
        }
    }

    @Override
    public void showSelectAddressDialog(String regionName) {
        final AddressSelector selector = new AddressSelector(mContext, regionName);
        final View view = selector.getView();
        selector.setOnAddressSelectedListener(this);
        selector.setOnDialogCloseListener(this);
        selector.setTextSize(14);
        selector.setIndicatorBackgroundColor(R.color.bg_color_e52f17_red);
        selector.setTextSelectedColor(R.color.color_333333_gray);
        selector.setTextUnSelectedColor(R.color.bg_color_e52f17_red);

        dialogPlus = DialogPlus.newDialog(mContext).
                setContentHolder(new ViewHolder(view)).setContentHeight(DensityUtils.dpToPixel(mContext, 350)).
                setContentBackgroundResource(R.color.white)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setBind(false)
                .setOverlayBackgroundResource(R.color.bg_color_half_transparent)
                .create();
        dialogPlus.show();
    }

    @Override
    public void getAddressRegionInfo() {
        // Loads the full region list and writes it into the local dictionary in doOnNext, which
        // runs before onNext. The dictionary is therefore filled before the view is asked to open
        // the picker. Retries report through the view.
        addSubscribe(RetrofitManager.getInstance().getApiService().getRegionList("gdmmRegion")
                .map(RxUtil.<List<AdressBean>>transformerJson())
                .doOnNext(new Consumer<List<AdressBean>>() {
                    @Override
                    public void accept(List<AdressBean> adressBeen) throws Exception {
                        AddressDictManager addressDictManager = new AddressDictManager();
                        addressDictManager.insertAddress(adressBeen);
                    }
                })
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {
                    @Override
                    public void onNext(List<AdressBean> a) {
                        super.onNext(a);
                        contractView.showAddressDialog();
                    }
                })
        );
    }

    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        StringBuffer address = new StringBuffer();
        address.append(province == null ? "" : province.name).append(province == null ? "" : (" "))
                .append(city == null ? "" : city.name).append(city == null ? "" : (" "))
                .append(county == null ? "" : county.name).append(county == null ? "" : (" "))
                .append(street == null ? "" : street.name);
        if (county != null) {
            regionId = county.id + "";
        } else if (city != null) {
            regionId = city.id + "";
        } else if (province != null) {
            regionId = province.id + "";
        }
        contractView.showSelectAddress(address.toString(), regionId);
        // The dialog is dismissed only after the view has the new text and id.
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

    @Override
    public void dialogclose() {
        if (dialogPlus != null) {
            dialogPlus.dismiss();
        }
    }

}

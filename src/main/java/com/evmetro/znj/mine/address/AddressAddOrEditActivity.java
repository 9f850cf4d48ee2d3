/*
 * Hosts the add/edit address form and serves as the view for AddOrEditPresenter. onCreate reads
 * the mode, pick flag and item from the intent, tags the four fields and passes them to the
 * presenter with the mode and item. It then wires the text watchers and lets the presenter set the
 * title and, in edit mode, fill the form. Each edit re-checks whether saving is allowed. The
 * region field opens a picker once the region dictionary is stored locally. A successful save ends
 * the screen with RESULT_OK, returning the item in pick mode.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.AddSpaceTextWatcher;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.SwitchView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddressAddOrEditActivity extends BaseActivity<AddOrEditContract.Presenter> implements AddOrEditContract.View {

    @BindView(R.id.activity_add_name)
    EditText nameEditText;
    @BindView(R.id.activity_add_detail)
    EditText detailEditText;
    @BindView(R.id.activity_add_phone)
    EditText phoneEditText;
    @BindView(R.id.activity_add_region_textview)
    TextView regionTextview;
    LinearLayout regionLayout;
    @BindView(R.id.slip_switch)
    SwitchView slipButton;
    @BindView(R.id.tool_bar)
    ToolbarActionbar tooBar;
    @BindView(R.id.activity_address_save_tv)
    TextView saveTv;
    AddOrEditPresenter mPresenter;
    /**
     * Region id of the current choice. It is passed to the picker as its starting point and copied
     * into every getAddressInfo snapshot.
     */
    String regionId;
    private int addressType;
    private AddressItemBean itemBean;
    AddressDictManager addressDictManager;
    private int isUseAddress;

    /**
     * Mirrors the switch: updated on each tap, and from the item when editing.
     */
    private boolean isDefault = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window resize when the keyboard shows, so the lower fields and the save button
        // stay reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPresenter = new AddOrEditPresenter(this, this);
        addressDictManager = new AddressDictManager();
        // Order matters: getBundle sets the mode, flag and item that initView hands to the
        // presenter. getData needs all of them before it fills the title and form.
        getBundle();
        initView();
        bindListener();
        mPresenter.getData();
    }

    @Override
    protected void onDestroy() {
        // Ends the presenter's subscriptions before the activity goes away.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    public void initView() {
        // Pick mode labels the button "save and use", otherwise plain "save". The button starts
        // disabled until the presenter's check passes.
        saveTv.setText(isUseAddress == 1 ? "保存并使用" : "保存");
        saveTv.setClickable(false);
        List<TextView> views = new ArrayList<>();

        // These tags are the keys isAllEdit reads: 1 gets the phone check and 3 the region prompt
        // check, and all four fields must be non-blank.
        nameEditText.setTag(0);
        views.add(nameEditText);
        phoneEditText.setTag(1);
        views.add(phoneEditText);
        detailEditText.setTag(2);
        views.add(detailEditText);
        regionTextview.setTag(3);
        views.add(regionTextview);
        mPresenter.setViewList(views);
        mPresenter.setAddressItem(itemBean);
        mPresenter.setAddressType(addressType);

    }

  @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch start hides the keyboard before normal dispatch continues.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Util.hideSoftInputFromWindow((Activity) mContext);
        }
        return super.dispatchTouchEvent(event);
    }

    public void bindListener() {
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is rewritten, with the cursor moved to the end, only when the filter
                // changed the trimmed text.
                String nameStr = nameEditText.getText().toString().trim();
                String resultStr = StringUtils.StringFilter(nameStr);
                if (!nameStr.equals(resultStr)) {
                    nameEditText.setText(resultStr);
                    nameEditText.setSelection(resultStr.length());
                }
                mPresenter.buttonChange(saveTv);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        detailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String nameStr = detailEditText.getText().toString().trim();
                String resultStr = StringUtils.StringFilter(nameStr);
                if (!nameStr.equals(resultStr)) {
                    detailEditText.setText(resultStr);
                    detailEditText.setSelection(resultStr.length());
                }
                mPresenter.buttonChange(saveTv);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Formats the phone field with spaces, capped at 13 characters, which fits 11 digits plus
        // two spaces. Spaces are stripped again wherever the number is read.
        AddSpaceTextWatcher textWatcher = new AddSpaceTextWatcher(phoneEditText, 13);
        textWatcher.setSpaceType(AddSpaceTextWatcher.SpaceType.mobilePhoneNumberType);
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPresenter.buttonChange(saveTv);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        slipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the switch state after the tap has toggled it.
                isDefault = slipButton.isOpened();
            }
        });
    }

    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Expects the extras to be present. The list adapter sends 2 for edit.
        addressType = bundle.getInt("addressType");
        isUseAddress = bundle.getInt("intent_key_type");
        itemBean = (AddressItemBean) getIntent().getSerializableExtra("addressitemBean");
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_addoredit);
    }

    @Override
    public void setPresenter(AddOrEditContract.Presenter presenter) {

    }

    @OnClick(R.id.activity_add_region_textview)
    public void regionClick() {
        // An empty local dictionary triggers a download, which opens the picker when it finishes;
        // otherwise the picker opens at once.
        if (ListUtils.isEmpty(addressDictManager.getProvinceList())) {
            mPresenter.getAddressRegionInfo();
        } else {
            showAddressDialog();
        }
    }

    @Override
    public void showAddressDialog() {
        mPresenter.showSelectAddressDialog(regionId);
    }

    @OnClick(R.id.activity_address_save_tv)
    public void saveAddress() {
        // Checks the space-free number again at tap time with Tool.isPhone. Only a number that
        // passes reaches the presenter's save.
        String phone = phoneEditText.getText().toString().trim().replaceAll(" ", "");
        if (!Tool.isPhone(phone)) {
            ToastUtil.showShortToast(R.string.toast_input_phone_error);
        } else {
            mPresenter.saveAddress();
        }
    }

    @Override
    public void showTitle(int resId) {
        tooBar.setTitle(resId);
    }

    @Override
    public void showAddressInfo(AddressItemBean item) {
        nameEditText.setText(item.getConsignee());
        phoneEditText.setText(item.getPhone());
        detailEditText.setText(item.getAddressName());
        String address = item.getRegionName();
        // Keeps the item's region id, so the picker starts from it and getAddressInfo returns it.
        regionId = item.getRegionId();
        // An empty region name leaves the prompt text and its colour in place.
        if (!TextUtils.isEmpty(address)) {
            regionTextview.setText(address);
            regionTextview.setTextColor(Util.resolveColor(R.color.color_333333_gray));
        }
        if (item.getIsDefault() == 0) {
            isDefault = false;
            slipButton.setOpened(false);
        } else {
            isDefault = true;
            slipButton.setOpened(true);
        }
        // Re-checks the button now that the fields are filled.
        mPresenter.buttonChange(saveTv);
    }

    @Override
    public AddressItemBean getAddressInfo() {
        AddressItemBean item = new AddressItemBean();
        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim().replaceAll(" ", "");
        String detail = detailEditText.getText().toString().trim();
        String region = regionTextview.getText().toString().trim();
        if (itemBean != null) {
            item.setUserAddressId(itemBean.getUserAddressId());
        }
        item.setConsignee(name);
        item.setPhone(phone);
        item.setAddressName(detail);
        item.setRegionName(region);
        item.setRegionId(regionId);
        if (isDefault) {
            item.setIsDefault(1);
        } else {
            item.setIsDefault(0);
        }
        return item;
    }

    @Override
    public void showSelectAddress(String address, String region) {
        regionTextview.setTextColor(Util.resolveColor(R.color.color_333333_gray));
        regionTextview.setText(address);
        this.regionId = region;
        mPresenter.buttonChange(saveTv);
    }

    @Override
    public void saveOrUseAddress(AddressItemBean item) {
        if (item == null) {
            return;
        }
        if (isUseAddress == 1) {
            SharedPreferenceManager.instance().setSelectAddress(item.getUserAddressId());
            Intent intent = new Intent();
            intent.putExtra("intent_key_adddress_item", item);
            setResult(Activity.RESULT_OK, intent);
        } else {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

}

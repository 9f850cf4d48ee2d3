/*
 * Shows the user's saved addresses in a pull-to-refresh list and, when opened in selection mode,
 * returns the tapped address to the caller. onCreate creates AddressManagePresenter, which loads
 * the list and calls back showContent; a pull, a retry and a RESULT_OK without data all call
 * getData again. A deletion runs adapter callback, then presenter dialog, then network delete,
 * then removeAddressItem. If the deleted entry is the address the caller was using,
 * removeAddressItem picks a replacement and sets isDeleteFlag, so backHandle reports the
 * replacement.
 */
package com.evmetro.znj.mine.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

public class AddressManageActivity extends BaseActivity<AddressManageContract.Presenter>
    implements ItemClickSupport.OnItemClickListener, AddressManageContract.View, AddressAdapter.DeteleAddressCallBack {
  /**
   * Created in onCreate and used for every load and delete; its subscriptions are disposed in
   * onDestroy.
   */
  AddressManagePresenter addressPresenter;
  /**
   * Replacement chosen after the in-use address is deleted, and handed back by backHandle.
   */
  AddressItemBean addressItemBean;
  public static final int ADD_ADDRESS = 1;
  public static final int EDIT_ADDRESS = 2;
  private AddressAdapter addressAdapter;
  ToolbarActionbar toolBar;
  private RecyclerView mRecyclerView;
  PullToRefreshRecyclerView mPullToRefreshRecyclerView;
  /**
   * Selection mode passed by the caller; 0 means tapping an item does nothing.
   */
  private int isUseAddress;
  /**
   * Id of the address the caller is using; defaults to 0 when the extra is missing, which turns
   * off the replacement logic in removeAddressItem.
   */
  private int useedAddressId;
  /**
   * Set once the in-use address is deleted, so leaving the screen returns a replacement even
   * without a tap.
   */
  boolean isDeleteFlag = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    addressPresenter = new AddressManagePresenter(this, this);
    initView();
    addressPresenter.getData();
  }

  @Override protected void parserIntent() {
    super.parserIntent();
    Intent intent = getIntent();
    isUseAddress = intent.getExtras().getInt("intent_key_type");
    useedAddressId = intent.getIntExtra("key_tag_id", 0);
  }

  private void initView() {
    toolBar.setTitle(R.string.address_manage_str);
    addressAdapter = new AddressAdapter(mContext);
    addressAdapter.setDeteleCallback(this);
    addressAdapter.setIsUseAddress(isUseAddress);
    mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
    // Pulling down reloads through the presenter; hideLoading ends the refresh animation.
    mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
      @Override public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        addressPresenter.getData();
      }
    });
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(addressAdapter);
    // Routes item taps to onItemClicked; the support is removed again in onDestroy.
    ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
    // The toolbar back arrow goes through backHandle like the hardware back key, so both report a
    // replacement after a deletion.
    toolBar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
      @Override public boolean onBackPressed(View v) {
        backHandle();
        return true;
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Disposes pending requests before teardown so no callback reaches a destroyed screen.
    addressPresenter.unSubscribe();
    super.onDestroy();
    if (null != mRecyclerView) {
      ItemClickSupport.removeFrom(mRecyclerView);
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_address_manage);
  }

  /**
   * Opens the add screen with ADD_ADDRESS and passes on the current selection mode.
   */
  public void toAdd() {
    Bundle bundle = new Bundle();
    bundle.putInt("addressType", ADD_ADDRESS);
    bundle.putInt("intent_key_type", isUseAddress);
    NavigationUtil.toAddAddress(mContext, bundle);
  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View v) {
    //为零就不能选择交易地址
    if (isUseAddress == 0) {
      return;
    }
    AddressItemBean addressItemBean = addressAdapter.getItem(position);
    // Stores the chosen id as the saved selection before returning the item as this screen's
    // result.
    SharedPreferenceManager.instance().setSelectAddress(addressItemBean.getUserAddressId());
    addressAdapter.notifyDataSetChanged();
    Intent intent = new Intent();
    intent.putExtra("intent_key_adddress_item", addressItemBean);
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Left empty: the presenter calls this from its constructor, but the activity already holds it
   * in addressPresenter.
   */
  @Override public void setPresenter(AddressManageContract.Presenter presenter) {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result that carries data has its address item forwarded to this screen's caller, and the
    // screen closes; RESULT_OK with no data reloads the list instead.
    if (resultCode == Activity.RESULT_OK) {
      if (data != null) {
        AddressItemBean addressItemBean = (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
        Intent intent = new Intent();
        intent.putExtra("intent_key_adddress_item", addressItemBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
      } else {
        addressPresenter.getData();
      }
    }
  }

  @Override public void showContent(List<AddressItemBean> addressItemBeans) {
    addressAdapter.addAll(addressItemBeans);
    super.showContentOrEmptyView();
  }

  @Override public void removeAddressItem(AddressItemBean addressItemBean) {
    addressAdapter.remove(addressItemBean);
    // The replacement step runs only when the caller passed a positive id and the deleted item has
    // an id; the id is parsed as an int.
    if (useedAddressId > 0 && !TextUtils.isEmpty(addressItemBean.getUserAddressId())) {
      if (Integer.parseInt(addressItemBean.getUserAddressId()) == useedAddressId) {
        isDeleteFlag = true;
        // Clears the saved selection if it pointed at the deleted address.
        String address = SharedPreferenceManager.instance().getSelectAddress();
        if (!TextUtils.isEmpty(address) && address.equals(addressItemBean.getUserAddressId())) {
          SharedPreferenceManager.instance().setSelectAddress(null);
        }
        List<AddressItemBean> addressItemBeanList = addressAdapter.getAll();
        if (ListUtils.isEmpty(addressItemBeanList)) {
          this.addressItemBean = null;
          return;
        }
        // The first remaining item is the fallback. In the loop, an item that matches the saved
        // selection, or else has bit 0 of isDefault set, overwrites the choice, so the last match
        // wins. For example, A(0), B(1), C(0) with no saved selection picks B.
        this.addressItemBean = addressItemBeanList.get(0);
        for (AddressItemBean item : addressItemBeanList) {
          String address2 = SharedPreferenceManager.instance().getSelectAddress();
          if (!TextUtils.isEmpty(address2) && address2.equals(item.getUserAddressId())) {
            this.addressItemBean = item;
          } else {
            if ((item.getIsDefault() & 1) == 1) {
              this.addressItemBean = item;
            }
          }
        }
      }
      // Makes the replacement the new in-use id, so deleting it later repeats the selection; while
      // the field is still null the id stays unchanged.
      if (this.addressItemBean != null && !TextUtils.isEmpty(this.addressItemBean.getUserAddressId())) {
        useedAddressId = Integer.parseInt(this.addressItemBean.getUserAddressId());
      }
    }
  }

  public void backHandle() {
    // A result is set here only after the in-use address was deleted; if the list became empty,
    // the item sent is null.
    if (isDeleteFlag) {
      Intent intent = new Intent();
      intent.putExtra("intent_key_adddress_item", addressItemBean);
      setResult(Activity.RESULT_OK, intent);
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    backHandle();
  }

  @Override public AddressItemBean getAddressItemByPosition(int p) {
    // Returns null when there is no adapter or no item at that position.
    return addressAdapter != null && addressAdapter.getItem(p) != null ? addressAdapter.getItem(p) : null;
  }

  @Override public void deteleCall(int position) {
    // Deletion first asks the user to confirm through the presenter's dialog.
    addressPresenter.deleteAddressDialog(position);
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // Ends the pull-to-refresh animation whenever loading ends, whatever started the load.
    mPullToRefreshRecyclerView.onRefreshComplete();
  }

  @Override
  protected void onRetryFetchData() {
    addressPresenter.getData();
  }

  @Override protected boolean hasContent() {
    // An empty adapter counts as no content, as it does after the last address is deleted.
    return addressAdapter.getItemCount() > 0;
  }
}

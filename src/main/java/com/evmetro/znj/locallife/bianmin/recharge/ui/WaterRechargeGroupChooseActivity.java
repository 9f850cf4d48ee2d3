/*
 * Shows the recharge groups of one payment type in a list and hands the group the user picks back
 * to the calling screen. Intent extras supply the group selected at launch, the payment type and
 * an edit flag. The presenter loads the groups into showGroupList, which replaces both the local
 * list and the adapter data. Adding or editing opens another screen with request code 1, and any
 * OK result from it reloads the list. Deleting goes through a confirm dialog, and leaving with
 * back reports a result only when the original selection was deleted or renamed.
 */
package com.evmetro.znj.locallife.bianmin.recharge.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.recharge.adapter.RechargeGroupListAdapter;
import com.evmetro.znj.locallife.bianmin.recharge.model.RechargeGroup;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.RechargePresenter;
import com.evmetro.znj.locallife.bianmin.recharge.presenter.contract.RechargeContract;
import com.evmetro.znj.util.ConfirmCallBack;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 便民生活分组选择界面
 * 分组列表展示
 * 功能：删除、编辑
 */

public class WaterRechargeGroupChooseActivity extends BaseActivity<RechargeContract.Presenter>
        implements RechargeContract.GroupChooseView{

    /**
     * Cap on the number of groups: with 6 or more in the list, toGroupAddActivity shows a toast
     * with 6 as its argument instead of opening the add screen.
     */
    private static final int MAX_GROUP_NUM = 6;

    /**
     * Starts empty and is replaced wholesale by each showGroupList call, so it always holds the
     * list the presenter delivered last.
     */
    private List<RechargeGroup> mGroups = new ArrayList<>();

    private RechargeGroupListAdapter mAdapter;

    private RechargePresenter mPresenter;// 缴费分组事务的处理

    /**
     * Index of the tapped row; doOnBackPressed resets it to 0 when the launch selection no longer
     * exists.
     */
    private int mSelectedIndex = 0;

    /**
     * Id and name of the group selected when the screen opened; they are never changed here and
     * act as the baseline that the back-press checks compare against the reloaded list.
     */
    private String mGroupIdSelected;
    private String mGroupNameSelected;
    private int mType;
    /**
     * When true, a successful delete closes the screen with a deleted flag instead of reloading
     * the list.
     */
    private boolean bEditMode;

    ToolbarActionbar mToolbar;

    RecyclerView mGroupBox;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_water_recharge_group);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        mGroupIdSelected = getIntent().getStringExtra("key_recharge_group_id");
        mGroupNameSelected = getIntent().getStringExtra("key_recharge_group_name");
        bEditMode = getIntent().getBooleanExtra("key_edit_mode", false);
        // Type defaults to 0 when the extra is absent and is passed unchanged to the presenter and
        // the add screen.
        mType = getIntent().getIntExtra("key_recharge_type", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        // Runs after initView, so mAdapter already exists by the time group results are shown.
        mPresenter = new RechargePresenter(WaterRechargeGroupChooseActivity.this, mType);
        mPresenter.getGroupList();
    }

    private void initView() {
        mToolbar.setTitle(R.string.bianmin_group);
        // The toolbar back arrow runs the same result logic as the hardware back key.
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                doOnBackPressed();
                return false;
            }
        });
        mGroupBox.setLayoutManager(new LinearLayoutManager(WaterRechargeGroupChooseActivity.this));
        // Divider drawable built with a 10dp value converted to pixels and the divider colour
        // resource.
        Drawable groupBoxDividerDrawable =DrawableUtils.makeDividerHorizontal(
                1,
                DensityUtils.dpToPixel(WaterRechargeGroupChooseActivity.this, 10.0f),
                0,
                Util.resolveColor(R.color.divide_eeeeee));
        mGroupBox.addItemDecoration(new DividerItemDecoration(
                groupBoxDividerDrawable,
                1,
                false));
        mAdapter = new RechargeGroupListAdapter(WaterRechargeGroupChooseActivity.this);
        mGroupBox.setAdapter(mAdapter);
    }

    void toGroupAddActivity() {
        // A null or empty list always passes. Example: 5 groups opens the add screen, 6 shows the
        // limit toast.
        if (mGroups != null && mGroups.size() >= MAX_GROUP_NUM) {
            ToastUtil.showShortToast(R.string.toast_max_num_of_group, MAX_GROUP_NUM);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("key_recharge_type", mType);
        // Request code 1 is shared with editing; onActivityResult ignores the code and reloads on
        // any OK result.
        NavigationUtil.toGroupAddActivity(WaterRechargeGroupChooseActivity.this, 1, bundle);
    }

    /**
     * 编辑分组信息，当为系统默认不可修改
     */
    public void editGroupItem(int index) {
        // Groups whose isSystem equals 1 are not opened for editing.
        if (mGroups.get(index).getIsSystem() == 1) {
            ToastUtil.showShortToast(R.string.toast_default_group_can_not_delete);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("key_recharge_group_id", mGroups.get(index).getId());
        bundle.putString("key_recharge_group_name", mGroups.get(index).getName());
        NavigationUtil.toGroupAddActivity(WaterRechargeGroupChooseActivity.this, 1, bundle);
    }

    public void delGroupItem(int index) {
        // The group object is captured before the dialog, so the confirm callback deletes that
        // group even if mGroups is replaced by a reload while the dialog is open.
        final RechargeGroup group = mGroups.get(index);
        if (group.getIsSystem() == 1) {
            ToastUtil.showShortToast(R.string.toast_group_handle_error);
            return;
        }
        DialogUtil.showConfirmDialog(WaterRechargeGroupChooseActivity.this, "删除分组将会一并清除该组的缴费信息", new ConfirmCallBack() {
            @Override
            public void callBack() {
                mPresenter.deleteGroup(group.getId());
            }
        });
    }

    public void selectGroupItem(int index) {
        // The index must lie within the current list; the id comes from getGroupId, the same id
        // the back-press checks compare.
        mSelectedIndex = index;
        Intent intent = new Intent();
        intent.putExtra("key_recharge_group_id", mGroups.get(mSelectedIndex).getGroupId());
        intent.putExtra("key_recharge_group_name", mGroups.get(mSelectedIndex).getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
        // doOnBackPressed only sets a result; super then finishes the screen, which carries that
        // result.
        super.onBackPressed();
    }

    private void doOnBackPressed() {
        // With no groups loaded, no result is set here.
        if (ListUtils.isEmpty(mGroups)) {
            return;
        }
        // 原选中分组已不存在时，默认返回第一个分组
        if (!hasNotDeleteSelectedGroup()) {
            mSelectedIndex = 0;
            Intent intent = new Intent();
            intent.putExtra("key_recharge_group_id", mGroups.get(mSelectedIndex).getGroupId());
            intent.putExtra("key_recharge_group_name", mGroups.get(mSelectedIndex).getName());
            setResult(RESULT_OK, intent);
            return;
        }
        // Example: opened with id A and name Home; if the reloaded list holds A named House, the
        // result carries A and House, while if it is still Home no result is set.
        if (hasChangedSelectedGroupName()) {
            Intent intent = new Intent();
            intent.putExtra("key_recharge_group_id", mGroupIdSelected);
            intent.putExtra("key_recharge_group_name", getSelectedGroupName());
            setResult(RESULT_OK, intent);
        }
    }

    /**
     * True only when a group with the selected id exists and its name differs; a null selected id
     * matches no group.
     */
    private boolean hasChangedSelectedGroupName() {
        if (!ListUtils.isEmpty(mGroups)) {
            for (RechargeGroup group : mGroups) {
                if (group.getGroupId().equals(mGroupIdSelected)) {
                    if (!group.getName().equals(mGroupNameSelected)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first matching group's name, or an empty string when none matches;
     * doOnBackPressed calls it only after a match is known to exist.
     */
    private String getSelectedGroupName() {
        if (!ListUtils.isEmpty(mGroups)) {
            for (RechargeGroup group : mGroups) {
                if (group.getGroupId().equals(mGroupIdSelected)) {
                    return group.getName();
                }
            }
        }
        return "";
    }

    /**
     * Returns true when a group with the selected id is still present, and false when it is absent
     * or the list is empty.
     */
    private boolean hasNotDeleteSelectedGroup() {
        if (!ListUtils.isEmpty(mGroups)) {
            for (RechargeGroup group : mGroups) {
                if (group.getGroupId().equals(mGroupIdSelected)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 页面刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        mPresenter.getGroupList();
    }

    /**
     * 显示分组
     */
    @Override
    public void showGroupList(List<RechargeGroup> groupList) {
        // Keeping mGroups and the adapter on the same list lets row indices from the adapter index
        // directly into mGroups.
        mGroups = groupList;
        mAdapter.setData(groupList);
    }

    @Override
    public void showLoading() {
        // mProgressUtil may be null, in which case no indicator is shown.
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtil.showSuccessWithMsg(Util.getString(R.string.toast_delete_group_success));
        // In edit mode the caller learns of the deletion through the result; otherwise the list is
        // reloaded in place.
        if (bEditMode) {
            Intent data = new Intent();
            data.putExtra("key_recharge_group_deleted", true);
            setResult(RESULT_OK, data);
            finish();
        } else {
            mPresenter.getGroupList();
        }
    }

    /**
     * Returns the id received at launch, not the group tapped later.
     */
    public String getSelectedGroupId() {
        return mGroupIdSelected;
    }

}

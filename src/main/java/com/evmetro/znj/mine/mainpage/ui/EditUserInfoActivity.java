/*
 * Edits one profile attribute by picking from a list of options. The attribute type and its
 * current comma-joined value come in through the Intent. A presenter loads the choices into the
 * adapter through `showContent`. On toolbar back or the hardware back key, `saveData` compares the
 * adapter's selection with the starting value. If it changed, `saveData` sends the update through
 * the shared map, and the success callback returns the new value and finishes the activity.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.recyclerview.DividerItemDecoration;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoAdapter;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditUserInfoActivity extends BaseActivity<MainPageContract.Presenter> implements
        MainPageContract.EditUserInfoView {


    /**
     * Both views must already be assigned when `onCreate` reaches `initView`, because they are
     * used there directly.
     */
    ToolbarActionbar mToolbar;
    RecyclerView mRecyclerView;

    /**
     * Falls back to 0 when the Intent has no `key_edit_type` extra.
     */
    private int typeInt;
    /**
     * Must be non-null, since `splitStrings` and `saveData` call methods on it.
     */
    private String initString;
    private EditUserInfoType editType;
    private EditUserInfoAdapter mAdapter;
    private MainPagePresenter mPresenter;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        typeInt = getIntent().getIntExtra("key_edit_type", 0);
        initString = getIntent().getStringExtra("KEY_EDIT_USER_INFO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    private void initView(){

        // `editType` drives the title, the single-choice flag below, the option request in
        // `initData`, and the map key used in `saveData`.
        editType = EditUserInfoType.getType(typeInt);
        mToolbar.setTitle(editType.getTitleString());

        // Returning true consumes the back action while a save is in flight; false lets the
        // toolbar go back normally.
        mToolbar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View view) {
                return saveData();
            }
        });

        // The second argument is false only for the Favourite type and true for every other type.
        mAdapter = new EditUserInfoAdapter(
                splitStrings(initString),
                editType == EditUserInfoType.Favourite ? false : true     //兴趣要求单独
        );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(DrawableUtils.makeDividerHorizontal(
                1,
                DensityUtils.dpToPixel(mContext,10),
                0,
                0xffeeeeee
        )));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Uses String.split, which drops trailing empty pieces. For example, "a,,b," gives [a, "", b],
     * and an empty input gives a single empty element.
     */
    private List<String> splitStrings(String initString){
        String[] strings = initString.split(",");
        List<String> ret = new ArrayList<String>();
        for(String s : strings){
            ret.add(s);
        }
        return ret;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The key is consumed only when `saveData` started a save; otherwise the default back
        // handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK )
            return saveData() || super.onKeyDown(keyCode, event);

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false, so the caller exits as usual, when the selection is empty or equals
     * `initString`. Otherwise it writes the value into EditMyPageFragment.map under the type's
     * pref key and sends the whole map. That map is shared with the fragment and MottoActivity.
     */
    private boolean saveData() {
        final String result = mAdapter.getSelectedString();
        if ( result.equals(initString) || TextUtils.isEmpty(result) )
            return false;

        Map<String, String> map = EditMyPageFragment.map;
        map.put(editType.getPrefKey(), result);

        mPresenter.editUserInfo(map, new Runnable() {
            @Override
            public void run() {

                // Runs only when the presenter reports success. It hides the progress indicator
                // and hands the new value back under `key_edit_user_info_back` before finishing.
                ProgressUtils.dismiss();
                Intent intent = new Intent()
                        .putExtra("key_edit_user_info_back", result);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        });
        return true;
    }

    private void initData() {

        // Created after `initView`, so the option list request is only sent once the adapter
        // exists to receive it.
        mPresenter = new MainPagePresenter(this);
        mPresenter.getUserInfoSelectItemList(editType);
    }


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_info);
    }

    @Override
    public void showContent(String s) {
        // A null result leaves the current options in place.
        if (s == null) {
            return;
        }
        mAdapter.setData(splitStrings(s));
    }



}

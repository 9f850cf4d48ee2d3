/*
 * Lets the user change their nickname, prefilled from the Intent. A 15-character input filter
 * limits what can be typed. Tapping the toolbar confirm text checks length, allowed characters,
 * spaces and sensitive words in that order, showing a toast and stopping at the first failure. A
 * name that passes is sent through the presenter, whose callback returns it under
 * `key_edit_user_info_back` and finishes the activity.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.mainpage.presenter.MainPagePresenter;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

public class EditUserNameActivity extends BaseActivity<MainPageContract.Presenter> implements MainPageContract.EditUserNameView  {
    /**
     * Inclusive limits. A 2-character name is accepted, and so is a 15-character one.
     */
    private static final int MAX_USERNAME_LENGTH = 15;
    private static final int MIN_USERNAME_LENGTH = 2;

    ToolbarActionbar mToolbar;

    private MainPagePresenter mPresenter;
    private String initString;
    private TextView mRightMenu;
    EditText mUserName;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        initString = getIntent().getStringExtra("KEY_EDIT_USER_INFO");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }
    private void initView(){

        mToolbar.setTitle(R.string.edit_user_name);
        // Each check returns early after its toast, so only the first failing rule is reported and
        // the presenter is never called.
        mToolbar.setRigthText(R.string.bianmin_confirm, R.color.font_color_ababab_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String userNameString = mUserName.getText().toString();
                if(userNameString == null) {
                    return;
                }
                // Example: "a" has length 1, which is below 2, so the minimum-length toast shows
                // with the value 2.
                if(userNameString.length() < MIN_USERNAME_LENGTH
                        ) {
                    ToastUtil.showShortToast(R.string.tips_user_name_min_length, MIN_USERNAME_LENGTH);
                    return;
                }else if(userNameString.length() > MAX_USERNAME_LENGTH){
                    ToastUtil.showShortToast(R.string.tips_user_name_max_length, MAX_USERNAME_LENGTH);
                    return;
                }else if(!Tool.isValidChar(userNameString)){
                    ToastUtil.showShortToast(R.string.register_nickname_illegal_1);
                    return;
                }else if(userNameString.indexOf(" ") > 0){
                    ToastUtil.showShortToast(R.string.register_nickname_illegal);
                    return;
                }

                // A non-empty result is the matched word, which the toast shows wrapped in quotes.
                String word = RealmHelper.getSensitiveWord(userNameString);
                if(!TextUtils.isEmpty(word)){
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, "\""+word+"\""));
                    return;
                }

                // The callback runs on success only. It dismisses progress, returns the validated
                // name and closes the screen.
                mPresenter.editUserName(userNameString, new Runnable() {
                    @Override
                    public void run() {

                        ProgressUtils.dismiss();
                        Intent intent = new Intent().putExtra("key_edit_user_info_back", userNameString);
                        setResult(Activity.RESULT_OK,intent);
                        finish();

                    }
                });
            }
        });
        // The confirm text is set up with a gray color, then immediately enabled and recolored
        // red.
        mRightMenu = mToolbar.getRightText();
        mRightMenu.setEnabled(true);
        mRightMenu.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
        // `initString` must be non-null, because its length sets the cursor to the end of the
        // text.
        mUserName.setText(initString);
        mUserName.setSelection(initString.length());
       // Reuses MottoActivity's filter with a limit of 15. Its truncation toast shows the motto
       // message with MAX_MOTTO_LENGTH, which is also 15.
       MottoActivity.LengthFilter filter = new MottoActivity.LengthFilter(MAX_USERNAME_LENGTH);
        mUserName.setFilters(new InputFilter[]{filter});
    }


    /**
     * `mPresenter` is only read when confirm is tapped, so assigning it after `initView` is
     * enough.
     */
    private void initData() {

        mPresenter = new MainPagePresenter(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_user_name);
    }

}

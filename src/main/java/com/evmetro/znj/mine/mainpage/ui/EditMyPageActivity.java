/*
 * Hosts EditMyPageFragment in edit_my_page_box and, on closing, reports back what the fragment
 * changed. After a state restore it reuses the fragment the manager already holds instead of
 * adding a second one. finish gathers every edited item into one Intent and returns RESULT_OK if
 * anything changed. If nothing changed, no result is set here.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.evmetro.lib.utils.TranslucentBarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

public class EditMyPageActivity extends BaseActivity {
    EditMyPageFragment fragment;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_my_page);
        TranslucentBarUtils.setStatusBarTransparent(getWindow(), false, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // After a recreation the fragment manager has already restored the fragment, and adding a
        // new one would stack two.
        if (savedInstanceState != null) {
            this.fragment = (EditMyPageFragment) fm.findFragmentById(R.id.edit_my_page_box);
        }
        if (this.fragment == null) {
            FragmentTransaction ft = fm.beginTransaction();
            this.fragment = new EditMyPageFragment();
            ft.add(R.id.edit_my_page_box, this.fragment);
            ft.show(this.fragment);
            ft.commit();
        }
    }

    @Override
    public void finish() {
        // All the checks below share this one intent, so the last setResult call carries every
        // extra that was added. For example, an avatar change plus a motto change returns both
        // keys.
        Intent intent = new Intent();
        //检查是否编辑过背景模糊图
        if (fragment.getHasEditUserBackground()) {
            intent.putExtra("key_has_edit_user_background", true);
            setResult(RESULT_OK, intent);
        }
        //检查是否编辑过头像
        String newAvatarUrl = fragment.getNewAvatarUrl();
        if (!TextUtils.isEmpty(newAvatarUrl)) {
            intent.putExtra("key_avatar_string", newAvatarUrl);
            setResult(RESULT_OK, intent);
        }
        //检查是否编辑过格言
        if (fragment.getHasEditMotto()) {
            intent.putExtra("key_title", fragment.getNewMotto());
            setResult(RESULT_OK, intent);
        }

        // The username follows the same pattern, added only when the fragment reports an edit.
        if (fragment.getHasEditUserName()) {
            intent.putExtra("key_username", fragment.getNewUserName());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}

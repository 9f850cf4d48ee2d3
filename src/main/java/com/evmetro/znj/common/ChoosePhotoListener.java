/*
 * Handles the buttons of the choose-photo dialog: take-picture and gallery first dismiss the
 * dialog and then call openCamera or openGallery, cancel only dismisses, and a click on any other
 * view leaves the dialog open.
 */
package com.evmetro.znj.common;

import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.znj.R;

/**
 * 选择图片对话框(拍照 / 相册 / 取消)的点击
 */
public abstract class ChoosePhotoListener implements OnClickListener {

    @Override
    public void onClick(DialogPlus dialog, View view) {
        int id = view.getId();
        if (id == R.id.dialog_take_picture) {
            dialog.dismiss();
            openCamera();
        } else if (id == R.id.dialog_gallery) {
            dialog.dismiss();
            openGallery();
        } else if (id == R.id.shop_tell_cancel_tv) {
            dialog.dismiss();
        }
    }

    /**
     * 拍照
     */
    protected abstract void openCamera();

    /**
     * 从相册选择
     */
    protected abstract void openGallery();
}

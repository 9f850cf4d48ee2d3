/*
 * Lets a screen get photos either by taking one with a camera app or by picking from
 * GalleryActivity, and passes the result to subclasses through takePhoto and chooseGalleryPhoto.
 * openCamera in listener creates an empty JPEG in external image storage, records its path in
 * mCurrentPhotoPath and gives the camera a FileProvider Uri under request code 6. openGallery
 * checks read-storage permission and launches GalleryActivity under request code 7.
 * onActivityResult routes on those codes. The path is saved and restored with instance state, so
 * it survives recreation while the camera app is in front.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class ChoosePhotoActivity extends BaseActivity {
    /**
     * Read only through isDebug; being a constant true, every created file path is logged.
     */
    private static final boolean DEBUG = true;
    /**
     * Id to identify a read external storage permission request.
     */
    private static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 0;

    /**
     * Both onSaveInstanceState and onRestoreInstanceState must use this same key.
     */
    private static final String STATE_CURRENT_PHOTO_PATH = "state_current_photo_path";

    /**
     * Set by createImageFile before the capture intent starts and read when request code 6
     * returns; null until a capture is prepared.
     */
    private String mCurrentPhotoPath;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Lets a camera result that arrives after recreation still reach takePhoto with the right
        // file.
        mCurrentPhotoPath = savedInstanceState.getString(STATE_CURRENT_PHOTO_PATH);
    }

    /**
     * Each callback starts an activity for result whose request code onActivityResult matches
     * later.
     */
    protected ChoosePhotoListener listener = new ChoosePhotoListener() {
        @Override
        protected void openCamera() {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(mContext.getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                // On IOException the trace is printed and photoFile stays null, so the camera is
                // not launched and the user sees nothing.
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Continue only if the File was successfully created
                if (photoFile != null) {
                    // The authority is the package name plus ".android.fileprovider", e.g. package
                    // a.b gives a.b.android.fileprovider; it has to match the declared
                    // FileProvider or getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(mContext,
                            getPackageName().concat(".android.fileprovider"),
                            photoFile);
                    // With EXTRA_OUTPUT the camera writes the full image to this Uri, which is why
                    // the result Intent is not read for code 6.
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(takePictureIntent, 6);
                }
            }
        }

        @Override
        protected void openGallery() {
            // When permission is missing a request is started and false comes back at once, so
            // this tap does not open the gallery.
            if (!ensureExternalStoragePermissionGranted()) {
                ToastUtil.showShortToast("no permissions");
                return;
            }
            Intent intent = new Intent(ChoosePhotoActivity.this, GalleryActivity.class);
            // GalleryActivity reads this as its selection limit, falling back to its own default
            // if absent.
            intent.putExtra("intent_key_max_choose_count", getMaxCount());
            startActivityForResult(intent, 7);
        }
    };

    /**
     * 在拍照后，照片生成的路径下新建一个文件，用来保存返回的Bitmap的确切路径和名称
     * 拍照前调用此方法新建一个文件，并将文件路径传递给拍照程序，拍好的照片将以路径和文件名保存
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String name = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        // The prefix is the yyyyMMdd_HHmmss timestamp plus an underscore; createTempFile adds a
        // unique number before ".jpg", so two captures in one second still get distinct files.
        String imageFileName = "JPEG_" + name + "_";
        File storageDir = StorageUtils.getExternalImgFilesDir(mContext);
        // createTempFile creates the empty file on disk, which the camera app then fills.
        File imageFile = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // Remember the path so it can be handed to takePhoto once the camera returns
        mCurrentPhotoPath = imageFile.getAbsolutePath();
        if (isDebug()) Logger.d("mCurrentPhotoPath=" + mCurrentPhotoPath);
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of either request stop here, so subclasses only see completed picks.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 6:
                // The camera returns no path, so the one recorded before launch is used.
                takePhoto(mCurrentPhotoPath);
                break;
            case 7:
                // GalleryActivity sets RESULT_OK with data only when at least one image is chosen.
                if (data == null) {
                    return;
                }
                // Key must match the one GalleryActivity puts its chosen path list under.
                ArrayList<String> imagePathList = data.getStringArrayListExtra("intent_key_choose_image_list");
                chooseGalleryPhoto(imagePathList);
                break;
        }
    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is already granted; otherwise it requests it
     * and returns false without waiting for the answer.
     */
    private boolean ensureExternalStoragePermissionGranted() {
        // Check whether the permission is already granted or not.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted, request it.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_READ_EXTERNAL_STORAGE);
            return false;
        }

        return true;
    }

    /**
     * Called with the absolute path recorded by createImageFile after a camera capture that was
     * not cancelled.
     */
    protected abstract void takePhoto(String photoPath);

    /**
     * 从系统相册选择照片
     *
     * @param fileList 相册的照片列表
     */
    protected abstract void chooseGalleryPhoto(ArrayList<String> fileList);

    /**
     * @return 需要选择的最大数量
     */
    protected abstract int getMaxCount();

    private boolean isDebug() {
        return DEBUG;
    }
}

/*
 * Fragment form of the photo-picking flow: listener's camera and gallery callbacks first request
 * runtime permissions through Acp, then launch either a camera app writing to a FileProvider Uri
 * (request code 6) or GalleryActivity (request code 7). onActivityResult passes the recorded file
 * path to takePhoto or the returned path list to chooseGalleryPhoto, both left to subclasses.
 * mCurrentPhotoPath is set by createImageFile, saved in onSaveInstanceState and read back in
 * onCreate, so it outlives recreation while the camera is open. Two helpers also show or hide the
 * soft keyboard for a given view.
 */
package com.evmetro.znj.photo.choose;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class ChoosePhotoFragment<T extends BasePresenter> extends BaseFragment<T> {
    private static final boolean DEBUG = true;
    /**
     * Id to identify a read external storage permission request.
     */
    public static final int PERMISSION_REQUEST_READ_EXTERNAL_STORAGE = 0;

    /**
     * Absolute path of the file the camera writes into; set just before the capture intent is sent
     * and consumed when request code 6 returns.
     */
    private String mCurrentPhotoPath;

    /**
     * Shared by onSaveInstanceState and onCreate; both must use this key.
     */
    private static final String STATE_CURRENT_PHOTO_PATH = "state_current_photo_path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the path is only restored when the fragment is
        // recreated.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString(STATE_CURRENT_PHOTO_PATH);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
    }

    protected ChoosePhotoListener listener = new ChoosePhotoListener() {
        @Override
        protected void openCamera() {

            // CAMERA and VIBRATE are requested together, and the camera is opened only from
            // onGranted.
            Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                            .setPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.VIBRATE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            openSystemCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // Shows the denied permission names as a list string followed by
                            // Chinese text meaning permission denied.
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }

        @Override
        protected void openGallery() {
            // Only READ_EXTERNAL_STORAGE is requested because the gallery just reads MediaStore
            // images.
            Acp.getInstance(getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getContext(), GalleryActivity.class);
                            intent.putExtra("intent_key_max_choose_count", getMaxCount());
                            // Using the fragment's startActivityForResult sends the result back to
                            // this fragment's onActivityResult under code 7.
                            startActivityForResult(intent, 7);
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });
        }
    };

    /**
     * Any exception in building or starting the capture intent is printed and swallowed, leaving
     * the camera unopened.
     */
    private void openSystemCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Creates the target file and records its path before any camera app is chosen.
            Uri photoURI = getContentProviderUri();
            // Every activity able to handle the capture intent is granted read and write access to
            // the Uri, since the system may pick any of them to write the photo.
            List<ResolveInfo> resInfoList = getContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            // The camera writes the full image to this Uri, so the result Intent is not read for
            // code 6.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, 6);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when createImageFile throws; otherwise a content Uri whose authority is the
     * package name plus ".android.fileprovider".
     */
    private Uri getContentProviderUri() {
        // Continue only if the File was successfully created
        Uri photoURI = null;
        File imageFile = null;
        try {
            imageFile = createImageFile();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        if (imageFile != null) {
            photoURI = FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName().concat(".android.fileprovider"),
                    imageFile);
        }
        return photoURI;
    }

    /**
     * 在拍照后，照片生成的路径下新建一个文件，用来保存返回的Bitmap的确切路径和名称
     * 拍照前调用此方法新建一个文件，并将文件路径传递给拍照程序，拍好的照片将以路径和文件名保存
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String name = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        // Timestamp prefix with a trailing underscore; createTempFile appends a unique number and
        // ".jpg", keeping names distinct within one second.
        String imageFileName = "JPEG_" + name + "_";
        File storageDir = StorageUtils.getExternalImgFilesDir(getContext());
        // Creates the empty file on disk that the camera app later fills.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery result stops here, so subclasses only get completed picks.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case 6:
                // No path comes back from the camera, so the one remembered before launch is
                // handed on.
                takePhoto(mCurrentPhotoPath);
                break;
            case 7:
                // GalleryActivity attaches data only with RESULT_OK, when at least one image was
                // ticked.
                if (data == null) {
                    return;
                }
                // Key must match the one GalleryActivity uses for its chosen path list.
                ArrayList<String> imagePathList = data.getStringArrayListExtra("intent_key_choose_image_list");
                chooseGalleryPhoto(imagePathList);
                break;
        }
    }


    /**
     * Receives the absolute path of the JPEG the camera was told to write.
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

    /**
     * Uses the view's window token, so the view must be attached to a window; flag 0 puts no
     * implicit-only limit on hiding.
     */
    protected void hide_keyboard_from(ContextThemeWrapper context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for instance through
     * hide_keyboard_from.
     */
    protected void show_keyboard_from(ContextThemeWrapper context, View view) {
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private boolean isDebug() {
        return DEBUG;
    }
}

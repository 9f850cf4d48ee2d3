/*
 * Lets the user crop a chosen image and uploads the result as the new avatar. The image path
 * arrives in the intent. onCreate decodes it with an 800 by 800 limit, rotates it by its EXIF
 * orientation and hands it to ClipImageLayout. The choose button clips the image, scales it to 400
 * by 400, encodes it and posts it as a multipart upload, with retry handling from RxUtil. On
 * success the returned avatar URL goes back as the result and the activity finishes; on failure a
 * toast appears. The observer is kept so that onDestroy can dispose of it.
 */
package com.evmetro.znj.mine.mainpage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.mainpage.model.UploadAvatarBean;
import com.evmetro.znj.mine.mainpage.widget.ClipImageLayout;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CropImageActivity extends BaseActivity {
    /**
     * Size limits passed to BitmapUtils.decodeFile when the image is first loaded.
     */
    private static final int SCALE_MAX_WIDTH = 800;
    private static final int SCALE_MAX_HEIGHT = 800;
    /**
     * The clipped bitmap is scaled to exactly this size whatever its own aspect ratio is.
     */
    private static final int AVATAR_MAX_WIDTH = 400;
    private static final int AVATAR_MAX_HEIGHT = 400;

    ClipImageLayout mClipImageLayout;
    private String imagePath;
    private SimpleDisposableObserver<UploadAvatarBean> simpleDisposableObserver;

    @Override
    protected void parserIntent() {
        super.parserIntent();
        imagePath = getIntent().getStringExtra("intent_key_string");
        // An empty or missing path makes the activity finish.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns 0 when the EXIF data cannot be read, so such images are shown unrotated.
        final int orientation = readBitmapDegree(imagePath);
        Bitmap rawBitmap = createBitmap(imagePath);
        // If decoding fails, the activity finishes instead of showing an empty clip area.
        if (rawBitmap != null) {
            if (orientation == 0) {
                mClipImageLayout.setImageBitmap(rawBitmap);
            } else {
                mClipImageLayout.setImageBitmap(rotateBitmap(orientation, rawBitmap));
            }
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        if (mProgressUtil != null) {
            mProgressUtil.showLoading(this, false);
        }
    }

    void doCancel() {
        finish();
    }

    void doChoose() {
        // Observable.just takes its value eagerly, so clip() runs at once on the calling thread
        // when the chain is built, before any upload work starts.
        simpleDisposableObserver = Observable.just(mClipImageLayout.clip())
                .flatMap(new Function<Bitmap, ObservableSource<UploadAvatarBean>>() {
                    @Override
                    public ObservableSource<UploadAvatarBean> apply(Bitmap bitmap) throws Exception {
                        // The current elapsed time is added to the path, so uploading the same
                        // path twice produces different file names.
                        String fileName = Util.generate(imagePath + SystemClock.elapsedRealtime()).concat(".jpg");
                        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), fileName);
                        //压缩后再上传
                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, AVATAR_MAX_WIDTH, AVATAR_MAX_HEIGHT, false);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        scaleBitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
                        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), baos.toByteArray());
                        MultipartBody.Part file = MultipartBody.Part.createFormData("Filedata", fileName, requestFile);
                        // transformerJson turns the API response into an UploadAvatarBean before
                        // the retry handling and the subscriber see it.
                        return RetrofitManager.getInstance().getApiService().uploadAvatar(name, file).map(RxUtil.<UploadAvatarBean>transformerJson());
                    }
                })
                .compose(RxUtil.<UploadAvatarBean>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<UploadAvatarBean>() {
                    @Override
                    public void onNext(UploadAvatarBean uploadAvatarBean) {
                        super.onNext(uploadAvatarBean);
                        Intent intent = new Intent();
                        // The new avatar URL goes back to the caller under this key.
                        intent.putExtra("key_edit_user_info_back", uploadAvatarBean.getMember_avatar());
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the activity stays open, so the user can press choose again.
                        super.onError(e);
                        ToastUtil.showErrorWithMsg(Util.getString(R.string.toast_me_upload_avatar_failed));
                    }
                });

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_crop_image);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the upload callbacks, which would otherwise call setResult and finish on
        // a destroyed activity.
        if (simpleDisposableObserver != null) {
            simpleDisposableObserver.dispose();
            simpleDisposableObserver = null;
        }
        super.onDestroy();
    }

    private Bitmap createBitmap(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        try {
            return BitmapUtils.decodeFile(this.imagePath, true, SCALE_MAX_WIDTH, SCALE_MAX_HEIGHT);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private int readBitmapDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Defaults to normal when there is no tag. Orientation values other than the four
            // listed leave the degree at 0.
            int val = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (val) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private Bitmap rotateBitmap(int degree, Bitmap rawBitmap) {
        Matrix matrix = new Matrix();
        // A rotation of 90 or 270 swaps the width and height; for example, 600 by 800 becomes 800
        // by 600.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(rawBitmap, 0, 0, rawBitmap.getWidth(), rawBitmap.getHeight(), matrix, false);
    }


}

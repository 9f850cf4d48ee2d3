/*
 * Runs the camera preview, hands single frames to a background thread for QR decoding, and acts on
 * the first text it finds. requestFrame registers a one-shot preview callback. onPreviewFrame
 * posts the bytes to the decode thread, and the result comes back on the main thread either to
 * handleResult or, when nothing decodes, to requestFrame again. The handled flag stops that loop
 * while a result is being acted on, and hideLoading and onResume clear it to resume scanning. The
 * camera is opened in surfaceCreated and released in surfaceDestroyed or onDestroy, and the decode
 * thread lives from onCreate to onDestroy.
 */
package com.evmetro.znj.mine.scancode;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.QrCodeUtil;
import com.evmetro.znj.util.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览的每一帧交给 ZXing 解码，解出后按内容跳转——
 * 商家收款码去扫码付款，App 内跳转码按广告跳转，网址用网页打开，其它文本显示扫描结果
 */
public class CaptureActivity extends BaseActivity<CaptureContract.Presenter> implements CaptureContract.View,
        SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Preview surface; its holder callbacks open and release the camera.
     */
    SurfaceView scanPreview;
    RelativeLayout scanContainer;
    RelativeLayout scanCropView;
    ImageView scanLine;
    TextImageView lightBtn;

    private CapturePresenter mPresenter;
    private Camera mCamera;
    /**
     * Torch state. lightClick flips it, and it is reset to off when the camera rejects the change.
     */
    private boolean isLightOn;
    /**
     * True while a scanned result is being acted on; requestFrame and handleResult do nothing
     * while it is set.
     */
    private boolean handled;
    /**
     * Keeps a shop id across the login screen so that onResume can send the request once the user
     * returns.
     */
    private String mPendingShopId;
    /**
     * Decoding runs on this thread so that frame work stays off the main thread; mDecodeHandler
     * posts to it.
     */
    private HandlerThread mDecodeThread;
    private Handler mDecodeHandler;
    /**
     * Carries decode results back to the main thread, where the camera and the handled flag are
     * used.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * One reader reused for every frame; after onCreate sets its hints, it is only used on the
     * decode thread.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new CapturePresenter(this, this);
        // Restricts decoding to QR codes read as UTF-8. The hints stay in effect because decode
        // calls decodeWithState, which keeps them.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        mReader.setHints(hints);
        mDecodeThread = new HandlerThread("qr-decode");
        mDecodeThread.start();
        mDecodeHandler = new Handler(mDecodeThread.getLooper());
        // Registering the holder callback here makes surfaceCreated open the camera once the
        // preview surface exists.
        scanPreview.getHolder().addCallback(this);
    }

    /**
     * 解码一帧 YUV(NV21) 预览图；解不出时返回 null
     */
    public static String decode(MultiFormatReader reader, byte[] yuv, int width, int height) {
        // The crop covers the whole frame and is not mirrored, and only the luminance bytes of the
        // NV21 data are read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset runs on success and failure alike, so no state from this frame carries into
            // the next.
            reader.reset();
        }
    }

    /**
     * 处理扫描到的内容
     */
    public void handleResult(String text) {
        // Ignores empty text and any result that arrives while an earlier one is being handled.
        if (handled || TextUtils.isEmpty(text)) {
            return;
        }
        String payShopId = QrCodeUtil.matchData(text, "maomaopersonallypay://?");
        BaseAdBean commonAdBean = QrCodeUtil.matchGoodsData(text, "maomaopersonallyjump://?");
        // A shop id of "-1" shows a toast and scanning continues without setting handled.
        if ("-1".equals(payShopId)) {
            ToastUtil.showShortToast(R.string.toast_unget_shop_info);
            requestFrame();
            return;
        }
        // Set before branching so that later frames cannot start a second navigation; only the pay
        // branch leaves the activity open.
        handled = true;
        // The pay prefix is checked before the jump prefix, and both before a plain http or https
        // URL; any other text goes to the result screen.
        if (!TextUtils.isEmpty(payShopId)) {
            if (!LoginManager.checkLoginState()) {
                // When the user is not logged in, the id waits in mPendingShopId while the login
                // screen opens, and handled stays true until onResume decides what to do.
                mPendingShopId = payShopId;
                NavigationUtil.toLogin(this, 1);
            } else {
                mPresenter.sendBidRequest(payShopId);
            }
        } else if (commonAdBean != null) {
            NavigationUtil.toCommonAd(this, commonAdBean);
            finish();
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            NavigationUtil.toHtml5(this, text, null);
            finish();
        } else {
            NavigationUtil.toScanResult(this, text);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only after a pay code was scanned while logged out. The id is cleared before use,
        // so a later resume does not resend it.
        if (mPendingShopId != null) {
            String shopId = mPendingShopId;
            mPendingShopId = null;
            if (LoginManager.checkLoginState()) {
                mPresenter.sendBidRequest(shopId);
            } else {
                // Login was not completed, so the flag is cleared and scanning restarts.
                handled = false;
                requestFrame();
            }
        }
    }

    /**
     * 查商家信息结束: 没有跳走(没查到)时接着扫
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        // isFinishing keeps the frame loop from restarting on an activity that is closing.
        if (!isFinishing()) {
            handled = false;
            requestFrame();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back-facing camera, and that case joins
            // the failure path below.
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no camera");
            }
            // Rotates the preview a quarter turn for portrait display; the frame bytes given to
            // onPreviewFrame are not rotated by this.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
            requestFrame();
        } catch (Exception e) {
            // Any failure releases whatever was opened and leaves mCamera null, so the other
            // camera methods become no-ops.
            releaseCamera();
            ToastUtil.showShortToast(R.string.toast_open_camera_failed);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void requestFrame() {
        if (mCamera != null && !handled) {
            // Registers for one frame only. The next frame is requested again from the decode
            // result on the main thread.
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (data == null || camera == null) {
            return;
        }
        // The size is read here, while the camera is open, and captured for the decode task
        // together with the bytes.
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecodeHandler.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(mReader, data, size.width, size.height);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            handleResult(text);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        });
    }

    void lightClick() {
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // The flag flips first so that the requested mode matches it; for example, from off it
            // becomes true and TORCH is requested.
            isLightOn = !isLightOn;
            parameters.setFlashMode(isLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
            lightBtn.setSelected(isLightOn);
        } catch (RuntimeException e) {
            // On failure the flag returns to false, while the button's selected state is left as
            // it was.
            isLightOn = false;
        }
    }

    void closeClick() {
        finish();
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The pending one-shot callback is cleared before stop and release, so no frame
            // arrives for a released camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            // Nulling the field makes repeat calls, requestFrame and lightClick into no-ops.
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        // Quitting drops any decode tasks still queued on the thread.
        mDecodeThread.quit();
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}

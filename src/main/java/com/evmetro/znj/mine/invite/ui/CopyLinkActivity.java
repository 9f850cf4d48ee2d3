/*
 * Invite-link screen: it builds a share URL through the presenter, loads the user's profile and
 * shows a QR code for that URL with the user's avatar on top. Control runs from onCreate to
 * initView, which sizes the QR image, fetches the URL and requests user info. showUserInfo then
 * starts the avatar download, and bitmapCallBack turns the result, or its failure, into the QR
 * code. The share button opens a dialog whose listener sends each tap to WeChat sharing, a
 * clipboard copy, or saving the QR card to the gallery after a storage-permission request. All
 * these paths read the url field, which initView sets before any of them can run.
 */
package com.evmetro.znj.mine.invite.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.BitmapUtils;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.FrescoBitmapCallback;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * 复制连接界面
 */

public class CopyLinkActivity extends BaseActivity<CopyLinkContract.Presenter> implements CopyLinkContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.copy_link_qr_ll)
    LinearLayout qrLayout;
    @BindView(R.id.invite_user_icon_iv)
    SimpleDraweeView userHeadImg;
    @BindView(R.id.invite_username_tv)
    TextView userName;
    @BindView(R.id.invite_link_level_tv)
    AwesomeTextView userLevelTv;
    @BindView(R.id.invite_qrcode_iv)
    ImageView qrCodeIv;
    @BindView(R.id.invite_share_btn)
    AwesomeTextView shareBtn;

    /**
     * Created in onCreate; onDestroy calls unSubscribe on it, so it must exist before the activity
     * is destroyed.
     */
    CopyLinkPresenter mPresenter;
    /**
     * Starts empty and is filled once in initView; every share, copy and QR path reads it.
     */
    String url = "";

    private int srceenWidth = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_invite_copy_link);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initView, which calls handleUrl and getUserInfo on it.
        mPresenter = new CopyLinkPresenter(this, this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes the presenter's subscriptions, such as the avatar download, before the activity
        // is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * 初始化界面
     */
    private void initView() {

        srceenWidth = DensityUtils.getScreenWidthPixel(mContext);

        toolBar.setTitle(R.string.invite_link);
        int padding = DensityUtils.dpToPixel(mContext, 20);
        // The QR image is a square whose side is 50/67 of the width left after 20dp padding on
        // each side. For example, on a 1080px screen where 20dp is 60px, (1080 − 120) × 50/67 ≈
        // 716px is used for both width and height.
        int imgHeight = (int) ((srceenWidth - 2 * padding) * (50.0f / 67.0f));
        RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(imgHeight, imgHeight);
        relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        qrCodeIv.setLayoutParams(relativeParams);

        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.white), DensityUtils.dpToPixel(mContext, 5), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(qrLayout, drawable);

        // url is set before getUserInfo, so the callback that later builds the QR code already has
        // it.
        url = mPresenter.handleUrl();
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo info) {
        // A null user leaves the name, level, avatar and QR code all unset.
        if (info == null) return;
        userName.setText(info.getNickName());
        userLevelTv.setText("LV" + info.getMedalLevel());
        String iconUrl = info.getHeadImg();
        userHeadImg.setImageURI(iconUrl);
        // Downloads the same avatar again as a Bitmap to embed in the QR code; the result comes
        // back through bitmapCallBack.
        mPresenter.loadImageBitmap(iconUrl, bitmapCallBack);
    }

    @Override
    public void showUserHeaderImg() {

    }

    /**
     * 回调二维码image显示信息
     */
    FrescoBitmapCallback bitmapCallBack = new FrescoBitmapCallback<Bitmap>() {
        public void onSuccess(Uri uri, final Bitmap bitmap) {
            // A null bitmap ends the callback without drawing any QR code. Only onFailure falls
            // back to createQrCode with no logo, which then uses the default avatar.
            if (bitmap == null) return;
            mPresenter.createQrCode(url, bitmap, qrCodeIv);
        }

        public void onFailure(Uri uri, Throwable throwable) {
            mPresenter.createQrCode(url, null, qrCodeIv);
        }

        public void onCancel(Uri uri) {
        }
    };

    public void shareEvent() {
        DialogUtil.showInviteShareDialog(mContext, clickListenter);
    }

    OnClickListener clickListenter = new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            // Every branch reaches the dismiss after the switch, so the dialog closes after any
            // button, cancel included.
            switch (view.getId()) {
                case R.id.sheet_cancel_button:
                    dialog.dismiss();
                    break;
                case R.id.sheet_share_pyq_iv:
                    shareToChatTime();
                    break;
                case R.id.sheet_share_hy_iv://分享微信好友
                    shareToChatHy();
                    break;
                case R.id.sheet_copy_iv://复制链接
                    copyLink();
                    break;
                case R.id.sheet_save_iv://保存二维码
                    // The permission request finishes asynchronously and saveQrImg runs only in
                    // onGranted, while the dialog is dismissed right away below.
                    Acp.getInstance(mContext).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).build(), new AcpListener() {
                        @Override
                        public void onGranted() {
                            saveQrImg();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            // The toast lists the names of the refused permissions.
                            ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                        }
                    });

                    break;
            }
            dialog.dismiss();
        }
    };

    //分享微信好友
    private void shareToChatHy() {
        String title = mContext.getString(R.string.invite_share_title);
        String content = mContext.getString(R.string.invite_share_content);
        ShareUtil.getInstance().shareToWeChatSession(url, title, content, R.drawable.icon_invite_share);
    }

    //微信朋友圈
    private void shareToChatTime() {
        String title = mContext.getString(R.string.invite_share_title);
        ShareUtil.getInstance().shareToWeChatTimeline(url, title, R.drawable.icon_invite_share);
    }

    //复制链接
    private void copyLink() {
        String copyData = url;
        // Puts the invite url on the clipboard as plain text with no label.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, copyData);
        cmb.setPrimaryClip(mClipData);
        ToastUtil.showShortToast(R.string.toast_copy_success);
    }

    private void saveQrImg() {
        LinearLayout v = (LinearLayout) findViewById(R.id.copy_link_qr_ll);
        // The share button is hidden while the bitmap is captured so it is not drawn into the
        // image, then shown again.
        shareBtn.setVisibility(View.INVISIBLE);

        Bitmap bitmap = convertViewToBitmap(v);
        shareBtn.setVisibility(View.VISIBLE);
        // If the capture is null, both the save and the success toast are skipped.
        if (bitmap==null) return;
        BitmapUtils.saveImageToGallery(mContext, bitmap, "qrcode.jpg");
        ToastUtil.showShortToast(R.string.toast_save_success);

        // The cache and the bitmap are released after saving because the bitmap is the view's own
        // drawing cache.
        v.destroyDrawingCache();
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
            System.gc();
        }
    }

    public Bitmap convertViewToBitmap(View view) {
        // Re-measures the view at its current measured size, lays it out at an offset of 20dp left
        // and 120dp top, and returns its drawing cache, which can be null, for example when the
        // view has zero size.
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int widthspec = View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY);
        int heightspec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        view.measure(widthspec, heightspec);
        int left = DensityUtils.dpToPixel(mContext, 20);
        int top = DensityUtils.dpToPixel(mContext, 120);
        view.layout(left, top, left + w, top + h);
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

}

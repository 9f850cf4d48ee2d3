/*
 * Shows a full-screen pager that previews the image URLs passed in the launching intent and offers
 * actions for each image on long press. onCreate builds the presenter and adapter, reads the
 * extras, then wires up the pager, and a page counter follows the selection. A long press opens a
 * menu whose entries depend on where the screen was opened from and on whether the presenter can
 * read a QR code from the bitmap. Choices go to the presenter, whose callbacks set a result or
 * navigate and then finish the activity. A tap on a photo closes the screen.
 */
package com.evmetro.znj.photo.preview;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.shop.ShopInfoBean;
import com.evmetro.znj.photo.preview.photo.HackyViewPager;
import com.evmetro.znj.photo.preview.presenter.PreviewPresenter;
import com.evmetro.znj.photo.preview.presenter.contract.PreviewContract;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class PreviewAlbumActivity extends BaseActivity<PreviewContract.Presenter> implements PreviewContract.View, AlbumPreviewAdapter.ClickEventListener {
    public static final String TAG = "PreviewAlbumActivity";

    private boolean isShowing = true;
    /**
     * Stays 0 when the URL list is null or empty, which makes initBottomView skip all pager setup.
     */
    private int size;
    private ArrayList<String> imageUrlList = new ArrayList<>();
    private int index = 0;
    private boolean isUserSelf;
    private boolean isFromMainPage = false;
    private boolean isFromUserAlbum;
    /**
     * Image ids read by pager position alongside imageUrlList; their presence in the extras alone
     * marks the screen as opened from a user album.
     */
    private ArrayList<String> userAlbumImageIds;
    private PreviewPresenter mPresenter;

    @BindView(R.id.image_album)
    HackyViewPager mViewPager;

    @BindView(R.id.tv_page_num)
    TextView numTv;

    @BindView(R.id.toolbar_actionbar)
    ToolbarActionbar toolBar;

    AlbumPreviewAdapter previewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PreviewPresenter(this);
        previewAdapter = new AlbumPreviewAdapter(mContext, mViewPager);
        // getBundle must run before initView, because the bottom view reads the size, index and
        // imageUrlList values that getBundle fills in.
        getBundle();
        initView();
    }

    public void getBundle(){
        Bundle bundle = getIntent().getExtras();
        imageUrlList = bundle.getStringArrayList("intent_key_list");
        index = bundle.getInt("intent_key_index");
        userAlbumImageIds = bundle.getStringArrayList("key_user_album_ids");
        isUserSelf = bundle.getBoolean("intent_key_boolean", false);
        isFromMainPage = bundle.getBoolean("key_from_main_page", false);
        isFromUserAlbum = userAlbumImageIds != null ? true : false;
        if(!ListUtils.isEmpty(imageUrlList)){
            size = imageUrlList.size();
        }
    }

    private void initView(){
        toolBar.setTitle("图片预览");
        toolBar.setVisibility(View.GONE);

        previewAdapter.setClickEventListener(this);

        initBottomView();
    }



    public void showBottom(int position) {
        // Shows a 1-based counter: for example, position 2 with size 5 gives "3/5".
        numTv.setText((position + 1) + "/" + size);
    }

    private void initBottomView() {
        if (size <= 0) {
            return;
        }
        showBottom(index);
        if (imageUrlList != null) {
            // The adapter is attached before the items are added, and the start page is set last,
            // once addAll has supplied the pages that index refers to.
            mViewPager.setAdapter(previewAdapter);
            mViewPager.addOnPageChangeListener(new MyPageChangeListener());
            previewAdapter.addAll(imageUrlList);
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     *
     * @param isSetSuccess 用于标识背景图片是设置为背景图片还是清除了背景图片
     */
    @Override
    public void setOrDeleteBackgroundSuccess(String imageId, boolean isSetSuccess) {
        // An empty id returns RESULT_OK with no data; otherwise the caller gets the id and whether
        // the background was set or cleared. The activity finishes either way.
        if (!TextUtils.isEmpty(imageId)) {
            Intent intent = new Intent();
            intent.putExtra("intent_key_string", imageId);
            intent.putExtra("intent_key_boolean", isSetSuccess);
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK);
        }
        finish();
    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }


        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            showBottom(arg0);
        }

    }

    @Override
    public void onClickEvent(View view) {
        // A single tap on a photo closes the preview.
        finish();
    }

    @Override
    public void longClickEvent(final String path) {

    }

    @Override
    public void longClickEvent(final Bitmap bitmap) {
        // Posted to the UI thread so the dialog is shown there; the bitmap may be null when the
        // adapter could not extract it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSavePicDialog(bitmap);
            }
        });
    }

    @Override
    public void handleBidInfo(ShopInfoBean shopInfoBean) {
        // A found shop opens the scan-pay screen with the bean and closes this one; a null result
        // only shows a toast and the screen stays open.
        if(shopInfoBean != null){
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_scanpay_bean", shopInfoBean);
            NavigationUtil.toScanPay(this, bundle);
            finish();
        }else {
            ToastUtil.showShortToast(R.string.toast_unget_shop_info);
        }
    }

    public void showSavePicDialog(final Bitmap imgBitmap){
        //检查该图片是否可解析为二维码
        // codes: 3 = set as background, 2 = resolve QR, 1 = save, 0 = delete
        String[] labels = {"设为背景图片","识别二维码", "保存到相册", "删除"};
        Integer[] codes = {3, 2, 1, 0};
        String[] labels2 = {"设为背景图片", "保存到相册", "删除"};
        Integer[] codes2 = {3, 1, 0};
        String[] labels3 = {"识别二维码", "保存到相册"};
        Integer[] codes3 = {2, 1};
        String[] labels4 = {"保存到相册"};
        Integer[] codes4 = {1};
        String[] labels5 = {"设为背景图片","识别二维码", "保存到相册"};
        Integer[] codes5 = {3, 2, 1};
        String[] labels6 = {"设为背景图片", "保存到相册"};
        Integer[] codes6 = {3, 1};

        boolean isCanResolveQr = mPresenter.isCanResolveQr(imgBitmap);

        // Picks the menu. Opened from a user album but not from the main page gives
        // set-background, QR, save and delete. The user's own images opened from the main page
        // give the same menu without delete. Every other case offers only QR and save. In every
        // menu, QR appears only when isCanResolveQr returns true.
        if(isFromUserAlbum && !isFromMainPage){
            labels = isCanResolveQr ? labels : labels2;
            codes = isCanResolveQr ? codes : codes2;
        }else if(isUserSelf && isFromMainPage){
            labels = isCanResolveQr ? labels5 : labels6;
            codes = isCanResolveQr ? codes5 : codes6;
        }else {
            labels = isCanResolveQr ? labels3 : labels4;
            codes = isCanResolveQr ? codes3 : codes4;
        }
        DialogUtil.showEditGenderEtcDialog(mContext, labels, codes, new DialogUtil.OnDialogItemClickedListener<Integer>() {
            @Override
            public void onItemClicked(Integer code) {

                String image_id = null;

                // For album images the id is looked up at the pager's current position. If the id
                // list is empty, the whole choice, including save, is ignored. Outside an album,
                // image_id stays null.
                if(isFromUserAlbum){
                    if(ListUtils.isEmpty(userAlbumImageIds)){
                        return;
                    }
                    int currentItem = mViewPager.getCurrentItem();
                    image_id = userAlbumImageIds.get(currentItem);
                }

                if(code == 3){
                    mPresenter.setAsBackground(image_id);

                }else if(code == 2){
                    mPresenter.resolveQRCode((BaseActivity)mContext, imgBitmap);

                }else if(code == 1){
                    savePic();

                }else if(code == 0){
                    mPresenter.deleteBackground(image_id);

                }
            }
        });
    }

    private void hideOrShowView(){
        if(isShowing){
            toolBar.setVisibility(View.GONE);
            numTv.setVisibility(View.GONE);
            isShowing = false;
        }else{
            toolBar.setVisibility(View.VISIBLE);
            numTv.setVisibility(View.VISIBLE);
            isShowing = true;
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_album);
    }

    private void savePic(){
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Acp.getInstance(mContext).request(new AcpOptions.Builder()
                        .setPermissions(permission)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The URL is read from the page that is current when permission is
                        // granted, then handed to the presenter to download and save.
                        int currentItem = mViewPager.getCurrentItem();
                        String url = imageUrlList.get(currentItem);

                        mPresenter.downloadSavePic(mContext, url);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The toast lists the permissions that were denied.
                        ToastUtil.showShortToast(permissions.toString() + "权限拒绝");
                    }
                });

    }

    @Override
    protected void onDestroy() {
        if(mPresenter != null){
            // Presenter subscriptions are released before the activity is torn down.
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }
}

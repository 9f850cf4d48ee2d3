/*
 * A one-to-one chat screen for the friend whose uid arrives in the launching intent; the user can
 * send text, emoji and pictures. onCreate reads the uid, then initView builds the presenter and
 * adapter, restores any saved draft, wires up input and pull-to-refresh, and requests the first
 * page through the presenter. Results come back through the View methods showContent, showTitle
 * and loadComplete. Pull-to-refresh requests more messages using lastId, taken from the first item
 * of the last page received. Unsent text is saved as a per-uid draft on back navigation, and
 * pictures from the gallery or camera reach the presenter in onActivityResult.
 */
package com.evmetro.znj.locallife.message;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.baidu.mapapi.BMapManager;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.photo.gallery.GalleryActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class IMessageDetailActivity extends BaseActivity<IMessageDetailContract.Presenter> implements IMessageDetailContract.View, FaceFragment.OnEmojiClickListener, IMessageDetailAdapter.ClickImgListener{
    @BindView(R.id.rv_pull_msg_detail)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.rl_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.et_reply)
    EditText replyEditText;
    @BindView(R.id.btn_send)
    AwesomeTextView sendButton;
    @BindView(R.id.fl_container)
    FrameLayout emojiContainer;
    @BindView(R.id.main_toolbar)
    ToolbarActionbar toolBar;
    private String friendUid;
    private RecyclerView mRecyclerView;
    private IMessageDetailAdapter msgAdapter;
    private String lastId;
    LinearLayoutManager linearLayoutManager;
    IMessageDetailPresenter mPresenter;
    /**
     * Absolute path of the file the camera is asked to write into. It is saved in the instance
     * state because the activity can be recreated while the camera app is in front, and
     * onActivityResult reads it back.
     */
    private String mCurrentPhotoPath;

    private static final String STATE_CURRENT_PHOTO_PATH = "state_current_photo_path";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CURRENT_PHOTO_PATH, mCurrentPhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCurrentPhotoPath = savedInstanceState.getString(STATE_CURRENT_PHOTO_PATH);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getBundle must run first, because initView passes friendUid to the presenter and uses it
        // for the draft lookup.
        getBundle();
        initView();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but the EditText still holds its text, so the draft can be
        // read after this call.
        super.onBackPressed();
        saveDraft();
    }

    /**
     * Stores non-empty input as the draft for this friend, or deletes the stored draft when the
     * box is empty, so clearing the text also clears the draft. The text is stored untrimmed,
     * unlike getMessageContent, so whitespace-only input is still saved. friendUid must parse as
     * an int, and nothing happens without a uid.
     */
    public void saveDraft() {
        if (TextUtils.isEmpty(friendUid)) {
            return;
        }
        String draft = replyEditText.getText().toString();
        if (draft.length() > 0) {
            DraftBean draftBean = new DraftBean();
            draftBean.setOtherUid(Integer.parseInt(friendUid));
            draftBean.setDraft(draft);
            RealmHelper.insertMsgDraft(draftBean);
        } else {
            RealmHelper.deleteDraftByUid(Integer.parseInt(friendUid));
        }

    }

    @Override
    protected void onDestroy() {
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    /**
     * 获取bundle
     */
    public void getBundle() {
        Bundle bundle = getIntent().getExtras();
        // Requires the launching intent to carry extras; friendUid is null when the key is absent,
        // which the draft code checks for.
        friendUid = bundle.getString("key_friend_uid");
    }

    /**
     * 绑定事件
     */
    public void initView() {
        mPresenter = new IMessageDetailPresenter(this, this);
        msgAdapter = new IMessageDetailAdapter(this);
        mPresenter.setFriendUid(friendUid);
        //加载表情fragment
        FaceFragment faceFragment = (FaceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (faceFragment == null) {
            faceFragment = FaceFragment.instance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, faceFragment).commit();
        }
        faceFragment.setListener(this);

        // The toolbar back button saves the draft, just as the system back key does.
        toolBar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
            @Override
            public boolean onBackPressed(View v) {
                saveDraft();
                return false;
            }
        });

        if (!TextUtils.isEmpty(friendUid)) {
            DraftBean draftBean = RealmHelper.queryDraftByUid(Integer.parseInt(friendUid));
            if (draftBean != null) {
                replyEditText.setText(draftBean.getDraft());
                // Puts the cursor at the end of the restored draft and raises the keyboard so
                // typing can continue.
                replyEditText.setSelection(draftBean.getDraft().length());
                show_keyboard_from((BaseActivity)mContext,relKeybroad);
            }
        }

        // Gaining focus hides the emoji panel, shows the keyboard and scrolls to the newest
        // message.
        replyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keybroadClick();
                }
            }
        });



        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                 // Passes lastId, the id from the first item of the last page received, so the
                 // presenter can ask for the next batch of history.
                 mPresenter.getIMessageList(friendUid, lastId);
            }
        });

        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(msgAdapter);
        msgAdapter.setClickImgListener(this);
        // Touching the list dismisses both the keyboard and the emoji panel. Returning false lets
        // the RecyclerView still handle the touch and scroll.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Util.hideSoftInputFromWindow((Activity) mContext);
                emojiContainer.setVisibility(View.GONE);
                return false;
            }
        });

        mPresenter.getData();
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_message_im);
    }


    @Override
    public void showContent(IMsgDetailBean msgDetailBean, boolean isSend, IMsgDetailItemBean msgDetailItem, boolean scrollTop) {
        if (msgAdapter == null) return;
        if (!isSend && msgDetailBean != null) {
            msgAdapter.setMsgDetailBean(msgDetailBean);
            List<IMsgDetailItemBean> imDetailList = msgDetailBean.getMessageList();
            if (!ListUtils.isEmpty(imDetailList)) {
                // An empty page leaves lastId unchanged, so the next pull repeats the same
                // request.
                lastId = imDetailList.get(0).getId() + "";
            }
            for (IMsgDetailItemBean detailItemBean : imDetailList) {
                String createTime = detailItemBean.getCreateTime();
                String realTime = TimeUtils.formatNewsTime(createTime, msgDetailBean.getDateline(), 1);
                detailItemBean.setRealTime(realTime);
            }
            if (scrollTop) {
               // Inserted at index 0, above the messages already shown, and no scroll is
               // requested.
               msgAdapter.appendAll(0,imDetailList);
            } else {
                msgAdapter.addAll(imDetailList);
                mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
            }
        } else {
            clearMessageEdit();
            if (msgDetailItem != null) {
                msgAdapter.add(msgDetailItem);
            }
            mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
        }
    }

    @Override
    public void showTitle(String title) {
        toolBar.setTitle(title);
    }

    @Override
    public String getMessageContent() {
        // Trimmed, so whitespace-only input gives the presenter an empty string.
        return replyEditText.getText().toString().trim();
    }

    @Override
    public void loadComplete() {
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void clearMessageEdit() {
        // Deleting the stored draft as well means a later visit does not bring back text that was
        // already sent.
        replyEditText.setText("");
        if (!TextUtils.isEmpty(friendUid)) {
            RealmHelper.deleteDraftByUid(Integer.parseInt(friendUid));
        }
    }

    @OnClick(R.id.main_right)
    void hideKetboard(){
        hide_keyboard_from((BaseActivity)mContext,relKeybroad);
    }

    @OnClick(R.id.ic_keybroad)
    void keybroadOnClick(){
        keybroadClick();
    }


    @OnClick(R.id.ic_add)
    void addOnClick(){
        emojiContainer.setVisibility(View.GONE);
        hide_keyboard_from((BaseActivity)mContext,relKeybroad);
        // Both the emoji panel and the keyboard are closed before the picture-source dialog opens.
        // The chosen source comes back through listener.
        DialogUtil.showSelectPicDialog(mContext,listener);
    }

    @OnClick(R.id.ic_emoji)
    void emojiOnClick(){
        // Showing the panel and hiding the keyboard are deferred by 100 ms on a Handler bound to
        // the main thread, since this runs in a click callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                emojiContainer.setVisibility(View.VISIBLE);
                Util.hideSoftInputFromWindow((Activity) mContext);
            }
        },100);

    }

    private void keybroadClick(){
        emojiContainer.setVisibility(View.GONE);
        show_keyboard_from((BaseActivity)mContext,relKeybroad);
        mRecyclerView.scrollToPosition(msgAdapter.getItemCount() - 1);
    }

    @OnClick(R.id.btn_send)
    public void sendMessage() {
        mPresenter.sendTextMessage(friendUid);
    }

    /**
     * 隐藏键盘
     */
    protected void hide_keyboard_from(ContextThemeWrapper context, View ll) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ll.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    protected void show_keyboard_from(ContextThemeWrapper context, View ll) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, as hide_keyboard_from
        // does.
        imm.showSoftInput(ll, InputMethodManager.SHOW_FORCED);
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ending the loading state also ends any pull-to-refresh in progress.
        loadComplete();
    }

    /**
     * 实现表情删除
     */
    @Override
    public void onEmojiDelete() {
        String text = replyEditText.getText().toString();
        if (text.isEmpty()) {
            return;
        }

        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                replyEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            // Deletes from the end of the text, whatever the cursor position.
            replyEditText.getText().delete(index, text.length());
            displayTextView();
        } else {
            int action = KeyEvent.ACTION_DOWN;
            int code = KeyEvent.KEYCODE_DEL;
            KeyEvent event = new KeyEvent(action, code);
            replyEditText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            displayTextView();
        }
    }

    /**
     * 实现表情图标点击
     * @param emoji
     */
    @Override
    public void onEmojiClick(Emoji emoji) {
        // Appends the emoji's text form at the end of the input, not at the cursor, then moves the
        // cursor to the end and takes focus. A null emoji skips this but still re-renders.
        if (emoji != null) {
            int index =  replyEditText.getEditableText().length();
            replyEditText.getEditableText().append(emoji.getContent());
            replyEditText.setSelection(replyEditText.getText().length());
            Selection.setSelection(replyEditText.getText(), replyEditText.getText().length());
            replyEditText.requestFocus();
        }
        displayTextView();
    }

    /**
     * Re-runs EmojiUtil over the whole current text and moves the cursor to the end. An
     * IOException from the rendering is only logged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText( replyEditText, replyEditText.getText().toString(), mContext);
            replyEditText.setSelection( replyEditText.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * These request codes tell the two kinds of result apart in onActivityResult.
     */
    private static final int REQUEST_GALLERY = 7;
    private static final int REQUEST_TAKE_PHOTO = 6;
    /** 拍照或者选择图片 */
    protected ChoosePhotoListener listener = new ChoosePhotoListener(){
        @Override
        protected void openCamera() {
            // The camera opens only after both CAMERA and VIBRATE are granted; if they are denied,
            // a toast is shown instead.
            Acp.getInstance(BMapManager.getContext()).request(new AcpOptions.Builder()
                            .setPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE)
                            .build(),
                    new AcpListener() {
                        @Override
                        public void onGranted() {
                            openSystemCamera();
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            ToastUtil.showShortToast("权限拒绝");
                        }
                    });
        }

        /**
         * 打开图片库或者相册
         */
        @Override
        protected void openGallery() {
            // Without read permission, a request is started and the method returns. That request's
            // outcome does not reopen the gallery from here, so the user must tap again.
            boolean hasSDCardPermission = ensureExternalStoragePermissionGranted();
            if (!hasSDCardPermission) {
                ToastUtil.showShortToast("no permissions");
                return;
            }
            Intent intent = new Intent(BMapManager.getContext(), GalleryActivity.class);
            // The gallery lets the user choose at most 6 images.
            intent.putExtra("intent_key_max_choose_count", 6);
            startActivityForResult(intent, REQUEST_GALLERY);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is dropped before either request code is examined.
        if (resultCode == Activity.RESULT_CANCELED) return;
        switch (requestCode) {
            case REQUEST_GALLERY:
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("intent_key_choose_image_list");
                    // paths is null when the gallery omits the extra, and it is passed on
                    // unchanged.
                    mPresenter.sendPicMessage(friendUid,paths);
                }
                break;
            case REQUEST_TAKE_PHOTO:
                // The camera wrote into the file behind mCurrentPhotoPath because that URI was
                // given as EXTRA_OUTPUT, so data is not consulted here.
                mPresenter.sendPicMessage(friendUid,mCurrentPhotoPath);
                break;
        }
    }

    /**
     * 打开相机
     */
    private void openSystemCamera() {
        // Creates the target file and exposes it through the FileProvider. It then grants read and
        // write access on that URI to every activity that can handle image capture, since other
        // apps cannot open a content URI without a grant. Finally it launches the camera with the
        // URI as EXTRA_OUTPUT. Any exception is only logged.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = getContentProviderUri();

            List<ResolveInfo> resInfoList = BMapManager.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                BMapManager.getContext().grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return provider URI
     */
    private Uri getContentProviderUri() {
        // Returns null when the file cannot be created. The authority is the package name plus
        // '.android.fileprovider' and must match the FileProvider declared for the app.
        Uri photoUri = null;
        File file = null;
        try {
            file = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (file != null) {
            photoUri = FileProvider.getUriForFile(BMapManager.getContext(), BMapManager.getContext().getPackageName() + ".android.fileprovider", file);
        }
        return photoUri;
    }

    private File createImageFile() throws IOException {
        // The file name is 'JPEG_' plus a yyyyMMdd_HHmmss timestamp, then an underscore, a unique
        // part added by createTempFile, and '.jpg'. Two shots in the same second therefore still
        // get different files.
        String timeStamp = TimeUtils.getNowString("yyyyMMdd_HHmmss");
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = StorageUtils.getExternalImgFilesDir(BMapManager.getContext());
        File image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        );
        // Records the path for onActivityResult; the file already exists on disk at this point.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }
    /**
     * Request read external storage permission
     * @return true   already get the SD card read permission
     *         false  permission not granted yet, a request has been issued
     */
    private boolean ensureExternalStoragePermissionGranted() {
        boolean ensureAuthority = true;
        int permissionCheck = ContextCompat.checkSelfPermission(BMapManager.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        // If permission is not granted
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ensureAuthority = false;
            // Request code 0. The user's answer arrives later and asynchronously, so this call
            // still returns false.
            ActivityCompat.requestPermissions((Activity) mContext, new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        return ensureAuthority;
    }

    @Override
    public void clickImg(int position) {
        IMsgDetailItemBean item = msgAdapter.getItem(position);
        List<IMsgDetailItemBean> records = msgAdapter.getAll();
        if (ListUtils.isEmpty(records)) {
            return;
        }
        if (item.getType() == 2) {
            mPresenter.jumpToPriview(records,item);
        }
    }
}

/*
 * Shows a form for posting a new forum thread, with a topic, body text, emoji, up to six images,
 * an anonymous switch and, for permitted users, a topic colour and pin flag. Arguments are read in
 * initView, and the presenter is asked whether the user has extra permissions; its answer arrives
 * in checkPermissionStatus and shows or hides the colour and pin controls. The current_handle
 * field decides which bottom panel is open: the keyboard, the image picker or the emoji grid.
 * Tapping submit validates the text by type, builds a parameter map and hands it to the presenter,
 * with or without image paths. postForumSuccess then closes the host activity.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.presenter.PostNewForumPresenter;
import com.evmetro.znj.community.forum.presenter.contract.PostNewForumContract;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.MyAnonymousPopupWindow;
import com.evmetro.znj.community.forum.widget.MyForumColorSelectPopWindow;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Gallery and camera results come in through the ChoosePhotoFragment overrides below, and
 * presenter results come in through the PostNewForumContract.View callbacks.
 */
public class PostNewForumFragment extends ChoosePhotoFragment<PostNewForumContract.Presenter>
        implements InputContentChangeListener, View.OnFocusChangeListener, FaceFragment.OnEmojiClickListener, PostNewForumContract.View {
    /**
     * Post kind taken from the arguments. Kind 2 takes the radio submit path, where the title is
     * only checked and sent when permission is granted; kinds 1 and 3 always require a title.
     */
    private int type;
    private String forumName;
    /**
     * Selects the panel in setOnContentFoucsChange: 0 shows the keyboard, 1 the image picker and 2
     * the emoji grid.
     */
    private int current_handle = 0;
    /**
     * Holds 0 or 1. Each tap on the anonymous icon flips it, and it is sent as isAnonymous.
     */
    private int is_anonymous = 0;
    /**
     * Label handed to the anonymous popup after its 500 ms delay.
     */
    private String text = "";
    private String goodsId;
    private String goodsImg;
    private String goodsName;
    @BindView(R.id.tv_forum_name)
    TextView tvForumName;
    @BindView(R.id.iv_anonymous)
    ImageView anonymous;
    @BindView(R.id.et_forum_post_topic)
    TextInputEditText editTextTopic;
    @BindView(R.id.et_forum_post_content)
    TextInputEditText editTextContent;
    @BindView(R.id.fl_img_container)
    FrameLayout imgContainer;
    @BindView(R.id.iv_top_select)
    ImageView topSelect;
    @BindView(R.id.topic_color_item)
    TextImageView topicColorItem;
    @BindView(R.id.populate_img_layout)
    PopulateImgLayout populateImgLayout;
    @BindView(R.id.fl_container)
    FrameLayout container;
    @BindView(R.id.rel_keybroad)
    RelativeLayout relKeybroad;
    @BindView(R.id.ll_top_color_container)
    LinearLayout topColorContainer;
    @BindView(R.id.img_number)
    BadgeView imgNum;
    private MyAnonymousPopupWindow anonymousPopupWindow;
    private MyForumColorSelectPopWindow colorSelectPopWindow;
    private String[] colors;
    /**
     * Stays black until the colour popup picks an entry from colors; it is only sent when
     * permission is true.
     */
    private String colorSelect = "#000000";
    private int colorPos = 0;
    /**
     * Pin flag, 0 or 1, toggled by showTopSelect and sent as isTop only with permission.
     */
    private int is_top = 0;
    /**
     * Stays false until the presenter answers checkPermission; it gates the colour and pin params,
     * and for type 2 the title as well.
     */
    private boolean permission = false;
    /**
     * Inclusive bounds on the trimmed lengths checked before submit: titles 1–50 characters,
     * content 5–5000.
     */
    private int maxTitleCount = 50;
    private int minTitleCount = 1;
    private int maxContentCount = 5000;
    private int minContentCount = 5;
    private PostNewForumPresenter mPresenter;
    /**
     * Stays 0 when the forum_post_id argument is empty.
     */
    private int forumId;

    private String programId;

    /**
     * Goods keys are only put when non-empty, so getBundleData reads null for any that were
     * skipped.
     */
    public static PostNewForumFragment newInstance(String forumId, String forumName, int type, String goodsId, String goodsImg, String goodsName) {
        Bundle bundle = new Bundle();
        PostNewForumFragment fragment = new PostNewForumFragment();
        bundle.putString("key_forum_name", forumName);
        bundle.putString("forum_post_id", forumId);
        bundle.putInt("intent_key_post_forum_type", type);
        if (!StringUtils.isEmpty(goodsId)) {
            bundle.putString("intent_key_goods_id", goodsId);
        }
        if (!StringUtils.isEmpty(goodsImg)) {
            bundle.putString("intent_key_goods_img", goodsImg);
        }
        if (!StringUtils.isEmpty(goodsName)) {
            bundle.putString("intent_key_goods_name", goodsName);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Variant for program posts; it carries a programId and no goods keys.
     */
    public static PostNewForumFragment newInstance(String forumId, String forumName, int type, String programId) {
        Bundle bundle = new Bundle();
        PostNewForumFragment fragment = new PostNewForumFragment();
        bundle.putString("key_forum_name", forumName);
        bundle.putString("forum_post_id", forumId);
        bundle.putString("intent_key_program_id", programId);
        bundle.putInt("intent_key_post_forum_type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void checkPermission() {
        mPresenter.checkPermission(type, forumId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before initView, because initView calls checkPermission
        // straight away.
        mPresenter = new PostNewForumPresenter(this);
        // Loaded before initView so that the colour popup callback can index into it.
        colors = getActivity().getResources().getStringArray(R.array.forum_topic_color_array);
        initView();
    }

    @OnClick(R.id.topbar_right_text)
    protected void submitNewForum() {
        // Validation shows its own toast and stops the submit on the first failure.
        if (!checkPostForum()) {
            return;
        }
        if (type == 2) {
            submitRadioForum();
        } else {
            submitForum();
        }
    }

    private void getBundleData() {
        type = getArguments().getInt("intent_key_post_forum_type");
        forumName = getArguments().getString("key_forum_name");
        if (!StringUtils.isEmpty(getArguments().getString("forum_post_id"))) {
            // Integer.parseInt throws NumberFormatException if the id is not numeric.
            forumId = Integer.parseInt(getArguments().getString("forum_post_id"));
        }
        programId = getArguments().getString("intent_key_program_id");

        goodsId = getArguments().getString("intent_key_goods_id");
        goodsImg = getArguments().getString("intent_key_goods_img");
        goodsName = getArguments().getString("intent_key_goods_name");
    }

    private void submitRadioForum() {
        // Uses the images-plus-data request only when at least one image path is chosen.
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.postRadioNewForumWithPics(populateRadioData(), populateImgLayout.getPathList());
        } else {
            mPresenter.postRadioNewForum(populateRadioData());
        }
    }

    private void submitForum() {
        if (!ListUtils.isEmpty(populateImgLayout.getPathList())) {
            mPresenter.postNewForumWithPics(populateData(), populateImgLayout.getPathList());
        } else {
            mPresenter.postNewForum(populateData());
        }
    }

    /**
     * Builds the params for non-radio posts. The subject is always sent trimmed, but the content
     * is sent untrimmed. For example, with permission false and no goodsId, the keys are subject,
     * forumId, content and isAnonymous.
     */
    private Map<String, String> populateData() {
        Map<String, String> params = new HashMap<>();
        params.put("subject", editTextTopic.getText().toString().trim());

        if (permission) {
            params.put("color", colorSelect + "");
            params.put("isTop", is_top + "");
        }
        params.put("forumId", forumId + "");
        params.put("content", editTextContent.getText().toString());
        params.put("isAnonymous", is_anonymous + "");
        if (!StringUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
        }
        return params;
    }

    /**
     * Radio params differ from populateData: the subject is only sent with permission, the content
     * is trimmed, and programId is always included, even when null.
     */
    private Map<String, String> populateRadioData() {
        Map<String, String> params = new HashMap<>();
        if (permission) {
            params.put("color", colorSelect + "");
            params.put("isTop", is_top + "");
            params.put("subject", editTextTopic.getText().toString().trim());
        }
        params.put("forumId", forumId + "");
        params.put("programId", programId);
        params.put("content", editTextContent.getText().toString().trim());
        params.put("isAnonymous", is_anonymous + "");
        return params;
    }

    private void initView() {
        getBundleData();
        // The permission answer comes back asynchronously through checkPermissionStatus, so the
        // colour and pin controls stay in their layout state until then.
        checkPermission();
        setImgNum();
        tvForumName.setText(Util.getString(R.string.forum_module_name, forumName));
        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_120)));
        // Reuses a FaceFragment already attached to fl_container and only adds one when none is
        // found, so the emoji panel is not added twice.
        FaceFragment ef = (FaceFragment) getContext().getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (ef == null) {
            ef = FaceFragment.instance();
            getContext().getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ef).commit();
        }
        ef.setListener(this);
        anonymousPopupWindow = new MyAnonymousPopupWindow(getContext());
        // The callback gets an index into colors. Color.parseColor throws IllegalArgumentException
        // if that entry is not a valid colour string.
        colorSelectPopWindow = new MyForumColorSelectPopWindow(getContext(), new MyForumColorSelectPopWindow.callback() {
            @Override
            public void setColor(int color) {
                colorPos = color;
                colorSelect = colors[colorPos];
                editTextTopic.setTextColor(Color.parseColor(colorSelect));
            }
        });
        setImgContainerHeight();
        bindListener();
    }

    private void setImgContainerHeight() {
        int margin = Util.getDimensionPixelSize(R.dimen.dp_10);
        // A quarter of (screen width − dp_10 − 4 × dp_10), doubled, plus dp_30. For example, with
        // a 1080 px width, dp_10 = 30 and dp_30 = 90: (1080−30−120)/4 = 232 with integer division,
        // then ×2 = 464, +90 = 554 px.
        int contentHeight =(DensityUtils.getScreenWidthPixel(getContext())-DensityUtils.getDimensionPixelSize(getContext(),R.dimen.dp_10)-margin*4)/4*2+Util.getDimensionPixelSize(R.dimen.dp_30);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgContainer.getLayoutParams();
        layoutParams.height = contentHeight;
        imgContainer.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.iv_show_emoji)
    void showEmjo() {
        // Case 2 hides the keyboard and already shows the emoji container; the delayed runnable
        // sets it visible again 100 ms after the hide is requested.
        current_handle = 2;
        setOnContentFoucsChange();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                container.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    @OnClick(R.id.iv_show_photos)
    void showImg() {
        // Case 1 hides the keyboard and emoji panel and shows the image picker.
        current_handle = 1;
        setOnContentFoucsChange();
    }

    @OnClick(R.id.iv_anonymous)
    void showAnonymous() {
        showAnonymousPopWindow(anonymous);
    }

    @OnClick(R.id.et_forum_post_content)
    void showContetClick() {
        // Clicks and focus both reset to the keyboard panel, so tapping an already-focused field
        // still brings the keyboard back.
        current_handle = 0;
        setOnContentFoucsChange();
    }

    @OnClick(R.id.et_forum_post_topic)
    void showTopicClick() {
        current_handle = 0;
        setTopicFocusChange();
    }

    @OnClick(R.id.topic_color_item)
    void showColorDialog() {
        showColorSelectPopWindow(topicColorItem);
    }

    @OnClick(R.id.iv_top_select)
    void showTopSelect() {
        // Flips 0↔1 and swaps the icon to match.
        if (is_top == 0) {
            is_top = 1;
            topSelect.setImageResource(R.drawable.icon_top_checked);
        } else if (is_top == 1) {
            is_top = 0;
            topSelect.setImageResource(R.drawable.icon_top_uncheck);
        }
    }

    private void bindListener() {
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        // The same onFocusChange handles both fields and tells them apart by view id.
        editTextContent.setOnFocusChangeListener(this);
        editTextTopic.setOnFocusChangeListener(this);

        editTextTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do not let the topic start with a lone space or line break
                if (start == 0 && (s.toString().equals(" ") || s.toString().equals("\r\n") || s.toString().equals("\n"))) {
                    editTextTopic.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showAnonymousPopWindow(final View mView) {
        // The state flips before the popup opens. The icon shows the new state, and text holds the
        // label for the next tap.
        if (is_anonymous == 0) {
            is_anonymous = 1;
            anonymous.setImageResource(R.drawable.forum_post_anonymous);
            text = "取消匿名";

        } else if (is_anonymous == 1) {
            is_anonymous = 0;
            anonymous.setImageResource(R.drawable.forum_post_cancel_anonymous);
            text = "匿名发表";

        }

        anonymousPopupWindow.showUpWindow(mView);
        // After 500 ms, the label is set and focus is turned off, but only if the popup is still
        // showing, so a quickly dismissed popup is left alone.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (anonymousPopupWindow != null && anonymousPopupWindow.isShowing()) {
                    anonymousPopupWindow.setFocusAble(false);
                    anonymousPopupWindow.setText(text);
                }
            }
        }, 500);
    }

    private void showColorSelectPopWindow(final View mView) {
        // Posting defers showDownWindow to a later turn of the main loop instead of showing it
        // inside the click callback.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                colorSelectPopWindow.showDownWindow(mView);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_new_forum;
    }

    /**
     * Checks the title for types 1 and 3: the trimmed length must be 1–50, then
     * RealmHelper.getSensitiveWord must return empty. A non-empty return is the matched word,
     * shown in quotes in the toast.
     */
    private boolean checkSqPostForum() {
        String title = editTextTopic.getText().toString().trim();
        if (title.length() > maxTitleCount || title.length() < minTitleCount) {
            ToastUtil.showShortToast("标题字数为1-50字");
            return false;

        } else {
            String aa = RealmHelper.getSensitiveWord(title);
            if (!TextUtils.isEmpty(aa)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, "\"".concat(aa).concat("\"")));
                return false;
            }

            return true;
        }

    }

    /**
     * Checks the title by type, then the content. The content must be 5–5000 trimmed characters,
     * contain no sensitive word, and not be flagged by StringUtils.isEnter. Only the first failure
     * shows a toast.
     */
    private boolean checkPostForum() {

        if (type == 2 && !checkFmPostForum()) {
            return false;
        }

        if (type == 1 || type == 3) {
            if (!checkSqPostForum()) {
                return false;
            }
        }

        String content = editTextContent.getText().toString().trim();
        if (content.length() > maxContentCount || content.length() < minContentCount) {
            ToastUtil.showShortToast("正文字数为5-5000字");
            return false;
        } else {
            String aa = RealmHelper.getSensitiveWord(content);
            if (!TextUtils.isEmpty(aa)) {
                ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, "\"".concat(aa).concat("\"")));
                return false;
            }

            if (StringUtils.isEnter(content)) {
                ToastUtil.showShortToast("请输入正确内容!");
                return false;
            }
            return true;
        }
    }

    /**
     * Checks the title for type 2. Without permission, checkPermissionStatus hides the title
     * field, so nothing is checked and the result is true.
     */
    private boolean checkFmPostForum() {
        if (permission) {
            String title = editTextTopic.getText().toString().trim();
            if (title.length() > maxTitleCount || title.length() < minTitleCount) {
                ToastUtil.showShortToast("标题字数为1-50字");
                return false;
            } else {
                String aa = RealmHelper.getSensitiveWord(title);
                if (!TextUtils.isEmpty(aa)) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, "\"".concat(aa).concat("\"")));
                    return false;
                }
                return true;
            }
        }
        return true;
    }

    private void setImgNum() {
        // The badge is hidden when no images are chosen and otherwise shows the count.
        imgNum.setVisibility(View.GONE);
        int num = populateImgLayout.getPathList().size();
        imgNum.setVisibility(num == 0 ? View.GONE : View.VISIBLE);
        imgNum.setNumber(num);
    }

    @Override
    public void onChange(boolean isEmpty) {
        setImgNum();
    }

    @Override
    protected int getMaxCount() {
        // Six images in total. For example, with 4 already chosen, the picker allows 2 more; with
        // 6 it allows 0.
        return 6 - populateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> pathArrayList) {
        // Each chosen path is added to the grid in order; the badge is refreshed once afterwards.
        for (String path : pathArrayList) {
            populateImgLayout.populateImage(path);
        }
        setImgNum();
    }

    @Override
    protected void takePhoto(String path) {
        populateImgLayout.populateImage(path);
        setImgNum();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_forum_post_content:
                // Only gaining focus acts; losing focus leaves the panels as they are.
                if (hasFocus) {
                    current_handle = 0;
                    setOnContentFoucsChange();
                }
                break;
            case R.id.et_forum_post_topic:
                if (hasFocus) {
                    current_handle = 0;
                    setTopicFocusChange();
                }
                break;

            default:
                break;
        }

    }

    private void setOnContentFoucsChange() {
        // Makes the bottom bar visible; setTopicFocusChange hides it again for the topic field.
        relKeybroad.setVisibility(View.VISIBLE);
        switch (current_handle) {
            case 0:
                showContentView(true, false, false);
                break;
            case 1:
                showContentView(false, true, false);
                break;
            case 2:
                showContentView(false, false, true);
                break;
        }
    }

    /**
     * The three flags pick one panel; the other two are hidden, and the keyboard is hidden unless
     * it is the chosen one.
     */
    private void showContentView(boolean isShowKeyboard, boolean isShowImgList, boolean isShowEmoji) {
        if (isShowKeyboard) {
            show_keyboard_from(getContext(), relKeybroad);
        } else {
            hide_keyboard_from(getContext(), relKeybroad);
        }

        imgContainer.setVisibility(isShowImgList ? View.VISIBLE : View.GONE);
        populateImgLayout.setVisibility(isShowImgList ? View.VISIBLE : View.GONE);

        container.setVisibility(isShowEmoji ? View.VISIBLE : View.GONE);

    }

    private void setSelectionPos(int pos) {
        editTextContent.setSelection(pos);
    }

    private void setTopicFocusChange() {
        // Unlike the content path, this also hides the bottom bar, so the emoji and image tools
        // are only offered for the content field.
        show_keyboard_from(getContext(), relKeybroad);
        imgContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        populateImgLayout.setVisibility(View.GONE);
        relKeybroad.setVisibility(View.GONE);

    }

    @Override
    public void onEmojiDelete() {
        String text = editTextContent.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        // If the text ends in "]", everything from the last "[" to the end is removed as one emoji
        // token. For example, "hi[smile]" becomes "hi". Without a "[", one character is deleted as
        // a normal key press. This works on the end of the text, not at the cursor.
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                editTextContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            editTextContent.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Any other ending is removed by a simulated DEL key press, which deletes at the cursor as
        // normal.
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        editTextContent.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    /**
     * Re-renders emoji codes in the content as images through EmojiUtil and moves the cursor to
     * the end. An IOException from the renderer is only printed, leaving the text unrendered.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(editTextContent, editTextContent.getText().toString(), getActivity());
            setSelectionPos(editTextContent.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The emoji's text code is always appended at the end, whatever the cursor position,
            // and the field then takes focus. displayTextView runs even when emoji is null.
            int index = editTextContent.getEditableText().length();
            editTextContent.getEditableText().append(emoji.getContent());
            editTextContent.setSelection(editTextContent.getText().length());
            Selection.setSelection(editTextContent.getText(), editTextContent.getText().length());
            editTextContent.requestFocus();
        }
        displayTextView();
    }

    @Override
    public void onDestroy() {
        // Unsubscribes presenter work before teardown, so no callback reaches the views after
        // destruction.
        mPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void postForumSuccess() {
        ToastUtil.showSuccessWithMsg("发表成功");
        PostNewForumActivity postNewForumActivity = (PostNewForumActivity) getActivity();
        // Goods posts go on to the discussion list with the goods and forum data, and RESULT_OK is
        // not set. Other posts set RESULT_OK for the caller. Either way, the activity is finished
        // if present.
        if (!StringUtils.isEmpty(goodsId)) {
            Bundle bd = new Bundle();
            bd.putString("intent_key_goods_id", goodsId);
            bd.putString("intent_key_goods_img", goodsImg);
            bd.putString("intent_key_goods_name", goodsName);
            bd.putString("forum_post_id", "" + forumId);
            bd.putString("key_forum_name", forumName);
            NavigationUtil.toAllDiscuss(getContext(), bd);
        } else if (postNewForumActivity != null) {
            postNewForumActivity.setResult(Activity.RESULT_OK);
        }

        if (postNewForumActivity != null) {
            postNewForumActivity.finish();
        }
    }

    @Override
    public void checkPermissionStatus(boolean permission) {
        // Stored for both validation and param building; the colour and pin controls follow it.
        this.permission = permission;
        topicColorItem.setVisibility(this.permission ? View.VISIBLE : View.GONE);
        topColorContainer.setVisibility(this.permission ? View.VISIBLE : View.GONE);

        // Only type 2 hides its title without permission; the other types always show it.
        if (type == 2) {
            editTextTopic.setVisibility(this.permission ? View.VISIBLE : View.GONE);
        }
    }
}

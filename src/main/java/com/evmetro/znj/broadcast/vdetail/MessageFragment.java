/*
 * Adds a reply bar to a photo-picking fragment. An emoji panel and an image panel share the space
 * under the input, and at most one of them is open. Chosen images collect in a PopulateImgLayout:
 * photos arrive through the ChoosePhotoFragment hooks and emojis through the FaceFragment
 * callbacks.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 带留言输入栏（文字、表情、图片）的页面，发送交给子类 {@link #sendComment(String, List)}
 */
public abstract class MessageFragment<T extends BasePresenter> extends ChoosePhotoFragment<T>
        implements FaceFragment.OnEmojiClickListener {

    private static final int MAX_PICTURES = 6;

    /**
     * Package-private so the binding class in this package can assign these fields; they are null
     * until bound.
     */
    EditText etReply;
    FrameLayout emojiContainer;
    FrameLayout imgContainer;
    PopulateImgLayout populateImgLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The emoji grid goes into the same fl_container that emojiContainer refers to, so
        // toggling that container shows or hides the grid.
        FaceFragment faceFragment = FaceFragment.instance();
        faceFragment.setListener(this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_container, faceFragment)
                .commit();
        populateImgLayout.setSelectPicListener(listener);
    }

    /**
     * 发送：文字与已选图片一并交给子类，随后清空输入
     */
    void sendMsg() {
        String content = etReply.getText().toString().trim();
        // The paths are copied into a new list before clearAllPic runs, so the list the subclass
        // receives is not emptied by the clear.
        List<String> imgs = new ArrayList<>(populateImgLayout.getPathList());
        populateImgLayout.clearAllPic();
        hidePanels();
        hide_keyboard_from(getActivity(), etReply);
        sendComment(content, imgs);
    }

    /**
     * 点输入框：收起表情与图片面板
     */
    void replyOnClick() {
        hidePanels();
    }

    void emojiOnClick() {
        // Toggle: an open emoji panel closes; otherwise it opens and the image panel closes, so
        // the two are never open together.
        boolean show = emojiContainer.getVisibility() != View.VISIBLE;
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        hide_keyboard_from(getActivity(), etReply);
    }

    void addOnClick() {
        boolean show = imgContainer.getVisibility() != View.VISIBLE;
        emojiContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        hide_keyboard_from(getActivity(), etReply);
    }

    private void hidePanels() {
        emojiContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
    }

    @Override
    protected void takePhoto(String photoPath) {
        populateImgLayout.populateImage(photoPath);
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> fileList) {
        if (!ListUtils.isEmpty(fileList)) {
            for (String path : fileList) {
                populateImgLayout.populateImage(path);
            }
        }
    }

    @Override
    protected int getMaxCount() {
        // Remaining picture slots: with 2 already chosen, the picker may return up to 4 more.
        return MAX_PICTURES - populateImgLayout.getPathList().size();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji == null) {
            return;
        }
        etReply.getEditableText().append(emoji.getContent());
        // The emoji text is appended at the end, not at the cursor, and the cursor then moves
        // after it.
        etReply.setSelection(etReply.getText().length());
        etReply.requestFocus();
    }

    /**
     * 删除：末尾是一个表情（[xx]）时整体删除，否则删一个字
     */
    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        int start = text.lastIndexOf('[');
        // Example: "hi[smile]" ends with ] and its last [ is at index 2, so 2..9 is removed,
        // leaving "hi". Text ending in ] with no [ falls back to a single key delete.
        if (text.endsWith("]") && start != -1) {
            etReply.getEditableText().delete(start, text.length());
        } else {
            etReply.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
    }

    protected abstract void sendComment(String content, List<String> imgs);
}

/*
 * Runs the news detail screen: a pull-to-refresh list whose NewsCommentAdapter shows the article
 * as its header and comments below it, plus a bottom bar that switches between a collapsed comment
 * box and an edit row with an emoji panel. onCreate reads the article id, builds the presenter and
 * adapter in initView, then asks the presenter for data. The presenter reports back through
 * showUI, showNewsComment, commentSendSuccess and isShowMessagePoint. commentType and
 * replyedCommentId are shared by editComment, the reply callback and the send button, and together
 * decide whether a send is a new comment or a reply. The isEmoji flag tells the keyboard listener
 * whether a keyboard hide was caused by opening the emoji panel.
 */
package com.evmetro.znj.news;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.List;

import org.wordpress.android.editor.SoftKeyBoardListener;

public class NewsDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements NewsDetailContract.View,
        PullToRefreshBase.OnRefreshListener2, FaceFragment.OnEmojiClickListener {

    public static final int ARTICLETYPE_CHINA = 1;
    public static final int ARTICLETYPE_LOCAL = 0;

    @BindView(R.id.toolbar_actionbar)
    ToolbarActionbar toolbarActionbar;
    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.fl_comment_edit_parent)
    FrameLayout faceContainer;
    @BindView(R.id.tv_comment_box)
    LinearLayout commentBoxLayout;
    @BindView(R.id.ll_comment_edit)
    LinearLayout commentEditLayout;
    @BindView(R.id.et_comment_content)
    EditText commentContentEdit;
    @BindView(R.id.iv_news_comment_face_btn)
    ImageView faceIv;
    @BindView(R.id.iv_news_comment_keyword_btn)
    ImageView keywordIv;
    @BindView(R.id.group_news_comment)
    LinearLayout commentGroupView;
    @BindView(R.id.fl_pl_icon)
    View blankView;
    @BindView(R.id.tv_news_num)
    BadgeView commentNumBv;

    String newsArticleId;
    private NewsContentItem contentItem;
    private RecyclerView mRecyclerView;
    //评论类型，评论:1，回复:2
    private int commentType = 1;
    /**
     * Both flags are set in showUI from values equal to 1. isOpenComment controls the comment bar
     * and the pull mode. isExamineFlag picks the post-success message and decides whether the
     * count is raised locally.
     */
    private boolean isOpenComment, isExamineFlag;
    NewsDetailPresenter newsPresenter;
    /**
     * Null for a new comment; holds the target comment's id while replying.
     */
    private String replyedCommentId;
    NewsCommentAdapter commentAdapter;
    private SoftKeyBoardListener mSoftKeyBoardListener;
    /**
     * The latest values from isShowMessagePoint, passed to the toolbar popup when it opens.
     */
    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;
    /**
     * True while the emoji panel is chosen, so that keyBoardHide leaves the edit row open.
     */
    private boolean isEmoji = false;
    ProgressUtils progressInstance;

    /**
     * Reply path used by the adapter: it switches to type 2, stores the target id and opens the
     * edit row with a hint naming the target user. The next send therefore goes out as a reply
     * until editComment resets the mode.
     */
    IReplyComment iReplyComment = commentItem -> {
        commentType = 2;
        replyedCommentId = commentItem.getCommentId();
        commentBoxLayout.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.VISIBLE);
        String hint = StringUtils.getString(mContext, R.string.news_huifu_hint, commentItem.getUserName());
        commentContentEdit.setHint(hint);
        commentContentEdit.setFocusable(true);
        commentContentEdit.setFocusableInTouchMode(true);
        commentContentEdit.requestFocus();
        Util.showSoftInputWindow(NewsDetailActivity.this);
    };
    /**
     * Scroll offsets measured when turning to landscape and back to portrait; their difference is
     * used to restore the list position.
     */
    private float mScollYStartDistance;
    private float mScollYEndDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView needs newsArticleId from getbundle, and getData needs the
        // presenter that initView creates.
        getbundle();
        initView();
        bindKeyboardListener();
        newsPresenter.getData();
        JPushUtil.checkNotifyPermission(this);
    }

    private void bindKeyboardListener() {
        mSoftKeyBoardListener = new SoftKeyBoardListener(this);
        mSoftKeyBoardListener.addKeyborardListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A shown keyboard always means text mode, so the emoji panel is hidden and the
                // face button shown again.
                isEmoji = false;
                faceIv.setVisibility(View.VISIBLE);
                keywordIv.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                //不是点击的表情软键盘隐藏则表示点击其他隐藏键盘
                if(!isEmoji){
                    commentBoxLayout.setVisibility(View.VISIBLE);
                    commentEditLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The unread-message indicator is refreshed on every resume, not only on create.
        newsPresenter.getHasMessage();
    }

    @Override
    protected void onDestroy() {
        // Releases, in order, the presenter subscription, progress dialog, playback, handler, the
        // adapter's web view and the keyboard listener.
        newsPresenter.unSubscribe();
        super.onDestroy();
        progressInstance.dismiss();
        newsPresenter.stopPlay();
        newsPresenter.destroyHandler();
        commentAdapter.detouchWebView();
        mSoftKeyBoardListener.removeKeyboardListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        newsPresenter.pausePlay();
    }

    public void getbundle() {
        Bundle extras = getIntent().getExtras();
        // getExtras returns null for an intent without extras, and this line would then throw.
        newsArticleId = extras.getString("key_news_id");
    }

    private void initView() {
        Drawable dr = DrawableUtils.makeRoundDrawable(
                Util.resolveColor(R.color.color_f7f7f7_white),
                DensityUtils.dpToPixel(mContext, 3), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(commentContentEdit, dr);

        progressInstance = ProgressUtils.instance();
        // The activity keeps its own presenter in newsPresenter; setPresenter below ignores the
        // presenter passed to it.
        newsPresenter = new NewsDetailPresenter(this, this);
        newsPresenter.setProgressInstance(progressInstance);
        newsPresenter.setNewsArticleId(newsArticleId);
        commentAdapter = new NewsCommentAdapter(mContext, newsPresenter);
        commentAdapter.setReplyCommentListener(iReplyComment);
        toolbarActionbar.setTitle(R.string.news_detail_title);
        toolbarActionbar.setUpRigthIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newsPresenter.showRightPopwindow(findViewById(R.id.toolbar_right),isHasNotReadMsg,notReadMsgNum);
            }
        });
        // The fragment is added only when the container is empty, so a recreated activity does not
        // add a second FaceFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            FaceFragment fragment = FaceFragment.instance();
            fragment.setListener(this);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        ComposeDividerItemDecoration decoration = new ComposeDividerItemDecoration(null, DrawableUtils.makeDividerHorizontal(1, 0, 0, 0xfff5f5f5));
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setFocusableInTouchMode(false);
        mRecyclerView.setAdapter(commentAdapter);
    }

    @OnClick({R.id.frame_share_btn, R.id.frame_pl_icon, R.id.tv_comment_send, R.id.tv_comment_btn,
            R.id.iv_news_comment_face_btn, R.id.iv_news_comment_keyword_btn})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.frame_share_btn:
                newsPresenter.showShareDialog();
                break;
            case R.id.frame_pl_icon:
                // Scrolls to position 1, the first row after the header, 100 pixels from the top,
                // and only when the adapter holds items.
                List<NewsCommentItem> allComments = commentAdapter.getAll();
                if (allComments != null && allComments.size() > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, 100);
                }
                break;
            case R.id.tv_comment_btn:
                // Users who are not logged in are sent to login with request code 1 instead of
                // opening the editor.
                if (LoginManager.checkLoginState()) {
                    editComment();
                } else {
                    NavigationUtil.toLogin(this, 1);
                }
                break;
            case R.id.tv_comment_send:
                // Checks run in order on the trimmed text: empty, then sensitive word, then
                // length. For example, 501 characters with no sensitive word fails only the length
                // check.
                String content = commentContentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showShortToast(getResources().getString(R.string.news_comment_hint));
                    return;
                }
                // A matched word comes back as a non-empty string and is shown in quotes inside
                // the toast.
                String sensitive = RealmHelper.getSensitiveWord(content);
                if (!StringUtils.isEmpty(sensitive)) {
                    ToastUtil.showShortToast(Util.getString(R.string.toast_submit_error_sensitive_word, "\"" + sensitive + "\""));
                    return;
                }
                if (content.length() > 500) {
                    ToastUtil.showShortToast(getResources().getString(R.string.news_comment_max));
                    return;
                }
                // The mode and reply target are whatever editComment or the reply callback set
                // last.
                newsPresenter.sendComment(content, commentType, replyedCommentId);
                break;
            case R.id.iv_news_comment_face_btn:
                // isEmoji is set before the keyboard is hidden, so keyBoardHide does not collapse
                // the edit row while the panel opens.
                isEmoji = true;
                faceIv.setVisibility(View.GONE);
                keywordIv.setVisibility(View.VISIBLE);
                Util.hideSoftInputFromWindow(this);
                faceContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_news_comment_keyword_btn:
                isEmoji = false;
                faceIv.setVisibility(View.VISIBLE);
                keywordIv.setVisibility(View.GONE);
                faceContainer.setVisibility(View.GONE);
                Util.showSoftInputWindow(this, commentContentEdit);
                break;
        }
    }

    /**
     * Starts a new top-level comment: it clears any reply target left from an earlier reply and
     * restores the default hint.
     */
    public void editComment() {
        commentType = 1;
        replyedCommentId = null;
        commentContentEdit.setHint(getResources().getString(R.string.news_comment_box_tips));
        commentBoxLayout.setVisibility(View.GONE);
        commentEditLayout.setVisibility(View.VISIBLE);
        commentContentEdit.setFocusable(true);
        commentContentEdit.setFocusableInTouchMode(true);
        commentContentEdit.requestFocus();
        Util.showSoftInputWindow(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // Pulling down reloads the data; pulling up asks for more comments, and that direction is
        // enabled only while comments are open.
        newsPresenter.getLoacalData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        newsPresenter.commentLoadMore();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    public void setPresenter(NewsDetailContract.Presenter presenter) {

    }

    /**
     * A null item is ignored. When comments are closed, only pull-down works, the comment bar and
     * spacer are hidden, and the comment list is cleared.
     */
    @Override
    public void showUI(NewsContentItem item) {
        if (item == null) {
            return;
        }
        contentItem = item;
        commentNumBv.setNumber(item.getCommentNum());
        commentNumBv.setVisibility(item.getCommentNum() > 0 ? View.VISIBLE : View.GONE);
        isExamineFlag = item.getIsExamine() == 1 ? true : false;
        isOpenComment = item.getIsComment() == 1 ? true : false;
        commentAdapter.setHeader(item);
        mPullToRefreshRecyclerView.setMode(isOpenComment ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        commentGroupView.setVisibility(isOpenComment ? View.VISIBLE : View.GONE);
        blankView.setVisibility(isOpenComment ? View.VISIBLE : View.GONE);
        if(!isOpenComment){
            commentAdapter.clear();
        }
    }

    @Override
    public void showChinasoNews(String newsHtml) {

    }

    @Override
    public void showLocalNews(String newsHtml) {

    }

    private void setSelectionPos(int pos){
        commentContentEdit.setSelection(pos);
    }

    /**
     * Re-renders the whole edit text through EmojiUtil and then moves the cursor to the end; an
     * IOException is only logged.
     */
    private void displayTextView() {
        try {
            EmojiUtil.handlerEmojiText(commentContentEdit, commentContentEdit.getText().toString(), this);
            setSelectionPos(commentContentEdit.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * If the text ends with ']', everything from the last '[' to the end is deleted in one step,
     * so "ab[xy]" becomes "ab". Otherwise, or when no '[' exists, one DEL key press is simulated.
     * Each path re-renders the text afterwards.
     */
    @Override
    public void onEmojiDelete() {
        String text = commentContentEdit.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            if (index == -1) {
                int action = KeyEvent.ACTION_DOWN;
                int code = KeyEvent.KEYCODE_DEL;
                KeyEvent event = new KeyEvent(action, code);
                commentContentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                displayTextView();
                return;
            }
            commentContentEdit.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        KeyEvent event = new KeyEvent(action, code);
        commentContentEdit.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (null != emoji) {
            // The emoji code is always appended at the end of the text, whatever the cursor
            // position, and the cursor is then moved to the end.
            int index = commentContentEdit.getEditableText().length();
            commentContentEdit.getEditableText().insert(index, emoji.getContent());
            commentContentEdit.setSelection(commentContentEdit.getText().length());
            Selection.setSelection(commentContentEdit.getText(), commentContentEdit.getText().length());
            commentContentEdit.requestFocus();
        }
        displayTextView();
    }

    @Override
    public void hideLoading() {
        // Also ends the pull-to-refresh animation whenever the presenter stops loading.
        super.hideLoading();
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    /**
     * On a first load, an empty list gets a single item of view type 200 added to it, which
     * changes the list passed in. On a load-more, that item is cleared out first if it leads the
     * adapter, then the new page is appended. An empty page shows a no-more-data toast.
     */
    @Override
    public void showNewsComment(List<NewsCommentItem> items,String serverTime, boolean isLoadMore) {
        commentAdapter.setServerTime(serverTime);
        if (!isLoadMore) {
            if(ListUtils.isEmpty(items)){
                NewsCommentItem item = new NewsCommentItem();
                item.setViewType(200);
                items.add(item);
            }
            commentAdapter.addAll(items);
        } else {
            List<NewsCommentItem> all = commentAdapter.getAll();
            if (all.size() > 0 && all.get(0).getViewType() == 200) {
                commentAdapter.clear();
            }
            commentAdapter.appendAll(items);
            if(ListUtils.isEmpty(items)){
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
    }

    /**
     * Clears the input and collapses the bar. Only when no review flag is set does it raise the
     * count by one and reload the list, for example from 12 to 13; with the flag set, the count
     * stays the same.
     */
    @Override
    public void commentSendSuccess() {
        commentContentEdit.setText("");
        String msg = getResources().getString(isExamineFlag
                ? R.string.news_comment_post_success1 : R.string.news_comment_post_success0);
        ToastUtil.showShortToast(msg);
        resetKeyBoard();
        if(!isExamineFlag){
            int commentNum = contentItem.getCommentNum() + 1;
            contentItem.setCommentNum(commentNum);
            commentNumBv.setNumber(commentNum);
            newsPresenter.getNewsCommentList();
        }
    }

    @Override
    public void isShowMessagePoint(int code,int count) {
        isHasNotReadMsg = code;
        notReadMsgNum = count;
        toolbarActionbar.showMessagePoint(code,count);
    }

    /**
     * Collapses back to the comment box and hides the keyboard; the emoji panel's visibility is
     * left unchanged.
     */
    public void resetKeyBoard() {
        commentBoxLayout.setVisibility(View.VISIBLE);
        commentEditLayout.setVisibility(View.GONE);
        Util.hideSoftKeyBoard(this);
    }

    /**
     * Every ACTION_DOWN outside the comment bar collapses it. The event is still dispatched, so
     * the touched view also gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(commentGroupView, event)) {
                resetKeyBoard();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true when the touch falls outside v's window bounds. For a bar at left 0, top 1800,
     * size 1080 by 120, a tap at y 1850 returns false and one at y 1700 returns true. The
     * comparisons are strict, so a touch exactly on an edge counts as outside. A null view returns
     * false.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if ((v != null) && (v instanceof View)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            if (isInEt) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Going to landscape saves the web view's height in the presenter and records the scroll
     * offset. Going back to portrait restores normal playback and scrolls by the difference, for
     * example from 600 back to 900 with smoothScrollBy(0, 300). It skips the scroll when the
     * offsets match or the new one is 0.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("TAG","===== onConfigurationChanged =====");
        if(commentAdapter != null && newsPresenter != null){
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int mNormalHeight = newsPresenter.getWebViewHeight();
                newsPresenter.setNormalHeight(mNormalHeight);
                mScollYStartDistance = getScollYDistance();
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                newsPresenter.setNormalPlay();
                mScollYEndDistance = getScollYDistance();
                if(mScollYEndDistance != mScollYStartDistance && mScollYEndDistance != 0){
                    mRecyclerView.smoothScrollBy(0,(int) (mScollYStartDistance - mScollYEndDistance));
                }
            }
        }
    }

    /**
     * Estimates the offset as the first visible position times that row's height, minus its top,
     * treating every earlier row as that tall. For example, position 2, height 400 and top -50
     * give 850.
     */
    public float getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Returns only the first visible row's height, not a distance.
     */
    public float getYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return  itemHeight;
    }
}

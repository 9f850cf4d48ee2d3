/*
 * Screen that collects one review per order item and submits them, either as a first review of an
 * order or as an appended review. Intent extras pick the mode. In append mode the items come from
 * the intent; otherwise the presenter fetches them and showContent fills mOrderItems, adds one
 * CommentFragment per item tagged TAG plus its index, and requests the label list. Each fragment
 * reports through onInputChanged whether its input is complete, and the publish button works only
 * when every fragment has reported ready. A publish tap passes a one-second throttle, then values
 * are read back from the fragments by the same index tags, checked for sensitive words and handed
 * to the presenter, which calls showSuccessDialog on success.
 */
package com.evmetro.znj.mine.order.commment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.CommentParam;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 发表或追加评论页面
 */
public class PostCommentActivity extends BaseActivity<PostCommentContract.Presenter>
        implements PostCommentContract.View, CommentFragment.InputChangeListener {

    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;
    @BindView(R.id.post_comment_publish)
    Button mPublishButton;

    /**
     * Order id from the intent, -1 when the extra is absent; sent with every request and returned
     * in the result intent.
     */
    private int orderId;
    /**
     * When true, a confirmed success dialog opens the comment center instead of posting an event
     * before finishing.
     */
    private boolean isNeedStartActivity;
    private boolean isAppend;

    /**
     * Prefix of every fragment tag; fragments are tagged TAG + index, so the index in mOrderItems
     * is the only link between an item and its fragment.
     */
    private final String TAG = CommentFragment.class.getSimpleName();
    /**
     * Readiness reported by each fragment, keyed by fragment index; a repeated report for the same
     * index overwrites the old one.
     */
    private Map<Integer, Boolean> mClickableMap = new HashMap<>();
    /**
     * Keeps the last non-empty label list received; an empty or null response leaves the previous
     * labels in place.
     */
    private List<LabelInfo> allCommentLabelInfos = new ArrayList<>();
    private ArrayList<OrderItem> mOrderItems = new ArrayList<>();
    private PostCommentPresenter mPresenter;
    /**
     * Publish taps are pushed into this processor so the throttle in bindListener can drop
     * repeats.
     */
    private PublishProcessor publishProcessor;
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isAppend and the bound views are used here, so both must be set by the time
        // super.onCreate returns.
        mToolbar.setTitle(isAppend
                ? R.string.post_comment_append
                : R.string.post_comment
        );
        // Starts disabled; onInputChanged enables it once every fragment reports ready.
        mPublishButton.setClickable(false);
        mPresenter = new PostCommentPresenter(this);
        // Only first reviews load the order; in append mode the items were already taken from the
        // intent.
        if (!isAppend) {
            mPresenter.queryOrderDetail(orderId);
        }
        bindListener();
        // In first-review mode mOrderItems is still empty here, so this returns early and
        // fragments are added later from showContent.
        populateCommentItems();
    }

    @Override
    protected void parserIntent() {
        Intent intent = getIntent();
        // Missing extras default to order -1, no navigation and first-review mode.
        orderId = intent.getIntExtra("intent_key_order_id", -1);
        isNeedStartActivity = intent.getBooleanExtra("intent_key_boolean", false);
        isAppend = intent.getBooleanExtra("intent_key_additional_evaluation", false);
        if (isAppend) {
            ArrayList<OrderItem> orderItems = intent.getParcelableArrayListExtra("intent_key_order_list");
            if (!ListUtils.isEmpty(orderItems)) {
                mOrderItems.clear();
                // Items whose refunded plus refunding count reaches the bought count are skipped
                // only when the goods type is 2; for example num 3, refunded 2, refunding 1 gives
                // 3 >= 3, so a type 2 item is dropped.
                for (OrderItem orderItem : orderItems) {
                    // 已全部退款并且商品类型为2，不可以进行评论
                    boolean flag = orderItem.getRefundedNum() + orderItem.getRefundingNum() >= orderItem.getNum()
                            && 2 == orderItem.getGoodsType();
                    if (flag) continue;
                    mOrderItems.add(orderItem);
                }
            }
        }
    }

    private void bindListener() {
        publishProcessor = PublishProcessor.create();
        // throttleFirst lets the first tap through and drops any tap within the next second, so
        // one press cannot send the request twice.
        mDisposable = publishProcessor.throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<View>() {
                    @Override
                    public void accept(View view) throws Exception {
                        FragmentManager fm = getSupportFragmentManager();
                        CommentParam params = makePostCommentParams(fm);
                        // A null result means a sensitive word was found and already shown as a
                        // toast, so nothing is sent.
                        if (null == params) return;
                        if (!isAppend) { // 当前为发表状态
                            mPresenter.batchComments(params);
                        } else { // 当前为追加评论状态
                            // Append mode builds its own request from the first fragment; the
                            // params built above serve only as the sensitive-word check.
                            appendComment(fm);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed; an error ends the subscription, so later taps
                        // would no longer be handled.
                        throwable.printStackTrace();
                    }
                });
    }

    public int getOrderId() {
        return orderId;
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_comment);
    }

    private void populateCommentItems() {
        if (ListUtils.isEmpty(mOrderItems)) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < mOrderItems.size(); i++) {
            // Skips indexes that already have a fragment under that tag, so repeated calls do not
            // stack duplicates for the same item.
            if (null != fm.findFragmentByTag(TAG + i)) continue;
            transaction.add(R.id.comment_container, CommentFragment.newInstance(mOrderItems.get(i), i, isAppend), TAG + i);
        }
        transaction.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Hides the soft keyboard on every touch-down, then still dispatches the event so the
        // touched view reacts normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            Util.hideSoftInputFromWindow((Activity) mContext);
        }
        return super.dispatchTouchEvent(ev);
    }

    @OnClick(R.id.post_comment_publish)
    public void onConfirmClick() {
        // Routes the tap through the throttled processor instead of acting on it directly.
        publishProcessor.onNext(mPublishButton);
    }

    /**
     * 构造提交评论请求参数
     *
     * @param fm fragment manager
     * @return 上传参数实体类
     */
    private CommentParam makePostCommentParams(FragmentManager fm) {
        CommentParam commentParam = new CommentParam();
        List<CommentParam.Item> items = new ArrayList<>();
        for (int i = 0; i < mOrderItems.size(); i++) {
            // Fragments are found by index tag, so this relies on populateCommentItems having
            // added one fragment per entry of mOrderItems.
            CommentFragment commentItem = (CommentFragment) fm.findFragmentByTag(TAG + i);
            String content = commentItem.getContent();
            String keywordIds = commentItem.getKeywordIds();
            List<String> picPaths = commentItem.getPicPaths();
            int productId = commentItem.getProductId();
            int rating = commentItem.getRating();

            // 敏感词汇判定
            String sensitiveWord = RealmHelper.getSensitiveWord(content);
            if (!StringUtils.isEmpty(sensitiveWord)) {
                // The word is wrapped in double quotes before being put into the toast text.
                String errorMsg = Util.getString(R.string.toast_submit_error_sensitive_word, "\"".concat(sensitiveWord).concat("\""));
                ToastUtil.showShortToast(errorMsg);
                return null;
            }
            // 组装参数
            CommentParam.Item item = new CommentParam.Item();
            item.setContent(content); // 评论内容
            if (StringUtils.isEmpty(keywordIds)) {
                item.setRankLabelIds(""); // 评论关键字ids
            }
            item.setPicPaths(picPaths); // 上传图片地址集合
            // Product id and rating are set only when positive; zero or negative values leave
            // those fields unset on the item.
            if (productId > 0) {
                item.setProductId(String.valueOf(productId)); // 商品ID
            }
            if (rating > 0) {
                item.setCommentRank(String.valueOf(rating)); // 给商品多少颗星评分
            }
            // Label ids are always written, as an empty string when the fragment has none.
            item.setRankLabelIds(StringUtils.isEmpty(keywordIds) ? "" : keywordIds); // 评论关键字ids
            items.add(item);
        }
        commentParam.setItems(items);
        commentParam.setOrderId(String.valueOf(orderId));
        return commentParam;
    }

    /**
     * 若是追加评论则只取第一个
     *
     * @param fm fragmentManager
     */
    private void appendComment(FragmentManager fm) {
        // An empty item list gives order item id -1 instead of failing on get(0).
        int orderItemId = !ListUtils.isEmpty(mOrderItems) ? mOrderItems.get(0).getOrderItemId() : -1;
        CommentFragment commentItem = (CommentFragment) fm.findFragmentByTag(TAG + 0);
        String content = commentItem.getContent();
        // 敏感词汇判定
        String sensitiveWord = RealmHelper.getSensitiveWord(content);
        if (!StringUtils.isEmpty(sensitiveWord)) {
            String errorMsg = Util.getString(R.string.toast_submit_error_sensitive_word, "\"".concat(sensitiveWord).concat("\""));
            ToastUtil.showShortToast(errorMsg);
            return;
        }
        // Content is read from the fragment again for the request, after the check above.
        mPresenter.appendComment(orderId, orderItemId, commentItem.getCommentId(), commentItem.getContent(), commentItem.getPicPaths());
    }

    @Override
    public void showSuccessDialog() {
        DialogUtil.showPostCommentSuccessDialog(this, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View v) {
                int id = v.getId();
                // Only the continue button is handled; taps on any other view of the dialog leave
                // it open.
                if (id == R.id.dialog_continue_button) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("intent_key_order_id", orderId);
                    // Puts the order id into the result so the caller can tell which order was
                    // reviewed.
                    setResult(RESULT_OK, intent);

                    if (isNeedStartActivity) {
                        NavigationUtil.toCommentCenter(PostCommentActivity.this);
                        finish();
                    } else {
                        // Notifies listeners through the event bus with code 3 instead of opening
                        // a new screen.
                        EventBusUtil.postEvent(new EventBean<>(3));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void showLabels(List<LabelInfo> labels) {
        if (!ListUtils.isEmpty(labels)) {
            allCommentLabelInfos.clear();
            allCommentLabelInfos.addAll(labels);
        }
        // Every fragment gets the same label list and the same default count of 5.
        int defaultCheckedCount = 5;
        for (int i = 0; i < mOrderItems.size(); i++) {
            CommentFragment commentFragment = (CommentFragment) getSupportFragmentManager().findFragmentByTag(TAG + i);
            // Indexes without a fragment are skipped.
            if (null != commentFragment) {
                commentFragment.setLabels(labels, defaultCheckedCount);
            }
        }
    }

    @Override
    public void showComment(CommentInfo commentInfo) {
        // Appended reviews use only the first fragment, so the loaded comment is shown there.
        CommentFragment commentItem = (CommentFragment) getSupportFragmentManager().findFragmentByTag(TAG + 0);
        commentItem.setCommentedContext(commentInfo);
    }

    @Override
    public void onInputChanged(int fragmentKey, boolean clickable) {
        mClickableMap.put(fragmentKey, clickable);
        // Until every item has reported, the map is smaller than the list and the button stays
        // off; for example 3 items with two reports gives 2 != 3.
        if (mClickableMap.size() != mOrderItems.size()) {
            mPublishButton.setClickable(false);
            mPublishButton.setBackgroundColor(Util.resolveColor(R.color.bg_color_dddddd_gray));
            return;
        }
        // All items have reported; a single false keeps the button grey and off.
        for (Map.Entry<Integer, Boolean> entry : mClickableMap.entrySet()) {
            if (!entry.getValue()) {
                mPublishButton.setClickable(false);
                mPublishButton.setBackgroundColor(Util.resolveColor(R.color.bg_color_dddddd_gray));
                return;
            }
        }
        mPublishButton.setClickable(true);
        mPublishButton.setBackgroundColor(Util.resolveColor(R.color.bg_color_e52f17_red));
    }

    @Override
    public void showContent(List<OrderItem> orderItems) {
        mOrderItems.clear();
        // Replaces the item list before adding fragments so indexes line up with the new items.
        mOrderItems.addAll(orderItems);
        populateCommentItems();
        // Requests page 1 with the largest page size, so one response carries all labels for
        // showLabels.
        mPresenter.getCommentKeyword(0, 1, Integer.MAX_VALUE);
    }

    public List<LabelInfo> getAllCommentLabelInfos() {
        // Returns the live list, so a caller sees later updates from showLabels.
        return allCommentLabelInfos;
    }

    public PostCommentContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected void onDestroy() {
        // Ends presenter requests and the click subscription before the activity is torn down, so
        // no callback reaches a destroyed screen.
        mPresenter.unSubscribe();
        if (null != mDisposable) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}

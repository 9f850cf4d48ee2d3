/*
 * Shows one order item's comment form (product name and thumbnail, a rating bar, a counted text
 * box, reason labels and a photo grid) and exposes what was entered through getters for the host
 * to read. newInstance packs the order item, its position and an append flag into arguments, which
 * onCreate unpacks before onViewCreated builds the view. In append mode the form shows the earlier
 * comment read-only and asks the host PostCommentActivity's presenter to load it, and
 * setCommentedContext fills that area. Otherwise the rating starts at five and the label choices
 * follow the rating. Text and photo changes reach the host together with the position, so it can
 * tell which form changed.
 */
package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.label.LabelLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.above.widget.StringLabelAdapter;
import com.evmetro.znj.locallife.productdetail.entity.Label;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.mine.order.commment.entity.LabelInfo;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends ChoosePhotoFragment<BasePresenter> implements InputContentChangeListener {
    LabelLayout mLabelLayout;

    LinearLayout mAddtionalLayout;

    RatingBar mRatingBar;

    TextView mOldDate;

    TextView mOldContent;

    /**
     * True when adding a follow-up to an existing comment; read from arguments in onCreate and
     * used by setUpView to pick the layout.
     */
    private boolean isAppend;
    private OrderItem orderItem;

    TextView mProductName;
    SimpleDraweeView mThumbnail;
    TextView mCommentScoreLabel;

    /**
     * The host activity, set only when it implements InputChangeListener and cleared in onDetach,
     * so onChange must null-check it.
     */
    InputChangeListener listener;
    /**
     * Index of this form among the host's forms, sent back with every input change.
     */
    private int position;
    CountDownEditText mCommentContentLayout;
    PopulateImgLayout mPopulateImgLayout;
    TextView mRemainUploadImgCount;
    private StringLabelAdapter mLabelAdapter;
    /**
     * The earlier comment in append mode; stays null until setCommentedContext gets one, and
     * getCommentId then returns -1.
     */
    private CommentInfo commentInfo;

    /**
     * The argument keys here must match the ones read back in onCreate.
     */
    public static CommentFragment newInstance(OrderItem orderItem, int postion, boolean isAppend) {
        CommentFragment comment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_key_additional_evaluation", isAppend);
        bundle.putParcelable("intent_key_order_item", orderItem);
        bundle.putInt("intent_key_index", postion);
        comment.setArguments(bundle);
        return comment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement InputChangeListener simply get no input-change callbacks.
        if (context instanceof InputChangeListener) {
            this.listener = (InputChangeListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment comes from newInstance; without arguments the bundle is null
        // and the reads below throw.
        Bundle bundle = getArguments();
        isAppend = bundle.getBoolean("intent_key_additional_evaluation", false);
        orderItem = bundle.getParcelable("intent_key_order_item");
        position = bundle.getInt("intent_key_index", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setUpView applies the mode-specific state and default rating before
        // bindListener attaches the listeners, and showContent then fills in the product.
        setUpView();
        bindListener();
        showContent();
    }

    public void setCommentedContext(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        // Stores the value even when null so getCommentId falls back to -1, but leaves the views
        // unchanged in that case.
        if (commentInfo == null) return;
        mRatingBar.setRating(commentInfo.getCommentRank());
        mOldContent.setText(commentInfo.getContent());
        mOldDate.setText(TimeUtils.formatTime(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
    }

    /**
     * Rebuilds the choices from only the labels whose rank equals the given rank, e.g. rank-3
     * labels after a three-star rating; the new adapter replaces the old one, so an earlier
     * selection is dropped.
     */
    public void setLabels(List<LabelInfo> commentLabelInfos, int rank) {
        List<Label> data = new ArrayList<>();
        for (LabelInfo commentLableInfo : commentLabelInfos) {
            if (commentLableInfo.getRank() != rank) continue;
            // Each label keeps its rank label id, which getKeywordIds later joins into the
            // submitted string.
            data.add(new Label.Builder(commentLableInfo.getName())
                    .isRequired(true)
                    .defaultFontColor(R.color.font_color_cccccc_white)
                    .defaultEdgeColor(R.color.bg_color_cccccc_white)
                    .defaultFillColor(R.color.bg_white)
                    .activeEdgeColor(R.color.bg_color_e52f17_red)
                    .activeFillColor(R.color.bg_white)
                    .activeFontColor(R.color.font_color_e52f17_red)
                    .id(commentLableInfo.getRankLabelId())
                    .build());
        }

        mLabelAdapter = new StringLabelAdapter(getContext(), data);
        mLabelAdapter.getSelectItems();
        mLabelLayout.setAdapter(mLabelAdapter);
    }

    private void setUpView() {
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_color_f5f5f5_white), Util.getDimensionPixelSize(R.dimen.dp_3));
        ViewUtils.setBackgroundDrawable(mCommentContentLayout, drawable);
        // Append mode: the rating bar becomes display-only, the labels are hidden and the
        // old-comment block is shown.
        if (isAppend) {
            mCommentScoreLabel.setText(R.string.comment_detail_ypf);
            mCommentScoreLabel.setTextColor(Util.resolveColor(R.color.font_color_e52f17_red));
            mLabelLayout.setVisibility(View.GONE);
            mAddtionalLayout.setVisibility(View.VISIBLE);
            mCommentContentLayout.setHint(R.string.post_comment_hint_2);
            mRatingBar.setIndicator(true);
            // Requires the host to be PostCommentActivity, since the cast throws otherwise; the
            // load uses the product id of this fragment's order item.
            PostCommentActivity activity = (PostCommentActivity) getContext();
            activity.getPresenter().getComments(activity.getOrderId() , getProductId());
        } else {
            mCommentScoreLabel.setText(R.string.post_comment_score);
            mCommentScoreLabel.setTextColor(Util.resolveColor(R.color.font_color_999999_gray));
            // A new comment starts at five stars.
            mRatingBar.setRating(5);
            mAddtionalLayout.setVisibility(View.GONE);
            mLabelLayout.setVisibility(View.VISIBLE);
            mLabelLayout.setDividerDrawable(DrawableUtils.make(Util.getDimensionPixelSize(R.dimen.dp_10), 0));
        }
    }

    private void showContent() {
        mProductName.setText(orderItem.getGoodsName());
        mThumbnail.setImageURI(orderItem.getThumbnail());
    }

    private void bindListener() {
        // Passes the photo listener inherited from ChoosePhotoFragment to the grid, which hands it
        // to the picture dialog when its add tile is tapped.
        mPopulateImgLayout.setSelectPicListener(super.listener);
        mCommentContentLayout.setInputListener(this);
        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                List<LabelInfo> commentLabelInfos = ((PostCommentActivity) getContext()).getAllCommentLabelInfos();
                int rank;
                // Maps stars to a label rank: 4 or 5 give rank 5, 3 gives rank 3, and any other
                // value, including a fraction such as 3.5, gives rank 1. The host must be
                // PostCommentActivity for the label list above.
                if (rating == 4 || rating == 5) {
                    rank = 5;
                } else if (rating == 3) {
                    rank = 3;
                } else {
                    rank = 1;
                }
                setLabels(commentLabelInfos, rank);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_comment;
    }


    @Override
    protected int getMaxCount() {
        // Slots left out of six, e.g. 4 when two photos are already chosen.
        return 6 - mPopulateImgLayout.getPathList().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> paths) {
        // The grid skips a path when it already holds more children than its own maxCount.
        for (String path : paths) {
            mPopulateImgLayout.populateImage(path);
        }
    }

    @Override
    protected void takePhoto(String path) {
        mPopulateImgLayout.populateImage(path);
    }

    @Override
    public void onChange(boolean isNotEmpty) {
        if (listener != null) {
            listener.onInputChanged(position ,isNotEmpty);
        }
    }

    public String getContent() {
        return mCommentContentLayout.getContentText();
    }

    /**
     * Joins the selected label ids with underscores, e.g. ids 12 and 7 give "12_7"; returns null
     * when no labels were built or none is selected.
     */
    public String getKeywordIds() {
        if (mLabelAdapter == null) return null;

        List<Label> items = mLabelAdapter.getSelectItems();
        if (ListUtils.isEmpty(items)) return null;

        StringBuilder labelIds = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            labelIds.append(items.get(i).getId());
            if (i < items.size() - 1) {
                labelIds.append("_");
            }
        }

        return labelIds.toString();
    }

    public List<String> getPicPaths() {
        return mPopulateImgLayout.getPathList();
    }

    public int getRating() {
        // Truncates the float rating, so 4.5 becomes 4.
        return (int) mRatingBar.getRating();
    }

    public int getProductId() {
        return orderItem.getProductId();
    }

    public int getCommentId() {
        // -1 means no earlier comment has been loaded.
        if (commentInfo == null) return -1;
        return commentInfo.getId();
    }

    /**
     * Implemented by the host to learn which form, by position, now has or lacks input.
     */
    public interface InputChangeListener {
        void onInputChanged(int position ,boolean changed);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so a detached fragment no longer reports to it.
        listener = null;
    }
}

/*
 * Lays out the details of a single product comment: product image and name, star rating, the
 * buyer's text and photos, and the seller's reply. It also shows an optional appended comment with
 * its own photos and seller reply, plus the dates. onFinishInflate looks up the child views, so
 * the layout must be inflated from XML containing those ids before setData is called.
 * setOrderCreateTime must come before setData, since the appended comment's label is derived from
 * the gap between that time and the append time. Photos load through Fresco at a fixed square size
 * computed once in init.
 */
package com.evmetro.znj.mine.evaluation;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.view.RatingBar;
import com.evmetro.lib.widget.bubble.BubbleTextView;
import com.evmetro.lib.widget.flexbox.FlexboxLayout;
import com.evmetro.lib.widget.textview.BabushkaText;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailLayout extends LinearLayout {

    private SimpleDraweeView mGoodImg;
    private TextView mGoodName;
    private RatingBar mRatingBar;
    private TextView mCommentText;
    private FlexboxLayout mCommentImages;
    private BubbleTextView mSellerReply;
    private BabushkaText mAppendComment;
    private FlexboxLayout mAppendImgComment;
    private BubbleTextView mSellerAppendReply;
    private TextView mCommentDate;
    private View mCommentLine;

    private TextView mCommentAppendedDate;
    private ShapeDrawable dividerDrawable;
    private int width;
    /**
     * Read in the same unit as the appended comment date; getDTime treats their difference as
     * seconds.
     */
    private int orderCreateTime;//订单创建时间

    public CommentDetailLayout(Context context) {
        super(context);
        init();
    }

    public CommentDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOrderCreateTime(int orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    private void init() {

        // Example with a 1080px screen and dp_5 = 15px: margin is 30, and width = (1080 - 60 - 30)
        // / 3 = 330. Three 330px cells plus two 15px gaps fill 1020px, leaving 30px on each side.
        int space = Util.getDimensionPixelSize(R.dimen.dp_5);
        int margin = space * 2;
        // A transparent space-by-space shape, used as the gap between photo cells.
        dividerDrawable = DrawableUtils.makeLine(space, space, Util.resolveColor(R.color.transparent));
        width = (Util.getScreenW() - margin * 2 - margin) / 3;

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        mGoodImg = (SimpleDraweeView) findViewById(R.id.comment_detail_goodimg);
        mGoodName = (TextView) findViewById(R.id.comment_detail_goodname);
        mRatingBar = (RatingBar) findViewById(R.id.comment_item_ratingbar);
        mCommentText = (TextView) findViewById(R.id.comment_item_comment_text);
        mCommentImages = (FlexboxLayout) findViewById(R.id.comment_item_comment_images);
        mSellerReply = (BubbleTextView) findViewById(R.id.comment_item_seller_reply);
        mAppendComment = (BabushkaText) findViewById(R.id.comment_item_appended);
        mAppendImgComment = (FlexboxLayout) findViewById(R.id.comment_item_appended_images);
        mSellerAppendReply = (BubbleTextView) findViewById(R.id.comment_item_seller_appended_reply);
        mCommentDate = (TextView) findViewById(R.id.comment_detail_date);
        mCommentLine = findViewById(R.id.comment_detail_line);
        // The date row is always shown in this layout, whatever the XML says.
        mCommentDate.setVisibility(View.VISIBLE);

        mCommentAppendedDate = (TextView) findViewById(R.id.comment_item_appended_time);
    }

    public void setData(final CommentInfo commentInfo) {

        if (commentInfo == null) return;

        mGoodImg.setImageURI(commentInfo.getGoodImg());
        mGoodName.setText(commentInfo.getGoodName());
        mRatingBar.setRating(commentInfo.getCommentRank());
        setUserComment(commentInfo);
        // mSellerReply is a BubbleTextView passed where a BabushkaText is expected, so the same
        // helper formats both seller replies.
        setSellerAppendReply(mSellerReply, commentInfo.getShopComment());
        setUserAppendComment(commentInfo);
        setSellerAppendReply(mSellerAppendReply, commentInfo.getShopComment1());

        // The creation time is shown down to the minute, in the form yyyy-MM-dd HH:mm.
        mCommentDate.setText(TimeUtils.formatTime(commentInfo.getCreateTime(), "yyyy-MM-dd HH:mm"));
        // The appended date and its separator line appear only when an appended comment exists.
        mCommentAppendedDate.setVisibility(TextUtils.isEmpty(commentInfo.getUserComment1()) ? GONE : VISIBLE);
        mCommentLine.setVisibility(TextUtils.isEmpty(commentInfo.getUserComment1()) ? GONE : VISIBLE);
        if (!TextUtils.isEmpty(commentInfo.getUserComment1())) {

            // parseInt throws NumberFormatException if the appended date is not an integer string.
            String time = getDTime(Integer.parseInt(commentInfo.getUserComment1Date()), orderCreateTime);
            String appendTime = Util.getString(R.string.comment_add_time, time);
            mCommentAppendedDate.setText(appendTime);
        }

    }

    public String getDTime(int commentTime, int orderCreateTime) {
        // Integer division truncates to whole days. With commentTime 1,000,000 and orderCreateTime
        // 740,800, the gap of 259,200 / 86,400 gives "3". Any gap under one day, or a negative
        // one, gives "1".
        int dd = (commentTime - orderCreateTime) / (60 * 60 * 24);
        return dd <= 0 ? "1" : dd + "";
    }

    private void setUserComment(CommentInfo commentInfo) {
        setUserTextComment(commentInfo);
        setUserImgComment(mCommentImages, commentInfo.getImgUrls());
    }

    private void setUserTextComment(CommentInfo commentInfo) {
        String comment = commentInfo.getContent();
        if (StringUtils.isEmpty(comment)) {
            mCommentText.setVisibility(GONE);
        } else {
            mCommentText.setText(comment);
        }
    }

    private void setUserAppendComment(CommentInfo commentInfo) {
        setUserAppendTextComment(commentInfo);
        setUserImgComment(mAppendImgComment, commentInfo.getAppendImgUrls());
    }

    private void setUserImgComment(FlexboxLayout flexboxLayout, final List<String> imgUrls) {
        if (imgUrls == null || imgUrls.isEmpty()) {
            flexboxLayout.setVisibility(GONE);
        } else {
            flexboxLayout.setVisibility(VISIBLE);
            // Each URL gets its own inflated image cell sized width × width, and the divider
            // drawable puts a gap between cells.
            for (int i = 0; i < imgUrls.size(); i++) {
                View view = inflateView(imgUrls, i);
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(width, width);
                flexboxLayout.addView(view, params);
            }
            flexboxLayout.setDividerDrawable(dividerDrawable);
        }
    }

    private void setUserAppendTextComment(CommentInfo commentInfo) {
        String comment = commentInfo.getUserComment1();
        if (StringUtils.isEmpty(comment)) {
            mAppendComment.setVisibility(GONE);
        } else {
            mAppendComment.setVisibility(VISIBLE);
            // reset clears earlier pieces, so calling setData again does not stack text.
            mAppendComment.reset();
            mAppendComment.addPiece(Util.createPiece(comment, R.color.font_color_333333_gray, R.dimen.font_size_small));
            mAppendComment.display();
        }
    }

    private void setSellerAppendReply(BabushkaText sellerAppendReply, String reply) {
        if (StringUtils.isEmpty(reply)) {
            sellerAppendReply.setVisibility(GONE);
        } else {
            sellerAppendReply.setVisibility(VISIBLE);
            sellerAppendReply.reset();
            // Two pieces at the same small size: a darker "merchant reply" label, then the reply
            // text in a lighter gray.
            sellerAppendReply.addPiece(Util.createPiece(Util.getString(R.string.product_detail_merchants_reply), R.color.font_color_333333_gray, R.dimen.font_size_small));
            sellerAppendReply.addPiece(Util.createPiece(reply, R.color.font_color_666666_gray, R.dimen.font_size_small));
            sellerAppendReply.display();
        }
    }

    private View inflateView(final List<String> urls, final int pos) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_image, null);
        SimpleDraweeView mImage = (SimpleDraweeView) rootView.findViewById(R.id.image);
        // Tapping opens the album preview at the tapped index. The cast requires the list to be an
        // ArrayList, or it throws ClassCastException.
        final Uri uri = Uri.parse(urls.get(pos));
        mImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtil.toPreviewAlbum(getContext(), (ArrayList<String>) urls, pos);
            }
        });
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        // Decoding is resized to the cell size, so large photos are not decoded at full
        // resolution.
        builder.setResizeOptions(new ResizeOptions(width, width));
        if (isDebug()) {
            Logger.d("mImage width :%d , height :%d", width, width);
        }
        // Passing the old controller lets Fresco reuse it rather than building a fresh one for the
        // view.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(builder.build()).setOldController(mImage.getController()).build();
        mImage.setController(controller);
        return rootView;
    }

	/**
	 * Always false, so the size log in inflateView never runs.
	 */
	private boolean isDebug() {
		return false;
	}
}

/*
 * Shows a product's review summary: the count in the title, the good-review rate, and either the
 * newest review's text and time or an empty hint. The child views are looked up once in
 * onFinishInflate, so setData only works after the view has been inflated from a layout holding
 * those ids.
 */
package com.evmetro.znj.locallife.productdetail.above.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.locallife.productdetail.entity.ProductCommentItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;

/**
 * 商品详情中的评价: 评价数、好评率和最新一条评价
 */
public class CommentLayout extends LinearLayout {
    private TextView mTitle;
    private TextView mRate;
    private TextView mContent;
    private TextView mDate;
    private TextView mEmpty;

    public CommentLayout(Context context) {
        super(context);
    }

    public CommentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTitle = (TextView) findViewById(R.id.comment_layout_title);
        mRate = (TextView) findViewById(R.id.comment_layout_rate);
        mContent = (TextView) findViewById(R.id.comment_layout_content);
        mDate = (TextView) findViewById(R.id.comment_layout_date);
        mEmpty = (TextView) findViewById(R.id.comment_layout_empty);
    }

    public void setData(ProductCommentItem item) {
        mTitle.setText(getContext().getString(R.string.product_detail_comment_count, item.getTotal()));
        // An empty rate blanks the text rather than showing the rate format with nothing in it.
        mRate.setText(StringUtils.isEmpty(item.getGoodRate()) ? ""
                : getContext().getString(R.string.product_detail_comment_good_rate, item.getGoodRate()));
        // These three visibility lines move together: with no reviews only the empty hint shows,
        // otherwise content and date show and the hint is hidden.
        boolean isEmpty = ListUtils.isEmpty(item.getCommentList());
        mEmpty.setVisibility(isEmpty ? VISIBLE : GONE);
        mContent.setVisibility(isEmpty ? GONE : VISIBLE);
        mDate.setVisibility(isEmpty ? GONE : VISIBLE);
        if (!isEmpty) {
            // Only the first review in the list is shown.
            CommentInfo info = item.getCommentList().get(0);
            mContent.setText(info.getContent());
            mDate.setText(TimeUtils.formatTime(info.getCreateTime(), "yyyy-MM-dd HH:mm"));
        }
    }
}

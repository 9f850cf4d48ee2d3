/*
 * Shows the details of one comment the user already wrote on a product from an order. The order id
 * and the product item come from the intent extras. initView builds CommentDetailPresenter and
 * requests the comment for that order and product. showContent merges the product's name,
 * thumbnail and order time into the reply before handing it to CommentDetailLayout.
 */
package com.evmetro.znj.mine.evaluation;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.OrderItem;
import com.evmetro.znj.mine.order.commment.entity.CommentInfo;

/**
 * 已经评论 详情
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailContract.Presenter> implements CommentDetailContract.View {

    CommentDetailLayout commentDetailLayout;
    ToolbarActionbar toolbarActionbar;
    CommentDetailPresenter commentPresenter;
    private int orderId;
    private OrderItem productItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        commentPresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        Bundle bundle = getIntent().getExtras();
        // getInt gives 0 when the extra is absent.
        orderId = bundle.getInt("intent_key_order_id");
        productItem = bundle.getParcelable("intent_key_key_product_id");
    }

    private void initView() {
        toolbarActionbar.setTitle(R.string.comment_detail_title);
        commentPresenter = new CommentDetailPresenter(this, this);
        // productItem must be present here, because its product id is part of the request.
        commentPresenter.getCommentDetail(orderId, productItem.getProductId());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_comment_detail);
    }

    /**
     * The presenter is kept in commentPresenter instead, so nothing needs storing here.
     */
    @Override
    public void setPresenter(CommentDetailContract.Presenter presenter) {

    }

    @Override
    public void showContent(CommentInfo commentInfo) {
        if (productItem == null) return;
        commentInfo.setGoodName(productItem.getGoodsName());
        commentInfo.setGoodImg(productItem.getThumbnail());
        // Set before setData, because setData uses the order creation time to work out how many
        // days later the appended comment came.
        commentDetailLayout.setOrderCreateTime(productItem.getCreateTime());
        commentDetailLayout.setData(commentInfo);
    }


}

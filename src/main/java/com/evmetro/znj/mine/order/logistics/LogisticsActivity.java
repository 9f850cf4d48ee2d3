/*
 * Shows the tracking details of one order: carrier, shipping number, status text, a thumbnail and
 * a vertical list of tracking entries. The order id comes from the launching intent. A
 * LogisticsPresenter, given this activity as its view, fetches the detail. showContent then fills
 * the views and lets the base class choose between content and empty state, which hasContent
 * decides. The presenter's subscription is released in onDestroy.
 */
package com.evmetro.znj.mine.order.logistics;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.PlaceHolderTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.Util;

import java.util.List;

public class LogisticsActivity extends BaseActivity<LogisticsContract.Presenter> implements LogisticsContract.View {

    ImageView mToolbar;
    PlaceHolderTextView mCompany;
    SimpleDraweeView mLogo;
    PlaceHolderTextView mNoTextView;
    TextView mStatus;
    RelativeLayout mContainer;
    VerticalStepView mVerticalStepView;

    private int orderId;
    private LogisticsPresenter mPresenter;
    private List<LogisticsInfo.LogisticsItem> logisticsItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, hence the version check.
            getWindow().setStatusBarColor(Util.resolveColor(R.color.bg_color_e52f17_red));
        }
        super.onCreate(savedInstanceState);
        setUpToolbar();
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.bg_white), Util.getDimensionPixelSize(R.dimen.dp_5));
        ViewUtils.setBackgroundDrawable(mContainer, drawable);
        mPresenter = new LogisticsPresenter(this, this);
        mPresenter.getLogisticsDetail(orderId);
    }

    private void setUpToolbar() {
        mToolbar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void parserIntent() {
        // A missing extra yields -1, which is still passed to the presenter's request.
        orderId = getIntent().getIntExtra("intent_key_order_id", -1);
    }

    @Override
    public void showContent(LogisticsInfo data) {

        // Kept in a field because hasContent reads it when the base class decides what to show.
        logisticsItems = data.getLogisticsItems();
        mVerticalStepView.setData(logisticsItems);

        mStatus.setText(data.getStatusResId());
        mNoTextView.setTxt(data.getShippingNo());
        mCompany.setTxt(data.getCompany());

        mLogo.setImageURI(data.getThumbnail());

        super.showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // The screen counts as empty when there are no tracking entries, whatever the other fields
        // hold.
        return !ListUtils.isEmpty(logisticsItems);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_logistics);
    }

    /**
     * Left empty; the presenter used is the one created in onCreate and held in mPresenter.
     */
    @Override
    public void setPresenter(LogisticsContract.Presenter presenter) {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscription before the activity is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
    }
}

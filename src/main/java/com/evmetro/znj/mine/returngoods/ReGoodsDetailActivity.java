/*
 * Detail screen for one return-goods request. onCreate reads the request id from the intent and
 * builds the view. It also wires input filters on the shipping-code and remark fields, then starts
 * a ReGoodsDetailPresenter with getData. The presenter then drives the screen through the View
 * callbacks: order summary, a review, returning or returned stage, progress rows, photos,
 * logistics and the courier list. User actions go back to it through selectExpress and the confirm
 * button, and the entered courier, code and remark are read through the getters. onDestroy
 * unsubscribes the presenter.
 */
package com.evmetro.znj.mine.returngoods;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.order.logistics.LogisticsInfo;
import com.evmetro.znj.mine.order.logistics.VerticalStepView;
import com.evmetro.znj.mine.returngoods.bean.ExpressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressBean;
import com.evmetro.znj.mine.returngoods.bean.RegoodsProgressItem;
import com.evmetro.znj.mine.returngoods.widget.ItemClickCallBack;
import com.evmetro.znj.mine.returngoods.widget.RegoodsStepView;
import com.evmetro.znj.mine.returngoods.widget.ScrollEditText;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ReGoodsDetailActivity extends BaseActivity<ReGoodsDetailContract.Presenter> implements ReGoodsDetailContract.View {
    @BindView(R.id.toolbar)
    ToolbarActionbar toolbarActionbar;
    @BindView(R.id.detail_checking_ll)
    LinearLayout checkingLayout;
    @BindView(R.id.detail_returning_ll)
    LinearLayout returningLayout;
    @BindView(R.id.regoods_stepview)
    RegoodsStepView stepView;
    @BindView(R.id.regoods_detail_img)
    SimpleDraweeView regoodsImg;
    @BindView(R.id.regoods_detail_title)
    TextView regoodsTitle;
    @BindView(R.id.regoods_detail_num)
    TextView regoodsNum;
    @BindView(R.id.regoods_detail_reason_tv)
    TextView detailReasonTv;
    @BindView(R.id.progress_detail_container)
    LinearLayout progressContainer;
    @BindView(R.id.regoods_imgs_container)
    LinearLayout imgsContainer;
    @BindView(R.id.regoods_img_time_tv)
    TextView imgTimeTv;
    @BindView(R.id.regoods_logistics_layout)
    LinearLayout logisticsInfoLayout;
    @BindView(R.id.regoods_submit_layout)
    LinearLayout submitInfoLayout;
    @BindView(R.id.sure_tv_button)
    TextView sureButton;
    @BindView(R.id.tv_select_express)
    TextView selectExpress;
    @BindView(R.id.regoods_returning_code_edit)
    EditText codeEdit;
    @BindView(R.id.regoods_returning_remark_edit)
    ScrollEditText remarkEdit;
    @BindView(R.id.word_num_tv)
    TextView wordNumTv;
    @BindView(R.id.regoods_logistics_step_view)
    VerticalStepView mVerticalStepView;
    @BindView(R.id.regoods_express_name_ll)
    LinearLayout nameLayout;
    @BindView(R.id.regoods_express_name_tv)
    TextView logisticsName;
    @BindView(R.id.regoods_express_code_ll)
    LinearLayout codeLayout;
    @BindView(R.id.regoods_express_code_tv)
    TextView logisticsSnCode;
    @BindView(R.id.regoods_express_remark_ll)
    LinearLayout remarkLayout;
    @BindView(R.id.regoods_express_remark_tv)
    TextView logisticsRemrak;
    /**
     * Upper bound on the trimmed remark length, also the starting value of the
     * remaining-characters counter.
     */
    private final int MAX_INPUT_COUNT=200;
    /**
     * Trimmed remark length from the last text change, clamped to MAX_INPUT_COUNT.
     */
    private int inputLength;
    /**
     * Stays 0 when the extra is absent, because getBundle passes the current value as the default.
     */
    private int refundId;
    ReGoodsDetailPresenter detailPresenter;
    /**
     * Filled by setExpressCompany and handed by reference to the courier dialog on each
     * selectExpress click.
     */
    List<ExpressBean> expressBeen=new ArrayList<>();
    /**
     * Only the dialog's header cancel view dismisses it here. Other clicks are left alone by this
     * listener.
     */
    OnClickListener clickListener=new OnClickListener() {
        @Override
        public void onClick(DialogPlus dialog, View view) {
            if (view.getId() == R.id.dialog_header_cancel) {
                dialog.dismiss();
            }
        }
    };
    /**
     * Puts the picked courier name in the selector with the darker text color. Until an item is
     * picked, getExpressName returns the selector's existing text.
     */
    ItemClickCallBack itemClickCallBack =new ItemClickCallBack() {
        @Override
        public void itemClickCall(String expressName) {
            selectExpress.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            selectExpress.setText(expressName);
        }
    };
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_regoods_detail);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBundle();
        initView();
    }

    @Override
    protected void onDestroy() {
        // detailPresenter is created in initView during onCreate, so it must exist by the time
        // this runs.
        detailPresenter.unSubscribe();
        super.onDestroy();
    }

    private void initView() {
        toolbarActionbar.setTitle(R.string.returngoods_detail);
        // One rounded drawable with a 3 dp radius is built once and the same object is set as the
        // background of all three logistics boxes.
        Drawable drawable = DrawableUtils.makeRoundDrawable(Util.resolveColor(R.color.color_f5f5f5_white), DensityUtils.dpToPixel(mContext, 3), AwesomeTextView.ViewGroupPosition.SOLO);
        ViewUtils.setBackgroundDrawable(nameLayout, drawable);
        ViewUtils.setBackgroundDrawable(codeLayout, drawable);
        ViewUtils.setBackgroundDrawable(remarkLayout, drawable);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the trimmed text with Tool.filterByNumA. The field is rewritten only
                // when filtering changed something.
                String code = codeEdit.getText().toString().trim();
                String newCode = Tool.filterByNumA(code);
                if (!code.equals(newCode)) {
                    // The listener is removed around setText, because setText fires onTextChanged
                    // again and would re-enter this method.
                    codeEdit.removeTextChangedListener(this);
                    codeEdit.setText(newCode);
                    codeEdit.addTextChangedListener(this);
                    // Moves the caret to the end after rewriting, since setText resets the
                    // selection.
                    codeEdit.setSelection(newCode.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured on trimmed text, so leading and trailing spaces do not count
                // against the limit.
                inputLength = remarkEdit.getText().toString().trim().length();
                // At or over the limit, the trimmed text is cut to its first 200 characters. For
                // example, 205 characters become 200 and the counter shows 0; at 150 characters
                // nothing is cut and the counter shows 50.
                if (inputLength >= MAX_INPUT_COUNT) {
                    // Detached during the rewrite so that setText does not re-trigger this
                    // watcher.
                    remarkEdit.removeTextChangedListener(this);
                    remarkEdit.setText(remarkEdit.getText().toString().trim().substring(0, MAX_INPUT_COUNT));
                    remarkEdit.addTextChangedListener(this);
                    remarkEdit.setSelection(MAX_INPUT_COUNT);
                    inputLength = MAX_INPUT_COUNT;
                }
                if (inputLength >= 0) {
                    int num = MAX_INPUT_COUNT - inputLength;
                    wordNumTv.setText(String.valueOf(num));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The presenter gets this activity as view, plus the step view and the id that getBundle
        // has already read, before getData starts loading.
        detailPresenter = new ReGoodsDetailPresenter(this, this);
        detailPresenter.setStepView(stepView);
        detailPresenter.setReGoodsId(refundId);
        detailPresenter.getData();

    }

    public void getBundle() {
        // Reads the request id from the "intent_key_order_id" extra. getExtras() must not be null
        // here, or the call throws.
        refundId = getIntent().getExtras().getInt("intent_key_order_id", refundId);
    }


    @OnClick({R.id.sure_tv_button})
    public void sureRegoods(){
        detailPresenter.confirmRegoods();
    }

    @OnClick({R.id.tv_select_express})
    public void selectExpress(){
        detailPresenter.showExpressDialog(expressBeen,clickListener, itemClickCallBack);
    }
    /**
     * Fills the product thumbnail, name and quantity of the request.
     */
    @Override
    public void showOrderInfo(RegoodsProgressBean progressBean) {
        regoodsImg.setImageURI(progressBean.getThumbnail());
        regoodsTitle.setText(progressBean.getGoodsName());
        regoodsNum.setText(progressBean.getRefundNum());
    }

    @Override
    public void showChecking() {
        returningLayout.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    @Override
    public void showReturning(int state) {
        returningLayout.setVisibility(View.VISIBLE);
        sureButton.setVisibility(View.GONE);

        switch (state){
            case 1:
                sureButton.setVisibility(View.VISIBLE);
                logisticsInfoLayout.setVisibility(View.GONE);
                submitInfoLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                sureButton.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                submitInfoLayout.setVisibility(View.GONE);
                break;
            case 4:
                submitInfoLayout.setVisibility(View.GONE);
                sureButton.setVisibility(View.GONE);
                logisticsInfoLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showReturned(RegoodsProgressBean bean) {
        returningLayout.setVisibility(View.GONE);
        sureButton.setVisibility(View.GONE);
    }

    @Override
    public String getExpressName() {
        return selectExpress.getText().toString();
    }

    @Override
    public String getExpressCode() {
        return codeEdit.getText().toString().trim();
    }

    @Override
    public String getRemark() {
        return remarkEdit.getText().toString().trim();
    }

    @Override
    public void showLogisticsInfo(LogisticsInfo logisticsInfo) {
        mVerticalStepView.setData(logisticsInfo.getLogisticsItems());
        logisticsName.setText(logisticsInfo.getCompany());
        logisticsSnCode.setText(logisticsInfo.getShippingNo());
        logisticsRemrak.setText(logisticsInfo.getRemark());
    }

    @Override
    public void showReturnGoodsInfo(RegoodsProgressBean bean) {
        final String reason=bean.getReason();
        final String timeStr=bean.getCreateTime();
        detailReasonTv.setText(TextUtils.isEmpty(reason)?mContext.getString(R.string.regoods_no_reason):reason);
        imgTimeTv.setText(TimeUtils.formatTime(timeStr, "yyyy-MM-dd HH:mm"));
    }

    @Override
    public void showProgressDetail(List<RegoodsProgressItem> list) {
        // An empty list returns before removeAllViews, so rows from an earlier call stay on
        // screen.
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Rows are rebuilt from scratch each call, one inflated item per list entry in list order.
        progressContainer.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            RegoodsProgressItem progressItem = list.get(i);
            View layoutView = LayoutInflater.from(mContext).inflate(R.layout.layout_progress_item, null);
            TextView descTv = (TextView) layoutView.findViewById(R.id.progress_item_desc_tv);
            TextView progressTv = (TextView) layoutView.findViewById(R.id.progress_tv);
            //当i为0的时候 当前进度加红
            if (i == 0 && !TextUtils.isEmpty(progressItem.getReason())) {
                // The regoods_curr prefix is joined to the reason, and only that prefix is colored
                // red from index 0. The rest of the first row uses the darker gray.
                String cerrTv = mContext.getString(R.string.regoods_curr);
                descTv.setText(Util.setColorSpannable(cerrTv.concat(progressItem.getReason()), cerrTv, 0, Util.resolveColor(R.color.color_e52f17_red), false));

                descTv.setTextColor(Util.resolveColor(R.color.color_333333_gray));
            } else {
                // All later rows, and a first row with an empty reason, show the plain reason in
                // light gray.
                descTv.setText(progressItem.getReason());
                descTv.setTextColor(Util.resolveColor(R.color.color_999999_gray));
            }
            // Fixed label, then the operator name and the time formatted as "yyyy-MM-dd HH:mm".
            progressTv.setText("经办人："+progressItem.getOperationName()+" "+TimeUtils.formatTime(progressItem.getCreateTime(), "yyyy-MM-dd HH:mm"));
            progressContainer.addView(layoutView);
        }
    }

    @Override
    public void showImgs(List<String> imgList) {
        // With no images the whole container is hidden and left with its old children.
        if (ListUtils.isEmpty(imgList)) {
            imgsContainer.setVisibility(View.GONE);
            return;
        }
        imgsContainer.setVisibility(View.VISIBLE);
        imgsContainer.removeAllViews();
        for (int i = 0; i < imgList.size(); i++) {
            final String imgUrl = imgList.get(i);
            // Per-iteration copy of the index for the click listener to capture.
            final int position = i;
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
            simpleDraweeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each thumbnail is an 80 dp square, center-cropped, with a dp_10 right margin.
            int width = DensityUtils.dpToPixel(mContext, 80);
            int height = width;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.setMargins(0,0, DensityUtils.getDimensionPixelSize(mContext,R.dimen.dp_10),0);
            simpleDraweeView.setLayoutParams(layoutParams);
            simpleDraweeView.setImageURI(imgUrl);
            simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the preview at the tapped index. The cast requires imgList to be an
                    // ArrayList at runtime, or it throws ClassCastException.
                    NavigationUtil.toPreviewAlbum(mContext, (ArrayList<String>) imgList, position);
                }
            });
            imgsContainer.addView(simpleDraweeView);
        }
    }

    @Override
    public void setExpressCompany(List<ExpressBean> expressBeenList) {
        // Replaces the cached courier list in place, keeping the same instance. A null argument
        // makes addAll throw.
        expressBeen.clear();
        expressBeen.addAll(expressBeenList);
    }

    @Override
    public void setPresenter(ReGoodsDetailContract.Presenter presenter) {
    }
}

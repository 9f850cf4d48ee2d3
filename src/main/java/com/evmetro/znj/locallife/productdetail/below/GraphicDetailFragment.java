/*
 * Renders the product's rich-text detail as HTML in a WebView. onViewCreated enables JavaScript,
 * exposes a WebviewUtil bridge under the name "JS" with a shared image list, and loads any detail
 * already held by the hosting GoodsDetailActivity. onRefresh processes a new detail string and
 * reloads the page, and can be called by the parent fragment later once data arrives.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.locallife.productdetail.GoodsDetailActivity;
import com.evmetro.znj.locallife.productdetail.entity.ProductDetailInfo;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.util.WebUtil;

import java.util.ArrayList;

public class GraphicDetailFragment extends BaseFragment {


    @BindView(R.id.product_detail_webview)
    WebView mWebView;

    /**
     * The same list instance goes to the JS bridge and to WebUtil.dealImgStr in onRefresh, so both
     * work on one list for the fragment's lifetime.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();

    public static GraphicDetailFragment newInstance() {
        return new GraphicDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //清空内存缓存
        mWebView.clearCache(false);
        //设置JavaScript的使用，默认为false
        mWebView.getSettings().setJavaScriptEnabled(true);
        WebviewUtil webviewUtil = new WebviewUtil(getContext());
        webviewUtil.setImgStrList(imgStrList);
        //将WebviewUtil的实例暴露给h5使用,并映射到别名"JS".
        mWebView.addJavascriptInterface(webviewUtil, "JS");
        //获取GoodsDetailActivity实列
        GoodsDetailActivity goodsDetailActivity = (GoodsDetailActivity) getContext();
        //获取详情
        ProductDetailInfo productDetailInfo = goodsDetailActivity.getDetailInfo();
        // The cast above requires the host to be a GoodsDetailActivity, otherwise it throws
        // ClassCastException; when the detail is not loaded yet nothing is shown until onRefresh
        // is called.
        if (productDetailInfo != null) {
            onRefresh(productDetailInfo.getDetailStr());
        }
    }

    //刷新详情的html片段
    public void onRefresh(String detailStr){
        String iconHtml = WebUtil.dealImgStr(detailStr,imgStrList);
        // If processing yields empty HTML, the page already shown stays as it was.
        if(!TextUtils.isEmpty(iconHtml)){
            // onRefresh can be called before the view is bound; it then does nothing, and
            // onViewCreated loads the detail from the activity instead.
            if(mWebView != null){
                mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(iconHtml), "text/html", "UTF-8", "");
            }
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_graphic_detail;
    }
}

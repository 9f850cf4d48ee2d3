package com.evmetro.znj.mine.settings.copyright.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.mine.settings.copyright.presenter.CopyRightPresenter;
import com.evmetro.znj.mine.settings.copyright.presenter.contract.CopyRightContract;
import com.evmetro.znj.util.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;

public class CopyRightActivity extends BaseActivity<CopyRightContract.Presenter> implements
        CopyRightContract.View {
    private CopyRightPresenter mPresenter;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.toolbar)
    ToolbarActionbar mToolbar;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_copy_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mPresenter = new CopyRightPresenter(this);
        mPresenter.getData();
    }

    private void initView() {
        mToolbar.setTitle(R.string.settings_copyright_statement);
    }

    @Override
    protected void onDestroy() {
        // mPresenter is assigned only in initData, so this guard avoids a NullPointerException if
        // the activity is destroyed before that runs.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void showContent(String content) {
        // Null or empty content skips the image rewrite, because dealImgStr calls contains on it.
        if (!TextUtils.isEmpty(content)) {
            //内容中图片地址未携带http前缀
            content = dealImgStr(content);
        }

        // With the asset folder as the base URL, relative links in the markup resolve against app
        // assets. The content sits in a div with 10px side padding, grey 14px text and a 30px line
        // height.
        mWebView.loadDataWithBaseURL("file:///android_asset/", "<body style=\"padding:0;margin:0;\">" +
                "<div style=\"" + "padding-left:10px;padding-right:10px;" + "\">" +
                "<div style=\"" + "color:#585858;font-size:14px;padding-top:5px;" + "padding-left:2px;" + "line-height:" + 30 + "px;" + "\">" +
                content + "</div></div></body></html>", "text/html", "UTF-8", "");
    }

    /**
     * 处理图片地址
     */
    private String dealImgStr(String contey) {
        // Content with no lowercase "<img" is returned unchanged.
        if (contey.contains("<img")) {
            HashMap<String, String> replaceMap = new HashMap<>();
            // The lazy match takes each tag only up to its first '>', so several tags on one line
            // are matched one by one.
            String regexImg = "<[Ii]mg(.+?)>";
            Matcher imgMathcer = Pattern.compile(regexImg).matcher(contey);
            while (imgMathcer.find()) {
                String imgStr = imgMathcer.group();
                String regexSrc = "[Ss]rc=[\"'](.+?)[\"']";
                Matcher srcMatcher = Pattern.compile(regexSrc).matcher(imgStr);
                while (srcMatcher.find()) {
                    String srcStr = srcMatcher.group();
                    if (!TextUtils.isEmpty(srcStr)) {
                        // Splitting on double quotes gives, for src="img/a.png", the array [src=,
                        // img/a.png], so strs[1] is the address. A single-quoted src has no double
                        // quote, so strs[1] throws and the catch leaves the address unchanged.
                        String[] strs = srcStr.split("\"");
                        try {
                            String addressStr = strs[1];
                            if (!addressStr.startsWith("http://") && !addressStr.startsWith("https://")) {
                                addressStr = Constants.Host.ROOT_URL + "/" + addressStr;
                            }
                            srcStr = srcStr.replace(strs[1], addressStr);
                        } catch (Exception e) {

                        }

                        // The new tag keeps only the src attribute, drops the other attributes,
                        // and caps the width at 100% so the image fits the screen.
                        String str = "<img style=\"max-width:100%;\" " + srcStr + "/>";
                        // The map is keyed by the original tag text, so identical tags share one
                        // entry. If a tag has more than one src match, the last one wins.
                        replaceMap.put(imgStr, str);
                    }
                }
            }
            // Each replace changes every copy of the original tag in the content.
            for (Map.Entry<String, String> entry : replaceMap.entrySet()) {
                String oldStr = entry.getKey();
                String newStr = entry.getValue();
                contey = contey.replace(oldStr, newStr);
            }
        }
        return contey;
    }
}

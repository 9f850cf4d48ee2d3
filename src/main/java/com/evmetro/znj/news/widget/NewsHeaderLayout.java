/*
 * Fills a news detail header from a NewsContentItem: title, date, source, view count, audio and
 * video bars, the article body rendered as HTML in an X5WebView, and up to three related-article
 * rows. The host must call setNewsPresenter after inflation; the presenter then shares the web
 * view and drives audio playback and sharing, and its stopPlay runs when the view detaches.
 * showContent is the usual entry point: it calls showLocalNews for the header and body, then
 * showAboutNews for the related list. Image taps inside the page reach the app through a
 * JavaScript bridge that opens an album preview.
 */
package com.evmetro.znj.news.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.NewsDetailPresenter;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.SimpleJsEditorStateChangedListener;

public class NewsHeaderLayout extends LinearLayout {
    /**
     * Upper bound on related-article rows; longer lists are cut to their first three items.
     */
    public static final int ABOUT_NEWS_NUM = 3;
    X5WebView mWebView;
    LinearLayout commentTitleLayout;
    LinearLayout newsTitleLayout;
    TextView newsTile;
    TextView mDate;
    TextView mCount;
    View mCountIcon;
    AwesomeTextView mTag;
    SimpleDraweeView mSourceIcon;
    TextView mSourceText;
    LinearLayout news_audio_ll;
    ImageView news_audio_play_iv;
    SeekBar news_audio_seekbar;
    RelativeLayout newsVideoLayout;
    SimpleDraweeView newsVideoImg;
    LinearLayout aboutNewsLayout;
    LinearLayout aboutNewsContair;

    private LayoutInflater mLayoutInflater;
    NewsDetailPresenter newsPresenter;
    JsCallbackReceiver receiver;
    WebviewUtil webviewUtil;
    NewsArticle newsArticle;
    /**
     * Written by showLocalNews and read by videoPlay, so videoPlay only has a path after content
     * has been shown.
     */
    private String videoUrl = null;
    private ArrayList<String> imgStrList = new ArrayList<>();

    public NewsHeaderLayout(Context context) {
        this(context, null);
    }

    public NewsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initView dereferences mWebView straight away, so view binding has to come first.
        ButterKnife.bind(this, this);
        initView();
        setUpView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //停止播放音乐
        newsPresenter.stopPlay();
    }

    private void setUpView() {

    }

    private void initView() {
        receiver = new JsCallbackReceiver();
        receiver.setOnJsEditorStateChangeListener(new SimpleJsEditorStateChangedListener(){
            @Override
            public void onImagePreview(String sourceUrl, String[] imageUrls) {
                if (imageUrls == null || imageUrls.length == 0) {
                    return;
                }
                List<String> listTmp = Arrays.asList(imageUrls);
                // Gives the tapped image's position for the preview, e.g. sourceUrl "b" in
                // ["a","b","c"] gives 1; a URL not in the array gives -1, which is passed on
                // unchanged.
                int idx = listTmp.indexOf(sourceUrl);
                // Arrays.asList is a fixed-size view over the array, so the entries are copied
                // into a growable ArrayList for the navigation call.
                ArrayList<String> list = new ArrayList<String>(listTmp);
                NavigationUtil.toPreviewAlbum(getContext(), list, idx);
            }

            @Override
            public void onShoppingClick(String s) {

            }
        });
        webviewUtil = new WebviewUtil(getContext());
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the receiver under this name, which is how onImagePreview gets called
        // from the rendered HTML.
        mWebView.addJavascriptInterface(receiver, "nativeCallbackHandler");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is the value of WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, letting an https page load
            // http resources; the setting only exists from Lollipop on.
            mWebView.getSettings().setMixedContentMode(0/*MIXED_CONTENT_ALWAYS_ALLOW*/);
        }

        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL without "tel:" is loaded inside this web view after the bridge is
                // removed, and that removal takes effect with the new page. Returning true marks
                // every URL as handled, so a tel: link is neither loaded here nor passed on.
                if(url.indexOf("tel:")<0){
                    view.removeJavascriptInterface("nativeCallbackHandler");
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
        // Gives the presenter the same web view instance, so mWebView must already be bound,
        // meaning this is called after inflation.
        newsPresenter.setmWebView(mWebView);
    }

    public void setCommentTitleVisibile(boolean visibile){
        commentTitleLayout.setVisibility(visibile ? VISIBLE : GONE);
    }

    public void showLocalNews(NewsContentItem newsItem) {
        // The audio bar only appears when there is an audio URL; playback itself starts in play.
        if (!TextUtils.isEmpty(newsItem.getAudioUrl())) {
            news_audio_ll.setVisibility(View.VISIBLE);
        } else {
            news_audio_ll.setVisibility(View.GONE);
        }

        videoUrl = newsItem.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            newsVideoLayout.setVisibility(VISIBLE);
            newsVideoImg.setImageURI(newsItem.getVideoImgUrl());
        } else {
            newsVideoLayout.setVisibility(GONE);
        }

        newsTile.setText(newsItem.getTitle());
        // With an empty create time the date view keeps whatever text it had before.
        if (!TextUtils.isEmpty(newsItem.getCreateTime())) {
            mDate.setText(TimeUtils.formatTime(newsItem.getCreateTime(), "yyyy-MM-dd"));
        }
        mTag.setVisibility(View.GONE);
        // A flag value of 1 turns on the source line; the icon also needs a non-empty image URL,
        // so a source can show as text alone.
        if (newsItem.getIsSource() == 1) {
            mSourceText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(newsItem.getSourceImgUrl())) {
                mSourceIcon.setVisibility(View.VISIBLE);
                mSourceIcon.setImageURI(newsItem.getSourceImgUrl());
            } else {
                mSourceIcon.setVisibility(View.GONE);
            }

            mSourceText.setText(newsItem.getSource());
        } else {
            mSourceIcon.setVisibility(View.GONE);
            mSourceText.setVisibility(View.GONE);
        }

        if (newsItem.getIsClickNum() == 1) {
            mCount.setVisibility(View.VISIBLE);
            mCountIcon.setVisibility(View.VISIBLE);
            // Appending "" turns the view count into a string before it is shown.
            mCount.setText(newsItem.getViewed() + "");
        } else {
            mCount.setVisibility(View.GONE);
            mCountIcon.setVisibility(View.GONE);
        }
        String html = String.format(Util.getHtmlFromFile(getContext(), "preview2.html"), newsItem.getFormatHtml());
        mWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");

    }

    /**
     * A null item leaves the header untouched. Related news is shown only when getIsShowNews()
     * equals 1.
     */
    public void showContent(NewsContentItem newsItem) {
        if (newsItem == null) {
            return;
        }
        showLocalNews(newsItem);
        showAboutNews(newsItem.getIsShowNews() == 1, newsItem.getRelatedNewsList(), newsItem.getServerTime());
    }

    public void showAboutNews(boolean show, List<NewsArticle> aboutNews, String serverTime) {
        // Old rows are cleared before anything else, so repeated calls replace the list instead of
        // adding to it, and hiding the section also leaves it empty.
        aboutNewsContair.removeAllViews();
        aboutNewsLayout.setVisibility(show && !ListUtils.isEmpty(aboutNews) ? VISIBLE : GONE);
        if (ListUtils.isEmpty(aboutNews) || !show) {
            return;
        }
        int newsSize = aboutNews.size();
        // Caps the row count, e.g. 5 related articles yield 3 rows while 2 yield 2.
        newsSize = newsSize > ABOUT_NEWS_NUM ? ABOUT_NEWS_NUM : newsSize;
        View tempView;
        for (int i = 0; i < newsSize; i++) {
            final NewsArticle rltArticle = aboutNews.get(i);
            // Inflated with no parent, so each row uses the container's default layout params when
            // addView runs.
            tempView = mLayoutInflater.inflate(R.layout.layout_news_child_fragment_normal_item, null);
            TextView title = (TextView) tempView.findViewById(R.id.news_child_item_title);
            TextView date = (TextView) tempView.findViewById(R.id.news_child_item_date);
            TextView count = (TextView) tempView.findViewById(R.id.news_child_item_count);
            View countIcon = tempView.findViewById(R.id.news_child_item_count_icon);
            AwesomeTextView tag = (AwesomeTextView) tempView.findViewById(R.id.news_child_item_tag);
            SimpleDraweeView sourceIcon = (SimpleDraweeView) tempView.findViewById(R.id.news_child_item_source_icon);
            TextView sourceText = (TextView) tempView.findViewById(R.id.news_child_item_source_text);
            SimpleDraweeView image = (SimpleDraweeView) tempView.findViewById(R.id.news_child_item_image);
            image.setImageURI(rltArticle.getPreviewImage());
            mTag.setVisibility(View.GONE);
            title.setText(rltArticle.getTitle());
            // Highlighted articles (flag 1) get a red title; all others get the dark gray colour.
            int infoColor = rltArticle.getIsHighLight() == 1 ? R.color.color_e52f17_red : R.color.font_color_333333_gray;
            title.setTextColor(Util.resolveColor(infoColor));
            if (!TextUtils.isEmpty(rltArticle.getCreateTime())) {
                // Related dates are formatted relative to the server's time instead of the device
                // clock.
                date.setText(TimeUtils.getTimeFormatText(rltArticle.getCreateTime(), serverTime));
            }

            tag.setVisibility(View.GONE);

            if (rltArticle.getIsSource() == 1) {
                sourceText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(rltArticle.getSourceImgUrl())) {
                    sourceIcon.setVisibility(View.VISIBLE);
                    sourceIcon.setImageURI(rltArticle.getSourceImgUrl());
                } else {
                    sourceIcon.setVisibility(View.GONE);
                }

                sourceText.setText(rltArticle.getSource());
            } else {
                sourceIcon.setVisibility(View.GONE);
                sourceText.setVisibility(View.GONE);
            }

            if (rltArticle.getIsClickNum() == 1) {
                count.setVisibility(View.VISIBLE);
                countIcon.setVisibility(View.VISIBLE);
                count.setText(rltArticle.getViewed());
            } else {
                count.setVisibility(View.GONE);
                countIcon.setVisibility(View.GONE);
            }
            tempView.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The opened detail screen receives the clicked article's id and type under these
                // bundle keys.
                bundle.putString("key_news_id", rltArticle.getArticleId());
                bundle.putInt("key_news_type", rltArticle.getType());
                NavigationUtil.toNewsDetail(getContext(), bundle);
            });
            aboutNewsContair.addView(tempView);
        }
    }

    void videoPlay() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_key_video_path", videoUrl);
        // Casting the context requires this layout to be inflated with an Activity context; it
        // returns early when no video URL was set.
        NavigationUtil.toPlayVideo((Activity) getContext(), bundle);
    }

    public void play() {
        // The presenter is given the play button and seek bar before playback starts, so it can
        // update them during audio playback.
        newsPresenter.initAudioView(news_audio_play_iv, news_audio_seekbar);
        newsPresenter.playAudio();
    }

    public void sharePp() {
        // Sharing is handled entirely by the presenter; this method and sharePpq only choose the
        // destination, a friend or the friend circle.
        newsPresenter.shareToFriend();
    }

    public void sharePpq() {
        newsPresenter.shareToFriendCircle();
    }
}

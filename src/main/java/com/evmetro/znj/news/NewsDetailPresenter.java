/*
 * Loads and shows one news article and its comments, and drives sharing, audio playback and the
 * web view that holds the article. getData starts the flow: it fetches the article, hands it to
 * the view, then loads comment page one when comments are enabled. Paging state lives in
 * currentPage, which the first-page and load-more requests both read and advance. Image URLs
 * gathered from the HTML in imgStrList are reused as the share thumbnail fallback and passed to
 * the web view helper. setNewsArticleId must be called before getData, and setProgressInstance
 * before any request that shows the progress dialog.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.play.NewsAudioPlay;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsDetailPresenter extends RxPresenter
        implements NewsDetailContract.Presenter, SeekBar.OnSeekBarChangeListener {
  /**
   * Fixed number of comments requested per page.
   */
  private final int PAGESIZE = 10;
  ProgressUtils progressInstance;
  /**
   * Dismisses the progress dialog whenever any message arrives; the message code is not checked,
   * so it acts as a timeout for the article HTML load.
   */
  Handler outTimeHandler = new Handler() {
    public void handleMessage(Message msg) {
      progressInstance.dismiss();
    }
  };
  CustomPopWindow popWindow = null;
  private Activity mContext;
  private NewsDetailContract.View contractView;
  NewsService apiService;
  private NewsContentItem mNewsItem;
  private WebviewUtil webviewUtil;
  private Document document;
  /**
   * Collects image src values from formatted article HTML; it is appended to and never cleared
   * here.
   */
  private ArrayList<String> imgStrList = new ArrayList<>();
  private String newsArticleId = null;
  /**
   * Next comment page to request, starting at 1; advanced only after a page arrives.
   */
  private int currentPage = 1;
  /**
   * Seek target in milliseconds, computed while the seek bar moves and applied when the touch
   * ends.
   */
  private int newsProgress;
  private NewsAudioPlay newsPlayer;
  private X5WebView mWebView;
  /**
   * Stays empty until getData runs with a non-null article id.
   */
  String shareUrl = "";
  private int mNormalHeight;

  public NewsDetailPresenter(Activity context, NewsDetailContract.View root) {
    mContext = context;
    contractView = root;
    apiService = RetrofitManager.getInstance().getNewsService();
  }

  public void initAudioView(ImageView iv_audio_play, SeekBar seekBar) {
    // Only the first call creates the player; later calls keep the existing one until stopPlay
    // clears it.
    if (newsPlayer == null) {
      newsPlayer = new NewsAudioPlay(mContext, seekBar, iv_audio_play);
    }
  }

  public void setProgressInstance(ProgressUtils progressInstance) {
    this.progressInstance = progressInstance;
  }

  public void setmWebView(X5WebView mWebView) {
    this.mWebView = mWebView;
  }

  public void destroyHandler() {
    // Removes the pending timeout message so it cannot touch the progress dialog after the screen
    // is gone.
    outTimeHandler.removeCallbacksAndMessages(null);
  }

  public void setWebviewUtil(WebviewUtil webviewUtil) {
    this.webviewUtil = webviewUtil;
  }

  public WebviewUtil getWebviewUtil() {
    return webviewUtil;
  }

  public int getCurrentPage() {
    return currentPage;
  }

  public void setNewsArticleId(String articleId) {
    this.newsArticleId = articleId;
  }

  @Override
  public void getData() {
    // Without an article id nothing is loaded and shareUrl keeps its empty value.
    if (newsArticleId == null) return;
    getLoacalData();
    shareUrl = ShareUtil.getShareUrl(ShareEnum.NEWS, newsArticleId);
  }

  public void reqChinasoData(NewsContentItem newsContentItem) {
    getChinaSoNews(newsContentItem, newsContentItem.getContent());
    // The timeout fires after 3000 * 10 = 30000 ms, that is 30 seconds, and closes the progress
    // dialog if it is still showing.
    outTimeHandler.sendEmptyMessageDelayed(302, 3000 * 10);
  }

  public void getChinaSoNews(final NewsContentItem newsItem, String newsContent) {
    // Requires setProgressInstance to have been called, since the dialog is shown without a null
    // check.
    progressInstance.showRewardProgress(mContext, false, "加载中...");
    apiService.getChinaSoNews(newsContent).enqueue(new Callback<ResponseBody>() {
      @Override
      public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
          // A null body or read error is caught below, and the dialog is dismissed; the success
          // path here does not dismiss it.
          byte[] buf = response.body().bytes();
          String htmlString = new String(buf);
          formatHtml(newsItem, htmlString);
        } catch (Exception e) {
          e.printStackTrace();
          progressInstance.dismiss();
        }
      }

      @Override
      public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        progressInstance.dismiss();
      }
    });
  }

  public void dismissDialog() {
    if (progressInstance != null) {
      progressInstance.dismiss();
    }
  }

  @Override
  public void getLoacalData() {
    // Paging restarts with each article load, so comments from a previous load are not continued.
    currentPage = 1;
    Observable<JsonCallback<NewsContentItem>> newsObservable =
            apiService.getLocalNewsDetail(newsArticleId)
                    .compose(RxUtil.transformerRetryWhen(contractView));
    addSubscribe(newsObservable
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<NewsContentItem>>() {
              @Override
              public void onNext(JsonCallback<NewsContentItem> result) {
                super.onNext(result);
                NewsContentItem item = result.getData();
                mNewsItem = item;
                String formatHtml = item.getContent();
                WebUtil.formatHtmlData(mContext, formatHtml, imgStrList);
                item.setFormatHtml(formatHtml);
                // The server time is stored as text so the view can format comment times against
                // it.
                item.setServerTime(result.getServerTime() + "");
                contractView.showUI(item);
                // Comments are requested only after the article arrives and only when its comment
                // flag equals 1.
                if (mNewsItem.getIsComment() == 1) {
                  getNewsCommentList();
                }
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            }));
  }


  public void commentLoadMore() {
    Observable<JsonCallback<List<NewsCommentItem>>> envelopObservable =
            getNewsCommentListObservable(newsArticleId, currentPage + "");
    addSubscribe(envelopObservable
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
              @Override
              public void onNext(JsonCallback<List<NewsCommentItem>> result) {
                super.onNext(result);
                List<NewsCommentItem> detailItems = result.getData();
                // The page counter advances only on a non-empty page, so an empty reply leaves it
                // in place and the same page is asked for again next time. For example, with
                // currentPage 2 and ten items back it becomes 3; with none it stays 2 and a toast
                // says there is no more data.
                if (!ListUtils.isEmpty(detailItems)) {
                  currentPage += 1;
                  contractView.showNewsComment(detailItems, result.getServerTime() + "", true);
                } else {
                  ToastUtil.showShortToast(R.string.toast_no_more_data);
                }
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            }));
  }

  public void getNewsCommentList() {
    // Always asks for page 1, then unconditionally sets the counter to 2 for the next load-more,
    // even if the page came back empty.
    currentPage = 1;
    Observable<JsonCallback<List<NewsCommentItem>>> envelopObservable =
            getNewsCommentListObservable(newsArticleId, currentPage + "");
    addSubscribe(envelopObservable
            .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
              @Override
              public void onNext(JsonCallback<List<NewsCommentItem>> result) {
                super.onNext(result);
                List<NewsCommentItem> detailItems = result.getData();
                currentPage += 1;
                contractView.showNewsComment(detailItems, result.getServerTime() + "", false);
              }

              @Override
              public void onError(Throwable throwable) {
                super.onError(throwable);
              }
            }));
  }

  public Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentListObservable(
          String articleId, String curPage) {
    // All values are sent as strings; pageSize becomes "10".
    Map<String, String> map = new HashMap<>();
    map.put("service_name", "gdmmArticleComment");
    map.put("articleId", articleId);
    map.put("nst", "1");
    map.put("currentPage", curPage);
    map.put("pageSize", "" + PAGESIZE);

    return apiService.getNewsCommentList(map).compose(RxUtil.transformerRetryWhen(contractView));
  }

  public void getMoreCommentList(String commId, final NewsCommentChildAdapter.LookMoreCallBack
          callBack) {
    // Fetches every child comment of one comment, unwraps the JSON envelope to a list, and passes
    // it to the callback if one was given.
    Observable<List<NewsCommentItem>> more =
            apiService.getNewsCommentChildAll("gdmmArticleComment", "subCommentList", commId)
                    .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                    .compose(RxUtil.transformerRetryWhen(contractView));
    addSubscribe(more
            .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>() {
              @Override
              public void onNext(List<NewsCommentItem> result) {
                super.onNext(result);
                if (callBack != null) {
                  callBack.moreCallBack(result);
                }
              }
            }));
  }

  public void sendComment(String comment, int commType, String replyId) {
    Map<String, String> map = new HashMap<>();
    map.put("service_name", "gdmmArticleComment");
    map.put("articleId", newsArticleId);
    map.put("content", comment);
    map.put("type", commType + "");
    // The reply target is added only when replyId is non-empty, so an empty or null id posts a
    // top-level comment.
    if (!TextUtils.isEmpty(replyId)) {
      map.put("commentId", replyId);
    }

    Observable<Boolean> createOrder =
            apiService.sendNewsCommentReqest(map).map(RxUtil.<Boolean>transformerBaseJson())
                    .compose(RxUtil.transformerRetryWhen(contractView));
    addSubscribe(createOrder
            .subscribeWith(new SimpleDisposableObserver<Boolean>() {
              @Override
              public void onNext(Boolean result) {
                super.onNext(result);
                contractView.commentSendSuccess();
              }
            }));
  }

  public void getHasMessage() {
    // Skipped entirely when the user is not logged in, so the badge is left as it was.
    if (!LoginManager.checkLoginState()) {
      return;
    }

    // Uses the retry transformer without a view argument, unlike the other requests here.
    Observable<HasMessageBean> hasMessage = RetrofitManager.getInstance().getLocalLifeService()
            .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
            .map(RxUtil.<HasMessageBean>transformerJson())
            .compose(RxUtil.transformerRetryWhen());
    addSubscribe(hasMessage
            .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
              @Override
              public void onNext(HasMessageBean result) {
                super.onNext(result);
                int hasMsg = result.getHasNotRead();
                contractView.isShowMessagePoint(hasMsg, result.getNotReadNum());
              }
            }));
  }

  @Override
  public void showShareDialog() {
    DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
      @Override
      public void shareToWeChatFriend() {
        shareToFriend();
      }

      @Override
      public void shareToWeChatFriendCircle() {
        shareToFriendCircle();
      }
    });
  }


  public void shareToFriend() {
    String title = "";
    String desc = "";
    String imgUrl = null;
    // Without a loaded article the share goes out with an empty title and description and no
    // image.
    if (mNewsItem != null) {
      title = mNewsItem.getTitle();
      desc = mNewsItem.getDescription();
      imgUrl = mNewsItem.getImgUrl();
      // Falls back to the first image found in the article HTML when the item has no image URL.
      if (TextUtils.isEmpty(imgUrl)) {
        if (!ListUtils.isEmpty(imgStrList)) {
          imgUrl = imgStrList.get(0);
        }
      }
      // Long descriptions are cut to their first 50 characters; an 80-character description yields
      // characters 0 to 49.
      if (!TextUtils.isEmpty(desc) && desc.length() > 50) {
        desc = desc.substring(0, 50);
      }
    }
    ShareUtil.getInstance().shareToWeChatSession(shareUrl, title, desc, imgUrl);
  }

  public void shareToFriendCircle() {
    String title = "";
    String desc = "";
    String imgUrl = null;
    if (mNewsItem != null) {
      title = mNewsItem.getTitle();
      // The timeline share repeats the title as its description instead of using the article's
      // description.
      desc = title;
      imgUrl = mNewsItem.getImgUrl();
      if (TextUtils.isEmpty(imgUrl)) {
        if (!ListUtils.isEmpty(imgStrList)) {
          imgUrl = imgStrList.get(0);
        }
      }
    }
    ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, title, desc, imgUrl);
  }

  @Override
  public void showRightPopwindow(View v, int width, int dp) {
    String[] arrs = StringUtils.getStringArray(mContext, R.array.news_pop_array);
    List<String> strArr = Arrays.asList(arrs);
    TypedArray array = mContext.getResources().obtainTypedArray(R.array.news_pop_drawableIds);
    // Without the drawable array no popup is shown.
    if (array == null) {
      return;
    }
    final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
    RightPopLayout popLayout = (RightPopLayout) view.findViewById(R.id.rigth_pop_layout);
    popLayout.showContent(strArr, array, width, dp, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (popWindow != null) {
          popWindow.dissmiss();
        }
        // Each item's tag must be an Integer: 0 opens messages, with the login check the
        // navigation helper name points to, 1 goes to the main screen, 2 opens the share dialog,
        // and other values only close the popup.
        int tag = (int) view.getTag();
        switch (tag) {
          case 0:
            NavigationUtil.toMessageMainWithLogin(mContext);
            break;
          case 1:
            NavigationUtil.toMain(mContext);
            break;
          case 2:
            showShareDialog();
            break;
        }
      }
    });
    // The previous popWindow reference is replaced, so only the latest popup can be dismissed from
    // an item click.
    popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(view)
            .setFocusable(true)
            .setOutsideTouchable(true)
            .create()
            .showAsDropDownZheng(v);
  }

  public void formatHtml(NewsContentItem newsItem, String newsContent) {
    document = Jsoup.parse(newsContent);
    // Only the first element with class "content" is processed; pages without one pass through
    // with images untouched.
    Elements elements = document.getElementsByClass("content");
    if (elements != null && elements.size() > 0) {
      Element contentElement = elements.get(0);
      Elements imgElements = contentElement.getElementsByTag("img");
      for (int i = 0; i < imgElements.size(); i++) {
        Element imgElement = imgElements.get(i);
        String src = imgElement.attr("src");
        // Each image's position i is written into its onClick call, so the page can report which
        // image was tapped.
        imgStrList.add(src);
        imgElement.attr("style", "max-width:100%;");
        imgElement.attr("onClick", "lookPhoto(" + i + ")");
      }
    }

    //修改h5页面背景，字体等信息
    String webHtml = document.toString();
    String newHtml = WebUtil.getChinaosHtml(mContext, webHtml);
    if (webviewUtil != null) {
      webviewUtil.setImgStrList(imgStrList);
    }
    // The item's content is replaced with the rewritten HTML before it is shown.
    newsItem.setContent(newHtml);
    contractView.showUI(newsItem);
  }

  //播放或暂停新闻音频
  public void playAudio() {
    if (newsPlayer != null && mNewsItem != null
            && !TextUtils.isEmpty(mNewsItem.getAudioUrl())) {
      // The URL is set again on every call before toggling between play and pause.
      newsPlayer.setAudioUrl(mNewsItem.getAudioUrl());
      newsPlayer.pauseOrPlayer();
    }
  }

  public void stopPlay() {
    //停止播放
    if (newsPlayer != null) {
      newsPlayer.stop();
      // Clearing the player lets initAudioView create a fresh one next time.
      newsPlayer = null;
    }
  }

  public void pausePlay() {
    if (newsPlayer != null) {
      newsPlayer.pause();
    }
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Maps the bar position to a time in the track: progress 50 of max 100 on a 200000 ms track
    // gives 100000 ms. This requires newsPlayer to exist, since it is not checked here.
    newsProgress = (progress * newsPlayer.mediaPlayer.getDuration()) / seekBar.getMax();
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (newsPlayer != null) {
      // Seeks to the time last computed in onProgressChanged.
      newsPlayer.mediaPlayer.seekTo(newsProgress);
    }
  }

  public void detouchWebView() {
    if (mWebView != null) {
      // Child views are removed before destroy, and the field is cleared so later calls become
      // no-ops.
      mWebView.removeAllViews();
      mWebView.destroy();
      mWebView = null;
    }
  }

  public int getWebViewHeight() {
    if (mWebView != null) {
      return mWebView.getHeight();
    }
    // Returns 0 once the web view has been detached or was never set.
    return 0;
  }

  public void setNormalHeight(int normalHeight) {
    this.mNormalHeight = normalHeight;
  }

  public void setNormalPlay() {
    if (mWebView != null) {
      // Posting defers the resize until queued UI work has run; -1 is MATCH_PARENT width, and the
      // height is the value last passed to setNormalHeight.
      mWebView.post(() -> {
        mWebView.setLayoutParams(new LinearLayout.LayoutParams(-1, mNormalHeight));
        mWebView.requestLayout();
      });
    }
  }

  @Override
  public void getChinasoData(String newsArticle) {

  }
}

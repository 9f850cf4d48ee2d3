/*
 * Loads and changes a user's personal page through the user web service, turning each call into an
 * RxJava chain that is registered with addSubscribe. Most chains unwrap the JSON response, apply
 * the shared retry transformer, usually show a loading indicator, and hand the result to a view
 * through a SimpleDisposableObserver. The uid fixed at construction decides whose page data is
 * fetched, while follow, unfollow and shield take their target uid as an argument. Methods without
 * a view argument use the view given at construction and cast it to the contract sub-view they
 * need. The view must therefore implement the sub-view of every method the caller uses.
 */
package com.evmetro.znj.mine.mainpage.presenter;

import android.text.TextUtils;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.mainpage.model.EditMyPageModel;
import com.evmetro.znj.mine.mainpage.model.EditUserInfoType;
import com.evmetro.znj.mine.mainpage.model.FollowAndFansItemBean;
import com.evmetro.znj.mine.mainpage.model.MainPageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageImageBean;
import com.evmetro.znj.mine.mainpage.model.MainPageModel;
import com.evmetro.znj.mine.mainpage.model.PostItemBean;
import com.evmetro.znj.mine.mainpage.model.ReplyItemBean;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.mine.mainpage.presenter.contract.MainPageContract;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人主页与编辑资料：主页信息与帖子/回复(电台、社区)、关注与粉丝、屏蔽、编辑资料与背景图
 */
public class MainPagePresenter extends RxPresenter implements MainPageContract.Presenter {

    /**
     * Page size sent with every post and reply list request, including the page-1 requests made by
     * getMainPageData and loadCommunityTabDataFirst.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Owner of the page being shown. It is fixed for the presenter's life, so another user's page
     * needs a new presenter.
     */
    private final int mUid;
    /**
     * Shared view for methods that take no view argument. Each of them casts it to a different
     * contract sub-view, and a view lacking that interface makes the cast throw
     * ClassCastException.
     */
    private final BaseView mView;
    private final UserService mUserService;

    /**
     * @param uid 主页所属的用户
     */
    public MainPagePresenter(int uid, BaseView view) {
        mUid = uid;
        mView = view;
        // The service is fetched once here, and every request below goes through this instance.
        mUserService = RetrofitManager.getInstance().getUserService();
    }

    /**
     * 当前登录用户自己的资料
     */
    public MainPagePresenter(BaseView view) {
        // The logged-in uid is read once, at construction. A later login change does not update
        // mUid.
        this(LoginManager.getUid(), view);
    }

    @Override
    public int getUid() {
        return mUid;
    }

    /**
     * index 0 selects radio (FM) posts and replies, and any other value selects community ones.
     * For example, index 1 calls getMainPageCommunityPostList(mUid, 1, 10). All four page-1
     * requests are zipped, so content appears only after info, tags, posts and replies have all
     * arrived. An error reaching the observer fails the whole load and leads to showWhenError.
     */
    @Override
    public void getMainPageData(final int index) {
        Observable<MainPageBean> info = mUserService.getMainPageInfo(mUid)
                .map(RxUtil.<MainPageBean>transformerJson());
        Observable<List<UserTagBean>> tags = mUserService.getUserTags(mUid)
                .map(RxUtil.<List<UserTagBean>>transformerJson());
        Observable<List<PostItemBean>> posts = (index == 0
                ? mUserService.getMainPageFMPostList(mUid, 1, PAGE_SIZE)
                : mUserService.getMainPageCommunityPostList(mUid, 1, PAGE_SIZE))
                .map(RxUtil.<List<PostItemBean>>transformerJson());
        Observable<List<ReplyItemBean>> replies = (index == 0
                ? mUserService.getMainPageFMReplyList(mUid, 1, PAGE_SIZE)
                : mUserService.getMainPageCommunityReplyList(mUid, 1, PAGE_SIZE))
                .map(RxUtil.<List<ReplyItemBean>>transformerJson());
        addSubscribe(Observable.zip(info, tags, posts, replies,
                new Function4<MainPageBean, List<UserTagBean>, List<PostItemBean>, List<ReplyItemBean>, MainPageModel>() {
                    @Override
                    public MainPageModel apply(MainPageBean bean, List<UserTagBean> tagList,
                                               List<PostItemBean> postList, List<ReplyItemBean> replyList) throws Exception {
                        MainPageModel model = new MainPageModel();
                        model.setMainPageBean(bean);
                        model.setUserTagBean(tagList);
                        // The chosen lists go into the FM setters even when index selected
                        // community data. The model's FM fields therefore hold whichever tab was
                        // loaded.
                        model.setFMPostList(postList);
                        model.setFMReplyList(replyList);
                        return model;
                    }
                })
                .compose(RxUtil.<MainPageModel>transformerRetryWhen(mView))
                .compose(RxUtil.<MainPageModel>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<MainPageModel>(mView) {
                    // mView must implement MyPageView here and in onError, or the cast throws.
                    @Override
                    public void onNext(MainPageModel model) {
                        super.onNext(model);
                        ((MainPageContract.MyPageView) mView).showContent(model);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ((MainPageContract.MyPageView) mView).showWhenError();
                    }
                }));
    }

    @Override
    public void loadCommunityTabDataFirst(final MainPageContract.CommunityView view) {
        addSubscribe(Observable.zip(
                mUserService.getMainPageCommunityPostList(mUid, 1, PAGE_SIZE).map(RxUtil.<List<PostItemBean>>transformerJson()),
                mUserService.getMainPageCommunityReplyList(mUid, 1, PAGE_SIZE).map(RxUtil.<List<ReplyItemBean>>transformerJson()),
                new BiFunction<List<PostItemBean>, List<ReplyItemBean>, Object[]>() {
                    @Override
                    public Object[] apply(List<PostItemBean> posts, List<ReplyItemBean> replies) throws Exception {
                        // The two lists are packed in a fixed order, posts at index 0 and replies
                        // at index 1. The unchecked casts in onNext rely on that order.
                        return new Object[]{posts, replies};
                    }
                })
                .compose(RxUtil.<Object[]>transformerRetryWhen(view))
                .subscribeWith(new SimpleDisposableObserver<Object[]>(view) {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onNext(Object[] result) {
                        super.onNext(result);
                        view.showCommunityFirst((List<PostItemBean>) result[0], (List<ReplyItemBean>) result[1]);
                    }
                }));
    }

    /**
     * The four paging methods differ only in which service list they request. The page number
     * belongs to the caller and is passed through unchanged with PAGE_SIZE. Each call delivers one
     * page through showNextPage.
     */
    @Override
    public void getMainPageCommunityPost(int page, MainPageContract.CommunityPostView view) {
        loadPosts(mUserService.getMainPageCommunityPostList(mUid, page, PAGE_SIZE), view);
    }

    @Override
    public void getMainPageFMPost(int page, MainPageContract.CommunityPostView view) {
        loadPosts(mUserService.getMainPageFMPostList(mUid, page, PAGE_SIZE), view);
    }

    @Override
    public void getMainPageCommunityReply(int page, MainPageContract.CommunityReplyView view) {
        loadReplies(mUserService.getMainPageCommunityReplyList(mUid, page, PAGE_SIZE), view);
    }

    @Override
    public void getMainPageFMReply(int page, MainPageContract.CommunityReplyView view) {
        loadReplies(mUserService.getMainPageFMReplyList(mUid, page, PAGE_SIZE), view);
    }

    /**
     * Shared tail for post paging. It unwraps the response, applies retry and loading against the
     * passed view, then hands the list to showNextPage. On error it calls showWhenError after the
     * base observer handling.
     */
    private void loadPosts(Observable<com.evmetro.lib.http.JsonCallback<List<PostItemBean>>> source,
                           final MainPageContract.CommunityPostView view) {
        addSubscribe(source.map(RxUtil.<List<PostItemBean>>transformerJson())
                .compose(RxUtil.<List<PostItemBean>>transformerRetryWhen(view))
                .compose(RxUtil.<List<PostItemBean>>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<List<PostItemBean>>(view) {
                    @Override
                    public void onNext(List<PostItemBean> list) {
                        super.onNext(list);
                        view.showNextPage(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWhenError();
                    }
                }));
    }

    /**
     * Same chain as loadPosts, but for reply lists, and it reports to a CommunityReplyView.
     */
    private void loadReplies(Observable<com.evmetro.lib.http.JsonCallback<List<ReplyItemBean>>> source,
                             final MainPageContract.CommunityReplyView view) {
        addSubscribe(source.map(RxUtil.<List<ReplyItemBean>>transformerJson())
                .compose(RxUtil.<List<ReplyItemBean>>transformerRetryWhen(view))
                .compose(RxUtil.<List<ReplyItemBean>>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<List<ReplyItemBean>>(view) {
                    @Override
                    public void onNext(List<ReplyItemBean> list) {
                        super.onNext(list);
                        view.showNextPage(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWhenError();
                    }
                }));
    }

    /**
     * Follow and unfollow act on the uid argument, not on mUid, and report progress and errors
     * through the passed view.
     */
    @Override
    public void doFollow(int uid, BaseView view, Runnable onSuccess) {
        runAction(mUserService.followUser(uid), view, onSuccess);
    }

    @Override
    public void undoFollow(int uid, BaseView view, Runnable onSuccess) {
        runAction(mUserService.undoFollowUser(uid), view, onSuccess);
    }

    /**
     * Runs a call whose response carries only a success state; transformerBaseJson maps that
     * response to a Boolean. onSuccess may be null. When it is set, it runs for any emitted value,
     * because the Boolean itself is not inspected.
     */
    private void runAction(Observable<BaseJsonCallback> action, BaseView view, final Runnable onSuccess) {
        addSubscribe(action.map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(view))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(view))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(view) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                }));
    }

    /**
     * @param type 0 屏蔽, 1 取消屏蔽
     */
    @Override
    public void doShieldUserOrNot(int uid, final int type) {
        // type 0 shields and type 1 removes the shield. The flag passed to onShieldUserResult is
        // computed from type alone, so type 0 reports true and type 1 reports false. It does not
        // depend on the returned Boolean, and mView must be a MyPageView.
        addSubscribe(mUserService.shieldUser(uid, type)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        ((MainPageContract.MyPageView) mView).onShieldUserResult(type == 0);
                    }
                }));
    }

    /**
     * Lists the users that mUid follows. mView must be a FollowView.
     */
    @Override
    public void getFollowUsersList() {
        addSubscribe(mUserService.getFollowList(mUid)
                .map(RxUtil.<List<FollowAndFansItemBean>>transformerJson())
                .compose(RxUtil.<List<FollowAndFansItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<FollowAndFansItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<FollowAndFansItemBean>>(mView) {
                    @Override
                    public void onNext(List<FollowAndFansItemBean> list) {
                        super.onNext(list);
                        ((MainPageContract.FollowView) mView).showContent(list);
                    }
                }));
    }

    /**
     * Lists the fans of mUid. mView must be a FansView.
     */
    @Override
    public void getFansUsersList() {
        addSubscribe(mUserService.getFansList(mUid)
                .map(RxUtil.<List<FollowAndFansItemBean>>transformerJson())
                .compose(RxUtil.<List<FollowAndFansItemBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<FollowAndFansItemBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<FollowAndFansItemBean>>(mView) {
                    @Override
                    public void onNext(List<FollowAndFansItemBean> list) {
                        super.onNext(list);
                        ((MainPageContract.FansView) mView).showContent(list);
                    }
                }));
    }

    /**
     * Zips the logged-in user's info from LoginManager with the tags of mUid. The two describe the
     * same user only when the presenter was built for the logged-in uid. The result goes to an
     * EditMyPageView.
     */
    @Override
    public void getUserDetailInfo() {
        Observable<UserInfo> userInfo = LoginManager.getUserInfoFromServer();
        Observable<List<UserTagBean>> tags = mUserService.getUserTags(mUid)
                .map(RxUtil.<List<UserTagBean>>transformerJson());
        addSubscribe(Observable.zip(userInfo, tags, new BiFunction<UserInfo, List<UserTagBean>, EditMyPageModel>() {
                    @Override
                    public EditMyPageModel apply(UserInfo info, List<UserTagBean> tagList) throws Exception {
                        EditMyPageModel model = new EditMyPageModel();
                        model.setUserInfo(info);
                        model.setUserTagBeanList(tagList);
                        return model;
                    }
                })
                .compose(RxUtil.<EditMyPageModel>transformerRetryWhen(mView))
                .compose(RxUtil.<EditMyPageModel>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<EditMyPageModel>(mView) {
                    @Override
                    public void onNext(EditMyPageModel model) {
                        super.onNext(model);
                        ((MainPageContract.EditMyPageView) mView).showContent(model);
                    }
                }));
        // Background images load in a separate chain started right after the zip. The two view
        // callbacks can arrive in either order, and a failure in one does not stop the other.
        loadBackgroundImages();
    }

    /**
     * Unlike most calls here, this chain shows no loading indicator. It runs from
     * getUserDetailInfo and again after uploads finish, and it needs mView to be an
     * EditMyPageView.
     */
    private void loadBackgroundImages() {
        addSubscribe(mUserService.getUserBackgroundImages()
                .map(RxUtil.<List<MainPageImageBean>>transformerJson())
                .compose(RxUtil.<List<MainPageImageBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MainPageImageBean>>(mView) {
                    @Override
                    public void onNext(List<MainPageImageBean> list) {
                        super.onNext(list);
                        ((MainPageContract.EditMyPageView) mView).showUserBackgroundImages(list);
                    }
                }));
    }

    @Override
    public void editUserInfo(Map<String, String> map, Runnable onSuccess) {
        // Replaces null values with empty strings in the caller's own map before sending it. A key
        // mapped to null is therefore sent as an empty string, and the map must support
        // Entry.setValue.
        for (Map.Entry<String, String> field : map.entrySet()) {
            if (field.getValue() == null) {
                field.setValue("");
            }
        }
        runAction(mUserService.editUserInfo(map), mView, onSuccess);
    }

    @Override
    public void editUserName(String userName, Runnable onSuccess) {
        runAction(mUserService.editUserName(userName), mView, onSuccess);
    }

    /**
     * 逐张上传本地图片作为主页背景，全部传完后重新取背景图
     */
    @Override
    public void addUserBackgroundImages(List<String> imagePaths) {
        // Null or empty input returns at once, with no request and no view callback.
        if (imagePaths == null || imagePaths.isEmpty()) {
            return;
        }
        // The list is copied, so later changes by the caller do not affect uploads already in
        // progress.
        addSubscribe(Observable.fromIterable(new ArrayList<>(imagePaths))
                .concatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String path) throws Exception {
                        File file = new File(path);
                        // Every file is sent as image/jpeg under the form field Filedata, with its
                        // file name, whatever its actual format.
                        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
                        MultipartBody.Part part = MultipartBody.Part.createFormData("Filedata", file.getName(), body);
                        // Each upload gets its own retry, composed without a view. The loading
                        // indicator below covers the whole batch.
                        return mUserService.uploadUserBackground(part)
                                .map(RxUtil.transformerBaseJson())
                                .compose(RxUtil.<Boolean>transformerRetryWhen());
                    }
                })
                .toList()
                .toObservable()
                .compose(RxUtil.<List<Boolean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<Boolean>>(mView) {
                    @Override
                    public void onNext(List<Boolean> results) {
                        super.onNext(results);
                        loadBackgroundImages();
                    }
                }));
    }

    /**
     * 可选项先取本地缓存，再向服务器取并更新缓存
     */
    @Override
    public void getUserInfoSelectItemList(final EditUserInfoType type) {
        final SharedPreferenceManager spm = SharedPreferenceManager.instance();
        // A non-empty cache is shown right away, before the request. In that case showContent runs
        // twice, first with the cached string and then with the server's string.
        String cached = spm.getUserInfoChooseItemSet(type);
        if (!TextUtils.isEmpty(cached)) {
            ((MainPageContract.EditUserInfoView) mView).showContent(cached);
        }
        // This request shows no loading indicator. If it fails, the cached content, when present,
        // stays on screen.
        addSubscribe(mUserService.getUserInfoSelectItems(type.getPrefKey())
                .map(RxUtil.<String>transformerJson())
                .compose(RxUtil.<String>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                    @Override
                    public void onNext(String items) {
                        super.onNext(items);
                        // The server result is written to the cache before it is shown, so the
                        // next call starts from this value.
                        spm.setUserInfoChooseItemSet(type.getPrefKey(), items);
                        ((MainPageContract.EditUserInfoView) mView).showContent(items);
                    }
                }));
    }
}

/*
 * Publishes new forum posts, plain or with pictures, through two ForumService endpoints, and
 * checks whether the user may post. Picture variants first run compressAndUpload, then send the
 * post with the returned image ids both inside a copied parameter map and as a separate argument.
 * Text-only variants pass null for that argument. Each request is wrapped with RxUtil mapping,
 * retry and loading-indicator transformers, registered via addSubscribe, and reports success to
 * the view through postForumSuccess.
 */
package com.evmetro.znj.community.forum.presenter;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.model.ForumService;
import com.evmetro.znj.community.forum.presenter.contract.PostNewForumContract;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostNewForumPresenter extends UploadPhotoPresenter implements PostNewForumContract.Presenter {

    private ForumService forumService = RetrofitManager.getInstance().getForumService();

    private PostNewForumContract.View mView;

    public PostNewForumPresenter(PostNewForumContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void getData() {

    }

    @Override
    public void postNewForum(Map<String, String> map) {
        // The second argument is null because this variant carries no image ids.
        Observable<Boolean> observable = forumService.postNewForum(map, null)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                // Any emitted value counts as success; the Boolean itself is not checked.
                mView.postForumSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void checkPermission(int paraNumber, int forumId) {
        // paraNumber picks the check: 1 or 3 use checkSqPermission and 2 uses checkFmPermission.
        // For any other value, observer is still null when handed to addSubscribe.
        DisposableObserver<Integer> observer = null;
        if (paraNumber == 1 || paraNumber == 3) {
            observer = LoginManager.checkSqPermission(forumId)
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer result) {
                            // A positive result grants permission; zero, negative results and
                            // errors report false.
                            mView.checkPermissionStatus(result > 0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.checkPermissionStatus(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else if (paraNumber == 2) {
            observer = LoginManager.checkFmPermission(forumId)
                    .subscribeWith(new DisposableObserver<Integer>() {
                        @Override
                        public void onNext(Integer result) {
                            mView.checkPermissionStatus(result > 0);
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.checkPermissionStatus(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
        addSubscribe(observer);
    }

    @Override
    public void postNewForumWithPics(final Map<String, String> map, List<String> datas) {
        Observable<Boolean> observable = compressAndUpload(datas, 2)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(String bcImgIds) throws Exception {
                        // Copying into a new map leaves the caller's map untouched while adding
                        // bcImgIds.
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.putAll(map);
                        hashMap.put("bcImgIds", bcImgIds);
                        // The ids reach the service twice, once in the map and once as the second
                        // argument.
                        return forumService.postNewForum(hashMap, bcImgIds)
                                .map(RxUtil.<Boolean>transformerBaseJson());
                    }
                })
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                mView.postForumSuccess();
            }
        }));
    }

    /**
     * Same flow as postNewForum, but through the postRadioNewForum endpoint.
     */
    public void postRadioNewForum(Map<String, String> map) {
        Observable<Boolean> observable = forumService.postRadioNewForum(map, null)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));
        addSubscribe(observable.subscribeWith(new DisposableObserver<Boolean>() {

            @Override
            public void onNext(Boolean aBoolean) {
                mView.postForumSuccess();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Picture variant of postRadioNewForum, built the same way as postNewForumWithPics.
     */
    public void postRadioNewForumWithPics(final Map<String, String> map, List<String> datas) {
        Observable<Boolean> observable = compressAndUpload(datas, 2)
                .flatMap(new Function<String, ObservableSource<Boolean>>() {

                    @Override
                    public ObservableSource<Boolean> apply(String bcImgIds) throws Exception {
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.putAll(map);
                        hashMap.put("bcImgIds", bcImgIds);
                        return forumService.postRadioNewForum(hashMap, bcImgIds)
                                .map(RxUtil.<Boolean>transformerBaseJson());
                    }
                })
                .compose(RxUtil.<Boolean>transformerRetryWhen())
                .compose(RxUtil.<Boolean>applyLoadingIndicator(mView));

        addSubscribe(observable.subscribeWith(new SimpleDisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // Success is reported through the same postForumSuccess callback used by the other
                // three post methods.
                mView.postForumSuccess();
            }
        }));
    }
}

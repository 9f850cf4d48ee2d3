/*
 * Drives the radio post detail page. Each request is built on FMService (reward records on the
 * user service), unwrapped from its JSON envelope, retried through RxUtil and registered with
 * addSubscribe, and its result is pushed to mView. Image comments first go through the inherited
 * compressAndUpload. Voice comments upload the recording as multipart, then submit the comment
 * with the returned id. Voice clips are fetched with OkHttp into the folder given by
 * getRecordFile, which the adapter also reads when playing.
 */
package com.evmetro.znj.radio.hear.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.evmetro.lib.http.BaseJsonCallback;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.hot.bean.GbCommentItem;
import com.evmetro.znj.main.model.FMService;
import com.evmetro.znj.mine.reward.bean.RewardRecordBean;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.photo.choose.UploadPhotoPresenter;
import com.evmetro.znj.radio.allhear.model.AllHearInfo;
import com.evmetro.znj.radio.formdetail.bean.Record;
import com.evmetro.znj.radio.hear.model.PostDetailInfo;
import com.evmetro.znj.radio.hear.model.PostDetailsComment;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 广播帖子（回听节目）详情：帖子、评论（文字、图片、语音）、回放列表、收藏、推荐、打赏记录
 */
public class ReturnHearPresenter extends UploadPhotoPresenter implements ReturnHearContract.Presenter {

    /**
     * Content types for the multipart parts: plain text for form fields and AMR for the recording.
     */
    private static final MediaType TEXT = MediaType.parse("text/plain");
    private static final MediaType AUDIO = MediaType.parse("audio/amr");

    private ReturnHearContract.View mView;
    private FMService mFmService;

    public ReturnHearPresenter(ReturnHearContract.View view) {
        mView = view;
        mFmService = RetrofitManager.getInstance().getFMService();
    }

    /**
     * 语音留言下载后存放的位置
     */
    public static File getRecordFile(Context context, String fileName) {
        // Prefers the app's external music folder and falls back to internal files when
        // getExternalFilesDir returns null, e.g. when external storage is unavailable; the
        // returned file need not exist yet.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return new File(dir, fileName);
    }

    @Override
    public void getForumDetailInfo(int postId, int isDescByDate) {
        // Every query below follows the same chain: fetch, unwrap with transformerJson, retry with
        // the view-aware transformer, then hand onNext to one view method.
        addSubscribe(mFmService.getForumDetailInfo(postId, isDescByDate)
                .map(RxUtil.<PostDetailInfo>transformerJson())
                .compose(RxUtil.<PostDetailInfo>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailInfo>(mView) {
                    @Override
                    public void onNext(PostDetailInfo info) {
                        super.onNext(info);
                        mView.showContent(info);
                    }
                }));
    }

    @Override
    public void getData(Map<String, Object> map) {
        addSubscribe(mFmService.getAllHearInfo(map)
                .map(RxUtil.<List<AllHearInfo>>transformerJson())
                .compose(RxUtil.<List<AllHearInfo>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<AllHearInfo>>(mView) {
                    @Override
                    public void onNext(List<AllHearInfo> list) {
                        super.onNext(list);
                        mView.showAllHearList(list);
                    }
                }));
    }

    @Override
    public void getCommentList(Map<String, String> map) {
        addSubscribe(mFmService.getAllCommentList(map)
                .map(RxUtil.<List<PostDetailsComment>>transformerJson())
                .compose(RxUtil.<List<PostDetailsComment>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<PostDetailsComment>>(mView) {
                    @Override
                    public void onNext(List<PostDetailsComment> list) {
                        super.onNext(list);
                        mView.loadCommentList(list);
                    }
                }));
    }

    @Override
    public void submitComment(Map<String, Object> map) {
        // Text-only comments skip the image upload and end in the same subscribeComment as the
        // picture path.
        subscribeComment(mFmService.submitHearComment(map).map(RxUtil.<GbCommentItem>transformerJson()));
    }

    @Override
    public void submitCommentWithPic(final Map<String, Object> map, List<String> pathList) {
        // Images are uploaded first; the returned id string is added as bcImgIds to a copy of the
        // form, so the caller's map stays unchanged and a retried chain starts from the original
        // fields.
        subscribeComment(compressAndUpload(pathList, 2)
                .flatMap(new Function<String, ObservableSource<GbCommentItem>>() {
                    @Override
                    public ObservableSource<GbCommentItem> apply(String bcImgIds) throws Exception {
                        Map<String, Object> params = new HashMap<>(map);
                        params.put("bcImgIds", bcImgIds);
                        return mFmService.submitHearComment(params).map(RxUtil.<GbCommentItem>transformerJson());
                    }
                }));
    }

    /**
     * Common end of both comment paths: a loading indicator is applied while the request runs, the
     * created comment goes to addComment, and any error reaching onError calls addCommentError.
     */
    private void subscribeComment(Observable<GbCommentItem> observable) {
        addSubscribe(observable
                .compose(RxUtil.<GbCommentItem>transformerRetryWhen(mView))
                .compose(RxUtil.<GbCommentItem>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<GbCommentItem>() {
                    @Override
                    public void onNext(GbCommentItem item) {
                        super.onNext(item);
                        mView.addComment(item);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.addCommentError();
                    }
                }));
    }

    /**
     * 先上传录音文件，再以其 id 提交语音评论
     */
    @Override
    public void submitCommentWithRecord(Record record, final HashMap<String, String> map) {
        // The recording is read from its path as the part named file; the text parts carry its
        // name, fixed field values and its length, in the order uploadRecord takes them.
        File file = new File(record.getPath());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", record.getFileName(),
                RequestBody.create(AUDIO, file));
        addSubscribe(mFmService.uploadRecord(
                RequestBody.create(TEXT, record.getFileName()),
                RequestBody.create(TEXT, "3"),
                RequestBody.create(TEXT, "0"),
                RequestBody.create(TEXT, "0"),
                RequestBody.create(TEXT, String.valueOf(record.getLength())),
                part)
                .map(RxUtil.<ImageInfo>transformerJson())
                .flatMap(new Function<ImageInfo, ObservableSource<PostDetailsComment>>() {
                    @Override
                    public ObservableSource<PostDetailsComment> apply(ImageInfo info) throws Exception {
                        // The uploaded recording's id becomes audioId on a copy of the caller's
                        // map, and the created voice comment is then passed to showRecordContent.
                        Map<String, String> params = new HashMap<>(map);
                        params.put("audioId", String.valueOf(info.getId()));
                        return mFmService.submitRecordComment(params)
                                .map(RxUtil.<PostDetailsComment>transformerJson());
                    }
                })
                .compose(RxUtil.<PostDetailsComment>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<PostDetailsComment>(mView) {
                    @Override
                    public void onNext(PostDetailsComment comment) {
                        super.onNext(comment);
                        mView.showRecordContent(comment);
                    }
                }));
    }

    /**
     * 下载语音留言到本地（已下载则直接完成）
     */
    @Override
    public void downRecorder(final String url, Activity activity, String fileName) {
        // This is the same path PostDetailAdapter checks, so a clip already stored there and
        // non-empty reports success without a request.
        final File target = getRecordFile(activity, fileName);
        addSubscribe(Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                if (target.exists() && target.length() > 0) {
                    return true;
                }
                // The request runs synchronously inside the callable on a new OkHttpClient; a
                // non-2xx reply or a missing body yields false rather than an error.
                Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    // A failed copy deletes the partial file, so the non-empty check cannot later
                    // take it for a finished clip; out is closed before the delete and again in
                    // finally, which FileOutputStream allows.
                    out.close();
                    target.delete();
                    throw e;
                } finally {
                    out.close();
                    in.close();
                }
                return true;
            }
        })
                .compose(RxUtil.<Boolean>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean complete) {
                        super.onNext(complete);
                        // Success reports the callable's result and any error reports false, so
                        // each finished request reaches showCompateRecordFile once.
                        mView.showCompateRecordFile(complete);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.showCompateRecordFile(false);
                    }
                }));
    }

    @Override
    public void deletForumComment(String commentId, int status, final int position) {
        addSubscribe(mFmService.deleteForumComment(commentId, status)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Any emitted result removes the row at the captured position; only an
                        // error leaves the row in place.
                        mView.deleteComment(position);
                    }
                }));
    }

    @Override
    public void deleteForumInfo(int postId, int forumId) {
        addSubscribe(mFmService.deleteForumInfo(postId, forumId)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        super.onNext(success);
                        // Success reports true and any error reports false through the same view
                        // method.
                        mView.deleteForumInfo(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.deleteForumInfo(false);
                    }
                }));
    }

    @Override
    public void updateForumStatus(int postId, int type) {
        addSubscribe(mFmService.updateForumStatus(postId, type)
                .map(RxUtil.<BaseJsonCallback>transformerJson())
                .compose(RxUtil.<BaseJsonCallback>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<BaseJsonCallback>(mView) {
                    @Override
                    public void onNext(BaseJsonCallback callback) {
                        super.onNext(callback);
                        // The handlerStatus codes used here are 1 after a status update, 2 after
                        // adding a favourite and 3 after removing one.
                        mView.handlerStatus(1, true);
                    }
                }));
    }

    @Override
    public void updateForumCollect(int operation, HashMap<String, Object> map) {
        // Operation 0 adds a favourite and stores the returned collect id on the view before
        // reporting; any other value removes it using the given map.
        if (operation == 0) {
            addSubscribe(mFmService.addForumCollect(map)
                    .map(RxUtil.<String>transformerJson())
                    .compose(RxUtil.<String>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<String>(mView) {
                        @Override
                        public void onNext(String collectId) {
                            super.onNext(collectId);
                            mView.setCollectId(collectId);
                            mView.handlerStatus(2, true);
                        }
                    }));
        } else {
            addSubscribe(mFmService.deleteForumCollection(map)
                    .map(RxUtil.<Boolean>transformerJson())
                    .compose(RxUtil.<Boolean>transformerRetryWhen(mView))
                    .subscribeWith(new SimpleDisposableObserver<Boolean>(mView) {
                        @Override
                        public void onNext(Boolean success) {
                            super.onNext(success);
                            mView.handlerStatus(3, true);
                        }
                    }));
        }
    }

    @Override
    public void getRewardRecord(int rewardType, String resourceId, int uid) {
        // Reward records come from the user service, and this retry transformer takes no view,
        // unlike the other calls here.
        addSubscribe(RetrofitManager.getInstance().getUserService().getRewardRecord(rewardType, resourceId, uid)
                .map(RxUtil.<RewardRecordBean>transformerJson())
                .compose(RxUtil.<RewardRecordBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<RewardRecordBean>() {
                    @Override
                    public void onNext(RewardRecordBean bean) {
                        super.onNext(bean);
                        mView.showRewardRecord(bean);
                    }
                }));
    }
}

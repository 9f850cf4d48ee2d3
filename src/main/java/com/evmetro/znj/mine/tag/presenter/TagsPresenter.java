/*
 * Fetches the user's tag list of one type and hands it to a TagsView. The type is fixed per
 * presenter, and the constructor registers the presenter with its view.
 */
package com.evmetro.znj.mine.tag.presenter;

import com.evmetro.lib.base.BaseView;
import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.mainpage.model.UserTagBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 用户标签: 全部标签(含申请状态)和已获得的标签
 */
public class TagsPresenter extends RxPresenter {

    /**
     * Sent as the list-type argument of the tag request: TYPE_ALL for all tags, TYPE_GOT for tags
     * already earned.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_GOT = 1;

    public interface TagsView extends BaseView<TagsPresenter> {
        void showTags(List<UserTagBean> tags);
    }

    private final TagsView mView;
    private final int mType;

    public TagsPresenter(TagsView view, int type) {
        mView = view;
        mType = type;
        // Registering here means that creating the presenter is enough to wire it to the view.
        mView.setPresenter(this);
    }

    @Override
    public void getData() {
        // Retries and the loading indicator are tied to the view, and only a successfully
        // unwrapped list reaches showTags.
        addSubscribe(RetrofitManager.getInstance().getUserService().getUserTagList(mType)
                .map(RxUtil.<List<UserTagBean>>transformerJson())
                .compose(RxUtil.<List<UserTagBean>>transformerRetryWhen(mView))
                .compose(RxUtil.<List<UserTagBean>>applyLoadingIndicator(mView))
                .subscribeWith(new SimpleDisposableObserver<List<UserTagBean>>(mView) {
                    @Override
                    public void onNext(List<UserTagBean> tags) {
                        super.onNext(tags);
                        mView.showTags(tags);
                    }
                }));
    }
}

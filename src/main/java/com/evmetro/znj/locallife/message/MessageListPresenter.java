/*
 * Pages through one message category for MessageListActivity. getData resets to page 1, and
 * loadMore asks for mCurrentPage + 1. Both go through load, which fetches with loadMessages,
 * applies the RxUtil retry with the view, and reports the list together with the more flag.
 * mCurrentPage moves only after a non-empty extra page arrives, so an empty or failed load-more
 * asks for the same page next time.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

/**
 * 一类消息的分页列表
 */
public class MessageListPresenter extends BaseMessagePresenter implements BasePresenter {

    private static final int PAGE_SIZE = 10;

    private final View mView;
    private final int mType;
    private int mCurrentPage = 1;

    public MessageListPresenter(View view, int type) {
        mView = view;
        mType = type;
    }

    /**
     * 第一页
     */
    @Override
    public void getData() {
        mCurrentPage = 1;
        load(false);
    }

    public void loadMore() {
        load(true);
    }

    private void load(final boolean more) {
        // Example: after page 1 and one successful load-more, mCurrentPage is 2, so the next
        // loadMore asks for page 3 with 10 items.
        addSubscribe(loadMessages(mType, more ? mCurrentPage + 1 : 1, PAGE_SIZE)
                .compose(RxUtil.<List<MsgIndexBean.MsgBean>>transformerRetryWhen(mView))
                .subscribeWith(new SimpleDisposableObserver<List<MsgIndexBean.MsgBean>>(mView) {
                    @Override
                    public void onNext(List<MsgIndexBean.MsgBean> list) {
                        super.onNext(list);
                        // A first-page load never changes the counter, because getData already set
                        // it to 1.
                        if (more && !list.isEmpty()) {
                            mCurrentPage++;
                        }
                        mView.showMessages(list, more);
                    }
                }));
    }

    public interface View extends BaseView<MessageListPresenter> {
        void showMessages(List<MsgIndexBean.MsgBean> list, boolean more);
    }
}

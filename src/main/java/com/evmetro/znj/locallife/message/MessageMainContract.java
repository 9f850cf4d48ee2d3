/*
 * The view/presenter contract for the message-center main screen. The presenter loads the category
 * header and the private-conversation list and can clear conversations. The view shows the header,
 * shows or appends conversation rows, and removes one row or all of them.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public class MessageMainContract {

    public interface View extends BaseView<Presenter> {
        void showHeader(MsgHeaderBean msgHeaderBean);

        /**
         * @param isLoadMore 是否为下一页
         */
        void showContent(List<IMessageBean> iMessageList, boolean isLoadMore);

        void deleteIMessage(IMessageBean item);

        void clearIMessage();
    }

    public interface Presenter extends BasePresenter {
        void getMessageIndexData();

        void getIMessageListData();

        void clearIMesage();
    }
}

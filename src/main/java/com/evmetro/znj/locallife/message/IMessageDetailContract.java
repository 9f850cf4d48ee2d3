/*
 * The view/presenter contract for a one-to-one private-message screen. The presenter loads history
 * by friend uid and sends text or images, and the view renders the results, supplies the typed
 * text and clears the input. sendTextMessage takes no text argument, so the presenter has to read
 * it from getMessageContent. showContent serves both loaded history and a just-sent message.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

import java.util.List;

public class IMessageDetailContract {

    public interface View extends BaseView<Presenter> {
        /**
         * @param isSend        是否为刚发出的一条（msgDetailItem）
         * @param scrollTop     是否为加载的更早记录
         */
        void showContent(IMsgDetailBean msgDetailBean, boolean isSend, IMsgDetailItemBean msgDetailItem, boolean scrollTop);

        void showTitle(String title);

        /**
         * 输入框里待发送的文字
         */
        String getMessageContent();

        void loadComplete();

        void clearMessageEdit();
    }

    public interface Presenter extends BasePresenter {
        /**
         * @param lastMsgId 为 null 时取最新一页，否则取更早的记录
         */
        void getIMessageList(String friendUid, String lastMsgId);

        void sendTextMessage(String friendUid);

        /**
         * There are two overloads, one for a list of image paths and one for a single path.
         */
        void sendPicMessage(String friendUid, List<String> picImgs);

        void sendPicMessage(String friendUid, String picImg);
    }
}

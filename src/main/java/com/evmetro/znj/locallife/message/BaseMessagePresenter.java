/*
 * A base class for message-center presenters. loadMessages asks the local-life service for one
 * page of one message category and maps the raw reply into a list of MsgBean through
 * RxUtil.transformerJson. Subclasses subscribe to it and add the subscription themselves.
 */
package com.evmetro.znj.locallife.message;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

/**
 * 消息中心各页的 Presenter 基类：按类别取消息
 */
public abstract class BaseMessagePresenter extends RxPresenter {

    /**
     * Category codes sent as the type argument of loadMessages and returned by
     * MessageListActivity.getMessageType.
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_FORUM = 2;
    public static final int TYPE_FANS = 3;
    public static final int TYPE_TRADE = 4;

    /**
     * 某一类消息的一页（取后服务端即记为已读）
     */
    protected Observable<List<MsgIndexBean.MsgBean>> loadMessages(int type, int currentPage, int pageSize) {
        // Page numbers start at 1, as MessageListPresenter uses them.
        return RetrofitManager.getInstance().getLocalLifeService()
                .getMessageList("gdmmMsgPushLog", "list", type, currentPage, pageSize)
                .map(RxUtil.<List<MsgIndexBean.MsgBean>>transformerJson());
    }
}

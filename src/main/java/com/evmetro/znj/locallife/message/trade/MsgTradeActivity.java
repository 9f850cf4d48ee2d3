/*
 * Specializes MessageListActivity for trade and logistics messages: its two overrides return the
 * trade type constant from BaseMessagePresenter and the trade title string resource.
 */
package com.evmetro.znj.locallife.message.trade;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.BaseMessagePresenter;
import com.evmetro.znj.locallife.message.MessageListActivity;

/**
 * 消息中心：交易物流
 */
public class MsgTradeActivity extends MessageListActivity {

    @Override
    protected int getMessageType() {
        return BaseMessagePresenter.TYPE_TRADE;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_trade_title;
    }
}

/*
 * Specializes MessageListActivity for fans messages: its two overrides return the fans type
 * constant from BaseMessagePresenter and the fans title string resource.
 */
package com.evmetro.znj.locallife.message.fans;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.BaseMessagePresenter;
import com.evmetro.znj.locallife.message.MessageListActivity;

/**
 * 消息中心：粉丝
 */
public class MessageFansActivity extends MessageListActivity {

    @Override
    protected int getMessageType() {
        return BaseMessagePresenter.TYPE_FANS;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_fans_title;
    }
}

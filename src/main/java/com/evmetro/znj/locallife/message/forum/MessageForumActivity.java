/*
 * Specializes MessageListActivity for forum messages: its two overrides return the forum type
 * constant from BaseMessagePresenter and the forum title string resource.
 */
package com.evmetro.znj.locallife.message.forum;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.BaseMessagePresenter;
import com.evmetro.znj.locallife.message.MessageListActivity;

/**
 * 消息中心：论坛消息
 */
public class MessageForumActivity extends MessageListActivity {

    @Override
    protected int getMessageType() {
        return BaseMessagePresenter.TYPE_FORUM;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_forum_title;
    }
}

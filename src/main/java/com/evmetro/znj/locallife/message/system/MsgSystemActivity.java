/*
 * Specializes MessageListActivity for system messages: its two overrides return the system type
 * constant from BaseMessagePresenter and the system title string resource.
 */
package com.evmetro.znj.locallife.message.system;

import com.evmetro.znj.R;
import com.evmetro.znj.locallife.message.BaseMessagePresenter;
import com.evmetro.znj.locallife.message.MessageListActivity;

/**
 * 消息中心：系统消息
 */
public class MsgSystemActivity extends MessageListActivity {

    @Override
    protected int getMessageType() {
        return BaseMessagePresenter.TYPE_SYSTEM;
    }

    @Override
    protected int getTitleRes() {
        return R.string.msg_system_title;
    }
}

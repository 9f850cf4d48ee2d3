/*
 * A main-thread Handler that keeps its Context only through a weak reference and hands each
 * message to handleDefMsg while that Context is still reachable; once the Context has been
 * collected, messages are dropped.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用所在页面的 Handler: 页面已被回收时不再处理消息
 */
public abstract class WeakHandler extends Handler {

    private final WeakReference<Context> mContext;

    public WeakHandler(Context context) {
        super(Looper.getMainLooper());
        mContext = new WeakReference<>(context);
    }

    @Override
    public final void handleMessage(Message msg) {
        if (mContext.get() == null) {
            return;
        }
        handleDefMsg(msg);
    }

    /**
     * 页面还在时处理消息
     */
    public abstract void handleDefMsg(Message msg);
}

/*
 * Counts down whole seconds on the main thread by re-posting one Runnable to a main-looper
 * Handler. start records an absolute stop time from elapsedRealtime, calls onStart, then ticks.
 * Each tick reports the rounded seconds left and schedules the next at the following second
 * boundary. At zero it calls onFinish. cancel sets the flag and removes any pending tick.
 */
package com.evmetro.znj.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 按秒倒计时(主线程回调): start 后先 {@link #onStart()}, 每秒 {@link #onTick(long)} 给出剩余秒数, 到 0 时 {@link #onFinish()}
 */
public abstract class CountDownTimer {

    private static final long INTERVAL = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSeconds;
    private long mStopTime;
    private boolean mCancelled = true;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mCancelled) {
                return;
            }
            // Rounds to the nearest second: 2600 ms left gives (2600 + 500) / 1000 = 3.
            long left = (mStopTime - SystemClock.elapsedRealtime() + INTERVAL / 2) / INTERVAL;
            if (left <= 0) {
                mCancelled = true;
                onFinish();
                return;
            }
            onTick(left);
            // Waits until (left - 1) seconds remain. With 2600 ms left and left = 3, the delay is
            // 2600 - 2000 = 600 ms.
            long delay = (mStopTime - SystemClock.elapsedRealtime()) - (left - 1) * INTERVAL;
            mHandler.postDelayed(this, Math.max(delay, 0));
        }
    };

    /**
     * @param seconds 倒计时的秒数
     */
    public CountDownTimer(long seconds) {
        mSeconds = seconds;
    }

    public void setSeconds(long seconds) {
        mSeconds = seconds;
    }

    public void start() {
        mHandler.removeCallbacks(mTick);
        mCancelled = false;
        mStopTime = SystemClock.elapsedRealtime() + mSeconds * INTERVAL;
        onStart();
        // The first tick runs synchronously, so onTick(seconds), or onFinish for 0 seconds, fires
        // before start returns.
        mTick.run();
    }

    public void cancel() {
        mCancelled = true;
        mHandler.removeCallbacks(mTick);
    }

    /**
     * 开始倒计时
     */
    protected void onStart() {
    }

    /**
     * @param secondsLeft 剩余秒数
     */
    public abstract void onTick(long secondsLeft);

    /**
     * 倒计时结束
     */
    protected abstract void onFinish();
}

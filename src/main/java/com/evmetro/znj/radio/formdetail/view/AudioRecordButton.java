/*
 * Press-and-hold recorder button built on the shared AudioManager. A long click with permission
 * pauses other audio and starts recording; AudioManager then calls wellPrepared, which starts a
 * ticker adding 0.1 s every 100 ms. On release the take is dropped if recording never started or
 * lasted under 0.6 s, dropped if the finger is outside the cancel zone or the gesture is
 * cancelled, and sent otherwise; reaching 60 s sends it at once. Every path ends in reset, which
 * stops the ticker and restores the normal label.
 */
package com.evmetro.znj.radio.formdetail.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.radio.formdetail.manage.AudioManager;
import com.evmetro.znj.util.ToastUtil;

import java.io.File;

/**
 * 按住说话：长按开始录音，松开发送，手指上移松开取消；录音太短不发送
 */
public class AudioRecordButton extends AppCompatButton implements AudioManager.AudioStateListener {

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Pixels beyond the top or bottom edge the finger must travel before a release cancels.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private static final float MIN_SECONDS = 0.6f;
    private static final int MAX_SECONDS = 60;

    private int mCurrentState = STATE_NORMAL;
    private boolean isRecording;
    private boolean mReady;
    private boolean mHasRecordPromission;
    private float mTime;
    private final AudioManager mAudioManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AudioFinishRecorderListener mFinishListener;
    private RecorderPauseListener mPauseListener;

    /**
     * Runs on the main looper; once mTime reaches MAX_SECONDS, after about 600 ticks, the take is
     * sent without waiting for the finger to lift.
     */
    private final Runnable mTimeTicker = new Runnable() {
        @Override
        public void run() {
            if (!isRecording) {
                return;
            }
            mTime += 0.1f;
            if (mTime >= MAX_SECONDS) {
                finishRecord();
                return;
            }
            mHandler.postDelayed(this, 100);
        }
    };

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        File base = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        String dir = new File(base == null ? context.getFilesDir() : base, "record").getAbsolutePath();
        mAudioManager = AudioManager.getInstance(dir);
        // The AudioManager is a singleton, so each newly built button takes over its listener and
        // wellPrepared goes to the latest one.
        mAudioManager.setOnAudioStateListener(this);
        setText(R.string.record_button_normal);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mHasRecordPromission) {
                    ToastUtil.showShortToast(R.string.record_no_permission);
                    return false;
                }
                // mReady records that a long press happened; without it a later ACTION_UP only
                // resets.
                mReady = true;
                if (mPauseListener != null) {
                    mPauseListener.onPauseMusic();
                }
                mAudioManager.prepareAudio();
                return false;
            }
        });
    }

    public void setHasRecordPromission(boolean hasRecordPromission) {
        mHasRecordPromission = hasRecordPromission;
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mFinishListener = listener;
    }

    public void setRecorderPauseListener(RecorderPauseListener listener) {
        mPauseListener = listener;
    }

    @Override
    public void wellPrepared() {
        isRecording = true;
        mTime = 0;
        changeState(STATE_RECORDING);
        // The first tick comes 100 ms later, so mTime counts from the moment the recorder actually
        // started.
        mHandler.postDelayed(mTimeTicker, 100);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // y is relative to the button's top edge, so it turns negative above the
                    // button.
                    changeState(wantToCancel(y) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Covers a tap with no long press, and also the lift after an automatic send at 60
                // s, because finishRecord's reset already cleared mReady.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // Example: lifting after 5 ticks gives mTime of about 0.5, under 0.6, so the file
                // is deleted, the too-short toast shows, and the listener gets 0 and null; if
                // prepareAudio failed, isRecording is false and no toast shows.
                if (!isRecording || mTime < MIN_SECONDS) {
                    mAudioManager.cancel();
                    if (isRecording) {
                        ToastUtil.showShortToast(R.string.record_too_short);
                    }
                    notifyFinished(0, null);
                } else if (mCurrentState == STATE_WANT_TO_CANCEL || action == MotionEvent.ACTION_CANCEL) {
                    mAudioManager.cancel();
                    notifyFinished(0, null);
                } else {
                    finishRecord();
                }
                reset();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void finishRecord() {
        // release stops the recorder but keeps the path, which is why getCurrentFilePath still
        // returns the finished file on the next line.
        mAudioManager.release();
        notifyFinished(mTime, mAudioManager.getCurrentFilePath());
        reset();
    }

    private void notifyFinished(float seconds, String path) {
        if (mFinishListener != null) {
            mFinishListener.onFinished(seconds, path);
        }
    }

    private boolean wantToCancel(int y) {
        // Example: with height 100, y = -60 or y = 151 means cancel, while y = -50 or y = 150 does
        // not.
        return y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL;
    }

    private void reset() {
        isRecording = false;
        mReady = false;
        mTime = 0;
        mHandler.removeCallbacks(mTimeTicker);
        changeState(STATE_NORMAL);
    }

    private void changeState(int state) {
        // Skips setText when the state is unchanged, which matters because ACTION_MOVE calls this
        // on every move event.
        if (mCurrentState == state) {
            return;
        }
        mCurrentState = state;
        switch (state) {
            case STATE_RECORDING:
                setText(R.string.record_button_recording);
                break;
            case STATE_WANT_TO_CANCEL:
                setText(R.string.record_button_want_cancel);
                break;
            default:
                setText(R.string.record_button_normal);
                break;
        }
    }

    /**
     * 录音结束；取消或太短时 filePath 为 null
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float seconds, String filePath);
    }

    /**
     * 开始录音前暂停正在播放的声音
     */
    public interface RecorderPauseListener {
        void onPauseMusic();
    }
}

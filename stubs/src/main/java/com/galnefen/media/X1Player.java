// Stand-in for the galnefen media SDK's X1Player (a native audio/video player). Nothing is fetched, decoded
// or drawn: the player keeps its data source, display and state (idle, preparing, prepared, playing, paused,
// stopped, released) and reports each step to its listeners on the main thread: prepareAsync() opens the
// source (onLoading(1), onPrepared), stop() ends with onStopCompleteListener, seekTo() with onSeekComplete.
// The play position runs with the clock while playing; the duration is unknown (0). A source counts as live
// when it is an rtmp/rtsp url, an .flv stream or a path under /live.
package com.galnefen.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class X1Player implements XPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_RELEASED = 6;

    /** onError what: no data source was set. */
    public static final int ERROR_NO_SOURCE = 1;

    private static final String VERSION = "stand-in 1.0";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String dataSource;
    private SurfaceHolder display;
    private int state = STATE_IDLE;
    private int colorMode;
    private int volume = 100;
    private long positionMs;
    private long playingSince;

    private OnLoadingListener onLoadingListener;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnStopCompleteListener onStopCompleteListener;
    private OnPlayingUpdateListener onPlayingUpdateListener;
    private OnErrorListener onErrorListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnMediaFormatListener onMediaFormatListener;
    private OnExtraDataListener onExtraDataListener;
    private OnNotifyListener onNotifyListener;
    private OnPlayableDurationListener onPlayableDurationListener;

    public static String getVersion() {
        return VERSION;
    }

    public void init() {
        state = STATE_IDLE;
        positionMs = 0;
    }

    public void setDataSource(String path) {
        dataSource = path;
        positionMs = 0;
        if (state == STATE_RELEASED || state == STATE_STOPPED) {
            state = STATE_IDLE;
        }
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void setDisplay(SurfaceView view) {
        display = view == null ? null : view.getHolder();
    }

    public void SetColorMode(int mode) {
        colorMode = mode;
    }

    public void setVolume(int percent) {
        volume = Math.max(0, Math.min(100, percent));
    }

    public int getState() {
        return state;
    }

    public boolean isLive() {
        if (TextUtils.isEmpty(dataSource)) {
            return false;
        }
        String s = dataSource.toLowerCase();
        int query = s.indexOf('?');
        if (query >= 0) {
            s = s.substring(0, query);
        }
        return s.startsWith("rtmp://") || s.startsWith("rtsp://") || s.endsWith(".flv") || s.contains("/live/");
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void prepareAsync() {
        if (TextUtils.isEmpty(dataSource)) {
            final OnErrorListener l = onErrorListener;
            post(new Runnable() {
                @Override
                public void run() {
                    if (l != null) {
                        l.onError(X1Player.this, ERROR_NO_SOURCE, 0);
                    }
                }
            });
            return;
        }
        state = STATE_PREPARING;
        final String source = dataSource;
        post(new Runnable() {
            @Override
            public void run() {
                if (state != STATE_PREPARING || !TextUtils.equals(source, dataSource)) {
                    return;
                }
                state = STATE_PREPARED;
                if (onLoadingListener != null) {
                    onLoadingListener.onLoading(1);
                }
                if (onMediaFormatListener != null) {
                    onMediaFormatListener.onMediaFormat(getVideoWidth(), getVideoHeight());
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(X1Player.this);
                }
            }
        });
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            state = STATE_PLAYING;
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            positionMs = currentPositionMs();
            state = STATE_PAUSED;
        }
    }

    public void resume() {
        start();
    }

    /** Opens the current source again from the start (live streams are picked up where they are). */
    public void restart() {
        positionMs = 0;
        prepareAsync();
    }

    /** Stops playback: 0, or -1 when nothing was playing. */
    public int stop() {
        if (state == STATE_IDLE || state == STATE_STOPPED || state == STATE_RELEASED) {
            return -1;
        }
        positionMs = currentPositionMs();
        state = STATE_STOPPED;
        post(new Runnable() {
            @Override
            public void run() {
                if (onStopCompleteListener != null) {
                    onStopCompleteListener.onStopCompleteListener(X1Player.this);
                }
            }
        });
        return 0;
    }

    public void release() {
        state = STATE_RELEASED;
        positionMs = 0;
        display = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void seekTo(long msec) {
        if (state == STATE_IDLE || state == STATE_RELEASED) {
            return;
        }
        positionMs = Math.max(0, msec);
        if (state == STATE_PLAYING) {
            playingSince = SystemClock.uptimeMillis();
        } else if (state == STATE_STOPPED) {
            prepareAsync();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete(X1Player.this);
                }
            }
        });
    }

    public int getDuration() {
        return 0;
    }

    public int getPlayableDuration() {
        return 0;
    }

    public int getCurrentPosition() {
        return (int) currentPositionMs();
    }

    private long currentPositionMs() {
        if (state == STATE_PLAYING) {
            return positionMs + SystemClock.uptimeMillis() - playingSince;
        }
        return positionMs;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    public void setOnLoadListener(OnLoadingListener l) {
        onLoadingListener = l;
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnStopCompleteListener(OnStopCompleteListener l) {
        onStopCompleteListener = l;
    }

    public void setOnPlayingUpdateListener(OnPlayingUpdateListener l) {
        onPlayingUpdateListener = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setOnMediaFormatListener(OnMediaFormatListener l) {
        onMediaFormatListener = l;
    }

    public void setExtraDataListener(OnExtraDataListener l) {
        onExtraDataListener = l;
    }

    public void setOnNotifyListener(OnNotifyListener l) {
        onNotifyListener = l;
    }

    public void setPlayableDurationListener(OnPlayableDurationListener l) {
        onPlayableDurationListener = l;
    }
}

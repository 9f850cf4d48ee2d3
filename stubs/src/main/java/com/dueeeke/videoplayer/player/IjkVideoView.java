// Stand-in for dkplayer's IjkVideoView (over ijkplayer). Nothing is decoded or drawn: the view keeps the
// url, the config and the player state (idle, playing, paused, error...) that start/pause/resume/release
// move it through, and reports each state to its controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class IjkVideoView extends FrameLayout implements MediaPlayerControl {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    private PlayerConfig playerConfig = new PlayerConfig.Builder().build();
    private BaseVideoController videoController;
    private String url;
    private int currentState = STATE_IDLE;
    private long currentPosition;
    private boolean fullScreen;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerConfig(PlayerConfig config) {
        playerConfig = config;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (videoController != null) {
            removeView(videoController);
        }
        videoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            controller.setPlayState(currentState);
        }
    }

    public int getCurrentPlayState() {
        return currentState;
    }

    @Override
    public void start() {
        if (currentState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
            return;
        }
        if (currentState == STATE_PLAYING) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            setPlayState(STATE_ERROR);
            return;
        }
        // No media is loaded or prepared asynchronously here: in one call the controller receives
        // preparing, prepared and playing, whereas dkplayer reports prepared only once the player
        // has finished preparing.
        currentPosition = 0;
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    @Override
    public void pause() {
        if (currentState == STATE_PLAYING) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (currentState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        currentPosition = 0;
        setPlayState(STATE_IDLE);
    }

    public boolean onBackPressed() {
        return videoController != null && videoController.onBackPressed();
    }

    @Override
    public long getDuration() {
        // Always 0 in this stub, unlike dkplayer, where the duration of the loaded media is
        // returned.
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void seekTo(long pos) {
        // Only stores the position, which does not advance during playing; unlike dkplayer, no
        // player is asked to seek.
        currentPosition = Math.max(0, pos);
    }

    @Override
    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    @Override
    public void startFullScreen() {
        fullScreen = true;
    }

    @Override
    public void stopFullScreen() {
        fullScreen = false;
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    private void setPlayState(int state) {
        currentState = state;
        if (videoController != null) {
            videoController.setPlayState(state);
        }
    }
}

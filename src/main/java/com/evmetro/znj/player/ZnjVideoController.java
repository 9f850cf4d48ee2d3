/*
 * Draws a control layer over the video player with a loading spinner and a play button, and a tap
 * anywhere on the layer switches between playing and paused. The lookups after super rely on the
 * base constructor having already inflated the layout named by getLayoutId. Each player state
 * passed to setPlayState picks which of the two views is visible.
 */
package com.evmetro.znj.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.evmetro.znj.R;

/**
 * 视频播放的控制层: 加载中转圈, 点击画面播放/暂停
 */
public class ZnjVideoController extends BaseVideoController {

    private final ImageView mPlayButton;
    private final ProgressBar mLoading;

    /**
     * Passes no attributes, so controllers built in code and controllers inflated from XML share
     * one setup path.
     */
    public ZnjVideoController(Context context) {
        this(context, null);
    }

    public ZnjVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPlayButton = (ImageView) findViewById(R.id.znj_video_play);
        mLoading = (ProgressBar) findViewById(R.id.znj_video_loading);
        // The whole controller view is the click target, so a tap anywhere on the video toggles
        // playback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_znj_video_controller;
    }

    private void togglePlay() {
        // mediaPlayer is inherited and may not be attached yet, so a tap before then does nothing.
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    @Override
    public void setPlayState(int playState) {
        // Base handling runs first, then visibility: preparing shows only the spinner, playing
        // hides both, and paused, completed, error and idle show the play button.
        super.setPlayState(playState);
        switch (playState) {
            case IjkVideoView.STATE_PREPARING:
                mLoading.setVisibility(VISIBLE);
                mPlayButton.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PLAYING:
                mLoading.setVisibility(GONE);
                mPlayButton.setVisibility(GONE);
                break;
            case IjkVideoView.STATE_PAUSED:
            case IjkVideoView.STATE_PLAYBACK_COMPLETED:
            case IjkVideoView.STATE_ERROR:
            case IjkVideoView.STATE_IDLE:
                mLoading.setVisibility(GONE);
                mPlayButton.setVisibility(VISIBLE);
                break;
            // Any other state hides the spinner and leaves the play button as it was.
            default:
                mLoading.setVisibility(GONE);
                break;
        }
    }
}

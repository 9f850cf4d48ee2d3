// Stand-in for dkplayer's BaseVideoController: the overlay that drives an IjkVideoView. Subclasses inflate
// their layout (getLayoutId) and follow the player through setPlayState.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.MediaPlayerControl;

public abstract class BaseVideoController extends FrameLayout {
    protected MediaPlayerControl mediaPlayer;
    protected int mPlayState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    protected abstract int getLayoutId();

    public void setMediaPlayer(MediaPlayerControl mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    /** One of IjkVideoView's STATE_ constants. */
    public void setPlayState(int playState) {
        mPlayState = playState;
    }

    /** Back key: true when the controller used it (e.g. to leave full screen). */
    public boolean onBackPressed() {
        if (mediaPlayer != null && mediaPlayer.isFullScreen()) {
            mediaPlayer.stopFullScreen();
            return true;
        }
        return false;
    }
}

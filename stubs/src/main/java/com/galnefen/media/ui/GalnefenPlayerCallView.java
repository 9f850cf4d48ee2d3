// Stand-in for the galnefen media SDK's GalnefenPlayerCallView: the frame that holds a PlayerCallView,
// passes the controller's calls on to it and handles full screen (landscape and the screen's size, the
// listener told of each change).
package com.galnefen.media.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galnefen.media.IPlayer;

public class GalnefenPlayerCallView extends FrameLayout {
    private final PlayerCallView video;
    private OnPlayerCallViewListener listener;

    public GalnefenPlayerCallView(Context context) {
        this(context, null);
    }

    public GalnefenPlayerCallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalnefenPlayerCallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        video = new PlayerCallView(context);
        addView(video, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public PlayerCallView getVideo() {
        return video;
    }

    public void setPlayer(IPlayer player) {
        video.SetPlayer(player);
    }

    public void setOnPlayerViewListener(OnPlayerCallViewListener listener) {
        this.listener = listener;
        video.SetOnPlayerViewListener(listener);
    }

    public void init() {
        video.init();
    }

    public void setDataSource(String path) {
        video.setDataSource(path);
    }

    public void setResumeSource(String path, boolean isLive, int startPosition) {
        video.setResumeSource(path, isLive, startPosition);
    }

    public void setLocalSurfaceView(SurfaceView localView) {
        video.setLocalSurfaceView(localView);
    }

    public void start() {
        video.start();
    }

    public boolean pause() {
        return video.pause();
    }

    public void release() {
        video.release();
    }

    public boolean isPlaying() {
        return video.isPlaying();
    }

    public int getTargetState() {
        return video.getTargetState();
    }

    public int getCurrentPosition() {
        return video.getCurrentPosition();
    }

    public int getStartPosition() {
        return video.getStartPostion();
    }

    public void onActivityPaused() {
        video.onActivityPaused();
    }

    public boolean onActivityResume() {
        return video.onActivityResume();
    }

    public int hangUpcall() {
        return video.hangUpcall();
    }

    public void enableCamera() {
        video.enableCamera();
    }

    public void showVideoView(int visibility) {
        video.setVisibility(visibility);
    }

    public boolean isFullScreen() {
        return video.isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        boolean changed = fullScreen != video.isFullScreen();
        video.setFullScreen(fullScreen);
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (changed && listener != null) {
            listener.onFullScreen(fullScreen);
        }
    }

    /** Fits the video to the screen: all of it in full screen, else the screen's width at 16:9. */
    public void adapterScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = video.isFullScreen() ? dm.heightPixels : width * 9 / 16;
        video.setMaxSize(width, height);
    }
}

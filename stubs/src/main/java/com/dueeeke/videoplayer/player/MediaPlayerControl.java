// Stand-in for dkplayer's MediaPlayerControl: what a video controller may ask of the player it drives.
package com.dueeeke.videoplayer.player;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    void startFullScreen();

    void stopFullScreen();

    boolean isFullScreen();
}

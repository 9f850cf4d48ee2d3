// Stand-in for the galnefen media SDK's CallConnectSmallScreenCtrBar: the bar during a connected call:
// mute, switch camera (reported as 10008), full screen and hang up (10007).
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;

public class CallConnectSmallScreenCtrBar extends CtrBarBase {
    private final TextView mMute;
    private final TextView mFullScreen;

    public CallConnectSmallScreenCtrBar(Context context) {
        super(context);
        addText(R.string.x1player_in_call, 1);
        mMute = addButton(R.string.x1player_mute, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    PlayerCallView video = mVideo.getVideo();
                    video.EnableMute(!video.isMute());
                    mMute.setText(video.isMute() ? R.string.x1player_unmute : R.string.x1player_mute);
                }
            }
        });
        addButton(R.string.x1player_switch_camera, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null && mVideo.getVideo().switchCamera() == 0) {
                    report(10008);
                }
            }
        });
        mFullScreen = addButton(R.string.x1player_full_screen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    mVideo.setFullScreen(!mVideo.isFullScreen());
                }
            }
        });
        addButton(R.string.x1player_hangup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    mVideo.hangUpcall();
                }
                report(10007);
            }
        });
    }

    @Override
    public void setPlayerCallView(GalnefenPlayerCallView video) {
        super.setPlayerCallView(video);
        setFullScreen(video != null && video.isFullScreen());
    }

    public void setFullScreen(boolean fullScreen) {
        mFullScreen.setText(fullScreen ? R.string.x1player_exit_full_screen : R.string.x1player_full_screen);
    }
}

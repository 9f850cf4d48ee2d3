// Stand-in for the galnefen media SDK's PlayerCtrBar: the playback bar (play/pause, position or "live",
// call the host when calls are enabled, full screen). The call button asks the owner whether the user may
// call (30001), places the call and reports it (10002).
package com.galnefen.media.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.util.Locale;

public class PlayerCtrBar extends CtrBarBase {
    private final TextView mPlayPause;
    private final TextView mTime;
    private final TextView mCall;
    private final TextView mFullScreen;
    private boolean mEnableCall;
    private String mDataSource;
    private boolean mLive;
    private int mDuration;

    public PlayerCtrBar(Context context) {
        super(context);
        mPlayPause = addButton(R.string.x1player_play, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo == null) {
                    return;
                }
                if (mVideo.isPlaying()) {
                    mVideo.pause();
                } else {
                    mVideo.start();
                }
                updateButtonView();
            }
        });
        mTime = addText(0, 1);
        mCall = addButton(R.string.x1player_call, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo == null || !report(30001)) {
                    return;
                }
                if (mVideo.getVideo().makeCall() == 0) {
                    report(10002);
                }
            }
        });
        mFullScreen = addButton(R.string.x1player_full_screen, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideo != null) {
                    mVideo.setFullScreen(!mVideo.isFullScreen());
                    updateButtonView();
                }
            }
        });
        setEnableCall(false);
        showTime(0);
    }

    @Override
    public void setPlayerCallView(GalnefenPlayerCallView video) {
        super.setPlayerCallView(video);
        updateButtonView();
    }

    public void setEnableCall(boolean enable) {
        mEnableCall = enable;
        mCall.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setDataSource(String dataSource) {
        mDataSource = dataSource;
    }

    public void updateButtonView() {
        boolean playing = mVideo != null && mVideo.isPlaying();
        mPlayPause.setText(playing ? R.string.x1player_pause : R.string.x1player_play);
        boolean full = mVideo != null && mVideo.isFullScreen();
        mFullScreen.setText(full ? R.string.x1player_exit_full_screen : R.string.x1player_full_screen);
        mCall.setVisibility(mEnableCall ? View.VISIBLE : View.GONE);
    }

    public void onReset(PlayerCallView player, String source, String title) {
        mDataSource = source;
        mLive = false;
        mDuration = 0;
        showTime(0);
        updateButtonView();
    }

    public void onLoading(PlayerCallView player, int duration, boolean isLive) {
        mDuration = duration;
        mLive = isLive;
        showTime(player.getCurrentPosition());
    }

    public void onStart(PlayerCallView player) {
        updateButtonView();
    }

    public void onPaused(PlayerCallView player) {
        updateButtonView();
    }

    public void onCompletion(PlayerCallView player) {
        updateButtonView();
    }

    public void onReleased(PlayerCallView player) {
        updateButtonView();
    }

    public void onUpdateProgress(PlayerCallView player, int position) {
        showTime(position);
    }

    private void showTime(int positionMs) {
        if (mLive) {
            mTime.setText(R.string.x1player_live);
        } else if (mDuration > 0) {
            mTime.setText(format(positionMs) + "/" + format(mDuration));
        } else {
            mTime.setText(format(positionMs));
        }
    }

    private static String format(int ms) {
        int seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}

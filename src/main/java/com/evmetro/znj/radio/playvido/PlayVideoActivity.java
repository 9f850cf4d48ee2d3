/*
 * Plays one video URI with PlayerCallViewController and gates playback on the network. With no
 * connection it shows an error. On mobile data it shows a tips layout unless mobile playback was
 * allowed earlier through SharedPreferenceManager. A connectivity receiver posts a delayed
 * MSG_NET_CHANGE to a WeakHandler, which retries openLive when the network now allows playback.
 * Controller click codes close the screen, check login, and record consent to mobile playback.
 * onDestroy unregisters the receiver and stops and releases the controller.
 */
package com.evmetro.znj.radio.playvido;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import com.galnefen.media.ui.OnPlayerCallViewControllerListener;
import com.galnefen.media.ui.PlayerCallView;
import com.galnefen.media.ui.PlayerCallViewController;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.WeakHandler;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.NetworkUtil;
import com.evmetro.znj.util.ToastUtil;

public class PlayVideoActivity extends BaseActivity {

    PlayerCallViewController mController;
    /**
     * CONNECTIVITY_ACTION is sticky, so a delivery arrives right after registering. This flag
     * makes the receiver ignore that first one.
     */
    private boolean isFirstRegNetReceiver = true;
    private String mVideoUri;
    private WeakHandler mHandler;
    public static final int MSG_NET_CHANGE = 103;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity1_play_video);

    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        // A missing key leaves an empty path.
        mVideoUri = getIntent().getExtras().getString("intent_key_key_video_path", "");
        // UI setup, playback start and receiver registration all run from intent parsing.
        initUI();
    }

    private void initUI() {
        openLive();
        mController.mActionbarShare.setVisibility(View.GONE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered before mHandler exists. This is fine because the first delivery only clears
        // isFirstRegNetReceiver and never touches the handler.
        mContext.registerReceiver(mNetworkChangeReceiver, filter);

        mController.setOnPlayerCallViewControllerListener(new OnPlayerCallViewControllerListener() {

            @Override
            public boolean onX1Error(PlayerCallView playerCallView, int errcode, int errState) {
                return false;
            }

            @Override
            public void OnNewOnlineNotify(PlayerCallView playerCallView, String errompt, String errPerson) {

            }

            @Override
            public boolean onClick(PlayerCallView playerCallView, int i) {
                boolean result = false;
                // Codes not listed here, and the listed codes with no action, return false.
                switch (i) {
                    case 10003:
                    case 10004:
                        break;
                    case 20001:
                        finish();

                        break;
                    case 20002:
                        break;
                    case 30001://直播按钮响应
                        // When not logged in, the login screen is opened. The return value is the
                        // login state read again after that.
                        if (!LoginManager.checkLoginState()) {
                            NavigationUtil.toLogin((BaseActivity) mContext);
                        }
                        result = LoginManager.checkLoginState();
                        break;
                    case 40001:
                        result = false;
                        break;
                    case 40005://确定3g网络播放
                        // Stores consent before openLive, so checkNetWork now takes the
                        // toast-and-play branch on mobile data.
                        SharedPreferenceManager.instance().setLiveCanPlayIn3G(true);
                        openLive();
                        break;
                }
                return result;
            }
        });
        mHandler = new WeakHandler(this) {
            @Override
            public void handleDefMsg(Message msg) {
                if (msg.what == MSG_NET_CHANGE) {
                    if (checkNetWork()) {
                        openLive();
                    }
                }
            }
        };
    }


    @Override
    public void onResume() {
        super.onResume();
        mController.onActivityResume();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The flag passed on is true in portrait and false in every other orientation.
        boolean isLand = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        mController.showOrHideTitleView(isLand);
        mController.onConfigurationChanged();
    }

    private void openLive() {
        // init runs on every call, including retries from the handler and the mobile-data consent,
        // before the network check.
        mController.init();

        if (checkNetWork()) {
            doSetVideoURl(mVideoUri);
        }
    }

    /**
     * Three cases: no connection shows the network error and returns false. Mobile data without
     * stored consent shows the tips layout and returns false. Mobile data with consent shows a
     * toast and returns true, and any other connected network returns true.
     */
    private boolean checkNetWork() {
        boolean canPlay = false;
        if (!NetworkUtil.isConnected()) {
            mController.showNetworkError();
        } else if (NetworkUtil.isMobileConnected()) {
            if (!SharedPreferenceManager.instance().isLiveCanPlayIn3G()) {
                mController.show3gTipsLayout();
            } else {
                ToastUtil.showShortToast(R.string.x1player_3g_tips);
                canPlay = true;
            }
        } else {
            canPlay = true;
        }
        return canPlay;
    }

    private void doSetVideoURl(final String videoPath) {
        // The screen is kept on once playback is started. The data source is set through
        // runOnUiThread, which runs at once when already on the UI thread.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mController.setDataSource(videoPath);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy. Exceptions from stop or release are printed, not
        // thrown.
        if (mNetworkChangeReceiver != null) {
            unregisterReceiver(mNetworkChangeReceiver);
        }

        super.onDestroy();
        if (mController != null) {
            try {
                mController.stop();
                mController.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }


    //网络监听
    private BroadcastReceiver mNetworkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (isFirstRegNetReceiver) {
                    isFirstRegNetReceiver = false;
                } else {
                    // Removing the pending message first debounces changes. Example: broadcasts at
                    // 0 s and 1 s leave one check at 3.5 s.
                    mHandler.removeMessages(MSG_NET_CHANGE);
                    mHandler.sendEmptyMessageDelayed(MSG_NET_CHANGE, 2500);
                }
            }
        }
    };
}

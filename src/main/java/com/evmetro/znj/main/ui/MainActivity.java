/*
 * Main tab screen. At creation and on each new intent it opens the page described by a push
 * message in the extras. An exit flag in a new intent ends the task and the process. A back press
 * exits only when it comes within two seconds of the previous one. It also checks for a new
 * version at creation and records a timestamp on exit and on destroy.
 */
package com.evmetro.znj.main.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.os.SystemClock;

import com.evmetro.znj.R;
import com.evmetro.znj.common.jpush.JpushMsgBean;
import com.evmetro.znj.common.jpush.PushItem;
import com.evmetro.znj.upgrade.UpgradeManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.google.gson.Gson;

public class MainActivity extends BaseTabActivity {

    /**
     * Elapsed-realtime time of the back press that last showed the exit toast; 0 until the first
     * press.
     */
    private long lastTime = 0;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dealBundle(getIntent().getExtras());
        UpgradeManager.checkNewVersion(this);
    }


    /**
     * 处理服务端推送的消息
     * 跳相应的页面
     *
     * @param bundle
     */
    private void dealBundle(Bundle bundle) {
        // The message is JSON stored under "JpushMsg", and its extra message field is itself a
        // JSON string. That string is parsed a second time into a PushItem, which is turned into
        // an ad bean for navigation.
        if (bundle != null && bundle.containsKey("JpushMsg")) {
            String jpushMsgStr = bundle.getString("JpushMsg");
            Gson gson = new Gson();
            JpushMsgBean jpushMsg = gson.fromJson(jpushMsgStr,JpushMsgBean.class);
            Gson gson2 = new Gson();
            PushItem pushItem = gson2.fromJson(jpushMsg.getExtraMsg(), PushItem.class);
            NavigationUtil.toCommonAd(this,pushItem.toAdBean());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Closes the task with the strongest call the API level offers, records the timestamp,
            // then kills the process.
            if (intent.getBooleanExtra("INTENT_KEY_EXIT", false)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                } else {
                    finish();
                }
                Util.updateTimeStamp(System.currentTimeMillis());
                Process.killProcess(Process.myPid());
            }
            // Push extras that arrive at an already running instance are handled the same way as
            // in onCreate.
            dealBundle(intent.getExtras());
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = SystemClock.elapsedRealtime();
        // For example, a press at 10000 ms shows the toast. A second press at 11500 ms is 1500 ms
        // later, within 2000, and exits. A press at 12500 ms instead would show the toast again
        // and reset lastTime.
        if (currentTime - lastTime <= 2000) {
            NavigationUtil.exit(this);
        } else { // 2次点击间隔大于2秒
            ToastUtil.showShortToast(R.string.toast_exit);
            lastTime = currentTime;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timestamp is recorded before the base teardown runs.
        Util.updateTimeStamp(System.currentTimeMillis());
        super.onDestroy();
    }

}

/*
 * Launch screen with no layout. It starts the loading service, forwards to MainActivity and
 * finishes at once.
 */
package com.evmetro.znj.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.splash.service.LoadIntentService;

/**
 * 启动页: 后台加载版本信息和敏感词({@link LoadIntentService}), 进入首页.
 * 推送点开时带来的 "JpushMsg" 等参数原样交给首页处理.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, LoadIntentService.class));
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        // Extras are copied only when present; getExtras returns null for a plain launch.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the main screen does not
        // return here.
        finish();
    }
}

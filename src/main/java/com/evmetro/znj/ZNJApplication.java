/*
 * Application class that sets up logging, debugging, image loading, the Realm database, maps, leak
 * detection, the X5 web core, analytics, push and identity-verification SDKs, and keeps the
 * running instance in a static field. attachBaseContext runs first, installing MultiDex and
 * stopping the finalizer watchdog daemon; onCreate then stores the instance and initializes the
 * SDKs in turn. The public post-id and flag fields are plain shared state that other code reads
 * and writes through the instance returned by getInstance.
 */
package com.evmetro.znj;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.galnefen.media.GalnefenLog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.stetho.Stetho;
import com.evmetro.znj.common.jpush.JPushMangaer;
import com.evmetro.znj.db.ZNJRealmMigration;
import com.evmetro.znj.util.Constants;
import com.njgdmm.lib.aliyun.auth.AlirpSdk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ZNJApplication extends MultiDexApplication {

    /**
     * Assigned at the start of onCreate, so getInstance returns null before the application has
     * been created.
     */
    private static ZNJApplication instance;

    /**
     * Both post ids default to -1 until a setter assigns a value; nothing in this class reads
     * them.
     */
    public int postId = -1;

    public int currentPostId = -1;

    public boolean isDstory = false;

    public boolean isDstory() {
        return isDstory;
    }

    public void setDstory(boolean dstory) {
        isDstory = dstory;
    }

    public int getCurrentPostId() {
        return currentPostId;
    }

    public void setCurrentPostId(int currentPostId) {
        this.currentPostId = currentPostId;
    }


    public int getPostId() {
        return postId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Stetho.initializeWithDefaults(this);
        // Captured once so the log adapter below and the GalnefenLog switch use the same value for
        // the life of the process.
        final boolean isEnableLog = Constants.LOGGER_ENABLE;
        Stetho.initializeWithDefaults(this);
        GalnefenLog.setOpenLogCat(isEnableLog);
        // isLoggable ignores priority and tag, so the flag prints or drops every Logger call as a
        // whole.
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return isEnableLog;
            }
        });

        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setDownsampleEnabled(true).build();
        Fresco.initialize(this, config);
        // Realm must be configured before any code opens the default Realm instance.
        configRealm();
        // 在使用SDK各组建之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Install LeakCanary only outside its heap analysis process
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            LeakCanary.install(this);
        }

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调，为true表示x5内核加载成功
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);

        /*
            统计SDK配置及初始化
         */
        JAnalyticsInterface.init(this);
        //调试模式
        JAnalyticsInterface.setDebugMode(BuildConfig.DEBUG);

        /*
            消息推送SDK配置及初始化
         */
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(this);
        JPushMangaer.setAlias();
        JPushMangaer.setTag();

        setRxJavaErrorHandler();

        //初始化阿里云认证SDK
        AlirpSdk.initSdk(this);
    }

    /**
     * Sets the default Realm configuration at schema version 2, with ZNJRealmMigration applied to
     * databases at an older version, so raising the number needs matching migration steps there.
     */
    private void configRealm() {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new ZNJRealmMigration())
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Runs before onCreate: MultiDex must be installed before classes from secondary dex files
     * load, and the finalizer watchdog daemon is stopped after that.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
        fix();
    }

    /**
     * Installs a global RxJava handler only when none exists and the plugins are not locked down,
     * so an earlier handler is kept; the handler prints and logs errors instead of letting RxJava
     * pass undeliverable errors to the thread's uncaught-exception handler.
     */
    private void setRxJavaErrorHandler() {
        if (RxJavaPlugins.getErrorHandler() == null) {
            if (!RxJavaPlugins.isLockdown()) {
                try {
                    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws
                                Exception {
                            throwable.printStackTrace();
                            Logger.d(">>>>>>>>>>>>>>>>>setRxJavaErrorHandler>>>>>>>>>>>>>>>>>>>>");
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stops the finalizer watchdog daemon via reflection.
     */
    public void fix() {
        // Looks up the hidden daemon class by name, takes the stop method from its superclass and
        // invokes it on the static INSTANCE; any failure, such as the class being absent on a
        // given Android version, is printed and ignored.
        try {
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            method.invoke(field.get(null));

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static ZNJApplication getInstance() {
        return instance;
    }

    public Context getContext() {
        return getApplicationContext();
    }

}

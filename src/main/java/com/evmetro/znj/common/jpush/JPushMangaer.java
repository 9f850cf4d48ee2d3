/*
 * Static helpers that queue JPush alias and tag operations through TagAliasOperatorHelper, plus a
 * connectivity check and a toast helper. Each operation builds a TagAliasBean holding an action
 * code, a flag telling alias from tag, and the value. It then passes the bean along with the
 * shared sequence counter, incremented before each call so every request gets a new number.
 */
package com.evmetro.znj.common.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Toast;

import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.Constants;

import java.util.HashSet;
import java.util.Set;

public class JPushMangaer {

    private final static String TAG = "JPush";

    /**
     * Intent extra key for the push message JSON; other classes use the same literal "JpushMsg".
     */
    public final static String EXTRA_MSG = "JpushMsg";

    public static void setAlias() {
        // The alias is set only for a logged-in user, as the decimal string of the user id.
        if (LoginManager.checkLoginState()) {
            ZNJApplication app = ZNJApplication.getInstance();
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            // Action code 2 is shared with setTag; clearAlias uses 3.
            tagAliasBean.action = 2;
            tagAliasBean.alias = LoginManager.getUid() + "";
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance()
                    .handleAction(app, ++TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    public static void setTag() {
        Set<String> tags = new HashSet<>();
        // Debug builds are tagged "test" and release builds "production", so each build can be
        // targeted separately.
        if (Constants.DEBUG) {
            tags.add("test");
        } else {
            tags.add("production");
        }
        ZNJApplication app = ZNJApplication.getInstance();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        tagAliasBean.isAliasAction = false;
        tagAliasBean.tags = tags;
        TagAliasOperatorHelper.getInstance().handleAction(app, ++TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    public static void clearAlias() {
        ZNJApplication app = ZNJApplication.getInstance();
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 3;
        // Clearing sends action 3 with a null alias.
        tagAliasBean.alias = null;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance()
                .handleAction(app, ++TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();

        // Returns false when there is no active network at all, as well as when it is not
        // connected.
        return null != info && info.isConnected();
    }

    // 在新线程中显示 Toast
    public static void showToast(final String toast, final Context context) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Toast needs a Looper on the calling thread, so one is prepared here.
                // Looper.loop() then runs this thread's queue and does not return unless the
                // looper is quit.
                Looper.prepare();
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }).start();

    }
}

/*
 * Offers and installs app upgrades from the version record that LoadIntentService saved in Realm.
 * checkNewVersion shows a prompt only when that record's version code is higher than the installed
 * one. A non-forced prompt appears at most once per calendar day, judged by the show time that
 * showUpgradeDialog stores. Confirming asks for storage permissions, downloads the package into
 * the cache directory with a progress listener registered on RetrofitManager, then opens the
 * system installer. Progress callbacks are posted to the main thread and drive one
 * UpgrateDownDialog held in static fields; dismissing it clears the handler and the download
 * listener.
 */
package com.evmetro.znj.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.evmetro.lib.dialog.DialogPlus;
import com.evmetro.lib.dialog.OnClickListener;
import com.evmetro.lib.dialog.OnDismissListener;
import com.evmetro.lib.http.ProgressListener;
import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.lib.utils.FileUtils;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.StorageUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

public class UpgradeManager {
    private static final String SUFFIX = ".apk";
    /**
     * Shared across calls together with isFirstCreate and mHandler; between them they keep
     * progress updates on a single dialog instance.
     */
    static UpgrateDownDialog dialog;
    static boolean isFirstCreate = true;
    private static Handler mHandler;

    public static void checkNewVersion(final Context contxt) {
        final UpgradeInfo finalUpgradeInfo = RealmHelper.getAppVersionInfo();
        if (finalUpgradeInfo == null) {
            return;
        }

        // A stored code of 12 against an installed 12 returns here; only a strictly higher server
        // code continues.
        int curVercode = PackageUtils.getVersionCode(contxt);
        if (finalUpgradeInfo.getVersionCode() <= curVercode) {// 服务器上的版本已经小于等于当前版本
            return;
        }
        // Forced updates are prompted on every check; optional ones are skipped if a prompt was
        // already shown today.
        if(!finalUpgradeInfo.isForceUpdate() &&isHasShowInCurDay())
        {
            return;
        }

        showUpgradeDialog(contxt, finalUpgradeInfo, new ProgressListener() {
            @Override
            public void onProgressChanged(final long bytesRead, final long contentLength, final boolean done) {
                Logger.d("bytesRead = " + bytesRead + ",contentLength = " + contentLength + ",done=" + done);
                // Created lazily on the main looper so that view updates from progress callbacks
                // run on the UI thread; the dismiss listener sets it back to null.
                if (mHandler == null) {
                    mHandler = new Handler(Looper.getMainLooper());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Forcedness here is bit 0 of getForcedUpdate: a value of 3 gives 3 & 1 =
                        // 1, so the progress dialog is built as a forced one.
                        showProgressDialog(contxt, bytesRead, contentLength, done, (finalUpgradeInfo.getForcedUpdate() & 1) == 1);
                    }
                });
            }

        });
    }

    private static boolean isHasShowInCurDay()
    {
        long dialogShowTime = SharedPreferenceManager.instance().getUpgradeDialogShowTime();
        // A stored time of zero or less means no prompt has been recorded, so it never counts as
        // shown today.
        if(dialogShowTime<=0)
            return false;
        int[] lastTime = TimeUtils.getYMD(dialogShowTime);
        int[] curTime = TimeUtils.getYMD(System.currentTimeMillis());
        // It counts as the same day only when all three fields from TimeUtils.getYMD match for the
        // stored time and for now.
        if(lastTime[0]==curTime[0]&&lastTime[1]==curTime[1]&&lastTime[2]==curTime[2])
        {
            return true;
        }
        return false;
    }

    public static void showProgressDialog(Context context, long bytesRead, long contentLength, final boolean done, boolean isForceUpdate) {
        // isFirstCreate stops a second dialog from being built while one is open; the dismiss
        // listener sets it back to true.
        if (dialog == null && isFirstCreate) {
            isFirstCreate = false;
            dialog = new UpgrateDownDialog(context, !isForceUpdate, new OnDismissListener() {
                @Override
                public void onDismiss(DialogPlus dialog) {
                    isFirstCreate = true;
                    mHandler = null;
                    RetrofitManager.getInstance().setDownloadProgressListener(null);
                }
            });
        }
        if (dialog != null) {
            if (contentLength > 0) {
                // The percentage is computed in long before the cast, so 512 of 2048 bytes gives
                // 100 * 512 / 2048 = 25. An unknown length of zero or less skips the update and
                // avoids dividing by zero.
                dialog.updateProgressBar(100, (int) (100 * bytesRead / contentLength));
            }

            // Dismissing fires the listener above, which also removes the download progress
            // listener from RetrofitManager.
            if (done) {
                dialog.dismiss();
            }
        }
    }

    /**
     * The show time is recorded before the dialog appears; isHasShowInCurDay reads it on the next
     * check.
     */
    public static void showUpgradeDialog(final Context context, final UpgradeInfo upgradeInfo, final ProgressListener listener) {
        // 显示升级对话框
        SharedPreferenceManager.instance().setUpgradeDialogShowTime();
        DialogUtil.showUpdateDialogTip(context, upgradeInfo.getDesc(), !upgradeInfo.isForceUpdate(), new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_close:
                        dialog.dismiss();
                        // Closing a forced update leaves the app instead of carrying on without
                        // the update.
                        if (upgradeInfo.isForceUpdate()) {
                            NavigationUtil.exit(context);
                        }
                        break;
                    case R.id.tv_confirm:
                        dialog.dismiss();
                        applyPermissionsAndDownload(context, upgradeInfo.getUrl(), upgradeInfo.isForceUpdate(), listener);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static void applyPermissionsAndDownload(final Context context, final String url, final boolean isForceInstall, final ProgressListener listener) {
        // The download starts only after both storage permissions are granted.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").build(), new AcpListener() {
            @Override
            public void onGranted() {
                downloadAndInstall(context, url, isForceInstall, listener);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Refusing a forced update closes MainActivity; the toast names the permissions
                // that were denied.
                if (context != null && context instanceof MainActivity && isForceInstall) {
                    ((MainActivity) context).finish();
                }
                ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
            }
        });
    }

    private static void downloadAndInstall(final Context context, final String url, final boolean isForceInstall, ProgressListener listener) {
        RetrofitManager instance = RetrofitManager.getInstance();
        // Registered before the request so that byte counts from the download reach the progress
        // dialog.
        instance.setDownloadProgressListener(listener);
        instance.getApiService().download(url)
                .flatMap(new Function<ResponseBody, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(ResponseBody responseBody) throws Exception {
                        File sdcard = getApkFile(context, url);
                        // The response body is written to disk in full before the file is emitted
                        // to install.
                        FileUtils.writeFile(responseBody.source(), sdcard);
                        return Observable.just(sdcard);
                    }
                })
                .compose(RxUtil.<File>applySchedulers())
                .subscribeWith(new SimpleDisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        install(context, file, isForceInstall);
                    }
                });
    }

    public static File getApkFile(Context context, String url) {
        File sdcard = StorageUtils.getCacheDirectory(context);
        String fileName;
        // The file name comes from Util.generate of the url, or of a random UUID when the url is
        // empty, plus ".apk", inside the cache directory from StorageUtils.
        if (StringUtils.isEmpty(url)) {
            fileName = Util.generate(UUID.randomUUID().toString()) + SUFFIX;
        } else {
            fileName = Util.generate(url) + SUFFIX;
        }
        return new File(sdcard, fileName);
    }

    private static void install(Context context, File file, boolean isForceInstall) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24 a file Uri cannot be handed to another app, so a FileProvider content Uri is
        // used instead. Its authority, the package name plus ".android.fileprovider", must match a
        // declared provider, and the read grant lets the installer open the file.
        if (Build.VERSION.SDK_INT < 24) {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        } else {
            //android 7.0 适配
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".android.fileprovider", file);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        if (isForceInstall) {
            // A forced install ends the process right after launching the installer.
            System.exit(0);
        }
    }
}

/*
 * Downloads startup data in the background: each handled intent requests the app's upgrade record
 * and stores it in Realm for UpgradeManager to read, then syncs the sensitive-word list into Realm
 * incrementally. The word sync keeps its position in SharedPreferences as a max id. A server help
 * setting can force a full reload, in which case the local list is wiped before the new words are
 * written. A region-dictionary sync follows the same fetch-and-store pattern, skipping the
 * download when the server's update time matches the stored one. The network and preference
 * helpers are fetched in onCreate, before any intent is handled.
 */
package com.evmetro.znj.splash.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.http.exception.ApiException;
import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.ZNJApplication;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.db.RealmHelper;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.manager.AddressDictManager;
import com.evmetro.znj.splash.SensitiveWord;
import com.evmetro.znj.splash.SensitiveWordBean;
import com.evmetro.znj.upgrade.UpgradeInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.HelpParam;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LoadIntentService extends IntentService {
    public static final String TAG = "LoadIntentService";

    /**
     * Sync cursor shared between the flatMap and the doOnNext of getSensitiveWord; zero means the
     * next write replaces the whole local list.
     */
    private int maxId = 0;
    CompositeDisposable mCompositeDisposable;
    private SharedPreferenceManager spManager;
    private RetrofitManager retrofitManager;

    public LoadIntentService() {
        super("LoadIntentService");
    }

    /**
     * Runs before onHandleIntent, so spManager and retrofitManager are set by the time
     * getSensitiveWord uses them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        spManager = SharedPreferenceManager.instance();
        retrofitManager = RetrofitManager.getInstance();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * IntentService calls this on its worker thread; the version request is started before the
     * sensitive-word sync.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        getAppVersionFromServer();
        getSensitiveWord();
    }

    private void getRegionUpdateTime() {
        RetrofitManager.getInstance().getApiService().getRegionUpdateTime("gdmmRegion", "lastModifyTime")
                .compose(RxUtil.transformerRetryWhen())
                .flatMap(new Function<JsonCallback<String>, ObservableSource<List<AdressBean>>>() {
                    @Override
                    public ObservableSource<List<AdressBean>> apply(JsonCallback<String> jsonCallback) throws Exception {
                        // The server time in the response acts as the region data's version stamp
                        // and is compared as a string against the stored value.
                        long updateTime = jsonCallback.getServerTime();
                        String serverUpdateTime =  PreferenceUtils.getString("pref_key_region_last_modifytime","",getApplicationContext());
                        if (serverUpdateTime.equals(updateTime+""))
                        {
                            // A stamp equal to the stored one errors with code 304, which skips
                            // the list download; the empty onError below swallows it. For example,
                            // a stored "1700" and a server time of 1700 give "1700", so nothing is
                            // fetched.
                            return Observable.error(new ApiException(new Throwable(),304));
                        }
                        PreferenceUtils.putString("pref_key_region_last_modifytime",updateTime+"",getApplicationContext());
                        return getRegionList();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribeWith(new SimpleDisposableObserver<List<AdressBean>>() {


                    @Override
                    public void onNext(List<AdressBean> adressBeens) {
                        new AddressDictManager().insertAddress(adressBeens);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Region list request, unwrapped by RxUtil.transformerJson and wrapped in the shared retry
     * transformer; its emission is what insertAddress receives.
     */
    private Observable<List<AdressBean>> getRegionList() {
        return RetrofitManager.getInstance().getApiService().getRegionList("gdmmRegion").map(RxUtil.<List<AdressBean>>transformerJson())
                .compose(RxUtil.transformerRetryWhen());
    }


    private void getSensitiveWord() {
        // Starts from the last max id the server returned.
        maxId = spManager.getSensitiveWordMaxId();
        retrofitManager.getUserService()
                .getHelpInfo("gdmmParams", HelpParam.SENSITIVEWORD.getModule(), HelpParam.SENSITIVEWORD.getCode())
                .flatMap(jsonCallback -> {
                    String json = jsonCallback.getData().getValue();
                    if (!StringUtils.isEmpty(json)) {
                        // A help value of "1" resets the cursor to 0, which asks the server for
                        // the full list instead of only the entries past the stored id.
                        if ("1".equals(json)) {
                            maxId = 0;
                        }
                    }
                    return retrofitManager.getLocalLifeService().getSensitiveWord("gdmmSpecialWord", "listByMaxId", maxId).map(RxUtil.<SensitiveWordBean>transformerJson());
                })
                .doOnNext(bean -> {
                    if (bean != null && bean.getNames() != null) {
                        // On a full reload the old words are cleared first, so the insert below
                        // replaces them rather than duplicating them.
                        if (maxId == 0) {
                            RealmHelper.deleteSensitiveWordList();
                        }
                        // Stored whenever names is non-null, even when it is empty, so the next
                        // run asks only for entries beyond this id.
                        SharedPreferenceManager.instance().setSensitiveWordMaxId(bean.getMaxId());
                        if (!TextUtils.isEmpty(bean.getNames())) {
                            // Names arrive as one comma-separated string, so "a,b,c" becomes three
                            // rows; String.split drops trailing empty pieces, so "a,b," gives two.
                            String[] array = bean.getNames().split(",");
                            if (array != null && array.length > 0) {
                                RealmHelper.insertSensitiveWordList(tolist(array));
                            }
                        }
                    }
                })
                .compose(RxUtil.<SensitiveWordBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<SensitiveWordBean>() {
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Wraps each string in a SensitiveWord in input order; an empty array gives an empty list.
     */
    private List<SensitiveWord> tolist(String[] str) {
        List<SensitiveWord> list = new ArrayList<SensitiveWord>();
        for (int i = 0; i < str.length; i++) {
            SensitiveWord sensitiveWord = new SensitiveWord();
            sensitiveWord.setName(str[i]);
            list.add(sensitiveWord);
        }
        return list;
    }

    /**
     * The stored record is what UpgradeManager.checkNewVersion compares against the installed
     * version code.
     */
    private void getAppVersionFromServer() {
        RetrofitManager.getInstance()
                .getApiService()
                .getAppVersion(Constants.Url.UPGRADE, "320")
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .doOnNext(new Consumer<UpgradeInfo>() {
                    @Override
                    public void accept(UpgradeInfo upgradeInfo) throws Exception {
                        // The record is stamped with this app's package name before it is saved.
                        String packageName = PackageUtils.getPackageName(ZNJApplication.getInstance().getContext());
                        upgradeInfo.setPackageName(packageName);
                        RealmHelper.saveAppVersionInfo(upgradeInfo);
                    }
                })
                .compose(RxUtil.<UpgradeInfo>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<UpgradeInfo>() {
                    @Override
                    public void onError(Throwable t) {
                        if (t == null) {
                            return;
                        }
                        // An ApiException carrying code 200 deletes the stored record that
                        // checkNewVersion reads. Any other error leaves the previous record in
                        // place.
                        if (t instanceof ApiException) {
                            try {
                                int serverCode = ((ApiException) t).getCode();
                                if (serverCode == 200) {
                                    RealmHelper.deleteAppVersionInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}

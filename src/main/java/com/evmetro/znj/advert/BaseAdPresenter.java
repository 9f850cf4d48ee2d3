/*
 * Fetches the ads for one ad position and fills in each ad's click-statistics fields.
 */
package com.evmetro.znj.advert;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 取广告位上广告的 Presenter 基类
 */
public class BaseAdPresenter extends RxPresenter {

    /**
     * 某个广告位(posModule/posCode 见 AdEnum)的广告, 带上点击统计的参数
     *
     * @param location 位置参数(如分类 id), 可为 null
     */
    public Observable<List<AdInfo>> getPositionAd(final String module, final String code, String location) {
        // The first map turns the response into a list through RxUtil. The second copies each ad's
        // id into its action id and stores module and code, so clicks can be reported against this
        // position; an empty list passes through unchanged.
        return RetrofitManager.getInstance().getApiService()
                .getAdData("gdmmAd", module, code, location, null)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .map(new Function<List<AdInfo>, List<AdInfo>>() {
                    @Override
                    public List<AdInfo> apply(List<AdInfo> adInfos) throws Exception {
                        for (AdInfo adInfo : adInfos) {
                            adInfo.setActionId(adInfo.getAdId());
                            adInfo.setActionModule(module);
                            adInfo.setActionCode(code);
                        }
                        return adInfos;
                    }
                });
    }
}

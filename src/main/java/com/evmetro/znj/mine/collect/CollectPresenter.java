/*
 * Loads the user's saved items for the current collection type one page at a time, hands them to
 * the view, and deletes a chosen set of saved items. The constructor registers itself on the view,
 * and setCollectType picks which list getData requests. getData routes to one of three request
 * methods, and each one sends the shared page and pageSize values. Every list response goes
 * through handleData, which decides whether to replace or append rows and then advances page. To
 * reload from the first page, call refreshPage before getData.
 */
package com.evmetro.znj.mine.collect;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.mine.collect.bean.CollectFMCartItem;
import com.evmetro.znj.mine.collect.bean.CollectFMItem;
import com.evmetro.znj.mine.collect.bean.CollectForumItem;
import com.evmetro.znj.mine.collect.bean.CollectItem;
import com.evmetro.znj.mine.collect.bean.CollectLocalItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public class CollectPresenter extends RxPresenter implements CollectContract.Presenter{

    Activity mContext;
    CollectContract.View contractView;
    /**
     * Chooses which request getData sends and is also sent as the type string with a delete. It
     * defaults to 1, the local-goods list.
     */
    private int collectType = 1;

    public CollectPresenter(Activity context, CollectContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        this.contractView.setPresenter(this);
    }

    public void setCollectType(int collectType) {
        this.collectType = collectType;
    }

    @Override
    public void getData() {
        // Only types 5, 6 and 1 are handled, so any other type makes getData send nothing. The
        // type is sent as its decimal string, so 5 becomes "5".
        switch (collectType) {
            case 5:
                sendFMCollectList(collectType+"");
                break;
            case 6:
                sendForumCollectList(collectType+"");
                break;
            case 1:
                sendLocalCollectList(collectType+"");
                break;
        }
    }

    /**
     * Page number for the next request, starting at 1. All three list types share it, so switching
     * type without calling refreshPage continues from the previous type's page.
     */
    private int page = 1; // 当前页
    private int pageSize = 10; // 每页的数据

    public void refreshPage(){
        page = 1;
    }

    /**
     * Page 1 replaces the shown list (false). Later pages append (true), or show a no-more-data
     * toast when empty. Example: at page 1 with 10 items the list is replaced and page becomes 2;
     * then 0 items at page 2 gives the toast, page stays 2, and the next call asks for page 2
     * again.
     */
    private void handleData(List<?> data){
        if(page == 1){
            contractView.showContent(data, false);
        }
        if(page > 1){
            if(!data.isEmpty()){
                contractView.showContent(data, true);
            }else{
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        // page only advances on a non-empty result, so an empty first page still clears the view
        // and leaves page at 1.
        if(!data.isEmpty()){
            page++;
        }
    }

    /**
     * FM entries carry their display details as a JSON string in itemname. flatMap parses that
     * string into a CollectFMCartItem on each entry before the list reaches handleData.
     */
    public void sendFMCollectList(String type) {
        addSubscribe(RetrofitManager.getInstance().getUserService().getFmCollectList(type, page, pageSize).map(RxUtil.transformerJson()).flatMap(new Function<List<CollectFMItem>, ObservableSource<List<CollectFMItem>>>() {
                    @Override
                    public ObservableSource<List<CollectFMItem>> apply(List<CollectFMItem> collectFMItems) throws Exception {
                        String itemname;
                        CollectFMCartItem fmCartItem;
                        for (CollectFMItem fmItem : collectFMItems){
                            itemname = fmItem.getItemname();
                            // A parse failure is swallowed so one malformed entry does not fail
                            // the whole page. That entry just gets no cart item set, and
                            // CollectFmAdapter checks for that case.
                            try {
                                fmCartItem = new Gson().fromJson(itemname, CollectFMCartItem.class);
                                fmItem.setFmCartItem(fmCartItem);
                            }catch (Exception ignored){
                            }
                        }
                        return Observable.just(collectFMItems);
                    }
                }).compose(RxUtil.transformerRetryWhen()).compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<CollectFMItem>>(contractView) {
                    @Override
                    public void onNext(List<CollectFMItem> data) {
                        super.onNext(data);
                        handleData(data);
                    }
                }));
    }

    public void sendLocalCollectList(String type) {
        addSubscribe(RetrofitManager.getInstance().getUserService().getLocalCollectList(type, page, pageSize).map(RxUtil.transformerJson()).compose(RxUtil.transformerRetryWhen()).compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<CollectLocalItem>>(contractView) {
                    @Override
                    public void onNext(List<CollectLocalItem> data) {
                        super.onNext(data);
                        handleData(data);
                    }
                }));
    }

    public void sendForumCollectList(String type) {
        addSubscribe(RetrofitManager.getInstance().getUserService().getForumCollectList(type,page,pageSize).map(RxUtil.transformerJson())
                .compose(RxUtil.transformerRetryWhen()).compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<CollectForumItem>>(contractView) {
                    @Override
                    public void onNext(List<CollectForumItem> data) {
                        super.onNext(data);
                        handleData(data);
                    }
                }));
    }

    @Override
    public void deteleCollectByid(final Map<Integer, CollectItem> selectedMap){

        // A null or empty selection returns before any request is made.
        if(selectedMap == null || selectedMap.size() == 0){
            return;
        }

        StringBuffer sb = new StringBuffer();
        // Builds the ids as a comma list with a trailing comma, so ids 3 and 7 give "3,7,". The
        // order of the ids follows the map's iteration order.
        for (CollectItem value : selectedMap.values()){
            sb.append(value.getCollect_id());
            sb.append(",");
        }

        String ids = sb.toString();

        // removeCollectItem is called only from onNext, so the view removes the selected rows only
        // after a successful response.
        addSubscribe(RetrofitManager.getInstance().getUserService().deleteCollectById(ids, collectType+"")
                .map(RxUtil.transformerBaseJson()).compose(RxUtil.transformerRetryWhen()).compose(RxUtil.applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean data) {
                        super.onNext(data);
                        contractView.removeCollectItem(selectedMap);
                    }
                }));
    }

}

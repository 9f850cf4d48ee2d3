/*
 * Presenter for the search home screen. It loads hot keywords for a search type over the network
 * and passes them to the view. It also shows a popup for choosing goods (1) or shop (0) search and
 * reports the choice through showType. toSearch is inherited, and the constructor registers this
 * presenter with the view.
 */
package com.evmetro.znj.search.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.search.BaseSearchPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

import java.util.List;

public class SearchHomePresenter extends BaseSearchPresenter implements SearchHomeContract.Presenter {

    SearchHomeContract.View contractView;

    Activity mContext;

    CustomPopWindow popWindow = null;

    public SearchHomePresenter(Activity context, SearchHomeContract.View view) {
        this.mContext = context;
        this.contractView = view;
        // The view gets this presenter as soon as it is built.
        this.contractView.setPresenter(this);
    }

    public void getHotKeyWord(int type) {
        SimpleDisposableObserver<List<String>> observer = new SimpleDisposableObserver<List<String>>() {
            @Override
            public void onNext(List<String> list) {
                super.onNext(list);
                contractView.showHotSearch(list);
            }

        };
        // subscribeWith returns the observer, so it can be registered with addSubscribe and
        // released later through unSubscribe.
        observer = getHotWordList(type).subscribeWith(observer);
        addSubscribe(observer);
    }

    /**
     * 搜索类型选择弹框
     */
    @Override
    public void selectType(View anchorView) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_pop_layout, null);

        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The field is read at click time, after the popup assignment below has run, so it
                // normally holds the window that is showing.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                // A click on any other id keeps −1 and passes it to showType unchanged.
                int type = -1;
                switch (v.getId()) {
                    case R.id.pop_shop_ll:
                        type = 0;
                        break;
                    case R.id.pop_goods_ll:
                        type = 1;
                        break;
                    default:
                        break;
                }
                contractView.showType(type);
            }
        };
        view.findViewById(R.id.pop_goods_ll).setOnClickListener(listener);
        view.findViewById(R.id.pop_shop_ll).setOnClickListener(listener);
        // Each call builds a new popup and overwrites popWindow with the one now showing.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(view).setFocusable(true).setOutsideTouchable(true)
                .create().showAsDropDownBySearch(mContext, anchorView);
    }

    private Observable<List<String>> getHotWordList(int type) {
        String tag = "hotListNew";
        // The fixed name and tag are sent with the type. The response goes through transformerJson
        // and then through a retry transformer that is given the view.
        return RetrofitManager.getInstance().getLocalLifeService().getHotWordList("gdmmHotSearch", tag, type).map(RxUtil.<List<String>>transformerJson()).compose(RxUtil.<List<String>>transformerRetryWhen(contractView));
    }

    @Override
    public void getData() {

    }
}

/*
 * Fetches redemption records page by page for ConvertRecordActivity. curPage starts at 1;
 * getConvertRecord requests curPage with pageSize. handleData chooses to replace or append and
 * then advances curPage. reSetPage returns to page 1 for refreshes.
 */
package com.evmetro.znj.mine.reward;

import android.app.Activity;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.main.userinfo.UserService;
import com.evmetro.znj.mine.reward.bean.ConvertRecordBean;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import java.util.List;

import io.reactivex.annotations.NonNull;

public class ConvertRecordPresenter extends RxPresenter implements ConvertRecordContract.Presenter {
    /**
     * Page to request next; 1-based, advanced after every response.
     */
    private int curPage = 1;
    private int pageSize = 10;
    Activity mContent;

    ConvertRecordContract.View contractView;

    UserService userService;

    public ConvertRecordPresenter(Activity mContent,ConvertRecordContract.View view){
        this.mContent = mContent;
        this.contractView = view;
        contractView.setPresenter(this);
        userService = RetrofitManager.getInstance().getUserService();
    }

    @Override
    public void getConvertRecord() {
        SimpleDisposableObserver<List<ConvertRecordBean>> observer = (SimpleDisposableObserver<List<ConvertRecordBean>>)
                userService.getConvertRecordList(curPage,pageSize)
                .map(RxUtil.<List<ConvertRecordBean>>transformerJson())
                .compose(RxUtil.<List<ConvertRecordBean>>transformerRetryWhen())
                .compose(RxUtil.<List<ConvertRecordBean>>applyLoadingIndicator(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<ConvertRecordBean>>(contractView) {
                    @Override
                    public void onNext(@NonNull List<ConvertRecordBean> beans) {
                        super.onNext(beans);
                        handleData(beans);
                    }
                });
        addSubscribe(observer);
    }

    @Override
    public void getData() {
        getConvertRecord();
    }

    /**
     * Example: on page 1, any list, even an empty one, replaces the content. On page 3, an empty
     * list only shows the no-more-data toast.
     */
    public void handleData(List<ConvertRecordBean> beans) {
        if(curPage == 1) {
            contractView.showContent(beans,false);
        }else{
            if(!beans.isEmpty()) {
                contractView.showContent(beans,true);
            }else {
                ToastUtil.showShortToast(R.string.toast_no_more_data);
            }
        }
        // The increment happens after every response, empty pages included.
        curPage++;
    }

    /**
     * Called before getData on pull-down and on retry.
     */
    public void reSetPage(){
        curPage = 1;
    }
}

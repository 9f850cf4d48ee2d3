/*
 * Requests the convenience-service categories once in onCreate, decodes the JSON reply into
 * ConvenienceCategory objects, and inflates one group view per category into a vertical container.
 * The request's Disposable is kept so onDestroy can cancel a reply that has not yet arrived.
 */
package com.evmetro.znj.locallife.bianmin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.locallife.bianmin.model.ConvenienceCategory;
import com.evmetro.znj.locallife.bianmin.widget.ConvenienceCategoryGroup;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 便民服务：按类别列出服务项（水电燃气缴费、话费充值等），点击按广告方式跳转
 */
public class BianminActivity extends BaseActivity {

    private LinearLayout mCategoryBox;
    /**
     * Subscription of the category request; disposed in onDestroy so onNext cannot reach the views
     * of a destroyed activity.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ToolbarActionbar) findViewById(R.id.toolbar)).setTitle(getString(R.string.bianmin_title));
        mCategoryBox = (LinearLayout) findViewById(R.id.bianmin_category_box);
        // Decode the JSON body first, then apply the retry transformer bound to this activity, and
        // subscribe with an observer whose onNext passes the list to showCategories.
        mDisposable = RetrofitManager.getInstance().getLocalLifeService()
                .getConvenienceCategoryList("ecsConvenienceType", "list")
                .map(RxUtil.<List<ConvenienceCategory>>transformerJson())
                .compose(RxUtil.<List<ConvenienceCategory>>transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<List<ConvenienceCategory>>(this) {
                    @Override
                    public void onNext(List<ConvenienceCategory> list) {
                        super.onNext(list);
                        showCategories(list);
                    }
                });
    }

    private void showCategories(List<ConvenienceCategory> list) {
        // Clearing first makes a repeated delivery replace the groups instead of appending to
        // them; an empty list leaves the box empty.
        mCategoryBox.removeAllViews();
        if (ListUtils.isEmpty(list)) {
            return;
        }
        for (ConvenienceCategory category : list) {
            // 从布局加载，ConvenienceCategoryGroup 在 onFinishInflate 里取子视图
            ConvenienceCategoryGroup group = (ConvenienceCategoryGroup) LayoutInflater.from(this)
                    .inflate(R.layout.item_bianmin_category_group, mCategoryBox, false);
            group.setData(category);
            mCategoryBox.addView(group);
        }
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bianmin);
    }
}

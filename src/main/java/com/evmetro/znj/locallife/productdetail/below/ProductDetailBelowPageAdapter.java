/*
 * Supplies the two page fragments and their titles to the product detail pager, and tracks the
 * view of the page currently in front. ViewPager calls setPrimaryItem as pages change, and
 * getCurrentView returns the view recorded there for IndicatorPagerAdapter users.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.lib.base.BaseFragmentPagerAdapter;
import com.evmetro.lib.widget.slidinguppanel.IndicatorPagerAdapter;

import java.util.List;

public class ProductDetailBelowPageAdapter extends BaseFragmentPagerAdapter<String> implements IndicatorPagerAdapter {

    /**
     * Null until ViewPager first calls setPrimaryItem.
     */
    private View mCurrentView;

    public ProductDetailBelowPageAdapter(FragmentManager fm, List<String> data) {
        super(fm, data);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //从ViewPager中获取当前的view
        if (object instanceof View) {
            mCurrentView = (View) object;
            //非缓存view，就直接是Fragment本身
        } else if (object instanceof Fragment) {
            // For a fragment page, the fragment's view is used; this is null if the fragment's
            // view has not been created.
            mCurrentView = ((Fragment) object).getView();
        }
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {
            case 0:
                return GraphicDetailFragment.newInstance(); //图文详情
            case 1:
                return HotSellingRecommendFragment.newInstance(); //热销推荐
            // Any position other than 0 or 1, for example 2, also gives a graphic detail page.
            default:
                return GraphicDetailFragment.newInstance(); //图文详情
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the element of the list passed to the constructor at that position, so the
        // titles array sets the page order shown on the tabs.
        return get(position);
    }

    @Override
    public View getCurrentView() {
        return mCurrentView;
    }
}

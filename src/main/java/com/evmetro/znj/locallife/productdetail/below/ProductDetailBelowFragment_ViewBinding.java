/*
 * Connects ProductDetailBelowFragment's pager and tab fields to views in its layout and clears
 * them again. The constructor looks up both views by id and assigns them to the target; unbind
 * nulls them and drops the target reference.
 */
package com.evmetro.znj.locallife.productdetail.below;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmetro.lib.widget.cycleviewpager.TabLayout;
import com.evmetro.znj.R;

public class ProductDetailBelowFragment_ViewBinding implements Unbinder {
    private ProductDetailBelowFragment target;

    @UiThread
    public ProductDetailBelowFragment_ViewBinding(ProductDetailBelowFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is of another type, and
        // the quoted field name is used in that error message.
        target.mPager = Utils.findRequiredViewAsType(source, R.id.product_detail_pager, "field 'mPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.product_detail_tablayout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductDetailBelowFragment target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.mTabLayout = null;
    }
}

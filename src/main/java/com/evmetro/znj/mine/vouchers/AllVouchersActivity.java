/*
 * Builds a three-page voucher screen on the TabActivity base, with one AllVouchersFragment per
 * status value and one title per page.
 */
package com.evmetro.znj.mine.vouchers;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.common.TabActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的券码：可消费、已消费、已过期
 */
public class AllVouchersActivity extends TabActivity<AllVouchersContract.Presenter> {

    /**
     * Status codes for the pages, in tab order. getPageTitles must list its titles in this same
     * order, because the fragments and titles line up by index.
     */
    private static final int[] STATUS = {0, 1, 2};

    @Override
    protected int getActivityTitle() {
        return R.string.vouchers_mine;
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> list = new ArrayList<>();
        for (int status : STATUS) {
            list.add(AllVouchersFragment.newInstance(status));
        }
        return list;
    }

    @Override
    protected List<String> getPageTitles() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.vouchers_can_spending));
        list.add(getString(R.string.vouchers_has_been_spending));
        list.add(getString(R.string.vouchers_deprecated));
        return list;
    }
}

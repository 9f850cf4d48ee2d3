/*
 * Runs the food stamp screen with type 1, so the cat food balance and records appear under the cat
 * food title.
 */
package com.evmetro.znj.mine.reward;

import com.evmetro.znj.R;

/**
 * 我的猫粮：数量与收支明细(与粮票同一页面，取猫粮的数据)
 */
public class MyCatFoodActivity extends MyFoodStampsActivity {

    @Override
    protected int getType() {
        return 1;
    }

    @Override
    protected int getTitleResId() {
        return R.string.mine_my_cat_food;
    }
}

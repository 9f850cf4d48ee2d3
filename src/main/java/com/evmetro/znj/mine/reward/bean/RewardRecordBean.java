/*
 * Summarises the tips on a resource: a canReward int, the tip count and the list of tippers.
 */
package com.evmetro.znj.mine.reward.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏记录
 */
public class RewardRecordBean {

    private int canReward;
    private int rewardNum;
    private ArrayList<RewardPersonBean> rewardList;

    public int getCanReward() {
        return canReward;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    /**
     * Returns the stored list itself, so changes the caller makes alter this bean.
     */
    public ArrayList<RewardPersonBean> getRewardList() {
        return rewardList;
    }

}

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

    public void setCanReward(int canReward) {
        this.canReward = canReward;
    }

    public int getRewardNum() {
        return rewardNum;
    }

    public void setRewardNum(int rewardNum) {
        this.rewardNum = rewardNum;
    }

    public ArrayList<RewardPersonBean> getRewardList() {
        return rewardList;
    }

    public void setRewardList(ArrayList<RewardPersonBean> rewardList) {
        this.rewardList = rewardList;
    }
}

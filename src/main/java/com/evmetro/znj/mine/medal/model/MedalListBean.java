/*
 * Carries one canReceive int, readable only through its getter.
 */
package com.evmetro.znj.mine.medal.model;

/**
 * 是否有可领取的勋章
 */
public class MedalListBean {

    private int canReceive;

    public int getCanReceive() {
        return canReceive;
    }

}

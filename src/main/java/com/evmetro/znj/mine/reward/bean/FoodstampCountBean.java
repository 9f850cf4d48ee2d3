/*
 * Holds two integer counts, catFood and catTicket, behind plain getters and setters; being
 * Serializable, an instance can be put into an Intent or Bundle.
 */
package com.evmetro.znj.mine.reward.bean;

import java.io.Serializable;

public class FoodstampCountBean implements Serializable {

    private int catFood;
    private int catTicket;

    public int getCatFood() {
        return catFood;
    }

    public void setCatFood(int catFood) {
        this.catFood = catFood;
    }

    public int getCatTicket() {
        return catTicket;
    }

    public void setCatTicket(int catTicket) {
        this.catTicket = catTicket;
    }
}

/*
 * Three counts: totalNum and count are ints with setters, while total is a double with only a
 * getter.
 */
package com.evmetro.znj.main.model;

/**
 * 通用的数量统计
 */
public class CommonCountBean {
    private int totalNum;
    private int count;
    private double total;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotal() {
        return total;
    }

}

/*
 * Enum constants each carry a fixed int array of colour values, returned unchanged by
 * getColorList.
 */
package com.evmetro.znj.mine.settings.bank.model;

/**
 * 银行卡卡面的渐变色
 */
public enum BankNameType {

    Gongshang(new int[]{0xffe2585d, 0xffd83c4b});

    private final int[] colorList;

    BankNameType(int[] colorList) {
        this.colorList = colorList;
    }

    public int[] getColorList() {
        return colorList;
    }
}

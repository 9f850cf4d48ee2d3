/*
 * Carries the income figures as text and the daily list as DayIncome entries, each with a text
 * date and a numeric income. No field is initialised, so incomeList may be null; the home
 * presenter and the detail screen both check it with ListUtils.isEmpty before use.
 */
package com.evmetro.znj.locallife.sign.bean;

import java.util.List;

/**
 * 签到收益：余额、昨日收益率、昨日收益、累计收益，以及近几日每日收益（走势图）
 */
public class SignIncomeBean {

    private String usermoney;
    private String yesdayrate;
    private String yesincome;
    private String totalincome;
    private List<DayIncome> incomeList;

    public String getUsermoney() {
        return usermoney;
    }

    public String getYesdayrate() {
        return yesdayrate;
    }

    public String getYesincome() {
        return yesincome;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public List<DayIncome> getIncomeList() {
        return incomeList;
    }

    public static class DayIncome {

        private String date;
        /**
         * Defaults to 0.
         */
        private double income;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getIncome() {
            return income;
        }

    }
}

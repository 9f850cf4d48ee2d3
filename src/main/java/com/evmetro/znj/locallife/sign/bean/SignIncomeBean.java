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

    public void setUsermoney(String usermoney) {
        this.usermoney = usermoney;
    }

    public String getYesdayrate() {
        return yesdayrate;
    }

    public void setYesdayrate(String yesdayrate) {
        this.yesdayrate = yesdayrate;
    }

    public String getYesincome() {
        return yesincome;
    }

    public void setYesincome(String yesincome) {
        this.yesincome = yesincome;
    }

    public String getTotalincome() {
        return totalincome;
    }

    public void setTotalincome(String totalincome) {
        this.totalincome = totalincome;
    }

    public List<DayIncome> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<DayIncome> incomeList) {
        this.incomeList = incomeList;
    }

    public static class DayIncome {

        private String date;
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

        public void setIncome(double income) {
            this.income = income;
        }
    }
}

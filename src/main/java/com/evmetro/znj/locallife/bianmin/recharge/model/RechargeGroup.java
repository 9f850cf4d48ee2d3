package com.evmetro.znj.locallife.bianmin.recharge.model;

public class RechargeGroup {
}

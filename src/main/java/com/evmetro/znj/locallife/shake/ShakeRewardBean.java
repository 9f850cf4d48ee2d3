package com.evmetro.znj.locallife.shake;

public class ShakeRewardBean {
}

package com.evmetro.znj.mine.refund;

public class RewardPermissions {
}

package com.evmetro.znj.locallife.sign;

public class SignRuleBean {
}

package com.evmetro.znj.locallife.sign.signview;

public class SignEntity {
}

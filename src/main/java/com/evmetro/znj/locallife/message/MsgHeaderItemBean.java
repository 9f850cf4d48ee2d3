package com.evmetro.znj.locallife.message;

public class MsgHeaderItemBean {
}

package com.evmetro.znj.radio.bcastlive.bean;

/**
 * 回放节目单中的一项（节目详情页只保留列表引用，不取字段）
 */
public class GbReplayProgramItem {
}

/*
 * Response for the red envelope list: the envelopes and the largest red envelope amount that can
 * be used, both read-only.
 */
package com.evmetro.znj.mine.redenvelope;

import java.util.List;

/**
 * 红包列表与最大可用红包金额
 */
public class RedEnvelopeItem {

    private double maxCanUseRedEnvelopeMoney;
    private List<RedEnvelopeInfo> redEnvelopeInfos;

    public double getMaxCanUseRedEnvelopeMoney() {
        return maxCanUseRedEnvelopeMoney;
    }

    public List<RedEnvelopeInfo> getRedEnvelopeInfos() {
        return redEnvelopeInfos;
    }

}

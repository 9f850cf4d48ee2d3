// Stand-in for the old WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay.PayReq): the payment request sent
// through IWXAPI.sendReq. It only carries the fields; what answers it is the WeChat SDK stand-in's IWXAPI
// (no WeChat installed, so nothing is paid).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;
}

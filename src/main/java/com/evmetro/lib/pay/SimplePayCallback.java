package com.evmetro.lib.pay;

/**
 * 第三方支付的结果，按需覆盖
 */
public class SimplePayCallback {

    /**
     * 支付成功
     */
    public void onSuccess() {
    }

    /**
     * 用户取消了支付
     */
    public void onCancel() {
    }

    /**
     * 支付失败或无法发起(如未安装支付客户端)
     */
    public void onFailure(String message) {
    }

    /**
     * 支付没有完成(取消或失败)，在 onCancel / onFailure 之后回调
     */
    protected void onFinish() {
    }
}

package com.dorrario.activity;

/**
 * Receives a payment's result code and message separately from its data.
 */
public interface QvipPayWalletActivity$CallBack {

    /**支付结果回调*/
    void onPayResult(int code, String msg);
    /**回调的数据*/
    void onPayData(Object data);
}

/*
 * Callback contract that a payment flow reports to: success, error or cancellation.
 */
package com.ixvera.guluclub.util;

/**
 * 支付结果监听
 */
public interface PayResultListener {

    /**
     * 支付成功
     */
    void onPaySuccess();

    /**
     * 支付错误
     */
    void onPayError();

    void onPayCancel();

}

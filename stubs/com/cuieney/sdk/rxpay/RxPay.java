// Stand-in for RxPay's com.cuieney.sdk.rxpay.RxPay (Alipay needs the Alipay app and server): every payment
// answers unpaid (false). Only test code may set paidByTest to make it answer paid.
package com.cuieney.sdk.rxpay;

import android.app.Activity;
import android.util.Log;

import io.reactivex.Observable;

public class RxPay {

    public static boolean paidByTest = false;

    public RxPay(Activity activity) {
    }

    public Observable<Boolean> requestAlipay(String orderInfo) {
        return Observable.fromCallable(() -> {
            Log.i("RxPay", "Alipay order '" + orderInfo + "' paid=" + paidByTest);
            return paidByTest;
        });
    }
}

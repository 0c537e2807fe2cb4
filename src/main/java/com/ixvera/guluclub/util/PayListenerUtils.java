/*
 * Holds one process-wide list of payment listeners. Listeners join with addListener and leave with
 * removeListener, and each notify call invokes the matching callback on every registered listener
 * in the order they were added.
 */
package com.ixvera.guluclub.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of the screens waiting for a payment result.
 */
public class PayListenerUtils {

    private static PayListenerUtils instance;
    private final List<PayResultListener> resultList = new ArrayList<>();

    private PayListenerUtils() {
    }

    /**
     * Synchronized so that two first calls at once still build one instance; the context is not
     * read.
     */
    public static synchronized PayListenerUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PayListenerUtils();
        }
        return instance;
    }

    public void addListener(PayResultListener listener) {
        // A duplicate add is skipped, so a listener is called only once per result.
        if (!resultList.contains(listener)) {
            resultList.add(listener);
        }
    }

    public void removeListener(PayResultListener listener) {
        // Removing a listener that was never added does nothing.
        resultList.remove(listener);
    }

    /**
     * Hands a payment's result to every waiting screen (WXPayEntryActivity, for WeChat pay).
     */
    public void notifySuccess() {
        for (PayResultListener listener : resultList) {
            listener.onPaySuccess();
        }
    }

    public void notifyError() {
        for (PayResultListener listener : resultList) {
            listener.onPayError();
        }
    }

    public void notifyCancel() {
        for (PayResultListener listener : resultList) {
            listener.onPayCancel();
        }
    }
}

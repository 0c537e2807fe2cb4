package com.ixvera.guluclub.repository.observer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each value to success on the main thread, since the subclasses update
 * views there (a timer, for example, emits on a background thread). Errors are logged.
 */
public abstract class RxBaseObserver<T> implements Observer<T> {
    private static final String TAG = "RxBaseObserver";
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected abstract void success(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            success(t);
        } else {
            mMainHandler.post(() -> success(t));
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError", e);
    }

    @Override
    public void onComplete() {
    }
}

package com.ixvera.guluclub.http;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result of a BaseOkHttpClient request, always delivered on the main thread.
 */
public abstract class BaseCallBack<T> {

    /**
     * The server answered code 1. data is the reply's data part as JSON text, msg the server's
     * message.
     */
    public abstract void onSuccess(T data, String msg);

    /**
     * The server answered with any other code; code is the server's own code.
     */
    public abstract void onError(int code, String msg);

    /**
     * The request failed on the network, or the reply could not be read.
     */
    public abstract void onFailure(Call call, IOException e);
}

/*
 * Builder collects the URL, params, files and the GET and JSON flags, and build() wraps that same
 * Builder object, not a copy, so changes made to it later show up in the next enqueue(). enqueue()
 * turns the settings into one okhttp Request through buildRequest() and sends it on the shared
 * client. The okhttp callback reads and parses the reply on a background thread. Only after that
 * does it post the matching BaseCallBack method to the main looper.
 */
package com.ixvera.guluclub.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's backend client. A request is built with newBuilder(): GET sends the params in the
 * query, POST sends them as a form, as multipart when files were added, or as a JSON object after
 * json(). Replies have the form {"code":1,"msg":"...","data":...}: code 1 goes to onSuccess with
 * the data part as text, any other code to onError with the server's code, and a network failure
 * or an unreadable reply to onFailure. Callbacks run on the main thread.
 */
public class BaseOkHttpClient {
    private static final String TAG = "BaseOkHttpClient";
    /**
     * Content type of the body in json() mode only.
     */
    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Every file part is sent as generic binary, whatever the file really holds.
     */
    private static final MediaType MEDIA_FILE = MediaType.parse("application/octet-stream");
    /**
     * Created on first use by getClient() and then shared by all requests, so they share one
     * okhttp connection pool and dispatcher.
     */
    private static OkHttpClient mOkHttpClient;

    private final Builder mBuilder;

    /**
     * Private, so instances come only from Builder.build().
     */
    private BaseOkHttpClient(Builder builder) {
        mBuilder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Synchronized so that two threads calling it for the first time cannot each create a client.
     */
    private static synchronized OkHttpClient getClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        }
        return mOkHttpClient;
    }

    /**
     * Returns at once. The outcome arrives later through one of callBack's three methods, always
     * on the main thread. A malformed URL throws from buildRequest() here, on the calling thread.
     */
    public void enqueue(Context context, final BaseCallBack<String> callBack) {
        Log.i(TAG, (mBuilder.isGet ? "GET " : "POST ") + mBuilder.url + " " + mBuilder.params);
        // Bound to the main looper, whatever thread calls enqueue().
        final Handler handler = new Handler(Looper.getMainLooper());
        getClient().newCall(buildRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                Log.e(TAG, mBuilder.url + " failed: " + e);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                // Final so the posted Runnable can capture them; each is assigned inside the try.
                final String body;
                final int code;
                final String msg;
                final String data;
                try {
                    // Reads the whole body into memory; a read error ends up in onFailure.
                    body = response.body().string();
                    Log.i(TAG, mBuilder.url + " -> " + body);
                    JSONObject reply = new JSONObject(body);
                    // A missing or non-numeric code throws JSONException; a numeric string such as
                    // "1" is accepted as 1.
                    code = reply.getInt("code");
                    msg = reply.optString("msg");
                    Object value = reply.opt("data");
                    // A missing or JSON null data becomes ""; an object becomes its JSON text, so
                    // {"data":{"a":1}} gives {"a":1}, and a number 5 gives "5".
                    data = value == null || value == JSONObject.NULL ? "" : value.toString();
                } catch (IOException | JSONException e) {
                    // Reuses this callback's own onFailure so parse errors reach the caller like
                    // network errors. The JSONException is wrapped because BaseCallBack.onFailure
                    // takes an IOException.
                    onFailure(call, e instanceof IOException ? (IOException) e
                            : new IOException("unreadable reply from " + mBuilder.url, e));
                    return;
                } finally {
                    // Runs on every path, including the early return after a failure.
                    response.close();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 counts as success; 0 or 401, for example, go to onError with
                        // the server's msg.
                        if (code == 1) {
                            callBack.onSuccess(data, msg);
                        } else {
                            callBack.onError(code, msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * POST chooses one body in this order: JSON, then multipart when files were added, then form.
     * Added files are not part of a JSON body.
     */
    private Request buildRequest() {
        Request.Builder request = new Request.Builder();
        if (mBuilder.isGet) {
            // Params are appended to any query already in the URL, so ".../list?x=1" with page=2
            // becomes "?x=1&page=2"; files are not sent with GET.
            HttpUrl.Builder url = HttpUrl.get(mBuilder.url).newBuilder();
            for (Map.Entry<String, String> param : mBuilder.params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            return request.url(url.build()).get().build();
        }
        RequestBody body;
        if (mBuilder.isJson) {
            // All values are strings, so addParam("page", 3) is sent as "page":"3", not 3.
            body = RequestBody.create(MEDIA_JSON, new JSONObject(mBuilder.params).toString());
        } else if (!mBuilder.files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : mBuilder.params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (FilePart file : mBuilder.files) {
                multipart.addFormDataPart(file.name, file.fileName, RequestBody.create(MEDIA_FILE, file.file));
            }
            body = multipart.build();
        } else {
            // With no params this posts an empty form body.
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : mBuilder.params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        return request.url(mBuilder.url).post(body).build();
    }

    /**
     * One multipart file field: the form field name, the file name sent in the part header, and
     * the local file whose bytes are read when the body is written.
     */
    private static class FilePart {
        final String name;
        final String fileName;
        final File file;

        FilePart(String name, String fileName, File file) {
            this.name = name;
            this.fileName = fileName;
            this.file = file;
        }
    }

    /**
     * Starts as a non-JSON POST. The LinkedHashMap keeps params in the order they were added;
     * adding a key again replaces its value but keeps its first position.
     */
    public static class Builder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<FilePart> files = new ArrayList<>();
        private boolean isGet;
        private boolean isJson;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder addParam(String key, String value) {
            // A null value is stored and sent as an empty string.
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addParam(String key, int value) {
            params.put(key, String.valueOf(value));
            return this;
        }

        public Builder addFile(String name, String fileName, File file) {
            files.add(new FilePart(name, fileName, file));
            return this;
        }

        /**
         * get() and post() both set the same flag, so the last one called wins.
         */
        public Builder get() {
            isGet = true;
            return this;
        }

        public Builder post() {
            isGet = false;
            return this;
        }

        /**
         * Has no effect on GET, and nothing turns it off again.
         */
        public Builder json() {
            isJson = true;
            return this;
        }

        public BaseOkHttpClient build() {
            return new BaseOkHttpClient(this);
        }
    }
}

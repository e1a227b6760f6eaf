/*
 * Sends form or multipart POST requests through one shared OkHttp client and hands the outcome
 * back on the main thread. Each static postAsyn builds a body from Param pairs, plus files in the
 * multipart case, then calls deliver to enqueue it. OkHttp's worker thread reads the reply.
 * Success and failure are both posted through a main-looper Handler to the StringCallback. A
 * non-2xx status becomes an IOException and goes to onFailure, so onResponse only ever sees the
 * body of a successful reply.
 */
package com.raldazo.mitu.network.api;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

/**
 * Asynchronous POST helper on OkHttp: form posts and multipart posts with files. Both callbacks of
 * StringCallback run on the main thread.
 */
public class OkHttpClientManager {
    /**
     * Created lazily by getInstance. That method is synchronized on the class, so concurrent first
     * calls still build only one client.
     */
    private static OkHttpClientManager sInstance;

    private final OkHttpClient mOkHttpClient;
    private final Handler mDelivery;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        // A connect times out after 10 seconds; reads and writes each time out after 30 seconds.
        mOkHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        mOkHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        mOkHttpClient.setWriteTimeout(30, TimeUnit.SECONDS);
        // Tied to the main looper, so callbacks run on the UI thread whatever thread OkHttp
        // answers on.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance() {
        if (sInstance == null) {
            sInstance = new OkHttpClientManager();
        }
        return sInstance;
    }

    /**
     * Form POST of params to url.
     */
    public static void postAsyn(String url, StringCallback callback, Param... params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        if (params != null) {
            for (Param p : params) {
                // A null value is posted as an empty string rather than dropped. For example,
                // Param("nick", null) sends nick= with nothing after it.
                builder.add(p.key, p.value == null ? "" : p.value);
            }
        }
        getInstance().deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    /**
     * Multipart POST of params and files to url; files[i] goes under the part name fileKeys[i].
     */
    public static void postAsyn(String url, StringCallback callback, File[] files, String[] fileKeys, Param... params) throws IOException {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        if (params != null) {
            for (Param p : params) {
                builder.addFormDataPart(p.key, p.value == null ? "" : p.value);
            }
        }
        if (files != null) {
            // fileKeys must have at least files.length entries. A shorter array throws
            // ArrayIndexOutOfBoundsException here, before any request is enqueued.
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String fileName = file.getName();
                // The part header is written by hand. A file a.png under key "img" gives:
                // form-data; name="img"; filename="a.png".
                builder.addPart(Headers.of("Content-Disposition",
                        "form-data; name=\"" + fileKeys[i] + "\"; filename=\"" + fileName + "\""),
                        RequestBody.create(MediaType.parse(guessMimeType(fileName)), file));
            }
        }
        getInstance().deliver(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private static String guessMimeType(String path) {
        // Looks up the type from the file name's extension in the JDK file-name map. An unknown
        // extension falls back to application/octet-stream.
        String type = URLConnection.getFileNameMap().getContentTypeFor(path);
        return type == null ? "application/octet-stream" : type;
    }

    private void deliver(final Request request, final StringCallback callback) {
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                sendFailure(req, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Closes the unread body to release the connection before the error is
                        // reported.
                        response.body().close();
                        // The message carries the code and the reason, e.g. "HTTP 404 Not Found".
                        sendFailure(request, new IOException("HTTP " + response.code() + " " + response.message()), callback);
                        return;
                    }
                    // string() reads the whole body on the OkHttp thread, so only the finished
                    // String crosses to the main thread.
                    final String body = response.body().string();
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            // With a null callback the reply is still read but dropped.
                            if (callback != null) {
                                callback.onResponse(body);
                            }
                        }
                    });
                } catch (IOException e) {
                    // Reading the body can fail even after a success status; that failure also
                    // ends in onFailure.
                    sendFailure(request, e, callback);
                }
            }
        });
    }

    private void sendFailure(final Request request, final IOException e, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }
        });
    }

    public static abstract class StringCallback {
        public abstract void onFailure(Request request, IOException e);

        public abstract void onResponse(String response);
    }

    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}

/*
 * Sends API requests asynchronously through OkHttpClientManager and fans every outcome out to all
 * registered ApiCallback listeners. A caller gets the singleton, registers a callback, then calls
 * send or sendfile; the URL comes from urlOf. On a transport failure, each callback gets onFailed
 * with the path. On a reply, each callback gets its own ApiResponse, tagged with the path and
 * parsed from the body. Listeners are not filtered by request, so every callback sees every
 * response and must check getApiPath itself.
 */
package com.raldazo.mitu.network.api;

import com.raldazo.mitu.util.LogUtil;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * ApiCenter
 */
public class ApiCenter {
    /**
     * Lazily created singleton, built under a lock on the class.
     */
    private static ApiCenter self;
    /**
     * Listener list shared by all requests; the delivery loops lock it, and register keeps its
     * entries unique.
     */
    private ArrayList<ApiCallback> apiResponseCallBacks = new ArrayList<>();




    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static ApiCenter getInstance() {
        if (self == null) {
            synchronized(ApiCenter.class) {
                if (self == null) {
                    self = new ApiCenter();
                }
            }
        }
        return self;
    }

    private ApiCenter() {

    }


    /**
     * Posts the request's parameters asynchronously and returns at once; results reach listeners
     * only through the callbacks below.
     */
    public void send(ApiConstant.ApiParam requestParams) {
        String url = urlOf(requestParams);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                notifyFailed(requestParams.getApiPath(), e);
            }

            @Override
            public void onResponse(String result) {
                // With no registered callbacks, nothing is logged or parsed and the reply is
                // dropped. The body is parsed once per callback, so listeners never share an
                // ApiResponse.
                synchronized(apiResponseCallBacks) {
                    for (ApiCallback callback : apiResponseCallBacks) {
                        LogUtil.log("ApiCenter:send->ok" + result);
                        try {
                            ApiResponse res = new ApiResponse();
                            res.setApiPath(requestParams.getApiPath());
                            if (result != null) {
                                res.parse(result);
                                callback.onSuccess(res);
                            } else {
                                // A null body still reaches onSuccess, with an ApiResponse that
                                // carries only the path.
                                callback.onSuccess(res);
                                LogUtil.log(requestParams.getApiPath() + "respose data null");
                            }
                        } catch (Exception exception) {
                            // An Exception from parsing or from this callback's onSuccess is
                            // reported to the same callback as onFailed. The loop then continues
                            // with the next callback.
                            String exceptionMsg = callback.getClass().getSimpleName() + "onSuccess is error please check code：" + exception.getMessage();
                            LogUtil.log("ApiCenter:send->" + exceptionMsg);
                            callback.onFailed(requestParams.getApiPath(), exception);
                        } catch (Throwable throwable) {
                            // Throwables that are not Exceptions are only printed, and delivery
                            // goes on.
                            throwable.printStackTrace();
                        }
                    }
                }
            }

        }, requestParams.getParam());


    }

    /** The server address (system property mitu.api, else the app's own) followed by the request's path. */
    private static String urlOf(ApiConstant.ApiParam requestParams) {
        return System.getProperty("mitu.api", "https://203.0.113.10/rest/api/") + requestParams.getApiPath();
    }

    /** Tells every registered callback that the request to apiPath failed. */
    private void notifyFailed(String apiPath, Throwable e) {
        synchronized(apiResponseCallBacks) {
            for (ApiCallback callback : apiResponseCallBacks) {
                callback.onFailed(apiPath, e);
            }
        }
    }

    /**
     * Ignores a callback that is already registered, judged by equals, so it is not notified
     * twice.
     */
    public void registerApiResponseCallBack(ApiCallback responseCallback) {
        if (!apiResponseCallBacks.contains(responseCallback)) {
            apiResponseCallBacks.add(responseCallback);
        }
    }

    /**
     * Removes the first equal entry; removing a callback that was never registered changes
     * nothing.
     */
    public void unRegisterApiResponseCallBack(ApiCallback responseCallback) {
        apiResponseCallBacks.remove(responseCallback);
    }


    /**
     * Delivers results the same way as send, but also passes the files and their keys to the
     * upload call, and logs transport failures before notifying listeners.
     */
    public void sendfile(ApiConstant.ApiParam requestParams, File[] files, String[] fileKeys) throws IOException {
        String url = urlOf(requestParams);
        OkHttpClientManager.postAsyn(url, new OkHttpClientManager.StringCallback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
                LogUtil.log("parse:" + e.toString());
                notifyFailed(requestParams.getApiPath(), e);
            }

            @Override
            public void onResponse(String result) {
                synchronized(apiResponseCallBacks) {

                    for (ApiCallback callback : apiResponseCallBacks) {
                        LogUtil.log("ApiCenter:send->ok" + result);
                        try {
                            ApiResponse res = new ApiResponse();
                            res.setApiPath(requestParams.getApiPath());

                            if (result != null) {
                                res.parse(result);
                                callback.onSuccess(res);
                            } else {
                                callback.onSuccess(res);
                                LogUtil.log(requestParams.getApiPath() + "respose data null");
                            }
                        } catch (Exception exception) {
                            String exceptionMsg = callback.getClass().getSimpleName() + "onSuccess is error please check code：" + exception.getMessage();
                            LogUtil.log("ApiCenter:send->" + exceptionMsg);
                            callback.onFailed(requestParams.getApiPath(), exception);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }

        }, files, fileKeys, requestParams.getParam());
    }
}

package com.raldazo.mitu.network.api;

/**
 * ApiResponse Callback
 */
public interface ApiCallback {

    /**
     * api  request \response  is success then   call this
     *
     * @param params parsed response
     */
    void onSuccess(ApiResponse params);


    /**
     * api  request \response  is failed then   call this
     *
     * @param exception   detail exception
     * @param apiPath     path of the request that failed
     */
    void onFailed(String apiPath, Throwable exception);

}

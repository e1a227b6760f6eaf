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
     * @param statusError http  status error
     */
    void onFailed(String statusError, Throwable exception);

}

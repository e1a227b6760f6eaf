package com.raldazo.mitu.network.callback;

import retrofit.RetrofitError;

/**
 * Callback through which a network operation reports its success or failure to the UI.
 *
 */
public interface UiDisplayListener<T> {

    public void onSuccessDisplay(T t);

    /**
     * Failure hands over the Retrofit error, not a parsed response body.
     */
    public void onFailDisplay(RetrofitError error);
}

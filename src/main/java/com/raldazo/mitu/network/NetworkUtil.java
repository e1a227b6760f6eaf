/*
 * Checks device connectivity and starts a paged list request to the server. isNetworkAvailable
 * reads Android's connectivity service. requestDnaList builds a token and hands it to ApiCenter;
 * the reply reaches ApiCenter's registered callbacks asynchronously and is not a return value.
 */
package com.raldazo.mitu.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Data;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

public class NetworkUtil {
    /**
     * Returns false for a null context or when the service reports no networks. Returns true at
     * the first network that reports a connection.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager connectivity = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo anInfo : info) {
                    if (anInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static void requestDnaList(String page) {
        Data data = new Data();
        data.setPage(page);


        // The page is set on both the token and its nested data. The session comes from
        // ToolUtil.Current_Session and the terminal id from the device IMEI.
        CreatToken token = new CreatToken();
        token.setSessionId(ToolUtil.Current_Session);
        token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        token.setPage(page);
        token.setData(data);

        ApiConstant.ApiAppDnaListParam param = new ApiConstant.ApiAppDnaListParam(token);
        ApiCenter.getInstance().send(param);
    }
}

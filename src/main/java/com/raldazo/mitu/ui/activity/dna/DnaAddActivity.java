/*
 * Opens the add-DNA screen and, as soon as it is created, sends a DNA bind request built from the
 * current session and a DNA record. It registers with ApiCenter before sending and unregisters on
 * destroy, and the reply comes back through onSuccess under the path dna/dnaBind.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Dnainfo;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;

/**
 * dna
 *
 */
public class DnaAddActivity extends AbsBaseActivity implements ApiCallback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dna_add);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registering before adddnaInfo sends the request ensures the reply has a listener.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        adddnaInfo();

    }

    @Override
    public void onSuccess(ApiResponse result) {
        // Only dna/dnaBind responses are considered; the status must parse as an integer or
        // parseInt throws.
        if (result != null && "dna/dnaBind".equals(result.getApiPath())) {
            CreatToken ainfo = result.getAdddna();
            if (Integer.parseInt(ainfo.getStatus()) == 1) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {

    }

    /**
     * Combines the session id from ToolUtil.Current_Session and the device IMEI with a Dnainfo
     * record into one ApiAppDNAAddParam and hands it to ApiCenter.send.
     */
    private void adddnaInfo() {
        CreatToken sessionInfo = new CreatToken();
        sessionInfo.setSessionId(ToolUtil.Current_Session);
        sessionInfo.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        Dnainfo dnainfo = new Dnainfo();
        dnainfo.setName("0002");
        dnainfo.setPhone("10000000000");
        dnainfo.setNumber("1333333");
        dnainfo.setCode("000111");
        ApiCenter.getInstance().send(new ApiConstant.ApiAppDNAAddParam(sessionInfo, dnainfo));
    }

}

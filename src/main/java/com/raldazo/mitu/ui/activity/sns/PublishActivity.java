/*
 * Sends the text the user typed as a new baby-circle post and waits for the reply through
 * ApiCenter callbacks. The activity registers itself as a callback in onCreate and unregisters in
 * onDestroy, so replies are handled only while it exists. A statuses/add reply with status "1"
 * closes the screen. Any other status, a null reply or a failed call shows an alert and leaves the
 * text in place for another try.
 */
package com.raldazo.mitu.ui.activity.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.SNS;
import com.raldazo.mitu.network.api.mitu.SNSAll;
import com.raldazo.mitu.network.api.mitu.SNSData;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.util.ToastHelper;

import java.util.Collections;

/**
 * 发布宝贝圈动态：statuses/add，成功后关闭，宝贝圈的 statuses/list 随后列出它
 */
public class PublishActivity extends AbsBaseActivity implements ApiCallback {

    private EditText mContentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sns_publish);
        iv_back = (ImageView) findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mContentEt = (EditText) findViewById(R.id.sns_publish_text);
        findViewById(R.id.sns_publish_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publish();
            }
        });
        ApiCenter.getInstance().registerApiResponseCallBack(this);
    }

    @Override
    protected void onDestroy() {
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
        super.onDestroy();
    }

    private void publish() {
        // statuses/add 的 data 与 statuses/list 同形：list 里放这一条动态
        SNS status = new SNS();
        status.setContent(mContentEt.getText().toString());
        SNSData data = new SNSData();
        data.setList(Collections.singletonList(status));
        SNSAll snsAll = new SNSAll();
        // The session is read from the static ToolUtil.Current_Session at send time. termId is the
        // device id from getIMEI, which falls back to ANDROID_ID and then to a per-install id.
        snsAll.setSessionId(ToolUtil.Current_Session);
        snsAll.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        snsAll.setData(data);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppStatusesAddParam(snsAll));
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // Only statuses/add replies are handled; the path check lets replies to any other path
        // pass through untouched.
        if (result == null || !"statuses/add".equals(result.getApiPath())) {
            return;
        }
        SNSAll reply = result.getResponseSnsList();
        if (reply != null && "1".equals(reply.getStatus())) {
            finish();
        } else {
            // A null reply gets a fixed message; otherwise the server's errorDesc is shown.
            ToastHelper.showAlert(this, reply == null ? "发布失败" : reply.getErrorDesc());
        }
    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {
        if ("statuses/add".equals(apiPath)) {
            ToastHelper.showAlert(this, "发布失败");
        }
    }
}

/*
 * Lets the user pick Alipay or WeChat Pay from a two-row list and pay for an order in two server
 * round trips. A pay-button click sends an add-order request. onSuccess receives replies only
 * while the activity is registered with the ApiCenter singleton, between onCreate and onDestroy.
 * It takes the order number from the order/add reply and sends one pay request per checked row,
 * then on the order/pay reply starts the provider that matches each checked row's index. Alipay
 * runs AuthTask on a worker thread and posts its result to mHandler on the main thread, while
 * WeChat builds a PayReq from the reply and gives it to the WeChat API.
 */
package com.raldazo.mitu.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.AuthTask;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.datas.beans.PaymentEntity;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.GoodAll;
import com.raldazo.mitu.network.api.mitu.GoodData;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.adapter.PaymentUserAdapter;
import com.raldazo.mitu.util.AuthResult;
import com.raldazo.mitu.util.ConstDefine;
import com.raldazo.mitu.util.PayResult;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends AbsBaseActivity implements ApiCallback, ConstDefine {
    /**
     * Message.what codes that tell mHandler which SDK produced the result map in msg.obj.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Created in onCreate and used by startWxThread, first for the support check and then for
     * sendReq.
     */
    private IWXAPI api;
    @Bind(R.id.activity_payment_user_list)
    ListView paymentUserList;
    @Bind(R.id.activity_payment_pay_btn)
    Button btnPay;

    PaymentUserAdapter paymentUserAdapter;
    /**
     * Row models shown by the list. A row's position doubles as the pay type and the provider
     * choice in onSuccess, and its isChecked flag decides whether it is paid.
     */
    List<PaymentEntity> paymentInfoList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        // Must run before initListView, which uses the paymentUserList field that this binding
        // fills in.
        ButterKnife.bind(this);
        // iv_back is an inherited field, and tapping it closes the screen.
        iv_back=(ImageView)findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initListView();
        // Registering makes onSuccess receive ApiCenter replies, and onDestroy undoes it.
        ApiCenter.getInstance().registerApiResponseCallBack(this);
        api= WXAPIFactory.createWXAPI(this,"YOUR_WX_APP_ID");

    }

    /**
     * Adds the two rows in a fixed order and attaches them to the list through PaymentUserAdapter.
     * Swapping the rows would change which provider and pay type onSuccess picks for a checked
     * row.
     */
    private void initListView(){
        // index 0 is Alipay, index 1 is WeChat Pay
        for (int i=0;i<2;i++){
            PaymentEntity paymentEntity = new PaymentEntity();
            if (1==i){
                paymentEntity.setName("微信支付");
                paymentEntity.setDesc("推荐安装微信5.0及以上版本的用户使用");
                paymentEntity.setIv(R.drawable.wechat_logo);
            }else if (i==0){
                paymentEntity.setName("支付宝支付");
                paymentEntity.setDesc("推荐有支付宝账号的用户使用");
                paymentEntity.setIv(R.drawable.alipay_logo);
            }
            paymentInfoList.add(paymentEntity);
        }
        paymentUserAdapter = new PaymentUserAdapter(this,paymentInfoList);
        paymentUserList.setAdapter(paymentUserAdapter);
        paymentUserList.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views and stops ApiCenter from calling back into a destroyed activity.
        ButterKnife.unbind(this);
        ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
    }
    /**
     * Sends the add-order request with the current session id, this device's IMEI as the terminal
     * id, and the given page. Nothing comes back here; onSuccess handles the reply under the path
     * order/add.
     */
    private void requestAddOrder(String page){
        CreatToken token = new CreatToken();
        token.setSessionId(ToolUtil.Current_Session);
        token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        token.setPage(page);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppAddOrderParam(token,1L));
    }

    /**
     * Sends the pay request for order sn. payType is the row index, so 0 for the Alipay row and 1
     * for the WeChat row.
     */
    private void requestPayOrder(int payType,String sn){
        GoodData goodData = new GoodData();
        goodData.setPayType(payType);
        goodData.setSn(sn);
        GoodAll goodAll = new GoodAll();
        goodAll.setSessionId(ToolUtil.Current_Session);
        goodAll.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
        goodAll.setData(goodData);
        ApiCenter.getInstance().send(new ApiConstant.ApiAppPayOrderParam(goodAll));
    }

    @Override
    public void onSuccess(ApiResponse result) {
        if (result!=null){
            Log.e("dev_a","result.getApiPath()"+result.getApiPath());
            if("order/add".equals(result.getApiPath())){
                GoodAll respsonGoodList=result.getRespsonGoodList();
                Log.e("dev_a"," respsonGoodList.getStatus()"+respsonGoodList.getStatus());
                // Both checks must pass: the status must parse to the integer 1 and data's result
                // must be "1". Each checked row then gets its own pay request, so no checked row
                // sends nothing and two checked rows send two.
                if(Integer.parseInt(respsonGoodList.getStatus())==1
                        &&respsonGoodList.getData().getResult().equals("1")){
                    String sn=respsonGoodList.getData().getSn();
                    for (int i=0;i<paymentInfoList.size();i++){
                        if(paymentInfoList.get(i).isChecked()){
                        requestPayOrder(i,sn);
                        }
                    }
                }
            }else if("order/pay".equals(result.getApiPath())){
                Log.e("dev_a","API_GOOD_PAY_ORDER");
                GoodAll response=result.getRespsonGoodList();
                // Uses the same success test as order/add, then starts each checked row's
                // provider. For example, if only row 1 is checked, only WeChat starts.
                if(Integer.parseInt(response.getStatus())==1
                        &&response.getData().getResult().equals("1")){
                    for (int i=0;i<paymentInfoList.size();i++){
                        if(paymentInfoList.get(i).isChecked()){
                            if(i==0){
                                startALiPayThread(response);
                            }else if(1==i){
                                startWxThread(response);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the calling thread and starts no thread. If the installed WeChat reports an API
     * level below PAY_SUPPORTED_SDK_INT, it shows a toast and stops. Otherwise it copies the
     * partner id, prepay id, nonce, timestamp and signature from the reply into a PayReq, sends
     * it, and toasts whether sendReq accepted it. Any exception is caught and its message is shown
     * as a toast.
     */
    private void startWxThread(GoodAll response) {
        boolean isPaySupported=api.getWXAppSupportAPI()>=Build.PAY_SUPPORTED_SDK_INT;
        if(!isPaySupported){
            Toast.makeText(this, "This version of software don't support the WX pay",Toast.LENGTH_SHORT).show();
        }else{
            try{
                if(response!=null){
                    GoodData goodData= response.getData();
                    if(goodData!=null){
                        PayReq req=new PayReq();
                        req.appId="YOUR_WX_APP_ID";
                        req.partnerId =goodData.getPartnerid();
                        req.prepayId =goodData.getPrepayid();
                        req.nonceStr =goodData.getNoncestr();
                        req.timeStamp =goodData.getTimestamp();
                        req.packageValue ="Sign=WXPay";
                        req.sign =goodData.getSign();
                        Toast.makeText(this, "Payment is start",Toast.LENGTH_SHORT).show();
                        boolean res= api.sendReq(req);
                        if(res){
                            Toast.makeText(this, "start pay is correct",Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(this, "start pay is failed",Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(this, "goodData is null",Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(this, "response is null",Toast.LENGTH_SHORT).show();
                }
            }catch(Exception e){
                Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailed(String apiPath, Throwable ex) {

    }
    /**
     * Each click starts a new order with page "0". The bound listener debounces the click.
     */
    @OnClick(R.id.activity_payment_pay_btn)
    void onPayBtnClicked(View v){
        requestAddOrder("0");
    }
    /**
     * Auth string from the latest order/pay reply. The worker thread started by startALiPayThread
     * reads it from this field.
     */
    String authInfo;

    /**
     * Passes getPay_param from the reply to Alipay's AuthTask.authV2 on a new thread, because that
     * call must not run on the main thread. The result map returns to the main thread through
     * mHandler as an SDK_AUTH_FLAG message.
     */
    private void startALiPayThread(GoodAll response) {
        authInfo=response.getData().getPay_param();
        Runnable authRunnable = new Runnable() {
            @Override
            public void run() {
                AuthTask authTask = new AuthTask(PaymentActivity.this);
                Map<String, String> result = authTask.authV2(authInfo, true);
                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PaymentActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PaymentActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(PaymentActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PaymentActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}

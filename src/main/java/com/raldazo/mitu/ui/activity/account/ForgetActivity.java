/*
 * Handles a forgotten password in two server calls through ApiCenter. The code button sends the
 * typed phone to sendMsgCode, which asks the server to text a verification code. The reset button
 * sends phone, new password and code to restpwd. Both methods check for empty input before
 * building a token and send nothing when a field is empty. onSuccess tells the two replies apart
 * by API path and shows either a success string or the server's error text.
 */
package com.raldazo.mitu.ui.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.raldazo.mitu.R;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.Data;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

public class ForgetActivity extends AccountBaseActivity implements
 ApiCallback
	{
	private Button bt_code;
	private Button btn_forget;
	private EditText  et_number;
	private EditText  et_password;
	private EditText  et_code;
	private String phone;
	private String pwd;
	private String code;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget);
		mContext = this;
		
		et_number = (EditText) findViewById(R.id.et_number);
		et_password = (EditText) findViewById(R.id.et_password);
		et_code = (EditText) findViewById(R.id.et_code);
		bt_code = (Button) findViewById(R.id.bt_code );
		bt_code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The phone is read from the field at click time, so any edit made after an
				// earlier request is used.
				phone = et_number.getText().toString();
				sendMsgCode(phone);
				
			}
		});
		btn_forget = (Button) findViewById(R.id.btn_forget);
		btn_forget.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				phone = et_number.getText().toString();
				pwd = et_password.getText().toString();
				code = et_code.getText().toString();
				restpwd(phone,pwd,code);
				
			}
		});
		
		// Registration happens at the end of onCreate, before either button can be pressed, so
		// every reply has a listener.
		ApiCenter.getInstance().registerApiResponseCallBack(this);
		
		}

	@Override
	public void onSuccess(ApiResponse result)
		{
		if (result != null)
			{
			// Each path reads its own response object. A status of 1 means success, and any other
			// value shows the server's getErrorDesc text.
			if ("account/resetpwd".equals(result.getApiPath()))
				{
				CreatToken respreg = result.getModypwdrespson();
				// Integer.parseInt throws NumberFormatException on a non-numeric status, and
				// nothing here catches it.
				int status = Integer.parseInt(respreg.getStatus());
				if (status == 1)
					{
					Toast.makeText(mContext, R.string.login_tip_7, Toast.LENGTH_SHORT).show();
					}
				else
					{
					Toast.makeText(mContext, respreg.getErrorDesc(), Toast.LENGTH_SHORT).show();
					}
				
				}
			else if ("account/sendMsgCode".equals(result.getApiPath()))
			{
				CreatToken respreg = result.getMesscoderespson();
				int status = Integer.parseInt(respreg.getStatus());
				if (status == 1)
				{
					Toast.makeText(mContext, R.string.login_tip_6, Toast.LENGTH_SHORT).show();
				}
				else
				{
					Toast.makeText(mContext, respreg.getErrorDesc(), Toast.LENGTH_SHORT).show();
				}
				
			}
			}
		
		}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
	}

	@Override
	public void onFailed(String apiPath, Throwable ex)
		{
		}
	
	public void restpwd(String phone, String pwd,String mcode ){
		// The password is MD5-hashed before it is sent, but only when non-empty, so an empty
		// password stays empty and is still caught by the check below. Reassigning the parameter
		// leaves the pwd field unchanged.
		if(!TextUtils.isEmpty(pwd)){
		    pwd = ToolUtil.getInstance(mContext).getMD5Str(pwd);
		}
		
		if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)||TextUtils.isEmpty(mcode))
		{
			Toast.makeText(mContext, R.string.login_tip_1, Toast.LENGTH_SHORT).show();
		}
		else
		{
			Data data = new Data();
			data.setPhone(phone);
			data.setPwd(pwd);
			data.setCode(mcode);
			
			CreatToken token =new CreatToken();
			// Unlike the account screens, this token has no session id, only the device IMEI as
			// terminal id and the request data.
			token.setTermId(ToolUtil.getInstance(mContext).getIMEI());
			token.setData(data);
			ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountRestpwdParam(token));
		}
	}
	
	public void sendMsgCode(String phone){
		// An empty phone shows a prompt and sends nothing. Otherwise the request carries the phone
		// and ToolUtil.TYPE_ACCOUNT_MSG_CODE_GETPASS as its type.
		if (TextUtils.isEmpty(phone))
		{
			Toast.makeText(mContext, R.string.login_tip_9, Toast.LENGTH_SHORT).show();
		}
		else
		{
		Data data = new Data();
		data.setPhone(phone);
		data.setType(ToolUtil.TYPE_ACCOUNT_MSG_CODE_GETPASS);
		
		CreatToken token =new CreatToken();
		token.setTermId(ToolUtil.getInstance(mContext).getIMEI());
		token.setData(data);
		ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountMSGCodeParam(token));
		}
	}
	}

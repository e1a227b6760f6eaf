/*
 * Sends an edit-profile request as soon as the screen opens and listens for the reply through the
 * shared ApiCenter. onCreate registers this activity as a response callback and then calls
 * editAccountInfo. editAccountInfo builds a session token and a fixed set of profile values.
 * onSuccess reacts only to the "account/editUserInfo" path, and onDestroy unregisters the
 * callback.
 */
package com.raldazo.mitu.ui.activity.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.AccountInfo;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;

public class AccountCenterEditActivity extends AbsBaseActivity
		implements ApiCallback
	{
		
		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_account_center_acitivity);
			
			iv_back = (ImageView) findViewById(R.id.iv_back);
			iv_back.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					finish();
					
				}
			});
	
			// Registration has to come before editAccountInfo sends, or the reply could arrive
			// with no listener attached.
			ApiCenter.getInstance().registerApiResponseCallBack(this);
			editAccountInfo();
		}
		
		@Override
		public void onSuccess(ApiResponse result)
		{
			if (result != null)
			{
				// The path check keeps out replies for any other API path that reach this
				// callback.
				if ("account/editUserInfo".equals(result.getApiPath()))
				{
					CreatToken ainfo = result.getEdituserinfo();
					// Integer.parseInt throws NumberFormatException if the status is not numeric,
					// and nothing here catches it.
					int status = Integer.parseInt(ainfo.getStatus());
					if (status == 1)
					{

					}
				}
			}
		}
		
		@Override
		protected void onDestroy()
		{
			super.onDestroy();
			// Unregistering drops this activity from ApiCenter, so later replies are no longer
			// delivered to a destroyed screen.
			ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
		}

		@Override
		public void onFailed(String apiPath, Throwable ex)
		{
			
		}
		
		private void editAccountInfo(){
			
			
			// The token carries both the current session id from ToolUtil and the device IMEI as
			// terminal id.
			CreatToken token =new CreatToken();
			token.setSessionId(ToolUtil.Current_Session);
			token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
			AccountInfo info = new AccountInfo();
			info.setProvince("hubei");
			info.setCity("hc");
			info.setDistrict("lt");
			info.setAddress("001222222222");
			info.setNickName("hellokk");
			ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountEditUserInfoParam(token,info));
		}
	
	}

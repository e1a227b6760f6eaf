/*
 * Shows the account info screen, links to three sub-screens and asks the server for the user's
 * info. onCreate first wires the back arrow and the education, credit-shop and edit rows to start
 * their activities. It then colours the system bars, registers with ApiCenter, and only after that
 * sends the getUserInfo request. onSuccess picks the reply by its API path and checks its status,
 * and onDestroy unregisters. setupTransparentSystemBarsForLmp reaches the window colour setters by
 * reflection, and the status bar colour is passed in as an Object.
 */
package com.raldazo.mitu.ui.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.Account;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.ToolUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AccountCenterInfoActivity extends AppCompatActivity implements
		 ApiCallback
	{
	
	private LinearLayout lay_edu;
	private LinearLayout lay_credit;
	
	 protected ImageView iv_back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_center_info);
		
		iv_back = (ImageView)findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		// The education row opens EduMangActivity.
		lay_edu = (LinearLayout) findViewById(R.id.lay_edu);
		lay_edu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent edu = new Intent(AccountCenterInfoActivity.this,EduMangActivity.class);
				startActivity(edu);
			}
		});
		// The credit row opens EduCreditShopActivity, from which EduCreditHisActivity can be
		// reached.
		lay_credit = (LinearLayout) findViewById(R.id.lay_credit);
		lay_credit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Intent edu = new Intent(AccountCenterInfoActivity.this,EduCreditShopActivity.class);
				startActivity(edu);
				
			}
		});
		// The edit text opens AccountCenterEditActivity, which sends its edit request the moment
		// it is created.
		TextView tv_edit = (TextView) findViewById(R.id.tv_edit);
		tv_edit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent credit = new Intent(AccountCenterInfoActivity.this,AccountCenterEditActivity.class);
				startActivity(credit);
				
			}
		});
			

		// The int colour is autoboxed to an Integer here and unboxed again by Method.invoke.
		// 0xff93B3BD has alpha 0xff, so the status bar is fully opaque.
		setupTransparentSystemBarsForLmp(0xff93B3BD);
		// The callback is registered before requestAccountInfo sends, so the reply has a listener
		// waiting.
		ApiCenter.getInstance().registerApiResponseCallBack(this);
		requestAccountInfo();
		}
	
		// Uses reflection so that the Lollipop-only window APIs fail softly on older devices
		protected void setupTransparentSystemBarsForLmp(Object mObject)
		{
		try
			{
				// These layout flags let the content draw under the status and navigation bars
				// while keeping insets stable.
				getWindow().getAttributes().systemUiVisibility |= (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				// The translucent flags are cleared because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and
				// the colour setters only take effect on non-translucent bars.
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				Field drawsSysBackgroundsField;
				// If the field or either method is missing, the reflective lookup throws and the
				// catch ends the method, but the flags already set above stay applied.
				drawsSysBackgroundsField = WindowManager.LayoutParams.class.getField("FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS");
				getWindow().addFlags(drawsSysBackgroundsField.getInt(null));
				Method setStatusBarColorMethod = Window.class.getDeclaredMethod("setStatusBarColor", new Class[]
					{ Integer.TYPE });
				Method setNavigationBarColorMethod = Window.class.getDeclaredMethod("setNavigationBarColor", new Class[]
					{ Integer.TYPE });
				setStatusBarColorMethod.invoke(getWindow(), mObject);
				// 0x00000000 has alpha zero, so the navigation bar is fully transparent.
				setNavigationBarColorMethod.invoke(getWindow(), 0x00000000);
			}
		catch (Exception e)
			{
			e.printStackTrace();
			}
		}

	@Override
	public void onSuccess(ApiResponse result)
		{
		if (result != null)
			{
			if ("account/getUserInfo".equals(result.getApiPath()))
				{
				Account ainfo = result.getGetuserinfo();
				// Integer.parseInt throws NumberFormatException on a non-numeric status, and
				// nothing in this method catches it.
				int status = Integer.parseInt(ainfo.getStatus());
					if (status == 1)
					{
						ainfo.getData();
					}
				}
			}
		}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removes this activity from ApiCenter's callbacks so no reply is delivered after
		// destruction.
		ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
	}

	@Override
	public void onFailed(String apiPath, Throwable ex)
		{
		
		}
	
	private void requestAccountInfo(){
		
		// The request is identified by the stored session id plus the device IMEI.
		CreatToken token =new CreatToken();
		token.setSessionId(ToolUtil.Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppAccountGetUserInfoParam(token));
	}
		}

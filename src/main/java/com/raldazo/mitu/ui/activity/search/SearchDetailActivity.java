/*
 * Shows one SearchDetail record passed in the launching intent and lets the user act on it through
 * the bottom buttons. The intent's integer type picks which buttons are shown: 0 shows the join
 * button, while 1 and 2 show the end and chat buttons, with 2 relabelling the end button. Each
 * button action builds a session/IMEI token and sends a request through ApiCenter. It also calls
 * the EMClient group manager to join, leave or destroy the record's group. Replies come back
 * asynchronously to onSuccess, which this activity receives because it registers with ApiCenter in
 * onCreate and unregisters in onDestroy. onSuccess matches a reply by its API path and either
 * redraws the screen in type 2 or closes the activity.
 */
package com.raldazo.mitu.ui.activity.search;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.DemoHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.SearchDetail;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.util.Utils;

public class SearchDetailActivity  extends AbsBaseActivity implements View.OnClickListener,ApiCallback {

	private TextView tv_title,tv_public_time,tv_name_title_1,tv_sex_title_2,tv_age_title_3;
	private TextView tv_detatil_time_value,tv_detatil_address_value,tv_detatil_description_value,tv_detatil_money_value;
	private ImageView iv_photo_1,iv_photo_2,iv_photo_3;
	private LinearLayout bt_zhuanfa;
	private LinearLayout bt_qun;
	private Button bt_join_search;
	private  LinearLayout bt_over;

    /**
     * Record read from the "search_detail_key" parcelable extra; stays null when the extra is
     * absent, and then setView never runs, so every view keeps its layout defaults.
     */
    private SearchDetail detail;
    /**
     * Display mode: 0 is the default when the intent has no "search_detail_type_key" extra;
     * onSuccess changes it to 2 after a successful join so that setView swaps the buttons.
     */
    private int detailtype = 0;

	/**
	 * Static, so it is shared by all instances of this activity; each onCreate rebuilds it with
	 * the same settings.
	 */
	private static DisplayImageOptions iconOptions;
	private TextView tv_over;
	private ImageView iv_over;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_detail);
		
		//设置返回按钮
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// iv_back is not declared in this class, so it is inherited from AbsBaseActivity, as is
		// backFinish used in onClick.
		iv_back.setOnClickListener(this);
		
		//返回按钮下面的标题信息
		tv_title = (TextView) findViewById(R.id.tv_title);
		
		tv_public_time = (TextView) findViewById(R.id.tv_public_time);
		
		tv_name_title_1 = (TextView) findViewById(R.id.tv_name_title_1);
		tv_sex_title_2 = (TextView) findViewById(R.id.tv_name_title_2);
		tv_age_title_3 = (TextView) findViewById(R.id.tv_name_title_3);
		
		tv_detatil_time_value = (TextView) findViewById(R.id.tv_detatil_time_value);
		tv_detatil_address_value = (TextView) findViewById(R.id.tv_detatil_address_value);
		tv_detatil_description_value = (TextView)findViewById(R.id.tv_detatil_description_value);
		tv_detatil_money_value = (TextView) findViewById(R.id.tv_detatil_money_value);
		
		iv_photo_1 = (ImageView) findViewById(R.id.iv_photo_1);
		iv_photo_2 = (ImageView) findViewById(R.id.iv_photo_2);
		iv_photo_3 = (ImageView) findViewById(R.id.iv_photo_3);

		bt_zhuanfa = (LinearLayout) findViewById(R.id.bt_zhuanfa);
		bt_zhuanfa.setOnClickListener(this);

		//悬赏结束
		bt_over = (LinearLayout) findViewById(R.id.bt_over);
		bt_over.setOnClickListener(this);

		bt_qun = (LinearLayout) findViewById(R.id.bt_qun);
		bt_qun.setOnClickListener(this);

		bt_join_search = (Button) findViewById(R.id.bt_join_search);
		bt_join_search.setOnClickListener(this);

		tv_over = (TextView) findViewById(R.id.tv_over);
		iv_over = (ImageView) findViewById(R.id.iv_over);

		//注册请求动作
		ApiCenter.getInstance().registerApiResponseCallBack(this);
		// default_photo covers loading, an empty URI and a failed load. Images are cached on disk
		// but not in memory and are decoded as ARGB_4444 (2 bytes per pixel instead of 4 for
		// ARGB_8888). Corners are rounded with a radius of 30.
		iconOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.default_photo)
				.showImageForEmptyUri(R.drawable.default_photo)
				.showImageOnFail(R.drawable.default_photo).cacheInMemory(false)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.ARGB_4444)
				.decodingOptions(Utils.getBmpOptions())
				.displayer(new RoundedBitmapDisplayer(30))
				.build();
		
		// Views are filled only after every listener and the image options above are set up,
		// because setView relies on iconOptions.
		Intent intent = this.getIntent();
		if (null !=intent) {
			detail = (SearchDetail) intent.getParcelableExtra("search_detail_key");
			detailtype = intent.getIntExtra("search_detail_type_key", 0);
			if (null != detail) {
				setView(detail);
			}
		}
	}
	
	/**
	 * Fills every text and image view from d and then applies the button layout for detailtype.
	 * onSuccess calls it a second time after a join, so it must give the right result when run
	 * again on the same views.
	 */
	private void setView(SearchDetail d){
		tv_title.setText(d.getKids_name());
		tv_public_time.setText(Utils.getTime(this,d.getTime()));
		
		tv_name_title_1.setText(d.getKids_name());
		tv_sex_title_2.setText(Utils.getSexStr(this,d.getSex()));
		tv_age_title_3.setText(Utils.getAge(this,""));
		
		tv_detatil_time_value.setText(Utils.getTime(this,d.getDistance()));
		tv_detatil_address_value.setText(d.getAddress());
		tv_detatil_description_value.setText(d.getDesc());
		tv_detatil_money_value.setText(Utils.getFee(this,d.getFee()));
		
		// If one displayImage call throws, the stack trace is printed and any remaining photo
		// slots are left unset.
		try {
			if(!TextUtils.isEmpty(d.getImg0())){
				ImageLoader.getInstance().displayImage(d.getImg0(), iv_photo_1, iconOptions);
			}else{
				// An empty or null URL removes the slot with GONE, so the remaining photos close
				// up instead of leaving a gap.
				iv_photo_1.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(d.getImg1())){
				ImageLoader.getInstance().displayImage(d.getImg1(), iv_photo_2, iconOptions);
			}else{
				iv_photo_2.setVisibility(View.GONE);
			}
			if(!TextUtils.isEmpty(d.getImg2())){
				ImageLoader.getInstance().displayImage(d.getImg2(), iv_photo_3, iconOptions);
			}else{
				iv_photo_3.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//设置底部按钮是否显示
		if(0 == detailtype){
			bt_over.setVisibility(View.GONE);
			bt_qun.setVisibility(View.GONE);
		}else if(1 == detailtype){
			bt_join_search.setVisibility(View.GONE);
			bt_over.setVisibility(View.VISIBLE);
			bt_qun.setVisibility(View.VISIBLE);
		}else if(2 == detailtype){
			bt_join_search.setVisibility(View.GONE);
			bt_over.setVisibility(View.VISIBLE);
			bt_qun.setVisibility(View.VISIBLE);
			// Type 2 reuses bt_over with an exit label and drawable; a click on it then goes to
			// requestQuitSearch instead of requestOverSearch.
			tv_over.setText(R.string.detail_public_exit);
			iv_over.setBackgroundResource(R.drawable.button_exit_detail);
		}
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_back){
			backFinish();
		}else if(v.getId() == R.id.bt_zhuanfa){

		}else if(v.getId() == R.id.bt_over){
			// Needs a record with a non-empty id; in type 0 nothing happens here, which matches
			// bt_over being hidden in that mode.
			if(null != detail && !TextUtils.isEmpty(detail.getId())){
				if (1 == detailtype) {
					//悬赏结束
					requestOverSearch(detail.getId());
				} else if (2 == detailtype) {
					//取消关注
					requestQuitSearch(detail.getId());
				}
			}
		}else if(v.getId() == R.id.bt_qun){
			String groupid =detail.getGroupId();
		  	// The activity is started from the application context, and Android requires
		  	// FLAG_ACTIVITY_NEW_TASK when starting an activity from a context that is not an
		  	// Activity.
		  	Intent tent = new Intent(App.getInstance(), ChatActivity.class);
			tent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// 群聊
			tent.putExtra("chatType", 2);
			// With chatType 2, the group id is passed under the "userId" key.
			tent.putExtra("userId", groupid);
			App.getInstance().startActivity(tent);
		}else if(v.getId() == R.id.bt_join_search){
			if(null != detail && !TextUtils.isEmpty(detail.getId())){
				//关注这件悬赏,bt_join_search
				requestFollowSearch(detail.getId());
			}
		}
	}
	
	/**
	 * 关注悬赏信息
	 */
	private void requestFollowSearch(String id){
		// The server answers on the "lost/join" path, which onSuccess handles. The IM group join
		// below runs right away and does not wait for that answer, so either step can succeed
		// without the other.
		CreatToken token= new CreatToken();
		token.setSessionId( ToolUtil. Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchFollowParam(token,id));

		String mUsernName = DemoHelper.getInstance().getCurrentUsernName();
		String[] members = {mUsernName};
		try {
			EMClient.getInstance().groupManager().joinGroup(detail.getGroupId());//需异步处理

		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 取消关注悬赏信息
	 */
	private void requestQuitSearch(String id){
		// Answered on the "lost/leave" path; the IM group leave below does not depend on the
		// server result.
		CreatToken token= new CreatToken();
		token.setSessionId( ToolUtil. Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchQuitParam(token,id));

		try {
			EMClient.getInstance().groupManager().leaveGroup(detail.getGroupId());//需异步处理

		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 悬赏结束
	 */
	private void requestOverSearch(String id){
		// Answered on the "lost/end" path; the IM group is destroyed right away, whatever the
		// server replies.
		CreatToken token= new CreatToken();
		token.setSessionId( ToolUtil. Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppSearchCloseParam(token,id));
		try {
			EMClient.getInstance().groupManager().destroyGroup(detail.getGroupId());//需异步处理

		}  catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(ApiResponse result) {
		// Each branch reads the response object that matches its path and treats status "1" as
		// success. Integer.parseInt throws NumberFormatException for a null or non-numeric status.
		if(null != result){
            if("lost/join".equals(result.getApiPath())){
            	CreatToken respose =result.getFollowrespson();
        		if(1 == Integer.parseInt(respose.getStatus())){
        			//关注成功,修改type
        			detailtype = 2;
        			// With detailtype now 2, the redraw hides the join button, shows the end and
        			// chat buttons and gives the end button its exit label.
        			setView(detail);
        			Toast.makeText(App.getInstance(), R.string.detail_suss_follow, Toast.LENGTH_SHORT).show();
        		} else{
        			Toast.makeText(App.getInstance(), R.string.detail_fail_follow, Toast.LENGTH_SHORT).show();
        		}
            }else if("lost/leave".equals(result.getApiPath())){
            	CreatToken respose =result.getQuitrespson();
        		if(1 == Integer.parseInt(respose.getStatus())){
        			//退出成功
        			finish();
        		} else{
        			Toast.makeText(App.getInstance(), R.string.detail_fail_exit, Toast.LENGTH_SHORT).show();
        		}
            }else if("lost/end".equals(result.getApiPath())){
            	CreatToken respose =result.getOverrespson();
        		if(1 == Integer.parseInt(respose.getStatus())){
        			//悬赏结束
        			finish();
        		} else{
        			Toast.makeText(App.getInstance(), R.string.detail_fail_over, Toast.LENGTH_SHORT).show();
        		}
            }
			
		}
	
	}
	
	@Override
	public void onFailed(String apiPath, Throwable ex) {
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate, so replies stop reaching this activity once it is
		// destroyed.
		ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
	}
	
}

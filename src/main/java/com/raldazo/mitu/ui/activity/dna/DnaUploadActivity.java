/*
 * Runs a form screen that either submits a full DNA sample record or binds an existing one by code
 * and phone, chosen by the "dna_upload_type" intent extra ("2" means bind). onCreate binds the
 * views, registers with ApiCenter and builds the ordered list of fields to check; in full mode it
 * also routes touches on the sex, birth, collection-date and region rows to pickers that fill
 * those fields. The upload button walks that list, validates each text, copies it into a
 * DnaUploadinfo and sends the add or bind request with a session token. Replies reach onSuccess,
 * which shows a toast; onDestroy drops the registration.
 */
package com.raldazo.mitu.ui.activity.dna;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;
import com.raldazo.mitu.R;
import com.raldazo.mitu.app.App;
import com.raldazo.mitu.network.api.ApiCallback;
import com.raldazo.mitu.network.api.ApiCenter;
import com.raldazo.mitu.network.api.ApiConstant;
import com.raldazo.mitu.network.api.ApiResponse;
import com.raldazo.mitu.network.api.mitu.CreatToken;
import com.raldazo.mitu.network.api.mitu.DnaUploadinfo;
import com.raldazo.mitu.network.api.mitu.ToolUtil;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.view.MyDatePickerDialog;
import com.raldazo.mitu.util.ConstDefine;
import com.raldazo.mitu.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;

public class DnaUploadActivity extends AbsBaseActivity implements
		ApiCallback,View.OnTouchListener,ConstDefine {
	// 医检码
	@Bind(R.id.et_dna_code_ma)
	EditText editTextCode;
	// 母亲电话
	@Bind(R.id.et_dna_telemum)
	EditText editTextTel;
	// 孩子姓名
	@Bind(R.id.et_dna_name)
	EditText editTextName;
	// 孩子性别
	@Bind(R.id.et_dna_sex)
	EditText editTextSex;
	// 出生日期
	@Bind(R.id.et_dna_birth)
	EditText editTextBirth;
	// 民族
	@Bind(R.id.et_dna_national)
	EditText editTextNation;
	// 采集日期
	@Bind(R.id.et_dna_collect_time)
	EditText editTextCollect;
	// 监护人姓名
	@Bind(R.id.et_dna_guard_name)
	EditText editTextGuardName;
	// 监护人身份证号
	@Bind(R.id.et_dna_guard_id)
	EditText editTextGuardId;
	// 监护人关系
	@Bind(R.id.et_dna_guard_rela)
	EditText editTextRela;
	// 监护人省市区
	@Bind(R.id.et_dna_guard_province)
	EditText editTextProvince;
	// 监护人通讯地址
	@Bind(R.id.et_dna_address)
	EditText editTextAddress;
	// 监护人电话号码
	@Bind(R.id.et_dna_guard_tel)
	EditText editTextGuardTel;
	// 上报
	@Bind(R.id.btn_dna_upload)
	Button buttonUploadDna;
	
	/**
	 * Rows wrapping the form fields; all of them are collected in relativeLayouts and hidden in
	 * bind mode.
	 */
	@Bind(R.id.rlay_info)
	RelativeLayout relativeLayoutInfo;
	@Bind(R.id.rlay_birth)
	RelativeLayout relativeLayoutBirth;
	@Bind(R.id.rlay_national)
	RelativeLayout relativeLayoutNational;
	@Bind(R.id.rlay_guard_name)
	RelativeLayout relativeLayoutGuardName;
	@Bind(R.id.rlay_sex)
	RelativeLayout relativeLayoutSex;
	@Bind(R.id.rlay_guard_rela)
	RelativeLayout relativeLayoutRela;
	@Bind(R.id.rlay_address)
	RelativeLayout relativeLayoutAddress;
	@Bind(R.id.rlay_guard_tel)
	RelativeLayout relativeLayoutGuardTel;
	@Bind(R.id.rlay_guard_id)
	RelativeLayout relativeLayoutGuardId;
	@Bind(R.id.rlay_collect_time)
	RelativeLayout relativeLayoutCollectTime;
	@Bind(R.id.rlay_guard_province)
	RelativeLayout relativeLayoutGuardProvince;
	
	@Bind(R.id.tx_dna_upload_title)
	TextView txDnaUploadTitle;
	
	/**
	 * Fields checked on upload, in a fixed order. The upload handler keys its special cases on the
	 * list position (1 and 12 phone numbers, 3 sex, 10 region) and also passes that position to
	 * fillData, so inserting or reordering entries changes both.
	 */
	ArrayList<EditText> et_EditTexts = new ArrayList<EditText>();
	/**
	 * Every row hidden in bind mode; the list is only read in onCreate.
	 */
	ArrayList<RelativeLayout> relativeLayouts=new ArrayList<RelativeLayout>();
	/**
	 * Set only by the region picker and copied into the upload at list position 10. They keep the
	 * picker's untrimmed values, while the text field shows trimmed ones.
	 */
	private String province;
	private String city;
	private String district;
	/**
	 * Value of the "dna_upload_type" extra: "2" selects bind mode, anything else the full upload.
	 * It must be read before addEditTexts, which branches on it.
	 */
	private String activityType;
	/**
	 * Dialog choices, the exact texts the upload check accepts; index 0 or 1 is written straight
	 * into editTextSex.
	 */
	private String[] sexArry = new String[]{"女", "男"};
    /**
     * Kept in a field so the date listener can cancel the very dialog it belongs to once a date is
     * chosen.
     */
    MyDatePickerDialog myDatePickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_dna_upload);
		// Binding must come before addEditTexts and addRelativeLayouts, which copy the bound
		// fields into the lists; called earlier, they would store nulls.
		ButterKnife.bind(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Registers for API replies so onSuccess receives the results of requests sent from this
		// screen; paired with the unregister in onDestroy.
		ApiCenter.getInstance().registerApiResponseCallBack(this);
		activityType = getIntent().getStringExtra("dna_upload_type");
		addEditTexts();
		addRelativeLayouts();
		// "2" 表示绑定模式，只需医检码和电话
		if(activityType.equals("2")){
			// Hides all eleven rows. No touch listeners are attached in this mode, so no picker
			// can open.
			for (RelativeLayout relativeLayout : relativeLayouts) {
				setViewVisibility(relativeLayout, View.GONE);
			}
			txDnaUploadTitle.setText(R.string.dna_menu_graphic);
			buttonUploadDna.setText(R.string.dna_add_bing);
		}else{
			// Only these four rows open pickers; the remaining rows get no touch handling here.
			relativeLayoutSex.setOnTouchListener(this);
			relativeLayoutBirth.setOnTouchListener(this);
			relativeLayoutCollectTime.setOnTouchListener(this);
			relativeLayoutGuardProvince.setOnTouchListener(this);
			txDnaUploadTitle.setText(R.string.dna_menu_import);
			buttonUploadDna.setText(R.string.feedback_submit);
		}

	}

	@Override
	public void onSuccess(ApiResponse result) {
		if (result == null || result == null) {
			return;
		}
		// The same reply object serves both request kinds; its status arrives as a string and is
		// parsed as an integer.
		CreatToken ainfo = result.getUploaddna();
		// Both request kinds are handled alike: status 1 shows the success text, -1 shows the
		// server's error description, and any other status shows nothing.
		if ("collect/add".equals(result.getApiPath())) {
			if (Integer.parseInt(ainfo.getStatus()) == 1) {
				Toast.makeText(this, R.string.upload_successful, Toast.LENGTH_LONG).show();
			} else if (Integer.parseInt(ainfo.getStatus()) == -1) {
				String errorDesc = ainfo.getErrorDesc();
				Toast.makeText(this, errorDesc, Toast.LENGTH_LONG).show();
			}
		} else if ("collect/checkAndBind".equals(result.getApiPath())) {
			if (Integer.parseInt(ainfo.getStatus()) == 1) {
				Toast.makeText(this, R.string.upload_successful, Toast.LENGTH_LONG).show();
			} else if (Integer.parseInt(ainfo.getStatus()) == -1) {
				String errorDesc = ainfo.getErrorDesc();
				Toast.makeText(this, errorDesc, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onFailed(String apiPath, Throwable ex) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the bound view fields before unregistering, so no form field may be used after
		// this point.
		ButterKnife.unbind(this);
		ApiCenter.getInstance().unRegisterApiResponseCallBack(this);
	}

	/**
	 * 将所有的控件添加到arraylist里面
	 */
	private void addEditTexts() {
		// Clearing first keeps repeated calls from adding duplicates. Bind mode holds only the
		// code and mother's phone at positions 0 and 1, so the checks at positions 3, 10 and 12
		// never apply there, while the phone rule at position 1 applies in both modes.
		et_EditTexts.clear();
		if (activityType.equals("2")){
			et_EditTexts.add(editTextCode);
			et_EditTexts.add(editTextTel);
		}else{
			et_EditTexts.add(editTextCode);
			et_EditTexts.add(editTextTel);
			et_EditTexts.add(editTextName);
			et_EditTexts.add(editTextSex);
			et_EditTexts.add(editTextBirth);
			et_EditTexts.add(editTextNation);
			et_EditTexts.add(editTextCollect);
			et_EditTexts.add(editTextGuardName);
			et_EditTexts.add(editTextGuardId);
			et_EditTexts.add(editTextRela);
			et_EditTexts.add(editTextProvince);
			et_EditTexts.add(editTextAddress);
			et_EditTexts.add(editTextGuardTel);
		}
	}
	/**
	 * Unlike addEditTexts, this does not clear the list first. The order has no effect, since
	 * every row always gets the same visibility.
	 */
	private void addRelativeLayouts() {
		relativeLayouts.add(relativeLayoutGuardProvince);
		relativeLayouts.add(relativeLayoutCollectTime);
		relativeLayouts.add(relativeLayoutGuardId);
		relativeLayouts.add(relativeLayoutGuardTel);
		relativeLayouts.add(relativeLayoutAddress);
		relativeLayouts.add(relativeLayoutRela);
		relativeLayouts.add(relativeLayoutSex);
		relativeLayouts.add(relativeLayoutGuardName);
		relativeLayouts.add(relativeLayoutNational);
		relativeLayouts.add(relativeLayoutBirth);
		relativeLayouts.add(relativeLayoutInfo);
	}

	/**
	 * 开始上传dna信息
	 */
	private void uploadDnaInfo(DnaUploadinfo dnaUploadinfo) {
		// The token carries the current session and the device IMEI as terminal id. Both senders
		// build it the same way and differ only in the request parameter they send.
		CreatToken token=new CreatToken();
		token.setSessionId(ToolUtil.Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppDNAUploadParam(token,dnaUploadinfo));
	}

	private void checkAndBindDnaInfo(DnaUploadinfo dnaUploadinfo) {
		Log.e("DnaTrace", "checkAndBindDnaInfo dnaUploadinfo = " + dnaUploadinfo.toString());
		CreatToken token=new CreatToken();
		token.setSessionId(ToolUtil.Current_Session);
		token.setTermId(ToolUtil.getInstance(App.getInstance()).getIMEI());
		ApiCenter.getInstance().send(new ApiConstant.ApiAppDNABindParam(token,dnaUploadinfo));
	}
		
	/**
	 * type matches the target field's position in et_EditTexts. 4 fills the birth date and moves
	 * focus to the nation field; 6 fills the collection date and moves focus to the guardian name.
	 * Any other value closes the dialog without writing. The dialog opens on today's date.
	 */
	public void showDatePicker(final int type) {

		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear =calendar.get(Calendar.MONTH );
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		myDatePickerDialog=new MyDatePickerDialog(DnaUploadActivity.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar, new MyDatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months start at 0, so month index 2 with day 5 becomes "-03-05" after
				// the year. The two appended spaces stay in the field text and so in the value
				// handed to fillData.
				monthOfYear += 1;
				StringBuffer sb = new StringBuffer();
				sb.append(String.format("%d-%02d-%02d", year, monthOfYear, dayOfMonth));
				sb.append("  ");
				if (6 == type) {
					editTextCollect.setText(sb);
					editTextGuardName.requestFocus();
				} else if (4 == type) {
					editTextBirth.setText(sb);
					editTextNation.requestFocus();
				}
				// Closes the dialog from inside its own listener, using the field assigned just
				// before myShow.
				myDatePickerDialog.cancel();
			}
		},year,monthOfYear,dayOfMonth);
		myDatePickerDialog.myShow();
	}
	

	@OnClick(R.id.btn_dna_upload)
	void onDnaUploadBtnClicked(View view) {
		Log.e("DnaTrace", "onDnaUploadBtnClicked = " + et_EditTexts.size());

		final DnaUploadinfo dnaUploadinfo = new DnaUploadinfo();
		String temp = "";
		// Stops at the first failing field. An empty text shows the general error; position 3
		// accepts only "男" (sex 1) or "女" (sex 2); positions 1 and 12 must pass Utils.isMobileNum.
		// Any failure returns before a request is built, so nothing is partly sent.
		for (int i = 0; i < et_EditTexts.size(); i++) {
			temp = et_EditTexts.get(i).getText().toString();
			if (temp == null || TextUtils.isEmpty(temp)) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(DnaUploadActivity.this, "您的输入有误", Toast.LENGTH_LONG).show();
						Log.e("DnaTrace", "onDnaUploadBtnClicked = 您的输入有误");
					}
				});
				return;
			}
			// The region field's text is only checked for being non-empty; the values sent come
			// from the picker fields, not from that text.
			if (10 == i) {
				dnaUploadinfo.setProvince(province);
				dnaUploadinfo.setCity(city);
				dnaUploadinfo.setDistrict(district);
			}else if (3 == i){
				if (temp.equalsIgnoreCase("男")){
					dnaUploadinfo.setSex(1);
				}else if(temp.equalsIgnoreCase("女")){
					dnaUploadinfo.setSex(2);
				}else{
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DnaUploadActivity.this, "您的性别输入有误", Toast.LENGTH_LONG).show();
							Log.e("DnaTrace", "onDnaUploadBtnClicked = 您的性别输入有误");
						}
					});
					return;
				}
			}else if(1 == i || 12 == i){
				if (!Utils.isMobileNum(temp)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(DnaUploadActivity.this, "您的号码输入有误", Toast.LENGTH_LONG).show();
							Log.e("DnaTrace", "onDnaUploadBtnClicked = 您的号码输入有误");
						}
					});
					return;
				}else{
					dnaUploadinfo.fillData(i, temp);
				}
			}else {
				dnaUploadinfo.fillData(i, temp);
			}
			Log.e("DnaTrace", "onDnaUploadBtnClicked = " + dnaUploadinfo);
		}
		// The mode read in onCreate decides the request; both receive the same filled
		// DnaUploadinfo.
		if (activityType.equals("2")){
			checkAndBindDnaInfo(dnaUploadinfo);
		}else{
			uploadDnaInfo(dnaUploadinfo);
		}

	}

	@Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts on ACTION_DOWN only, so one touch opens one picker. It returns true for every
        // action, so the row's own touch handling never sees these events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
        	if(v.getId() == R.id.rlay_birth){
        		// Only the birth row does this: the EditText receives the touch while its input
        		// type is TYPE_NULL, so it takes focus without the soft keyboard opening. The type
        		// is then restored and the cursor moved to the end before the picker opens.
        		int inType = editTextBirth.getInputType(); // backup the input type
        		editTextBirth.setInputType(InputType.TYPE_NULL); // disable soft input
        		editTextBirth.onTouchEvent(event); // pass the touch to the EditText
        		editTextBirth.setInputType(inType); // restore input type
        		editTextBirth.setSelection(editTextBirth.getText().length());
        		showDatePicker(4);
        	} else if(v.getId() == R.id.rlay_collect_time){
        		showDatePicker(6);
        	} else if(v.getId() == R.id.rlay_guard_province){
        		selectAddress();
        	} else if(v.getId() == R.id.rlay_sex){
        		showSexChooseDialog();
        	}
		}
        return true;
    }

	/**
	 * 选择省市区
	 */
	private void selectAddress(){
		// The wheels start on the preset province, city and district; the province wheel wraps
		// around while the city and district wheels do not.
		CityPicker cityPicker = new CityPicker.Builder(this)
				.textSize(14)
				.title("地址选择")
				.titleBackgroundColor("#FFFFFF")
				.confirTextColor("#696969")
				.cancelTextColor("#696969")
				.province("江苏省")
				.city("常州市")
				.district("天宁区")
				.textColor(Color.parseColor("#000000"))
				.provinceCyclic(true)
				.cityCyclic(false)
				.districtCyclic(false)
				.visibleItemsCount(7)
				.itemPadding(10)
				.onlyShowProvinceAndCity(false)
				.build();
		cityPicker.show();
		//监听方法，获取选择结果
		cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
			@Override
			public void onSelected(String... citySelected) {
				//省份
				province = citySelected[0];
				//城市
				city = citySelected[1];
				//区县
				district = citySelected[2];
				// Shows the three parts trimmed and joined by hyphens, so "江苏省", "常州市", "天宁区" give
				// "江苏省-常州市-天宁区".
				editTextProvince.setText(province.trim() + "-" + city.trim() + "-" + district.trim());
			}
		});
	}

	/**
	 * 性别选择
     */
    private void showSexChooseDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// No item starts checked, and the dialog closes on the first pick. Dismissing it without a
		// pick leaves the field as it was.
		builder.setSingleChoiceItems(sexArry, -1, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					editTextSex.setText(sexArry[which]);
					dialog.dismiss();
				}
			});
		builder.show();
	}
	private void setViewVisibility(RelativeLayout view, int visiblility) {
		// Null views are skipped.
		if (view != null) {
			view.setVisibility(visiblility);
		}
	}

}

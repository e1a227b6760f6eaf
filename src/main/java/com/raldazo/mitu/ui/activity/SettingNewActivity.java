/*
 * Builds a screen from activity_setting_new in onCreate. It has a back button, rows for accounts,
 * passwords, the cache, rating and about, and three rows that each pair with a SwitchView. Tapping
 * one of those three rows flips its switch to the opposite of isOpened, and each switch's own
 * listener applies whatever state a direct tap on it asks for. The about row opens AboutActivity,
 * and the other row listeners are registered but do nothing.
 */
package com.raldazo.mitu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.raldazo.mitu.R;

public class SettingNewActivity extends AbsBaseActivity {

    private TextView mSettingPhoneText;
    private TextView mSettingWechatText;
    private TextView mSettingQqText;
    private TextView mSettingWeiboText;
    private RelativeLayout mSettingPhone;
    private RelativeLayout mSettingWechat;
    private RelativeLayout mSettingQq;
    private RelativeLayout mSettingWeibo;
    private RelativeLayout mSettingPwLoad;
    private RelativeLayout mSettingPwSec;
    private RelativeLayout mSettingQun;
    private RelativeLayout mSettingQuan;
    private RelativeLayout mSettingQiuzhu;
    private TextView mSettingClearCache;
    private TextView mSettingGrade;
    private TextView mSettingAbout;

    private SwitchView mSettingQiuzhuSwitch;
    private SwitchView mSettingQunSwitch;
    private SwitchView mSettingQuanSwitch;

    private static final int SETTING_TAB_1=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new);
        // The inherited iv_back field holds setting_back, and a tap closes the screen.
        iv_back=(ImageView)findViewById(R.id.setting_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The account text views are looked up but not changed in this class.
        mSettingPhoneText = (TextView) findViewById(R.id.setting_group_0_phone_text);
        mSettingWechatText = (TextView) findViewById(R.id.setting_group_0_wechat_text);
        mSettingQqText = (TextView) findViewById(R.id.setting_group_0_qq_text);
        mSettingWeiboText = (TextView) findViewById(R.id.setting_group_0_weibo_text);

        mSettingPhone = (RelativeLayout) findViewById(R.id.setting_group_0_phone);
        // Empty handler, so a tap on this row has no effect. The wechat, qq, weibo and both
        // password rows below behave the same way.
        mSettingPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mSettingWechat = (RelativeLayout) findViewById(R.id.setting_group_0_wechat);
        mSettingWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mSettingQq = (RelativeLayout) findViewById(R.id.setting_group_0_qq);
        mSettingQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSettingWeibo = (RelativeLayout) findViewById(R.id.setting_group_0_weibo);
        mSettingWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSettingPwLoad = (RelativeLayout) findViewById(R.id.setting_group_1_pw_load);
        mSettingPwLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mSettingPwSec = (RelativeLayout) findViewById(R.id.setting_group_1_pw_sec);
        mSettingPwSec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The handler reads mSettingQiuzhuSwitch, which is assigned further down in onCreate. This
        // works only because clicks arrive after onCreate returns, so that lookup must stay. Each
        // tap flips the switch: an opened switch turns off and a closed one turns on.
        mSettingQiuzhu = (RelativeLayout) findViewById(R.id.setting_group_2_qiuzhu);
        mSettingQiuzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSettingQiuzhuSwitch.isOpened()){
                    mSettingQiuzhuSwitch.toggleSwitch(false);
                }else{
                    mSettingQiuzhuSwitch.toggleSwitch(true);
                }
            }
        });
        // Makes the same flip for the qun switch, which is also assigned further down.
        mSettingQun = (RelativeLayout) findViewById(R.id.setting_group_2_qun);
        mSettingQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSettingQunSwitch.isOpened()){
                    mSettingQunSwitch.toggleSwitch(false);
                }else{
                    mSettingQunSwitch.toggleSwitch(true);
                }            }
        });
        // Makes the same flip for the quan switch, which is also assigned further down.
        mSettingQuan = (RelativeLayout) findViewById(R.id.setting_group_2_quan);
        mSettingQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSettingQuanSwitch.isOpened()){
                    mSettingQuanSwitch.toggleSwitch(false);
                }else{
                    mSettingQuanSwitch.toggleSwitch(true);
                }
            }
        });

        // The clear-cache and rating taps have empty handlers.
        mSettingClearCache = (TextView) findViewById(R.id.setting_clearcache);
        mSettingClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSettingGrade = (TextView) findViewById(R.id.setting_grade);
        mSettingGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mSettingAbout = (TextView) findViewById(R.id.setting_about);
        mSettingAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts AboutActivity on top of this screen, which stays on the back stack.
                Intent intent = new Intent(SettingNewActivity.this,AboutActivity.class);
                startActivity(intent);
            }
        });

        mSettingQiuzhuSwitch = (SwitchView) findViewById(R.id.setting_group_2_qiuzhu_switch);
        // SwitchView calls toggleToOn or toggleToOff when the switch itself is tapped. Passing
        // that same state to toggleSwitch accepts the change as asked.
        mSettingQiuzhuSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });

        // Uses the same pass-through listener as the qiuzhu switch.
        mSettingQunSwitch = (SwitchView) findViewById(R.id.setting_group_2_qun_switch);
        mSettingQunSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });

        // Uses the same pass-through listener as the qiuzhu switch.
        mSettingQuanSwitch = (SwitchView) findViewById(R.id.setting_group_2_quan_switch);
        mSettingQuanSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                view.toggleSwitch(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                view.toggleSwitch(false);
            }
        });
    }

    /**
     * Only defers to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}

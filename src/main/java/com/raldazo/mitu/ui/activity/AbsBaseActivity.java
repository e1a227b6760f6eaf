/*
 * Gives screens a shared back-arrow field and backFinish, which just finishes the activity.
 */
package com.raldazo.mitu.ui.activity;

import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * 各页面的基类：返回按钮 iv_back 与 backFinish
 */
public abstract class AbsBaseActivity extends AppCompatActivity {

    protected ImageView iv_back;

    /**
     * 返回：关闭当前页面
     */
    protected void backFinish() {
        finish();
    }
}

/*
 * Shows a screen with four tabs, three issue rows and three issue labels, all wired in onCreate.
 * Only the second tab does more than log: it opens FeedbackActivity for a result with request code
 * SEARVER_TAB_1. onActivityResult passes that result to the superclass without acting on it. Every
 * other click writes one debug line under the tag dev_b.
 */
package com.raldazo.mitu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldazo.mitu.R;

public class SearverActivity extends AbsBaseActivity {

    private RelativeLayout mSearver_tab_0;
    private RelativeLayout mSearver_tab_1;
    private RelativeLayout mSearver_tab_2;
    private RelativeLayout mSearver_tab_3;
    private RelativeLayout mSearver_issue_layout_0;
    private RelativeLayout mSearver_issue_layout_1;
    private RelativeLayout mSearver_issue_layout_2;
    private TextView mSearver_issue_jiaoyu;
    private TextView mSearver_issue_huodong;
    private TextView mSearver_issue_qita;

    /**
     * Request code passed to startActivityForResult, which comes back to onActivityResult as
     * requestCode 2.
     */
    private static final int SEARVER_TAB_1=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searver);
        // The layout must contain searver_back. The inherited iv_back field holds it, and a tap
        // closes the screen.
        iv_back=(ImageView)findViewById(R.id.searver_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Each id below must exist in activity_searver with the cast type. A missing id leaves the
        // field null, and the setOnClickListener call further down then throws.
        mSearver_tab_0 = (RelativeLayout) findViewById(R.id.searver_tab_0);
        mSearver_tab_1 = (RelativeLayout) findViewById(R.id.searver_tab_1);
        mSearver_tab_2 = (RelativeLayout) findViewById(R.id.searver_tab_2);
        mSearver_tab_3 = (RelativeLayout) findViewById(R.id.searver_tab_3);

        mSearver_issue_layout_0 = (RelativeLayout) findViewById(R.id.searver_issue_layout_0);
        mSearver_issue_layout_1 = (RelativeLayout) findViewById(R.id.searver_issue_layout_1);
        mSearver_issue_layout_2 = (RelativeLayout) findViewById(R.id.searver_issue_layout_2);

        mSearver_issue_jiaoyu = (TextView) findViewById(R.id.searver_issue_jiaoyu);
        mSearver_issue_huodong = (TextView) findViewById(R.id.searver_issue_huodong);
        mSearver_issue_qita = (TextView) findViewById(R.id.searver_issue_qita);

        // Logs only, with no navigation or change of state.
        mSearver_tab_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_tab_0.setOnClickListener");
            }
        });

        mSearver_tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent for FeedbackActivity. Its result returns to onActivityResult
                // with requestCode 2.
                Intent mIntent=new Intent(SearverActivity.this,FeedbackActivity.class);
                startActivityForResult(mIntent,SEARVER_TAB_1);
                Log.e("dev_b","SearverActivity mSearver_tab_1.setOnClickListener");
            }
        });

        mSearver_tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_tab_2.setOnClickListener");
            }
        });

        mSearver_tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_tab_3.setOnClickListener");
            }
        });

        // Like tabs 0, 2 and 3, the issue rows and issue labels only log.
        mSearver_issue_layout_0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_layout_0.setOnClickListener");
            }
        });

        mSearver_issue_layout_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_layout_1.setOnClickListener");
            }
        });

        mSearver_issue_layout_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_layout_2.setOnClickListener");
            }
        });

        mSearver_issue_jiaoyu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_jiaoyu.setOnClickListener");
            }
        });

        mSearver_issue_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_huodong.setOnClickListener");
            }
        });

        mSearver_issue_qita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dev_b","SearverActivity mSearver_issue_qita.setOnClickListener");
            }
        });


    }

    /**
     * Defers to the superclass. No request code is handled here, including SEARVER_TAB_1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}

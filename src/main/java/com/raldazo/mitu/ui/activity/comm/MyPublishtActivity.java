/*
 * Hosts a QunFragment inside a SwipeRefreshLayout that the activity owns; a pull-down gesture
 * calls the fragment's onRefresh.
 */
package com.raldazo.mitu.ui.activity.comm;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;
import com.raldazo.mitu.ui.fragment.QunFragment;

/**
 * 我的寻亲：我发布的和我加入的寻亲信息（QunFragment），下拉刷新交给 QunFragment
 */
public class MyPublishtActivity extends AbsBaseActivity {

    /**
     * Must point at the fragment currently attached, or a pull-down after recreation would refresh
     * a detached instance.
     */
    private QunFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_publisht);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backFinish();
            }
        });
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Colours the spinner with the theme colour, using the Resources.getColor(int) call that
        // takes no theme.
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.ae_theme_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mFragment.onRefresh();
            }
        });
        if (savedInstanceState == null) {
            mFragment = new QunFragment();
            // Uses the framework FragmentManager, not the support one, so QunFragment has to be an
            // android.app.Fragment.
            getFragmentManager().beginTransaction().replace(R.id.fragment_layout, mFragment).commit();
        } else {
            // After recreation the framework has already re-attached the fragment. It is looked up
            // rather than created, which keeps mFragment pointing at the live instance.
            mFragment = (QunFragment) getFragmentManager().findFragmentById(R.id.fragment_layout);
        }
    }
}

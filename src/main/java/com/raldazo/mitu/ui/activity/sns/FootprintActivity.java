/*
 * Shows the footprint layout with no data; the back arrow in the title bar finishes the activity.
 */
package com.raldazo.mitu.ui.activity.sns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;
import com.raldazo.mitu.ui.activity.AbsBaseActivity;

/**
 * 足迹：只有布局和返回箭头
 */
public class FootprintActivity extends AbsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        // The back arrow uses the tog_back id, the same id the message and post screens use.
        iv_back = (ImageView) findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

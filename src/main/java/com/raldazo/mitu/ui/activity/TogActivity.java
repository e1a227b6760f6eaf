/*
 * Shows the activity_tog layout and closes when its tog_back image, held in the inherited iv_back
 * field, is tapped.
 */
package com.raldazo.mitu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;

public class TogActivity extends AbsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tog);
        iv_back=(ImageView)findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}

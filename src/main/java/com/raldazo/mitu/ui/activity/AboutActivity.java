/*
 * Shows the static about layout. Its only behaviour is the back arrow, which finishes the activity
 * and returns to the screen that opened it.
 */
package com.raldazo.mitu.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.raldazo.mitu.R;

/**
 * About screen, opened from the settings; the back arrow closes it.
 */
public class AboutActivity extends AbsBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Stored in the inherited iv_back field, as the other shown screens do.
        iv_back = (ImageView) findViewById(R.id.about_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

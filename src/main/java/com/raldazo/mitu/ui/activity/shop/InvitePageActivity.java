/*
 * Shows the invite page, which has two click handlers. One opens InviteGuidActivity on top of this
 * screen, and the other closes this screen.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldazo.mitu.R;

public class InvitePageActivity extends AppCompatActivity {
    private TextView tv_look_guid;
    private ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_page);

        tv_look_guid = (TextView) findViewById(R.id.tv_look_guid);
        tv_look_guid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with a plain intent from this activity, so pressing back from the guide
                // returns here.
                Intent guid = new Intent(InvitePageActivity.this,InviteGuidActivity.class);
                startActivity(guid);
            }
        });


        // The back arrow uses the tog_back id in this layout, not the iv_back id used by the other
        // screens.
        iv_back = (ImageView) findViewById(R.id.tog_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InvitePageActivity.this.finish();

            }
        });

    }
}

/*
 * Shows the invite guide layout and does nothing else; InvitePageActivity opens it.
 */
package com.raldazo.mitu.ui.activity.shop;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.raldazo.mitu.R;

public class InviteGuidActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_guid);
    }
}

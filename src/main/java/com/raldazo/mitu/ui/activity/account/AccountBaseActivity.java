package com.raldazo.mitu.ui.activity.account;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the account screens (forgot password).
 */
public class AccountBaseActivity extends AppCompatActivity {
}

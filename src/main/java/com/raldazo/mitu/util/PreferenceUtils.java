/*
 * Keeps a first-launch flag in private shared preferences.
 */
package com.raldazo.mitu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置
 */
public class PreferenceUtils {
    private static final String PREF_NAME = "mitu_pref";
    private static final String KEY_FIRST_LAUNCH = "first_launch";

    /**
     * 安装后第一次调用返回 true，之后返回 false
     */
    public static boolean isFirstLaunch(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        boolean first = sp.getBoolean(KEY_FIRST_LAUNCH, true);
        if (first) {
            // Reading clears the flag, so each later call returns false. apply() writes in the
            // background, but the next read already sees false.
            sp.edit().putBoolean(KEY_FIRST_LAUNCH, false).apply();
        }
        return first;
    }
}

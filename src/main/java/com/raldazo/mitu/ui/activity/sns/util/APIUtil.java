/*
 * Reports whether the device's API level is at least apiNo.
 */
package com.raldazo.mitu.ui.activity.sns.util;

import android.os.Build;

public class APIUtil {
    public static boolean isSupport(int apiNo){
        return Build.VERSION.SDK_INT >= apiNo;
    }
}

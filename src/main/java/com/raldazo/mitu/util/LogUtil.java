/*
 * Writes app messages to logcat under one tag; a null message prints as "null".
 */
package com.raldazo.mitu.util;

import android.util.Log;

/**
 * 调试日志
 */
public class LogUtil {
    private static final String TAG = "mitu";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

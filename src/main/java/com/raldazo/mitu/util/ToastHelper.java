/*
 * Shows a short toast and silently skips when the context is null.
 */
package com.raldazo.mitu.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastHelper {

    public static void showAlert(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

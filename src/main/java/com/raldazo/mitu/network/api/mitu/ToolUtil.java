package com.raldazo.mitu.network.api.mitu;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * Session and device helper: the current session string, the device id sent as termId, and MD5.
 */
public class ToolUtil {
    /** type of account/sendMsgCode when the code is asked to reset the password */
    public static final int TYPE_ACCOUNT_MSG_CODE_GETPASS = 2;

    public static String Current_Session = "";

    private static final String PREFS = "mitu_device";
    private static final String KEY_INSTALL_ID = "install_id";
    private static ToolUtil sInstance;

    private final Context mContext;

    private ToolUtil(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ToolUtil getInstance(Context context) {
        if (sInstance == null || sInstance.mContext != context.getApplicationContext()) {
            sInstance = new ToolUtil(context);
        }
        return sInstance;
    }

    /**
     * The device id; falls back to ANDROID_ID, then to an id made once per install.
     */
    public String getIMEI() {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                id = tm.getDeviceId();
            }
        } catch (Exception e) {
            id = null;
        }
        if (id == null || id.length() == 0) {
            id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (id == null || id.length() == 0) {
            SharedPreferences sp = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            id = sp.getString(KEY_INSTALL_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString(KEY_INSTALL_ID, id).apply();
            }
        }
        return id;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str.
     */
    public String getMD5Str(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

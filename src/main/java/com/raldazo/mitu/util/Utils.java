/*
 * Small helpers for bitmap decoding, phone-number checks, time parsing and display text; the
 * Context parameters are not read.
 */
package com.raldazo.mitu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 图片、手机号、日期与显示文字的小工具
 */
public class Utils {

    /**
     * The number is matched after trimming, so " 13800138000 " passes while a 12-digit number
     * fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /**
     * 图片解码参数：RGB_565 省内存
     */
    public static BitmapFactory.Options getBmpOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Two bytes per pixel instead of ARGB_8888's four; alpha is lost.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return options;
    }

    /**
     * 中国大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * 按 pattern 解析时间文字，返回毫秒数
     */
    public static long stringToLong(String text, String pattern) throws ParseException {
        // Uses Locale.CHINA and the default time zone, and throws ParseException when the text
        // does not fit the pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
    }

    /**
     * 性别：1 = 男，2 = 女
     */
    public static CharSequence getSexStr(Context context, String sex) {
        if (TextUtils.isEmpty(sex)) {
            return "";
        }
        String s = sex.trim();
        if ("1".equals(s)) {
            return "男";
        } else if ("2".equals(s)) {
            return "女";
        }
        // Any other value comes back trimmed and unchanged.
        return s;
    }

    /**
     * 毫秒数（文字）显示为 yyyy-MM-dd HH:mm；不是数字则原样显示
     */
    public static CharSequence getTime(Context context, String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            long ms = Long.parseLong(time.trim());
            // The date is formatted in the device's default time zone. Text that is not a whole
            // number, such as "1.5", falls through unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(ms));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * 年龄：数字加“岁”，空则不显示
     */
    public static CharSequence getAge(Context context, String age) {
        if (TextUtils.isEmpty(age)) {
            return "";
        }
        // "8 " gives "8岁", while text with non-digits is returned untrimmed as given.
        return TextUtils.isDigitsOnly(age.trim()) ? age.trim() + "岁" : age;
    }

    /**
     * 悬赏金额：数字加“元”
     */
    public static CharSequence getFee(Context context, String fee) {
        if (TextUtils.isEmpty(fee)) {
            return "";
        }
        // The amount is not checked, so "abc" gives "abc元".
        return fee.trim() + "元";
    }
}

/*
 * Static helpers with no shared state: a phone-number check, short toasts through the application
 * context, the status bar height, rounded dp/px conversion, the package name and version, and the
 * hex SHA1 of the first signing certificate. A failed package lookup is printed and turned into a
 * fallback value instead of being thrown.
 */
package com.weldeRen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.weldeRen.app.base.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

/**
 * 常用工具：手机号校验、Toast、状态栏高度、单位换算、应用信息。
 */
public class CommonUtil {

    /** 11 位手机号，1 开头，第二位 3-9 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Null gives false instead of throwing; matches() needs the whole string to fit, so spaces or
     * a +86 prefix fail.
     */
    public static boolean phoneRegex(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * Uses the application context, so it works without an Activity.
     */
    public static void showToast(int resId) {
        Context context = BaseApplication.getContext();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        Toast.makeText(BaseApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /** 状态栏高度（px），取不到时为 0 */
    public static int getStatusHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return activity.getResources().getDimensionPixelSize(id);
        }
        return 0;
    }

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28 px instead of 27.
        return (int) (dp * density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way, e.g. 28 px at density 2.75 gives 10.18 + 0.5, cast to 10
        // dp.
        return (int) (px / density + 0.5f);
    }

    /** 包名、版本名和版本号 */
    public static String getAppInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return context.getPackageName() + " " + info.versionName + " " + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return context.getPackageName();
        }
    }

    /** 签名证书的 SHA1，形如 AB:CD:...；没有签名时为空串 */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return "";
            }
            // Only the first signature is hashed.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Each byte is masked to 0..255 and printed as two upper-case hex digits, with ':'
                // only between bytes, so a 20-byte SHA1 gives 59 characters.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}

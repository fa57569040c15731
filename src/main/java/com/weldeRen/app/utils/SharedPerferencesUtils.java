/*
 * Stores the login token in a "token" preferences file and the customer id and phone in a
 * "customer" file. Each call opens the file from the Context it is given and writes with commit,
 * so the write blocks until it is on disk. This token is kept apart from the one LocalUserUtil
 * stores under "USER"; nothing here writes to both.
 */
package com.weldeRen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * token和用户信息
 */

public class SharedPerferencesUtils {
    public static void setToken(Context context, String tokenStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("token", tokenStr);
        editor.commit();
    }

    public static String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("token", "");
    }

    /**
     * clear() empties the whole "token" file; at present that file holds only the token key.
     */
    public static void deleteToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("token", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
    }

    public static void setCustomerId(Context context, int customerId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("customer", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("customerId", customerId);
        editor.commit();
    }

    /**
     * Returns 0 when no id has been stored, so a real id of 0 cannot be told apart from no id.
     */
    public static int getCustomerId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("customer", Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("customerId", 0);
    }

    /**
     * The phone lives in the same "customer" file, so this also erases the phone number.
     */
    public static void deleteCustomerId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("customer", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear().commit();
    }

    /**
     * Because of the shared file, this removes the token, the customer id and the phone together.
     */
    public static void clearUserInfo(Context context) {
        deleteToken(context);
        deleteCustomerId(context);
    }

    public static void setPhone(Context context, String phoneStr) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("customer", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("phone", phoneStr);
        editor.commit();
    }

    /**
     * Returns "" when no phone has been saved or after the customer file has been cleared.
     */
    public static String getPhone(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("customer", Activity.MODE_PRIVATE);
        return sharedPreferences.getString("phone", "");
    }

}

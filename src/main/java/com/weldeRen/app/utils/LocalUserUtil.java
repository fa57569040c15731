/*
 * Keeps the current user's token in the "USER" preferences file and mirrors it into
 * BaseApplication's in-memory token.
 */
package com.weldeRen.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldeRen.app.base.BaseApplication;

/**
 * 当前用户数据存储
 */
public class LocalUserUtil {
    private static String USER_SP_KEY = "USER";
    private static String USER_FIELD_TOKEN = "USER_TOKEN";
    private static int SPTYPE = Context.MODE_PRIVATE;

    /**
     * Empties the whole "USER" file, not just the token, and sets the in-memory token to "".
     */
    public static void clearUserInfo() {
        BaseApplication.setToken("");
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
                USER_SP_KEY, SPTYPE);
        sp.edit().clear().commit();
    }

    public static void resetUserToken(String token) {
        BaseApplication.setToken(token);
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
                USER_SP_KEY, SPTYPE);
        sp.edit().putString(USER_FIELD_TOKEN, token).commit();
    }

    /**
     * Reads from the file, not from BaseApplication. It returns "" when no token is stored, which
     * is the same value clearUserInfo leaves in memory.
     */
    public static String getUserToken() {
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
                USER_SP_KEY, SPTYPE);
        return sp.getString(USER_FIELD_TOKEN, "");
    }
}

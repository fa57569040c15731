/*
 * Parses an Alipay auth result map once, in the constructor, into four string fields read back by
 * getters. The "result" string is split on '&' and each piece at its first '='. Only three known
 * keys are kept; unknown keys and pieces without '=' are skipped.
 */
package com.weldeRen.app.net.entity.bean;

import java.util.Map;

/**
 * Reads the map an Alipay auth call answers: "resultStatus" (9000 = done, 6001 = cancelled, ...)
 * and "result", a string of key=value pairs joined by '&' holding result_code, auth_code and
 * user_id. With removeBrackets, quotes and braces around the values are dropped.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    private String user_id;

    /**
     * A null map leaves every field null, and a missing "result" leaves all but resultStatus null;
     * a key that appears twice keeps its last value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            // Splitting at the first '=' keeps any later '=' inside the value, e.g. a=b=c gives
            // key a and value b=c.
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = stripBrackets(value);
            }
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            } else if (key.equals("user_id")) {
                user_id = value;
            }
        }
    }

    /**
     * Trims one leading and one trailing quote or brace, each on its own, so "abc" gives abc and
     * {abc" also gives abc.
     */
    private static String stripBrackets(String value) {
        if (value.startsWith("\"") || value.startsWith("{")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"") || value.endsWith("}")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUser_id() {
        return user_id;
    }
}
